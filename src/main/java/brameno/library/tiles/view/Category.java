/*
 * title holds a string resource id; tiles starts empty and callers append to it.
 */
package brameno.library.tiles.view;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of dashboard tiles; a title left 0 is not shown.
 */
public class Category {

    public int title;

    public List<QuickTile> tiles = new ArrayList<>();
}
