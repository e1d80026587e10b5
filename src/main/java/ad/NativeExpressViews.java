package ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ads.MrecAdListener;

/**
 * The container of a list's MREC ad: it keeps the listener of the ad it holds, so the ad is set up once per container.
 */
public class NativeExpressViews extends FrameLayout {

    public MrecAdListener adListener;

    public Context context;

    public NativeExpressViews(Context context) {
        super(context);
        this.context = context;
    }

    public NativeExpressViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
