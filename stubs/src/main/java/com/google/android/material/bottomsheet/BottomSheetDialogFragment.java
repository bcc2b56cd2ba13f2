// Stand-in for Material BottomSheetDialogFragment: a fragment shown over the activity's content and dismissed.
package com.google.android.material.bottomsheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class BottomSheetDialogFragment extends Fragment {

    public void show(FragmentManager manager, String tag) {
        manager.frameworkManager.beginTransaction().add(android.R.id.content, this, tag).commit();
    }

    public void dismiss() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
