/*
 * Handles every video event by writing a debug log line with its code and payload; subclasses run
 * it first through super.
 */
package com.mbridge.msdk.video.module.playback;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.module.listener.VideoListener;

public class DefaultEventListener implements VideoListener {
    @Override
    public void onEvent(int i, Object obj) {
        Logger2.logDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + obj);
    }
}
