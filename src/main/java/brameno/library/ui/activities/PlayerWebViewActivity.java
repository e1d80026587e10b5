/*
 * Full-screen activity that shows web content in a WebView, reading a start URL and an optional
 * script from its launch intent. FullscreenVideoChromeClient is given the normal and video
 * layouts, a progress view and the WebView. Its listener sets or clears the window's fullscreen
 * and keep-screen-on flags to match. Every page load stays inside the WebView, and after each one
 * the script text, when enabled and non-empty, is passed to loadUrl. onDestroy releases the
 * WebView and posts a Placeholder event on the default EventBus.
 */
package brameno.library.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

import com.hd.movies.vidman.movcy.R;

import brameno.library.databinding.ActivityPlayerWebviewBinding;
import brameno.library.network.model.ScriptWebView;

import app.security.Decryptor;
import model.wrapper.Placeholder;
import ui.fullscreen.FullscreenVideoChromeClient;
import app.device2.Logger2;

import org.greenrobot.eventbus.EventBus;

public class PlayerWebViewActivity extends Activity {

    public static final int INITIAL_STATE = 0;

    public FullscreenVideoChromeClient chromeClient = null;
    public ActivityPlayerWebviewBinding binding = null;

    @Override
    public void onBackPressed() {
        boolean handled = false;
        if (chromeClient.isFullscreen) {
            chromeClient.onHideCustomView();
            handled = true;
        }

        if (handled) {}
        else if (binding.webView.canGoBack()) binding.webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = ContextCompat.getColor(
                PlayerWebViewActivity.this,
                R.color.black);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // An alpha of 112 out of 255 makes the black status bar about 44% opaque.
        getWindow().setStatusBarColor(ColorUtils.setAlphaComponent(color, 112));
        // requestWindowFeature has to be called before content is set, so it comes ahead of the
        // data-binding setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        binding = DataBindingUtil.setContentView(this,
                com.hd.movies.vidman.movcy.R.layout.activity_player_webview);
        // The start URL is read from an intent extra whose key Decryptor supplies.
        String url = getIntent().getStringExtra(Decryptor.decrypt(""));
        chromeClient = new FullscreenVideoChromeClient(
                binding.nonVideoLayout,
                binding.videoLayout,
                getLayoutInflater().inflate(com.hd.movies.vidman.movcy.R.layout.dialog_progress, null),
                binding.webView) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        };
        chromeClient.listener = new FullscreenVideoChromeClient.FullscreenListener() {
            @Override
            public void onFullscreenChanged(boolean full) {
                // Entering fullscreen ORs both flags into the window attributes. Leaving clears
                // them with AND NOT and restores visible system UI, so the screen may sleep again
                // outside video.
                if (full) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        };
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger2.logError(url);
                // The script comes from a separate serializable extra and is read again on every
                // finished page, so it runs after each navigation and not only the first.
                ScriptWebView script = (ScriptWebView) getIntent().getSerializableExtra(Decryptor.decrypt(""));
                if (script != null && script.isEnabled() && !TextUtils.isEmpty(script.getScript()))
                    view.loadUrl(script.getScript());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                webView.loadUrl(url);
                return true;
            }
        });

        binding.webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView so it stops loading and frees its resources, then posts a
        // Placeholder event for EventBus subscribers.
        binding.webView.destroy();
        EventBus.getDefault().post(new Placeholder());
    }
}
