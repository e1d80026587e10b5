package com.melsaro.zefix.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.ItemCytenixBigBinding;
import com.melsaro.zefix.databinding.ItemCytenixSmallBinding;
import com.melsaro.zefix.databinding.ItemCytenixVerticalBinding;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.adapter.holder.CytenixBigHolder;
import com.melsaro.zefix.ui.adapter.holder.CytenixSmallHolder;
import com.melsaro.zefix.ui.adapter.holder.CytenixVerticalHolder;

import java.util.ArrayList;
import java.util.List;

import brameno.library.base.BaseViewHolder;

/**
 * A row of titles, each shown through the item layout the row asks for (small, vertical or big card).
 */
public class CytenixAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final BaseFragment fragment;
    private final int layout;
    private final ArrayList<Cytenix> items;

    public CytenixAdapter(BaseFragment fragment, @LayoutRes int layout, ArrayList<Cytenix> items) {
        this.fragment = fragment;
        this.layout = layout;
        this.items = items;
    }

    public void clear() {
        items.clear();
    }

    public void addItems(List<Cytenix> cytenix) {
        items.addAll(cytenix);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        if (layout == R.layout.item_cytenix_small) {
            return new CytenixSmallHolder(fragment, (ItemCytenixSmallBinding) binding);
        } else if (layout == R.layout.item_cytenix_vertical) {
            return new CytenixVerticalHolder(fragment, (ItemCytenixVerticalBinding) binding);
        }
        return new CytenixBigHolder(fragment, (ItemCytenixBigBinding) binding);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
