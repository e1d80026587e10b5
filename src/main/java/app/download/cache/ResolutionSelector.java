/*
 * Runs on the main thread after M3U8Fetcher has parsed a variant playlist. It picks one entry from
 * the resolution-keyed map and passes it to onSuccess, or calls onError when there is nothing to
 * pick.
 */
package app.download.cache;

import com.melsaro.zefix.zefix_download.bean.M3U8ListInfoBean;

import java.util.HashMap;
import java.util.Iterator;

import app.strings.StringDecryptor;

public final class ResolutionSelector implements Runnable {

    public final HashMap beanMap;
    public final M3U8Fetcher.PlaylistCallback listener;

    public ResolutionSelector(HashMap beanMap, M3U8Fetcher.PlaylistCallback listener) {
        this.beanMap = beanMap;
        this.listener = listener;
    }

    @Override
    public final void run() {
        HashMap map = beanMap;
        M3U8Fetcher.PlaylistCallback callback = listener;
        // An empty map means no variant line matched, and it goes straight to onError.
        if (map.isEmpty()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // Try the preferred resolution keys in order, then fall back to any entry.
        M3U8ListInfoBean bean;
        if ((bean = (M3U8ListInfoBean) map.get(StringDecryptor.decrypt(""))) == null) {
            bean = (M3U8ListInfoBean) map.get(StringDecryptor.decrypt(""));
        }
        // Each later preferred key is tried only if every earlier one found nothing.
        if (bean == null) {
            bean = (M3U8ListInfoBean) map.get(StringDecryptor.decrypt(""));
        }
        if (bean == null) {
            // The fallback takes the first key in HashMap iteration order, which is unspecified,
            // so without a preferred key the chosen variant cannot be predicted.
            Iterator<String> iterator = map.keySet().iterator();
            if (iterator.hasNext()) {
                bean = (M3U8ListInfoBean) map.get(iterator.next());
            }
        }
        if (bean != null) {
            if (callback != null) {
                callback.onSuccess(bean);
            }
        } else if (callback != null) {
            callback.onError();
        }
    }
}
