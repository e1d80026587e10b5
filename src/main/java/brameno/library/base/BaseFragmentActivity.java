/*
 * Keeps the activity's content binding and current fragment in public fields for subclasses and
 * their fragments.
 */
package brameno.library.base;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.MainNavigationView;

/**
 * Base of the app's screens: content set through data binding, the fragment on show, and the
 * navigation drawers of the layout (nav_view_left / nav_view_right) when it has them.
 */
public abstract class BaseFragmentActivity extends BaseEventBusActivity {
    public Fragment currentFragment = null;
    public ViewDataBinding mBinding = null;

    public ViewDataBinding setContentBinding(@LayoutRes int layoutId) {
        // Sets the content view and keeps the binding in mBinding, replacing any earlier one.
        mBinding = DataBindingUtil.setContentView(this, layoutId);
        return mBinding;
    }

    public MainNavigationView getNavigationViewLeft() {
        // Null when the current layout has no nav_view_left.
        return findViewById(R.id.nav_view_left);
    }
}
