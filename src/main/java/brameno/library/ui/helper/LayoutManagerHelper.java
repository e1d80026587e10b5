/*
 * A linear layout manager whose smooth scrolling moves the target item to the start edge at a
 * fixed slow speed, using the nested TopSmoothScroller.
 */
package brameno.library.ui.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerHelper extends LinearLayoutManager {
    /**
     * Kept so a new scroller can be built on each smooth-scroll request.
     */
    private Context context;

    public LayoutManagerHelper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public LayoutManagerHelper(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // Each call builds a fresh scroller for the given position; the recyclerView and state
        // arguments are not used.
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(context);

        smoothScroller.setTargetPosition(position);

        startSmoothScroll(smoothScroller);
    }

    public class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager so the scroller knows which direction leads to
            // the target.
            return LayoutManagerHelper.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public float calculateSpeedPerPixel
                (DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel, which works out to 50 ms per inch of screen.
            // On a 400 dpi display each pixel takes 0.125 ms.
            return 50f / displayMetrics.densityDpi;
        }

        /**
         * SNAP_TO_START lines the target up with the list's start edge, rather than the nearest
         * edge on either axis.
         */
        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
