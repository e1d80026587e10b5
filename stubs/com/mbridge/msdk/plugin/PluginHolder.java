// Stand-in for the Mintegral SDK's plug-in holder; no plug-in is loaded here.
package com.mbridge.msdk.plugin;

public final class PluginHolder {
}
