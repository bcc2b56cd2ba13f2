// Stand-in for AndroidX fragment transaction: hands on to a framework FragmentTransaction.
package b.m.b;

import android.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(c0 manager) {
        this.transaction = manager.a.beginTransaction();
    }

    public void d(int containerId, m fragment) {
        transaction.replace(containerId, fragment);
    }

    public int f() {
        return transaction.commit();
    }
}
