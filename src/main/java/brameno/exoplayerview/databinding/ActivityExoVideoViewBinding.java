/*
 * Declares the typed binding for the activity_exo_video_view layout and exposes its ExoVideoView
 * as a final field. Every inflate overload leads to ViewDataBinding.inflateInternal, and every
 * bind overload leads to the base bind lookup. When the caller gives no binding component,
 * DataBindingUtil's default component is filled in. The data binding runtime creates the concrete
 * binding object.
 */
package brameno.exoplayerview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.exoplayerview.ui.ExoVideoView;

public abstract class ActivityExoVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final ExoVideoView videoView;

  /**
   * Stores the view handed in by the concrete subclass; _localFieldCount tells the base class how
   * many observable fields it must watch.
   */
  public ActivityExoVideoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExoVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityExoVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExoVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExoVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false, root
    // only supplies layout parameters and the new view is left unattached.
    return ViewDataBinding.<ActivityExoVideoViewBinding>inflateInternal(inflater, R.layout.activity_exo_video_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExoVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExoVideoViewBinding>inflateInternal(inflater, R.layout.activity_exo_video_view, null, false, component);
  }

  public static ActivityExoVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExoVideoViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by the activity_exo_video_view layout id, so view must be the root of
    // that layout for the cast to hold.
    return (ActivityExoVideoViewBinding)bind(component, view, R.layout.activity_exo_video_view);
  }
}
