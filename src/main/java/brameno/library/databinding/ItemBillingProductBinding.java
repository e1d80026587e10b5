/*
 * Holds typed references to the button and two text views of the item_billing_product layout and
 * offers static factories that create a binding for it. Each factory ends in ViewDataBinding.bind
 * or ViewDataBinding.inflateInternal with R.layout.item_billing_product, and the library picks the
 * concrete subclass for that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the matching overload that takes one.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyTextView;

public abstract class ItemBillingProductBinding extends ViewDataBinding {

	@NonNull
	public final MaterialButton action;

	@NonNull
	public final MyTextView description;

	@NonNull
	public final MyTextView title;

	/**
	 * Receives views the subclass has already found in the layout; _localFieldCount is handed to
	 * ViewDataBinding, which uses it to size its tracking of observed fields.
	 */
	public ItemBillingProductBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton action, MyTextView description, MyTextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.action = action;
		this.description = description;
		this.title = title;
	}

	/**
	 * Expects the root view of an inflated item_billing_product layout, because the two-argument
	 * overload looks the binding up by that layout id.
	 */
	public static ItemBillingProductBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemBillingProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Passing a parent lets the inflated root take layout params from it even when
		// attachToRoot is false.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemBillingProductBinding bind(@NonNull View view, @Nullable Object component) {
		return (ItemBillingProductBinding) ViewDataBinding.bind(component, view, R.layout.item_billing_product);
	}

	@Deprecated
	@NonNull
	public static ItemBillingProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_billing_product, root, attachToRoot, component);
	}

	@NonNull
	public static ItemBillingProductBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemBillingProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// With no parent and attachToRoot false, the returned root is detached and gets no layout
		// params from a parent.
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_billing_product, null, false, component);
	}
}
