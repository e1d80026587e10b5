/*
 * A one-method callback, so a lambda can serve; the tile argument is annotated non-null.
 */
package support.base.tiles.listener;

import androidx.annotation.NonNull;

import brameno.library.tiles.view.QuickTile;

/**
 * Told when a dashboard tile is clicked.
 */
public interface TileClickListener {

    void onTileClick(@NonNull QuickTile tile);
}
