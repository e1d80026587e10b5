/*
 * Maps an ad_mob_unified view tree onto the base binding. mapBindings fills a ten-slot array, with
 * the ConstraintLayout root at 0 and each ID view at the index listed in the static block. The
 * private constructor casts those slots into the base fields. With no variables or observable
 * fields, executeBindings only clears mDirtyFlags, which invalidateAll sets.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class AdMobUnifiedBindingImpl extends AdMobUnifiedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_space, 1);
    sViewsWithIds.put(R.id.right_space, 2);
    sViewsWithIds.put(R.id.ad_cover_container, 3);
    sViewsWithIds.put(R.id.ad_attribution_tv, 4);
    sViewsWithIds.put(R.id.top_info, 5);
    sViewsWithIds.put(R.id.ad_icon_container, 6);
    sViewsWithIds.put(R.id.ad_title_tv, 7);
    sViewsWithIds.put(R.id.ad_body_tv, 8);
    // Indexes 1 to 9 are read back by number in the private constructor, so renumbering here means
    // editing those bindings[] reads too.
    sViewsWithIds.put(R.id.ad_action_tv, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public AdMobUnifiedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the root slot plus nine mapped IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AdMobUnifiedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order. For example, the first argument, adActionTv, reads
    // bindings[9], and the last, topInfo, reads bindings[5].
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.Space) bindings[1]
        , (android.widget.Space) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag once mapBindings has read it; setRootTag then stores the binding
    // itself on the root.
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
