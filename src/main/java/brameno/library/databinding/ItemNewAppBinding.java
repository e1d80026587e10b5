/*
 * Holds typed references to the action button, the image view and the title and description text
 * views of the item_new_app layout. Its static factories inflate that layout or wrap an already
 * inflated view, all through ViewDataBinding with R.layout.item_new_app, so the library decides
 * which concrete class comes back. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and forward to the overload that accepts a component.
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

import brameno.library.widget.MyButton;
import brameno.library.widget.MyTextView;

public abstract class ItemNewAppBinding extends ViewDataBinding {

	@NonNull
	public final MyButton btnAction;

	@NonNull
	public final SimpleDraweeView image;

	@NonNull
	public final MyTextView txtDescription;

	@NonNull
	public final MyTextView txtTitle;

	/**
	 * Receives the four child views, already looked up by the subclass, and hands the
	 * observed-field count to ViewDataBinding.
	 */
	public ItemNewAppBinding(Object _bindingComponent, View _root, int _localFieldCount, MyButton btnAction, SimpleDraweeView image, MyTextView txtDescription, MyTextView txtTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnAction = btnAction;
		this.image = image;
		this.txtDescription = txtDescription;
		this.txtTitle = txtTitle;
	}

	/**
	 * The view must be the root of an inflated item_new_app layout, since the binding is looked up
	 * by that layout id.
	 */
	public static ItemNewAppBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemNewAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemNewAppBinding bind(@NonNull View view, @Nullable Object component) {
		return (ItemNewAppBinding) ViewDataBinding.bind(component, view, R.layout.item_new_app);
	}

	@Deprecated
	@NonNull
	public static ItemNewAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// A non-null root gives the new view its layout params, and it becomes a child of root
		// only when attachToRoot is true.
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_new_app, root, attachToRoot, component);
	}

	@NonNull
	public static ItemNewAppBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemNewAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent is passed, so the returned root is standalone and has no parent layout params.
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_new_app, null, false, component);
	}
}
