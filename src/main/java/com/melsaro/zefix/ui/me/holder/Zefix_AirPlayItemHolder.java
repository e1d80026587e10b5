/*
 * List row for a device, showing the device's friendly name in its title view. CreateHolder
 * inflates the row layout, and updateView binds a My_AirPlayDeviceModel to it.
 */
package com.melsaro.zefix.ui.me.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsaro.zefix.ui.me.model.My_AirPlayDeviceModel;

import brameno.library.widget.MyRadioButton;
import brameno.library.widget.MyTextView;

public class Zefix_AirPlayItemHolder<T, V> extends Zefix_BaseHolder {

    private View.OnClickListener listener;
    private MyTextView mTV;
    private SimpleDraweeView mImage;
    private MyRadioButton mRadio;
    private TextView mWatch;

    public Zefix_AirPlayItemHolder(View itemView) {
        super(itemView);

        mTV = (MyTextView) itemView.findViewById(R.id.title);
    }

    /**
     * Inflates without attaching to the parent, as RecyclerView requires for item views.
     */
    public static Zefix_AirPlayItemHolder CreateHolder(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).
                inflate(com.hd.movies.vidman.movcy.R.layout.layout_item_myairplay, parent, false);
        Zefix_AirPlayItemHolder holder = new Zefix_AirPlayItemHolder<>(convertView);

        return holder;
    }

    @Override
    public Zefix_BaseHolder setOnClickListener(View.OnClickListener listener) {

        // Keeps the listener and returns this so the call can be chained.
        this.listener = listener;

        return this;
    }

    @Override
    public void updateView(Object object) {


        // The bound item must be a My_AirPlayDeviceModel, and its device and details must be
        // non-null, or binding throws.
        final My_AirPlayDeviceModel devicesModel = (My_AirPlayDeviceModel) object;

        mTV.setText(devicesModel.getDevice().getDetails().getFriendlyName());

    }
}
