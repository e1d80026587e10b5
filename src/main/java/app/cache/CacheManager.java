/*
 * Computes a log tag when the class loads and offers a nested Builder that reads a string set from
 * the app's private shared preferences and passes it to a DefaultCacheStore. The outer constructor
 * throws on every call, so only the static members and Builder can be used. A Builder given a null
 * context writes a debug log and leaves its store null.
 */
package app.cache;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.cache.callback.CacheStore;
import app.cache.callback.ViewLongClickListener;
import app.cache.callback.ViewStateListener;
import app.cache.impl.DefaultCacheStore;
import app.strings.StringDecryptor;

public class CacheManager {
    public static final String TAG;

    static {
        // The decrypted values are not kept.
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // TAG is assigned last in the static block, and Builder's null-context log line reads it.
        TAG = CacheManager.class.getSimpleName();
    }

    public CacheManager() {
        new AtomicBoolean(false);
        // Every call ends here, so new CacheManager() never returns an instance.
        throw new UnsupportedOperationException(StringDecryptor.decrypt(""));
    }

    public static class Builder {
        @Nullable
        public ViewStateListener viewStateListener;

        @Nullable
        public ViewLongClickListener longClickListener;

        @Nullable
        public CacheStore store;

        @Nullable
        public static CacheManager.Builder builder;

        public Builder(@Nullable final Context context) {

            if (context != null) {

                // The preferences file is named after this class's package. A missing key yields
                // an empty set, so the array passed on may have length zero.
                final Set<String> set = context.getSharedPreferences(CacheManager.class.getPackage().getName(), Context.MODE_PRIVATE).getStringSet(StringDecryptor.decrypt(""), new HashSet<>());

                store = new DefaultCacheStore(context, set.toArray(new String[set.size()]));
            }

            else {

                // With no context, store stays null and only this debug message is written.
                Log.d(TAG, StringDecryptor.decrypt(""));
            }
        }
    }
}
