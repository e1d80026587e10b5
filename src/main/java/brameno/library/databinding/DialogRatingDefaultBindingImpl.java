/*
 * Builds the rating dialog binding from an existing view tree whose root is a LinearLayout.
 * mapBindings uses the static id table to place each view with an id into a six-slot array. The
 * private constructor casts slots 1 to 5 to the field types and hands them to the parent
 * constructor in its parameter order. No variables or observed fields exist, so a rebind only
 * clears the dirty flag that invalidateAll set in the constructor.
 */
package brameno.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class DialogRatingDefaultBindingImpl extends DialogRatingDefaultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(butterknife.R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.rateApp, 4);
        sViewsWithIds.put(R.id.later, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogRatingDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogRatingDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for one view: the id later maps to slot 5 in the table, and bindings[5] is the
        // second view argument, which the parent assigns to its later field; rateApp takes slot 4
        // the same way.
        super(bindingComponent, root, 0
            , (brameno.library.widget.MyTextView) bindings[3]
            , (brameno.library.ui.views.ButtonSelectionView) bindings[5]
            , (brameno.library.widget.MyImageView) bindings[1]
            , (brameno.library.ui.views.ButtonSelectionView) bindings[4]
            , (brameno.library.widget.MyTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because the layout has no variables; the method returns true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
