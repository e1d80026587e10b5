// Stand-in for the Pangle SDK's accessor of its content provider: the resolver the multi-process calls go through.
package com.bytedance.sdk.openadsdk.multipro.binder;

import android.content.ContentResolver;
import android.content.Context;

public final class ListenerManagerFactory {
    private ListenerManagerFactory() {
    }

    public static ContentResolver get(Context context) {
        return context == null ? null : context.getContentResolver();
    }

    public static ContentResolver create(Context context) {
        return get(context);
    }
}
