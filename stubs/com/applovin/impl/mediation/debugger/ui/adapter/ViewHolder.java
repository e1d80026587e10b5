// Stand-in for AppLovin's debugger row view holder: a row's views, its position and item; binding an item
// shows its title, subtitle and icons.
package com.applovin.impl.mediation.debugger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public ImageView disclosureView;
    private int position;
    private ListItem item;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ListItem getItem() {
        return item;
    }

    public void setItem(ListItem item) {
        this.item = item;
        if (titleView != null) titleView.setText(item.getTitle());
        if (subtitleView != null) {
            subtitleView.setText(item.getSubtitle());
            subtitleView.setVisibility(item.getSubtitle() == null ? View.GONE : View.VISIBLE);
        }
        if (iconView != null) {
            int icon = item.getIconResource();
            iconView.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
            if (icon != 0) iconView.setImageResource(icon);
        }
        if (disclosureView != null) {
            int icon = item.getDisclosureIconResource();
            disclosureView.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
            if (icon != 0) {
                disclosureView.setImageResource(icon);
                disclosureView.setColorFilter(item.getDisclosureButtonColor());
            }
        }
    }
}
