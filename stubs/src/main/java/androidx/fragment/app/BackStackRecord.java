// Stand-in for the AndroidX fragment transaction: hands on to a framework FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.frameworkManager.beginTransaction();
    }

    public void replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
    }

    public int commit() {
        return transaction.commit();
    }
}
