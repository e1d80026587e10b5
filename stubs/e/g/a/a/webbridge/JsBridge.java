// Stand-in for the Pangle SDK's JsBridge.
package e.g.a.a.webbridge;

public class JsBridge {
}
