// Stand-in for a Play services list index check.
package c.c.b.b.h.a;

import java.util.List;

public class k33 {
    public static void R0(String name, int index, List list) {
        if (index < 0 || index >= list.size()) {
            throw new IndexOutOfBoundsException(name + " index " + index + " out of bounds for size " + list.size());
        }
    }
}
