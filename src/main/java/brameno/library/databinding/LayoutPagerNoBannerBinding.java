/*
 * Binds the layout_pager_no_banner layout, exposing a ViewPager and a MyTabLayout. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.layout_pager_no_banner, and the
 * shorter forms fill in DataBindingUtil's default component. The bind overloads attach to a view
 * already inflated from this layout. The two view fields are final and are set only through the
 * constructor, which a concrete subclass calls.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyTabLayout;

public abstract class LayoutPagerNoBannerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final MyTabLayout tabLayout;

    /**
     * Stores the pager and tab views passed in by a subclass. _localFieldCount goes to
     * ViewDataBinding to size its table of observed fields.
     */
    public LayoutPagerNoBannerBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, ViewPager pager, MyTabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static LayoutPagerNoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must add the returned root to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPagerNoBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component and otherwise matches the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPagerNoBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters, and the pager layout
        // is left unattached.
        return ViewDataBinding.<LayoutPagerNoBannerBinding>inflateInternal(inflater, R.layout.layout_pager_no_banner, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutPagerNoBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<LayoutPagerNoBannerBinding>inflateInternal(inflater, R.layout.layout_pager_no_banner, null, false, component);
    }

    public static LayoutPagerNoBannerBinding bind(@NonNull View view) {
        // The view must have been inflated from layout_pager_no_banner, because the layout id
        // decides which binding is built.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPagerNoBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base ViewDataBinding to this layout's type.
        return (LayoutPagerNoBannerBinding)bind(component, view, R.layout.layout_pager_no_banner);
    }
}
