// Stand-in for AndroidX FragmentManager: wraps the activity's framework FragmentManager.
package b.m.b;

import android.app.FragmentManager;

public class c0 {
    public final FragmentManager a;

    public c0(FragmentManager a) {
        this.a = a;
    }

    public void A(m op, boolean allowStateLoss) {
        op.a();
    }

    public class m {
        public final String name;
        public final int id;
        public final int flags;

        public m(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }

        public void a() {
            if (id >= 0) {
                c0.this.a.popBackStack(id, flags);
            } else {
                c0.this.a.popBackStack(name, flags);
            }
        }
    }
}
