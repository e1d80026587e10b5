package app.player.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.zefix.ui.me.views.EpisodePlayerHolderZefix;
import com.melsaro.zefix.ui.me.views.My_Player;

import org.jetbrains.annotations.NotNull;

public class PlayerEpisodeAdapter extends RecyclerView.Adapter {
    public final My_Player player;

    public PlayerEpisodeAdapter(My_Player player) {
        this.player = player;
    }

    @Override
    public int getItemCount() {
        return player.episodeModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, final int position) {
        EpisodePlayerHolderZefix episode = (EpisodePlayerHolderZefix) holder;
        boolean selected;
        selected = player.reserved1 == player.selectedSpeedIndex && position == player.reserved2;
        episode.updateView(player.episodeModels.get(position), selected);
        if (player.menuVisible) {
            episode.setShowDownload(true);
        } else {
            episode.setShowDownload(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!player.menuVisible) {
                    if (player.unusedListener2 != null) {
                        player.unusedListener2.onSelected(position);
                    }
                } else {
                    if (player.downloadListener != null) {
                        player.downloadListener.onSelected(position);
                    }
                }
            }
        });


    }


    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return EpisodePlayerHolderZefix.CreateHolder(parent.getContext(), parent);
    }
}
