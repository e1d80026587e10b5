/*
 * Concrete binding for the feedback dialog. The static table maps txtFeedback to slot 1, and
 * mapBindings fills a two-slot array with the root LinearLayout at slot 0. The private constructor
 * passes slot 1 up to the parent. With no variables or observed fields, only a dirty flag tracks
 * whether a rebind is pending.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyEditText;

public class DialogFeedbackBindingImpl extends DialogFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;


    public DialogFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: index 0 for the root and index 1 for txtFeedback, taken from the table below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 here must match the bindings[1] read in the private constructor.
        sViewsWithIds.put(R.id.txtFeedback, 1);
    }

    private DialogFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MyEditText) bindings[1]
        );
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's tag is cleared to null once the views have been mapped.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, and executeBindings later clears the
        // flag.
        invalidateAll();
    }
}
