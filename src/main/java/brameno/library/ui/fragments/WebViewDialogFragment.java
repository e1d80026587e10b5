/*
 * Shows a web page in a full-screen dialog with a toolbar, a progress bar and pull-to-refresh.
 * show() puts a title and a URL into the arguments and displays the dialog using the title as its
 * tag. setupUI configures the WebView, attaches two clients, loads the URL and applies the given
 * title. The clients then keep the UI in step with the page: one hides the progress bar near
 * completion, and the other swaps in the page's own title when loading ends. Refresh is handled by
 * WebViewRefreshListener; reloadUrl is a helper that stops the spinner and loads a URL again.
 */
package brameno.library.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hd.movies.vidman.movcy.R;

import app.security.Decryptor;
import ui.webview.WebViewRefreshListener;
import brameno.library.base.BaseDialogFragment;
import brameno.library.databinding.FragmentWebviewBinding;

public class WebViewDialogFragment extends BaseDialogFragment<FragmentWebviewBinding> {
    /**
     * The spinner is cleared before loading starts, and loadUrl returns at once, so the spinner
     * does not stay up while the page loads.
     */
    public static void reloadUrl(SwipeRefreshLayout swipeRefreshLayout, WebView webView, String url) {
        swipeRefreshLayout.setRefreshing(false);
        webView.loadUrl(url);
    }

    public static void show(FragmentManager fragmentManager, String title, String url) {
        var dialog = new WebViewDialogFragment();
        var args = new Bundle();
        args.putString(Decryptor.decrypt(""), title);
        args.putString(Decryptor.decrypt(""), url);
        dialog.setArguments(args);
        dialog.show(fragmentManager, title);
    }

    @Override
    public void initToolbar() {
        setButtonBack(mBinding.layoutToolbar.btnBack);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both setters run before super.onCreate, so any creation logic in the base class already
        // sees them.
        setEnableFullscreen(true);
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void logScreenView() {

    }

    @Override
    public void setupUI() {
        // Scripts, DOM storage, database and app cache are enabled so pages that rely on
        // client-side storage can run in the dialog.
        mBinding.layoutWebView.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.layoutWebView.webView.getSettings().setDomStorageEnabled(true);
        mBinding.layoutWebView.webView.getSettings().setDatabaseEnabled(true);
        mBinding.layoutWebView.webView.getSettings().setAppCacheEnabled(true);
        // The clients are attached before loadUrl below, so the first load already reports its
        // progress and its finished title.
        mBinding.layoutWebView.webView.setWebChromeClient(new ProgressWebChromeClient());
        mBinding.layoutWebView.webView.setWebViewClient(new TitleWebViewClient());

        var title = getArguments().getString(Decryptor.decrypt(""));
        var url = getArguments().getString(Decryptor.decrypt(""));
        mBinding.layoutWebView.webView.loadUrl(url);

        // A null or empty title leaves the current title unchanged. TitleWebViewClient may still
        // replace it once the page finishes.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }


        // The listener is given the URL that was loaded at setup, together with this dialog.
        mBinding.layoutWebView.swipeRefreshLayout.setOnRefreshListener(new WebViewRefreshListener(this, url));
    }


    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress can still be reported after the dialog has been removed; returning early
            // avoids touching the views of a detached fragment.
            if (!isAdded())
                return;
            // Only progress above 90 hides the bar, so 95 hides it while 90 still shows it.
            if (newProgress > 90) {
                mBinding.layoutWebView.progressBar.setVisibility(View.GONE);
            } else {
                mBinding.layoutWebView.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public class TitleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each time a page finishes loading, its own title replaces the dialog title, unless
            // the page has no title.
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }
}
