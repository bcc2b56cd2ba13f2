// Stand-in for the Play services ads logger: hands on to android.util.Log.
package c.c.b.b.a.x.b;

import android.util.Log;

public class g1 {
    public static final String TAG = "Ads";

    public static void f(String message) {
        Log.i(TAG, message);
    }

    public static void g(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void j(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    public static void l(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
