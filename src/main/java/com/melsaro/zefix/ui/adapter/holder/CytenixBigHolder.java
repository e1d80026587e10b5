package com.melsaro.zefix.ui.adapter.holder;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.ItemCytenixBigBinding;
import com.melsaro.zefix.network.model.Cytenix;

import app.ui.cytenix.CytenixBigClickListener;
import brameno.library.base.BaseViewHolder;

/**
 * Shows a big title card; a tap opens its detail.
 */
public class CytenixBigHolder extends BaseViewHolder<BaseFragment, ItemCytenixBigBinding, Cytenix> {

    public CytenixBigHolder(BaseFragment fragment, ItemCytenixBigBinding binding) {
        super(fragment, binding);
    }

    @Override
    public void bind(Cytenix cytenix) {
        super.bind(cytenix);
        mBinding.itemCytenix.bindCytenix(cytenix, R.dimen.cytenix_height_big);
        mBinding.getRoot().setOnClickListener(new CytenixBigClickListener(this, cytenix));
    }
}
