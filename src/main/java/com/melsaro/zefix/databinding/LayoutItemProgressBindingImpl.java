/*
 * Concrete binding for layout_item_progress. mapBindings fills an eight-slot array from a given
 * root: slot 0 is the root LinearLayout, and slots 1 to 7 are the ids in sViewsWithIds. The
 * private constructor casts those slots into the base constructor's alphabetical parameter order.
 * No variables are bound, so rebinding only manages mDirtyFlags: invalidateAll sets it to 0x1L and
 * requests a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings zeroes
 * it.
 */
package com.melsaro.zefix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class LayoutItemProgressBindingImpl extends LayoutItemProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots follow this put order. For example, select_image is 1 and del is 7, and the
        // constructor reads them back as bindings[1] for selectImage and bindings[7] for del.
        sViewsWithIds.put(R.id.select_image, 1);
        sViewsWithIds.put(R.id.thumb_image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.speed, 5);
        sViewsWithIds.put(R.id.fileSize, 6);
        sViewsWithIds.put(R.id.del, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root slot plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutItemProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is del, from bindings[7], and the last is thumbImage, from
        // bindings[2]. Keep these pairs in line with sViewsWithIds when changing either.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.melsaro.zefix.zefix_download.views.HorizontalProgressBarWithNumber) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Sets the root LinearLayout's tag to null before setRootTag registers the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty under the lock. The rebind is requested after the lock
                // is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both the all-bits initial value and 0x1L count as pending.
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
            // Only the flag is reset; no view in this layout is driven by a bound expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
