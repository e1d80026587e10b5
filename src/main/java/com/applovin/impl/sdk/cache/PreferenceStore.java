/*
 * Reads and writes typed values in Android SharedPreferences, using either a per-SDK-instance file
 * opened in the constructor or one app-wide file used by the static methods. Writes go through
 * putValue, which maps the value's runtime class to an Editor call, then applyEditor, which picks
 * apply, commit or a background commit from a setting of the primary SDK instance and the current
 * thread. Reads go through getValue, which maps the key's declared class to a typed getter and
 * falls back to the default on absence or error. Both static fields are shared by all instances.
 */
package com.applovin.impl.sdk.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.e.RunnableTask;
import com.applovin.impl.sdk.tasks.TaskManager;
import com.applovin.impl.sdk.utils.Utils;

import app.strings.StringDecryptor;

import java.util.Set;

public final class PreferenceStore {

    /**
     * Opened lazily by getAppPreferences from the first Context passed in and kept for the
     * process, so later contexts are not used to open it.
     */
    private static SharedPreferences appPreferences;
    private final SharedPreferences preferences;
    /**
     * Read by applyEditor to decide how edits are persisted; while it is null, edits are applied
     * asynchronously.
     */
    private static CoreSdk sdkInstance;

    public PreferenceStore(CoreSdk sdkContext) {
        // The file name is a fixed prefix plus the instance identifier, so each SDK instance keeps
        // its values apart from other instances and from the app-wide file.
        String sdkPreferenceStoreKey = StringDecryptor.decrypt("") + sdkContext.getIdentifier();
        preferences = sdkContext.getContext().getSharedPreferences(sdkPreferenceStoreKey, Context.MODE_PRIVATE);
        // Only a non-secondary instance replaces the static sdkInstance, so applyEditor follows
        // the primary instance's settings even for edits made through a secondary instance's
        // store.
        if (!sdkContext.isSecondaryInstance()) {
            sdkInstance = sdkContext;
        }
    }

    private static SharedPreferences getAppPreferences(Context context) {
        if (appPreferences == null) {
            appPreferences = context.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
        }
        return appPreferences;
    }

    /**
     * Returns defaultValue unless the key exists and its stored value can be read as type. Any
     * Throwable, such as the ClassCastException SharedPreferences throws when the stored value has
     * another type, is logged and the default is returned.
     */
    @Nullable
    public static <T> T getValue(String key, @Nullable T defaultValue, Class type, SharedPreferences preferences) {
        T value = defaultValue;
        // Permits disk reads on this thread for the call, since SharedPreferences may read its
        // file from disk; the previous policy is restored in finally.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        try {

            // An absent key returns defaultValue untouched, including null, so the fallback
            // arguments passed to the getters below are only used if the key vanishes between the
            // checks.
            if (preferences.contains(key)) {
                Object objectValue = null;

                if (Boolean.class.equals(type)) {
                    objectValue = defaultValue != null
                            ? preferences.getBoolean(key, ((Boolean) defaultValue))
                            : preferences.getBoolean(key, false);

                } else if (Float.class.equals(type)) {
                    objectValue = defaultValue != null
                            ? preferences.getFloat(key, ((Float) defaultValue))
                            : preferences.getFloat(key, 0f);

                } else if (Integer.class.equals(type)) {
                    // Accepts a Long default for an Integer key by narrowing it, e.g. a default of
                    // 7L becomes getInt(key, 7); any other default class must be Integer or the
                    // cast fails into the catch.
                    objectValue = defaultValue != null
                            ? preferences.getInt(key, defaultValue.getClass().equals(Long.class) ? ((Long) defaultValue).intValue() : ((Integer) defaultValue))
                            : preferences.getInt(key, 0);

                } else if (Long.class.equals(type)) {
                    // Widens an Integer default for a Long key, e.g. a default of 7 becomes
                    // getLong(key, 7L).
                    objectValue = defaultValue != null
                            ? preferences.getLong(key, defaultValue.getClass().equals(Integer.class) ? ((Integer) defaultValue).longValue() : ((Long) defaultValue))
                            : preferences.getLong(key, 0L);

                } else if (Double.class.equals(type)) {
                    // Doubles are stored as their raw long bits
                    objectValue = defaultValue != null
                            ? Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits((Double) defaultValue)))
                            : Double.longBitsToDouble(preferences.getLong(key, 0L));

                } else if (String.class.equals(type)) {
                    // With a null default this can return null, and the check below then leaves
                    // value at defaultValue.
                    objectValue = preferences.getString(key, (String) defaultValue);

                } else if (Set.class.isAssignableFrom(type)) {
                    // Matches any Set subtype, including the HashSet keys, and reads a string set.
                    objectValue = preferences.getStringSet(key, (Set<String>) defaultValue);

                } else {
                    // Unsupported types are not read; the default itself becomes the result.
                    objectValue = defaultValue;
                }

                if (objectValue != null) {
                    // type.cast checks the result against the requested class, so a mismatch
                    // throws into the catch and the default is returned.
                    value = (T) type.cast(objectValue);
                }
            }
        } catch (Throwable th) {
            SdkLogger.c(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + key, th);
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        return value;
    }

    /**
     * Clears whichever file is passed, not necessarily this instance's own, and persists the
     * change through applyEditor.
     */
    public void clear(SharedPreferences preferences) {
        applyEditor(preferences.edit().clear());
    }

    /**
     * Uses apply when there is no primary instance or its commitPreferences setting is off, and
     * commits in place when off the main thread. On the main thread the commit is queued on the
     * BACKGROUND task queue, or apply is used if no task manager exists. Failures are logged, not
     * thrown.
     */
    private static void applyEditor(final SharedPreferences.Editor editor) {
        try {
            if (sdkInstance == null || !sdkInstance.getSettingValue(com.applovin.impl.sdk.c.b.commitPreferences)) {
                editor.apply();
            } else if (!Utils.isMainThread()) {
                editor.commit();
            } else if (sdkInstance.getTaskManager() != null) {
                // Commit off the main thread
                sdkInstance.getTaskManager().submit(new RunnableTask(sdkInstance, new Runnable() {
                    @Override
                    public void run() {
                        // The captured editor is committed later, so the calling thread returns
                        // before the write reaches disk.
                        editor.commit();
                    }
                }), TaskManager.QueueType.BACKGROUND);
            } else {
                editor.apply();
            }
        } catch (Throwable th) {
            SdkLogger.c(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), th);
        }
    }

    /**
     * Removes the key from the app-wide file, opening that file from context if it is not yet
     * cached.
     */
    public static <T> void remove(PreferenceKey<T> key, Context context) {
        applyEditor(getAppPreferences(context).edit().remove(key.getKeyName()));
    }

    /**
     * Removes the key from this instance's own file.
     */
    public <T> void remove(PreferenceKey<T> key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key.getKeyName());
        applyEditor(editor);
    }

    /**
     * Writes to this instance's file; a null value removes the key.
     */
    public <T> void set(PreferenceKey<T> key, @Nullable T value) {
        set(key, value, preferences);
    }

    public <T> void set(PreferenceKey<T> key, @Nullable T value, SharedPreferences preferences) {
        put(key.getKeyName(), value, preferences);
    }

    /**
     * Works on the app-wide file; passing no editor makes putValue persist the change at once.
     */
    public static <T> void saveSetting(PreferenceKey<T> key, @Nullable T value, Context context) {
        putValue(key.getKeyName(), value, getAppPreferences(context), null);
    }

    /**
     * A given editor belongs to the caller, who must persist it; otherwise a new editor is made
     * from preferences, which must then be non-null.
     */
    public static <T> void putValue(String key, @Nullable T value, SharedPreferences preferences, SharedPreferences.Editor editor) {
        boolean isEditorManagedExternally = editor != null;
        if (editor == null) {
            editor = preferences.edit();
        }

        // Stays true for a removal and for every supported type; only an unsupported type skips
        // persisting.
        boolean canCommit = true;
        if (value != null) {
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                // Storing the raw bits lets getValue restore the exact double, e.g. 1.0 is written
                // as the long 0x3FF0000000000000.
                editor.putLong(key, Double.doubleToRawLongBits((Double) value));
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            } else {
                // Values of other types are logged and dropped, and the editor gets no change for
                // this key.
                SdkLogger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + value);
                canCommit = false;
            }
        } else {
            editor.remove(key);
        }

        if (canCommit && !isEditorManagedExternally) {
            applyEditor(editor);
        }
    }

    @Nullable
    public <T> T get(PreferenceKey<T> key, @Nullable T defaultValue) {
        return get(key, defaultValue, preferences);
    }

    @Nullable
    public <T> T get(PreferenceKey<T> key, @Nullable T defaultValue, SharedPreferences preferences) {
        // The key's declared type, not the class of the default, decides which getter runs.
        return getValue(key.getKeyName(), defaultValue, key.getValueType(), preferences);
    }

    @Nullable
    public static <T> T getSetting(PreferenceKey<T> key, @Nullable T defaultValue, Context context) {
        return getValue(key.getKeyName(), defaultValue, key.getValueType(), getAppPreferences(context));
    }

    /**
     * Adds the change to the caller's editor without persisting it; the caller must apply or
     * commit.
     */
    public <T> void put(String key, @Nullable T value, SharedPreferences.Editor editor) {
        putValue(key, value, null, editor);
    }

    /**
     * Writes and persists at once through applyEditor.
     */
    public <T> void put(String key, @Nullable T value, SharedPreferences preferences) {
        putValue(key, value, preferences, null);
    }
}
