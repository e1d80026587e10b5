/*
 * Holds the one NativeExpressViews child of the item_cytenix_search_header layout as a public
 * final field and offers static inflate and bind factories for that layout. The data binding
 * library creates the concrete subclass through inflateInternal or ViewDataBinding.bind. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that accept one.
 */
package com.melsaro.zefix.databinding;

import ad.NativeExpressViews;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ItemCytenixSearchHeaderBinding extends ViewDataBinding {

    @NonNull
    public final NativeExpressViews headAdText1;

    public ItemCytenixSearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NativeExpressViews headAdText1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headAdText1 = headAdText1;
    }
    @NonNull
    public static ItemCytenixSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixSearchHeaderBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's XML layout params are not applied
        // against any parent, and the caller must add the view.
        return ViewDataBinding.<ItemCytenixSearchHeaderBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_cytenix_search_header, null, false, component);
    }
    @NonNull
    public static ItemCytenixSearchHeaderBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixSearchHeaderBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCytenixSearchHeaderBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_cytenix_search_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCytenixSearchHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixSearchHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_cytenix_search_header before the result is
        // cast.
        return (ItemCytenixSearchHeaderBinding)bind(component, view, com.hd.movies.vidman.movcy.R.layout.item_cytenix_search_header);
    }
}
