/*
 * onShowCustomView stores the video view and its callback, hides the page layout and adds the view
 * to videoLayout; onHideCustomView reverses each step and tells the callback. isFullscreen guards
 * both methods, and an optional listener hears each change.
 */
package ui.fullscreen;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that shows a page's HTML5 video full screen: the custom view goes into videoLayout
 * while nonVideoLayout (which holds the WebView) is hidden, and comes back on hide.
 */
public class FullscreenVideoChromeClient extends WebChromeClient {

    public interface FullscreenListener {
        void onFullscreenChanged(boolean full);
    }

    public final View nonVideoLayout;
    public final ViewGroup videoLayout;
    public final View loadingView;
    public final WebView webView;
    public boolean isFullscreen = false;
    public FullscreenListener listener = null;
    private View customView = null;
    private CustomViewCallback customViewCallback = null;

    public FullscreenVideoChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, WebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (isFullscreen) {
            // A second request while one video is shown is ended at once through its own callback,
            // so the stored view stays the first one.
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        isFullscreen = true;
        // INVISIBLE rather than GONE, so the page layout keeps its space in the parent.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!isFullscreen) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        // The view leaves videoLayout before the callback runs.
        videoLayout.removeView(customView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        // Cleared last, so a later show starts with nothing stored and the old view is released.
        isFullscreen = false;
        customView = null;
        customViewCallback = null;
        if (listener != null) {
            listener.onFullscreenChanged(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Without a loading view the base class default is returned; otherwise the given view is
        // made visible each time it is requested.
        if (loadingView == null) {
            return super.getVideoLoadingProgressView();
        }
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }
}
