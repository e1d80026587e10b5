/*
 * Binds one Trailer into a list row. It loads the trailer's image into the row at the small
 * cytenix width, and it makes both the whole row and its play button open a TrailerFragment dialog
 * for that trailer through the owning fragment's fragment manager.
 */
package com.melsaro.zefix.ui.adapter.holder;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.ItemTrailerBinding;
import com.melsaro.zefix.network.model.Trailer;
import com.melsaro.zefix.ui.fragments.TrailerFragment;

import app.log2.AppUtils;

import brameno.library.base.BaseViewHolder;

public class TrailerHolder extends BaseViewHolder<BaseFragment, ItemTrailerBinding, Trailer> {

    public TrailerHolder(BaseFragment fragment, ItemTrailerBinding binding) {
        super(fragment, binding);
    }

    @Override
    public void bind(Trailer trailer) {
        super.bind(trailer);

        AppUtils.loadImageIntoView(mBinding.image, trailer.getImage(), R.dimen.cytenix_width_small);

        // Both listeners capture the trailer passed to this bind, so each rebind replaces them for
        // the new item. Both show the dialog under the same tag, the simple class name.
        mBinding.getRoot().setOnClickListener(v -> TrailerFragment.newInstance(trailer)
                .show(fragment.getFragmentManager(), TrailerFragment.class.getSimpleName()));

        mBinding.play.setOnClickListener(v -> TrailerFragment.newInstance(trailer)
                .show(fragment.getFragmentManager(), TrailerFragment.class.getSimpleName()));
    }
}
