/*
 * Exposes the seven views of the item_cytenix_download layout as public final fields: two
 * MyImageView, a Fresco SimpleDraweeView, a DownloadStatusView and three MyTextView. It also
 * provides the static inflate and bind factories for that layout. The data binding library builds
 * the concrete subclass, which passes the views in. The overloads without a component supply
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsaro.zefix.ui.views.DownloadStatusView;

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

@SuppressWarnings("unchecked")
public abstract class ItemCytenixDownloadBinding extends ViewDataBinding {

    @NonNull
    public final MyImageView circle;
    @NonNull
    public final DownloadStatusView downloadStatus;
    @NonNull
    public final SimpleDraweeView image;
    @NonNull
    public final MyImageView more;
    @NonNull
    public final MyTextView resolution;
    @NonNull
    public final MyTextView status;
    @NonNull
    public final MyTextView title;

    /**
     * The view arguments come in alphabetical field order, not layout order. The subclass picks
     * each one from its own array slot, so adding a view needs a matching parameter here and a
     * cast there.
     */
    public ItemCytenixDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyImageView circle, DownloadStatusView downloadStatus, SimpleDraweeView image
        , MyImageView more, MyTextView resolution, MyTextView status, MyTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circle = circle;
        this.downloadStatus = downloadStatus;
        this.image = image;
        this.more = more;
        this.resolution = resolution;
        this.status = status;
        this.title = title;
    }
    @NonNull
    public static ItemCytenixDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixDownloadBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // A null root with attachToRoot false means the caller must add the returned root view to
        // a parent itself.
        return ViewDataBinding.<ItemCytenixDownloadBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_cytenix_download, null, false, component);
    }
    @NonNull
    public static ItemCytenixDownloadBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixDownloadBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCytenixDownloadBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.item_cytenix_download, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCytenixDownloadBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCytenixDownloadBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_cytenix_download, because the library
        // resolves the binding by this layout id before the cast.
        return (ItemCytenixDownloadBinding)bind(component, view, com.hd.movies.vidman.movcy.R.layout.item_cytenix_download);
    }
}
