// Stand-in for the Pangle SDK's deep-link tracker: remembers each ad whose deep link was opened, with its tag and time.
package com.bytedance.sdk.openadsdk.c;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import java.util.ArrayList;
import java.util.List;

public final class DeepLinkTracker {
    private static final DeepLinkTracker instance = new DeepLinkTracker();

    public static final class Opened {

        Opened(AdRequestInfo ad, String tag, long time) {
        }
    }

    public final List<Opened> opened = new ArrayList<>();

    public static DeepLinkTracker getInstance() {
        return instance;
    }

    public synchronized void recordOpened(AdRequestInfo ad, String tag) {
        opened.add(new Opened(ad, tag, System.currentTimeMillis()));
    }
}
