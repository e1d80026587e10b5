package com.melsaro.zefix.ui.adapter.holder;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.ItemCytenixVerticalBinding;
import com.melsaro.zefix.network.model.Cytenix;

import app.ui.cytenix.CytenixVerticalClickListener;
import brameno.library.base.BaseViewHolder;

/**
 * Shows a title in a vertical list; a tap opens its detail.
 */
public class CytenixVerticalHolder extends BaseViewHolder<BaseFragment, ItemCytenixVerticalBinding, Cytenix> {

    public CytenixVerticalHolder(BaseFragment fragment, ItemCytenixVerticalBinding binding) {
        super(fragment, binding);
    }

    @Override
    public void bind(Cytenix cytenix) {
        super.bind(cytenix);
        mBinding.itemCytenix.bindCytenix(cytenix, R.dimen.cytenix_height_small);
        mBinding.getRoot().setOnClickListener(new CytenixVerticalClickListener(this, cytenix));
    }
}
