// Stand-in for AppLovin's companion ad web view: shows HTML and remembers where it was last touched.
package com.applovin.impl.adview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.webkit.WebView;

public class v_2 extends WebView {
    private PointF lastClickLocation;

    @SuppressLint("SetJavaScriptEnabled")
    public v_2(w_2 client, Context context) {
        super(context);
        setWebViewClient(client);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(0);
    }

    /** Loads the HTML. */
    public void a(String html) {
        loadDataWithBaseURL("/", html, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastClickLocation = new PointF(event.getRawX(), event.getRawY());
        }
        return super.onTouchEvent(event);
    }

    public PointF getAndClearLastClickLocation() {
        PointF location = lastClickLocation;
        lastClickLocation = null;
        return location;
    }
}
