/*
 * Concrete FragmentWebviewBinding that nests two child bindings: toolbar_dialog in slot 2 and
 * layout_webview in slot 3, both inside the CoordinatorLayout in slot 1 under the FrameLayout root
 * in slot 0. It watches those children as local fields 0 and 1. A child that reports field 0 sets
 * dirty bit 0x1 or 0x2, and bit 0x4 is written by invalidateAll. Invalidation, pending checks, the
 * lifecycle owner and rebind passes are all forwarded to both children.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hd.movies.vidman.movcy.R;

import app.security.Decryptor;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in total. Both includes sit under slot 1, and the arrays are matched by
        // position.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {Decryptor.decrypt(""), Decryptor.decrypt("")},
            new int[] {2, 3},
            new int[] {R.layout.toolbar_dialog,
                R.layout.layout_webview});
        // There is no id table; every slot is reached through the root, slot 1 or the include
        // table.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CoordinatorLayout mboundView1;

    public FragmentWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves ids 0 and 1 for the two children, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ToolbarDialogBinding) bindings[2]
            , (LayoutWebviewBinding) bindings[3]
            );

        // Adopts both children so that their rebinds are run by this binding.
        setContainedBinding(this.layoutToolbar);
        setContainedBinding(this.layoutWebView);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Both container tags are replaced with values from Decryptor.decrypt after mapping.
        this.mboundView0.setTag(Decryptor.decrypt(""));
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(Decryptor.decrypt(""));
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4L is bit 2, so right after invalidateAll the child bits 0x1 and 0x2 are clear
                // until a child reports a change. For example, a later toolbar change makes the
                // value 0x5.
                mDirtyFlags = 4L;
        }
        // Children are invalidated before the rebind is requested, so one pass covers all three.
        layoutToolbar.invalidateAll();
        layoutWebView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if any bit is set or either child, checked in order, still has pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutWebView.hasPendingBindings()) {
            return true;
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
        // localFieldId selects which child changed. Any other id returns false, meaning nothing
        // became dirty.
        switch (localFieldId) {
        case 0 :
            return onChangeLayoutToolbar((ToolbarDialogBinding) object, fieldId);
        case 1 :
            return onChangeLayoutWebView((LayoutWebviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(ToolbarDialogBinding LayoutToolbar, int fieldId) {
        // Only fieldId 0 counts for the toolbar: it sets bit 0x1 and returns true to report the
        // change. Other ids are ignored.
        switch (fieldId) {
        case 0: 
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutWebView(LayoutWebviewBinding LayoutWebView, int fieldId) {
        // The same rule for the web view child, recorded in bit 0x2.
        switch (fieldId) {
        case 0: 
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
        layoutWebView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
        executeBindingsOn(layoutWebView);
    }
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): layoutWebView
        flag 2 (0x4L): null
    flag mapping end*/
}
