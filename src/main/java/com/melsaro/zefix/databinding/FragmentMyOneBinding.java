/*
 * Exposes seven views of the fragment_my_one layout as final fields: a banner container, error and
 * loading layouts, a refresh button, a movie RecyclerView, its swipe-to-refresh wrapper and a tips
 * layout. The static inflate and bind overloads without a component substitute DataBindingUtil's
 * default component and forward to deprecated overloads. Those pass the fragment_my_one layout id
 * to inflateInternal or to the base bind and cast the result to this type.
 * FragmentMyOneBindingImpl supplies the views in the constructor's parameter order.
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

public abstract class FragmentMyOneBinding extends ViewDataBinding {

@NonNull
public final LinearLayout bannerView;
@NonNull
public final LinearLayout errorLayout;
@NonNull
public final LinearLayout loadLayout;
@NonNull
public final ImageView refreshBtn;
@NonNull
public final androidx.recyclerview.widget.RecyclerView rvMovies;
@NonNull
public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
@NonNull
public final androidx.constraintlayout.widget.ConstraintLayout tipsLayout;

    public FragmentMyOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bannerView
        , LinearLayout errorLayout
        , LinearLayout loadLayout
        , ImageView refreshBtn
        , androidx.recyclerview.widget.RecyclerView rvMovies
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , androidx.constraintlayout.widget.ConstraintLayout tipsLayout
        ) {
        // The base class is set up before the fields are assigned, and _localFieldCount (0 from
        // the shown subclass) sizes its observed-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.errorLayout = errorLayout;
        this.loadLayout = loadLayout;
        this.refreshBtn = refreshBtn;
        this.rvMovies = rvMovies;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tipsLayout = tipsLayout;
    }

    @NonNull
    public static FragmentMyOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched on each call and handed to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the fixed layout and returns its binding, and root and
        // attachToRoot keep their LayoutInflater meaning.
        return (FragmentMyOneBinding)androidx.databinding.ViewDataBinding.<FragmentMyOneBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.fragment_my_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyOneBinding inflate(@NonNull LayoutInflater inflater) {
        // This forwards with the default component to the detached two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a tree with no parent layout parameters, so the caller must
        // attach it.
        return (FragmentMyOneBinding)androidx.databinding.ViewDataBinding.<FragmentMyOneBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.fragment_my_one, null, false, bindingComponent);
    }
    public static FragmentMyOneBinding bind(@NonNull View view) {
        // This binds to a view that already exists, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyOneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base bind which layout the view is expected to root.
        return (FragmentMyOneBinding)bind(bindingComponent, view, com.hd.movies.vidman.movcy.R.layout.fragment_my_one);
    }

}
