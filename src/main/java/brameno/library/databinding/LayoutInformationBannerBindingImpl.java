/*
 * Concrete binding for the information banner. The constructor collects six views with one
 * mapBindings pass: the root FrameLayout in slot 0 and five views that have ids in slots 1 to 5.
 * It passes the children to the parent, keeps the root locally, registers on the root and marks
 * itself dirty. No variables or observable fields exist, so the binding cycle only sets and clears
 * mDirtyFlags.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyMaterialButton;
import brameno.library.widget.MyTextView;

import app.security.Decryptor;

public class LayoutInformationBannerBindingImpl extends LayoutInformationBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order in which the ids are registered, not the parent's
        // parameter order. For example, txtTitle gets slot 3 but is the last constructor argument.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(com.facebook.R.id.image, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtDescription, 4);
        sViewsWithIds.put(R.id.txtLearnMore, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 marks every bit dirty until invalidateAll reduces it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutInformationBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutInformationBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Matches sViewsWithIds: slot 4 goes to txtDescription, slot 5 to txtLearnMore and slot 3
        // to txtTitle, in the parent's alphabetical order.
        super(bindingComponent, root, 0
            , (MyImageView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (MyTextView) bindings[4]
            , (MyMaterialButton) bindings[5]
            , (MyTextView) bindings[3]
            );
        // The root FrameLayout has no field in the parent, so this class holds it from slot 0.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(Decryptor.decrypt(""));
        // Lets a later bind on the same root view return this binding instead of creating another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to the next frame, merging repeated invalidations into one pass.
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
            // No variables exist in this layout, so nothing is stored and any id is reported as
            // accepted.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to the parent is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
