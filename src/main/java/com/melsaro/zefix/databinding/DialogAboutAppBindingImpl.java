/*
 * Concrete binding for dialog_about_app. A static table maps four view ids to slots 1 to 4, and
 * mapBindings fills a five-entry array whose slot 0 is the LinearLayout root. The constructor
 * casts the slots to the typed fields, tags the root and calls invalidateAll. Since nothing is
 * bound, the dirty flag only marks whether a rebind is pending, and executeBindings clears it.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import app.strings.StringDecryptor;

public class DialogAboutAppBindingImpl extends DialogAboutAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // For example, aboutApp maps to slot 4, and bindings[4] becomes the first constructor
        // argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.version, 3);
        sViewsWithIds.put(R.id.aboutApp, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAboutAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed for the root plus four ids, since the largest slot number is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAboutAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts to MyTextView and MyImageView throw ClassCastException if the layout holds another
        // type under that id.
        super(bindingComponent, root, 0
            , (brameno.library.widget.MyTextView) bindings[4]
            , (brameno.library.widget.MyImageView) bindings[1]
            , (brameno.library.widget.MyTextView) bindings[2]
            , (brameno.library.widget.MyTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(StringDecryptor.decrypt(""));
        // Stores this binding on the root so a later lookup of the root view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag; any nonzero value makes hasPendingBindings return
                // true.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Once this is cleared, the binding stays idle until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
