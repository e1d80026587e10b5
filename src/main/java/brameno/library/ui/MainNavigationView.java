/*
 * Navigation drawer panel that opens, closes and locks a DrawerLayout, and makes the toolbar's
 * navigation button either toggle the drawer or go back. attachToActivity must run first, because
 * it creates drawerToggle and stores the activity and drawer that closeDrawer, toggleDrawer and
 * setDrawerState use. The view's id picks its side: nav_view_right uses the end edge and any other
 * id uses the start edge. Selecting a menu item closes the drawer, and setDrawerState sets
 * indicatorEnabled, which decides what the toolbar button does.
 */
package brameno.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.hd.movies.vidman.movcy.R;

import brameno.library.base.BaseFragmentActivity;

import app.device2.Logger2;
import app.device2.SystemUtils;

public abstract class MainNavigationView extends NavigationView implements NavigationView.OnNavigationItemSelectedListener {
    public BaseFragmentActivity activity;
    public DrawerLayout drawer = null;
    public ActionBarDrawerToggle drawerToggle = null;
    /**
     * Read by the toolbar click handler: true toggles the drawer, and false sends a back press to
     * the activity.
     */
    public boolean indicatorEnabled = true;

    public MainNavigationView(Context context) {
        super(context);
    }

    public MainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides the keyboard, then closes the edge that matches this view's id.
     */
    public void closeDrawer() {
        SystemUtils.hideKeyboard(activity);
        if (this.getId() == R.id.nav_view_right) {
            drawer.closeDrawer(Gravity.END);
        } else {
            drawer.closeDrawer(Gravity.START);
        }
    }

    public void attachToActivity(BaseFragmentActivity activity, DrawerLayout drawer) {
        // No toolbar is passed, so the toggle only tracks the drawer's state; the app label
        // resource serves as both the open and the close accessibility description.
        drawerToggle = new ActionBarDrawerToggle(activity, drawer, null,
                activity.getApplicationInfo().labelRes, activity.getApplicationInfo().labelRes);
        setFitsSystemWindows(false);
        this.setBaseFragmentActivity(activity);
        // The toggle is registered as a drawer listener before syncState, so its indicator matches
        // the drawer's current open state.
        drawer.addDrawerListener(this.drawerToggle);
        drawerToggle.syncState();
        this.setDrawer(drawer);
        this.setNavigationItemSelectedListener(this);
    }

    public void applyBackground() {
        // Both known drawer ids get the same color; a view with any other id keeps its background.
        if (this.getId() == R.id.nav_view_right) setBackgroundResource(R.color.colorPrimaryDark);
        if (this.getId() == R.id.nav_view_left) setBackgroundResource(R.color.colorPrimaryDark);
    }

    public void toggleDrawer() {
        // Only the start edge is checked here; when it is closed, the drawer on this view's side
        // is opened.
        if (drawer.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else {
            SystemUtils.hideKeyboard(activity);
            if (this.getId() == R.id.nav_view_right) drawer.openDrawer(Gravity.END);
            else drawer.openDrawer(Gravity.START);
        }
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        closeDrawer();
        return true;
    }

    public void setBaseFragmentActivity(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setDrawer(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    /**
     * Enabled unlocks the drawer and shows the drawer icon. Disabled locks it closed and shows a
     * back arrow, and the cleared indicatorEnabled makes the toolbar button call onBackPressed
     * instead of toggling.
     */
    public void setDrawerState(boolean enabled) {
        this.setIndicatorEnabled(enabled);
        if (enabled) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.onDrawerStateChanged(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.setHomeAsUpIndicator(R.mipmap.ic_drawer);
            drawerToggle.syncState();
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.onDrawerStateChanged(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setHomeAsUpIndicator(com.facebook.R.drawable.abc_ic_ab_back_material);
            drawerToggle.syncState();
        }
    }

    public void setIndicatorEnabled(boolean enable) {
        this.indicatorEnabled = enable;
    }

    public void setToolbar(Toolbar toolbar) {
        // A null toolbar is ignored, and its navigation click stays as it was.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger2.logError(view);
                    Logger2.logError(indicatorEnabled);
                    if (!indicatorEnabled) {
                        activity.onBackPressed();
                    } else {
                        toggleDrawer();
                    }
                }
            });
        }
    }
}
