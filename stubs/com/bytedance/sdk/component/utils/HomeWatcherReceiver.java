// Stand-in for the Pangle SDK's HomeWatcherReceiver.
package com.bytedance.sdk.component.utils;

public class HomeWatcherReceiver {
}
