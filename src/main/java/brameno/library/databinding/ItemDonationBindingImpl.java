/*
 * Concrete binding for the donation row. The constructor takes the views that mapBindings
 * collected by slot index, keeps the root ConstraintLayout and passes the title, description and
 * action views up to the parent class. A single dirty flag drives the rebind cycle: invalidateAll
 * raises it, hasPendingBindings tests it and executeBindings lowers it. With nothing bound, a
 * rebind only clears the flag.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

import com.google.android.material.button.MaterialButton;

import brameno.library.widget.MyTextView;

import app.security.Decryptor;

public class ItemDonationBindingImpl extends ItemDonationBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Assigns each id a slot in the array that mapBindings builds. Slot 0 is the root, which
		// is why the array size below is 4.
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.description, 2);
		sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.action, 3);
	}

	@NonNull
	private final ConstraintLayout mboundView0;
	/**
	 * The initial -1 keeps hasPendingBindings true until the first executeBindings.
	 */
	private long mDirtyFlags = -1L;

	private ItemDonationBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// The parent's parameter order is action, description, title, so the slots go in as 3, 2,
		// 1.
		super(_bindingComponent, _root, 0, (MaterialButton) bindings[3], (MyTextView) bindings[2], (MyTextView) bindings[1]);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		// Replaces the root's plain tag with the value returned by Decryptor.decrypt.
		this.mboundView0.setTag(Decryptor.decrypt(""));
		setRootTag(_root);
		// Raises the dirty flag and schedules the first rebind.
		invalidateAll();
	}

	public ItemDonationBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
	}

	@Override
	public void invalidateAll() {
		// All three methods use this lock, so reads of the flag see a whole write.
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
		// Accepts any variable id without keeping the value.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returning false tells the caller no rebind is needed; nothing is observed here.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
