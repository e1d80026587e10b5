/*
 * Concrete binding for realm_search_bar that finds its eleven named views plus the
 * ConstraintLayout root, then runs an empty binding pass. mapBindings fills a 12-slot array from
 * the id-to-slot table in sViewsWithIds. The private constructor casts those slots into the
 * parent's fields. The root gets a tag from Decryptor before setRootTag. The dirty flag shared by
 * invalidateAll, hasPendingBindings and executeBindings is guarded by the object's lock.
 */
package brameno.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import app.security.Decryptor;

public class RealmSearchBarBindingImpl extends RealmSearchBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the id order, so layout_1 takes slot 1 and chip5 takes slot 11. The array
        // therefore needs 12 entries, with slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_1, 1);
        sViewsWithIds.put(R.id.layoutSearchBar, 2);
        sViewsWithIds.put(R.id.searchBar, 3);
        sViewsWithIds.put(R.id.btnClear, 4);
        sViewsWithIds.put(R.id.layoutChipGroup, 5);
        sViewsWithIds.put(R.id.chipGroup, 6);
        sViewsWithIds.put(R.id.chip1, 7);
        sViewsWithIds.put(R.id.chip2, 8);
        sViewsWithIds.put(R.id.chip3, 9);
        sViewsWithIds.put(R.id.chip4, 10);
        sViewsWithIds.put(R.id.chip5, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RealmSearchBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RealmSearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order. For example, btnClear comes
        // from slot 4, chip1 from slot 7 and searchBar from slot 3.
        super(bindingComponent, root, 0
            , (brameno.library.widget.MyImageView) bindings[4]
            , (brameno.library.widget.MyChip) bindings[7]
            , (brameno.library.widget.MyChip) bindings[8]
            , (brameno.library.widget.MyChip) bindings[9]
            , (brameno.library.widget.MyChip) bindings[10]
            , (brameno.library.widget.MyChip) bindings[11]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        // Slot 0 is the root view. It is kept only here because the parent has no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is replaced with the value Decryptor.decrypt returns, before setRootTag
        // records this binding on the root.
        this.rootLayout.setTag(Decryptor.decrypt(""));
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true because mDirtyFlags begins with every bit set. Only executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass evaluates no expressions; resetting the flags is all it does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
