package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.views.ButtonSelectionView;
import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

public abstract class DialogSelectPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ButtonSelectionView cast;

  @NonNull
  public final MyImageView close;

  @NonNull
  public final ButtonSelectionView download;

  @NonNull
  public final ButtonSelectionView play;

  @NonNull
  public final MyTextView title;

  public DialogSelectPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonSelectionView cast, MyImageView close, ButtonSelectionView download, ButtonSelectionView play, MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cast = cast;
    this.close = close;
    this.download = download;
    this.play = play;
    this.title = title;
  }

  public static DialogSelectPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectPlayerBinding>bind(component, view, R.layout.dialog_select_player);
  }

  @Deprecated
  @NonNull
  public static DialogSelectPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectPlayerBinding>inflateInternal(inflater, R.layout.dialog_select_player, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectPlayerBinding>inflateInternal(inflater, R.layout.dialog_select_player, null, false, component);
  }
}
