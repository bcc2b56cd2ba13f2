// Stand-in for the Play services ad request converter.
package c.c.b.b.h.a;

import android.content.Context;

public class jp {
    public static final jp a = new jp();

    public ws a(Context context, ws request) {
        return request;
    }
}
