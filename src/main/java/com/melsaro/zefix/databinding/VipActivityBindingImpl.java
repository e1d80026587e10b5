/*
 * Maps the inflated tree of the VIP layout into ten slots, passes nine id-tagged views to the base
 * class and keeps the LinearLayout root. After construction the binding is dirty, and the pass
 * that requestRebind schedules calls executeBindings, which only clears the flag. No field is
 * observed and no variable is stored, so later rebinds come only from explicit invalidateAll
 * calls.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class VipActivityBindingImpl extends VipActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are ten slots: slot 0 is the root LinearLayout, then each id takes slots 1 to 9 in
        // the order listed. For example, month_subs_btn is slot 2 and is cast to LinearLayout,
        // matching its field type. If a view's real class differs from its cast, construction
        // fails with ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.week_subs_btn, 1);
        sViewsWithIds.put(R.id.month_subs_btn, 2);
        sViewsWithIds.put(R.id.month_subs_tv, 3);
        sViewsWithIds.put(R.id.month_subs_off_tv, 4);
        sViewsWithIds.put(R.id.year_subs_btn, 5);
        sViewsWithIds.put(R.id.year_subs_tv, 6);
        sViewsWithIds.put(R.id.year_subs_off_tv, 7);
        sViewsWithIds.put(R.id.restore_hint_tv, 8);
        sViewsWithIds.put(R.id.layout_permission, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VipActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VipActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Slot 0 is the root passed in, so this field and getRoot() name the same view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
