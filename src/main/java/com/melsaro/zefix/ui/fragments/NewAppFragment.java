/*
 * Shows the more-apps screen. The app bar title comes from a string resource, and setupUI only
 * calls Config.getInstance without filling any view.
 */
package com.melsaro.zefix.ui.fragments;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.FragmentNewAppBinding;
import com.melsaro.zefix.network.model.Config;

public class NewAppFragment extends BaseFragment<FragmentNewAppBinding> {
    public static NewAppFragment newInstance() {
        return new NewAppFragment();
    }

    @Override
    public void logScreenView() {

    }

    public void loadAds() {

    }

    @Override
    public void initToolbar() {
        // Sets the title on the app bar view's own binding rather than through a default toolbar.
        mBinding.appBar.getBinding().title.setText(R.string.menu_moreApps);
    }

    @Override
    public void setupUI(){
        Config.getInstance();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_new_app;
    }
}
