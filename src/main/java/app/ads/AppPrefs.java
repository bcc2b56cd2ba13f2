/*
 * Lazily created singleton over the app's default shared preferences, read by the ad code for the
 * pro_user and ad_free_user flags. Each getter returns false or 0 when its key has never been
 * written.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {
    public static AppPrefs instance = null;
    public Context context;
    public SharedPreferences prefs;

    public AppPrefs(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton does not hold on to an activity.
            instance = new AppPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isAdFreeUser() {
        return prefs.getBoolean("ad_free_user", false);
    }

    public boolean isProUser() {
        return prefs.getBoolean("pro_user", false);
    }

    public long getCurrencyLastUpdate() {
        return prefs.getLong("currency_last_update", 0);
    }

}
