package com.melsaro.zefix.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.ItemTrailerBinding;
import com.melsaro.zefix.network.model.Trailer;
import com.melsaro.zefix.ui.adapter.holder.TrailerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The trailers of a title; a tap plays one.
 */
public class TrailerAdatper extends RecyclerView.Adapter<TrailerHolder> {
    private final BaseFragment fragment;
    private final List<Trailer> objects = new ArrayList<>();

    public TrailerAdatper(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void clear() {
        objects.clear();
    }

    public void setObjects(List<Trailer> trailers) {
        objects.clear();
        objects.addAll(trailers);
    }

    @NonNull
    @Override
    public TrailerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrailerHolder(fragment, ItemTrailerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrailerHolder holder, int position) {
        holder.bind(objects.get(position));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }
}
