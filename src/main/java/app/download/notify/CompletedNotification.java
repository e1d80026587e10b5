/*
 * Posts a one-off "download finished" notification as a side effect of construction. On Android O
 * and later it first registers a low-importance channel with no badge, vibration or lights. It
 * then builds the title from the Cytenix (or the app name) and the message from a string resource
 * plus the FilePlayer's resolution. Tapping the notification uses the same PendingIntent that
 * DownloadNotification creates. Each post uses an id taken from the current time, so a new
 * completion normally appears next to earlier ones instead of replacing them.
 */
package app.download.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

import com.facebook.ads.model.FilePlayer;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.network.model.Cytenix;

public class CompletedNotification 
{
	static 
	{
		StringDecryptor.decrypt("");
	}
	
	/**
	 * The constructor does all the work and posts immediately. The object holds no fields and
	 * needs no further calls.
	 */
	public CompletedNotification(@NonNull Context context ,@NonNull Cytenix cytenix, @NonNull FilePlayer filePlayer,@Nullable Bitmap poster)
	{
		NotificationCompat.Builder builder;
		// Notification channels exist only from Android O. On older versions the builder's channel
		// id is ignored, so the else branch can pass a literal empty id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			String downloadNotificationChannelId = context.getPackageName() + StringDecryptor.decrypt("");
			String downloadNotificationChannelName = StringDecryptor.decrypt("");

			// init channel
			NotificationChannel channel = new NotificationChannel(downloadNotificationChannelId, downloadNotificationChannelName, NotificationManager.IMPORTANCE_LOW);
			channel.setShowBadge(false);
			channel.enableVibration(false);
			channel.enableLights(false);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

			// The channel has to be registered before a notification is posted on it, or newer
			// Android versions will not show the notification.
			AppUtils.createChannel(context, channel);

			builder = new NotificationCompat.Builder(context, channel.getId());
		}
		else
		{
			builder = new NotificationCompat.Builder(context, "");
		}
		// The null checks let a caller without movie data still get a notification; the title then
		// falls back to the app name.
		String title = (cytenix == null) ? context.getString(R.string.app_name) : cytenix.getTitleWithYearInHtml().toString();
		// The resolution suffix is added only when a FilePlayer is present. Otherwise the message
		// is just the "video downloaded" string.
		String message = context.getString(R.string.video_downloaded) + ((filePlayer == null) ? "" :
			StringDecryptor.decrypt("") + filePlayer.getResolution() + StringDecryptor.decrypt(""));
		builder.setSmallIcon(R.drawable.ic_done_black_24dp);
		builder.setAutoCancel(true);
		builder.setOngoing(false);
		builder.setShowWhen(true);
		builder.setLargeIcon(poster);
		builder.setColor(ContextCompat.getColor(context, R.color.red_90));
		builder.setColorized(true);
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setColor(ContextCompat.getColor(context, R.color.red_90));
		builder.setCategory(StringDecryptor.decrypt(""));
		builder.setGroup(StringDecryptor.decrypt(""));
		builder.setContentIntent(DownloadNotification.createContentIntent(context));
		if (poster != null) {
			builder.setLargeIcon(poster);
		}
		NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
		// Casting the millisecond clock to int gives a fresh id for each completion, unlike the
		// fixed id that the ongoing download notification reuses.
		notificationManagerCompat.notify((int) System.currentTimeMillis(), builder.build());
	}
}
