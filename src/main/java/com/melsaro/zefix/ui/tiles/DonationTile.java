/*
 * A QuickTile subclass whose protected constructor passes null context and listener.
 */
package com.melsaro.zefix.ui.tiles;

import brameno.library.tiles.view.QuickTile;

public class DonationTile extends QuickTile {

    protected DonationTile() {
        super(null,null);
    }

}
