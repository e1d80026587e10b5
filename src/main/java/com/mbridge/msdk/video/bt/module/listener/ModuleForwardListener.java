/*
 * Turns the argument-only EventListener callbacks into ModuleController calls that also carry the
 * unit id fixed at construction. Each override checks the controller for null, writes a debug
 * line, and then forwards the call. With a null controller the event is dropped without any
 * logging. onProgressChanged is not overridden, so progress events only reach the inherited log
 * call and never reach the controller.
 */
package com.mbridge.msdk.video.bt.module.listener;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.bt.module.controller.ModuleController;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;

import app.strings.StringDecryptor;

public final class ModuleForwardListener extends LoggingListener {
    /**
     * Target of every forwarded call; when it is null, every override here does nothing.
     */
    private ModuleController listener;
    /**
     * Bound at construction and passed as the first argument of each forwarded call, ahead of the
     * event's own arguments.
     */
    private String unitId;

    public ModuleForwardListener(ModuleController listener, String unitId) {
        this.listener = listener;
        this.unitId = unitId;
    }

    @Override
    public final void onPlayStart() {
        if (this.listener != null) {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            this.listener.onPlayStart(this.unitId);
        }
    }

    @Override
    public final void onPlayError(String errorMsg, String reason) {
        if (this.listener != null) {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            this.listener.onPlayError(this.unitId, errorMsg, reason);
        }
    }

    @Override
    public final void onPlayEnd(boolean converted, AdUnitConfig settings) {
        if (this.listener != null) {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            this.listener.onPlayEnd(this.unitId, converted, settings);
        }
    }

    @Override
    public final void onPlayCancel(String unitId) {
        if (this.listener != null) {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // The parameter shadows the field, so the controller receives the bound id first and
            // the event's own unitId second.
            this.listener.onPlayCancel(this.unitId, unitId);
        }
    }

    @Override
    public final void onLoadResult(boolean result, String unitId, String requestId) {
        if (this.listener != null) {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // The controller receives the bound id, the event's unitId and the requestId.
            this.listener.onLoadResult(this.unitId, unitId, requestId);
        }
    }

    @Override
    public final void onPlayFailed(String unitId, String errorMsg) {
        if (this.listener != null) {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // As with cancel, the bound id comes first and the failing unit's id follows, together
            // with the error message.
            this.listener.onPlayFailed(this.unitId, unitId, errorMsg);
        }
    }


    @Override
    public final void onEventReport(int eventType, String errorMsg, String msg) {
        if (this.listener != null) {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // The event type and both strings are passed unchanged after the bound id.
            this.listener.onEventReport(this.unitId, eventType, errorMsg, msg);
        }
    }
}
