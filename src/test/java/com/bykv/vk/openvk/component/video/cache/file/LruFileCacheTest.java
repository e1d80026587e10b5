package com.bykv.vk.openvk.component.video.cache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The video file cache: over its limit it evicts the least recently used files, but never one in use. */
@RunWith(RobolectricTestRunner.class)
public class LruFileCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
    }

    @Test
    public void evictsLeastRecentlyUsedButKeepsFilesInUse() throws Exception {
        LruFileCache cache = new LruFileCache(folder.getRoot());
        final Set<String> evicted = new HashSet<>();
        final CountDownLatch trimmed = new CountDownLatch(1);
        cache.addListener(new LruFileCache.Listener() {
            @Override
            public void onFileAdded(String key) {
            }

            @Override
            public void onFilesEvicted(Set<String> keys) {
                evicted.addAll(keys);
                trimmed.countDown();
            }
        });
        write(cache.getFile("a"));
        write(cache.getFile("b"));
        write(cache.getFile("c"));
        cache.getFile("a");
        cache.acquire("b");

        cache.setMaxSize(250);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        assertTrue(trimmed.await(5, TimeUnit.SECONDS));
        assertEquals(2, evicted.size());
        assertTrue(evicted.contains("c"));
        assertFalse(evicted.contains("b"));
        assertTrue(new File(folder.getRoot(), "b").exists());
        assertEquals(null, cache.getCached("c"));
    }
}
