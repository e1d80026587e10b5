/*
 * Binding class for the sort layout. It pulls the two spinners out of the inflated tree by the
 * slots registered in sViewsWithIds and hands them to LayoutSortBinding. The public constructor
 * builds a three-slot array with mapBindings, and the private one unpacks it. The single dirty
 * flag is set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings, each
 * while holding the instance lock.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class LayoutSortBindingImpl extends LayoutSortBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is spinnerAlpha and slot 2 is spinnerColumn. Slot 0 is left for the
        // ConstraintLayout root.
        sViewsWithIds.put(R.id.spinnerAlpha, 1);
        sViewsWithIds.put(R.id.spinnerColumn, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root and the two spinners.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other layouts, slot order matches parameter order here. Because both slots
        // are AppCompatSpinner, swapping the indices would not throw and would silently exchange
        // the fields.
        super(bindingComponent, root, 0
            , (AppCompatSpinner) bindings[1]
            , (AppCompatSpinner) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Sets the root's tag to null instead of a value from Decryptor, then setRootTag attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0 alone, then asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run more recently than executeBindings.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so a change is never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout binds no expressions, so resetting the flag is all a rebind performs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
