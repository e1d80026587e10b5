// Stand-in for the Pangle SDK's TypedBridgeHandler.
package app.webbridge;

public class TypedBridgeHandler {
}
