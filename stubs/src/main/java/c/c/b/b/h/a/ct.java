// Stand-in for the Play services mobile ads settings manager: no remote service is ever bound.
package c.c.b.b.h.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;

public class ct {
    public static ct h;

    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public InitializationStatus g;
    public c_3 c_4;

    public static ct a() {
        synchronized (ct.class) {
            if (h == null) {
                h = new ct();
            }
            return h;
        }
    }

    /**
     * The version of the remote ads service; there is none, so it is empty.
     */
    public String b() {
        return "";
    }

    public InitializationStatus c() {
        return g;
    }

    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new c_3();
        }
    }

    /**
     * Local client of the settings service: with no remote service every call is a no-op.
     */
    public static class c_3 {
        public void t0(bt listener) throws RemoteException {
        }

        public void S0(z40 adapters) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void Y1(String appId, IObjectWrapper wrapper) throws RemoteException {
        }
    }
}
