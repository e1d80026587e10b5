package com.melsaro.zefix.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.zefix.databinding.ItemCytenixDownloadBinding;
import com.melsaro.zefix.eventbus.DownloadingEventBus;
import com.melsaro.zefix.network.model.Download;
import com.melsaro.zefix.ui.adapter.holder.CytenixDownloadHolder;
import com.melsaro.zefix.ui.fragments.DownloadFragment;

import java.util.ArrayList;
import java.util.List;

import com.facebook.ads.internal.DropPlayUtil;

/**
 * The downloads list: the movies in the download folder, updated as the download service reports progress.
 */
public class CytenixDownloadAdapter extends RecyclerView.Adapter<CytenixDownloadHolder> {
    private final DownloadFragment fragment;
    private final List<Download> items = new ArrayList<>();

    public CytenixDownloadAdapter(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    public void clear() {
        items.clear();
    }

    public void addItems(List<Download> downloads) {
        items.addAll(downloads);
    }

    /** Removes the download at the position, with its files. */
    public void deleteItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        Download download = items.remove(position);
        DropPlayUtil.deleteFiles(download.getFile());
        notifyItemRemoved(position);
    }

    /** The position of the download the event is about, -1 when it is not listed. */
    public int getPosition(DownloadingEventBus event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() != null && items.get(i).getId().equals(event.getId())) {
                return i;
            }
        }
        return -1;
    }

    /** Takes the event's state and progress into its download and redraws that row. */
    public void notifyItemChanged(DownloadingEventBus event) {
        int position = getPosition(event);
        if (position < 0) {
            return;
        }
        Download download = items.get(position);
        download.setStatus(event.getStatus());
        if (event.getTotal() >= 0) {
            download.setTotal(event.getTotal());
        }
        if (event.getProgress() >= 0) {
            download.setProgress(event.getProgress());
        }
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public CytenixDownloadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CytenixDownloadHolder(fragment, ItemCytenixDownloadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CytenixDownloadHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
