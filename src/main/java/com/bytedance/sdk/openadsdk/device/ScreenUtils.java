/*
 * Static helpers for an Android SDK's views: screen metrics, dp/px/sp conversion, notch and device
 * detection, fades, margins, touch areas and binding rating or count values to views. Display
 * density and screen size are read once into static fields. refreshMetrics loads them and is
 * called first by every cached getter and most converters. Each call of refreshMetrics also swaps
 * width and height to match the passed context's current orientation. Notch and device checks call
 * platform classes by reflection, using class, method and key names from StringDecryptor. Any
 * reflection failure yields false or 0 rather than an exception.
 */
package com.bytedance.sdk.openadsdk.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2;
import app.log.LogFormatter;
import app.log2.ExpandedTouchDelegate;
import app.log2.Logger2;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class ScreenUtils {

    /**
     * The -1 values in these five fields mean "not loaded yet". needsRefresh reloads all five when
     * any one of them is still negative.
     */
    private static float density = -1f;
    private static int densityDpi = -1;
    private static float scaledDensity = -1f;
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    /**
     * Reassigned on every refreshMetrics call that has an application context. getScreenSize also
     * sets it if it is still null.
     */
    private static WindowManager windowManager;

    static {
        // If the application context is not ready when the class loads, refreshMetrics returns
        // early and the fields stay at -1 until a later call gets a context.
        Context context = AppContext.getContext();
        refreshMetrics(context);
    }

    private static boolean needsRefresh() {
        return density < 0f || densityDpi < 0 || scaledDensity < 0f || screenWidth < 0 || screenHeight < 0;
    }

    /**
     * Adds 0.5 but does not truncate, so callers must cast to get a rounded int. Example: density
     * 2.75 and 10 dp gives 27.5 + 0.5 = 28.0.
     */
    public static float dpToPxRounded(Context context, float dp) {
        refreshMetrics(context);
        return getDensity(context) * dp + 0.5f;
    }

    public static float dpToPxFloat(Context context, float dp) {
        refreshMetrics(context);
        return getDensity(context) * dp;
    }

    /**
     * Rounds half up by truncating after adding 0.5. Example: 100 px at density 2.75 gives 36.36 +
     * 0.5, which becomes 36. A density that is not positive, such as the unloaded -1, is treated
     * as 1.
     */
    public static int pxToDp(Context context, float px) {
        refreshMetrics(context);
        float d = getDensity(context);
        if (d <= 0f) d = 1f;
        return (int) (px / d + 0.5f);
    }

    public static float getDensity(Context context) {
        refreshMetrics(context);
        return density;
    }

    public static float getScaledDensity(Context context) {
        refreshMetrics(context);
        return scaledDensity;
    }

    public static int getDensityDpi(Context context) {
        refreshMetrics(context);
        return densityDpi;
    }

    /**
     * Reads the real display metrics, which include areas used by system decorations, unlike
     * getMetrics. A null context falls back to the application context.
     */
    public static int getRealHeight(Context context) {
        Context ctx = context != null ? context : AppContext.getContext();
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecryptor.decrypt(""));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getRealWidth(Context context) {
        Context ctx = context != null ? context : AppContext.getContext();
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecryptor.decrypt(""));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * getIdentifier returns 0 when no resource matches, so an unknown name yields 0 rather than
     * throwing.
     */
    public static float getStatusBarHeight(Context context) {
        Context ctx = context != null ? context : AppContext.getContext();
        Resources resources = ctx.getApplicationContext().getResources();
        int resourceId = resources.getIdentifier(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        return (resourceId > 0) ? ctx.getApplicationContext().getResources().getDimensionPixelSize(resourceId) : 0f;
    }

    /**
     * Invokes a static no-argument method of a reflectively loaded class; the receiver argument is
     * ignored for static methods. A missing class or method, or any other exception, leaves the
     * result false.
     */
    public static boolean hasNotchByClass(Context context) {
        boolean notch = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> cls = classLoader.loadClass(StringDecryptor.decrypt(""));
            Method get = cls.getMethod(StringDecryptor.decrypt(""));
            notch = (boolean) get.invoke(cls);
        } catch (Exception ignored) {
        }
        return notch;
    }

    /**
     * Same reflective approach as hasNotchByClass, but passes the int 0x20 to a one-int static
     * method.
     */
    public static boolean hasNotchByFlag(Context context) {
        boolean notch = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> cls = classLoader.loadClass(StringDecryptor.decrypt(""));
            Method get = cls.getMethod(StringDecryptor.decrypt(""), int.class);
            notch = (boolean) get.invoke(cls, 0x00000020);
        } catch (Exception ignored) {
        }
        return notch;
    }

    public static boolean isSpecialModel(Context context) {
        String model = Build.MODEL;
        return model.equals(StringDecryptor.decrypt("")) || model.equals(StringDecryptor.decrypt("")) || model.equals(StringDecryptor.decrypt("")) || model.startsWith(StringDecryptor.decrypt(""));
    }

    public static boolean isFeatureSupported(Context context) {
        PackageManager manager = context.getPackageManager();
        return manager.hasSystemFeature(StringDecryptor.decrypt(""));
    }

    /**
     * Two contexts play different roles here. metricsContext, which falls back to the application
     * context, supplies the metrics. Only the caller's own non-null context decides the
     * orientation swap. The metrics are loaded only while a field is still negative, so later
     * changes such as a resize are not re-read. The swap, however, runs on every call.
     */
    public static void refreshMetrics(Context context) {
        Context metricsContext = context;
        if (metricsContext == null) {
            metricsContext = AppContext.getContext();
        }
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            windowManager = (WindowManager) ctx.getSystemService(StringDecryptor.decrypt(""));
        }

        if (metricsContext == null) {
            return;
        }
        if (needsRefresh()) {
            Resources resources = metricsContext.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            density = metrics.density;
            densityDpi = metrics.densityDpi;
            scaledDensity = metrics.scaledDensity;
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        // Example: cached 1080x2340 under a landscape configuration becomes 2340x1080. A later
        // portrait call swaps it back, because the smaller value must be the width in portrait.
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (screenWidth > screenHeight) {
                    int w = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = w;
                }
            } else if (screenWidth < screenHeight) {
                int w = screenWidth;
                screenWidth = screenHeight;
                screenHeight = w;
            }
        }
    }

    /**
     * Returns {width, height}, or null for a null context. It starts from getMetrics and, when the
     * reflective Display method taking a Point succeeds, replaces both values with that method's
     * result.
     */
    public static int[] getScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        if (windowManager == null && AppContext.getContext() != null) {
            Context ctx = AppContext.getContext();
            windowManager = (WindowManager) ctx.getSystemService(StringDecryptor.decrypt(""));
        }
        int[] screenSize = new int[2];
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            try {
                Point point = new Point();
                Method method = Display.class.getMethod(StringDecryptor.decrypt(""), new Class[]{Point.class});
                method.invoke(display, point);
                width = point.x;
                height = point.y;
            } catch (Exception ex) {
            }
            screenSize[0] = width;
            screenSize[1] = height;
        }
        // Also covers a null windowManager, where the array is still {0, 0]. Either dimension
        // being zero or less falls back to the context's resource metrics.
        if (screenSize[0] <= 0 || screenSize[1] <= 0) {
            DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
            screenSize[0] = outMetrics.widthPixels;
            screenSize[1] = outMetrics.heightPixels;
        }
        return screenSize;
    }

    /**
     * Returns the cached, orientation-corrected width, or -1 if metrics were never loaded.
     */
    public static int getScreenWidth(Context context) {
        refreshMetrics(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        refreshMetrics(context);
        return screenHeight;
    }

    /**
     * Runs an 800 ms animation from 1 to 0 on a property whose name comes from StringDecryptor.
     * When it ends, the view is set to GONE.
     */
    public static void hideWithFade(final View view) {
        if (view == null) return;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(""), 1f, 0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibilitySafe(view, View.GONE);
                // Resets the property to 1 at once after hiding, so making the view visible later
                // does not leave it stuck at the end value.
                ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(""), 0.0F, 1.0F).setDuration(0L).start();
            }
        });
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }

    public static void showWithFade(final View view) {
        if (view == null) return;
        // The view is made visible before the 300 ms animation from 0 to 1 starts, so the whole
        // animation can be seen.
        setVisibilitySafe(view, View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(""), 0f, 1f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                onAnimationEnd(animation);
            }
        });
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    @Nullable
    public static int[] getViewSize(final View view) {
        return view != null ? new int[]{view.getWidth(), view.getHeight()} : null;
    }

    public static boolean isVisible(final View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Works only on API 28 and above, where insets can report a display cutout. Insets are null
     * before the decor view is attached, which gives false. Exceptions are printed and also give
     * false.
     */
    @TargetApi(28)
    public static boolean hasNotch(Activity activity) {
        boolean notch = false;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout displayCutout = windowInsets == null ? null : windowInsets.getDisplayCutout();

                if (displayCutout != null) {
                    notch = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return notch;
    }

    /**
     * Reads density straight from the context's resources instead of the static cache, so it
     * follows that context's current configuration. Example: 10 dp at density 3.0 gives 30.
     */
    public static int dpToPxInt(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding and fallback to 1 as pxToDp, but divides by scaledDensity, which includes the
     * user's font scale.
     */
    public static int pxToSp(Context context, float pxValue) {
        refreshMetrics(context);
        float s = getScaledDensity(context);
        if (s <= 0f) s = 1f;
        return (int) (pxValue / s + 0.5f);
    }

    public static int[] getLocationOnScreen(View view) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            return location;
        } else {
            return null;
        }
    }

    /**
     * Only MarginLayoutParams can carry margins; views with other layout params, or with none, are
     * left unchanged.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            applyMargins(view, (ViewGroup.MarginLayoutParams) layoutParams, left, top, right, bottom);
        }
    }

    /**
     * getHitRect gives the view's bounds in its parent's coordinates. Those bounds are widened and
     * installed on the parent. Example: hit rect (10,10,50,50) with top 5, bottom 5, left 0 and
     * right 20 becomes (10,5,70,55).
     */
    public static void expandTouchArea(final View bigView, final int top, final int bottom,
                                       final int left, final int right) {
        Rect bounds = new Rect();
        bigView.getHitRect(bounds);

        bounds.top -= top;
        bounds.bottom += bottom;
        bounds.left -= left;
        bounds.right += right;

        TouchDelegate touchDelegate = new ExpandedTouchDelegate(bounds, bigView);

        ((View) bigView.getParent()).setTouchDelegate(touchDelegate);
    }

    /**
     * The checks are joined with ||, so they run in order and stop at the first true one. The
     * inset-based check comes first, before the reflective and property lookups.
     */
    public static boolean isSpecialDevice(Activity activity) {
        return hasNotch(activity) || getSystemIntProperty(StringDecryptor.decrypt(""), activity) == 1
                || hasNotchByClass(activity) || isFeatureSupported(activity) || hasNotchByFlag(activity)
                || isSpecialModel(activity);
    }

    /**
     * Unlike getLocationOnScreen, INVISIBLE and GONE views also give null here.
     */
    @Nullable
    public static int[] getVisibleLocation(final View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            return location;
        } else {
            return null;
        }
    }

    /**
     * Skips the call when the visibility is already the same, or when the value is not VISIBLE,
     * INVISIBLE or GONE.
     */
    public static void setVisibilitySafe(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    /**
     * A null or empty text leaves the view's current text in place rather than clearing it.
     */
    public static void setTextSafe(TextView textView, final CharSequence text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    // A margin value of -3 leaves that margin unchanged.
    private static void applyMargins(View view, ViewGroup.MarginLayoutParams layoutParams, int left, int top, int right,
                                     int bottom) {
        // setLayoutParams, which asks for a new layout, runs only when at least one argument
        // differs from the current margin.
        if (view != null && layoutParams != null && (layoutParams.leftMargin != left || layoutParams.topMargin != top
                || layoutParams.rightMargin != right || layoutParams.bottomMargin != bottom)) {
            if (left != -3) {
                layoutParams.leftMargin = left;
            }
            if (top != -3) {
                layoutParams.topMargin = top;
            }
            if (right != -3) {
                layoutParams.rightMargin = right;
            }
            if (bottom != -3) {
                layoutParams.bottomMargin = bottom;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hides the navigation bar in immersive mode and lays content out behind the system bars. It
     * also makes the navigation area translucent. Errors from the window are printed and ignored.
     */
    public static void hideSystemUi(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 unless RomUtils.hasMarkerClass() is true and the reflective lookup succeeds. The
     * invoked static method gets key and a default of 0, so an absent key also gives 0.
     */
    public static int getSystemIntProperty(String key, Activity activity) {
        int result = 0;
        if (RomUtils.hasMarkerClass()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                Class<?> cls = classLoader.loadClass(StringDecryptor.decrypt(""));
                Method getInt = cls.getMethod(StringDecryptor.decrypt(""), new Class[]{String.class, int.class});
                result = (int) getInt.invoke(cls, new String(key), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * For a null view it logs an error built from viewId plus a decrypted message and returns
     * without throwing. setTouchListenerSafe below works the same way.
     */
    public static void setClickListenerSafe(View view, View.OnClickListener listener, String viewId) {
        if (view == null) {
            String message = StringDecryptor.decrypt("");
            Logger2.error(StringDecryptor.decrypt(""), LogFormatter.newBuilderFromString(viewId).append(message).toString());
            return;
        }
        view.setOnClickListener(listener);
    }

    public static void setTouchListenerSafe(View view, View.OnTouchListener listener, String viewId) {
        if (view == null) {
            String message = StringDecryptor.decrypt("");
            Logger2.error(StringDecryptor.decrypt(""), LogFormatter.newBuilderFromString(viewId).append(message).toString());
            return;
        }
        view.setOnTouchListener(listener);
    }

    public static void setAlphaSafe(View view, float alpha) {
        if (view == null) return;
        view.setAlpha(alpha);
    }

    public static void bindRating(TextView ttRatingScoreView, TTRatingBar2 ttRatingBar, AdRequestInfo adRequestInfo,
                                  Context context) {
        // A missing request or extra info gives -1, which bindRatingScore treats as "no rating".
        double score = (adRequestInfo != null) && adRequestInfo.getExtraInfo() != null ? adRequestInfo.getExtraInfo().getRatio() : -1.0D;
        bindRatingScore(ttRatingScoreView, ttRatingBar, score, context);
    }

    public static void bindRatingScore(TextView ttRatingScoreView, TTRatingBar2 ttRatingBar, double score,
                                       Context context) {
        // Only exactly -1 hides the score text. Other negative values still get formatted text,
        // but setRatingScore then hides the bar.
        if (score == -1.0D) {
            if (ttRatingScoreView != null) {
                ttRatingScoreView.setVisibility(View.GONE);
            }
            ttRatingBar.setVisibility(View.GONE);
        } else {
            if (ttRatingScoreView != null) {
                // The format pattern comes from StringDecryptor and is applied with the default
                // locale, so the decimal separator follows the device.
                ttRatingScoreView.setText(String.format(Locale.getDefault(), StringDecryptor.decrypt(""), score));
            }
            // The star image is requested as width 0 and height 14.
            setRatingScore(ttRatingBar, score, 0, 14);
        }
    }

    /**
     * Any negative score hides the bar; zero or more shows it and passes the star image size to
     * setRating.
     */
    public static void setRatingScore(TTRatingBar2 ttRatingBar, double score, int starImageWidth, int starImageHeight) {
        if (score < 0.0D) {
            ttRatingBar.setVisibility(View.GONE);
            return;
        }
        ttRatingBar.setVisibility(View.VISIBLE);
        ttRatingBar.setRating(score, starImageWidth, starImageHeight);
    }

    public static void bindCount(TextView count, AdRequestInfo adRequestInfo, Context context, String key) {
        // A missing extra info passes -1, which count shows and then hides.
        count(count, adRequestInfo.getExtraInfo() != null ? adRequestInfo.getExtraInfo().getLimit() : -1, context, key);
    }

    /**
     * originalStr is a format pattern from resources looked up by key, filled with one string
     * argument.
     */
    public static void count(TextView commentCount, int comment, Context context, String key) {
        int COMMENT_MAX = 10000;
        int COMMENT_MIN = -1;
        String originalStr = ResourceUtils.getString(context, key);

        // Only values above 10000 are shortened. Example: 25000 becomes 25000 / 1000 = 25 plus a
        // decrypted suffix, with integer division dropping the remainder. Exactly 10000 is shown
        // as "10000".
        if (comment > COMMENT_MAX) {
            String format = StringDecryptor.decrypt("");
            commentCount.setText(String.format(originalStr, (comment / 1000) + format));
        } else {
            commentCount.setText(String.format(originalStr, comment + ""));
        }

        // The text is still set for -1 before the view is hidden, so making the view visible later
        // would show that text.
        if (comment == COMMENT_MIN) {
            commentCount.setVisibility(View.GONE);
        }

    }

    public static void bindWebViewPlaceholder(Context context, AdRequestInfo adRequestInfo, String tag,
                                              WebView webView) {
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
    }


}
