// Stand-in for the Pangle SDK's backup (fallback) ad view: the ad's texts, click binding and the dislike corner.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.request.AdInfoBuilder;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;

public abstract class BackupView extends FrameLayout {
    public Context context;
    public AdRequestInfo materialMeta;
    public String tag;
    /** Render parameters given by the express view; none are used by the backup layouts. */
    public Object renderParams;
    public int viewWidth;
    public int viewHeight;

    public BackupView(Context context) {
        super(context);
        this.context = context;
    }

    public void applyRenderParams(Object params) {
        this.renderParams = params;
    }

    public String getTitle() {
        if (materialMeta == null) return "";
        if (!TextUtils.isEmpty(materialMeta.getTitle())) return materialMeta.getTitle();
        return materialMeta.getAppName() == null ? "" : materialMeta.getAppName();
    }

    public String getDescription() {
        if (materialMeta == null) return "";
        if (!TextUtils.isEmpty(materialMeta.getDescription())) return materialMeta.getDescription();
        return materialMeta.getTitle() == null ? "" : materialMeta.getTitle();
    }

    /** A click on the view goes to handleClick: type 2 for the creative (button) handler, 1 otherwise. */
    public void bindClickListener(View view, final boolean creative) {
        if (view == null) return;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v, creative ? 2 : 1, new AdInfoBuilder.Builder().clickType(creative ? 2 : 1).build());
            }
        });
    }

    /** The media area is clickable like the ad. */
    public void bindMediaLayout(FrameLayout layout) {
        bindClickListener(layout, false);
    }

    /** The video area of a video ad (a placeholder the native video fills), none otherwise. */
    public View getVideoView() {
        if (materialMeta == null || materialMeta.getVideoInfo() == null) return null;
        return new NativeVideoTsView(context);
    }

    /** The corner opens the dislike dialog of the express view that holds this view. */
    public void handleCornerClick() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof NativeExpressView)) parent = parent.getParent();
        if (parent != null) ((NativeExpressView) parent).showDislike();
    }

    public abstract void handleClick(View view, int type, AdInfoBuilder info);
}
