/*
 * Concrete FragmentPlayBillingBinding whose mapBindings call fills four slots. Slot 0 is the root
 * LinearLayout, and slots 1 to 3 are the image, title and list, found through sViewsWithIds. The
 * constructor hands the three views to the superclass and keeps the root for itself. Nothing is
 * bound to data, so the one dirty bit is the whole binding state.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

import brameno.library.widget.MyImageView;

import app.security.Decryptor;

public class FragmentPlayBillingBindingImpl extends FragmentPlayBillingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This layout has no include tags.
        sIncludes = null;
        // Slot numbers must match the indexes the private constructor casts: 1 for the image, 2
        // for the title and 3 for the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(butterknife.R.id.title, 2);
        sViewsWithIds.put(com.hd.movies.vidman.movcy.R.id.recyclerView, 3);
    }

    /**
     * Only flag 0x1 exists, as the mapping at the end records. It is set by invalidateAll and
     * cleared by executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPlayBillingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count and must cover the highest slot used, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPlayBillingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (MyImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is replaced with a value from Decryptor.decrypt after mapping is done.
        this.mboundView0.setTag(Decryptor.decrypt(""));
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
