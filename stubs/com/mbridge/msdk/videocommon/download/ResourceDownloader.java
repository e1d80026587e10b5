// Stand-in for the Mintegral SDK's resource downloader: saves an ad resource (page, template, zip) under the SDK's
// files folder, named by the MD5 of its URL, and records the download.
package com.mbridge.msdk.videocommon.download;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.DownloadRecordDao;
import com.mbridge.msdk.foundation.entity.DownloadRecord;
import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;
import com.mbridge.msdk.foundation.tools.FileIoUtils;
import com.mbridge.msdk.foundation.tools.LocalResourceUtil;
import com.mbridge.msdk.foundation.tools.SameMD5;

import java.io.File;

public final class ResourceDownloader {
    private static final ResourceDownloader INSTANCE = new ResourceDownloader();

    public interface DownloadListener {
        void onSuccess(String url);

        void onFailed(String url, String message);
    }

    public static ResourceDownloader getInstance() {
        return INSTANCE;
    }

    /** The local path of the downloaded resource, or null. */
    public String getCachedPath(String url) {
        return LocalResourceUtil.find(url);
    }

    public void download(final String url, final DownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailed(url, "empty url");
            }
            return;
        }
        if (getCachedPath(url) != null) {
            if (listener != null) {
                listener.onSuccess(url);
            }
            return;
        }
        String dir = LayoutManager.getPath(Constants.FILES);
        if (dir == null) {
            FileIoUtils.init();
            dir = LayoutManager.getPath(Constants.FILES);
        }
        if (dir == null) {
            if (listener != null) {
                listener.onFailed(url, "no storage");
            }
            return;
        }
        final File file = new File(dir, SameMD5.getMD5(url));
        BaseRequest.download(file, url, new ResponseListener<Void>() {
            @Override
            public void onResponse(NetworkResponse<Void> response) {
                Context context = DeviceInfoManager.getInstance().getContext();
                if (context != null) {
                    DownloadRecordDao.getInstance(CacheDatabase.getInstance(context))
                            .insert(new DownloadRecord(url, file.getAbsolutePath(), file.length(), 5));
                }
                if (listener != null) {
                    listener.onSuccess(url);
                }
            }

            @Override
            public void onError(NetworkError error) {
                if (listener != null) {
                    listener.onFailed(url, ErrorMessages.describeErrorCode(error.code));
                }
            }
        });
    }
}
