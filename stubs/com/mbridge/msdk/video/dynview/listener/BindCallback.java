// Stand-in for the Mintegral SDK's end card binding callback.
package com.mbridge.msdk.video.dynview.listener;

import com.mbridge.msdk.video.dynview.error.DynViewError;

public interface BindCallback {
    void onSuccess();

    void onFailed(DynViewError error);
}
