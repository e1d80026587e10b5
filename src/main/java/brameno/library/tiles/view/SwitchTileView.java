/*
 * Puts one Switch into the row's slot on each bind; a click on the row runs the tile listener
 * first and then flips the switch.
 */
package brameno.library.tiles.view;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

/**
 * A tile row with an on/off switch in its slot; onCheckChanged is told of each change.
 */
public class SwitchTileView extends QuickTileView {

    public final Switch switchView;

    public SwitchTileView(Context context) {
        // No tile yet, so onClick skips the listener until bind supplies one.
        super(context, null);
        switchView = new Switch(context);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckChanged(isChecked);
            }
        });
    }

    @Override
    public void onBindActionView(RelativeLayout tileLeft) {
        // Emptying the slot first keeps a rebind from adding the same switch twice, which addView
        // would reject.
        tileLeft.removeAllViews();
        tileLeft.addView(switchView);
    }

    /** Told when the switch changes; the default does nothing. */
    public void onCheckChanged(boolean isChecked) {
    }

    /**
     * Also fires onCheckChanged when the state actually changes, since the switch listener sees
     * programmatic changes too.
     */
    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switchView.toggle();
    }
}
