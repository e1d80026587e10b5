// Stand-in for the Pangle web bridge's context of one call from the page: which method, with which callback id.
package app.webbridge;

public class CallbackContext {

    public CallbackContext(String method, String callbackId) {
    }
}
