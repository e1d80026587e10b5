/*
 * Adapts an episode lookup result to a UrlCallback by passing on the mflx_vid value, or the cflink
 * value when mflx_vid is empty.
 */
package app.download.cache;

import android.text.TextUtils;

import com.melsaro.zefix.ui.me.model.My_EpisodeModel;

import app.device.ResultListener;

public class EpisodeCallback implements ResultListener {

    public final DownloadCacheLookup.UrlCallback listener;

    public EpisodeCallback(DownloadCacheLookup.UrlCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        My_EpisodeModel epResult = (My_EpisodeModel) response;
        String epVideoId;
        if (epResult.getMflx_vid().length() > 0) {
            epVideoId = epResult.getMflx_vid();
        } else if (epResult.getCflink().length() > 0) {
            epVideoId = epResult.getCflink();
        } else {
            epVideoId = "";
        }
        // When both values are empty, nothing is called and the caller gets no reply. Errors are
        // ignored as well.
        if (TextUtils.isEmpty(epVideoId)) {
            return;
        }
        if (listener != null) {
            listener.onUrl(epVideoId);
        }
    }

    @Override
    public void onError(int status) {
    }
}
