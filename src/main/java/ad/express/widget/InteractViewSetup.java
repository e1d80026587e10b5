/*
 * A Runnable that gives the widget an InteractViewContainer that fills it and starts that
 * container's guide if it has one. When the root view has a render request, the constructor with
 * two extra zero arguments is used. The new container is stored in widget.interactView, the same
 * field HideWidgetTask hides, so hiding only has an effect after this has run.
 */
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
		DynamicRootView root = widget.rootView;
		boolean hasRenderRequest = root != null && root.getRenderRequest() != null;

		widget.interactView = hasRenderRequest
			? new InteractViewContainer(widget.context, widget, widget.style, 0, 0)
			: new InteractViewContainer(widget.context, widget, widget.style);

		// The container is tagged with the integer 2 before being added as a child.
		widget.interactView.setTag(2);
		widget.addView(widget.interactView,
			new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// The guide is started only after the container has been added to the widget.
		GuideController guide = widget.interactView.guide;
		if (guide != null) {
			guide.start();
		}
	}
}
