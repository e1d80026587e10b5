// Stand-in for the Pangle SDK's BridgeCallback.
package app.common.base.lib.webbridge;

public class BridgeCallback {
}
