// Stand-in for the Play services initialization listener handed to the settings service.
package c.c.b.b.h.a;

public class bt {
    public final ct a;

    public bt(ct settings) {
        this.a = settings;
    }
}
