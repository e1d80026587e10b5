/*
 * Concrete binding for the new-app card, whose root is a MyCardView. mapBindings places the root
 * in slot 0 and the image, title, description and button in slots 1 to 4, and the constructor
 * passes those views to the parent class in its own parameter order. After setup, a single dirty
 * flag marks pending work; invalidateAll sets it and executeBindings clears it, with nothing else
 * bound.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;
import com.facebook.drawee.view.SimpleDraweeView;

import brameno.library.widget.MyButton;
import brameno.library.widget.MyCardView;
import brameno.library.widget.MyTextView;

import app.security.Decryptor;

public class ItemNewAppBindingImpl extends ItemNewAppBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Gives each child id its slot; with the root in slot 0 the array needs 5 entries, the
		// count passed below.
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.txtTitle, 2);
		sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.txtDescription, 3);
		sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.btnAction, 4);
	}

	@NonNull
	private final MyCardView mboundView0;
	/**
	 * Begins at -1, so a binding pass is pending from creation.
	 */
	private long mDirtyFlags = -1L;

	private ItemNewAppBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// The parent's parameter order is btnAction, image, txtDescription, txtTitle, so the slots
		// go in as 4, 1, 3, 2.
		super(_bindingComponent, _root, 0, (MyButton) bindings[4], (SimpleDraweeView) bindings[1], (MyTextView) bindings[3], (MyTextView) bindings[2]);
		this.mboundView0 = (MyCardView) bindings[0];
		// Sets the card's plain tag to the value Decryptor.decrypt returns.
		this.mboundView0.setTag(Decryptor.decrypt(""));
		setRootTag(_root);
		// Sets the flag and requests the first rebind.
		invalidateAll();
	}

	public ItemNewAppBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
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
		// Any nonzero value, including the initial -1, counts as pending.
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Reports every id as handled while storing nothing.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so a change never asks for a rebind.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
