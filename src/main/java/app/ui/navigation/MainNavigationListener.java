/*
 * Maps each bottom-navigation selection to an action: a new calculator or converter fragment, the
 * currency sheet, the watch-ad dialog, or the settings screen. After every selection, including
 * ids that match no case, it calls showInterstitial. It always returns true, which marks the item
 * as selected.
 */
package app.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.AdManager;
import app.calculator.CalculatorFragment;
import app.calculator.ConverterFragment;
import app.calculator.WatchAdDialog;
import app.rates.ExchangeRateStore;

import net.jalvilio.citizengstcalculator.R;
import net.jalvilio.citizengstcalculator.activity.MainActivity;
import net.jalvilio.citizengstcalculator.fragment.SettingsActivity;

public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public final AdManager model;
    public final Context context;
    public final ExchangeRateStore rateStore;

    public MainNavigationListener(MainActivity activity, AdManager model,
                                  Context context, ExchangeRateStore rateService) {
        this.activity = activity;
        this.model = model;
        this.context = context;
        this.rateStore = rateService;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_calculator:
                // A new fragment instance is created on each selection, so the screen does not
                // keep its earlier state through this path.
                activity.showFragment(new CalculatorFragment());
                break;
            case R.id.navigation_converter:
                activity.showFragment(new ConverterFragment());
                break;
            case R.id.navigation_currency:
                // The currency sheet uses the support fragment manager.
                rateStore.showSheet(activity.getSupportFragmentManager());
                break;
            case R.id.navigation_remove_ads:
                // The watch-ad dialog is shown through the platform fragment manager, tagged
                // "watch_ad".
                new WatchAdDialog().show(activity.getFragmentManager(), "watch_ad");
                break;
            case R.id.navigation_settings:
                context.startActivity(new Intent(context, SettingsActivity.class));
                break;
        }
        // Runs after every branch, and after ids that match no case.
        model.showInterstitial(activity);
        return true;
    }
}
