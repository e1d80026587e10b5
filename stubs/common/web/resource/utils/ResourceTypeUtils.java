// Stand-in for the Pangle SDK's classification of a web request: page, page sub-resource, or other.
package common.web.resource.utils;

import android.net.Uri;

import com.bytedance.sdk.component.adexpress.resource.ResourceHelper;

import java.util.Locale;

public final class ResourceTypeUtils {
    private ResourceTypeUtils() {
    }

    public static ResourceHelper.ResourceType getResourceType(String url) {
        if (url == null) return ResourceHelper.ResourceType.OTHER;
        String path = Uri.parse(url).getPath();
        if (path == null) return ResourceHelper.ResourceType.OTHER;
        String p = path.toLowerCase(Locale.ROOT);
        int dot = p.lastIndexOf('.');
        String ext = dot < 0 || dot < p.lastIndexOf('/') ? "" : p.substring(dot + 1);
        if (ext.isEmpty() || ext.equals("html") || ext.equals("htm")) return ResourceHelper.ResourceType.MAIN_RESOURCE;
        switch (ext) {
            case "js": case "css": case "png": case "jpg": case "jpeg": case "gif": case "webp": case "svg":
            case "woff": case "woff2": case "ttf": case "json":
                return ResourceHelper.ResourceType.SUB_RESOURCE;
            default:
                return ResourceHelper.ResourceType.OTHER;
        }
    }
}
