// Stand-in for the Pangle SDK's ExpressAdInteractionListener.
package com.bytedance.sdk.openadsdk.core.backup;

public class ExpressAdInteractionListener {
}
