/*
 * Resolves the ad_fb_unified view tree into the base binding. mapBindings fills an eight-slot
 * array, with the root at 0 and the seven ID views at the indexes registered in the static block.
 * The private constructor hands those slots to the base constructor. There are no variables or
 * observable fields, so a rebind does nothing beyond clearing mDirtyFlags.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class AdFbUnifiedBindingImpl extends AdFbUnifiedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_unit, 1);
    sViewsWithIds.put(R.id.ad_icon_container, 2);
    sViewsWithIds.put(R.id.ad_title_tv, 3);
    sViewsWithIds.put(R.id.ad_choices_container, 4);
    sViewsWithIds.put(R.id.ad_cover_container, 5);
    sViewsWithIds.put(R.id.ad_body_tv, 6);
    // Indexes 1 to 7 must match the bindings[] positions read in the private constructor. A
    // mismatch either breaks a cast or, where types coincide, silently stores the wrong view.
    sViewsWithIds.put(R.id.ad_action_tv, 7);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public AdFbUnifiedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root slot plus seven mapped IDs, and it must exceed the highest index in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AdFbUnifiedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root view's plain tag after mapBindings has read it; setRootTag then stores this
    // binding on the root so it can be retrieved from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
