// Stand-in for the Play services ad request: it carries nothing, as no ad is ever served.
package c.c.b.b.a;

public class f {
    public f(a_2 builder) {
    }

    public static class a_2 {
        public a_2() {
        }
    }
}
