package com.mbridge.msdk.b.useragent;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.net.listener.ResponseListener;
import com.mbridge.msdk.foundation.store.prefs.KeyValueStore;
import com.mbridge.msdk.foundation.tools.FileEncryptor;
import com.mbridge.msdk.foundation.tools.FileUtil;
import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.setting.Setting;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.setting.request.SettingRequest;

import java.io.File;

import strings.codec.core.StringDecoder;

public final class UserAgentManager {
    private static String LOG_TAG = StringDecoder.decode("");
    private static UserAgentManager instance;
    private static String USER_AGENT_KEY = StringDecoder.decode("");
    private String userAgent;

    private UserAgentManager() {
    }

    public final String getUserAgent() {
        try {
            if (TextUtils.isEmpty(this.userAgent)) {
                this.userAgent = loadUserAgentFromFile();
            }
            if (TextUtils.isEmpty(this.userAgent)) {
                Setting setting = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppId());
                if (!(setting == null || TextUtils.isEmpty(setting.getUserAgentUrl()))) {
                    requestUserAgent(SdkController.getInstance().getContext(), setting.getUserAgentUrl());
                }
                return StringDecoder.decode("");
            }
            return this.userAgent;
        } catch (Exception unused) {
            return StringDecoder.decode("");
        }
    }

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
        if (context == null) {
            return;
        }
        // The last requested URL is stored so that the same URL is not requested again
        String requestedUrl = KeyValueStore.getInstance().getString(USER_AGENT_KEY);
        if (!TextUtils.isEmpty(requestedUrl) && requestedUrl.equals(str)) {
            return;
        }
        try {
            new SettingRequest(context).request(0, str, null, new ResponseListener() {
                @Override
                public final void onSuccess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        UserAgentManager.this.userAgent = response;
                        saveUserAgentAsync(UserAgentManager.this, response);
                        KeyValueStore.getInstance().putString(USER_AGENT_KEY, str);
                    }
                }

                @Override
                public final void onFailure(String message) {
                }
            });
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e.getMessage());
        }
    }

    private String loadUserAgentFromFile() {
        String str = "";
        try {
            File file = new File(DirectoryManager.getPath(DirectoryType.USER_AGENT), StringDecoder.decode(""));
            if (file.exists() && file.canRead()) {
                str = FileUtil.readFile(file);
            }
        } catch (Exception e) {
            LogUtil.d(LOG_TAG, e.getMessage());
        }
        return str;
    }

    public static void saveUserAgentAsync(final UserAgentManager manager, String str) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                File file = null;
                try {
                    String directory = DirectoryManager.getPath(DirectoryType.USER_AGENT);
                    String fileName = StringDecoder.decode("");
                    if (FileUtil.createFile(directory, fileName, false)) {
                        file = new File(directory + fileName);
                        if (!file.exists() || !file.canWrite()) {
                            file.delete();
                            manager.userAgent = StringDecoder.decode("");
                            return;
                        }
                        FileEncryptor.encrypt(file.getAbsolutePath(), new FileEncryptor.Callback() {
                            public final void onEncryptSuccess() {
                            }

                            public final void onEncryptFail(String message) {
                                manager.userAgent = StringDecoder.decode("");
                            }
                        });
                    }
                } catch (Throwable e) {
                    LogUtil.e(LOG_TAG, StringDecoder.decode("") + e.getMessage());
                    if (file != null) {
                        file.delete();
                    }
                    manager.userAgent = StringDecoder.decode("");
                }
            }
        }).start();
    }
}
