/*
 * Switch whose ordinary setChecked calls can be refused by an optional listener, while
 * setCheckedInternal changes the state without asking it.
 */
package brameno.library.tiles.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class ToggleSwitch extends SwitchCompat {

    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private OnBeforeCheckedChangeListener onBeforeCheckedChangeListener;
    /**
     * Returning false from shouldCheck leaves the current state unchanged; the second argument is
     * the requested new state.
     */
    public interface OnBeforeCheckedChangeListener {
        boolean shouldCheck(ToggleSwitch view, boolean ischeck);
    }

    @Override
    public void setChecked(boolean checked) {
        // With no listener set, every request passes through, so the switch behaves like a plain
        // SwitchCompat.
        if (onBeforeCheckedChangeListener != null) {
            if (onBeforeCheckedChangeListener.shouldCheck(this, checked))
                super.setChecked(checked);
        } else super.setChecked(checked);
    }

    /**
     * Skips the listener, so code can set the state even when shouldCheck would refuse it.
     */
    public void setCheckedInternal(boolean checked) {
        super.setChecked(checked);
    }

    public void setOnBeforeCheckedChangeListener(OnBeforeCheckedChangeListener onBeforeCheckedChangeListener) {
        this.onBeforeCheckedChangeListener = onBeforeCheckedChangeListener;
    }

}
