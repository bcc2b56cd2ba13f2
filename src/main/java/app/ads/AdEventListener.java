package app.ads;

/**
 * Every ad event is ignored, and the manager argument is not kept.
 */
public class AdEventListener extends c.c.b.b.a.c_2 {
    public AdEventListener(AdManager adManager) {


    }

    public void b() {
    }

    public void c(c.c.b.b.a.k error) {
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
