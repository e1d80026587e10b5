// Stand-in for the APM crash SDK's StorageState: whether crash files can be written (the reporter's folder in app storage).
package com.ralnevan.insight.upload;

import android.content.Context;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.PathUtils;

public final class StorageState {
    public static boolean isReady() {
        Context context = InsightCore.getContext();
        return context != null && PathUtils.getFilesPath(context).canWrite();
    }
}
