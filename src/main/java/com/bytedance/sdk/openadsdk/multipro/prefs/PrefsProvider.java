/*
 * Answers preference requests from other processes by mapping URI paths onto PrefsCache. After
 * splitting the path, element 2 is the operation type and element 3 is the key; the store name
 * comes from a query parameter. getType returns a contains check or a value as a string, query
 * returns a whole store as rows, insert and update write one value from a fixed column, and delete
 * clears a store or removes one key. Paths with too few elements throw
 * ArrayIndexOutOfBoundsException to the caller.
 */
package com.bytedance.sdk.openadsdk.multipro.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.ProcessProvider;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.Map;

public class PrefsProvider implements ProcessProvider {
    /**
     * getContext falls back to AppContext.get() whenever this is null.
     */
    private Context context;

    private Context getContext() {
        return context == null ? AppContext.get() : context;
    }

    @NonNull
    @Override
    public String getAuthority() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        // Only one type value is served; it returns every entry of the named store as rows of key,
        // type tag and value, and any other type returns null.
        String type = uri.getPath().split(StringDecryptor.decrypt(""))[2];
        if (type.equals(StringDecryptor.decrypt(""))) {
            Map<String, ?> allData = PrefsCache.getAll(getContext(), uri.getQueryParameter(StringDecryptor.decrypt("")));
            if (allData == null) {
                return null;
            }

            MatrixCursor matrixCursor = new MatrixCursor(new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),});
            for (String key : allData.keySet()) {
                Object[] rowValue = new Object[3];
                rowValue[0] = key;
                rowValue[2] = allData.get(key);
                // Values of other classes leave the type column null but are still added as rows.
                if (rowValue[2] instanceof Boolean) rowValue[1] = StringDecryptor.decrypt("");
                else if (rowValue[2] instanceof String) rowValue[1] = StringDecryptor.decrypt("");
                else if (rowValue[2] instanceof Integer) rowValue[1] = StringDecryptor.decrypt("");
                else if (rowValue[2] instanceof Long) rowValue[1] = StringDecryptor.decrypt("");
                else if (rowValue[2] instanceof Float) rowValue[1] = StringDecryptor.decrypt("");
                matrixCursor.addRow(rowValue);
            }
            return matrixCursor;
        } else {
            return null;
        }
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String[] uriPaths = uri.getPath().split(StringDecryptor.decrypt(""));
        String type = uriPaths[2];
        // The key is read before branching, so even a contains request needs at least four path
        // elements.
        String key = uriPaths[3];
        String result = "";
        if (type.equals(StringDecryptor.decrypt(""))) {
            // Answers with the text "true" or "false", built by appending the boolean to an empty
            // string. This branch uses AppContext.get() directly rather than getContext().
            boolean isContain = PrefsCache.contains(AppContext.get(), uri.getQueryParameter(StringDecryptor.decrypt("")), key);

            result += isContain;
            return result;
        } else {
            // Any other type segment becomes PrefsCache's type token, choosing which typed reader
            // runs on a cache miss.
            String value = PrefsCache.getString(getContext(), uri.getQueryParameter(StringDecryptor.decrypt("")), key, type);

            return LogFormatter.newBuilderFromString(result).append(value).toString();
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        if (contentValues == null) {
            return null;
        }

        String[] uriPaths = uri.getPath().split(StringDecryptor.decrypt(""));

        String key = uriPaths[3];

        // The value is read from the fixed column that the writing side fills. A null value writes
        // nothing, and the return is null in every case.
        Object value = contentValues.get(StringDecryptor.decrypt(""));

        if (value != null) {
            PrefsCache.put(getContext(), uri.getQueryParameter(StringDecryptor.decrypt("")), key, value);
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        String[] uriPaths = uri.getPath().split(StringDecryptor.decrypt(""));
        String type = uriPaths[2];
        // One type value clears the whole named store. Otherwise only the key at element 3 is
        // removed, and only when present. The count returned is 0 in both cases.
        if (type.equals(StringDecryptor.decrypt(""))) {
            PrefsCache.clear(getContext(), uri.getQueryParameter(StringDecryptor.decrypt("")));
        } else {
            String key = uriPaths[3];
            if (PrefsCache.contains(getContext(), uri.getQueryParameter(StringDecryptor.decrypt("")), key)) {
                PrefsCache.remove(getContext(), uri.getQueryParameter(StringDecryptor.decrypt("")), key);
            }
        }
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        if (contentValues == null) {
            return 0;
        }
        // Update and insert take the same path, so each write reaches PrefsCache.put whichever
        // method the sender uses.
        insert(uri, contentValues);
        return 0;
    }

    @Override
    public void onCreate() {

    }

}
