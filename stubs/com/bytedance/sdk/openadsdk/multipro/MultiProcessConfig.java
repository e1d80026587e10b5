// Stand-in for the Pangle SDK's multi-process settings: the base URI of its content provider (TTMultiProvider).
package com.bytedance.sdk.openadsdk.multipro;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AppContext;

public final class MultiProcessConfig {
    public static final String URI_PREFIX = buildPrefix();
    public static final String contentUriPrefix = URI_PREFIX;

    private MultiProcessConfig() {
    }

    private static String buildPrefix() {
        Context context = AppContext.getContext();
        String pkg = context == null ? "" : context.getPackageName();
        return "content://" + pkg + TTMultiProvider.AUTHORITY_SUFFIX;
    }
}
