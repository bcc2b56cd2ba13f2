// Stand-in for AppCompatActivity: a framework Activity with its fragment manager and back handling.
package b.b.c;

import android.app.Activity;

import b.m.b.c0;

public class j extends Activity {
    public final BackHandler p = new BackHandler();
    public c0 fragments;

    public c0 n() {
        if (fragments == null) {
            fragments = new c0(getFragmentManager());
        }
        return fragments;
    }

    public class BackHandler {
        public void a() {
            j.super.onBackPressed();
        }
    }
}
