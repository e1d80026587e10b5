/*
 * A QuickTile subclass whose protected constructor passes null context and listener.
 */
package com.melsaro.zefix.ui.tiles;

import brameno.library.tiles.view.QuickTile;

public class FeedbackTile extends QuickTile {

    protected FeedbackTile() {
        super(null,null);
    }
}
