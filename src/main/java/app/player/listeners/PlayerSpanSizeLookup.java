/*
 * Grid span lookup that gives every position a span of one, so each item fills a single column.
 */
package app.player.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melsaro.zefix.ui.me.views.My_Player;

public class PlayerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public PlayerSpanSizeLookup(My_Player player){

    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
