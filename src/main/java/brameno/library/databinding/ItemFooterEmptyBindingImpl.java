/*
 * Concrete binding for the empty footer, whose layout holds only a root FrameLayout. The
 * constructor takes that root from slot 0 of the array mapBindings returns, sets its plain tag and
 * registers this binding on it. A dirty flag set by invalidateAll and cleared by executeBindings
 * is all the state it keeps, as nothing is bound.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.security.Decryptor;

public class ItemFooterEmptyBindingImpl extends ItemFooterEmptyBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because no child view is looked up by id; only the root is mapped.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	@NonNull
	private final FrameLayout mboundView0;
	/**
	 * -1 means pending until the first executeBindings sets it to 0.
	 */
	private long mDirtyFlags = -1L;

	private ItemFooterEmptyBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0);
		// mapBindings fills just slot 0, matching the array size 1 used below.
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(Decryptor.decrypt(""));
		setRootTag(_root);
		// Raises the dirty flag and requests the first rebind.
		invalidateAll();
	}

	public ItemFooterEmptyBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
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
		// Nothing is stored; every id is reported as set.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// Clearing the flag is the whole rebind, since no views receive values.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
