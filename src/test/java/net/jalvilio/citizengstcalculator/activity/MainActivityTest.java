/*
 * Tests the MainActivity shell under Robolectric: bottom navigation swapping fragments in the
 * frame, the interstitial and banner ads, double back to exit, settings copied into AppConstants,
 * the currency bottom sheet, the watch-ad dialog and SettingsActivity. reset clears the ad and
 * preference singletons before each test. Preferences written with setPrefs before start() are
 * read when the activity starts.
 */
package net.jalvilio.citizengstcalculator.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdManager;
import app.ads.AppPrefs;
import app.calculator.CurrencyBottomSheet;
import app.util2.AppConstants;

import net.jalvilio.citizengstcalculator.R;
import net.jalvilio.citizengstcalculator.fragment.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        // Static instances outlive a test. Clearing them makes each new activity build them again
        // from the current preferences.
        AppPrefs.instance = null;
        AdManager.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Swaps in an interstitial that only records whether show was called. The one-element array
     * lets the anonymous class write the flag that the caller reads.
     */
    private static boolean[] recordInterstitial() {
        boolean[] shown = new boolean[1];
        AdManager.instance.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity a) {
                shown[0] = true;
            }
        };
        return shown;
    }

    private static void setPrefs(String key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Booleans are stored as booleans, and any other value must be a String or the cast fails.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, (String) value);
        editor.commit();
    }

    @Test
    public void startShowsCalculatorBannerNavigationAndPostsTheLoaders() {
        // Created without being started, so the listener is attached before any banner load
        // begins.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        boolean[] bannerLoaded = new boolean[1];
        ((AdView) activity.findViewById(R.id.adView)).setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                bannerLoaded[0] = true;
            }
        });
        // Any load callback, even a failure, proves a request was made. It stays false until the
        // activity resumes and the looper runs, so the load is posted rather than started in
        // onCreate.
        assertFalse(bannerLoaded[0]);
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(bannerLoaded[0]);
        ViewGroup frame = activity.findViewById(R.id.frame_layout);
        assertNotNull(frame.findViewById(R.id.text_display));
        assertEquals("+ 18%", ((Button) activity.findViewById(R.id.addgst18)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.navigation_settings)).getText().toString());
    }

    @Test
    public void navigationOpensEachScreenAndAsksForTheInterstitial() {
        MainActivity activity = start();
        boolean[] shown = recordInterstitial();
        tap(activity, R.id.navigation_converter);
        assertNotNull(activity.findViewById(R.id.horizontal_list));
        // The converter replaces the calculator fragment, so the calculator display is gone from
        // the view tree.
        assertNull(activity.findViewById(R.id.text_display));
        assertTrue(shown[0]);
        tap(activity, R.id.navigation_calculator);
        assertNotNull(activity.findViewById(R.id.text_display));
        tap(activity, R.id.navigation_remove_ads);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(activity, R.id.navigation_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialIsNotShownToProUsers() {
        setPrefs("pro_user", true);
        MainActivity activity = start();
        boolean[] shown = recordInterstitial();
        tap(activity, R.id.navigation_converter);
        // With pro_user set, the interstitial is never shown on navigation.
        assertFalse(shown[0]);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The first press only shows the toast.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        // 2000 ms later the earlier press no longer counts, and this press starts a new window.
        // The next press 1500 ms later falls inside that window and finishes the activity.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeReadsSettingsAndHidesTheBannerForAdFreeUsers() {
        setPrefs("switch_sound", true);
        setPrefs("switch_vibrate", true);
        setPrefs("pause_time", "2");
        setPrefs("pro_user", true);
        MainActivity activity = start();
        // Resume copies the switches and the pause time, parsed from "2" to 2f, into static
        // AppConstants fields.
        assertTrue(AppConstants.soundOn);
        assertTrue(AppConstants.vibrateOn);
        assertEquals(2f, AppConstants.pauseSeconds, 0f);
        // A pro user gets the banner removed from layout (GONE), not just hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void pickingACurrencyMakesItTheBase() {
        MainActivity activity = start();
        tap(activity, R.id.navigation_currency);
        ViewGroup list = activity.findViewById(R.id.rvCurrencies);
        View eur = null;
        // Scans the touchable rows for the one whose ISO code text is EUR.
        for (View row : list.getTouchables()) {
            TextView code = row.findViewById(R.id.currencyISO);
            if (code != null && "EUR".equals(code.getText().toString())) eur = row;
        }
        eur.performClick();
        idle();
        assertEquals("Base currency: Euro", ShadowToast.getTextOfLatestToast());
        // Picking a currency dismisses the sheet. Reopening it shows EUR kept as baseCurrency.
        assertNull(activity.findViewById(R.id.rvCurrencies));
        tap(activity, R.id.navigation_currency);
        CurrencyBottomSheet sheet = (CurrencyBottomSheet) activity.getFragmentManager().findFragmentByTag("currency");
        assertEquals("EUR", sheet.baseCurrency);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tap(controller.get(), R.id.navigation_currency);
        controller.recreate();
        idle();
        // After recreation no sheet is restored under the "currency" tag, yet the navigation item
        // still opens a working list.
        assertNull(controller.get().getFragmentManager().findFragmentByTag("currency"));
        tap(controller.get(), R.id.navigation_currency);
        assertNotNull(controller.get().findViewById(R.id.rvCurrencies));
    }

    @Test
    public void watchAdDialogNegativeDismissesAndClosesForAdFreeUsers() {
        MainActivity activity = start();
        tap(activity, R.id.navigation_remove_ads);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.negative).performClick();
        idle();
        // The negative button closes the dialog.
        assertFalse(dialog.isShowing());

        setPrefs("ad_free_user", true);
        tap(activity, R.id.navigation_remove_ads);
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("watch_ad");
        // Once ad_free_user is set, the dialog either is not added or is not showing.
        assertTrue(fragment == null || !fragment.getDialog().isShowing());
    }

    @Test
    public void settingsShowSummariesShareVersionAndGoBack() {
        setPrefs("pause_time", "2");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // The pause_time summary is built from the stored value "2".
        assertEquals("2 seconds", fragment.findPreference("pause_time").getSummary().toString());
        assertEquals("2.2.3", fragment.findPreference("version").getSummary().toString());
        SettingsActivity.bindSummaryListener.onPreferenceChange(fragment.findPreference("pause_time"), "7");
        // For the value "7" the listener leaves the summary null.
        assertNull(fragment.findPreference("pause_time").getSummary());

        fragment.findPreference("share").getOnPreferenceClickListener().onPreferenceClick(fragment.findPreference("share"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share starts a chooser that wraps a send intent whose text is the share body followed by
        // the app link.
        assertEquals(activity.getString(R.string.share_body) + activity.getString(R.string.app_link), send.getStringExtra(Intent.EXTRA_TEXT));

        // The home item is handled, returning true, and finishes the settings screen.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
