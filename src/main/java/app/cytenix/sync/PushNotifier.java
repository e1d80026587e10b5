/*
 * Turns a PushNotification into a system notification. The constructor branches on the push type.
 * Type 2 builds a notification builder, records the push in the stored PushResult and in Realm,
 * then either waits for the image through ImageSubscriber or shows the notification at once. Type
 * 5 hands off to the target message. showNotification fills the builder and attaches views made by
 * buildRemoteViews, so it depends on the builder that only the type 2 branch sets.
 */
package app.cytenix.sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.core.app.NotificationCompat;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.dao.model.PushResult;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.network.model.PushNotification;

import org.joda.time.DateTime;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.storage.PushResultStore;

public class PushNotifier {

    /**
     * The constructor sets these fields, and showNotification and buildRemoteViews read them;
     * builder stays null unless the type 2 branch ran.
     */
    public PushNotification notification = null;
    public Context context = null;
    public NotificationCompat.Builder builder = null;

    @SuppressWarnings("unused")
    public PushNotifier(Context context, PushNotification data) {
        this.context = context;
        this.notification = data;
        // A null push leaves builder null, so showNotification must not be called on this object.
        if (this.notification == null) return;
        // Type 2 carries movies, type 5 carries a target message
        switch (this.notification.getType()) {
            case 2: {
                builder = data.getMoviesNotificationBuilder(context);
                builder.setTicker(data.getMsg());

                builder.setContentTitle(data.getTitle());
                builder.setContentText(data.getMsg());

                // Loading, editing and writing the stored PushResult happen under one lock on
                // PushResultStore.class, so notifiers that lock the same class cannot overwrite
                // each other's additions.
                synchronized (PushResultStore.class) {
                    PushResult pushResult = PushResultStore.loadPushResult(context);
                    pushResult.setTitleMovies(data.getTitle());
                    pushResult.setDescMovies(data.getMsg());
                    pushResult.addMovies(data.getMovies());
                    AppUtils.writeTextFile(context, StringDecryptor.decrypt(""), pushResult.toJson());
                    CytenixRealmWriter.saveCytenix(data.getMovies());
                }

                DataSource<CloseableReference<CloseableImage>> dataSource = data.getVideoDataSource();
                // With no image source, the notification is shown at once without a picture;
                // otherwise it appears when the image loads or fails.
                if (dataSource != null)
                    dataSource.subscribe(new ImageSubscriber(), UiThreadImmediateExecutorService.getInstance());
                else showNotification(null);
                break;
            }
            case 5: {
                data.getTargetMessage().showNotificationSmartNotification(context);
                break;
            }
        }
    }

    /**
     * Both callbacks run through UiThreadImmediateExecutorService, and each outcome calls
     * showNotification, passing null on failure.
     */
    public class ImageSubscriber extends BaseBitmapDataSubscriber {
        @Override
        public void onNewResultImpl(Bitmap bitmap) {
            showNotification(bitmap);
        }

        @Override
        public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            showNotification(null);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void showNotification(Bitmap useBitmap) {
        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setContentTitle(notification.getTitle());
        builder.setContentText(notification.getMsg());

        RemoteViews smallViews = buildRemoteViews(R.layout.notification_cytenix_small, useBitmap);
        builder.setCustomContentView(smallViews);
        // The expanded layout is attached only when there is a picture; without one, only the
        // collapsed view is set.
        if (useBitmap != null) {
            RemoteViews bigViews = buildRemoteViews(R.layout.notification_cytenix_big, useBitmap);
            builder.setCustomBigContentView(bigViews);
        }
        notification.notify(context, builder);
    }

    public final RemoteViews buildRemoteViews(@LayoutRes int resId, Bitmap bitmap) {
        String time;
        // The time pattern is chosen by the device's 24-hour setting, and both patterns come from
        // StringDecryptor.
        if (DateFormat.is24HourFormat(context)) {
            time = new DateTime().toString(StringDecryptor.decrypt(""));
        } else {
            time = new DateTime().toString(StringDecryptor.decrypt(""));
        }

        final RemoteViews remoteView = new RemoteViews(context.getPackageName(), resId);
        Bitmap smallIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        remoteView.setImageViewBitmap(R.id.smallIcon, smallIcon);

        remoteView.setTextViewText(R.id.time, time);
        remoteView.setTextViewText(R.id.title, AppUtils.fromHtmlCompat(notification.getTitle()));
        remoteView.setTextViewText(R.id.content, AppUtils.fromHtmlCompat(notification.getMsg()));

        // get(0) needs getMovies to hold at least one entry, since an empty list throws
        // IndexOutOfBoundsException; a null first entry hides the quality label instead.
        Cytenix cytenix = notification.getMovies().get(0);
        if (cytenix != null) {
            remoteView.setTextViewText(
                R.id.quality,
                cytenix.getQuality()
            );
        }
        else remoteView.setInt(R.id.quality, StringDecryptor.decrypt(""), View.GONE);

        // Without a bitmap, the image and the quality label are both hidden, so a missing picture
        // hides quality even when the first movie has one.
        if (bitmap == null) {
            remoteView.setInt(
                R.id.image,
                StringDecryptor.decrypt(""),
                View.GONE
            );
            remoteView.setInt(
                R.id.quality,
                StringDecryptor.decrypt(""),
                View.GONE
            );
        } else remoteView.setImageViewBitmap(R.id.image, bitmap);
        return remoteView;
    }
}
