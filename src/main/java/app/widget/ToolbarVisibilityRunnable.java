/*
 * Carries a toolbar and an elevation flag, so the change can be posted and run after layout.
 */
package app.widget;

import brameno.library.widget.MyToolbar;

/**
 * Applies the toolbar elevation once the toolbar is laid out (MyToolbar.enableElevation).
 */
public final class ToolbarVisibilityRunnable implements Runnable {
    public final MyToolbar toolbar;
    public final boolean enabled;

    public ToolbarVisibilityRunnable(MyToolbar toolbar, boolean enabled) {
        this.toolbar = toolbar;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Passes the flag captured at construction, so a different choice needs a new runnable.
        toolbar.applyElevation(enabled);
    }
}
