/*
 * Handles a tap on watch. If there are file players, it builds a video item from them. Otherwise,
 * if there are web players and the fragment allows playback, it opens a single web player
 * directly, or opens a picker dialog when there are several. If neither applies, nothing happens.
 */
package app.ui.dialog;

import android.view.View;

import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.ads.model.WebPlayer;

import java.util.List;
import java.util.Objects;

import app.log2.AppUtils;

public final class PlayClickListener implements View.OnClickListener {
	public final SelectPlayerDialog dialog;

	public final ContentPlayer contentPlayer;

	public PlayClickListener(SelectPlayerDialog dialog, ContentPlayer contentPlayer) {
		this.dialog = dialog;
		this.contentPlayer = contentPlayer;
	}

	@Override
	public final void onClick(View view) {
    Objects.requireNonNull(dialog);
    List<FilePlayer> players = contentPlayer.getPlayers();
    List<WebPlayer> webPlayers = contentPlayer.getWebPlayers();
    if (players != null && players.size() > 0) {
      AppUtils.createVideoItem(contentPlayer, dialog.cytenix);
    } else if (webPlayers != null && webPlayers.size() > 0 && AppUtils.isPlaybackAllowed(dialog.fragment)) {
      if (webPlayers.size() == 1) {
        AppUtils.openWebPlayer(dialog.fragment, dialog.cytenix, webPlayers.get(0));
      } else {
        // The new dialog gets the fragment's activity and a select listener tied to this
        // select-player dialog.
        new WebViewPlayerDialog(dialog.fragment.getBaseActivity(), webPlayers, new WebPlayerSelectListener(dialog)).dialog.show();
      }
    }
	}
}
