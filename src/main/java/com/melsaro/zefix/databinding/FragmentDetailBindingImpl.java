/*
 * Concrete binding for fragment_detail. It maps the view tree once into a 24-slot array and gives
 * each slot, cast to its view type, to the parent constructor. sViewsWithIds gives each view id a
 * slot from 1 to 23, and slot 0 holds the CoordinatorLayout root, so the casts in the private
 * constructor must use the same slot numbers. No binding variables or observed fields exist, so
 * the dirty flag only moves from set in invalidateAll to cleared in executeBindings, and no view
 * is ever changed by it.
 */
package com.melsaro.zefix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means no included layouts are mapped into the array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.play, 3);
        sViewsWithIds.put(R.id.blurImage, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.dotIndicator, 6);
        sViewsWithIds.put(R.id.floatActionPlay, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.cardPoster, 9);
        sViewsWithIds.put(R.id.poster, 10);
        sViewsWithIds.put(R.id.quality, 11);
        sViewsWithIds.put(R.id.detailTitle, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.actionButtons, 15);
        sViewsWithIds.put(R.id.detail, 16);
        sViewsWithIds.put(R.id.trailer, 17);
        sViewsWithIds.put(R.id.media, 18);
        sViewsWithIds.put(R.id.relatedCytenix, 19);
        sViewsWithIds.put(R.id.suggestCytenix, 20);
        sViewsWithIds.put(R.id.bannerView, 21);
        sViewsWithIds.put(R.id.detail_loading, 22);
        sViewsWithIds.put(R.id.detail_loading_ad, 23);
    }
    /**
     * The root view from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * 24 is the array size: slot 0 plus the 23 ids listed above; a size that is too small leaves
     * no room for the highest slots.
     */
    public FragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot that sViewsWithIds gave that id; for example, actionButtons is
     * bindings[15] because R.id.actionButtons was put at 15. Arguments follow the parent
     * constructor's order, not the slot order.
     */
    private FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melsaro.zefix.ui.views.CytenixDetailActionButtonsView) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (brameno.library.widget.MyImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (brameno.library.widget.MyImageView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.melsaro.zefix.ui.views.CytenixDetailView) bindings[16]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (brameno.library.widget.MyTextView) bindings[12]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[6]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[7]
            , (com.melsaro.zefix.ui.views.MediaPosterBackdropView) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (brameno.library.widget.MyTextView) bindings[11]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.melsaro.zefix.ui.views.RecyclerMoviesView) bindings[20]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[13]
            , (com.melsaro.zefix.ui.views.TrailerView) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root so it can be
        // found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the pending rebind sees a complete binding.
        invalidateAll();
    }

    /**
     * Sets the single flag bit 0x1 and schedules a rebind; the lock keeps this write from racing
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings clears the flags.
     */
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

    /**
     * The local field count is 0, so no field is registered and a change never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, because there is nothing to write into the views.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
