/*
 * A QuickTile subclass whose protected constructor passes null context and listener.
 */
package com.melsaro.zefix.ui.tiles;

import brameno.library.tiles.view.QuickTile;

public class AppVersionTile extends QuickTile {

    protected AppVersionTile() {
        super(null,null);
    }

}
