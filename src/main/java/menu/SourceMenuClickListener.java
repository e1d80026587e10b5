/*
 * Switches playback to the entry chosen from the source popup menu. It looks up the entry by item
 * id and stores its name as the resolution preference. It then builds a new media source for the
 * entry and re-prepares the current player at the same position, with subtitles merged in.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.device2.Logger2;
import app.player.quality.PlaybackCallback;
import app.player.PlayerPreferences;
import app.player.UrlMediaOption;
import app.source.MediaOption;
import app.source.MediaSourceFactory;
import app.subtitle.SubtitleMerger;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.gson.Gson;

import brameno.exoplayerview.ui.ExoVideoPlaybackControlView;
import brameno.exoplayerview.ui.ExoVideoView;

public final class SourceMenuClickListener
        implements PopupMenu.OnMenuItemClickListener {
    public final ExoVideoView.MenuHandler owner;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        // The cast requires the handler's media option to be a UrlMediaOption, and item ids must
        // be valid indexes into its options list.
        UrlMediaOption mediaOption = (UrlMediaOption) owner.mediaOption;
        MediaOption.MediaOptionEntry option = mediaOption.options.get(it.getItemId());
        CharSequence name = option.getDisplayName();
        MediaOption.MediaOptionEntry selected = null;
        // The search matches by equals; for an entry type that keeps Object.equals, such as
        // DownloadableMediaOption, it finds the very object fetched above.
        for (MediaOption.MediaOptionEntry o : ((UrlMediaOption) owner.mediaOption).options) {
            if (o.equals(option)) {
                selected = o;
                break;
            }
        }
        if (selected == null)
            return false;

        PlayerPreferences.getInstance(owner.videoView.getContext()).
                setResolution(owner.videoView.getContext(), name.toString());
        ExoVideoView view = owner.videoView;
        // Without a player, only the preference is changed.
        if (view.player != null) {
            PlaybackCallback callback = view.playbackCallback;
            if (callback != null) {
                Logger2.log(new Gson().toJson(selected));
            }
            // Switch to the selected source while keeping the playback position
            long currentPosition = view.player.getCurrentPosition();
            boolean playWhenReady = view.player.getPlayWhenReady();
            MediaSource source = new MediaSourceFactory(view.getContext().getApplicationContext(), selected.getDataSourceFactory())
                    .createMediaSource(selected.getUri(), null);
            // Playback resumes only if it was running before and the view allows playing.
            view.player.setPlayWhenReady(view.canPlay() && playWhenReady);
            view.player.prepare(SubtitleMerger.mergeSubtitles(view.getContext(), source, selected.getSubtitles()));
            // Seeking after prepare restores the old position within the new source.
            view.player.seekTo(currentPosition);
            ExoVideoPlaybackControlView controlView = view.controlView;
            if (controlView != null) {
                controlView.setSelectedOption(selected);
            }
        }
        return false;
    }

    public SourceMenuClickListener(ExoVideoView.MenuHandler owner) {
        this.owner = owner;
    }
}
