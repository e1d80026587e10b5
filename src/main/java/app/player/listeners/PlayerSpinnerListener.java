/*
 * Forwards AdapterView item selections, by position, to the player's season select listener when
 * one is set; clearing the selection does nothing.
 */
package app.player.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.melsaro.zefix.ui.me.views.My_Player;

public class PlayerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final My_Player player;

    public PlayerSpinnerListener(My_Player player) {
        this.player = player;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The listener is read on each selection, so one set later still receives events.
        if (player.seasonSelectListener != null) {
            player.seasonSelectListener.onSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }


}
