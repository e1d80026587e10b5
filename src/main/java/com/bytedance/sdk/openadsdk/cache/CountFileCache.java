/*
 * A FileCache policy that bounds a directory by file count and ignores byte size. FileCache hands
 * trimFiles the parent directory's files sorted by LastModifiedComparator. Once the count exceeds
 * maxFileCount, trimFiles deletes files in that order and stops as soon as at most
 * maxRemainingCount are left.
 */
package com.bytedance.sdk.openadsdk.cache;

import static app.strings.StringDecryptor.decrypt;

import app.log2.Logger2;

import java.io.File;
import java.util.List;

public class CountFileCache extends FileCache {

    /**
     * The defaults 15 and 3 are overwritten by the only constructor.
     */
    private int maxFileCount = 15;

    private int maxRemainingCount = 3;

    public CountFileCache(int maxFileCount, int maxRemainingCount) {
        // Zero or negative limits are rejected. maxRemainingCount is not checked, so it may be
        // zero, negative or above maxFileCount.
        if (maxFileCount <= 0) {
            throw new IllegalArgumentException(decrypt(""));
        }
        this.maxFileCount = maxFileCount;
        this.maxRemainingCount = maxRemainingCount;
    }

    @Override
    public boolean isWithinLimit(long totalSize, int fileCount) {
        return fileCount <= maxFileCount;
    }

    @Override
    public boolean shouldKeepFile(File file, long totalSize, int fileCount) {
        return fileCount <= maxRemainingCount;
    }

    @Override
    public void trimFiles(List<File> files) {
        long size = getTotalSize(files);

        int fileCount = files.size();
        // The byte total is computed but neither limit here reads it; only the count decides.
        if (isWithinLimit(size, fileCount)) {
            return;
        }

        // With limits 15 and 3 and 20 files, deletion starts at the first listed file and ends
        // after the 17th successful delete leaves 3. If deletes fail, the loop moves on and may
        // end with more files left.
        for (File file : files) {
            long fileSize = file.length();
            boolean deleted = file.delete();
            if (!deleted) {
                Logger2.info(decrypt(""), decrypt("") + file + decrypt(""));
            } else {
                // Only a successful delete lowers the count and size passed to shouldKeepFile.
                fileCount--;
                size -= fileSize;
                Logger2.info(decrypt(""), decrypt("") + file + decrypt(""));
            }

            // Stop once the remaining files satisfy the limit, whether or not this deletion succeeded
            if (shouldKeepFile(file, size, fileCount)) {
                return;
            }
        }
    }
}
