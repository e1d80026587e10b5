// Stand-in for AppLovin's loading spinner: a centred progress wheel shown with a() and hidden with b().
package com.applovin.impl.adview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class a extends FrameLayout {
    private final ProgressBar progressBar;

    public a(Context context, int sizeDp, int style) {
        super(context);
        progressBar = new ProgressBar(context, null, style);
        progressBar.setIndeterminate(true);
        int sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, context.getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(sizePx, sizePx, Gravity.CENTER));
        setVisibility(View.GONE);
    }

    public void setColor(int color) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    /** Shows the spinner. */
    public void a() {
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    /** Hides the spinner. */
    public void b() {
        setVisibility(View.GONE);
    }
}
