package com.melsaro.zefix.ui.tiles;

import brameno.library.tiles.view.QuickTile;

public class NewAppTile extends QuickTile {

    protected NewAppTile() {
        super(null,null);
    }

}
