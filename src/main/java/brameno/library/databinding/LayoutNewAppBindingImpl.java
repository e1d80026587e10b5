/*
 * Concrete binding for the layout that holds the RecyclerViewHelper. One mapBindings pass fills a
 * two-slot array with the root FrameLayout at index 0 and the helper at index 1. The constructor
 * passes the helper to the parent, keeps the root, registers on it and requests a rebind. No
 * variables are bound, so executeBindings only resets the dirty flag.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.helper.RecyclerViewHelper;

import app.security.Decryptor;

public class LayoutNewAppBindingImpl extends LayoutNewAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is where the constructor below reads the RecyclerViewHelper; slot 0 stays for the
        // root.
        sViewsWithIds.put(R.id.layoutRecyclerView, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts fully dirty at -1 until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutNewAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the single registered id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutNewAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerViewHelper) bindings[1]
            );
        // The root gets its own field because the parent declares none for it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(Decryptor.decrypt(""));
        // Registers this binding on the root so a repeated bind on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings, so repeated invalidations before the next frame
        // run it once.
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
            // With no declared variables, any id is reported as accepted and nothing is kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A count of 0 observed fields means no field change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
