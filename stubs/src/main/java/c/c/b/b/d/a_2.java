// Stand-in for the Play services precondition helper.
package c.c.b.b.d;

public class a_2 {
    public static <T> T i(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
