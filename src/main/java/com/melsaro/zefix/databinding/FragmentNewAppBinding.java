/*
 * Abstract binding base exposing a ToolbarSingleHelper appBar and a RecyclerView recyclerView as
 * public final fields. The protected constructor gives ViewDataBinding the binding component, root
 * and observable-field count before storing the two views, so subclasses must pass them in the
 * order appBar, recyclerView.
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

public abstract class FragmentNewAppBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.widget.helper.ToolbarSingleHelper appBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;


  protected FragmentNewAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.widget.helper.ToolbarSingleHelper appBar,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }
}
