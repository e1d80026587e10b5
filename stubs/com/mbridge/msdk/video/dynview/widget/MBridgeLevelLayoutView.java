// Stand-in for the Mintegral SDK's rating view of an end card: five stars by the rating, and the vote count.
package com.mbridge.msdk.video.dynview.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MBridgeLevelLayoutView extends LinearLayout {
    public MBridgeLevelLayoutView(Context context) {
        super(context);
    }

    public void setRatingAndUser(double rating, int users) {
        removeAllViews();
        int full = (int) Math.round(Math.max(0, Math.min(5, rating)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < full ? '\u2605' : '\u2606');
        }
        TextView text = new TextView(getContext());
        text.setText(users > 0 ? stars + " (" + users + ")" : stars.toString());
        addView(text);
    }
}
