/*
 * Abstract binding for the pager layout that also carries an information banner. It exposes the
 * banner helper, the ViewPager and the tab strip as final fields and offers static bind and
 * inflate entry points. Each entry point without a component argument passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that takes one. That overload
 * casts the generic result of ViewDataBinding.bind or inflateInternal for
 * R.layout.layout_pager_with_banner to this type. A subclass such as
 * LayoutPagerWithBannerBindingImpl builds the object and fills the three fields from the mapped
 * view tree.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyTabLayout;
import brameno.library.widget.helper.InformationBannerCardViewHelper;

public abstract class LayoutPagerWithBannerBinding extends ViewDataBinding {
  @NonNull
  public final InformationBannerCardViewHelper informationBannerCardView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MyTabLayout tabLayout;

  /**
   * Stores the views that the subclass found. _localFieldCount is forwarded to ViewDataBinding,
   * which sizes its per-field observer storage from it.
   */
  public LayoutPagerWithBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InformationBannerCardViewHelper informationBannerCardView, ViewPager pager,
      MyTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationBannerCardView = informationBannerCardView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  /**
   * Expects a view already inflated from layout_pager_with_banner. The cast in the overload it
   * calls assumes the view came from that layout.
   */
  public static LayoutPagerWithBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPagerWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller attaches binding.getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPagerWithBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding library which generated binding to build. The cast
    // holds only because that id maps to this class.
    return (LayoutPagerWithBannerBinding)bind(component, view, R.layout.layout_pager_with_banner);
  }

  @Deprecated
  @NonNull
  public static LayoutPagerWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding.inflateInternal, so the view tree is created and bound in
    // one step and the bound object is returned.
    return (LayoutPagerWithBannerBinding)inflateInternal(inflater, R.layout.layout_pager_with_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPagerWithBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and does not attach, and it uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPagerWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is returned detached and gets no layout
    // parameters from a parent.
    return (LayoutPagerWithBannerBinding)inflateInternal(inflater, R.layout.layout_pager_with_banner, null, false, component);
  }
}
