// Stand-in for AppLovin's VAST companion resource: a static image URI or an HTML snippet.
package com.applovin.impl.a;

import android.net.Uri;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.XmlNode;

public class VastCompanionAd {
    private Uri uri;
    private String html;

    public static VastCompanionAd a(XmlNode node, VastCompanionAd existing, com.applovin.impl.sdk.CoreSdk sdk) {
        if (node == null) return existing;
        VastCompanionAd result = existing != null ? existing : new VastCompanionAd();
        if (result.uri == null) {
            XmlNode staticResource = node.b("StaticResource");
            if (staticResource != null && StringUtils.isValidString(staticResource.c())) {
                result.uri = Uri.parse(staticResource.c());
            }
        }
        if (!StringUtils.isValidString(result.html)) {
            XmlNode htmlResource = node.b("HTMLResource");
            if (htmlResource != null && StringUtils.isValidString(htmlResource.c())) {
                result.html = htmlResource.c();
            }
        }
        return result;
    }

    public Uri b() {
        return uri;
    }

    public String c() {
        return html;
    }
}
