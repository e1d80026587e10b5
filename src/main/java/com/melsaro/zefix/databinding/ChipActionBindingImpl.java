/*
 * Wraps a chip_action view whose root is a MyChip and which has no other bound views. mapBindings
 * gets null lookup tables and a one-slot array, so bindings[0] is the root. No variables or
 * observed fields exist, so executeBindings just resets mDirtyFlags. hasPendingBindings reports
 * true until executeBindings has run once after invalidateAll.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.strings.StringDecryptor;

public class ChipActionBindingImpl extends ChipActionBinding {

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
  private final brameno.library.widget.MyChip rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ChipActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 1 holds only the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ChipActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (brameno.library.widget.MyChip) bindings[0];
    // Replaces the root's plain tag after mapBindings has read it; setRootTag then stores this
    // binding under its own tag key.
    this.rootLayout.setTag(StringDecryptor.decrypt(""));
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
    // Returns true for every variableId without storing anything, since this layout declares no
    // variables.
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
