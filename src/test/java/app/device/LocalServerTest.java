/*
 * Opens the detail screen as the app does, then inspects the LocalServer singleton. A lifecycle
 * listener on its connector captures the failure raised while starting. The listener has to be
 * added before the screen opens, because opening the screen is what starts the server.
 */
package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.melsaro.zefix.ui.me.Zefix_DetailActivity;

import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.util.component.LifeCycle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The local media server (Jetty) that casting reads downloaded files from, as the detail screen starts it: its host is
 * the Wi-Fi address, asked for by a hidden service name (LocalServer:59), which is null, so the host is the error's
 * message and the bind fails in LocalServer.start (:96); the server serves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

    @Test
    public void theDetailScreenStartsTheServerWhichCannotBindToItsHost() {
        // getInstance gives the shared instance, so the connector listened to here is the one the
        // screen starts.
        LocalServer server = LocalServer.getInstance();
        AtomicReference<Throwable> stop = new AtomicReference<>();
        // lifeCycleFailure receives the cause when the connector fails to start; the
        // AtomicReference carries it out of the listener.
        server.connector.addLifeCycleListener(new AbstractLifeCycle.AbstractLifeCycleListener() {
            @Override
            public void lifeCycleFailure(LifeCycle event, Throwable cause) {
                stop.set(cause);
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // open starts the detail activity from host. The Intent it recorded is replayed through
        // buildActivity below, so that the screen's create actually runs.
        Zefix_DetailActivity.open(host, "m1");
        // the screen goes on to its detail request, which stops at the hidden Base64 alphabet
        assertThrows(StringIndexOutOfBoundsException.class,
                Robolectric.buildActivity(Zefix_DetailActivity.class, shadowOf(host).getNextStartedActivity())::create);

        assertTrue(LocalServer.localIp, LocalServer.localIp.contains("WifiManager"));
        assertTrue(String.valueOf(stop.get()), stop.get() instanceof UnknownHostException);
        // Requiring a LocalServer frame at a fixed point pins the failure to LocalServer's own
        // start code rather than to Jetty alone. The joined stack trace serves as the failure
        // message.
        assertTrue(Arrays.toString(stop.get().getStackTrace()), Arrays.stream(stop.get().getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(LocalServer.class.getName()) && frame.getLineNumber() == 96));
        // Together with the null connection, this shows the failed bind left nothing started or
        // listening.
        assertFalse(server.server.isStarted());
        assertNull(server.connector.getConnection());
    }
}
