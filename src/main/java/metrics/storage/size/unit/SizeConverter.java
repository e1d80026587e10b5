/*
 * Integer division by 1048576 rounds down: 3145727 bytes give 2 and 3145728 give 3.
 */
package metrics.storage.size.unit;

import android.content.Context;

/**
 * Converts byte counts to megabytes, the unit the download space check compares in.
 */
public class SizeConverter {
    public final Context context;

    public SizeConverter(Context context) {
        this.context = context;
    }

    public long convert(long bytes) {
        return bytes / (1024L * 1024L);
    }
}
