/*
 * Concrete binding for the selection button layout. Because the root LinearLayout is itself a
 * public field of the parent class, the constructor keeps no separate root reference: mapBindings
 * puts the root in slot 0, the icon in slot 1 and the label in slot 2. After setup, a single dirty
 * flag records whether a rebind is pending, and the rebind itself only clears that flag.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brameno.library.widget.MyTextView;

public class LayoutButtonSelectionBindingImpl extends LayoutButtonSelectionBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Gives each child id a slot; with the root in slot 0 the array size is 3.
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.label, 2);
	}

	/**
	 * -1 keeps hasPendingBindings true until the first executeBindings.
	 */
	private long mDirtyFlags = -1L;

	private LayoutButtonSelectionBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// The parent's order is icon, label, layoutButton, so the slots go in as 1, 2, 0, and slot
		// 0 fills layoutButton.
		super(_bindingComponent, _root, 0, (FloatingActionButton) bindings[1], (MyTextView) bindings[2], (LinearLayout) bindings[0]);
		// Clears the root's plain tag; setRootTag then stores this binding under a keyed tag,
		// which the plain tag does not affect.
		this.layoutButton.setTag(null);
		setRootTag(_root);
		// Raises the dirty flag and requests the first rebind.
		invalidateAll();
	}

	public LayoutButtonSelectionBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Every variable id is reported as set, and nothing is stored.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so this never asks for a rebind.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
