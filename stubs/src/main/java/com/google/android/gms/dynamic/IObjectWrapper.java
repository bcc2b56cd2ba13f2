// Stand-in for the Play services object wrapper interface.
package com.google.android.gms.dynamic;

import android.os.IBinder;

public interface IObjectWrapper {
    class Stub {
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            if (binder instanceof IObjectWrapper) {
                return (IObjectWrapper) binder;
            }
            // Wraps the binder rather than building a proxy.
            return new ObjectWrapper<>(binder);
        }
    }
}
