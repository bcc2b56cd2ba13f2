// Stand-in for the Play services ad request builder; d holds the test device ids.
package c.c.b.b.h.a;

import java.util.ArrayList;

public class vs {
    public final ArrayList<String> d = new ArrayList<>();
}
