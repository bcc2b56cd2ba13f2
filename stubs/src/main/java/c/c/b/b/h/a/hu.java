// Stand-in for a Play services ads flag: it holds its default value.
package c.c.b.b.h.a;

public class hu<T> {
    public final T a;

    public hu(T defaultValue) {
        this.a = defaultValue;
    }
}
