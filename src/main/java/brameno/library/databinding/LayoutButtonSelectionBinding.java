/*
 * Exposes the icon button, label text and root LinearLayout of the layout_button_selection layout
 * through typed fields, with static factories to create the binding. Inflating and binding both go
 * through ViewDataBinding with R.layout.layout_button_selection, which returns the concrete class
 * for that layout. The factories that take no component pass DataBindingUtil.getDefaultComponent()
 * to the overload that accepts one, so every path ends in the same two ViewDataBinding calls.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyTextView;

public abstract class LayoutButtonSelectionBinding extends ViewDataBinding {

	@NonNull
	public final FloatingActionButton icon;

	@NonNull
	public final MyTextView label;

	/**
	 * Unlike the other two fields, this is the layout's root view itself and not a child.
	 */
	@NonNull
	public final LinearLayout layoutButton;

	/**
	 * Stores the icon, the label and the root layout; _localFieldCount sizes the superclass's
	 * observed-field tracking.
	 */
	public LayoutButtonSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton icon, MyTextView label, LinearLayout layoutButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.label = label;
		this.layoutButton = layoutButton;
	}

	/**
	 * Expects the root view of an inflated layout_button_selection, since the lookup is keyed on
	 * that layout id.
	 */
	public static LayoutButtonSelectionBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static LayoutButtonSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static LayoutButtonSelectionBinding bind(@NonNull View view, @Nullable Object component) {
		return (LayoutButtonSelectionBinding) ViewDataBinding.bind(component, view, R.layout.layout_button_selection);
	}

	@Deprecated
	@NonNull
	public static LayoutButtonSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// root supplies layout params when non-null, and the new view joins it only if
		// attachToRoot is true.
		return ViewDataBinding.inflateInternal(inflater, R.layout.layout_button_selection, root, attachToRoot, component);
	}

	@NonNull
	public static LayoutButtonSelectionBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutButtonSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Passes no parent, so the root is neither attached nor given parent layout params.
		return ViewDataBinding.inflateInternal(inflater, R.layout.layout_button_selection, null, false, component);
	}
}
