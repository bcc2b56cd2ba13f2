// Stand-in for AndroidX ContextCompat.
package b.i.c;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static class d_2 {
        public static Context a(Context context) {
            return context.createDeviceProtectedStorageContext();
        }
    }
}
