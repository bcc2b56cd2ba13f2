/*
 * Spinner adapter over UnitItem that shows each unit's labelRes string. The closed spinner view
 * uses single_unit_item with a UnitViewHolder kept in its tag. The dropdown rows come from
 * ArrayAdapter's own view building, relabelled afterwards.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.jalvilio.citizengstcalculator.R;

import app.calculator.core.model.UnitItem;

public class UnitSpinnerAdapter extends ArrayAdapter<UnitItem> {
    public Context context;
    public LayoutInflater inflater;
    public List<UnitItem> units;

    public static class UnitViewHolder {
        public TextView label;

        public UnitViewHolder() {
        }
    }

    public UnitSpinnerAdapter(Context context, List<UnitItem> objects) {
        super(context, R.layout.single_unit_item, objects);
        this.units = objects;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // This calls super.getView, not the override below, so ArrayAdapter inflates
        // single_unit_item itself. ArrayAdapter requires that layout's root to be a TextView when
        // no field id is given.
        TextView label = (TextView) super.getView(position, convertView, parent);
        if (label == null) {
            label = new TextView(this.context);
        }
        // Replaces the toString text that ArrayAdapter set with the unit's label string.
        label.setText(this.context.getString(this.units.get(position).labelRes));
        return label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.single_unit_item, parent, false);
            holder = new UnitViewHolder();
            holder.label = convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (UnitViewHolder) convertView.getTag();
        }
        holder.label.setText(this.context.getString(this.units.get(position).labelRes));
        return convertView;
    }
}
