/*
 * Shows CurrencyItem rows, each with a name, code and optional flag, in a RecyclerView. Each bind
 * attaches a new CurrencyClickListener that holds this adapter, the holder and the item. At click
 * time that listener reads listener and baseCurrency from this adapter, so changes to those fields
 * apply to rows already on screen.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.jalvilio.citizengstcalculator.R;

import app.model.CurrencyItem;

/**
 * getItemCount() reports the list size, onCreateViewHolder() inflates a holder and
 * onBindViewHolder() binds one position.
 */
public class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * baseCurrency and listener are not used for binding; CurrencyClickListener reads them when a
     * row is clicked.
     */
    public String baseCurrency;
    public Context context;
    public ArrayList<CurrencyItem> currencies;
    public CurrencySelectListener listener;

    public interface CurrencySelectListener {

    }

    /**
     * Looks up the four subviews once per inflated row, so rebinding only sets their values.
     */
    public static class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public TextView code;
        public ImageView flag;
        public TextView name;
        public RelativeLayout row;

        public CurrencyViewHolder(View v) {
            super(v);
            this.name = v.findViewById(R.id.currency);
            this.code = v.findViewById(R.id.currencyISO);
            this.flag = v.findViewById(R.id.flag);
            this.row = v.findViewById(R.id.rl_single_item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof CurrencyViewHolder) {
            CurrencyItem item = this.currencies.get(position);
            CurrencyViewHolder holderImpl = (CurrencyViewHolder) holder;
            holderImpl.name.setText(item.name);
            holderImpl.code.setText(item.code);
            int flag = item.flag;
            // 123 and 0 mean "no flag image"
            if ((flag != 123) & (flag != 0)) {
                holderImpl.flag.setImageResource(item.flag);
            }
            // A fresh listener replaces the row's previous one on every bind, so a recycled row
            // reports the item now bound to it.
            holderImpl.row.setOnClickListener(new CurrencyClickListener(this, holder, item));
        }
    }

    /**
     * itemsList is stored by reference, and getItemCount() reads its size live, so changes to that list
     * change the count.
     */
    public CurrencyAdapter(Context context, ArrayList<CurrencyItem> itemsList, String baseCurrency, CurrencySelectListener listener) {
        this.currencies = itemsList;
        this.baseCurrency = baseCurrency;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.currencies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets the correct layout params, while attachToRoot is
        // false because RecyclerView attaches the row itself.
        return new CurrencyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_currency_item, parent, false));
    }
}
