// Stand-in for the Mintegral SDK's native end card of a BT template: shows the ad's icon, title and description,
// and hands clicks to the ad's signal.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.same.image.ImageLoadListener;
import com.mbridge.msdk.foundation.same.image.ImageLoader;
import com.mbridge.msdk.video.signal.impl.CampaignSignal;

public class MBridgeBTNativeEC extends BTBaseView {
    private CampaignSignal signal;

    public MBridgeBTNativeEC(Context context) {
        super(context);
    }

    public void setJSCommon(CampaignSignal signal) {
        this.signal = signal;
    }

    /** Builds the end card from the ad's fields. */
    public void preLoadData() {
        removeAllViews();
        if (campaign == null) {
            return;
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        final ImageView icon = new ImageView(getContext());
        column.addView(icon);
        TextView title = new TextView(getContext());
        title.setText(campaign.getAppName());
        column.addView(title);
        TextView desc = new TextView(getContext());
        desc.setText(campaign.getAppDesc());
        column.addView(desc);
        addView(column);
        ImageLoader.getInstance(getContext()).load(campaign.getIconUrl(), new ImageLoadListener() {
            @Override
            public void onSuccessLoad(Bitmap bitmap, String url) {
                icon.setImageBitmap(bitmap);
            }

            @Override
            public void onFailedLoad(String error, String url) {
            }
        });
        setOnClickListener(v -> {
            if (signal != null) {
                signal.click(1, "");
            }
        });
    }
}
