// Stand-in for the Pangle SDK's in-process hand-over store: the click handler of the ad an activity is about to show.
package com.bytedance.sdk.openadsdk.core;

import app.click.ClickHandler;

public final class InProcessStore {
    private static final InProcessStore INSTANCE = new InProcessStore();
    private volatile ClickHandler clickHandler;

    public static InProcessStore getInstance() {
        return INSTANCE;
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }
}
