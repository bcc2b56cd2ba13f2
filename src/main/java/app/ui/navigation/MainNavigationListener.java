package app.ui.navigation;

import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.AdManager;
import app.data.ExchangeRateStore;

import net.jalvilio.citizengstcalculator.activity.MainActivity;

/**
 * Holds the activity, ad manager, context and rate store given at construction. All fields are
 * final and are set only here.
 */
public final class MainNavigationListener implements BottomNavigationView.b_2 {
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
}
