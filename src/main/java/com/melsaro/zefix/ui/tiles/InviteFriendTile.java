/*
 * Builds a tile that shares the app. The constructor sets the title, summary and icon resources
 * and attaches an inner view. When that view is clicked, it first notifies the optional listener
 * and then calls AppUtils.shareApp with its own context.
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
import app.log2.AppUtils;

public class InviteFriendTile extends QuickTile {

    public InviteFriendTile(@NonNull Context context, TileClickListener listener) {
        super(context, listener);

        this.titleRes = R.string.invite_friends;
        this.summaryRes = R.string.invite_friends_desc;
        this.iconRes = R.drawable.ic_people_white_24dp;
        this.tileView = new InviteFriendView(context, this);
    }

    public class InviteFriendView extends QuickTileView {
        public InviteFriendView(Context context, QuickTile tile) {
            super(context, tile);
        }

        @Override
        public void onBindActionView(RelativeLayout tileLeft) {
            // Hides the left action container, because this tile responds only to clicks.
            tileLeft.setVisibility(GONE);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional: a null listener only skips the notification, and the share
            // still runs.
            if (null != tile.listener) {
                tile.listener.onTileClick(tile);
            }

            AppUtils.shareApp(getContext());
        }
    }
}
