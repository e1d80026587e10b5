package app.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;

/**
 * Spinner adapter of the sort bar: one row per option, its label (string resource, the key) with its
 * icon (drawable resource, the value) before it.
 */
public class OptionAdapter extends BaseAdapter {
    public final Context context;
    public final LinkedHashMap<Integer, Integer> options;

    public OptionAdapter(Context context, LinkedHashMap<Integer, Integer> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Integer getItem(int position) {
        return (Integer) options.keySet().toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindRow(int position, View convertView, ViewGroup parent, int layout) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        row.setText(getItem(position));
        row.setCompoundDrawablesWithIntrinsicBounds((int) options.values().toArray()[position], 0, 0, 0);
        row.setCompoundDrawablePadding(8);
        return row;
    }
}
