/*
 * Wraps an inflated horizontal button layout in a FrameLayout and exposes setters for its icon and
 * label. Every constructor inflates the layout at once, so binding is ready as soon as the view
 * exists. Click listeners go to the inner button rather than to this frame.
 */
package brameno.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import brameno.library.databinding.LayoutButtonSelectionHorizontalBinding;

public class ButtonSelectionHorizontalView extends FrameLayout {

    public LayoutButtonSelectionHorizontalBinding binding;

    public ButtonSelectionHorizontalView(@NonNull Context context) {
        super(context);
        inflateBinding();
    }

    public ButtonSelectionHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public ButtonSelectionHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    /**
     * Attaches the inflated layout as this frame's child. Because the method is final, no subclass
     * can change what the constructors run.
     */
    public final void inflateBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = LayoutButtonSelectionHorizontalBinding.inflate(inflater, this, true);
    }

    public void setIcon(@DrawableRes int res) {
        binding.icon.setImageResource(res);
    }

    public void setLabel(@StringRes int res) {
        binding.label.setText(res);
    }

    /**
     * The listener is registered on the inner layoutButton, so it is never attached to this frame
     * itself.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        binding.layoutButton.setOnClickListener(l);
    }
}
