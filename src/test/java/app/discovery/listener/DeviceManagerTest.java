package app.discovery.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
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
import java.util.ArrayList;
import java.util.List;

import app.MainLoop;
import app.discovery.listener.session.DeviceSession;

/** DLNA discovery: renderers that the bound UPnP service's registry finds reach the screen's listener, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    private static RemoteDevice renderer(String udn) throws Exception {
        return new RemoteDevice(new RemoteDeviceIdentity(udn, new URL("http://localhost/" + udn + ".xml")),
                new DeviceType("schemas-upnp-org", "MediaRenderer", 1),
                new DeviceDetails("Living room TV", new ManufacturerDetails("Acme")), new RemoteService[0]);
    }

    @Test
    public void devicesFoundAndLostReachTheListenerAndEndTheirSession() throws Exception {
        DeviceManager manager = DeviceManager.InstanceHolder.INSTANCE;
        List<String> seen = new ArrayList<>();
        manager.listeners.add(new DeviceListener() {
            @Override
            public void onDeviceAdded(Device<?, ?, ?> device) {
                seen.add("added " + device.getDetails().getFriendlyName());
            }

            @Override
            public void onDeviceRemoved(Device<?, ?, ?> device) {
                seen.add("removed " + device.getDetails().getFriendlyName());
            }

            @Override
            public void onDeviceUpdated(Device<?, ?, ?> device) {
            }
        });
        // the OS hands the bound service's binder to the connection
        AndroidUpnpServiceImpl service = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
        AndroidUpnpService upnp = (AndroidUpnpService) service.onBind(new Intent());
        manager.serviceConnection.onServiceConnected(new ComponentName(service, AndroidUpnpServiceImpl.class), (android.os.IBinder) upnp);

        RemoteDevice tv = renderer("uuid:tv");
        upnp.getRegistry().addDevice(tv);
        assertTrue(MainLoop.runUntil(() -> seen.size() == 1));
        assertEquals("added Living room TV", seen.get(0));

        RemoteDevice other = renderer("uuid:other");
        upnp.getRegistry().addDevice(other);
        upnp.getRegistry().removeDevice(other);
        assertTrue(MainLoop.runUntil(() -> seen.size() == 3));
        manager.activeSession = new DeviceSession(tv);
        upnp.getRegistry().removeDevice(tv);
        assertTrue(MainLoop.runUntil(() -> seen.size() == 4));
        assertEquals("removed Living room TV", seen.get(3));
        assertNull(manager.activeSession);

        // a search for media servers reports no renderer
        manager.search(new DeviceType("schemas-upnp-org", "MediaServer", 1), 5);
        upnp.getRegistry().addDevice(renderer("uuid:tv2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, seen.size());
        manager.search(null, 5);
    }
}
