/*
 * Holds process-wide device helpers and shared slots: a system setting read once through the
 * application's content resolver and then cached, and a check of whether notifications for a
 * channel can still appear. The other static fields are plain shared values that start at their
 * defaults.
 */
package app.device;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.melsaro.zefix.base.MovieApplication;

import app.strings.StringDecryptor;

public class DeviceInfo {
    public static final String prefsName = StringDecryptor.decrypt("");
    public static final String deviceIdKey = StringDecryptor.decrypt("");
    public static String settingValue;
    public static long installTime = 0;
    public static String deviceId;
    public static String screenSize = "";
    public static PackageInfo packageInfo;

    public static String getAndroidId(){
        // null marks not yet loaded, so a null read is tried again on the next call, while any
        // other value is returned from the cache.
        if (settingValue == null) {
            settingValue = Settings.System.getString(MovieApplication.getInstance().getContentResolver(), StringDecryptor.decrypt(""));
        }
        return settingValue;
    }

    /** Whether the app may notify, and, from Android O, whether the channel is not turned off. */
    public static boolean isChannelEnabled(Context context, NotificationChannel channel) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        // Below Android O, or for a null channel, the app-level setting alone decides; otherwise a
        // channel at IMPORTANCE_NONE counts as off.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || channel == null
                || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
