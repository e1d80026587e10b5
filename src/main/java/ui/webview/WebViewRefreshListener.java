/*
 * On each pull, passes the fragment's swipe layout and WebView, read from its binding at that
 * moment, to WebViewDialogFragment.reloadUrl together with the url fixed at construction.
 */
package ui.webview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import brameno.library.ui.fragments.WebViewDialogFragment;

/**
 * Pull to refresh of the in-app browser: loads the page again.
 */
public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebViewDialogFragment fragment;
    public final String url;

    public WebViewRefreshListener(WebViewDialogFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onRefresh() {
        WebViewDialogFragment.reloadUrl(fragment.mBinding.layoutWebView.swipeRefreshLayout,
                fragment.mBinding.layoutWebView.webView, url);
    }
}
