package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.loader.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import app.LoadResult;
import app.LoopbackServer;
import app.MainLoop;
import app.ResultCallback;

/** The image handler chain: a picture from a local server ends in the callback, the memory cache and the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class ImageChainTest {
    private LoopbackServer server;
    private byte[] png;

    @Before
    public void startServer() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        server = new LoopbackServer(png);
    }

    @After
    public void stopServer() {
        server.close();
    }

    private Object load(String key) throws Exception {
        ImageRequest2.Builder builder = (ImageRequest2.Builder) ImageLoader.load(server.url("/icon.png"));
        builder.key = key;
        AtomicReference<Object> result = new AtomicReference<>();
        builder.callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(LoadResult<Object> r) {
                result.set(((ImageResult<?>) r).data);
            }

            @Override
            public void onError(int code, String message, Throwable cause) {
                result.set(code);
            }
        };
        ImageRequest2.submitTask(new ImageRequest2(builder, null));
        MainLoop.runUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loadsIntoMemoryAndDiskCache() throws Exception {
        Object first = load("ad-icon");
        assertTrue(String.valueOf(first), first instanceof Bitmap);
        assertEquals(8, ((Bitmap) first).getWidth());

        ImageLoaderCore core = ImageLoader.getInstance().core;
        assertNotNull(core.getBitmapPool(null).get("ad-icon"));
        // the disk cache is written on a worker thread
        assertTrue(MainLoop.runUntil(() -> core.getTaskPool(null).get("ad-icon") != null));
        assertArrayEquals(png, core.getTaskPool(null).get("ad-icon"));

        assertTrue(load("ad-icon") instanceof Bitmap);
        assertEquals("the second load is served from memory", 1, server.paths.size());
    }
}
