// Stand-in for the Mintegral SDK's unit settings callback.
package com.mbridge.msdk.videocommon.request;

public interface UnitConfigCallback {
    void onLoadSuccess(String message);

    void onLoadFailed(String message);
}
