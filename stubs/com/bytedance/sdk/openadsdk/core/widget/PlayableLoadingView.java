// Stand-in for the Pangle SDK's loading screen of a playable ad: a progress text and a play button.
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlayableLoadingView extends FrameLayout {
    private final TextView progress;
    private final Button play;

    public PlayableLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new TextView(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        play = new Button(context);
        play.setText("\u25B6");
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setProgress(int percent) {
        progress.setText(percent + "%");
    }

    public View getPlayView() {
        return play;
    }
}
