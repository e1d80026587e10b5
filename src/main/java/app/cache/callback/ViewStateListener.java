/*
 * Callback that receives a View and the saved-state Bundle to restore from.
 */
package app.cache.callback;

import android.os.Bundle;
import android.view.View;

public interface ViewStateListener {

    void restoreState(final View view, final Bundle savedInstanceState);
}
