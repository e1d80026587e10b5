/*
 * Binds the layout_exoplayer layout and exposes its playback control container plus two panels,
 * one named for volume and one for brightness. Each panel is a FrameLayout with a ProgressBar and
 * an ImageView. A caller gets an instance either by inflating through one of the inflate overloads
 * or by binding an already inflated view. Both routes end in ViewDataBinding with
 * R.layout.layout_exoplayer, and the final fields are set only by the constructor that a concrete
 * subclass calls.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class LayoutExoplayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView brightnessImageView;

    @NonNull
    public final ProgressBar brightnessProgressBar;

    @NonNull
    public final FrameLayout brightnessRelativeLayout;

    @NonNull
    public final RelativeLayout playbackControlRoot;

    @NonNull
    public final ImageView volumeImageView;

    @NonNull
    public final ProgressBar volumeProgressBar;

    @NonNull
    public final FrameLayout volumeRelativeLayout;

    /**
     * The parameters come in alphabetical order of field name, not in layout order. Both
     * ImageViews and both ProgressBars share a type, so passing them in swapped slots still
     * compiles and only shows up as the wrong view being driven at runtime.
     */
    public LayoutExoplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView brightnessImageView, ProgressBar brightnessProgressBar,
            FrameLayout brightnessRelativeLayout, RelativeLayout playbackControlRoot,
            ImageView volumeImageView, ProgressBar volumeProgressBar,
            FrameLayout volumeRelativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessImageView = brightnessImageView;
        this.brightnessProgressBar = brightnessProgressBar;
        this.brightnessRelativeLayout = brightnessRelativeLayout;
        this.playbackControlRoot = playbackControlRoot;
        this.volumeImageView = volumeImageView;
        this.volumeProgressBar = volumeProgressBar;
        this.volumeRelativeLayout = volumeRelativeLayout;
    }

    @NonNull
    public static LayoutExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and the caller must add it to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExoplayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The same as the deprecated four-argument form, with the default component supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutExoplayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root; the returned binding wraps
        // the inflated layout either way.
        return ViewDataBinding.<LayoutExoplayerBinding>inflateInternal(inflater, R.layout.layout_exoplayer, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutExoplayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutExoplayerBinding>inflateInternal(inflater, R.layout.layout_exoplayer, null, false, component);
    }

    public static LayoutExoplayerBinding bind(@NonNull View view) {
        // Works only on a view inflated from layout_exoplayer, because the layout id is what
        // selects this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutExoplayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
        return (LayoutExoplayerBinding)bind(component, view, R.layout.layout_exoplayer);
    }
}
