// Stand-in for the Play services remote rewarded ad service.
package c.c.b.b.h.a;

import android.os.RemoteException;

public interface gb0 {
    void E0(ws request, tb0 callback) throws RemoteException;
}
