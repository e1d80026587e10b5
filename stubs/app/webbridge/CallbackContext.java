// Stand-in for the Pangle SDK's CallbackContext.
package app.webbridge;

public class CallbackContext {
}
