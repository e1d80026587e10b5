package com.melsaro.zefix.ui.tiles;

import brameno.library.tiles.view.QuickTile;

public class SubscribeTile extends QuickTile {

    protected SubscribeTile() {
        super(null,null);
    }
}
