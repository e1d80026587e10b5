/*
 * Exposes seven views of the fragment_my_setting layout as final fields: an app bar of type
 * ToolbarSingleHelper, a clear button, three clickable ConstraintLayout rows (download, recently,
 * version) and two text views. The no-component inflate and bind overloads take DataBindingUtil's
 * default component and forward to deprecated overloads. Those pass the fragment_my_setting layout
 * id to inflateInternal or to the base bind. A subclass provides the views through the constructor
 * in the declared parameter order.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brameno.library.widget.helper.ToolbarSingleHelper;

public abstract class FragmentMySettingBinding extends ViewDataBinding {

@NonNull
public final ToolbarSingleHelper appBar;
@NonNull
public final ImageView btnClear;
@NonNull
public final androidx.constraintlayout.widget.ConstraintLayout downloadBtn;
@NonNull
public final TextView num;
@NonNull
public final androidx.constraintlayout.widget.ConstraintLayout recentlyBtn;
@NonNull
public final TextView ver;
@NonNull
public final androidx.constraintlayout.widget.ConstraintLayout verBtn;

    public FragmentMySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarSingleHelper appBar
        , ImageView btnClear
        , androidx.constraintlayout.widget.ConstraintLayout downloadBtn
        , TextView num
        , androidx.constraintlayout.widget.ConstraintLayout recentlyBtn
        , TextView ver
        , androidx.constraintlayout.widget.ConstraintLayout verBtn
        ) {
        // The base constructor must run before any field is assigned. The seven assignments follow
        // the parameter order, so a subclass that passes a view in the wrong position puts it in
        // the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnClear = btnClear;
        this.downloadBtn = downloadBtn;
        this.num = num;
        this.recentlyBtn = recentlyBtn;
        this.ver = ver;
        this.verBtn = verBtn;
    }

    @NonNull
    public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is resolved on each call and forwarded to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The fixed layout id decides what is inflated, root and attachToRoot keep their
        // LayoutInflater meaning, and the result is cast to this type.
        return (FragmentMySettingBinding)androidx.databinding.ViewDataBinding.<FragmentMySettingBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.fragment_my_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // This forwards with the default component to the detached two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false returns an unattached tree that the caller adds to a parent.
        return (FragmentMySettingBinding)androidx.databinding.ViewDataBinding.<FragmentMySettingBinding>inflateInternal(inflater, com.hd.movies.vidman.movcy.R.layout.fragment_my_setting, null, false, bindingComponent);
    }
    public static FragmentMySettingBinding bind(@NonNull View view) {
        // This wraps an already inflated view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMySettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base bind which layout the view must root, and the result is
        // cast to this type.
        return (FragmentMySettingBinding)bind(bindingComponent, view, com.hd.movies.vidman.movcy.R.layout.fragment_my_setting);
    }

}
