// Stand-in for ironSource's JS controller bridge: builds controller commands; with no controller page
// downloaded (the ad server is absent), the messages it is sent are kept but reach no script.
package com.ironsource.sdk.controller;

import java.util.ArrayList;
import java.util.List;

public class SdkController {
    private final List<String> sent = new ArrayList<>();

    /** A JS call "name(params...)"; null parameters are left out. */
    public static String buildCommand(String name, String params, String success, String failure, String a,
                                      String b, String c, String d, String e, boolean quote) {
        StringBuilder sb = new StringBuilder(name).append('(');
        String[] args = {params, success, failure, a, b, c, d, e};
        boolean first = true;
        for (String arg : args) {
            if (arg == null) continue;
            if (!first) sb.append(',');
            sb.append(quote ? "'" + arg + "'" : arg);
            first = false;
        }
        return sb.append(')').toString();
    }

    public static String buildMessage(String channel, String command) {
        return channel + ":" + command;
    }

    public void sendMessage(String message) {
        synchronized (sent) {
            sent.add(message);
        }
    }
}
