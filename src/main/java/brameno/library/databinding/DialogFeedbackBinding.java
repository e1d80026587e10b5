/*
 * Typed binding for the feedback dialog layout that exposes its one edit field, txtFeedback, as a
 * final field. The static bind and inflate overloads all end in ViewDataBinding with the
 * dialog_feedback layout id. Those without a component argument supply DataBindingUtil's default
 * component.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyEditText;

public abstract class DialogFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final MyEditText txtFeedback;

  /**
   * The concrete subclass passes in the edit field it found at slot 1 of its binding array.
   */
  public DialogFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyEditText txtFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtFeedback = txtFeedback;
  }

  public static DialogFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the view must come from dialog_feedback for the cast
    // to hold.
    return (DialogFeedbackBinding)bind(component, view, R.layout.dialog_feedback);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, with no parent used for layout parameters.
    return ViewDataBinding.<DialogFeedbackBinding>inflateInternal(inflater, R.layout.dialog_feedback, null, false, component);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and a root is given, the inflated view is added to that root.
    return ViewDataBinding.<DialogFeedbackBinding>inflateInternal(inflater, R.layout.dialog_feedback, root, attachToRoot, component);
  }
}
