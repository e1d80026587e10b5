/*
 * A Runnable that hides the widget's interactView by setting it GONE; if the container has not
 * been created yet, run does nothing.
 */
package ad.express.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;

public class HideWidgetTask implements Runnable {
	public final DynamicBaseWidgetImp widget;

	public HideWidgetTask(DynamicBaseWidgetImp widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		FrameLayout container = widget.interactView;
		if (container != null) {
			container.setVisibility(View.GONE);
		}
	}
}
