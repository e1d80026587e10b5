package ad.express.widget;

import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import ad.express.guide.GuideController;

public class InteractViewSetup implements Runnable {
	public final DynamicBaseWidgetImp widget;

	public InteractViewSetup(DynamicBaseWidgetImp widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		DynamicRootView root = widget.l;
		boolean hasRenderRequest = root != null && root.getRenderRequest() != null;

		widget.t = hasRenderRequest
			? new InteractViewContainer(widget.i, widget, widget.j_3, 0, 0)
			: new InteractViewContainer(widget.i, widget, widget.j_3);

		widget.t.setTag(2);
		widget.addView(widget.t,
			new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		GuideController guide = widget.t.e_4;
		if (guide != null) {
			guide.start();
		}
	}
}
