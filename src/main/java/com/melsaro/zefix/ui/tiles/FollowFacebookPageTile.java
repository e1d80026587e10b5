/*
 * A QuickTile subclass whose protected constructor passes null context and listener.
 */
package com.melsaro.zefix.ui.tiles;

import brameno.library.tiles.view.QuickTile;

public class FollowFacebookPageTile extends QuickTile {

    protected FollowFacebookPageTile() {
        super(null,null);
    }

}
