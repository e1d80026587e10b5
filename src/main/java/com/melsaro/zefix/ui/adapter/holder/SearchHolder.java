package com.melsaro.zefix.ui.adapter.holder;

import android.content.Context;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.databinding.ItemCytenixSearchBinding;

import app.ui.cytenix.SearchClickListener;
import co.dalrevex.realmsearchview.RealmSearchViewHolder;

/**
 * Shows a title found by the local search; a tap opens its detail.
 */
public class SearchHolder extends RealmSearchViewHolder {
    public final BaseFragment fragment;
    public final Context mContext;
    public final ItemCytenixSearchBinding mBinding;

    public SearchHolder(BaseFragment fragment, ItemCytenixSearchBinding binding) {
        super(binding.getRoot());
        this.fragment = fragment;
        this.mContext = fragment.getContext();
        this.mBinding = binding;
    }

    public void bind(CytenixSearchRealm cytenixSearch) {
        mBinding.itemCytenix.bindCytenix(cytenixSearch.getCytenix(), R.dimen.cytenix_height_small);
        mBinding.getRoot().setOnClickListener(new SearchClickListener(this, cytenixSearch));
    }
}
