/*
 * Holds the views of a layout that declares no data variables. The static id table gives each view
 * id its slot in a 17-slot array that mapBindings fills from the inflated tree. The private
 * constructor passes slots 2 to 16 to the superclass as typed views and keeps slots 0 and 1 for
 * itself. With no variables or observed fields, the binding lifecycle is a single dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.melsaro.zefix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs a view id with its slot in the bindings array. Slots 0 and 1 are not
        // listed here, and the private constructor reads them directly.
        sViewsWithIds.put(R.id.layoutToolbar, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        // This id comes from a library's R class rather than the app's, so slot 4 is only filled
        // when the scroll view in the layout carries that id.
        sViewsWithIds.put(com.facebook.R.id.scrollView, 4);
        sViewsWithIds.put(R.id.moviesMostWant, 5);
        sViewsWithIds.put(R.id.moviesAction, 6);
        sViewsWithIds.put(R.id.moviesRecentWatch, 7);
        sViewsWithIds.put(R.id.genres, 8);
        sViewsWithIds.put(R.id.moviesMyFavorite, 9);
        sViewsWithIds.put(R.id.moviesLastUpdated, 10);
        sViewsWithIds.put(R.id.moviesSciFi, 11);
        sViewsWithIds.put(R.id.moviesHorror, 12);
        sViewsWithIds.put(R.id.moviesComedy, 13);
        sViewsWithIds.put(R.id.moviesCrime, 14);
        sViewsWithIds.put(R.id.moviesAnimation, 15);
        sViewsWithIds.put(R.id.bannerView, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 is one more than the highest slot used (16), so every index from 0 to 16 that the
        // private constructor reads exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which is why onFieldChange never reacts.
        // The casts follow the superclass constructor's parameter order, not slot order: slot 16
        // (bannerView) comes first as a LinearLayout, and slot 3 (swipeRefreshLayout) comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (com.melsaro.zefix.ui.views.GenreGroupView) bindings[8]
            , (android.view.View) bindings[2]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[6]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[15]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[13]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[14]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[12]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[10]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[5]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[9]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[7]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the coordinator have their tags cleared once they are read from the array,
        // and setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with 1 so that one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable contributes a flag of its own.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Nothing is stored, and true is returned for any variable id.
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only clears the pending
            // flag, and hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
