/*
 * Walks calculator.entryIndex from 0 up to entryCount − 1. For each index it posts
 * updateExpressionDisplay to the handler, then sleeps AppConstants.pauseSeconds. The sleep blocks
 * the calling thread, so if run on the handler's own thread the posted updates would wait until
 * the loop ends.
 */
package app.calculator;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import app.util2.AppConstants;

public class RefreshRunnable implements Runnable {
    public final CalculatorFragment calculator;
    public final Handler handler;

    @Override
    public void run() {
        // entryCount is read again on every pass, so changing it while the loop runs changes how
        // many steps are taken.
        for (int i = 0; i < this.calculator.entryCount.intValue(); i++) {
            this.calculator.entryIndex = Integer.valueOf(i);
            if (this.calculator.entryIndex.intValue() < this.calculator.entryCount.intValue()) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RefreshRunnable.this.calculator.updateExpressionDisplay();
                    }
                });
            }
            try {
                // pauseSeconds is cast to long, so 1.5 sleeps one second and 0.5 does not pause at
                // all.
                TimeUnit.SECONDS.sleep((long) AppConstants.pauseSeconds);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the loop goes on to the next index.
                e.printStackTrace();
            }
        }
    }

    public RefreshRunnable(CalculatorFragment calculator, Handler handler) {
        this.calculator = calculator;
        this.handler = handler;
    }
}
