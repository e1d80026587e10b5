/*
 * Generic RecyclerView adapter whose rows are created and filled by Zefix_BaseHolder, with each
 * row's view type taken from its item's BaseModel type. Holders receive a shared click listener
 * when created, and an item click listener, if set before binding, reports the bound position on
 * tap.
 */
package com.melsaro.zefix.ui.me.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.zefix.ui.me.holder.Zefix_BaseHolder;
import com.melsaro.zefix.ui.me.model.BaseModel;

import app.ui.tabs.callbacks.ItemClickListener;

import java.util.List;

public class RecyclerRelatedAdapter<T, V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<T> mDatas;
    private View.OnClickListener listener;
    private ItemClickListener mOnItemClickLister;

    public RecyclerRelatedAdapter(Context context, List<T> datas) {
        this.mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a BaseModel or this cast throws.
        BaseModel baseModel = (BaseModel) mDatas.get(position);
        return baseModel.getType();
    }

    /**
     * Passes the item to both updateView forms, the second also receiving the position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((Zefix_BaseHolder)holder).updateView(mDatas.get(position));
        ((Zefix_BaseHolder)holder).updateView(mDatas.get(position), position);
        // The item listener is attached only if set before this bind and reports the position
        // captured now.
        if (mOnItemClickLister != null){
            final int i = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLister.onItemClick(view, i);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // listener is whatever was set before this holder was created; later setOnClickListener
        // calls do not reach existing holders.
        return Zefix_BaseHolder.getHolder(viewGroup, i).setOnClickListener(listener);
    }
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
    public void setOnItemClickLister(ItemClickListener listener){
        this.mOnItemClickLister = listener;
    }

}
