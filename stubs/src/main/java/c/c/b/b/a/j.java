// Stand-in for the Play services banner view: an empty FrameLayout that never shows an ad.
package c.c.b.b.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    public c_2 adListener;

    public j(Context context) {
        super(context);
    }

    public j(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad is served: the load fails at once and the listener, if any, is told so.
     */
    public void a(f request) {
        if (adListener != null) {
            adListener.c(new k(3, "No ad is served by this build."));
        }
    }

    public c_2 getAdListener() {
        return adListener;
    }

    public void setAdListener(c_2 listener) {
        this.adListener = listener;
    }
}
