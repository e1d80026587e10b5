/*
 * Concrete binding for mp_native_video. One mapBindings walk over the root fills nine slots, and
 * the private constructor casts those slots into the parent's view fields. It then clears the
 * root's tag, records itself on the root and marks itself dirty. The layout has no bound variables
 * or observed fields, so executeBindings only resets the dirty flag.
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

public class MpNativeVideoBindingImpl extends MpNativeVideoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_space, 1);
    sViewsWithIds.put(R.id.right_space, 2);
    sViewsWithIds.put(R.id.native_privacy_information_icon_image, 3);
    sViewsWithIds.put(R.id.top_info, 4);
    sViewsWithIds.put(R.id.native_icon_image, 5);
    sViewsWithIds.put(R.id.native_title, 6);
    sViewsWithIds.put(R.id.native_text, 7);
    sViewsWithIds.put(R.id.native_ad_call_to_action, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1, so a pending rebind is reported from the moment of construction.
   */
  private long mDirtyFlags = -1L;

  public MpNativeVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots are the root plus the eight IDs mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private MpNativeVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.Space) bindings[1],
        (android.widget.Button) bindings[8], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[3],
        (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.Space) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]);
    // The root of the layout must be a ConstraintLayout for this cast to succeed.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root, so a later lookup on that view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Synchronized so this write does not race with the clearing in executeBindings.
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
    // This layout has no variables, so the value is not stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
