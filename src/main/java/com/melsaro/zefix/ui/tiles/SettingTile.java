/*
 * Builds the settings tile. The constructor sets the title, summary and icon resources and
 * attaches an inner view. When that view is clicked, it notifies the optional listener and then
 * launches SettingActivity through its static open method, using the stored context.
 */
package com.melsaro.zefix.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.activities.SettingActivity;

import brameno.library.tiles.view.QuickTile;
import brameno.library.tiles.view.QuickTileView;

import support.base.tiles.listener.TileClickListener;

public class SettingTile extends QuickTile {

    public SettingTile(@NonNull Context context, TileClickListener listener) {
        super(context, listener);

        this.titleRes = R.string.settings;
        this.summaryRes = R.string.manage_app_setting;
        this.iconRes = R.drawable.ic_settings_black_24dp;
        // The same context serves as the view context and as the appContext used to open the
        // activity.
        this.tileView = new SettingView(context, this, context);
    }

    public class SettingView extends QuickTileView {
        public final Context appContext;

        public SettingView(Context context, QuickTile tile, Context appContext) {
            super(context, tile);

            this.appContext = appContext;
        }

        @Override
        public void onBindActionView(RelativeLayout tileLeft) {
            // Hides the left action container, since clicking the row is the only action.
            tileLeft.setVisibility(GONE);
        }

        @Override
        public void onClick(View v) {
            // The listener is notified first, if present; the activity opens even when it is null.
            if (null != tile.listener) {
                tile.listener.onTileClick(tile);
            }

            SettingActivity.open(appContext);
        }
    }
}
