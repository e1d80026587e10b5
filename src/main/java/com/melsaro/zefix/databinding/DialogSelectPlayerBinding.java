/*
 * Abstract binding base holding five dialog views as public final fields: three
 * ButtonSelectionView options (cast, download, play), a MyImageView close and a MyTextView title.
 * Its constructor is public rather than protected, so code outside subclasses can call it; it
 * first hands the binding component, root and observable-field count to ViewDataBinding, then
 * stores the five views in parameter order cast, close, download, play, title, which
 * DialogSelectPlayerBindingImpl matches with slots 1 to 5.
 */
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
}
