/*
 * Manages the on-disk video cache directories under a root given by the caller, and reports
 * whether a video is cached and how much of it. The media and temp directory paths are built from
 * the root on first use and created if missing. trimCache collects the temp-file paths of every
 * registered CacheDataSource and every task in CacheManager.cacheTasks. It then deletes the oldest
 * files beyond a keep count in each directory, sparing those paths.
 */
package com.bykv.vk.openvk.component.video.cache.disk;

import android.os.Build;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.cache.CacheStorage;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.cache.CacheDataSource;
import com.bykv.vk.openvk.component.video.cache2.CacheManager;
import com.bykv.vk.openvk.component.video.cache2.CacheTask;
import com.bykv.vk.openvk.component.video.core.utils.CacheFileUtils;

import app.strings.StringDecryptor;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiskCacheManager implements CacheStorage {
    //文件夹路径
    private String rootDir = null;
    //全路径目录
    private String mediaDir = null;
    private String tempDir = null;
    private String subCacheDir = null;
    private String subTempDir = null;
    private String cacheDirName = null;
    private String cacheSubdir;
    private String tempSubdir;
    private String mediaSubdir;
    private String tempDirName;
    private String mediaDirName;
    public DiskCacheManager(){
        cacheSubdir = StringDecryptor.decrypt("");
        tempSubdir = StringDecryptor.decrypt("");
        mediaSubdir = StringDecryptor.decrypt("");
        tempDirName = StringDecryptor.decrypt("");
        mediaDirName = StringDecryptor.decrypt("");
    }

    @Override
    public String getMediaDir() {
        // setRootDir must be called before the first call. The path is computed once and cached,
        // so a later setRootDir does not move it; getTempDir follows the same rule.
        if (this.mediaDir == null) {
            this.mediaDir = this.rootDir + File.separator + cacheSubdir;
            File dir = new File(this.mediaDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return this.mediaDir;
    }

    @Override
    public String getTempDir() {
        if (this.tempDir == null) {
            this.tempDir = this.rootDir + File.separator + tempSubdir;
            File dir = new File(this.tempDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return this.tempDir;
    }

    @Override
    public long getCachedLength(VideoInfo2 videoModel) {
        // A model without a cache directory or file name counts as having nothing cached.
        if (TextUtils.isEmpty(videoModel.getCacheDir()) || TextUtils.isEmpty(videoModel.getFileName())) {
            return 0;
        }
        long cachedSize = CacheFileUtils.getCachedSize(videoModel.getCacheDir(), videoModel.getFileName());
        return cachedSize;
    }

    @Override
    public boolean isCached(VideoInfo2 videoModel) {
        if (TextUtils.isEmpty(videoModel.getCacheDir()) || TextUtils.isEmpty(videoModel.getFileName())) {
            return false;
        }
        // Only the file's existence is checked, not whether it is complete.
        return new File(videoModel.getCacheDir(), videoModel.getFileName()).exists();
    }

    @Override
    public void trimCache() {
        HashSet<String> cacheFileSet = new HashSet<>();
        // The in-use set is filled only on API 23 and up, where MediaDataSource exists. Below that
        // the set stays empty and no file is spared from deletion.
        if (Build.VERSION.SDK_INT >= 23) {
            for (CacheDataSource cache : CacheDataSource.sources.values()) {
                if (cache != null && cache.getVideoModel() != null) {
                    VideoInfo2 model = cache.getVideoModel();
                    cacheFileSet.add(CacheFileUtils.getTempFile(model.getCacheDir(), model.getFileName()).getAbsolutePath());
                }
            }

            // Includes temp files still being written by background cache tasks, not just those
            // being played.
            for (CacheTask cache : CacheManager.cacheTasks.values()) {
                if (cache != null && cache.getRequest() != null) {
                    VideoInfo2 model = cache.getRequest();
                    cacheFileSet.add(CacheFileUtils.getTempFile(model.getCacheDir(), model.getFileName()).getAbsolutePath());
                }
            }
        }
        //删除缓存文件
        trimFiles(new File(getMediaDir()), 30, cacheFileSet);
        //删除不在使用的临时缓存文件
        trimFiles(new File(getTempDir()), 20, cacheFileSet);
    }

    @Override
    public void setRootDir(String rootDir) {
        // Only affects directories that getMediaDir or getTempDir have not yet resolved.
        this.rootDir = rootDir;
    }
    /**
     * Does nothing for a negative keep count, a missing path or a plain file. For example, with 35
     * files and minKeepCount 30, the files are sorted newest first and the five oldest are deleted
     * unless their absolute path is in usingFileList. With 30 or fewer files nothing is touched,
     * and a null set deletes nothing.
     */
    private static void trimFiles(File dirs, int minKeepCount, Set<String> usingFileList) {
        if (minKeepCount < 0) {
            return;
        }
        if (!dirs.exists()) {
            return;
        }
        if (dirs.isFile()) {
            return;
        }
        try {
            File[] files = dirs.listFiles();
            if (files != null && files.length > minKeepCount) {
                List<File> fileArray = Arrays.asList(files);
                Collections.sort(fileArray, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Compares by sign instead of casting the long difference to int, which
                        // could overflow and misorder the files.
                        long lastModifyGap = o2.lastModified() - o1.lastModified();
                        if (lastModifyGap == 0) {
                            return 0;
                        } else if (lastModifyGap < 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                });

                // Indices below minKeepCount hold the newest files and are always kept.
                for (int i = minKeepCount; i < fileArray.size(); i++) {
                    File file = fileArray.get(i);
                    if (usingFileList != null && !usingFileList.contains(file.getAbsolutePath())) {
                        fileArray.get(i).delete();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
