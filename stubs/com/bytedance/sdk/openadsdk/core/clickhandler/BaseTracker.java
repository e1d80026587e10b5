// Stand-in for the Pangle SDK's touch tracker of an ad view: it keeps the touch points of a gesture and hands the click on with them.
package com.bytedance.sdk.openadsdk.core.clickhandler;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseTracker implements AdClickListener {
    /** One touch event of a gesture. */
    public static class TouchInfo {
        public int id;
        public float x;
        public float y;
        public long time;

        public TouchInfo(int id, float size, float pressure, long time) {
            this.id = id;
            this.time = time;
        }
    }

    protected float downX = -1, downY = -1, upX = -1, upY = -1;
    /** How the click was made, what was clicked, and extras the view gave (set by the views that report clicks). */
    public int clickMode;
    public int clickType;
    public org.json.JSONObject clickExtras;
    public final java.util.Map<String, Object> extraParams = new java.util.HashMap<>();
    public java.lang.ref.WeakReference<android.app.Activity> activityRef;

    @Override
    public void setPlayableHelper(app.click.ClickHandler helper) {
    }

    @Override
    public void setExtraParams(java.util.Map<String, Object> params) {
        if (params != null) extraParams.putAll(params);
    }

    @Override
    public void setActivity(android.app.Activity activity) {
        this.activityRef = new java.lang.ref.WeakReference<>(activity);
    }
    protected final SparseArray<TouchInfo> touches = new SparseArray<>();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        TouchInfo info = new TouchInfo(action, event.getSize(), event.getPressure(), System.currentTimeMillis());
        info.x = event.getRawX();
        info.y = event.getRawY();
        touches.put(action, info);
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (action == MotionEvent.ACTION_UP) {
            upX = event.getRawX();
            upY = event.getRawY();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        performClick(view, downX, downY, upX, upY, touches, false);
    }

    public abstract void performClick(View view, float downX, float downY, float upX, float upY, SparseArray<TouchInfo> touches, boolean force);
}
