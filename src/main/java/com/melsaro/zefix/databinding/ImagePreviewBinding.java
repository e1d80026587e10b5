/*
 * Holds a close image, a progress bar and a preview image from an image preview layout as public
 * fields, and provides static inflate helpers. inflate builds the layout through the data binding
 * framework, which constructs the concrete binding and fills these fields. The one-argument
 * inflate uses the default component; the deprecated overload accepts one explicitly.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hd.movies.vidman.movcy.R;

public abstract class ImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ProgressBar cpb;

  @NonNull
  public final ImageView iv;

  /**
   * The parameter order close, cpb, iv matches slots 1, 2 and 3 in ImagePreviewBindingImpl.
   */
  public ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ProgressBar cpb, ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.cpb = cpb;
    this.iv = iv;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, passing the default component registered with
    // DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the image_preview layout with no parent and without attaching it, so the caller
    // must add the returned root to a view hierarchy itself.
    return ViewDataBinding.<ImagePreviewBinding>inflateInternal(inflater, R.layout.image_preview, null, false, component);
  }
}
