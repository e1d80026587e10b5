// Stand-in for the Pangle SDK's JsonHandler.
package app.common.base.lib.webbridge;

public class JsonHandler {
}
