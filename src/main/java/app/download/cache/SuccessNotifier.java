/*
 * Runnable that M3U8Fetcher posts for a plain media playlist; it hands the bean to onSuccess when
 * a callback is set.
 */
package app.download.cache;

import com.melsaro.zefix.zefix_download.bean.M3U8ListInfoBean;

public final class SuccessNotifier implements Runnable {

    public final M3U8Fetcher.PlaylistCallback listener;
    public final M3U8ListInfoBean bean;

    public SuccessNotifier(M3U8Fetcher.PlaylistCallback listener, M3U8ListInfoBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onSuccess(bean);
        }
    }
}
