/*
 * Concrete binding for the horizontal selection button layout. Its constructor walks the inflated
 * tree once with mapBindings to collect the root and the two child views that have ids, then
 * passes them to the parent, registers itself on the root and requests a rebind. The layout has no
 * variables or observed fields, so mDirtyFlags only moves between pending and cleared:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

import app.security.Decryptor;

public class LayoutButtonSelectionHorizontalBindingImpl extends LayoutButtonSelectionHorizontalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are the array slots that mapBindings fills: 1 for the icon and 2 for the
        // label, with slot 0 left for the root.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.label, 2);
    }
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutButtonSelectionHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers the root in slot 0 plus the two mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutButtonSelectionHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyImageView) bindings[1]
            , (MyTextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        this.layoutButton.setTag(Decryptor.decrypt(""));
        // setRootTag stores this binding on the root view, so a later bind call on the same view
        // finds it instead of building a second one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before the next frame collapse into one pass.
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
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored, and the method reports true
            // for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
