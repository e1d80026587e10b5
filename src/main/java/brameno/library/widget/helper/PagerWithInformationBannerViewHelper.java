/*
 * Frame layout that inflates the pager layout with an information banner into itself from every
 * constructor, whether it is built in code or from XML. The binding is not kept, so its children,
 * such as the banner card, are found through the view tree.
 */
package brameno.library.widget.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brameno.library.databinding.LayoutPagerWithBannerBinding;

public class PagerWithInformationBannerViewHelper extends FrameLayout {
    public PagerWithInformationBannerViewHelper(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public PagerWithInformationBannerViewHelper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public PagerWithInformationBannerViewHelper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Final because the constructors call it, so no subclass override runs against uninitialised
     * subclass fields.
     */
    public final void inflateLayout() {
        LayoutPagerWithBannerBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
