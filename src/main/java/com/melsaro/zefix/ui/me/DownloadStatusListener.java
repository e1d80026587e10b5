/*
 * Relays download progress for one episode back to the detail screen. The percent value is not
 * used; each callback only triggers a refresh, and the route is chosen by the mode stored in
 * DownloadEpisodeCallback.
 */
package com.melsaro.zefix.ui.me;

import android.os.Message;

import com.melsaro.zefix.ui.me.views.My_Player;

import app.download.cache.DownloadCacheLookup;

public class DownloadStatusListener implements DownloadCacheLookup.ProgressCallback {
    public final DownloadEpisodeCallback callback;

    public DownloadStatusListener(DownloadEpisodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int percent) {
        // Mode 0 goes through the activity handler (message 100002) so the list row is refreshed
        // on the main thread; other modes, such as the 1 passed from the player's download button,
        // send message 2 with the episode index to the player's own handler.
        if (0 == callback.mode) {
            callback.activity.updateEpisodeView(callback.episodeIndex);
        } else {
            My_Player player = callback.activity.videoPlayer;
            Message message = new Message();
            message.what = 2;
            message.arg1 = callback.episodeIndex;
            player.handler.sendMessage(message);
        }
    }
}
