/*
 * Creates and registers a high-importance notification channel on Android 8.0 and later, named
 * from a string resource.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.hd.movies.vidman.movcy.R;

import brameno.library.base.MyApplication;

import app.security.Decryptor;

public class NotificationChannels {
    /**
     * Resolved when the class is first loaded, so MyApplication.mContext must be set before any
     * use of this class.
     */
    public static final String CHANNEL_NAME = MyApplication.mContext.getString(R.string.channel_smart);

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(Context context) {
        // The channel id is the package name followed by a decrypted suffix; registering the same
        // id again does not add a second channel.
        NotificationChannel channel = new NotificationChannel(

                context.getPackageName() + Decryptor.decrypt(""),
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
        );

        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        ((NotificationManager) context.getSystemService(Decryptor.decrypt(""))).createNotificationChannel(channel);
        return channel;
    }


}
