// Stand-in for the Pangle SDK's BridgeRegistry.
package e.g.a.a.webbridge;

public class BridgeRegistry {
}
