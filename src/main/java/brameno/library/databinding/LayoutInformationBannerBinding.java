/*
 * Binds the layout_information_banner layout: a close icon, a SimpleDraweeView image, title and
 * description text views, and a learn-more button. Inflation and binding both go through
 * ViewDataBinding with R.layout.layout_information_banner, and the overloads without a component
 * use DataBindingUtil's default. The final view fields are set only by the constructor, which a
 * concrete subclass calls once it has located the views.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyMaterialButton;
import brameno.library.widget.MyTextView;

public abstract class LayoutInformationBannerBinding extends ViewDataBinding {

    @NonNull
    public final MyImageView btnClose;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final MyTextView txtDescription;

    @NonNull
    public final MyMaterialButton txtLearnMore;

    @NonNull
    public final MyTextView txtTitle;

    /**
     * The views arrive in alphabetical order of field name. txtDescription and txtTitle share the
     * MyTextView type, so a subclass that swaps them still compiles, but each field would then
     * point to the other view.
     */
    public LayoutInformationBannerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MyImageView btnClose, SimpleDraweeView image,
            MyTextView txtDescription, MyMaterialButton txtLearnMore, MyTextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.image = image;
        this.txtDescription = txtDescription;
        this.txtLearnMore = txtLearnMore;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static LayoutInformationBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller places the returned root
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInformationBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and otherwise behaves like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutInformationBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root still supplies layout parameters for the inflated
        // banner, but the banner is not added to it.
        return ViewDataBinding.<LayoutInformationBannerBinding>inflateInternal(inflater, R.layout.layout_information_banner, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutInformationBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutInformationBannerBinding>inflateInternal(inflater, R.layout.layout_information_banner, null, false, component);
    }

    public static LayoutInformationBannerBinding bind(@NonNull View view) {
        // The view must come from this layout, since the layout id is what selects this binding
        // class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInformationBannerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
        return (LayoutInformationBannerBinding)bind(component, view, R.layout.layout_information_banner);
    }
}
