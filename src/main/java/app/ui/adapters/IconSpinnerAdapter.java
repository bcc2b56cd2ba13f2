/*
 * Spinner adapter over Integer keys. Each row's label string and icon come from
 * CurrencyRepository.getIconItem(key). The row at selectedPosition gets the colorSelected
 * background, and every other row gets colorBackgroundLight. Rows are recycled with an
 * IconViewHolder kept in the view's tag.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calculator.core.conversion.CurrencyRepository;

import net.jalvilio.citizengstcalculator.R;

public class IconSpinnerAdapter extends ArrayAdapter<Integer> {
    public Context context;
    public CurrencyRepository currencyService;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed to super.
     */
    public LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService("layout_inflater"));
    /**
     * Defaults to 0, so the first row is highlighted until this field is set.
     */
    public int selectedPosition;
    public Integer[] values;

    public IconSpinnerAdapter(Context context, Integer[] objects) {
        super(context, R.layout.single_item, objects);
        this.values = objects;
        // The shared repository is created here if no instance exists yet, and later adapters
        // reuse it.
        if (CurrencyRepository.instance == null) {
            CurrencyRepository.instance = new CurrencyRepository();
        }
        this.currencyService = CurrencyRepository.instance;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder holder;
        // Only a row with no recycled view is inflated, and it gets its holder stored as a tag. A
        // recycled row reads that holder back.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.single_item, parent, false);
            holder = new IconViewHolder();
            holder.text = convertView.findViewById(R.id.textView);
            holder.image = convertView.findViewById(R.id.image);
            holder.layout = convertView.findViewById(R.id.ll);
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        holder.text.setText(this.context.getString(this.currencyService.getIconItem(this.values[position].intValue()).labelRes));
        holder.image.setImageResource(this.currencyService.getIconItem(this.values[position].intValue()).iconRes);
        // Both branches set a background, so a recycled row never keeps the highlight of the row
        // it last showed.
        if (position == this.selectedPosition) {
            holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.colorSelected));
        } else {
            holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.colorBackgroundLight));
        }
        return convertView;
    }

    public static class IconViewHolder {
        public ImageView image;
        public LinearLayout layout;
        public TextView text;

        public IconViewHolder() {
        }
    }
}
