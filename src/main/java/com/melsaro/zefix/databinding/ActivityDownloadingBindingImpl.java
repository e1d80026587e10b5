/*
 * Concrete binding for activity_downloading. A static id-to-slot table lets mapBindings fill an
 * 11-element array from the root view, and the private constructor casts each element into the
 * superclass fields. No variables or observed fields exist, so rebinding only tracks a dirty flag.
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it, all under synchronized(this).
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;

public class ActivityDownloadingBindingImpl extends ActivityDownloadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root LinearLayout, and ids map to 1 through 10, which gives the 11 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_image, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.all_action_btn, 3);
        sViewsWithIds.put(R.id.downloading_list, 4);
        sViewsWithIds.put(R.id.space_hint, 5);
        sViewsWithIds.put(R.id.cache_size_text, 6);
        sViewsWithIds.put(R.id.available_text, 7);
        sViewsWithIds.put(R.id.sel_del_layout, 8);
        sViewsWithIds.put(R.id.select_all_action_text, 9);
        sViewsWithIds.put(R.id.delete_text, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDownloadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the bindings array first, since the private constructor needs every view before
        // calling super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: allActionBtn comes from slot 3,
        // availableText from slot 7 and spaceHint from slot 5.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag left from inflation on the root, then stores this binding on the root so
        // it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough with no variables, and any nonzero value counts as
                // pending.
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
        // The layout has no variables, so every id is accepted and the value is discarded.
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
            // Clears the flags under the lock so that a concurrent invalidateAll is not lost
            // between the check and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
