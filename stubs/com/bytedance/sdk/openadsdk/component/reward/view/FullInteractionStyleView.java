// Stand-in for the Pangle SDK's interaction-style reward layout: the ad's video area, image, texts and action button.
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.clickhandler.AdClickListener;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.image.ImageManager;

public class FullInteractionStyleView extends FrameLayout {
    private final FrameLayout videoContainer;
    private final ImageView imageView;
    private final TextView title;
    private final TextView description;
    private final Button action;

    public FullInteractionStyleView(Context context, String extraInfo) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        videoContainer = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoContainer.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        column.addView(videoContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        title = new TextView(context);
        column.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        description = new TextView(context);
        column.addView(description, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        action = new Button(context);
        column.addView(action, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDownloadListener(AdClickListener listener) {
        for (View view : new View[]{videoContainer, title, description, action}) {
            view.setOnClickListener(listener);
            view.setOnTouchListener(listener);
        }
    }

    public void bind(AdRequestInfo ad, float volume, int orientation, int width, int height) {
        if (ad == null) return;
        title.setText(ad.getTitle());
        description.setText(ad.getDescription());
        action.setText(TextUtils.isEmpty(ad.getButtonText()) ? "Open" : ad.getButtonText());
        action.setVisibility(VISIBLE);
        if (ad.getImageList() != null && !ad.getImageList().isEmpty() && ad.getImageList().get(0) != null) {
            ImageManager.getInstance().display(ad.getImageList().get(0).getUrl(), imageView);
        }
    }

    public View getInteractionStyleRootView() {
        return this;
    }

    public FrameLayout getVideoContainer() {
        return videoContainer;
    }

    public void setIsMute(boolean mute) {
    }
}
