// Stand-in for the Play services initialization listener.
package c.c.b.b.a.w;

public interface c_2 {
    void a(b_2 status);
}
