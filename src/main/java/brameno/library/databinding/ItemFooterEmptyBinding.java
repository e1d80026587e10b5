/*
 * Binding for the item_footer_empty layout, which exposes no child views, only the root that
 * ViewDataBinding keeps. Its static bind and inflate overloads resolve through ViewDataBinding
 * with R.layout.item_footer_empty, and the library supplies the concrete subclass. The overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * overload that takes one.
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

public abstract class ItemFooterEmptyBinding extends ViewDataBinding {

	/**
	 * No view fields, only the root and the observed-field count passed to ViewDataBinding.
	 */
	public ItemFooterEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	/**
	 * Use only on a view inflated from item_footer_empty, since the lookup is keyed on that layout
	 * id.
	 */
	public static ItemFooterEmptyBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemFooterEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemFooterEmptyBinding bind(@NonNull View view, @Nullable Object component) {
		return (ItemFooterEmptyBinding) ViewDataBinding.bind(component, view, R.layout.item_footer_empty);
	}

	@Deprecated
	@NonNull
	public static ItemFooterEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// attachToRoot decides whether the root is added to root; either way root supplies layout
		// params when it is non-null.
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_footer_empty, root, attachToRoot, component);
	}

	@NonNull
	public static ItemFooterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemFooterEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// The result is detached, with no parent layout params.
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_footer_empty, null, false, component);
	}
}
