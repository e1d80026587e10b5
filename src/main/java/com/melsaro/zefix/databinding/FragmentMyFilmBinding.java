/*
 * Exposes the tab layout and view pager of the fragment_my_film layout as final fields and offers
 * static factories that produce the binding. The inflate overloads without a component fall back
 * to DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal with the layout id. bind attaches to a view that is already inflated in the same
 * way. FragmentMyFilmBindingImpl supplies both views through the constructor.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyFilmBinding extends ViewDataBinding {

@NonNull
public final com.google.android.material.tabs.TabLayout tabLayout;
@NonNull
public final androidx.viewpager.widget.ViewPager viewPager;

    public FragmentMyFilmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        // _localFieldCount sizes the base class's observed-field tracking, and the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentMyFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true the new tree is added to root, and
        // when it is false root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMyFilmBinding)androidx.databinding.ViewDataBinding.<FragmentMyFilmBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.fragment_my_film, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyFilmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the tree is inflated detached and gets no layout
        // parameters from a parent.
        return (FragmentMyFilmBinding)androidx.databinding.ViewDataBinding.<FragmentMyFilmBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.fragment_my_film, null, false, bindingComponent);
    }
    public static FragmentMyFilmBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyFilmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base bind which layout the view is expected to root, and the
        // result is cast to this type.
        return (FragmentMyFilmBinding)bind(bindingComponent, view, com.hd.movies.vidman.movcy.R.layout.fragment_my_film);
    }

}
