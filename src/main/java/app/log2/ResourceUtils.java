/*
 * Resolves resource ids by name and type through Resources.getIdentifier, caching the Resources
 * and package name from the first context passed. The typed helpers differ only in the type string
 * they pass, and getString, getDrawable and getColor then load the value for the resolved id.
 */
package app.log2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.strings.StringDecryptor;

public final class ResourceUtils {
    /**
     * Cached from the first context passed and never replaced, so later lookups use that first
     * package even when a different context is given.
     */
    public static Resources resources;
    public static String packageName;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static int getResourceId(Context context, String name, String type) {
        if (resources == null) {
            resources = context.getResources();
        }
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        // getIdentifier returns 0 when nothing matches; the value getters then pass 0 on and the
        // Resources call throws Resources.NotFoundException.
        return resources.getIdentifier(name, type, packageName);
    }

    public static String getString(Context context, String name) {
        // When appContext is set it replaces the caller's context for both the id lookup and the
        // string load; nothing shown here sets it.
        return  appContext == null ?
                context.getResources().getString(getStringId(context, name)) :
                appContext.getResources().getString(getStringId(appContext, name));
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, StringDecryptor.decrypt(""));
    }

    public static Drawable getDrawable(Context context, String name) {
        // Uses the Resources overload without a theme, so themed attributes in the drawable are
        // not resolved.
        return context.getResources().getDrawable(getDrawableId(context, name));
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, StringDecryptor.decrypt(""));
    }

    public static int getId(Context context, String name) {
        // Uses the literal type "id", so it resolves view ids.
        return getResourceId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, StringDecryptor.decrypt(""));
    }

    public static int getStyleId(Context context, String name) {
        return getResourceId(context, name, StringDecryptor.decrypt(""));
    }

    public static int getAnimId(Context context, String name) {
        return getResourceId(context, name, StringDecryptor.decrypt(""));
    }

    public static int getDimenId(Context context, String name) {
        return getResourceId(context, name, StringDecryptor.decrypt(""));
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getColor(getColorId(context, name));
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, name, StringDecryptor.decrypt(""));
    }

    public static int getMenuId(Context context, String name) {
        return getResourceId(context, name, StringDecryptor.decrypt(""));
    }
}
