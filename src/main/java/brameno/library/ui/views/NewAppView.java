/*
 * Shows a fixed layout inside a FrameLayout. Each constructor inflates it and no binding is kept,
 * so nothing here gives typed access to its child views.
 */
package brameno.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brameno.library.databinding.LayoutNewAppBinding;

public class NewAppView extends FrameLayout {

    public NewAppView(@NonNull Context context) {
        super(context);
        inflateBinding();
    }

    public NewAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public NewAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    /**
     * Inflating with attach true makes the layout this frame's child; the returned binding is
     * discarded.
     */
    public final void inflateBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LayoutNewAppBinding.inflate(inflater, this, true);
    }
}
