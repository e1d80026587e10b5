package app.core.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Keeps the last location the app's LocationManager reported (MyApplication.getLocationListener).
 */
public class LocationListener implements android.location.LocationListener {
    public Location lastLocation = null;

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
