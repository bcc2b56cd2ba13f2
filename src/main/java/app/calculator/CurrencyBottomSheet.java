/*
 * Bottom sheet that lists currencies in a RecyclerView. The three-argument constructor supplies
 * the list, the base currency and the pick listener. onCreateView hands the list and base currency
 * to a CurrencyAdapter, together with a CurrencySheetListener that wraps this sheet. When a row is
 * clicked, CurrencyClickListener reaches this sheet's listener field through that wrapper.
 */
package app.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.model.CurrencyItem;
import app.ui.adapters.CurrencyAdapter;

import net.jalvilio.citizengstcalculator.R;

public class CurrencyBottomSheet extends BottomSheetDialogFragment {
    public String baseCurrency;
    public ArrayList<CurrencyItem> currencies;
    public OnCurrencyPickListener listener;

    /**
     * Declares no methods. CurrencyClickListener casts the stored listener to CurrencyPickHandler
     * to deliver a pick.
     */
    public interface OnCurrencyPickListener {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the framework, the sheet has no list or listener: it closes, and the
        // currency item opens it again.
        if (this.listener == null) {
            dismiss();
            return null;
        }
        View wview = inflater.inflate(R.layout.bottom_sheet_currency, container, false);
        CurrencySheetListener listener = new CurrencySheetListener(this);
        RecyclerView rvCurrencies = wview.findViewById(R.id.rvCurrencies);
        // false means items are not laid out in reverse.
        rvCurrencies.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // a full relayout when items change.
        rvCurrencies.setHasFixedSize(true);
        rvCurrencies.setAdapter(new CurrencyAdapter(getContext(), this.currencies, this.baseCurrency, listener));
        return wview;
    }

    /**
     * Used when the framework recreates the fragment. It leaves all three fields null, and
     * onCreateView then takes the dismiss path.
     */
    public CurrencyBottomSheet() {
    }

    /**
     * The list is kept by reference and passed on to the adapter, so changes made to it later show
     * up in the sheet.
     */
    public CurrencyBottomSheet(OnCurrencyPickListener listener, ArrayList<CurrencyItem> items, String baseCurrency) {
        this.currencies = items;
        this.baseCurrency = baseCurrency;
        this.listener = listener;
    }

}
