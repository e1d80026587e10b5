/*
 * Builds the splash-screen binding from an inflated view tree. mapBindings collects the root and
 * the two ID-carrying views into a three-slot array, and the private constructor casts those slots
 * into the base class's fields. The layout declares no variables or observable fields, so
 * executeBindings only clears the dirty flag that invalidateAll sets. hasPendingBindings reports
 * whether that clear has happened yet.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import app.strings.StringDecryptor;

public class ActivitySplashscreenBindingImpl extends ActivitySplashscreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers decide where mapBindings stores each view, and the private constructor
    // reads the same indexes, so the two must change together.
    sViewsWithIds.put(R.id.shimmerContainer, 1);
    sViewsWithIds.put(R.id.txtError, 2);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivitySplashscreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: slot 0 for the root, plus slots 1 and 2 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivitySplashscreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        , (brameno.library.widget.MyTextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(StringDecryptor.decrypt(""));
    setRootTag(root);
    // Sets mDirtyFlags to 1 and requests a rebind, so executeBindings runs on the next scheduled
    // pass.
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
