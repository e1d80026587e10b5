/*
 * Container signal handler that does nothing beyond logging: every callback writes its argument
 * and returns, and getSignalState returns a fixed string. It keeps no state, so calls may come in
 * any order.
 */
package com.mbridge.msdk.video.signal.a;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.tools.Logger2;

public class DefaultContainerSignalHandler implements com.mbridge.msdk.video.signal.ContainerSignalHandler {
    @Override
    public String getSignalState() {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return StringDecryptor.decrypt("");
    }

    @Override
    public void onSignalMessage(String msgName) {
        String localStr = StringDecryptor.decrypt("");
        // The message name is passed with a fixed string and a fresh builder to
        // LogFormatter.logInfoRaw; no other action follows.
        LogFormatter.logInfoRaw("", new StringBuilder(), msgName, localStr);
    }

    @Override
    public void onSignalError(String errorName) {
        String localStr = StringDecryptor.decrypt("");
        // Errors are handled like messages: logged, with no effect on the container.
        LogFormatter.logInfoRaw("", new StringBuilder(), errorName, localStr);
    }

    @Override
    public void notifyCloseBtn(int state) {
        // The close-button state is only logged; no button is shown or hidden.
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public void toggleCloseBtn(int state) {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public void onSignalEvent(String eventName) {
        String localStr = StringDecryptor.decrypt("");
        // Events are only logged, the same way as messages and errors.
        LogFormatter.logInfoRaw("", new StringBuilder(), eventName, localStr);
    }

}
