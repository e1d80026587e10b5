/*
 * Divides a byte count by 1048576 as a float: 5242880 bytes gives 5.0, and 0 gives 0.
 */
package app.storage;

import android.content.Context;

/**
 * Converts a byte count to megabytes (1 MB = 1024 * 1024 bytes) for the storage checks and labels.
 */
public class SizeConverter {
    public final Context context;

    public SizeConverter(Context context) {
        this.context = context;
    }

    public float convert(long bytes) {
        return bytes / 1048576f;
    }
}
