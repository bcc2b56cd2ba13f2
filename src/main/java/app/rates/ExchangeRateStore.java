/*
 * Builds the pickable currency list from two parallel string-array resources and keeps the base
 * currency code in shared preferences. It also opens a CurrencyBottomSheet with this object as the
 * sheet's listener. A pick stores the chosen code, shows a toast and dismisses the sheet that
 * showSheet last opened.
 */
package app.rates;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.ads.AppPrefs;
import app.calculator.CurrencyBottomSheet;
import app.calculator.CurrencyPickHandler;
import app.model.CurrencyItem;

import net.jalvilio.citizengstcalculator.R;

/**
 * Holds the currencies the sheet lists and the base currency kept in preferences.
 */
public class ExchangeRateStore implements CurrencyPickHandler, CurrencyBottomSheet.OnCurrencyPickListener {
    public final Context context;
    public final SharedPreferences prefs;
    public final ArrayList<CurrencyItem> currencies = new ArrayList<CurrencyItem>();
    /**
     * Set by showSheet so a later pick can dismiss it; null until a sheet is first shown.
     */
    public CurrencyBottomSheet sheet;

    public ExchangeRateStore(Context context) {
        this.context = context;
        this.prefs = AppPrefs.getInstance(context).prefs;
        Resources res = context.getResources();
        String[] codes = res.getStringArray(R.array.currency_codes);
        String[] names = res.getStringArray(R.array.currency_names);
        // Codes and names pair by index. The loop runs over codes, so the names array must be at
        // least as long. Each item gets flag 0, no image.
        for (int i = 0; i < codes.length; i++) {
            currencies.add(new CurrencyItem(names[i], codes[i], 0));
        }
    }

    public String getBaseCurrency() {
        // Falls back to the default_base_currency string until a pick has stored a code.
        return prefs.getString("base_currency", context.getString(R.string.default_base_currency));
    }

    /**
     * Opens the sheet over the activity, passing the current base currency.
     */
    public void showSheet(FragmentManager fragmentManager) {
        sheet = new CurrencyBottomSheet(this, currencies, getBaseCurrency());
        sheet.show(fragmentManager, "currency");
    }

    @Override
    public void onCurrencyPicked(CurrencyItem currency, String baseCurrency) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so getBaseCurrency returns the new code right after this call.
        prefs.edit().putString("base_currency", currency.code).apply();
        Toast.makeText(context, context.getString(R.string.toast_base_currency, currency.name), Toast.LENGTH_SHORT).show();
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
