package com.melsaro.zefix.ui.tiles;

import brameno.library.tiles.view.QuickTile;

public class TermTile extends QuickTile {

    protected TermTile() {
        super(null,null);
    }

}
