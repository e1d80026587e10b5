package com.mbridge.msdk.foundation.same.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.task.BaseTask;
import com.mbridge.msdk.foundation.same.task.TaskManager;
import com.mbridge.msdk.foundation.tools.CachePathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Images: an image in the SDK's image folder is decoded once, kept in memory and served from there; downloads run as tasks. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void imageOnDiskIsLoadedThenServedFromMemory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfoManager.getInstance().setContext(app);
        String url = "http://localhost/icon.png";
        File file = new File(CachePathUtils.getFilePath(url));
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader loader = ImageLoader.getInstance(app);
        List<Bitmap> loaded = new ArrayList<>();
        ImageLoadListener listener = new ImageLoadListener() {
            @Override
            public void onSuccessLoad(Bitmap bitmap, String loadedUrl) {
                loaded.add(bitmap);
            }

            @Override
            public void onFailedLoad(String error, String loadedUrl) {
            }
        };

        loader.load(url, listener);
        assertTrue(file.delete());
        loader.load(url, listener);

        assertEquals(2, loaded.size());
        assertNotNull(loaded.get(0));
        assertSame(loaded.get(0), loaded.get(1));
        assertTrue(loader.isCached(url));
    }

    @Test
    public void cancelAllCancelsEveryRunningTask() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        List<String> cancelled = new ArrayList<>();
        BaseTask first = blockingTask("first", release, cancelled);
        BaseTask second = blockingTask("second", release, cancelled);
        TaskManager manager = new TaskManager(RuntimeEnvironment.getApplication());

        manager.execute(first);
        manager.execute(second);
        manager.cancelAll();
        release.countDown();

        assertEquals(2, cancelled.size());
    }

    private static BaseTask blockingTask(String name, CountDownLatch release, List<String> cancelled) {
        return new BaseTask() {
            @Override
            public void start() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void cancel() {
                cancelled.add(name);
            }
        };
    }
}
