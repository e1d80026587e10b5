/*
 * Gives the trailer view a listener bound to the detail fragment; the public field keeps that
 * fragment reachable from the listener.
 */
package app.ui.detail.handlers;

import com.melsaro.zefix.ui.fragments.DetailFragment;
import com.melsaro.zefix.ui.views.TrailerView;

/**
 * The detail screen's trailer listener: ties the trailer and TMDB summary requests to the fragment
 * that shows the movie.
 */
public class TrailerListener implements TrailerView.TrailerListener {
    public final DetailFragment detailFragment;

    public TrailerListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }
}
