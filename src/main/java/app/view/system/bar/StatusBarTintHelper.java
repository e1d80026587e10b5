/*
 * Handles the status bar for one screen in two ways. setUpPrimaryDark stores a colour and writes
 * it to the activity's window. transparentStatusBar lets the layout run under a clear bar, and
 * attachTo pads a view down by the bar's height so it stays visible. The colour is kept in
 * statusBarColor between setStatusBarColor and apply, so apply must follow the store.
 */
package app.view.system.bar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Colours the status bar of a screen, or makes it see-through with the screen's toolbar pushed below it.
 */
public class StatusBarTintHelper {

    public ViewGroup mToolbar;

    /**
     * Black until a colour is stored; apply writes whatever is held here.
     */
    private int statusBarColor = Color.BLACK;

    /**
     * Both constructors ignore their argument; every method takes the activity it acts on instead.
     */
    public StatusBarTintHelper(Activity activity) {
    }

    public StatusBarTintHelper(Fragment fragment) {
    }

    public void setToolBar(ViewGroup toolbar) {
        this.mToolbar = toolbar;
    }

    /** Pads the view by the status bar's height, so it is not drawn under a see-through status bar. */
    public void attachTo(ViewGroup view) {
        if (view == null) {
            return;
        }
        Resources resources = view.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension, using 0 when the device has none: a 72
        // px bar on a view with 16 px top padding leaves 88 px, and a second call adds the height
        // again.
        int height = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setUpPrimaryDark(Activity activity, @ColorRes int colorRes) {
        if (activity != null) {
            setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
            apply(activity);
        }
    }

    public void transparentStatusBar(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            // These flags let content lay out behind the status bar, so views that must stay
            // visible need attachTo.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void setStatusBarColor(Activity activity, int color) {
        // Only stores the colour; the activity argument is unused until apply.
        this.statusBarColor = color;
    }

    public void apply(Activity activity) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(statusBarColor);
        }
    }
}
