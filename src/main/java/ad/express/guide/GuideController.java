/*
 * Contract each guide implements: start, stop, and expose its view, typed by T.
 */
package ad.express.guide;

import android.view.ViewGroup;

public interface GuideController<T extends ViewGroup> {
    void start();
    void stop();
    T getView();
}
