/*
 * Runs one image request through the handler chain against a LoopbackServer ready to serve one
 * byte. ImageLoader.load gives a builder for the URL, and the test attaches a callback that
 * records either the data or the error code. submitTask queues the request. The test then waits on
 * the request's future, drains the main looper so any posted callback would run, and checks that
 * no result arrived and no path was requested.
 */
package app.image;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.loader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.LoadResult;
import app.LoopbackServer;
import app.ResultCallback;

/**
 * The image handler chain, driven as the SDK's callers drive it (a URL and a callback): the cache key is a digest whose
 * algorithm is a hidden name (DigestUtil:18, "" at run time), so the request gets no key, the chain stops where it
 * files the request under its key, nothing is fetched and the callback never hears back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageChainTest {

    @Test
    public void aRequestGetsNoKeyAndStopsBeforeTheFetch() throws Exception {
        // try-with-resources closes the loopback server even when an assertion fails.
        try (LoopbackServer server = new LoopbackServer(new byte[]{1})) {
            // load returns a loosely typed builder, so it is cast to reach the callback field.
            ImageRequest.Builder builder = (ImageRequest.Builder) ImageLoader.load(server.url("/icon.png"));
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
            ImageRequest request = (ImageRequest) ImageRequest.submitTask(new ImageRequest(builder, null));

            // The ten-second bound keeps a stuck chain from hanging the test. The chain's
            // exception comes back wrapped in ExecutionException.
            ExecutionException stop = assertThrows(ExecutionException.class, () -> request.future.get(10, TimeUnit.SECONDS));
            assertNull(request.key);
            assertTrue(String.valueOf(stop.getCause()), stop.getCause() instanceof NullPointerException);
            // Idling the main looper runs anything the chain posted there, so a late callback
            // would be recorded before result is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(result.get());
            // paths lists what the server was asked for; empty means the fetch never happened.
            assertTrue(server.paths.isEmpty());
        }
    }
}
