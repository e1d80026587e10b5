/*
 * Shows a MoreActionsFragment for one item, built from its id alone, through the detail fragment's
 * child fragment manager, with the fragment class's simple name as its tag.
 */
package app.detail.clicks;

import android.view.View;

import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.fragments.DetailFragment;
import com.melsaro.zefix.ui.fragments.MoreActionsFragment;

public final class MoreActionsClickListener implements View.OnClickListener {
    public final Cytenix cytenix;
    public final DetailFragment fragment;

    @Override
    public final void onClick(View view) {
        // The child manager ties the shown fragment to the detail fragment's lifecycle.
        MoreActionsFragment.newInstance(cytenix.getId()).show(fragment.getChildFragmentManager(), MoreActionsFragment.class.getSimpleName());
    }

    public MoreActionsClickListener(Cytenix cytenix, DetailFragment detailFragment) {
        this.cytenix = cytenix;
        this.fragment = detailFragment;
    }
}
