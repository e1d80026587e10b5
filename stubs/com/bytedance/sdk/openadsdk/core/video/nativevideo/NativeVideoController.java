// Stand-in for the Pangle SDK's native video layout: render surface, loading spinner, progress bar and play button.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.api.renderview.SSRenderTextureView;
import com.bykv.vk.openvk.component.video.api.view.VideoControllerView;
import com.bykv.vk.openvk.component.video.api.view.VideoView;
import com.bykv.vk.openvk.component.video.api.view.VideoViewCallback;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public class NativeVideoController extends FrameLayout implements VideoView, VideoControllerView {
    private final VideoViewCallback callback;
    private final EnumSet<Feature> features;
    private final SSRenderTextureView renderView;
    private final ProgressBar loading;
    private final ProgressBar progressBar;
    private final ImageView playButton;
    private final View endCard;
    private NativeVideoListener listener;
    private boolean viewReady;
    private ViewGroup normalParent;
    private int normalIndex = -1;
    private ViewGroup.LayoutParams normalParams;

    public NativeVideoController(Context context, View root, boolean autoPlay, EnumSet<Feature> features,
                                 AdRequestInfo adModel, VideoViewCallback callback) {
        super(context);
        this.callback = callback;
        this.features = features == null ? EnumSet.noneOf(Feature.class) : features;
        if (root != null) {
            addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        renderView = new SSRenderTextureView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                viewReady = true;
                if (NativeVideoController.this.callback != null) {
                    NativeVideoController.this.callback.surfaceTextureAvailable(NativeVideoController.this, surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                viewReady = false;
                if (NativeVideoController.this.callback != null) {
                    NativeVideoController.this.callback.surfaceTextureDestroyed(NativeVideoController.this, surface);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        renderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onVideoAreaClick(NativeVideoController.this, v);
            }
        });
        endCard = new View(context);
        endCard.setVisibility(GONE);
        addView(endCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(this.features.contains(Feature.SHOW_PROGRESS) ? VISIBLE : GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setVisibility(GONE);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPlayPauseClick(NativeVideoController.this, v);
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (callback != null) {
            callback.onViewCreated(this, this);
        }
    }

    @Override
    public RenderView getRenderView() {
        return renderView;
    }

    public void setControllerListener(NativeVideoListener listener) {
        this.listener = listener;
    }

    public void setAudioEnabled(boolean enabled) {
    }

    public boolean isViewReady() {
        return viewReady || renderView.isAvailable();
    }

    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    public void showEndCard(AdRequestInfo adModel, WeakReference<Context> context, boolean show) {
        endCard.setVisibility(show ? VISIBLE : GONE);
        playButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void hideEndCard() {
        endCard.setVisibility(GONE);
    }

    public void setBufferPercent(int percent) {
        progressBar.setSecondaryProgress(percent);
    }

    public void setPlayPercent(int percent) {
        progressBar.setProgress(percent);
    }

    public void updateProgress(long position, long duration) {
        if (duration > 0) {
            progressBar.setProgress((int) (position * 100 / duration));
        }
    }

    public void resetProgress() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    public void setSeekPosition(long position) {
    }

    public void setCoverVisible(boolean visible, boolean animate) {
        endCard.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTopBarVisible(boolean visible) {
    }

    public void showControls(boolean showPlay, boolean showProgress, boolean animate) {
        playButton.setVisibility(showPlay ? VISIBLE : GONE);
        if (features.contains(Feature.SHOW_PROGRESS)) {
            progressBar.setVisibility(showProgress ? VISIBLE : GONE);
        }
    }

    public void hideControls() {
        playButton.setVisibility(GONE);
    }

    public void refreshControls() {
        invalidate();
    }

    public void updatePlayButton(boolean showPlay, boolean animate) {
        playButton.setImageResource(showPlay ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
        playButton.setVisibility(showPlay ? VISIBLE : GONE);
    }

    public void setVideoViewVisibility(int visibility) {
        renderView.setVisibility(visibility);
    }

    public void prepareForPlay() {
        hideEndCard();
        playButton.setVisibility(GONE);
        showLoading();
    }

    public boolean showTrafficTip(int state, VideoInfo info, boolean autoContinue) {
        // No traffic tip is shown; the caller's action is to keep playing.
        return true;
    }

    public void hideTrafficTip() {
    }

    public boolean checkState(int state) {
        return state == 1 || state == 2;
    }

    public void setVideoSize(int width, int height) {
    }

    public void attachToContainer(ViewGroup container) {
        if (container == null || getParent() == container) return;
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void enterFullscreen(ViewGroup container) {
        if (!(getParent() instanceof ViewGroup) || !(getRootView() instanceof ViewGroup)) return;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ((ViewGroup) normalParent.getRootView()).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void exitFullscreen(ViewGroup container) {
        if (normalParent == null) return;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
    }

    public void release() {
        hideLoading();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
