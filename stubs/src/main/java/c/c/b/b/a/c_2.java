// Stand-in for the Play services ad listener: every event is a no-op unless overridden.
package c.c.b.b.a;

public abstract class c_2 {
    public void b() {
    }

    public void c(k error) {
    }

    public void T() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
