// Stand-in for AppLovin's VAST media file: the video URI, its MIME type, size and bitrate.
package com.applovin.impl.a;

import android.net.Uri;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.XmlNode;

public class VastMediaFile {
    private Uri uri;
    private String mimeType;
    private int width;
    private int height;
    private int bitrate;

    public static VastMediaFile a(XmlNode node, com.applovin.impl.sdk.CoreSdk sdk) {
        if (node == null) return null;
        String url = node.c();
        if (!StringUtils.isValidString(url)) return null;
        VastMediaFile file = new VastMediaFile();
        file.uri = Uri.parse(url);
        file.mimeType = node.b().get("type");
        file.width = StringUtils.parseInt(node.b().get("width"));
        file.height = StringUtils.parseInt(node.b().get("height"));
        file.bitrate = StringUtils.parseInt(node.b().get("bitrate"));
        return file;
    }

    public Uri a() {
        return uri;
    }

    public void a(Uri uri) {
        this.uri = uri;
    }

    public String b() {
        return mimeType;
    }

    @Override
    public String toString() {
        return "VastVideoFile{uri=" + uri + ", mimeType='" + mimeType + "'}";
    }
}
