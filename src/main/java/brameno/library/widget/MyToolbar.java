/*
 * Toolbar that can raise or flatten its elevation, either at once or on a later turn of the view's
 * message queue.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.hd.movies.vidman.movcy.R;

import app.widget.ToolbarVisibilityRunnable;

public class MyToolbar extends Toolbar {

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("SameParameterValue")
    public void enableElevation(boolean isEnableElevation) {
        // post queues a ToolbarVisibilityRunnable on the view's message queue, so the change waits
        // until the current UI-thread work finishes.
        post(new ToolbarVisibilityRunnable(this, isEnableElevation));
    }

    @SuppressWarnings("SameParameterValue")
    public void applyElevation(boolean isEnableElevation) {
        // Takes effect immediately: the space_04dp dimension in pixels when enabled, otherwise
        // zero.
        ViewCompat.setElevation(this, isEnableElevation ? getResources().getDimension(R.dimen.space_04dp) : 0.0F);
    }
}
