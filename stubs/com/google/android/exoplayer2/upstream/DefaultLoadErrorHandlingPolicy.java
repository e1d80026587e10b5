// Stand-in for com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy (ExoPlayer): holds how often a load is retried.
package com.google.android.exoplayer2.upstream;

public final class DefaultLoadErrorHandlingPolicy {

    /**
     * Ignored here, unlike ExoPlayer.
     */
    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
    }
}
