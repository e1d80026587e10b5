package app.ui.detail.handlers;

import com.melsaro.zefix.ui.fragments.SearchFragment;

import app.download.notify.AnalyticsTracker;

/** Logs the search event and shows the search keyboard while the fragment is attached */
public final class SearchKeyboardRunnable implements Runnable {
    public final SearchFragment fragment;

    public SearchKeyboardRunnable(SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SearchFragment searchFragment = this.fragment;
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyC, null);
        if (searchFragment.getContext() != null) {
            searchFragment.mBinding.recyclerView.getSearchBar().showKeyboard();
        }
    }
}
