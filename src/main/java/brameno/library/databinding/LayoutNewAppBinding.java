/*
 * Binds the layout_new_app layout, whose only exposed view is a RecyclerViewHelper. The inflate
 * overloads hand R.layout.layout_new_app to ViewDataBinding.inflateInternal and use
 * DataBindingUtil's default component when none is given. The bind overloads wrap an already
 * inflated view of this layout.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.helper.RecyclerViewHelper;

public abstract class LayoutNewAppBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerViewHelper layoutRecyclerView;

    /**
     * Takes the single view that a concrete subclass found in the inflated tree; _localFieldCount
     * sizes ViewDataBinding's table of observed fields.
     */
    public LayoutNewAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerViewHelper layoutRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRecyclerView = layoutRecyclerView;
    }

    @NonNull
    public static LayoutNewAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutNewAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutNewAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root before the binding is
        // returned.
        return ViewDataBinding.<LayoutNewAppBinding>inflateInternal(inflater, R.layout.layout_new_app, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutNewAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutNewAppBinding>inflateInternal(inflater, R.layout.layout_new_app, null, false, component);
    }

    public static LayoutNewAppBinding bind(@NonNull View view) {
        // Resolves through the layout id, so the view must come from layout_new_app.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNewAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast turns the base ViewDataBinding into this layout's binding type.
        return (LayoutNewAppBinding)bind(component, view, R.layout.layout_new_app);
    }
}
