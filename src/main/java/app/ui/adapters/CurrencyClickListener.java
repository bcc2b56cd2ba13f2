/*
 * Delivers a tapped currency, together with the adapter's current base currency, to the bottom
 * sheet's pick handler.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calculator.CurrencyPickHandler;
import app.calculator.CurrencySheetListener;
import app.model.CurrencyItem;

public final class CurrencyClickListener implements View.OnClickListener {
    public final CurrencyAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final CurrencyItem currency;

    public CurrencyClickListener(CurrencyAdapter adapter, RecyclerView.ViewHolder holder, CurrencyItem currency) {
        this.adapter = adapter;
        this.holder = holder;
        this.currency = currency;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener must be a CurrencySheetListener, and the sheet's listener a
        // CurrencyPickHandler. With any other type, the casts below throw ClassCastException.
        CurrencyAdapter.CurrencySelectListener listener = adapter.listener;
        String baseCurrency = adapter.baseCurrency;
        ((CurrencyPickHandler) ((CurrencySheetListener) listener).fragment.listener).onCurrencyPicked(currency, baseCurrency);
    }
}
