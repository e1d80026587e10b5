/*
 * Orders File objects by modification time, oldest first. The constructor argument is ignored, and
 * arguments that are not File objects fail the casts.
 */
package app.log2;

import java.io.File;
import java.util.Comparator;

/** 按最后修改时间升序排序
 */
public final class LastModifiedComparator implements Comparator {
    public LastModifiedComparator(FileComparator fileComparator) {
    }

    @Override
    public int compare(Object left, Object right) {
        File leftFile = (File) left;
        File rightFile = (File) right;

        long leftTime = leftFile.lastModified();
        long rightTime = rightFile.lastModified();

        // Compares the values instead of subtracting them, returning only -1, 0 or 1.
        if (leftTime < rightTime) {
            return -1;
        } else {
            return leftTime == rightTime ? 0 : 1;
        }
    }
}
