// Stand-in for Material BottomSheetDialogFragment: a fragment shown over the activity's content and dismissed.
package c.c.b.c.i;

import b.m.b.c0;
import b.m.b.m;

public class e_2 extends m {

    public void show(c0 manager, String tag) {
        manager.a.beginTransaction().add(android.R.id.content, this, tag).commit();
    }

    public void dismiss() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
