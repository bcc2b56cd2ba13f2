/*
 * Decides once, at construction, whether data collection is enabled, and caches the answer in
 * dataCollectionEnabled. A value stored in the prefixed shared-preferences file wins. Next comes
 * the app manifest meta-data entry with the same key. If neither sets it, the answer is true. The
 * context is switched to device-protected storage where the platform supports it, and the
 * preferences file and the manifest lookup both use that context.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class DataCollectionConfig {
    public final Context context;
    public boolean dataCollectionEnabled;
    public final Publisher publisher;
    public final SharedPreferences preferences;

    public DataCollectionConfig(Context context, String persistenceKey, Publisher dataCollectionPublisher) {
        Context applicationContext = context;
        // From API 24 on, preferences live in device-protected storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applicationContext = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.context = applicationContext;
        // The preference file name is the fixed prefix, a colon, then persistenceKey; for example,
        // "abc" gives "com.google.firebase.common.prefs:abc".
        this.preferences = applicationContext.getSharedPreferences(String.format("%s:%s", "com.google.firebase.common.prefs", persistenceKey), Context.MODE_PRIVATE);
        this.publisher = dataCollectionPublisher;
        this.dataCollectionEnabled = checkDataCollectionSetting();
    }

    /**
     * Lookup order: the preference value first, then manifest meta-data, then true. A manifest
     * setting of false is used only when no preference value is stored.
     */
    private boolean checkDataCollectionSetting() {
        if (this.preferences.contains("firebase_data_collection_default_enabled")) {
            return this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
        }
        try {
            PackageManager packageManager = this.context.getPackageManager();
            if (packageManager != null) {
                // Without GET_META_DATA, metaData is not filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                // Any missing link — no ApplicationInfo, no metaData bundle, or no key — falls
                // through to the default.
                if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                    return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return true;
    }
}
