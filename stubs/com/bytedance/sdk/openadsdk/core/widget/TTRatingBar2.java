// Stand-in for the Pangle SDK's star rating bar: the stars as text.
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.widget.TextView;

public class TTRatingBar2 extends TextView {

    public TTRatingBar2(Context context) {
        super(context);
    }

    public void setRating(double rating, int starSize, int spacing) {
        StringBuilder stars = new StringBuilder();
        for (int i = 1; i <= 5; i++) stars.append(i <= Math.round(rating) ? '\u2605' : '\u2606');
        setText(stars);
    }
}
