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
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.MainLoop;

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

    /** The keys the cache reports evicted, as its listener hands them on. */
    private static Set<String> evictions(LruFileCache cache) {
        final Set<String> evicted = Collections.synchronizedSet(new HashSet<>());
        cache.addListener(new LruFileCache.Listener() {
            @Override
            public void onFileAdded(String key) {
            }

            @Override
            public void onFilesEvicted(Set<String> keys) {
                evicted.addAll(keys);
            }
        });
        return evicted;
    }

    @Test
    public void evictsLeastRecentlyUsedButKeepsFilesInUse() throws Exception {
        write(new File(folder.getRoot(), "a"));
        write(new File(folder.getRoot(), "b"));
        write(new File(folder.getRoot(), "c"));
        LruFileCache cache = new LruFileCache(folder.getRoot());
        // the cache takes its folder's files in on a worker thread
        assertTrue(MainLoop.runUntil(() -> cache.getCached("c") != null));
        final Set<String> evicted = evictions(cache);
        cache.getFile("a");
        cache.acquire("b");

        cache.setMaxSize(250);
        // the trim runs on a worker ten seconds after the last change (the folder's load schedules it too)
        assertTrue(MainLoop.runUntil(() -> {
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
            return !evicted.isEmpty();
        }));
        assertEquals(2, evicted.size());
        assertTrue(evicted.contains("c"));
        assertFalse(evicted.contains("b"));
        assertTrue(new File(folder.getRoot(), "b").exists());
        assertEquals(null, cache.getCached("c"));
    }

    @Test
    public void keepsEveryFileThroughLookupsFromSeveralThreads() throws Exception {
        for (int i = 0; i < 20; i++) {
            write(new File(folder.getRoot(), "f" + i));
        }
        LruFileCache cache = new LruFileCache(folder.getRoot());
        assertTrue(MainLoop.runUntil(() -> cache.getCached("f0") != null));
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            final int first = t;
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 100000; i++) {
                    cache.getFile("f" + (first + i * 7) % 20);
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        final Set<String> evicted = evictions(cache);
        // a trim to nothing walks the recency order and evicts every file it finds there
        cache.setMaxSize(0);
        assertTrue(MainLoop.runUntil(() -> {
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
            return evicted.size() == 20;
        }));
    }
}
