/*
 * Closes the WatchAdDialog it holds when the view is clicked, and does nothing else.
 */
package app.calculator;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final WatchAdDialog dialog;

    public DismissClickListener(WatchAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
