// Stand-in for the Pangle SDK's BridgeBaseHandler.
package app.webbridge;

public class BridgeBaseHandler {
}
