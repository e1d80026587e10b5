/*
 * Concrete binding for activity_exo_video_view. The constructor maps the layout's views into a
 * two-slot array, hands the ExoVideoView to the superclass and keeps the root FrameLayout. No
 * variables or observed fields are bound, so the dirty-flag cycle is minimal. invalidateAll raises
 * one bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package brameno.exoplayerview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import app.security.Decryptor;

public class ActivityExoVideoViewBindingImpl extends ActivityExoVideoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array receives the view with this id; slot 0 is the root, which
        // is why mapBindings is given a count of 2.
        sViewsWithIds.put(R.id.videoView, 1);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityExoVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityExoVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is bound; the casts throw
        // ClassCastException if the root is not a FrameLayout or the videoView is not an
        // ExoVideoView.
        super(bindingComponent, root, 0
                , (brameno.exoplayerview.ui.ExoVideoView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(Decryptor.decrypt(""));

        // setRootTag links the root view back to this binding so the runtime can find it from the
        // view; invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones value that mDirtyFlags holds after field initialization; a
            // single bit suffices because only invalidation can make this binding dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId and stores nothing, since this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
