/*
 * Wraps an ad_item view whose root is a NativeExpressViews and which has no other bound views.
 * Both static lookup tables stay null, and mapBindings fills a one-slot array holding only the
 * root. Rebinding only moves mDirtyFlags between 1, set by invalidateAll, and 0, set by
 * executeBindings.
 */
package com.melsaro.zefix.databinding;

import ad.NativeExpressViews;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdItemBindingImpl extends AdItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final NativeExpressViews rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public AdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 covers slot 0, the root; with sViewsWithIds null, no child view is recorded.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private AdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // The cast holds only if the layout's root element is a NativeExpressViews.
    this.rootLayout = (NativeExpressViews) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
