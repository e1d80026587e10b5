/*
 * Maps a cache directory and key to either the finished cache file or its temp counterpart,
 * creating the directory when needed. It also writes byte ranges into a RandomAccessFile.
 */
package com.bykv.vk.openvk.component.video.core.utils;

import app.log.LogFormatter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CacheFileUtils {

    /**
     * The finished file takes precedence over the temp file, and 0 is returned when neither
     * exists. Both lookups create the directory as a side effect.
     */
    public static long getCachedSize(String cacheDir, String cacheKey) {
		File file;
		file = getFile(cacheDir, cacheKey);
		if (file.exists()) {
			return file.length();
		}
		file = getTempFile(cacheDir, cacheKey);
		if (file.exists()) {
			return file.length();
		}
		return 0;
	}


	public static File getTempFile(String cacheDir, String fileName) {
		File dir = new File(cacheDir);
		// A plain file sitting at the directory path is deleted so that mkdirs can create the
		// directory there.
		if (dir.isFile()) {
			dir.delete();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The temp name is fileName followed by a suffix built by LogFormatter from a fixed
		// string.
		return new File(dir, LogFormatter.buildDecodedSuffix("ZhEJAR8=", LogFormatter.newBuilderFromString(fileName)));
	}

	public static File getFile(String cacheDir, String fileName) {
		File dir = new File(cacheDir);
		if (dir.isFile()) {
			dir.delete();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, fileName);
	}

    public static void writeToFile(RandomAccessFile accessFile, byte[] data, int offset, int length,
								   String key) throws IOException {
		// Writes data[0..length) starting at file position offset. The array itself is always read
		// from index 0.
		accessFile.seek(offset);
		accessFile.write(data, 0, length);
	}

}
