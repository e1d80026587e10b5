package com.melsaro.zefix.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.model.WebPlayer;
import com.melsaro.zefix.databinding.ItemWebviewPlayerBinding;
import com.melsaro.zefix.ui.adapter.holder.WebViewPlayerHolder;

import java.util.List;

import app.ui.dialog.WebViewPlayerDialog;

/**
 * The web players the player-choice dialog offers, one button each.
 */
public class WebViewPlayerAdapter extends RecyclerView.Adapter<WebViewPlayerHolder> {
    public final FragmentActivity activity;
    public final List<WebPlayer> webPlayers;
    public final WebViewPlayerDialog.WebPlayerSelectCallback callback;

    public WebViewPlayerAdapter(FragmentActivity activity, List<WebPlayer> webPlayers,
                                WebViewPlayerDialog.WebPlayerSelectCallback callback) {
        this.activity = activity;
        this.webPlayers = webPlayers;
        this.callback = callback;
    }

    @NonNull
    @Override
    public WebViewPlayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WebViewPlayerHolder(activity,
                ItemWebviewPlayerBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WebViewPlayerHolder holder, int position) {
        holder.bind(webPlayers.get(position), callback);
    }

    @Override
    public int getItemCount() {
        return webPlayers.size();
    }
}
