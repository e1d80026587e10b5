package com.melsaro.zefix.ui.tiles;

import brameno.library.tiles.view.QuickTile;

public class NotificationTile extends QuickTile {

    protected NotificationTile() {
        super(null,null);
    }
}
