// Stand-in for AndroidX FragmentManager: wraps the activity's framework FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

    public final android.app.FragmentManager frameworkManager;

    public FragmentManager(android.app.FragmentManager frameworkManager) {
        this.frameworkManager = frameworkManager;
    }

    /**
     * Pops at once and ignores allowStateLoss, while AndroidX queues the action to run later.
     */
    public void enqueueAction(PopBackStackState op, boolean allowStateLoss) {
        op.pop();
    }

    public class PopBackStackState {
        public final String name;
        public final int id;
        public final int flags;

        public PopBackStackState(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }

        public void pop() {
            if (id >= 0) {
                frameworkManager.popBackStack(id, flags);
            } else {
                frameworkManager.popBackStack(name, flags);
            }
        }
    }
}
