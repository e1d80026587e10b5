/*
 * Concrete binding for the player control layout. The constructor runs mapBindings over the tree
 * to fill an 8-slot array: the root FrameLayout in slot 0 and seven views that have ids in slots 1
 * to 7. It passes these to the parent constructor, keeps the root in its own field, registers on
 * the root and marks itself dirty. No variables are bound, so executeBindings only clears the
 * dirty flag.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import app.security.Decryptor;

public class LayoutExoplayerBindingImpl extends LayoutExoplayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the casts in the private constructor. For example,
        // volumeProgressBar is stored in slot 3, so bindings[3] is cast to ProgressBar.
        sViewsWithIds.put(R.id.playbackControlRoot, 1);
        sViewsWithIds.put(R.id.volumeRelativeLayout, 2);
        sViewsWithIds.put(R.id.volumeProgressBar, 3);
        sViewsWithIds.put(R.id.volumeImageView, 4);
        sViewsWithIds.put(R.id.brightnessRelativeLayout, 5);
        sViewsWithIds.put(R.id.brightnessProgressBar, 6);
        sViewsWithIds.put(R.id.brightnessImageView, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts at -1 so all bits read as dirty before the constructor's invalidateAll sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutExoplayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus the seven ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutExoplayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's alphabetical parameters, which is
        // why the slot indices run 7, 6, 5, 1, 4, 3, 2 rather than in sequence.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[6]
            , (FrameLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[3]
            , (FrameLayout) bindings[2]
            );
        // The parent declares no field for the root, so it is kept here from slot 0.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(Decryptor.decrypt(""));
        // Stores this binding on the root, so binding the same view again returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is deferred, so calls made before the next frame share one executeBindings
        // pass.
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
        // No observable fields are registered, since the parent received a count of 0, so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
