/*
 * Callback carrying a message text, a flag for whether it is data, and an integer message type.
 */
package app.render.callback;

public interface MessageListener {
    void onMessage(CharSequence message, boolean isData, int messageType);
}
