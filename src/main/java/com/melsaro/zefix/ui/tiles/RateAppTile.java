/*
 * Builds a rate-the-app tile. The constructor sets the title, summary and icon resources and
 * attaches an inner view. When that view is clicked, it notifies the optional listener and then
 * opens the app store page through SystemUtils.
 */
package com.melsaro.zefix.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;

import brameno.library.tiles.view.QuickTile;
import brameno.library.tiles.view.QuickTileView;

import support.base.tiles.listener.TileClickListener;
import app.device2.SystemUtils;

public class RateAppTile extends QuickTile {

    public RateAppTile(@NonNull Context context, TileClickListener listener) {
        super(context, listener);

        this.titleRes = R.string.rateApp;
        this.summaryRes = R.string.backPressedAskRate;
        this.iconRes = R.drawable.ic_star_black_24dp;
        // Passes the constructor's context both as the view's context and as appContext.
        this.tileView = new RateAppView(context, this, context);
    }

    public class RateAppView extends QuickTileView {
        public final Context appContext;

        public RateAppView(Context context, QuickTile tile, Context appContext) {
            super(context, tile);
            this.appContext = appContext;
        }

        @Override
        public void onBindActionView(RelativeLayout tileLeft) {
            // Hides the left action container, so the tile acts only through its click.
            tileLeft.setVisibility(GONE);
        }

        @Override
        public void onClick(View v) {
            // A null listener only skips the notification; the store page still opens.
            if (null != tile.listener) {
                tile.listener.onTileClick(tile);
            }

            SystemUtils.openAppStorePage(appContext);
        }
    }
}
