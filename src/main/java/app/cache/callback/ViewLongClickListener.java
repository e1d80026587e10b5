/*
 * Callback that receives the long-clicked View and returns a boolean.
 */
package app.cache.callback;

import android.view.View;

public interface ViewLongClickListener {

    boolean onLongClick(final View view);
}
