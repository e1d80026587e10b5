package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.loader.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.LoadResult;
import app.ResultCallback;

/** The image handler chain: a picture from a local server ends in the callback, the memory cache and the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class ImageChainTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private byte[] png;

    @Before
    public void startServer() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Object load(String key) throws Exception {
        ImageRequest2.Builder builder = (ImageRequest2.Builder) ImageLoader.load(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png");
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
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void loadsIntoMemoryAndDiskCache() throws Exception {
        Object first = load("ad-icon");
        assertTrue(String.valueOf(first), first instanceof Bitmap);
        assertEquals(8, ((Bitmap) first).getWidth());

        ImageLoaderCore core = ImageLoader.getInstance().core;
        assertNotNull(core.getBitmapPool(null).get("ad-icon"));
        byte[] onDisk = null;
        for (int i = 0; i < 100 && onDisk == null; i++) {
            onDisk = core.getTaskPool(null).get("ad-icon");
            Thread.sleep(20);
        }
        assertArrayEquals(png, onDisk);

        assertTrue(load("ad-icon") instanceof Bitmap);
        assertEquals("the second load is served from memory", 1, hits.get());
    }
}
