/*
 * Binds the views of the layout_button_selection_horizontal layout to typed fields: an icon image,
 * a text label and the LinearLayout that holds them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and DataBindingUtil's default component is
 * filled in when the caller gives none. The bind overloads attach to a view that was already
 * inflated from the same layout. The fields are filled only through the constructor, which a
 * concrete subclass calls with the views it found in the inflated tree.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

public abstract class LayoutButtonSelectionHorizontalBinding extends ViewDataBinding {

    @NonNull
    public final MyImageView icon;

    @NonNull
    public final MyTextView label;

    @NonNull
    public final LinearLayout layoutButton;

    /**
     * Stores the three views that a subclass passes in. _localFieldCount goes straight to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    public LayoutButtonSelectionHorizontalBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, MyImageView icon, MyTextView label,
                                                     LinearLayout layoutButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.layoutButton = layoutButton;
    }

    @NonNull
    public static LayoutButtonSelectionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, so the layout is inflated with a null parent and
        // is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutButtonSelectionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutButtonSelectionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters, following the usual LayoutInflater rules.
        return ViewDataBinding.<LayoutButtonSelectionHorizontalBinding>inflateInternal(inflater,
                R.layout.layout_button_selection_horizontal, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutButtonSelectionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        return ViewDataBinding.<LayoutButtonSelectionHorizontalBinding>inflateInternal(inflater,
                R.layout.layout_button_selection_horizontal, null, false, component);
    }

    public static LayoutButtonSelectionHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutButtonSelectionHorizontalBinding bind(@NonNull View view,
                                                              @Nullable Object component) {
        // Returns the binding for a view inflated from this layout, reusing one already stored on
        // the view when present. The cast is needed because the base method returns a plain
        // ViewDataBinding.
        return (LayoutButtonSelectionHorizontalBinding)bind(component, view, R.layout.layout_button_selection_horizontal);
    }
}
