/*
 * Downloads a playlist with a shared OkHttp client, classifies the body and reports the outcome
 * through a PlaylistCallback. Each outcome is wrapped in a small Runnable posted to the
 * main-looper handler, so callbacks run on the main thread rather than OkHttp's thread. A variant
 * playlist becomes a map of M3U8ListInfoBean keyed by resolution, which is passed to
 * ResolutionSelector. A plain media playlist yields one bean holding the requested url. Other
 * bodies, and network or HTTP failures, end in onError.
 */
package app.download.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melsaro.zefix.zefix_download.bean.M3U8ListInfoBean;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.strings.StringDecryptor;

public class M3U8Fetcher {
    public static OkHttpClient httpClient = new OkHttpClient.Builder().build();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The flag is set before enqueue and cleared in both OkHttp callbacks. While it is true, a
     * dropped call's callback hears nothing at all.
     */
    public static boolean fetching = false;

    public interface PlaylistCallback {
        void onSuccess(M3U8ListInfoBean bean);

        void onError();
    }

    // Only one request is handled at a time; calls made meanwhile are ignored.
    public static void fetch(final String url, final PlaylistCallback callback) {
        if (fetching) {
            return;
        }
        // OkHttp rejects a malformed url here with an exception, before the flag is set.
        Request request = new Request.Builder().url(url).get().build();
        fetching = true;
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The flag is cleared after posting, still on OkHttp's thread.
                mainHandler.post(new FailureNotifier(callback));
                fetching = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The flag is cleared before parsing, so the work below does not hold back the
                // next fetch.
                fetching = false;
                HashMap<String, M3U8ListInfoBean> beanMap = new HashMap<>();
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if (TextUtils.isEmpty(body)) {
                        mainHandler.post(new EmptyResponseNotifier(callback));
                        return;
                    } else if (body.contains(StringDecryptor.decrypt(""))
                            && body.contains(StringDecryptor.decrypt(""))
                            && body.contains(StringDecryptor.decrypt(""))
                            && body.contains(StringDecryptor.decrypt(""))) {
                        // Variant playlist: collect one entry per resolution.
                        String[] lines = body.split(StringDecryptor.decrypt(""));
                        if (lines != null && lines.length > 0) {
                            // A line holding all three markers counts as one variant. Its url runs
                            // from a marker's first occurrence to the end of the line, and the
                            // text before another marker is its attribute info.
                            for (String line : lines) {
                                if (line.contains(StringDecryptor.decrypt(""))
                                        && line.contains(StringDecryptor.decrypt(""))
                                        && line.contains(StringDecryptor.decrypt(""))) {
                                    M3U8ListInfoBean itemBean = new M3U8ListInfoBean();
                                    itemBean.url = line.substring(line.indexOf(StringDecryptor.decrypt("")));
                                    String infoLine = line.substring(0, line.indexOf(StringDecryptor.decrypt("")));
                                    if (!TextUtils.isEmpty(infoLine)) {
                                        infoLine = infoLine.trim();
                                    }
                                    // The info splits into attribute parts. A part passing the
                                    // first test gives the bandwidth and one passing the second
                                    // gives the resolution; each split must give exactly two
                                    // pieces, and the second piece is taken as the value.
                                    String[] parts = infoLine.split(StringDecryptor.decrypt(""));
                                    for (String part : parts) {
                                        if (part.contains(StringDecryptor.decrypt(""))) {
                                            String[] partInfo = part.split(StringDecryptor.decrypt(""));
                                            if (partInfo != null && partInfo.length == 2) {
                                                itemBean.bandwidth = partInfo[1];
                                            }
                                        }
                                        if (part.contains(StringDecryptor.decrypt(""))) {
                                            String[] partInfo = part.split(StringDecryptor.decrypt(""));
                                            if (partInfo != null && partInfo.length == 2) {
                                                itemBean.resolution = partInfo[1];
                                                // If the resolution value itself splits into exactly
                                                // two pieces, its second piece replaces it.
                                                if (itemBean.resolution.contains(StringDecryptor.decrypt(""))) {
                                                    String[] resParts = itemBean.resolution.split(StringDecryptor.decrypt(""));
                                                    if (resParts != null && resParts.length == 2) {
                                                        itemBean.resolution = resParts[1];
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Because the key is the resolution, a later variant with the
                                    // same resolution overwrites an earlier one. Variants with no
                                    // resolution share the null key.
                                    beanMap.put(itemBean.resolution, itemBean);
                                }
                            }
                            // This is posted even when no line matched; ResolutionSelector then
                            // gets an empty map and reports onError.
                            mainHandler.post(new ResolutionSelector(beanMap, callback));
                        } else {
                            // This is reached only when splitting the body gives no lines.
                            mainHandler.post(new NoPlaylistNotifier(callback));
                        }
                    } else if (body.contains(StringDecryptor.decrypt("")) && body.contains(StringDecryptor.decrypt(""))) {
                        // Plain media playlist: the requested url itself is used.
                        M3U8ListInfoBean bean = new M3U8ListInfoBean();
                        bean.url = url;
                        mainHandler.post(new SuccessNotifier(callback, bean));
                    } else {
                        // A successful body that matches neither playlist shape is reported
                        // through UnknownResponseNotifier.
                        mainHandler.post(new UnknownResponseNotifier(callback));
                    }
                } else {
                    // Non-success HTTP codes are reported through the same notifier as network
                    // failures.
                    mainHandler.post(new FailureNotifier(callback));
                }
            }
        });
    }
}
