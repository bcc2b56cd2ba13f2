// Stand-in for AndroidX NavUtils: the parent activity intent declared in the manifest.
package b.i.b;

import android.app.Activity;
import android.content.Intent;

public class e_2 {
    public static Intent z(Activity activity) {
        return activity.getParentActivityIntent();
    }
}
