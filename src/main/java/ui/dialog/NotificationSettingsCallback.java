/*
 * Button callback that opens the most specific notification settings screen it can reach for this
 * app. When the given channel exists and is blocked on Android O or later, it opens that channel's
 * screen and stops. Otherwise it tries a vendor settings activity or the standard app notification
 * screen, and retries with a fallback intent when the first has no matching activity. Every launch
 * goes through startActivitySafely, which skips null intents but lets launch exceptions through to
 * these try blocks.
 */
package ui.dialog;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.safedk.android.utils.Logger;

import app.security.Decryptor;
import app.device2.AppUtil;

public class NotificationSettingsCallback implements MaterialDialog.SingleButtonCallback {

    public final NotificationChannel channel;
    public final Context context;

    public NotificationSettingsCallback(NotificationChannel channel, Context context) {
        this.channel = channel;
        this.context = context;
    }


    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

        Intent intent;
        // Channel settings exist only from API 26, so older devices and a null channel go straight
        // to the app-level screens.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O && channel != null){
            NotificationManager manager= (NotificationManager) context.getSystemService(Decryptor.decrypt(""));
            if (manager!=null){
                // Importance is read from the manager's copy of the channel, looked up by ID,
                // rather than from the passed object.
                NotificationChannel notificationChannel = manager.getNotificationChannel(channel.getId());
                // IMPORTANCE_NONE means the channel is blocked; any other importance, or an ID the
                // manager does not know, falls through to the app-level screens.
                if (notificationChannel!=null && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    intent=new Intent(Decryptor.decrypt(""));
                    intent.putExtra(Decryptor.decrypt(""), context.getPackageName());
                    intent.putExtra(Decryptor.decrypt(""), channel.getId());
                    startActivitySafely(context, intent);
                    // Returning here keeps the app-level intents below from also launching.
                    return;
                }
            }
        }
        if (AppUtil.usesVendorSettings()) {
            if (AppUtil.usesVendorSettings()) {
                // Vendor path uses an explicit component given by package and class name; NEW_TASK
                // is needed to start it from a non-activity context.
                intent = new Intent(Decryptor.decrypt(""));
                intent.setClassName(Decryptor.decrypt(""),Decryptor.decrypt(""));
                intent.putExtra(Decryptor.decrypt(""), context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivitySafely(context, intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Decryptor.decrypt(""));
                    intent.setClassName(Decryptor.decrypt(""),Decryptor.decrypt(""));
                    intent.putExtra(Decryptor.decrypt(""), context.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivitySafely(context, intent);
                    } catch (ActivityNotFoundException ignored) {

                    }
                }
            }
        } else {
            intent = new Intent();
            // Above API 25 the intent carries only the package name; older releases also receive
            // the app's uid as an extra.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.setAction(Decryptor.decrypt(""));
                intent.putExtra(Decryptor.decrypt(""), context.getPackageName());

            } else {
                intent.setAction(Decryptor.decrypt(""));
                intent.putExtra(Decryptor.decrypt(""), context.getPackageName());
                intent.putExtra(Decryptor.decrypt(""), context.getApplicationInfo().uid);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                startActivitySafely(context, intent);
            } catch (ActivityNotFoundException e) {
                // The fallback reuses the same intent, so the earlier extras and NEW_TASK flag
                // remain; it swaps the action, adds a category and sets a URI built from a
                // decrypted prefix plus the package name.
                intent.setAction(Decryptor.decrypt(""));
                intent.addCategory(Decryptor.decrypt(""));
                intent.setData(Uri.parse(Decryptor.decrypt("") + context.getPackageName()));

                try {
                    startActivitySafely(context, intent);
                } catch (ActivityNotFoundException ignored) {

                }
            }
        }
    }

    /**
     * Logs, then starts the intent; a null intent is dropped silently, and
     * ActivityNotFoundException is not caught here, which is why callers wrap each call.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
