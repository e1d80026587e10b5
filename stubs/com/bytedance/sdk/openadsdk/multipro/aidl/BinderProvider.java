// Stand-in for the Pangle SDK's binder pool: the listener binders by kind; in one process they are registered here directly.
package com.bytedance.sdk.openadsdk.multipro.aidl;

import android.content.Context;
import android.os.IBinder;
import android.util.SparseArray;

public final class BinderProvider {
    private static volatile BinderProvider instance;
    private final SparseArray<IBinder> binders = new SparseArray<>();

    private BinderProvider() {
    }

    public static BinderProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (BinderProvider.class) {
                if (instance == null) instance = new BinderProvider();
            }
        }
        return instance;
    }

    public synchronized IBinder getBinder(int kind) {
        return binders.get(kind);
    }
}
