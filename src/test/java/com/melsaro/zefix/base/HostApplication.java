/*
 * Stands in for the app's application class in tests. Before the real onCreate runs, it prepares
 * the package signature, the saved settings and the backend URL property, then hands over to
 * MovieApplication.onCreate.
 */
package com.melsaro.zefix.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.UUID;

import brameno.library.model.SettingApp;

/**
 * The app as Robolectric, its host here, starts it (src/test/resources/robolectric.properties): the app's
 * own MovieApplication, on a device where it has run before. The host first gives the installed package
 * the signing certificate that a device install always has, and finds the app's settings as a first run
 * saves them (new settings with a random uuid, SettingApp.getSettingApp) before it stops: the country
 * detection that follows asks for a system service by a hidden name, which is null.
 * Unless -Dmovies.backend.url names one, the app's base URL is a free loopback port where no server listens.
 */
public class HostApplication extends MovieApplication {

    @Override
    public void onCreate() {
        // Changes the package info that Robolectric itself keeps, so later getPackageInfo calls
        // see the signature.
        PackageInfo installed = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        // A signature built from a fixed hex string, passed as given.
        installed.signatures = new Signature[]{new Signature("3082016a")};
        SettingApp settings = new SettingApp();
        settings.setUuid(UUID.randomUUID().toString());
        // Saved before super.onCreate, so the app finds existing settings as on a device where it
        // has run before.
        settings.saveToCache(this);
        // A property that is already set, from AppStart.backend() or the command line, takes
        // precedence.
        if (System.getProperty(BACKEND_URL_PROPERTY) == null) {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            // Port 0 makes the OS pick a free port, with a backlog of 1. The socket closes when
            // the try block ends, so nothing listens there and connections are refused.
            try (ServerSocket free = new ServerSocket(0, 1, loopback)) {
                System.setProperty(BACKEND_URL_PROPERTY, "http://" + loopback.getHostAddress() + ":" + free.getLocalPort() + "/");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Runs last, so the app starts with everything above in place.
        super.onCreate();
    }
}
