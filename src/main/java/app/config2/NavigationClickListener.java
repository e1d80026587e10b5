/*
 * Click listener that opens or closes the left navigation drawer of the activity hosting the given
 * fragment, and does nothing when that activity has no such drawer.
 */
package app.config2;

import android.view.View;

import brameno.library.base.BaseFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public NavigationClickListener(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if(fragment.getBaseFragmentActivity().getNavigationViewLeft() != null) {
            fragment.getBaseFragmentActivity().getNavigationViewLeft().toggleDrawer();
        }
    }
}
