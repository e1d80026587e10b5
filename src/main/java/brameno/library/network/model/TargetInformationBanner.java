/*
 * Gson model of a message banner that can also post itself as a notification. @SerializedName pins
 * the JSON keys, and missing keys keep the field initial values, since Gson uses the no-argument
 * constructor. Being Serializable is what lets the notification carry the whole object in an
 * intent extra.
 */
package brameno.library.network.model;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.annotations.SerializedName;
import com.hd.movies.vidman.movcy.R;

import java.io.Serializable;

import app.log2.AppUtils;
import app.security.Decryptor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The banner of a target message: shown on top of the main screen (InformationBannerCardViewHelper)
 * or as a notification that opens the app with the banner in its intent.
 */
@Getter
@Setter
@NoArgsConstructor
public class TargetInformationBanner extends BaseGson implements Serializable {
    public static final String DEFAULT_BACKGROUND_COLOR = "#1565C0";
    public static final String DEFAULT_FONT_COLOR = "#FFFFFF";
    public static final String DEFAULT_ACTION_FONT_COLOR = "#FFD54F";

    @SerializedName("actionType")
    private String actionType = "";
    @SerializedName("item")
    private String item = null;
    @SerializedName("pictureUrl")
    private String pictureUrl = null;
    @SerializedName("title")
    private String title = null;
    @SerializedName("message")
    private String message = null;
    @SerializedName("fontColor")
    private String fontColor = null;
    @SerializedName("backgroundColor")
    private String backgroundColor = null;
    @SerializedName("actionText")
    private String actionText = null;
    @SerializedName("actionTextColor")
    private String actionTextColor = null;

    public void showNotificationSmartNotification(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher activity there is nothing to open, so no notification is posted.
        if (intent == null) {
            return;
        }
        intent.putExtra(Decryptor.decrypt(""), this);
        // NEW_TASK lets a non-activity context start the activity; CLEAR_TOP brings an existing
        // instance forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and the same launch intent give one shared PendingIntent, and
        // UPDATE_CURRENT swaps in the newest extras, so an older notification still showing opens
        // the latest banner. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = "";
        // Channels exist only from Android 8; older versions keep the empty id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = AppUtils.createMessageChannel(context).getId();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Neither this class nor BaseGson overrides hashCode, so the id is per instance: posting
        // the same object again replaces its notification, while another banner gets its own.
        manager.notify(hashCode(), builder.build());
    }
}
