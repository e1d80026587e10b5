// Stand-in for AppLovin's video file of an ad under its readable name: its URI, replaced by the cached copy.
package com.applovin.impl.tracking;

import android.net.Uri;

public class VideoAdResource {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
