// Stand-in for AppCompat WindowDecorActionBar: wraps the framework action bar.
package androidx.appcompat.app;

import android.content.Context;

/**
 * Forwards to the framework bar, while AndroidX draws its own.
 */
public class WindowDecorActionBar extends ActionBar {
    public Context context;
    public android.app.ActionBar frameworkActionBar;

    public WindowDecorActionBar(Context context, android.app.ActionBar frameworkActionBar) {
        this.context = context;
        this.frameworkActionBar = frameworkActionBar;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        frameworkActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
