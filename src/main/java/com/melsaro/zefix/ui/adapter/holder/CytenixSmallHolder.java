package com.melsaro.zefix.ui.adapter.holder;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.ItemCytenixSmallBinding;
import com.melsaro.zefix.network.model.Cytenix;

import app.ui.cytenix.CytenixSmallClickListener;
import brameno.library.base.BaseViewHolder;

/**
 * Shows a small title card; a tap opens its detail.
 */
public class CytenixSmallHolder extends BaseViewHolder<BaseFragment, ItemCytenixSmallBinding, Cytenix> {

    public CytenixSmallHolder(BaseFragment fragment, ItemCytenixSmallBinding binding) {
        super(fragment, binding);
    }

    @Override
    public void bind(Cytenix cytenix) {
        super.bind(cytenix);
        mBinding.itemCytenix.bindCytenix(cytenix, R.dimen.cytenix_height_small);
        mBinding.getRoot().setOnClickListener(new CytenixSmallClickListener(this, cytenix));
    }
}
