/*
 * Data-binding implementation for the invite screen layout, which maps its views and has no
 * variables or expressions to bind. A static table gives each view id an index into the array that
 * mapBindings fills from the root view. The private constructor casts each slot to its view type
 * and hands them to the base class in that order. Construction marks everything dirty and requests
 * a rebind. executeBindings then only clears the flags, because no view depends on data.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class ActivityMyInviteBindingImpl extends ActivityMyInviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root LinearLayout, so the ids start at 1. Adding a view means changing
        // this table, the count passed to mapBindings and the constructor casts together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.invite_btn, 2);
        sViewsWithIds.put(R.id.l_space, 3);
        sViewsWithIds.put(R.id.layout_permission, 4);
        sViewsWithIds.put(R.id.month_subs_btn, 5);
        sViewsWithIds.put(R.id.premium_txt_iv, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.r_space, 8);
        sViewsWithIds.put(R.id.remaining, 9);
        sViewsWithIds.put(R.id.set1, 10);
        sViewsWithIds.put(R.id.set2, 11);
        sViewsWithIds.put(R.id.set3, 12);
        sViewsWithIds.put(R.id.set4, 13);
        sViewsWithIds.put(R.id.set5, 14);
        sViewsWithIds.put(R.id.set_bottom1, 15);
        sViewsWithIds.put(R.id.set_bottom2, 16);
        sViewsWithIds.put(R.id.set_bottom3, 17);
        sViewsWithIds.put(R.id.set_bottom4, 18);
        sViewsWithIds.put(R.id.set_bottom5, 19);
        sViewsWithIds.put(R.id.set_top1, 20);
        sViewsWithIds.put(R.id.set_top3, 21);
        sViewsWithIds.put(R.id.set_top5, 22);
        sViewsWithIds.put(R.id.text_top, 23);
        sViewsWithIds.put(R.id.top_image, 24);
        sViewsWithIds.put(R.id.topImageLayout, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root at index 0 plus the 25 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMyInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each cast must match the index its id was
        // given, for example progress_bar at 7 cast to ProgressBar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.legacy.widget.Space) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.legacy.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough, since there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id and value are ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
