/*
 * Supplies a user-agent string, kept in memory and in a file in the SDK storage directory. When
 * both are empty, it is fetched from a URL taken from the cached SDK setting for the current user.
 * getUserAgent drives the lookup. requestUserAgent does the GET, and on a non-empty response it
 * sets the field, starts saveUserAgentAsync to write and encrypt the file on a new thread, and
 * stores the URL. The userAgent field is written from the request callback and from the save
 * thread, which resets it on failure.
 */
package com.mbridge.msdk.b.useragent;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.tools.FileEncryptor;
import com.mbridge.msdk.foundation.tools.FileIoUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;

import java.io.File;

import app.strings.StringDecryptor;

public final class UserAgentManager {
    private static String LOG_TAG = StringDecryptor.decrypt("");
    private static UserAgentManager instance;
    private static String USER_AGENT_KEY = StringDecryptor.decrypt("");
    private String userAgent;

    private UserAgentManager() {
    }

    public final String getUserAgent() {
        try {
            // Only an empty field triggers the file read, so after a successful load later calls
            // return the cached value without disk access.
            if (TextUtils.isEmpty(this.userAgent)) {
                this.userAgent = loadUserAgentFromFile();
            }
            // The fetch is asynchronous, so this call returns the fallback from decrypt and a
            // later call may see the fetched value.
            if (TextUtils.isEmpty(this.userAgent)) {
                SdkConfig setting = SettingCacheManager.getInstance().loadSetting(DeviceInfoManager.getInstance().getUserId());
                if (!(setting == null || TextUtils.isEmpty(setting.getUserAgent()))) {
                    requestUserAgent(DeviceInfoManager.getInstance().getContext(), setting.getUserAgent());
                }
                return StringDecryptor.decrypt("");
            }
            return this.userAgent;
        } catch (Exception unused) {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * Lazily creates one shared instance; the class lock makes concurrent first calls get the same
     * object.
     */
    public static synchronized UserAgentManager getInstance() {
        UserAgentManager userAgentManager;
        synchronized (UserAgentManager.class) {
            if (instance == null) {
                instance = new UserAgentManager();
            }
            userAgentManager = instance;
        }
        return userAgentManager;
    }

    public final void requestUserAgent(Context context, final String str) {
        // Without a context no request is made and nothing is stored.
        if (context == null) {
            return;
        }
        // The last requested URL is stored so that the same URL is not requested again
        String requestedUrl = KeyValueStore.getInstance().getString(USER_AGENT_KEY);
        if (!TextUtils.isEmpty(requestedUrl) && requestedUrl.equals(str)) {
            return;
        }
        try {
            new BaseRequest(context).requestGet(0, str, null, new ReportCallback() {
                @Override
                public final void onSuccess(String response) {
                    // An empty response leaves the stored URL unchanged, so the same URL can be
                    // requested again later.
                    if (!TextUtils.isEmpty(response)) {
                        UserAgentManager.this.userAgent = response;
                        saveUserAgentAsync(UserAgentManager.this, response);
                        // The URL is stored right after the save thread starts, so a later failure
                        // in that thread does not clear it.
                        KeyValueStore.getInstance().putString(USER_AGENT_KEY, str);
                    }
                }

                @Override
                public final void onFailure(String message) {
                }
            });
        } catch (Exception e) {
            Logger2.e(LOG_TAG, e.getMessage());
        }
    }

    private String loadUserAgentFromFile() {
        String str = "";
        try {
            File file = new File(LayoutManager.getPath(Constants.STORAGE_DIR), StringDecryptor.decrypt(""));
            // A missing or unreadable file leaves the result as the empty string, which sends
            // getUserAgent to the network path.
            if (file.exists() && file.canRead()) {
                str = FileIoUtils.readFile(file);
            }
        } catch (Exception e) {
            Logger2.d(LOG_TAG, e.getMessage());
        }
        return str;
    }

    public static void saveUserAgentAsync(final UserAgentManager manager, String str) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                File file = null;
                try {
                    String directory = LayoutManager.getPath(Constants.STORAGE_DIR);
                    String fileName = StringDecryptor.decrypt("");
                    // Writing happens only when createFile reports success; otherwise the thread
                    // ends with the in-memory value unchanged.
                    if (FileIoUtils.createFile(directory, fileName, false)) {
                        file = new File(directory + fileName);
                        // An unusable file is deleted and the in-memory value is replaced with the
                        // fallback.
                        if (!file.exists() || !file.canWrite()) {
                            file.delete();
                            manager.userAgent = StringDecryptor.decrypt("");
                            return;
                        }
                        FileIoUtils.writeFile(str.getBytes(), file);
                        // The plain text is written first and then encrypted in place by path; an
                        // encryption failure resets only the in-memory value and leaves the file.
                        FileEncryptor.encrypt(file.getAbsolutePath(), new FileEncryptor.Callback() {
                            public final void onEncryptSuccess() {
                            }

                            public final void onEncryptFail(String message) {
                                manager.userAgent = StringDecryptor.decrypt("");
                            }
                        });
                    }
                } catch (Throwable e) {
                    Logger2.e(LOG_TAG, StringDecryptor.decrypt("") + e.getMessage());
                    // file is non-null only once createFile succeeded, so only a file this thread
                    // reached is deleted.
                    if (file != null) {
                        file.delete();
                    }
                    manager.userAgent = StringDecryptor.decrypt("");
                }
            }
        }).start();
    }
}
