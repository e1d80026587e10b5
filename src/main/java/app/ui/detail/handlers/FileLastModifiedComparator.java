/*
 * Orders File objects by last-modified time, with the newest first.
 */
package app.ui.detail.handlers;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator for sorting files by last modified date (newest first)
 */
public final class FileLastModifiedComparator implements Comparator {
    public static final FileLastModifiedComparator INSTANCE = new FileLastModifiedComparator();

    public FileLastModifiedComparator() {
        super();
    }

    @Override
    public final int compare(Object first, Object second) {
        // This is a raw Comparator, so any argument that is not a File throws ClassCastException
        // here.
        File file1 = (File) first;
        File file2 = (File) second;

        // The arguments are swapped. With file1 at 100 and file2 at 200, comparing 200 to 100 is
        // positive, so file2 sorts first; equal times give 0. Long.compareTo also avoids overflow
        // from subtraction.
        Comparable comparable1 = Long.valueOf(file2.lastModified());
        Comparable comparable2 = Long.valueOf(file1.lastModified());

        return comparable1.compareTo(comparable2);
    }
}
