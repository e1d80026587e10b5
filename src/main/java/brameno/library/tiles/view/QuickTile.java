/*
 * Fields are public and set directly after construction; tileView starts null, and
 * DashboardFragment.buildUI creates or reuses it.
 */
package brameno.library.tiles.view;

import android.content.Context;

import support.base.tiles.listener.TileClickListener;

/**
 * A dashboard tile: its title, summary and icon resources, the view that shows it and the listener told
 * of its clicks. A resource left 0 is not shown.
 */
public class QuickTile {

    public Context context;

    public int titleRes;

    public int summaryRes;

    public int iconRes;

    public QuickTileView tileView;

    public TileClickListener listener;

    /**
     * Only the context and listener are taken here; the resource ids stay 0 until assigned.
     */
    public QuickTile(Context context, TileClickListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
