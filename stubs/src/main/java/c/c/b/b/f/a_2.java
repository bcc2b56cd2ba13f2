// Stand-in for the Play services object wrapper interface.
package c.c.b.b.f;

import android.os.IBinder;

public interface a_2 {
    class a_3 {
        public static a_2 X(IBinder binder) {
            if (binder == null) {
                return null;
            }
            if (binder instanceof a_2) {
                return (a_2) binder;
            }
            return new b_2<>(binder);
        }
    }
}
