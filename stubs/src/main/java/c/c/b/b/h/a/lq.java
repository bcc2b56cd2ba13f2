// Stand-in for the Play services ads flag registry: every flag reads its default value.
package c.c.b.b.h.a;

public class lq {
    public static final lq d = new lq();

    public final c_3 c = new c_3();

    public static class c_3 {
        public <T> T a(hu<T> flag) {
            return flag.a;
        }
    }
}
