package ad.express.listener;

import app.layout.node.LayoutNode;

public interface Marker {
	// told of the laid-out tree
	void onLoaded(LayoutNode rootNode);
}
