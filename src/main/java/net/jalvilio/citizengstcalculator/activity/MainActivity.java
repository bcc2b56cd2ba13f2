/*
 * Hosts the app's main screen. It sets the layout and status bar colour, and schedules delayed
 * loading of banner, interstitial and rewarded ads through one shared ad manager. It wires the
 * bottom navigation to a listener that receives this activity, that manager and an exchange-rate
 * store, then shows a calculator fragment in the frame layout. Back is a two-press exit. Each
 * resume reloads the sound, vibrate and pause settings into static constants and hides the banner
 * for ad-free or pro users.
 */
package net.jalvilio.citizengstcalculator.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.AdEventListener;
import app.ads.AdManager;
import app.ads.AppPrefs;
import app.ads.BannerAdLoader;
import app.ads.InterstitialLoader;
import app.ads.RewardedAdLoader;
import app.calculator.CalculatorFragment;
import app.ui.navigation.MainNavigationListener;
import app.ui.navigation.ResetFlagRunnable;
import app.util2.AppConstants;
import app.rates.ExchangeRateStore;

import net.jalvilio.citizengstcalculator.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and read in onPostResume; the activity lifecycle runs onCreate first,
     * so it is set by then.
     */
    public AppPrefs settings;
    /**
     * Set by the first back press; while it stays true, the next back press exits.
     */
    public boolean exitPressed = false;

    @Override
    public void onBackPressed() {
		// The first press only arms the flag and shows a toast; a press while the flag is still
		// true forwards to the dispatcher and finishes.
		if (exitPressed) {
			getOnBackPressedDispatcher().onBackPressed();
			finish();
			return;
		} else {
			exitPressed = true;
			Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
			// 2 * 1000 ms: the runnable, which is given this activity, runs two seconds after the
			// first press.
			new Handler(Looper.getMainLooper()).postDelayed(new ResetFlagRunnable(this), 2 * 1000);
		}
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A failure while colouring the status bar is swallowed so the rest of onCreate still
        // runs.
        try {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorBackground));
        }catch (Exception e){
            // the status bar colour is only cosmetic
        }

        // Created on each onCreate and used only by the navigation listener.
        ExchangeRateStore rateStore = new ExchangeRateStore(this);

        settings = AppPrefs.getInstance(this);
        AdManager adManager = AdManager.getInstance(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // A listener is attached only when the view has none, so one already set is not replaced.
        if (mAdView.getAdListener() == null) {
            mAdView.setAdListener(new AdEventListener(adManager));
        }
        // Each of the three loaders is posted on the main looper after AdManager.interval ms, so
        // ad loading starts after onCreate returns rather than inside it.
        Handler bannerHandler = new Handler(Looper.getMainLooper());
        BannerAdLoader bannerAdLoader = new BannerAdLoader(adManager, mAdView, adRequest);
        bannerHandler.postDelayed(bannerAdLoader, AdManager.interval);
        Handler interstitialHandler = new Handler(Looper.getMainLooper());
        InterstitialLoader interstitialLoader = new InterstitialLoader(adManager);
        interstitialHandler.postDelayed(interstitialLoader, AdManager.interval);
        Handler rewardedVideoHandler = new Handler(Looper.getMainLooper());
        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(adManager);
        rewardedVideoHandler.postDelayed(rewardedAdLoader, AdManager.interval);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        MainNavigationListener navigationListener = new MainNavigationListener(this, adManager, this, rateStore);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        CalculatorFragment fragment = new CalculatorFragment();
        FragmentManager fm = getSupportFragmentManager();
        // The pop-all action is enqueued before commit enqueues the replace, so the whole back
        // stack (null name, id -1, inclusive) is cleared before the calculator appears.
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        // pop the whole back stack before showing the fragment
        FragmentManager backStackManager = getSupportFragmentManager();
        backStackManager.enqueueAction(backStackManager.new PopBackStackState(null, -1, FragmentManager.POP_BACK_STACK_INCLUSIVE), false);
        fragmentTransaction.replace(R.id.frame_layout, fragment);

        fragmentTransaction.commit();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Read on every resume so changes made in the settings screen take effect on return;
        // defaults are false, false and "1" (1.0f), and a non-numeric pause string makes
        // Float.valueOf throw NumberFormatException.
        AppConstants.soundOn = settings.prefs.getBoolean("switch_sound", false);
        AppConstants.vibrateOn = settings.prefs.getBoolean("switch_vibrate", false);
        AppConstants.pauseSeconds = Float.valueOf(settings.prefs.getString("pause_time","1"));

        // Either flag is enough to hide the banner; GONE also removes its space from the layout,
        // and nothing here shows it again.
        if (settings.isAdFreeUser() || settings.isProUser()) {
            // User is ad free:
            // don't show ads, hide/remove ad containers

            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as onCreate: clear the whole back stack, then replace the frame layout's content
     * with the given fragment.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        // pop the whole back stack before showing the fragment
        FragmentManager backStackManager = getSupportFragmentManager();
        backStackManager.enqueueAction(backStackManager.new PopBackStackState(null, -1, FragmentManager.POP_BACK_STACK_INCLUSIVE), false);
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

}
