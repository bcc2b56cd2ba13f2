// Stand-in for AppCompat WindowDecorActionBar: wraps the framework action bar.
package b.b.c;

import android.app.ActionBar;
import android.content.Context;

public class w extends a_2 {
    public Context a;
    public ActionBar e;

    public w(Context a, ActionBar e) {
        this.a = a;
        this.e = e;
    }

    @Override
    public void c(boolean showHomeAsUp) {
        e.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
