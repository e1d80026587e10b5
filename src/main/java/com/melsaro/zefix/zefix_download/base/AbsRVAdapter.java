/*
 * Base adapter for lists. Subclasses give the layout and holder for each view type and two ways to
 * bind an item. The base class inflates the views and routes each bind to the full or the payload
 * version. The data list is kept by reference, so changes to it show after a notify.
 */
package com.melsaro.zefix.zefix_download.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器基类: subclasses give the layout and holder of each view type and bind an item, or only its changed payload.
 */
public abstract class AbsRVAdapter<T, VH extends AbsHolder> extends RecyclerView.Adapter<VH> {
    /**
     * May be null, which the item count treats as an empty list.
     */
    public List<T> mData;
    public Context mContext;

    public AbsRVAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract VH getViewHolder(View convertView, int viewType);

    public abstract int setLayoutId(int viewType);

    public abstract void bindData(VH holder, int position, T item);

    /**
     * Called only when payloads is not empty, to update just what changed.
     */
    public abstract void bindData(VH holder, int position, T item, List<Object> payloads);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(setLayoutId(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind, which is also what the one-argument bind does.
        if (payloads.isEmpty()) {
            bindData(holder, position, mData.get(position));
        } else {
            bindData(holder, position, mData.get(position), payloads);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items instead of failing.
        return mData == null ? 0 : mData.size();
    }
}
