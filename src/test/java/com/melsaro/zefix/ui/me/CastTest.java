/*
 * Checks the cast flow end to end. My_Player's cast button starts Zefix_AirplayActivity, which
 * binds to AndroidUpnpServiceImpl, and Robolectric answers that bind with the binder of a
 * SearchCountingService whose control point only counts searches. A RemoteDevice added to that
 * binder's registry must become the single row of the device list. Clicking that row must store
 * the device in DeviceManager's shared active session and finish the screen. MainLoop.runUntil
 * waits for conditions that are only met after later main-loop work.
 */
package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.views.My_Player;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.DeviceType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import app.MainLoop;
import app.discovery.listener.DeviceManager;

/** Casting: the player's cast button opens the renderer list, which searches once the UPnP service is bound. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @Test
    public void castButtonSearchesAndAChosenRendererGetsTheSession() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        My_Player player = new My_Player(host, Robolectric.buildAttributeSet().build());
        player.airplayUrl = "http://127.0.0.1/clip.mp4";
        player.findViewById(R.id.airplay_btn).performClick();
        Intent cast = shadowOf(host).getNextStartedActivity();
        assertEquals(Zefix_AirplayActivity.class.getName(), cast.getComponent().getClassName());

        // the OS runs the UPnP service the screen binds to
        SearchCountingService service = Robolectric.buildService(SearchCountingService.class).create().get();
        // The cast intent is passed only to obtain the binder; the same object serves as the
        // AndroidUpnpService the test drives and as the IBinder handed to the shadow application.
        AndroidUpnpService upnp = (AndroidUpnpService) service.onBind(cast);
        // Registered before the screen is built, so whenever the screen asks to bind to
        // AndroidUpnpServiceImpl it receives this binder instead of nothing.
        shadowOf(host.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(host, AndroidUpnpServiceImpl.class), (IBinder) upnp);
        Zefix_AirplayActivity screen = Robolectric.buildActivity(Zefix_AirplayActivity.class, cast).setup().get();
        // Exactly one search is expected: a screen that searched twice, or not at all, fails this
        // check.
        assertTrue(MainLoop.runUntil(() -> service.searches == 1));

        // A renderer given only an identity, a device type, a name and manufacturer, and an empty
        // service array.
        RemoteDevice tv = new RemoteDevice(new RemoteDeviceIdentity("uuid:tv", new URL("http://localhost/tv.xml")),
                new DeviceType("schemas-upnp-org", "MediaRenderer", 1),
                new DeviceDetails("Living room TV", new ManufacturerDetails("Acme")), new RemoteService[0]);
        upnp.getRegistry().addDevice(tv);
        RecyclerView list = screen.findViewById(R.id.rv_devices);
        // The row appears only after the registry addition reaches the screen, so the test waits
        // instead of checking at once.
        assertTrue(MainLoop.runUntil(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        // DeviceManager.InstanceHolder.INSTANCE is a process-wide singleton, so the chosen device
        // is read there and not from the screen.
        assertSame(tv, DeviceManager.InstanceHolder.INSTANCE.activeSession.device);
        assertTrue(screen.isFinishing());
    }

    /** The UPnP service as the OS runs it, counting the searches its control point is asked to send. */
    public static class SearchCountingService extends AndroidUpnpServiceImpl {
        /**
         * Incremented by the control point's search and read by the test's runUntil condition.
         */
        int searches;

        @Override
        public void onCreate() {
            // The base service is created first; only afterwards is upnpService replaced, so the
            // base setup still runs.
            super.onCreate();
            upnpService = new UpnpService() {
                private final ControlPoint controlPoint = new ControlPoint() {
                    @Override
                    public void search(UpnpHeader<?> searchType, int mxSeconds) {
                        // Nothing is sent on the network; the call is only counted.
                        searches++;
                    }
                };

                @Override
                public ControlPoint getControlPoint() {
                    return controlPoint;
                }
            };
        }
    }
}
