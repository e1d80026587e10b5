/*
 * Row built in code: a 24dp icon, a weighted text column, then the tileLeft slot. bind copies a
 * QuickTile onto these views, and clicks go to that tile's listener.
 */
package brameno.library.tiles.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The row that shows a tile: its icon, title and summary, with a slot on its left (onBindActionView) and a
 * click (onClick) that subclasses fill.
 */
public class QuickTileView extends LinearLayout implements View.OnClickListener {

    public QuickTile tile;

    public final RelativeLayout tileLeft;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView summaryView;

    public QuickTileView(Context context, QuickTile tile) {
        super(context);
        this.tile = tile;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        tileLeft = new RelativeLayout(context);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(dp(24), dp(24)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        summaryView = new TextView(context);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        texts.addView(titleView);
        texts.addView(summaryView);
        // Width 0 with weight 1 makes the text column take all the space the icon and the slot
        // leave.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Added last, so the slot sits at the row's end, after the text column.
        addView(tileLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole row is the click target.
        setOnClickListener(this);
    }

    /** Shows the tile's icon, title and summary, then lets the subclass fill the slot. */
    public void bind(QuickTile tile) {
        // Stored so that onClick reports the tile bound last.
        this.tile = tile;
        iconView.setVisibility(tile.iconRes == 0 ? GONE : VISIBLE);
        if (tile.iconRes != 0) {
            iconView.setImageResource(tile.iconRes);
        }
        titleView.setVisibility(tile.titleRes == 0 ? GONE : VISIBLE);
        // Text is set only for a non-zero id; setText with id 0 would throw, since 0 is not a
        // valid resource.
        if (tile.titleRes != 0) {
            titleView.setText(tile.titleRes);
        }
        summaryView.setVisibility(tile.summaryRes == 0 ? GONE : VISIBLE);
        if (tile.summaryRes != 0) {
            summaryView.setText(tile.summaryRes);
        }
        onBindActionView(tileLeft);
    }

    /** Fills the slot on the tile's left; the default leaves it empty. */
    public void onBindActionView(RelativeLayout tileLeft) {
    }

    @Override
    public void onClick(View v) {
        // tile is null until the first bind (SwitchTileView passes null), and a tile may have no
        // listener; in either case the click is ignored.
        if (tile != null && tile.listener != null) {
            tile.listener.onTileClick(tile);
        }
    }

    /**
     * The int cast truncates, e.g. dp(15) at density 1.5 gives 22 pixels, not 23.
     */
    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
