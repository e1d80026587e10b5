package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The local media server (Jetty) that casting reads downloaded files from, here on the loopback address: the file
 * handler takes the request and stops at Request.setCharacterEncoding, whose charset name is a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

    @Test
    public void theFileHandlerStopsAtTheHiddenCharsetName() throws Exception {
        File movie = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movie.mp4");
        try (FileOutputStream out = new FileOutputStream(movie)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        LocalServer server = new LocalServer();
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        server.connector.setHost(loopback);
        // sees what the server's own handlers throw, on the server's thread
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        HandlerWrapper watch = new HandlerWrapper() {
            @Override
            public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response)
                    throws IOException, ServletException {
                try {
                    super.handle(target, base, request, response);
                } catch (IOException | ServletException | RuntimeException e) {
                    thrown.set(e);
                    throw e;
                }
            }
        };
        watch.setHandler(server.server.getHandler());
        server.server.setHandler(watch);
        server.start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + loopback + ":" + LocalServer.port + movie.getAbsolutePath()).openConnection();
            assertEquals(500, connection.getResponseCode());
        } finally {
            server.stop();
        }
        Throwable stop = thrown.get();
        assertTrue(String.valueOf(stop), stop instanceof UnsupportedEncodingException);
        assertTrue(Arrays.toString(stop.getStackTrace()), Arrays.stream(stop.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(FileResourceHandler.class.getName()) && frame.getLineNumber() == 36));
    }
}
