// Stand-in for the Play services object wrapper: holds one object.
package c.c.b.b.f;

public class b_2<T> implements a_2 {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
