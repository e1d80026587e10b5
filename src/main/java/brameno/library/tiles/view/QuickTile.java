package brameno.library.tiles.view;

import android.content.Context;

import support.base.tiles.listener.TileClickListener;

/**
 * A dashboard tile: its title (i), summary (g) and icon (d_3) resources, the view that shows it (h) and the
 * listener told of its clicks (k). A resource left 0 is not shown.
 */
public class QuickTile {

    public Context j;

    public int i;

    public int g;

    public int d_3;

    public QuickTileView h;

    public TileClickListener k;

    public QuickTile(Context context, TileClickListener listener) {
        this.j = context;
        this.k = listener;
    }
}
