/*
 * Gives typed access to the item_cytenix_big layout: its one ItemCytenixView child is a public
 * final field, and the static inflate and bind factories have the data binding library build the
 * concrete subclass. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads that take one, so every path ends at inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsaro.zefix.ui.views.ItemCytenixView;

@SuppressWarnings("unchecked")
public abstract class ItemCytenixBigBinding extends ViewDataBinding {

    @NonNull
    public final ItemCytenixView itemCytenix;

    public ItemCytenixBigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemCytenixView itemCytenix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCytenix = itemCytenix;
    }
    @NonNull
    public static ItemCytenixBigBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root is detached, so the caller must add
        // it to a parent itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixBigBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        return ViewDataBinding.<ItemCytenixBigBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_cytenix_big, null, false, component);
    }
    @NonNull
    public static ItemCytenixBigBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixBigBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCytenixBigBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_cytenix_big, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCytenixBigBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixBigBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCytenixBigBinding)bind(component, view, com.hd.movies.vidman.movcy.R.layout.item_cytenix_big);
    }
}
