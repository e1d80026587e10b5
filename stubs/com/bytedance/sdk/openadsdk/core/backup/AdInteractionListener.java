// Stand-in for the Pangle SDK's AdInteractionListener.
package com.bytedance.sdk.openadsdk.core.backup;

public class AdInteractionListener {
}
