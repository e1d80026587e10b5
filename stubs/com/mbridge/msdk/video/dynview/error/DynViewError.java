// Stand-in for the Mintegral SDK's end card build errors.
package com.mbridge.msdk.video.dynview.error;

public enum DynViewError {
    DATA_NULL, CONTEXT_NULL, CAMPAIGN_EMPTY, TEMPLATE_EMPTY
}
