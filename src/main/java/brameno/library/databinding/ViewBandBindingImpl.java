/*
 * Fills ViewBandBinding from the band row layout. View ids map to slots 1 to 3 of a four-slot
 * array built from the root, and slot 0 is the root LinearLayout. The constructor passes the slots
 * in seek bar, band, gain order. executeBindings writes nothing, so the dirty flag only tracks
 * whether a rebind is pending.
 */
package brameno.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class ViewBandBindingImpl extends ViewBandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indexes the private constructor reads, so changing one means
        // changing both.
        sViewsWithIds.put(R.id.txtGain, 1);
        sViewsWithIds.put(R.id.seekBarBand, 2);
        sViewsWithIds.put(R.id.txtBand, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewBandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewBandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; slots 2, 3 and 1 fill seekBarBand, txtBand and txtGain.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (brameno.library.widget.MyTextView) bindings[3]
            , (brameno.library.widget.MyTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag starts with every bit set; this sets it to 1 and requests a rebind, and
        // executeBindings returns it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
