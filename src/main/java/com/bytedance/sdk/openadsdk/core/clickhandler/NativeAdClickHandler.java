/*
 * Handles native ad clicks by choosing between a local path in performClick and
 * super.performClick. A click that interceptClick consumes stops at once. Otherwise the local path
 * runs when shouldHandleClick is false, the view tree has no click target, or blocked is set. That
 * path builds click data, acts on the ad's template type (opening a package, opening the ad,
 * calling clickHandler or opening a URI), sends reports and notifies clickListener.
 * shouldHandleClick relies on isNetworkAllowed, which checks a per-slot network rule from settings
 * against the current connection, and the setters change which reports the local path sends.
 */
package com.bytedance.sdk.openadsdk.core.clickhandler;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.AdGlobals;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressCreativeClickHandler;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.request.AdInfoBuilder;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;

import app.click.BaseClickHandler;
import app.log2.Logger2;
import app.log2.NetworkUtils;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import org.json.JSONObject;

public class NativeAdClickHandler extends ClickHandlerBase {

    /**
     * Type parsed from the ad's code id. 0 means not parsed yet, so shouldHandleClick fills it on
     * first use and keeps it unless the parse itself yields 0.
     */
    private int adType;

    /**
     * When false, it suppresses the reports gated on it in performClick. The pre-open report for
     * templates 2 and 3 and both reports for template 5 ignore it.
     */
    private boolean reportEnabled = true;

    /**
     * Sends the pre-open report for template types 2 and 3 even when nativeAd is null.
     */
    private boolean forceReport = false;

    /**
     * When true, every click that passes interceptClick takes the local path in performClick
     * instead of super.performClick.
     */
    private boolean blocked = false;

    public NativeAdClickHandler(@NonNull Context context, @NonNull AdRequestInfo data, @NonNull String adId, int slotType) {
        super(context, data, adId, slotType);
    }

    /**
     * Depth-first search of the view and its descendants. It returns true at the first
     * NativeVideoTsView or the first view whose id matches one of seven ids resolved by resource
     * name. It returns false for null or when nothing matches.
     */
    private boolean hasAdClickTarget(View view) {
        if (view == null) {
            return false;
        }

        if (view instanceof NativeVideoTsView) {
            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return true;
        }

        if (view.getId() == ResourceUtils.getLayoutId(context, StringDecryptor.decrypt(""))
                || view.getId() == ResourceUtils.getLayoutId(context, StringDecryptor.decrypt(""))
                || view.getId() == ResourceUtils.getLayoutId(context, StringDecryptor.decrypt(""))
                || view.getId() == ResourceUtils.getLayoutId(context, StringDecryptor.decrypt(""))
                || view.getId() == ResourceUtils.getLayoutId(context, StringDecryptor.decrypt(""))) {
            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return true;
        }

        // These two ids are kept apart from the five above only so that a different log line is
        // written.
        if (view.getId() == ResourceUtils.getLayoutId(context, StringDecryptor.decrypt(""))
                || view.getId() == ResourceUtils.getLayoutId(context, StringDecryptor.decrypt(""))) {
            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return true;
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasAdClickTarget(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only for a special slot, as judged by AdRequestInfo.isSpecialSlot, that has been shown
     * exactly once.
     */
    private boolean isValidAd() {
        return AdRequestInfo.isSpecialSlot(adInfo) && adInfo.getShowCount() == 1;
    }

    private boolean isExpressAd() {
        return this instanceof ExpressCreativeClickHandler;
    }

    /**
     * True only when the ad exists, this is not an ExpressCreativeClickHandler, the material type
     * is 5 or 15 and adType is 1, 2 or 5. For adType 5 it is false when isValidAd and
     * isNetworkAllowed hold and canShowEndCard and canShowDialog are both false. Example: material
     * 15, adType 5, shown once in a special slot on an allowed network gives false, so
     * performClick handles the click locally.
     */
    private boolean shouldHandleClick() {
        if (adInfo == null) {
            return false;
        }
        if (isExpressAd()) {
            return false;
        }
        if (adInfo.getMaterialType() == 5 || adInfo.getMaterialType() == 15) {
            // Parsed lazily, so the code id is read only once per handler when the parse gives a
            // nonzero value.
            if (adType == 0) {
                adType = DeviceInfoUtils.parseIntField(adInfo.getCodeId());
            }
            Logger2.debugWithTag(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") +
                            (!canShowEndCard()) + StringDecryptor.decrypt("") +
                            (isNetworkAllowed()) + StringDecryptor.decrypt("") + (!canShowDialog()));
            // In this class canShowEndCard and canShowDialog both return false, so the test
            // reduces to isValidAd and isNetworkAllowed unless a subclass overrides them.
            if (adType == 5) {
                if (isValidAd()
                        && isNetworkAllowed()
                        && !canShowEndCard()
                        && !canShowDialog()) {
                    return false;
                }
            }
            return adType == 1 || adType == 2 || adType == 5;
        }
        return false;
    }

    public void setReportEnabled(boolean enabled) {
        this.reportEnabled = enabled;
    }

    public void setForceReport(boolean force) {
        this.forceReport = force;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    // Maps a click tag to the tag of its extra report event, or "" when there is none.
    private String mapButtonText(String buttonText) {
        // Compares hash codes first and then confirms with equals, so two tags that share a hash
        // code cannot be confused. Indexes 0 and 1 map to the same result, and an unmatched tag
        // yields the empty string. The tag must be non-null because hashCode is called on it.
        int index;
        switch (buttonText.hashCode()) {
            case -1695837674:
                index = buttonText.equals(StringDecryptor.decrypt("")) ? 2 : -1;
                break;
            case -712491894:
                index = buttonText.equals(StringDecryptor.decrypt("")) ? 0 : -1;
                break;
            case 174971131:
                index = buttonText.equals(StringDecryptor.decrypt("")) ? 5 : -1;
                break;
            case 1844104722:
                index = buttonText.equals(StringDecryptor.decrypt("")) ? 4 : -1;
                break;
            case 1912999166:
                index = buttonText.equals(StringDecryptor.decrypt("")) ? 1 : -1;
                break;
            case 2091589896:
                index = buttonText.equals(StringDecryptor.decrypt("")) ? 3 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
            case 1:
                return StringDecryptor.decrypt("");
            case 2:
                return StringDecryptor.decrypt("");
            case 3:
                return StringDecryptor.decrypt("");
            case 4:
                return StringDecryptor.decrypt("");
            case 5:
                return StringDecryptor.decrypt("");
            default:
                return "";
        }
    }

    /**
     * Passes 2 to interceptClick and returns at once if it consumes the click. The click reaches
     * super.performClick only when shouldHandleClick is true, a click target exists and blocked is
     * false. Every report on the local path sends 1 when force is set and 2 otherwise.
     */
    @Override
    public void performClick(View view, float px, float py, float ux, float uy, SparseArray<BaseTracker.TouchInfo> extraReport, boolean force) {
        if (interceptClick(view, 2, px, py, ux, uy, extraReport, force)) {
            return;
        }

        if (!shouldHandleClick() || !hasAdClickTarget(view) || blocked) {
            Logger2.debugWithTag(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            // Falls back to the application context. With no context at all the click is dropped,
            // with no report or listener call.
            if (this.context == null) {
                this.context = AppContext.getContext();
            }
            if (this.context == null) {
                return;
            }
            // A rejection from isClickAllowed also skips every report and the listener.
            if (!isClickAllowed(view, force)) {
                return;
            }

            JSONObject originalExtra = NativeExpressView.getViewExtra(view);

            // -1 means no button type. When infoBuilder exists, its buttonType and extra replace
            // the defaults, even if that extra is null.
            int buttonType = -1;
            AdInfoBuilder infoBuilder = this.infoBuilder;
            if (infoBuilder != null) {
                buttonType = infoBuilder.buttonType;
                originalExtra = infoBuilder.extra;
            }

            // A stored reference is used even if its view is gone, and then null is passed on.
            // Only a missing reference falls back to getTargetView or getRootView.
            View targetView = targetViewRef == null ? getTargetView() : targetViewRef.get();
            View rootView = rootViewRef == null ? getRootView() : rootViewRef.get();

            this.clickData = buildClickData(px, py, ux, uy, extraReport, creativeId, logExtra, targetView, rootView, getButtonInfo(),
                    ScreenUtils.getDensity(this.context), ScreenUtils.getDensityDpi(this.context),
                    ScreenUtils.getScaledDensity(this.context), buttonType, originalExtra);

            // The template type selects the action. Any type other than 2 to 5 does nothing and
            // reaches the listener as -1.
            int targetType = adInfo.getTemplateType();

            switch (targetType) {
                case 2:
                case 3:
                    if (targetType == 3) {
                        String description = adInfo.getTitle();
                        if (!TextUtils.isEmpty(description)) {
                            // For template 3, a title containing the marker is read as a package
                            // name starting four characters after the marker's first occurrence.
                            // If that package opens, a report is sent and the generic open below
                            // is skipped.
                            boolean canOpen = description.contains(StringDecryptor.decrypt(""));
                            if (canOpen) {
                                String pkg = description.substring(description.indexOf(StringDecryptor.decrypt("")) + 4);
                                if (BaseClickHandler.openUrlWithPackage(context, pkg)) {
                                    if (reportEnabled) {
                                        EventReporter.reportVideoEvent(context, StringDecryptor.decrypt(""), adInfo, clickData, eventTag, true, reportExtra, force ? 1 : 2);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // Pre-open report, sent when a native ad exists or forceReport is set,
                    // whatever reportEnabled says.
                    if (nativeAd != null || forceReport) {
                        EventReporter.reportVideoEvent(context, StringDecryptor.decrypt(""), adInfo, clickData, eventTag, true, reportExtra, force ? 1 : 2);
                    }
                    // The global click flag is set before openAd runs, and openAd's outcome is
                    // reported afterwards.
                    AdGlobals.setClickFlag(true);
                    boolean openResult = AdGlobals.openAd(context, adInfo, slotType, nativeAd, expressAd, DeviceInfoUtils.getTypeName(slotType), clickHandler, true);
                    if (reportEnabled) {
                        EventReporter.reportVideoEvent(context, StringDecryptor.decrypt(""), adInfo, clickData, eventTag, openResult, reportExtra, force ? 1 : 2);
                    }
                    break;
                case 4:
                    // Opening directly needs both AdUtils.canOpenDirectly and a native or express
                    // ad. Otherwise the click goes to clickHandler, and with no clickHandler
                    // nothing is opened or reported.
                    if (AdUtils.canOpenDirectly(adInfo)
                            && (nativeAd != null || expressAd != null)) {
                        boolean deepLinkSuccess = AdGlobals.openAd(context, adInfo, slotType, nativeAd, expressAd, eventTag, clickHandler, true);
                        if (reportEnabled) {
                            EventReporter.reportVideoEvent(context, StringDecryptor.decrypt(""), adInfo, clickData, eventTag, deepLinkSuccess, reportExtra, force ? 1 : 2);
                        }
                        break;
                    }
                    if (clickHandler != null) {
                        clickHandler.handleClick();
                        if (reportEnabled) {
                            EventReporter.reportVideoEvent(context, StringDecryptor.decrypt(""), adInfo, clickData, eventTag, true, reportExtra, force ? 1 : 2);
                        }
                    }
                    break;
                case 5:
                    // The extra report uses the mapped tag and is skipped when the mapping gives
                    // the empty string. The URI comes from the ad description and is opened with
                    // the view's own context, and its result is always reported.
                    String buttonText = mapButtonText(eventTag);
                    if (!TextUtils.isEmpty(buttonText)) {
                        EventReporter.reportVideoEvent(context, StringDecryptor.decrypt(""), adInfo, clickData,
                                buttonText, true, reportExtra, force ? 1 : 2);
                    }
                    boolean uriOpened = DeviceInfoUtils.openUri(view.getContext(), adInfo.getDescription());
                    EventReporter.reportVideoEvent(context, StringDecryptor.decrypt(""), adInfo, clickData, eventTag, uriOpened, reportExtra, force ? 1 : 2);
                    break;
                default:
                    targetType = -1;
                    break;
            }

            // The listener hears about every click that reached the switch, with the template type
            // or -1.
            if (clickListener != null) {
                clickListener.onClick(view, targetType);
            }
            return;
        }

        Logger2.debugWithTag(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        super.performClick(view, px, py, ux, uy, extraReport, force);
    }

    /**
     * Returns true when there is no ad. Otherwise it reads the network rule for the slot derived
     * from the code id: 1 needs Wi-Fi, 2 accepts 3G, 4G or Wi-Fi, 3 never allows, 5 accepts Wi-Fi
     * or 4G, and any other value allows. Example: rule 5 on a 3G connection gives false.
     */
    public boolean isNetworkAllowed() {
        if (adInfo == null) {
            return true;
        }
        int slicePosition = DeviceInfoUtils.parseCountField(adInfo.getCodeId());
        int networkPolicy = AppContext.getSettings().getRule(String.valueOf(slicePosition)).networkType;
        boolean allowed = true;
        switch (networkPolicy) {
            case 1:
                allowed = NetworkUtils.isWifi(context);
                break;
            case 2:
                allowed = NetworkUtils.isThreeG(context) || NetworkUtils.isWifi(context) || NetworkUtils.isFourG(context);
                break;
            case 3:
                allowed = false;
                break;
            case 5:
                allowed = NetworkUtils.isWifi(context) || NetworkUtils.isFourG(context);
                break;
            default:
                allowed = true;
                break;
        }
        return allowed;
    }

    /**
     * Returns false here, and shouldHandleClick tests its negation. An override returning true
     * makes shouldHandleClick accept adType 5 whatever isValidAd and the network say.
     */
    public boolean canShowEndCard() {
        return false;
    }

    /**
     * Plays the same part as canShowEndCard in shouldHandleClick.
     */
    public boolean canShowDialog() {
        return false;
    }
}
