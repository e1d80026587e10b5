/*
 * Typed holder for a band row's seek bar and two MyTextView labels, set once by the constructor
 * from the views a subclass passes in.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyTextView;

public abstract class ViewBandBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar seekBarBand;

  @NonNull
  public final MyTextView txtBand;

  @NonNull
  public final MyTextView txtGain;

  public ViewBandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSeekBar seekBarBand, MyTextView txtBand, MyTextView txtGain) {
    // Passes the component, root and observed-field count to ViewDataBinding before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBarBand = seekBarBand;
    this.txtBand = txtBand;
    this.txtGain = txtGain;
  }
}
