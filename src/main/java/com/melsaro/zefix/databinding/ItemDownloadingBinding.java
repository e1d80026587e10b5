/*
 * Exposes the name_text TextView of the item_downloading layout as the public final nameText field
 * and provides the inflate and bind factories for that layout. Each overload without a component
 * supplies DataBindingUtil's default one and forwards to a deprecated overload. That overload
 * calls inflateInternal or ViewDataBinding.bind with the layout id, so the library builds the
 * concrete subclass.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ItemDownloadingBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    public ItemDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The only view reference. It holds whatever the subclass cast from its mapped array, and
        // it is set before any binding pass runs.
        this.nameText = nameText;
    }
    @NonNull
    public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // No parent is given, so the returned root is detached and the caller must add it.
        return ViewDataBinding.<ItemDownloadingBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_downloading, null, false, component);
    }
    @NonNull
    public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDownloadingBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_downloading, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDownloadingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDownloadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemDownloadingBinding)bind(component, view, com.hd.movies.vidman.movcy.R.layout.item_downloading);
    }
}
