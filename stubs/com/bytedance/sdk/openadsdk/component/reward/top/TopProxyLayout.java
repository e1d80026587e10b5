// Stand-in for the Pangle SDK's top bar of the reward screen: title, sound, skip and dislike buttons.
package com.bytedance.sdk.openadsdk.component.reward.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public class TopProxyLayout extends LinearLayout {
    private final TextView title;
    private final Button sound;
    private final Button skip;
    private final Button dislike;
    private TopLayoutListener listener;
    public boolean muted;

    public TopProxyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        sound = new Button(context);
        skip = new Button(context);
        dislike = new Button(context);
        addView(title);
        addView(sound);
        addView(skip);
        addView(dislike);
        sound.setOnClickListener(v -> {
            setSoundMute(!muted);
            if (listener != null) listener.onMute(v);
        });
        skip.setOnClickListener(v -> {
            if (listener != null) listener.onSkip(v);
        });
        dislike.setOnClickListener(v -> {
            if (listener != null) listener.onDislike(v);
        });
    }

    public void setListener(TopLayoutListener listener) {
        this.listener = listener;
    }

    public void bindMaterial(boolean rewarded, AdRequestInfo material) {
        if (material != null && material.getTitle() != null) title.setText(material.getTitle());
    }

    public void setTitleText(String text, CharSequence extra) {
        title.setText(extra == null ? text : text + extra);
    }

    public void setSoundMute(boolean mute) {
        muted = mute;
        sound.setText(mute ? "\uD83D\uDD07" : "\uD83D\uDD0A");
    }

    public void setShowSound(boolean show) {
        sound.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowSkip(boolean show) {
        skip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSkipEnable(boolean enabled) {
        skip.setEnabled(enabled);
    }

    public void setShowDislike(boolean show) {
        dislike.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void release() {
        listener = null;
    }

    public View getITopLayout() {
        return this;
    }
}
