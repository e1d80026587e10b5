/*
 * Concrete binding for layout_item_myhistory. It locates the five id-carrying views under a root,
 * hands them to the abstract base, and tracks one dirty-flag word. The public constructor has
 * mapBindings fill a six-slot array, with slot 0 holding the root ConstraintLayout and slots 1 to
 * 5 holding the views listed in sViewsWithIds. The private constructor then casts each slot to its
 * field. No variables or expressions are bound, so a rebind only sets and clears the flag.
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * resets it.
 */
package com.melsaro.zefix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import app.strings.StringDecryptor;

public class LayoutItemMyhistoryBindingImpl extends LayoutItemMyhistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. These numbers must match
        // the bindings[n] casts below; for example, radioBtn is put at 2 and read back as
        // bindings[2].
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.radioBtn, 2);
        sViewsWithIds.put(com.facebook.R.id.image, 3);
        sViewsWithIds.put(butterknife.R.id.title, 4);
        sViewsWithIds.put(R.id.watch_tv, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutItemMyhistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is one root slot plus the five mapped views; a smaller count would leave no
        // room for slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemMyhistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (brameno.library.widget.MyRadioButton) bindings[2]
            , (brameno.library.widget.MyTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(StringDecryptor.decrypt(""));
        // Registers this binding on the root before the constructor's first rebind request.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the binding dirty. requestRebind is called after the synchronized
                // block, so scheduling never happens while this monitor is held.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset under the lock; with no bound expressions, no view is updated
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
