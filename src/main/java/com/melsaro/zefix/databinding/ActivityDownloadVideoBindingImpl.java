/*
 * Concrete binding for activity_download_video. A static table maps each view id to a slot index.
 * The public constructor has mapBindings walk the root view and fill an 18-slot array, and the
 * private constructor casts each slot into the typed fields. The layout declares no variables or
 * observables, so setVariable, onFieldChange and executeBindings do no view work. The only mutable
 * state is mDirtyFlags, guarded by synchronized(this): invalidateAll sets it and executeBindings
 * clears it.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.zefix_download.views.HorizontalProgressBarWithNumber;

public class ActivityDownloadVideoBindingImpl extends ActivityDownloadVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, which needs no entry, so ids start at 1. The
        // highest index, 17, is why mapBindings is asked for 18 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_image, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.currDownloadLayout, 3);
        sViewsWithIds.put(R.id.thumb_image, 4);
        sViewsWithIds.put(R.id.task_number, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.speed, 8);
        sViewsWithIds.put(R.id.fileSize, 9);
        sViewsWithIds.put(R.id.del, 10);
        sViewsWithIds.put(R.id.download_complete_list, 11);
        sViewsWithIds.put(R.id.cache_hint, 12);
        sViewsWithIds.put(R.id.cache_size_text, 13);
        sViewsWithIds.put(R.id.available_text, 14);
        sViewsWithIds.put(R.id.sel_del_layout, 15);
        sViewsWithIds.put(R.id.select_all_action_text, 16);
        sViewsWithIds.put(R.id.delete_text, 17);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDownloadVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before the private constructor runs, because super
        // stores the views straight from it. The slot count 18 must match the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. The casts follow the
        // superclass parameter order, not slot order: availableText comes from slot 14 and
        // backImage from slot 1. A cast fails if a view's type in the layout changes.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (HorizontalProgressBarWithNumber) bindings[7]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's inflation tag, then setRootTag stores this binding on the root so the
        // view can later be mapped back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // it never sees a half-done update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout defines no variables, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is reported as not
        // handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to apply, this only clears the dirty bits, which ends the pending state
            // that invalidateAll started.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
