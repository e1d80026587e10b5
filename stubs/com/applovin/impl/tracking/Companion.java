// Stand-in for AppLovin's VAST companion under its readable name: its type and its image URI or HTML.
package com.applovin.impl.tracking;

import android.net.Uri;

public class Companion {
    /** The companion's resource type. */
    public enum Type {
        STATIC, HTML, IFRAME
    }

    private final Type type;
    private final String html;
    private Uri uri;

    public Companion(Type type, Uri uri, String html) {
        this.type = type;
        this.uri = uri;
        this.html = html;
    }

    public Type getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getHtml() {
        return html;
    }
}
