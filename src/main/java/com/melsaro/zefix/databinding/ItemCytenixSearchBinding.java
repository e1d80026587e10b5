/*
 * Gives typed access to the item_cytenix_search layout: a MyCardView and an ItemCytenixView are
 * public final fields, and the static inflate and bind factories create the binding through the
 * data binding library. The overloads without a component take DataBindingUtil's default and
 * forward to the deprecated overloads, which call inflateInternal or ViewDataBinding.bind with the
 * layout id.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsaro.zefix.ui.views.ItemCytenixView;

import brameno.library.widget.MyCardView;

@SuppressWarnings("unchecked")
public abstract class ItemCytenixSearchBinding extends ViewDataBinding {

    @NonNull
    public final MyCardView card;
    @NonNull
    public final ItemCytenixView itemCytenix;

    /**
     * The subclass supplies both views from its mapped array, card first and then itemCytenix, so
     * the parameter order must match the casts there.
     */
    public ItemCytenixSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyCardView card, ItemCytenixView itemCytenix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.itemCytenix = itemCytenix;
    }
    @NonNull
    public static ItemCytenixSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixSearchBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the root itself.
        return ViewDataBinding.<ItemCytenixSearchBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_cytenix_search, null, false, component);
    }
    @NonNull
    public static ItemCytenixSearchBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixSearchBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCytenixSearchBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_cytenix_search, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCytenixSearchBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a root view of this layout can be bound, and the result is cast to this type.
        return (ItemCytenixSearchBinding)bind(component, view, com.hd.movies.vidman.movcy.R.layout.item_cytenix_search);
    }
}
