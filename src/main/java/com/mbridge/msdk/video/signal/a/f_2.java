package com.mbridge.msdk.video.signal.a;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.tools.q_2;

public class f_2 implements com.mbridge.msdk.video.signal.h_2 {
    @Override
    public String a() {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return StringDecryptor.decrypt("");
    }

    @Override
    public void b(String msgName) {
        String localStr = StringDecryptor.decrypt("");
        LogFormatter.appendAndLog("", new StringBuilder(), msgName, localStr);
    }

    @Override
    public void c(String errorName) {
        String localStr = StringDecryptor.decrypt("");
        LogFormatter.appendAndLog("", new StringBuilder(), errorName, localStr);
    }

    @Override
    public void notifyCloseBtn(int state) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public void toggleCloseBtn(int state) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public void a(String eventName) {
        String localStr = StringDecryptor.decrypt("");
        LogFormatter.appendAndLog("", new StringBuilder(), eventName, localStr);
    }

}
