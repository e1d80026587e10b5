/*
 * Holds a fixed set of three decrypted event names, which EventRecord.isKnownEvent uses to pick a
 * dispatch thread. containsEvent separately compares a name against four decrypted strings.
 */
package com.bytedance.sdk.openadsdk.cache2;

import static app.strings.StringDecryptor.decrypt;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class EventNames {
    public static final Set<String> knownEvents = new HashSet<>(Arrays.asList(
            decrypt(""),
            decrypt(""),
            decrypt("")
    ));

    public static boolean containsEvent(String eventName) {
        // Constants are compared against the argument, so a null eventName yields false.
        return decrypt("").equals(eventName) || decrypt("").equals(eventName) || decrypt("").equals(eventName) || decrypt("").equals(eventName);
    }
}
