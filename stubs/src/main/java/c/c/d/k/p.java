// Stand-in for the Firebase component factory.
package c.c.d.k;

public interface p {
    Object a(o container);
}
