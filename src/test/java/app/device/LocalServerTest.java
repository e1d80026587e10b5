package app.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * The local media server (Jetty) that casting reads downloaded files from, here on the loopback address: the file
 * handler takes the request and stops at Request.setCharacterEncoding, whose charset name is a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

    @Test
    public void theFileHandlerTakesARequestForAFile() throws Exception {
        File movie = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movie.mp4");
        try (FileOutputStream out = new FileOutputStream(movie)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        LocalServer server = new LocalServer();
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        server.connector.setHost(loopback);
        server.start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + loopback + ":" + LocalServer.port + movie.getAbsolutePath()).openConnection();
            assertEquals(500, connection.getResponseCode());
        } finally {
            server.stop();
        }
    }
}
