/*
 * Shows a player's episode list in a RecyclerView, reading items, indices and a menu flag straight
 * from the player on each bind. A row click goes to the episode select listener normally, or to
 * the download listener when the menu flag is set, so the same rows serve both picking and
 * downloading.
 */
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
        return player.episodeItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, final int position) {
        EpisodePlayerHolderZefix episode = (EpisodePlayerHolderZefix) holder;
        boolean selected;
        // A row is highlighted only when playingSeasonIndex equals selectedSpeedIndex and this
        // position equals playingEpisodeIndex.
        selected = player.playingSeasonIndex == player.selectedSpeedIndex && position == player.playingEpisodeIndex;
        episode.updateView(player.episodeItems.get(position), selected);
        if (player.menuVisible) {
            episode.setShowDownload(true);
        } else {
            episode.setShowDownload(false);
        }
        // A new listener is set on each bind with that bind's position; the menu flag is read at
        // click time, so routing follows the current flag even if it changed after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!player.menuVisible) {
                    if (player.episodeSelectListener != null) {
                        player.episodeSelectListener.onSelected(position);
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
        // Every row uses the same holder type, so viewType is ignored.
        return EpisodePlayerHolderZefix.CreateHolder(parent.getContext(), parent);
    }
}
