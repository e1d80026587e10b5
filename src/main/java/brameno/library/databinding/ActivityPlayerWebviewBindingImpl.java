/*
 * Concrete binding for the player web view layout. A static table maps three view ids to slots 1
 * to 3, and mapBindings fills a four-slot array with the root at slot 0. The private constructor
 * hands those views to the parent. The layout has no variables or observed fields, so the dirty
 * flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.views.VideoEnabledWebView;

import app.security.Decryptor;

public class ActivityPlayerWebviewBindingImpl extends ActivityPlayerWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor: 1 is
        // nonVideoLayout, 2 is webView, 3 is videoLayout.
        sViewsWithIds.put(R.id.nonVideoLayout, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.videoLayout, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts at -1, with every bit set, so a new binding reports pending bindings until its first
     * execution.
     */
    private long mDirtyFlags = -1L;


    public ActivityPlayerWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root at index 0 plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            // Marks a rebind as pending and schedules it; executeBindings later sets the flag back
            // to 0.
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
        // Any variable id is reported as set, although no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    private ActivityPlayerWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; arguments follow the parent constructor's
        // order, so slot 3 goes to videoLayout and slot 2 to webView.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (VideoEnabledWebView) bindings[2]
        );
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag(Decryptor.decrypt(""));

        // setRootTag records this binding on the root view so that later bind calls on that view
        // can find it.
        setRootTag(root);
        invalidateAll();
    }
}
