/*
 * Frame layout that inflates the pager layout without a banner into itself from every constructor,
 * whether it is created in code or from XML. No binding reference is kept, so its children are
 * reached through the view tree.
 */
package brameno.library.widget.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brameno.library.databinding.LayoutPagerNoBannerBinding;

public class PagerViewHelper extends FrameLayout {
    public PagerViewHelper(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public PagerViewHelper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public PagerViewHelper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Final because the constructors call it, so a subclass override could not run before that
     * subclass's fields are set.
     */
    public final void inflateLayout() {
        LayoutPagerNoBannerBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
