/*
 * Handles the reply to the asynchronous update-check request that UpdateChecker.checkUpdate
 * enqueues. A failed request posts a RetryCheckRunnable, which starts the same check again after
 * 1.5 s, so with no network the attempts keep repeating until one gets a response. A response is
 * parsed as JSON into a CheckBean. Its fields are copied into the singleton's shared checkBean,
 * with provider entries Base64-decoded. The merged bean is then saved as JSON in the default
 * shared preferences, and the first-run flag is cleared.
 */
package app.config2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.IOException;

import brameno.library.base.CheckBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CheckCallback implements Callback {
    public final UpdateChecker updateChecker;
    public final Context context;
    public CheckCallback(UpdateChecker updateChecker, Context context) {
        super();
        this.updateChecker = updateChecker;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper takes the retry off OkHttp's worker thread; the delay is in
        // milliseconds.
        handler.postDelayed(new RetryCheckRunnable(this), 1500);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is read into memory first, and a read failure here throws out of the
        // method before the try block can catch it.
        String body = response.body().string();
        try {
            Gson gson = new Gson();
            CheckBean bean = gson.fromJson(body, CheckBean.class);
            // Gson yields null for an empty body; in that case nothing is stored and the first-run
            // flag stays set.
            if (bean == null) return;
            // Fields are copied one by one into the existing shared bean rather than replacing it,
            // so holders of checkBean see the new values; if a later step throws, fields copied
            // before it keep their new values.
            updateChecker.checkBean.vercode = bean.vercode;
            updateChecker.checkBean.strong = bean.strong;
            updateChecker.checkBean.useApi = bean.useApi;
            updateChecker.checkBean.level = bean.level;
            updateChecker.checkBean.content = bean.content;
            updateChecker.checkBean.isForce = bean.isForce;
            updateChecker.checkBean.app = bean.app;
            updateChecker.checkBean.uvcode = bean.uvcode;
            updateChecker.checkBean.provider = bean.provider;
            if (updateChecker.checkBean.provider != null)
                for (int i = 0; i < updateChecker.checkBean.provider.size(); i++) {
                    // Each entry is replaced in place by its Base64-decoded text, using default
                    // flags and the platform charset; a malformed entry throws and ends the update
                    // at this point.
                    updateChecker.checkBean.provider.set(i, new String(Base64.decode(updateChecker.checkBean.provider.get(i),0)));
                }
            updateChecker.checkBean.yokupkg = bean.yokupkg;
            updateChecker.checkBean.yokuver = bean.yokuver;
            updateChecker.checkBean.yokucode = bean.yokucode;
            updateChecker.checkBean.recApp = bean.recApp;
            Gson gsonChk = new Gson();
            String chk = gsonChk.toJson(updateChecker.checkBean);
            // The serialized bean already holds the decoded provider entries, not the raw text
            // from the reply.
            PreferenceManager.getDefaultSharedPreferences(updateChecker.appContext).edit().putString(UpdateChecker.keyCheckBean, chk).apply();
            // The flag is written only while it is still true, so only the first successful parse
            // changes it.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(UpdateChecker.keyFirstRun, true))
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(UpdateChecker.keyFirstRun, false).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
