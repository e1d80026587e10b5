/*
 * Builds a tile with a notification switch. On API 26 and above, the constructor first creates a
 * message channel through AppUtils and keeps it in the public channel field. It then sets the
 * title, summary and icon and attaches the switch view. The inner view reads that shared channel
 * whenever the switch is turned on.
 */
package com.melsaro.zefix.ui.tiles;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;

import brameno.library.tiles.view.QuickTile;
import brameno.library.tiles.view.SwitchTileView;

import support.base.tiles.listener.TileClickListener;
import app.device.DeviceInfo;
import app.log2.AppUtils;

public class NotificationMoviesTile extends QuickTile {

    /**
     * Stays null below API 26, where the constructor creates no channel. That null value is still
     * what onCheckChanged passes on.
     */
    public NotificationChannel channel = null;

    public NotificationMoviesTile(@NonNull Context context, TileClickListener listener) {
        super(context, listener);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.channel = AppUtils.createMessageChannel(context);
        }

        this.titleRes = R.string.notification;
        this.summaryRes = R.string.enable_disable_notification;
        this.iconRes = R.drawable.ic_notifications_black_24dp;
        // The same context goes in twice, so appContext is the same object that getContext()
        // returns.
        this.tileView = new NotificationSwitchView(context, context);
    }

    public class NotificationSwitchView extends SwitchTileView {

        public final Context appContext;

        public NotificationSwitchView(Context context, Context appContext) {
            super(context);
            this.appContext = appContext;
        }

        @Override
        public void onBindActionView(RelativeLayout tileLeft) {
            super.onBindActionView(tileLeft);
        }

        @Override
        public void onCheckChanged(boolean isChecked) {
            if (isChecked) {
                if (!DeviceInfo.isChannelEnabled(this.getContext(), channel)) {
                    AppUtils.showNotificationPermissionDialog(this.getContext(), channel);
                    this.setChecked(false);
                    return;
                }
            }
        }
    }
}
