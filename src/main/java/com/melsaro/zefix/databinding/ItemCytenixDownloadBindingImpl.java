/*
 * Builds the concrete binding for item_cytenix_download by scanning the inflated tree once into an
 * eight-slot array and casting each slot into the matching parent field. Nothing is kept by
 * setVariable and no field is observed, so the dirty flag only records whether the scheduled
 * rebind pass has run, and executeBindings touches no view.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

import app.strings.StringDecryptor;

public class ItemCytenixDownloadBindingImpl extends ItemCytenixDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id picks the array slot the constructor reads. For example, downloadStatus maps to
        // slot 2, which is cast to DownloadStatusView. The ids come from three R classes, and a
        // slot number changed here must also be changed at its cast.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.downloadStatus, 2);
        sViewsWithIds.put(butterknife.R.id.title, 3);
        sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.circle, 4);
        sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.resolution, 5);
        sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.status, 6);
        sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.more, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCytenixDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCytenixDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are registered. Each cast throws ClassCastException if the
        // view with that id has a different type in the layout.
        super(bindingComponent, root, 0
            , (brameno.library.widget.MyImageView) bindings[4]
            , (com.melsaro.zefix.ui.views.DownloadStatusView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (brameno.library.widget.MyImageView) bindings[7]
            , (brameno.library.widget.MyTextView) bindings[5]
            , (brameno.library.widget.MyTextView) bindings[6]
            , (brameno.library.widget.MyTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(StringDecryptor.decrypt(""));
        // Stores this binding on the root so that DataBindingUtil.getBinding on that view returns
        // this instance.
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
            // Returns true for any id while storing nothing.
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
