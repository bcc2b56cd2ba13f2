/*
 * Sets MainActivity.exitPressed back to false when run, and does nothing else.
 */
package app.ui.navigation;

import net.jalvilio.citizengstcalculator.activity.MainActivity;

public final class ResetFlagRunnable implements Runnable {
    public final MainActivity activity;

    public ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.exitPressed = false;
    }
}
