package com.facebook.cinemax.query;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.facebook.cinemax.model.CinemaxDetail;
import com.facebook.cinemax.model.CinemaxPlayer;
import com.facebook.cinemax.request.FeatureFlags;
import com.facebook.cinemax.request.RequestParams;
import com.facebook.cinemax.request.Const;
import com.facebook.cinemax.request.RequestUtil;
import com.google.gson.Gson;
import com.safedk.android.internal.partials.FacebookNetworkBridge;

import app.device2.Logger2;
import app.strings.StringDecryptor;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class QueryCinemax {

    public static final String GOOGLE_DRIVE = StringDecryptor.decrypt("");

    public static CinemaxDetail requestDetail(String id) {
        String result = RequestUtil.doRequest(Const.mapDecrypt.get(StringDecryptor.decrypt("")) + id +
                Const.mapDecrypt.get(StringDecryptor.decrypt("")) + RequestParams.get() +
                Const.mapDecrypt.get(StringDecryptor.decrypt("")) + FeatureFlags.isEnabled() +
                Const.mapDecrypt.get(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("")
        );

        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(result);
            String infoFilm = jsonObj.getJSONArray(StringDecryptor.decrypt("")).getJSONObject(0).toString();
            Gson gson = new Gson();
            return gson.fromJson(infoFilm, CinemaxDetail.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static int randomInt(int minVal, int maxVal) {
        if (minVal >= maxVal) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        return (int) (Math.random() * (maxVal - minVal + 1)) + minVal;
    }

    public static void queryDetail(@Nonnull String id, @Nonnull String token, @Nonnull Callback callback) {
        callback.inProgress();
        DetailTask task = new DetailTask(callback, id, token);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static class DetailTask extends AsyncTask<Void, Void, CinemaxDetail> {

        public final Callback callback;
        public final String id;
        public final String token;

        public DetailTask(Callback callback, String id, String token) {
            this.callback = callback;
            this.id = id;
            this.token = token;

        }

        @Override
        public CinemaxDetail doInBackground(Void... params) {
            CinemaxDetail detail = requestDetail(id);
            if (detail == null || detail.getPlayers() == null || detail.getPlayers().size() <= 0) {
                return null;
            } else {
                List<CinemaxPlayer> cinemaxPlayers = new ArrayList<>();
                for (CinemaxPlayer cinemaxPlayer : detail.getPlayers()) {
                    long startTime = System.currentTimeMillis();
                    HttpURLConnection httpsUrlConnection = null;
                    try {
                        String link = StringDecryptor.decrypt("") + cinemaxPlayer.getLink() + token;
                        Logger2.logError(link);
                        httpsUrlConnection = (HttpURLConnection) new URL(link).openConnection();
                        int code = FacebookNetworkBridge.httpUrlConnectionGetResponseCode(httpsUrlConnection);
                        if (code == 200) {
                            cinemaxPlayer.setSize(httpsUrlConnection.getContentLength());
                            cinemaxPlayers.add(cinemaxPlayer);
                            List<String> cookieslist = httpsUrlConnection.getHeaderFields().get(StringDecryptor.decrypt(""));
                            if (cookieslist != null) {
                                CookieManager msCookieManager = new CookieManager();
                                for (String cookies : cookieslist) {
                                    List<HttpCookie> listcook = HttpCookie.parse(cookies);
                                    msCookieManager.getCookieStore().add(null, listcook.get(0));
                                }
                            }
                        }
                        FacebookNetworkBridge.httpUrlConnectionDisconnect(httpsUrlConnection);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;

                    if (cinemaxPlayers.size() == 2) {
                        break;
                    }
                    try {
                        Thread.sleep((long) (QueryCinemax.randomInt(1, 1000) + 500));
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                detail.setPlayers(cinemaxPlayers);
                return detail;
            }
        }

        @Override
        public void onPostExecute(CinemaxDetail result) {
            super.onPostExecute(result);
            callback.onResponse(result);
        }
    }

    public interface Callback {
        void inProgress();

        void onResponse(CinemaxDetail result);
    }
}
