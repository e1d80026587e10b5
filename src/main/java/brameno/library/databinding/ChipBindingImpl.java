/*
 * Concrete binding for the chip layout, whose only bound view is the root MyChip. A single dirty
 * flag is set to all bits at construction and to 1 by invalidateAll. executeBindings clears it and
 * hasPendingBindings reads it; there are no variables or observed fields that could change it.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brameno.library.widget.MyChip;

import app.security.Decryptor;

public class ChipBindingImpl extends ChipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final MyChip mboundView0;

    private long mDirtyFlags = -1L;


    public ChipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only, for the root; with both lookup tables null, nothing else is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    static {

        sIncludes = null;
        // Both tables are null because no included layouts and no id-mapped child views are bound.
        sViewsWithIds = null;
    }

    private ChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Slot 0 is the root, cast to MyChip; the cast fails if the layout's root is a different
        // type.
        this.mboundView0 = (MyChip)bindings[0];
        this.mboundView0.setTag(Decryptor.decrypt(""));

        setRootTag(root);
        // invalidateAll comes last, so the rebind is requested only after the field and root tag
        // are set.
        invalidateAll();
    }
}
