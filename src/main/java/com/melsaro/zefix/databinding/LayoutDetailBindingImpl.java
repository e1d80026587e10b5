/*
 * Builds a LayoutDetailBinding on an inflated LinearLayout. mapBindings collects the root and
 * seven id-tagged views into an eight-slot array. The private constructor casts slots 1 to 7 in
 * field order, keeps slot 0 privately, then attaches the binding to the root and schedules a first
 * rebind. No expressions are bound, so each rebind only clears mDirtyFlags.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class LayoutDetailBindingImpl extends LayoutDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.release, 1);
        sViewsWithIds.put(R.id.country, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.imdb, 4);
        sViewsWithIds.put(R.id.votes, 5);
        // genreGroup takes slot 6, the only slot below that is cast to ChipGroup rather than
        // MyTextView.
        sViewsWithIds.put(R.id.genreGroup, 6);
        sViewsWithIds.put(R.id.description, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8: slot 0 for the root and slots 1 to 7 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (brameno.library.widget.MyTextView) bindings[1]
            , (brameno.library.widget.MyTextView) bindings[2]
            , (brameno.library.widget.MyTextView) bindings[3]
            , (brameno.library.widget.MyTextView) bindings[4]
            , (brameno.library.widget.MyTextView) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (brameno.library.widget.MyTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports that no field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
