/*
 * Concrete binding for mp_fb_native. One call to mapBindings collects the layout's views into an
 * array of ten slots. The private constructor casts the slots into the parent's fields, clears the
 * root's tag, records this binding on the root and marks it dirty. No variables or observed fields
 * exist. Each rebind therefore only resets mDirtyFlags in executeBindings and leaves the views as
 * they are.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class MpFbNativeBindingImpl extends MpFbNativeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_space, 1);
    sViewsWithIds.put(R.id.right_space, 2);
    sViewsWithIds.put(R.id.native_ad_media, 3);
    sViewsWithIds.put(R.id.ad_choices_container, 4);
    sViewsWithIds.put(R.id.top_info, 5);
    sViewsWithIds.put(R.id.native_ad_icon, 6);
    sViewsWithIds.put(R.id.native_ad_title, 7);
    sViewsWithIds.put(R.id.native_ad_body, 8);
    sViewsWithIds.put(R.id.native_ad_call_to_action, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1, so a pending rebind is reported right from construction.
   */
  private long mDirtyFlags = -1L;

  public MpFbNativeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the root plus the nine IDs mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MpFbNativeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[4],
        (android.widget.Space) bindings[1], (android.widget.TextView) bindings[8], (android.widget.Button) bindings[9],
        (com.facebook.ads.MediaView) bindings[6], (com.facebook.ads.MediaView) bindings[3], (android.widget.TextView) bindings[7], (android.widget.Space) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]);
    // The layout's root view must be a ConstraintLayout, or this cast fails at runtime.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root, which lets a later lookup on that view return this object.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Synchronized so this write does not interleave with the clearing in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a rebind that calls executeBindings.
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
    // This layout declares no variables, so the value is not stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
