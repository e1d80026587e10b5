/*
 * Binding class for the list screen layout. It locates five views in the inflated tree and passes
 * them to LayoutRecyclerViewBinding. mapBindings builds a six-slot array whose indices come from
 * sViewsWithIds, with slot 0 reserved for the LinearLayout root. The private constructor casts
 * each slot to its view type, so a mismatch between the id map and the casts fails at construction
 * time with a ClassCastException. No variables or observables are bound, so the dirty-flag methods
 * only set, test and clear one bit.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.views.SortView;
import brameno.library.widget.MyTextView;

import app.security.Decryptor;

public class LayoutRecyclerViewBindingImpl extends LayoutRecyclerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 follow the order the ids are registered in, for example recyclerView in
        // slot 3 and txtNodData in slot 5.
        sViewsWithIds.put(R.id.sortView, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.txtNodData, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 equals the five id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants progressBar, recyclerView, sortView, swipeRefreshLayout, txtNodData, so
        // slots 4, 3, 1, 2 and 5 are passed in that order.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , (SortView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (MyTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is set from Decryptor.decrypt before setRootTag associates the root with
        // this binding.
        this.mboundView0.setTag(Decryptor.decrypt(""));
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind once construction is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever bits were set with just bit 0, the single dirty group this
                // layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll and the next executeBindings, and false
            // afterwards.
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
        // Returning false reports that no tracked field changed, which matches the zero local
        // field count passed to the base.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work a rebind has to do is clearing the flag, since no view properties are
            // bound to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
