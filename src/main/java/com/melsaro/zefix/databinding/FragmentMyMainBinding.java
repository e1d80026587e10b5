/*
 * Exposes six views of the fragment_my_main layout as final fields: a bottom tab row, a toolbar
 * view, a divider line, a tab layout, a view pager and an image button. The no-component inflate
 * and bind overloads take DataBindingUtil's default component and forward to the deprecated
 * overloads. Those call inflateInternal or the base bind with the fragment_my_main layout id and
 * cast the result back to this type. The concrete subclass fills the fields through the
 * constructor.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyMainBinding extends ViewDataBinding {

@NonNull
public final LinearLayout bottomTabLayout;
@NonNull
public final View layoutToolbar;
@NonNull
public final View line;
@NonNull
public final com.google.android.material.tabs.TabLayout tabLayout;
@NonNull
public final androidx.viewpager.widget.ViewPager viewPager;
@NonNull
public final ImageView vipBtn;

    public FragmentMyMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomTabLayout
        , View layoutToolbar
        , View line
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
        , ImageView vipBtn
        ) {
        // The base constructor runs first, and then the six views are stored in parameter order. A
        // subclass must pass its casts in this same order.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTabLayout = bottomTabLayout;
        this.layoutToolbar = layoutToolbar;
        this.line = line;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.vipBtn = vipBtn;
    }

    @NonNull
    public static FragmentMyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwarding with the default component keeps one inflation path for both overloads.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id fixed here decides which layout is inflated, and root and attachToRoot
        // pass through to LayoutInflater unchanged.
        return (FragmentMyMainBinding)androidx.databinding.ViewDataBinding.<FragmentMyMainBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.fragment_my_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false produces a detached tree that the caller has to add to a
        // parent.
        return (FragmentMyMainBinding)androidx.databinding.ViewDataBinding.<FragmentMyMainBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.fragment_my_main, null, false, bindingComponent);
    }
    public static FragmentMyMainBinding bind(@NonNull View view) {
        // This wraps a view that was already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view roots the fragment_my_main layout named by this id.
        return (FragmentMyMainBinding)bind(bindingComponent, view, com.hd.movies.vidman.movcy.R.layout.fragment_my_main);
    }

}
