/*
 * Binding class for the web view layout. It finds the refresh container, the WebView and the
 * progress bar in the inflated tree and passes them to LayoutWebviewBinding. mapBindings fills a
 * four-slot array keyed by sViewsWithIds, with slot 0 for the FrameLayout root. The private
 * constructor reads those slots in the order the base constructor wants. A single dirty flag,
 * accessed under the instance lock, records whether a rebind is pending.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hd.movies.vidman.movcy.R;

import app.security.Decryptor;

public class LayoutWebviewBindingImpl extends LayoutWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The registration order fixes the slots: swipeRefreshLayout is 1, webView is 2 and
        // progressBar is 3.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots are needed: the root plus three id-mapped views. A new id needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is progressBar, swipeRefreshLayout, webView, so slots 3, 1 and 2 are
        // passed in that order.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag comes from Decryptor.decrypt. setRootTag then records this binding on the root
        // so it can be looked up later.
        this.mboundView0.setTag(Decryptor.decrypt(""));
        setRootTag(root);
        // Called last so the rebind request sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit this binding uses, since it binds no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings resets the flag to 0.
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
        // No local observable fields exist, matching the 0 passed to the base constructor, so
        // false is always returned.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the complete rebind, because no view properties depend on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
