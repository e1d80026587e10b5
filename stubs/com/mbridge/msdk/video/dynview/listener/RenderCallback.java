// Stand-in for the Mintegral SDK's end card render callback: the built view, or why it could not be built.
package com.mbridge.msdk.video.dynview.listener;

import android.view.View;

import com.mbridge.msdk.video.dynview.error.DynViewError;

public interface RenderCallback {
    void onSuccess(View view);

    void onFailed(DynViewError error);
}
