package app.detail.clicks;

import android.view.View;

import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.fragments.DetailFragment;
import com.melsaro.zefix.ui.fragments.MoreActionsFragment;
import com.melsaro.zefix.ui.views.CytenixDetailActionButtonsView;

public final class MoreActionsClickListener implements View.OnClickListener {
    public final Cytenix cytenix;
    public final DetailFragment fragment;

    @Override
    public final void onClick(View view) {
        Cytenix cytenix = this.cytenix;
        final DetailFragment fragment = this.fragment;
        int i = CytenixDetailActionButtonsView.DEFAULT_STATE;
        MoreActionsFragment.newInstance(cytenix.getId()).show(fragment.getChildFragmentManager(), MoreActionsFragment.class.getSimpleName());
    }

    public MoreActionsClickListener(Cytenix cytenix, DetailFragment detailFragment) {
        this.cytenix = cytenix;
        this.fragment = detailFragment;
    }
}
