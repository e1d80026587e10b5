/*
 * Builds the ongoing download notification and posts it again and again under one id. The
 * constructor prepares a builder with defaults. When the FilePlayer carries a Cytenix with a
 * poster data source, it subscribes PosterSubscriber so that `poster` is filled in later, off the
 * caller's path. buildRemoteViews creates a custom layout for one DownloadCause: a time,
 * resolution and speed line, the title, the poster, a progress bar and action buttons aimed at
 * DownloadService. It also changes the builder's content text, but it does not attach the views to
 * the builder itself. show() posts the builder under the fixed id -2, so each call replaces the
 * previous notification.
 */
package app.download.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.device2.Logger2;
import app.log.LogFormatter;
import app.log2.AppUtils;
import app.strings.StringDecryptor;
import com.liulishuo.okdownload.SpeedCalculator;

import com.facebook.ads.model.FilePlayer;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.services.DownloadService;
import com.melsaro.zefix.status.DownloadCause;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;

import java.util.Locale;

import org.joda.time.DateTime;

public class DownloadNotification 
{
	public Context context = null;
	public Cytenix cytenix = null;
	public FilePlayer filePlayer = null;

	public NotificationCompat.Builder builder = null;
	public Bitmap poster = null;

	/**
	 * Receives the decoded poster and stores a copy that fits in 200x200. A 400x300 image gives
	 * min(0.5, 0.667) = 0.5 and becomes 200x150. A 100x80 image gives a factor of 2, which is at
	 * least 1, so it is copied at its own size and never enlarged. A new bitmap is always stored
	 * because the pipeline may release its own bitmap once this callback returns.
	 */
	public class PosterSubscriber extends BaseBitmapDataSubscriber
	{

		@Override
		public void onNewResultImpl(Bitmap bitmap) {
			// scale the poster down to fit into 200x200
			float scaling_factor = Math.min(200.0F / bitmap.getWidth(), 200.0F / bitmap.getHeight());
			int new_width = Math.round(bitmap.getWidth() * scaling_factor);
			int new_height = Math.round(bitmap.getHeight() * scaling_factor);
			DownloadNotification.this.poster = !(scaling_factor >= 1.0)
					? Bitmap.createScaledBitmap(bitmap, new_width, new_height, false)
					: bitmap.copy(bitmap.getConfig(), false);
		}

		/**
		 * On failure `poster` stays null, and buildRemoteViews then keeps the image view hidden.
		 */
		@Override
		public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
			Logger2.logError(dataSource);
		}
	}

	/**
	 * Opens SplashScreenActivity in a new task. Request code 0 with FLAG_UPDATE_CURRENT means
	 * every caller, CompletedNotification included, gets one PendingIntent whose extras are
	 * refreshed by the latest call.
	 */
	public static PendingIntent createContentIntent(Context context)
	{
		Intent intent = new Intent(context, SplashScreenActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * With a null FilePlayer, both filePlayer and cytenix stay null. No poster is requested, and
	 * titles fall back to the app name.
	 */
	public DownloadNotification(@NonNull Context context,@Nullable FilePlayer filePlayer)
	{
		this.context = context;
		if (filePlayer != null)
		{
			this.filePlayer = filePlayer;
			this.cytenix = filePlayer.getCytenix();
		}
		
		// A builder is made first for pre-O devices, then replaced on O and later by one bound to
		// the channel that AppUtils.createDownloadChannel returns.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			builder = new NotificationCompat.Builder(this.context, AppUtils.createDownloadChannel(this.context).getId());
		}
		builder.setSmallIcon(R.drawable.ic_cloud_download_black_24dp);
		builder.setAutoCancel(true);
		// An ongoing notification cannot be swiped away while the download is active.
		builder.setOngoing(true);
		builder.setShowWhen(true);
		builder.setContentTitle(this.context.getString(R.string.app_name));
		builder.setContentText(this.context.getString(R.string.prepare_download));
		builder.setGroup(StringDecryptor.decrypt(""));
		builder.setColor(ContextCompat.getColor(this.context, R.color.colorPrimaryDark));
		builder.setContentIntent(DownloadNotification.createContentIntent(this.context));
		this.builder = builder;
		
		if (this.cytenix != null)
		{
			DataSource<CloseableReference<CloseableImage>> posterImageDataSource = cytenix.getPosterImageDataSource();
			if (posterImageDataSource != null) {
				// The subscriber runs on the UI thread. The poster may arrive after some views
				// have been built, and those views keep showing no image until buildRemoteViews is
				// called again.
				posterImageDataSource.subscribe(new PosterSubscriber(), UiThreadImmediateExecutorService.getInstance());
			}
		}
	}

	/**
	 * Builds the views with zero progress and no speed, for states where only a message is shown.
	 */
	public final RemoteViews createRemoteViews(@LayoutRes int layout, DownloadCause status)
	{
		return this.buildRemoteViews(layout, status, 0, 0, null);
	}

	/**
	 * The description line starts with the current time, formatted according to the device's
	 * 12/24-hour setting. The resolution is appended when a FilePlayer is set, and the speed when
	 * a SpeedCalculator is passed.
	 */
	public final RemoteViews buildRemoteViews(@LayoutRes int layout, DownloadCause status, long progress, long total, @Nullable SpeedCalculator task)
	{
		String timeFormat = null;
		DateTime dateTime;
		if (DateFormat.is24HourFormat(this.context))
		{
			timeFormat = StringDecryptor.decrypt("");
			dateTime = new DateTime();
		}
		else
		{
			timeFormat = StringDecryptor.decrypt("");
			dateTime = new DateTime();
		}
		String description = StringDecryptor.decrypt("") + dateTime.toString(timeFormat);
		if (this.filePlayer != null)
		{
			description = LogFormatter.newBuilderFromString(description).append(StringDecryptor.decrypt("")).append(this.filePlayer.getResolution()).toString();
		}
		if (task != null)
		{
			// add speed too
			StringBuilder speedBuilder = LogFormatter.newBuilderFromString(description).append(StringDecryptor.decrypt(""));
			// Reading the speed this way also flushes the calculator, so each call measures the
			// interval since the previous one.
			long speed = task.getBytesPerSecondAndFlush();
			String readableSpeed;
			// Below 1000 bytes per second the raw number is shown without a unit prefix.
			if (speed < 1000)
			{
				readableSpeed = LogFormatter.buildDecodedSuffix("", new StringBuilder().append(speed));
			}
			else
			{
				double bytes = speed;
				double unit = 1000;
				// The exponent is the floor of the base-1000 logarithm. For 5300 B/s it is 1,
				// giving 5.3 with the prefix at index 0. For 2,500,000 B/s it is 2, giving 2.5
				// with the prefix at index 1.
				int exponent = (int) (Math.log(bytes) / Math.log(unit));
				String prefix = "" + StringDecryptor.decrypt("").charAt(exponent - 1);
				readableSpeed = String.format(Locale.ENGLISH, StringDecryptor.decrypt(""), bytes / Math.pow(unit, exponent), prefix);
			}
			description = speedBuilder.append(readableSpeed + StringDecryptor.decrypt("")).toString();
		}
		this.builder.setContentTitle(this.context.getString(R.string.app_name));
		RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), layout);

		// status
		remoteViews.setImageViewResource(R.id.smallIcon, R.drawable.ic_cloud_download_blue_dark_24dp);
		remoteViews.setTextViewText(R.id.time, description);

		// movie title
		remoteViews.setTextViewText(R.id.title, (this.cytenix == null) ? this.context.getString(R.string.app_name) : this.cytenix.getTitleWithYearInHtml());

		// movie poster
		remoteViews.setInt(R.id.image, StringDecryptor.decrypt(""), View.GONE);
		if (this.poster != null) {
			remoteViews.setImageViewBitmap(R.id.image, this.poster);
			remoteViews.setInt(R.id.image, StringDecryptor.decrypt(""), View.VISIBLE);
		}

		// status message
		remoteViews.setInt(R.id.message, StringDecryptor.decrypt(""), View.GONE);

		// progress bar
		remoteViews.setInt(R.id.progressBar, StringDecryptor.decrypt(""), View.GONE);
		remoteViews.setInt(R.id.downloadProgressStatus, StringDecryptor.decrypt(""), View.GONE);

		// actions
		remoteViews.setInt(R.id.actionPause, StringDecryptor.decrypt(""), View.GONE);
		remoteViews.setInt(R.id.actionCancel, StringDecryptor.decrypt(""), View.GONE);
		remoteViews.setInt(R.id.actionResume, StringDecryptor.decrypt(""), View.GONE);

		// status must not be null, because a switch on a null enum throws a NullPointerException.
		switch (status)
		{
		case PREPARE:
		case CONNECTED:
			remoteViews.setInt(R.id.message, StringDecryptor.decrypt(""), View.VISIBLE);
			remoteViews.setInt(R.id.message, StringDecryptor.decrypt(""), View.VISIBLE);
			remoteViews.setTextViewText(R.id.message, this.context.getString(R.string.prepare_download));
			this.builder.setContentText(this.context.getString(R.string.prepare_download));
			break;
		case RUNNING:
			// progress bar
			remoteViews.setTextViewText(R.id.downloadProgressStatus, AppUtils.formatSizeRange(progress, total));
			// The bar's maximum is the total size and its position is the bytes downloaded so far.
			remoteViews.setProgressBar(R.id.progressBar, (int) total, (int) progress, false);
			this.builder.setContentText(this.context.getString(R.string.downloading));

			remoteViews.setInt(R.id.progressBar, StringDecryptor.decrypt(""), View.VISIBLE);
			remoteViews.setInt(R.id.downloadProgressStatus, StringDecryptor.decrypt(""), View.VISIBLE);

			// actions
			remoteViews.setInt(R.id.actionCancel, StringDecryptor.decrypt(""), View.VISIBLE);
			remoteViews.setInt(R.id.actionPause, StringDecryptor.decrypt(""), View.VISIBLE);
			break;
		case PAUSED:
			remoteViews.setInt(R.id.actionCancel, StringDecryptor.decrypt(""), View.VISIBLE);
			remoteViews.setInt(R.id.actionResume, StringDecryptor.decrypt(""), View.VISIBLE);

			remoteViews.setInt(R.id.message, StringDecryptor.decrypt(""), View.VISIBLE);
			remoteViews.setTextViewText(R.id.message, this.context.getString(R.string.download_paused));
			this.builder.setContentText(this.context.getString(R.string.download_paused));
			break;
		case FAILED:
			remoteViews.setInt(R.id.message, StringDecryptor.decrypt(""), View.VISIBLE);
			remoteViews.setTextViewText(R.id.message, this.context.getString(R.string.download_failed));
			this.builder.setContentText(this.context.getString(R.string.download_failed));
			break;
		}

		// pending intents
		remoteViews.setOnClickPendingIntent(R.id.actionPause, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				? PendingIntent.getForegroundService(this.context, 0, DownloadService.createStartIntent(this.context), PendingIntent.FLAG_UPDATE_CURRENT)
				: PendingIntent.getService(this.context, 0, DownloadService.createStartIntent(this.context), PendingIntent.FLAG_UPDATE_CURRENT));

		remoteViews.setOnClickPendingIntent(R.id.actionCancel, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				? PendingIntent.getForegroundService(this.context, 0, DownloadService.createStopIntent(this.context), PendingIntent.FLAG_UPDATE_CURRENT)
				: PendingIntent.getService(this.context, 0, DownloadService.createStopIntent(this.context), PendingIntent.FLAG_UPDATE_CURRENT));

		Intent resumeIntent = new Intent(this.context, DownloadService.class);
		resumeIntent.setAction(StringDecryptor.decrypt(""));
		remoteViews.setOnClickPendingIntent(R.id.actionResume, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				? PendingIntent.getForegroundService(this.context, 0, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
				: PendingIntent.getService(this.context, 0, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        return remoteViews;
	}

	public final void show()
	{
		try
		{
			NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this.context);
			// The fixed id means each show() replaces the earlier download notification. Any
			// Throwable is logged instead of reaching the caller.
			notificationManagerCompat.notify(-2, this.builder.build());
		}
		catch (Throwable throwable)
		{
			Logger2.logThrowable(throwable);
		}
	}
}
