/*
 * Stores and retrieves byte arrays on disk through a DiskLruCache opened once in the constructor,
 * serving as the app's Cache. If opening fails, the field stays null, and every get, put and
 * getStream call then returns null or false. put writes one stream through an editor, then commits
 * and flushes. get copies the first stream of a snapshot fully into memory, while getStream hands
 * that same stream to the caller unread.
 */
package app.cache.disk2;

import android.util.Log;

import androidx.annotation.Nullable;

import app.image.Cache;
import app.strings.StringDecryptor;
import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

/**
 * Cache implement based on LRU algorithm
 */
public class DiskCache implements Cache {

    public DiskLruCache diskLruCache;

    /**
     * An IOException while opening is only logged, so construction itself never fails on it.
     */
    public DiskCache(final File cacheDir, final long sizeLimit, final ExecutorService diskIO) {
        try {
            diskLruCache = DiskLruCache.open(cacheDir, 20210302, 1, sizeLimit, diskIO);
        } catch (IOException e) {
            Log.w(StringDecryptor.decrypt(""), e.toString());
        }
    }

    @Nullable
    @Override
    public byte[] get(String key) {
        if (diskLruCache == null || key == null) {
            return null;
        }

        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] resp = null;

        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
            // A null snapshot is a cache miss and yields null.
            if (snapshot == null) {
                return resp;
            }

            inputStream = snapshot.inputStreams[0];

            if (inputStream != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte entry is read as
                // 1024, 1024 and 452.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
            }

            resp = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            Log.w(StringDecryptor.decrypt(""), e.toString());
        } finally {
            // Closing here means the returned array is a detached copy that outlives the snapshot
            // stream.
            AppUtils.closeQuietly(inputStream);
            AppUtils.closeQuietly(byteArrayOutputStream);
        }
        return resp;
    }

    @Override
    public boolean put(String key, byte[] data) {
        if (diskLruCache == null || data == null || key == null) {
            return false;
        }

        OutputStream outputStream = null;
        DiskLruCache.Editor editor = null;
        try {
            editor = diskLruCache.edit(key);
            // A null editor means no edit could be started for this key, so the write is dropped.
            if (editor == null) {
                Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + key + StringDecryptor.decrypt(""));
                return false;
            }
            outputStream = editor.newOutputStream(0);
            // The sentinel stream is compared by identity; writing to it would store nothing.
            if (outputStream == DiskLruCache.NULL_OUTPUT_STREAM) {
                Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + key + StringDecryptor.decrypt(""));
                return false;
            }
            outputStream.write(data);

            // Committing and then flushing means true is returned only after both succeed.
            editor.commit();
            diskLruCache.flush();
        } catch (IOException e) {
            Log.w(StringDecryptor.decrypt(""), e.toString());
            // Aborting discards the partial entry; a failure while aborting is swallowed so the
            // method still returns false.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
            return false;
        } finally {
            AppUtils.closeQuietly(outputStream);
        }

        return true;
    }

    @Override
    public InputStream getStream(String key) {
        if (diskLruCache == null) {
            return null;
        }

        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
            if (snapshot != null) {
                return snapshot.inputStreams[0];
            }
        } catch (IOException e) {
            Log.w(StringDecryptor.decrypt(""), e.getMessage());
        }

        return null;
    }
}
