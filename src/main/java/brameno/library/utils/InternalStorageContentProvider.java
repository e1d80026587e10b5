/*
 * A content provider that answers only type lookups: getType matches the end of the URI string
 * against a static suffix table. Every data operation reports nothing, zero rows or a missing
 * file. The table is built once, from decrypted strings, when the class initialises.
 */
package brameno.library.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.util.HashMap;

import app.security.Decryptor;

public class InternalStorageContentProvider extends ContentProvider {

    /**
     * Maps a URI suffix to the type string returned for it; filled in the static block and read by
     * getType.
     */
    public static final HashMap<String, String> mimeTypes;

    static {
        Uri.parse(Decryptor.decrypt(""));
        mimeTypes = new HashMap<>();
        mimeTypes.put(Decryptor.decrypt(""), Decryptor.decrypt(""));
        mimeTypes.put(Decryptor.decrypt(""), Decryptor.decrypt(""));
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri,
                        @Nullable String[] projection,
                        @Nullable String selection,
                        @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String url = uri.toString();
        // Returns the value of the first key that the URI ends with, or null when no key matches.
        // HashMap order is unspecified, so if two keys both match, either one may win.
        for (String type : mimeTypes.keySet()) {
            if (url.endsWith(type)) {
                return mimeTypes.get(type);
            }
        }
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, String mode) throws FileNotFoundException {
        // Every open fails, with the URI path as the exception message.
        throw new FileNotFoundException(uri.getPath());
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri,
                      @Nullable ContentValues values,
                      @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
