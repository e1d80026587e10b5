/*
 * Builds a tile that opens the system settings screen for this app through SystemUtils. The
 * constructor sets only a title and an icon, with no summary. The inner view keeps QuickTileView's
 * default action area and overrides just the click, which notifies the optional listener first.
 */
package com.melsaro.zefix.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;

import brameno.library.tiles.view.QuickTile;
import brameno.library.tiles.view.QuickTileView;

import support.base.tiles.listener.TileClickListener;
import app.device2.SystemUtils;

public class SystemPermissionTile extends QuickTile {

    public SystemPermissionTile(@NonNull Context context, TileClickListener listener) {
        super(context, listener);

        this.titleRes = R.string.system_permission;
        this.iconRes = R.drawable.ic_android_black_24dp;
        // Passes one context both as the view context and as the appContext used for the settings
        // call.
        this.tileView = new SystemPermissionView(context, this, context);
    }

    public class SystemPermissionView extends QuickTileView {
        public final Context appContext;

        public SystemPermissionView(Context context, QuickTile tile, Context appContext) {
            super(context, tile);

            this.appContext = appContext;
        }

        @Override
        public void onClick(View v) {
            // A null listener skips the notification, but the app settings still open.
            if (null != tile.listener) {
                tile.listener.onTileClick(tile);
            }

            SystemUtils.openAppSettings(appContext);
        }
    }
}
