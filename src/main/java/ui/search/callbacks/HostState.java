/*
 * Compares the bar's text at run time with the text captured when the search was posted. When they
 * match, the list already shows that filter and only the footer is restored.
 */
package ui.search.callbacks;

import co.dalrevex.realmsearchview.RealmSearchView;

/**
 * Runs once typing has paused in a delayed-search RealmSearchView: filters again when the text has
 * changed since the search was posted, brings the list footer back and lets the next search be posted.
 */
public final class HostState implements Runnable {
    public final RealmSearchView view;
    public final String text;

    public HostState(RealmSearchView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        // Cleared before filtering, so the view has no pending search from here on.
        view.searchHandler = null;
        String current = view.getSearchBarText();
        if (!current.equals(text)) {
            view.adapter.filter(current);
        }
        view.adapter.addFooter();
    }
}
