/*
 * Models a push payload delivered as JSON and turns it into a system notification. The type picks
 * the notification id and the group, so each new push of a known type replaces the earlier one.
 * The object can serialise itself into WorkManager input under EXTRA and enqueue NotificationWork,
 * or show itself straight away through PushNotifier. The builder sets the channel, colour, group
 * and a tap intent that opens SplashScreenActivity, notify posts it under the type's id, and the
 * featured image of the first movie can be fetched for display.
 */
package com.melsaro.zefix.network.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.annotations.SerializedName;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;
import com.melsaro.zefix.work.NotificationWork;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.cytenix.sync.PushNotifier;

import java.util.ArrayList;
import java.util.List;

import brameno.library.network.model.BaseGson;
import brameno.library.network.model.TargetMessage;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PushNotification extends BaseGson {

    /**
     * Key under which getWorkData stores the JSON form of this notification.
     */
    public static final String EXTRA = StringDecryptor.decrypt("");

    /**
     * Defaults to 2, so a payload without a type uses id 30000.
     */
    @SerializedName(value = "type")
    private int type = 2;

    @SerializedName(value = "title")
    private String title = "";

    @SerializedName(value = "msg")
    private String msg = "";

    @SerializedName(value = "link")
    private String link = "";

    @SerializedName(value = "image")
    private String image = "";

    @SerializedName(value = "forceShow")
    private boolean forceShow = false;

    @SerializedName(value = "movies")
    private List<Cytenix> movies = new ArrayList<>();

    @SerializedName(value = "targetMessage")
    private TargetMessage targetMessage = new TargetMessage();

    /**
     * Maps type 5 to 20000, type 2 to 30000 and any other type to 0. Because notify posts under
     * this id, a newer push of the same type replaces the older one on screen.
     */
    public int getNotificationId() {

        int id;
        switch (getType()) {
            case 5:
                id = 20000;
                break;

            case 2:
                id = 30000;
                break;

            default:
                id = 0;
                break;
        }
        return id;
    }

    public PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The request code is fixed at 30000 and FLAG_UPDATE_CURRENT is set, so every push reuses
        // one PendingIntent and overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 30000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public NotificationCompat.Builder getMoviesNotificationBuilder(Context context) {
        NotificationCompat.Builder notificationBuilder = null;
        // From Android O a channel is required, so one is created through AppUtils and its id is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context, AppUtils.createMessageChannel(context).getId());
        }
        // Below O no builder exists yet, and the empty channel id is ignored on those versions.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(context, "");
        }
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        notificationBuilder.setGroup(getNotificationGroup());

        notificationBuilder.setContentIntent(getPendingIntent(context));
        return notificationBuilder;
    }

    public String getNotificationGroup() {
        return String.valueOf(getNotificationId());
    }

    public Data getWorkData() {
        // The whole object travels to the worker as one JSON string from toJson.
        return new Data.Builder().putString(EXTRA, toJson()).build();
    }

    /**
     * Enqueues a one-time NotificationWork carrying this payload as its input data.
     */
    public void scheduleJob(Context context) {
        WorkManager.getInstance(context)
                .enqueue(
                        new OneTimeWorkRequest.Builder(NotificationWork.class)
                                .setInputData(getWorkData()).build()
                );
    }

    public void showNotification(Context context) {
        // The PushNotifier constructor does the work; the instance is not kept.
        new PushNotifier(context, this);
    }

    public void notify(Context context, NotificationCompat.Builder notificationBuilder) {
        NotificationManagerCompat.from(context).notify(getNotificationId(), notificationBuilder.build());
    }

    /**
     * Only the first movie's featured image is used. The method returns null when the list is null
     * or empty or the first entry is null, and the caller must close a returned source.
     */
    public DataSource<CloseableReference<CloseableImage>> getVideoDataSource() {
        if (movies != null && movies.size() > 0) {
            Cytenix Cytenix = movies.get(0);
            if (Cytenix != null) {
                ImageRequest imageRequest = ImageRequest.fromUri(Cytenix.getFeaturedImages());
                return Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
            }
        }
        return null;
    }

}
