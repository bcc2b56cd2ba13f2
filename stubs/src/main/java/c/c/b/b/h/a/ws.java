// Stand-in for the Play services ad request built from vs.
package c.c.b.b.h.a;

import java.util.ArrayList;
import java.util.List;

public class ws {
    public final List<String> d;

    public ws(vs builder) {
        this.d = new ArrayList<>(builder.d);
    }
}
