// Stand-in for AndroidX NavUtils: the parent activity intent declared in the manifest.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {
    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }
}
