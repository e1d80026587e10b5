/*
 * Concrete binding for mp_admob_native: it finds the layout's views in a single walk of the view
 * tree and hands them to the parent class. It also keeps a dirty flag, although this layout binds
 * no variables. The public constructor calls mapBindings over the root. The private constructor
 * casts each array slot to its view type, clears the root's tag, stores this binding on the root
 * and marks everything dirty. executeBindings only clears the flag, so a requested rebind finishes
 * without touching any view.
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

public class MpAdmobNativeBindingImpl extends MpAdmobNativeBinding {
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
   * Starts at -1, so hasPendingBindings reports true before the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public MpAdmobNativeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length of 9 is the root slot plus the eight IDs in sViewsWithIds. A slot number of
    // 9 or more would not fit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private MpAdmobNativeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.Space) bindings[1],
        (android.widget.Button) bindings[8], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[3],
        (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.Space) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]);
    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on that
    // view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from interleaving with the reset in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a pass that ends in executeBindings.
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
    // No fields are observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
