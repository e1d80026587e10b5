/*
 * Adapts a multi-result detail response to a UrlCallback. It reads the first element as
 * My_DetailModel and chooses its mflx_vid value, or cflink when that is empty. The choice is
 * delivered to onUrl on the main thread through DownloadCacheLookup.mainHandler.
 */
package app.download.cache;

import android.text.TextUtils;

import com.melsaro.zefix.ui.me.model.My_DetailModel;

import app.device.MultiResultListener;

public class VideoDetailCallback implements MultiResultListener {

    public final DownloadCacheLookup.UrlCallback listener;

    public VideoDetailCallback(DownloadCacheLookup.UrlCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResults(Object[] data) {
        // At least two results are required although only the first is read, so a single result is
        // ignored.
        if (data.length > 1) {
            My_DetailModel result = (My_DetailModel) data[0];
            String videoId = result.getMflx_vid();
            if (result.getMflx_vid().length() > 0) {
                videoId = result.getMflx_vid();
            } else if (result.getCflink().length() > 0) {
                videoId = result.getCflink();
            }
            // When both ids are empty nothing is posted and the listener is never called.
            if (!TextUtils.isEmpty(videoId)) {
                final String vid = videoId;
                DownloadCacheLookup.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUrl(vid);
                    }
                });
            }
        }
    }

    /**
     * Single-result and error callbacks do nothing, so those responses produce no url.
     */
    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onError(int status) {
    }
}
