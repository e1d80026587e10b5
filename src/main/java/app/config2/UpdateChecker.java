/*
 * Fetches a remote update descriptor and serves its data to the app through one lazily created
 * singleton. checkUpdate sends the request, then CheckCallback fills the shared checkBean and
 * persists it. Later calls read that bean: getProvider picks and remembers one provider entry, and
 * showUpdateDialog compares the installed version code with the bean's target. Preference keys and
 * the request URL are decoded once, when the class loads.
 */
package app.config2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import brameno.library.base.CheckBean;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.security.Decryptor;
import app.device2.Logger2;

public class UpdateChecker {
    public static final String keyShowGuide = Decryptor.decrypt("");
    public static final String keyFirstRun = Decryptor.decrypt("");
    public static final String keyProvider = Decryptor.decrypt("");
    public static final String updateUrl = Decryptor.decrypt("");
    public static String keyCheckBean = Decryptor.decrypt("");

    // Decodes a string at class load; the result is not kept.
    static {
        Decryptor.decrypt("");
    }

    /**
     * Returns the installed version code, or 0 when the package lookup fails. From Android P on,
     * the long version code is used, so the result can exceed int range.
     */
    public static long getVersionCode(Context context) {
        long code = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                code =  packageInfo.getLongVersionCode();
            else code =  packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {

        }
        return code;
    }
    public static volatile UpdateChecker instance;
    public CheckBean checkBean = new CheckBean();
    public Context appContext;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second check under the lock stops two racing callers from creating two
     * instances.
     */
    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }
    /**
     * Prefers the provider remembered in preferences. With none remembered, it uses a built-in
     * value when the bean has no providers; otherwise it picks one at random and remembers it. A
     * remembered value is kept only if some current entry contains it as a substring; otherwise a
     * new random pick replaces it. Before any reply arrives the list is null, so a remembered
     * value is returned unchecked.
     */
    public static String getProvider(Context context) {
        String data = PreferenceManager.getDefaultSharedPreferences(context).getString(keyProvider, "");
        Decryptor.decrypt("");
        Logger2.logErrorMessage(Decryptor.decrypt("") + data);
        if (TextUtils.isEmpty(data)) {
            if (getInstance().checkBean.provider == null || getInstance().checkBean.provider.size() == 0) {
                data = new String(Base64.decode(Decryptor.decrypt(""), 0));
            } else {
                data = (String) pickRandom(getInstance().checkBean.provider, 1).get(0);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(keyProvider, data).apply();
            }
        } else {
            if (getInstance().checkBean != null && getInstance().checkBean.provider != null && getInstance().checkBean.provider.size() != 0) {
                boolean isValid = false;
                for (int i = 0; i < getInstance().checkBean.provider.size(); i++) {
                    if (getInstance().checkBean.provider.get(i).contains(data)) {
                        isValid = true;
                        break;
                    }
                }
                if (!isValid) {
                    data = (String) pickRandom(getInstance().checkBean.provider, 1).get(0);
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(keyProvider, data).apply();
                }
            }
        }
        return data;
    }

    /**
     * Returns up to size random picks. When the source has no more elements than requested, the
     * source list itself is returned, not a copy; for example, a three-element list with size 1
     * yields a new one-element list.
     */
    public static List pickRandom(List source, int size) {
        List results = new ArrayList();
        if (source.size() <= size) return source;
        // Working on a copy keeps the removals below from changing the caller's list.
        source = new ArrayList(source);
        Random randomizer = new Random();
        for (int i = 0; i < size; i++) {
            int index = randomizer.nextInt(source.size());
            results.add(source.get(index));
            // Removal by value drops the first equal element, so a value that appears twice can
            // still be drawn twice.
            source.remove(source.get(index));
        }
        return results;
    }
    /**
     * Marks the guide as shown three seconds after the call, unless it is already marked.
     * appContext must be set both here and when the delayed write runs.
     */
    public void clearFirstRun() {
        if (!PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(keyShowGuide, true)) {
            return;
        }
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(keyShowGuide, false).apply();
            }
        }, 3000);
    }
    /**
     * Returns at once when the decoded URL is empty. Otherwise it sends the request
     * asynchronously, on a new client each call, and leaves all handling, retries included, to
     * CheckCallback.
     */
    public void checkUpdate(Context context) {
        if (TextUtils.isEmpty(updateUrl)) {
            return;
        }
        Request request = new Request.Builder().url(updateUrl).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new CheckCallback(this, context));
    }
    /**
     * Shows the dialog only when the installed code is below uvcode: installed 41 with uvcode 42
     * shows it, but 42 with 42 does not. The fields are set before show() because the dialog reads
     * them in onCreate, which runs on the first show.
     */
    public void showUpdateDialog(Activity context, CheckBean checkObject) {
        if (UpdateChecker.getVersionCode(context) >= checkObject.uvcode) {
            return;
        }
        try {
            UpdateDialog dialog = new UpdateDialog(context);
            dialog.forceUpdate = checkObject.isForce;
            dialog.appPackage = checkObject.app;
            dialog.contentText = checkObject.content;
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
