/*
 * Bridges signal traffic between a hosted ad page and the native screen, holding the Activity and
 * the container view given at construction. getSignalState reports the container's campaign, unit
 * id, unit config and cached settings as one JSON string, falling back to the superclass state
 * when there is no container or building throws. Incoming messages change screen orientation,
 * errors go to the container's playable-exception handler, and close-button calls and one event
 * value are forwarded to the container. Every override calls the superclass first, and each one
 * that forwards skips the step when its target field is null.
 */
package com.mbridge.msdk.video.signal.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.ClientInfo;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.PreferenceUtils;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.signal.a.DefaultContainerSignalHandler;
import com.mbridge.msdk.videocommon.cache2.ConfigManager;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContainerSignal extends DefaultContainerSignalHandler {

    private Activity activity;
    private MBridgeContainerView containerView;

    public ContainerSignal(Activity activity, MBridgeContainerView container) {
        this.activity = activity;
        this.containerView = container;
    }

    @Override
    public final String getSignalState() {
        // Without a container there is no campaign or unit id to report, so only the superclass
        // state is returned.
        if (this.containerView != null) {
            try {
                JSONObject setting;
                ArrayList<CampaignEx> list = new ArrayList<>();
                // The list always holds exactly one entry, the container's current campaign, so
                // the empty-list check in buildSignalJson never returns early from this path.
                list.add(this.containerView.getCampaign());
                String unitID = this.containerView.getUnitID();
                String event = StringDecryptor.decrypt("");
                // When ConfigManager has no instance, or has no config for this user and unit,
                // setting falls back to the empty object made just below, so the unit-settings
                // entry is an empty JSON object rather than missing.
                VideoConfig config = ConfigManager.getInstance() != null
                        ? ConfigManager.getInstance().getUnitConfig(DeviceInfoManager.getInstance().getUserId(), unitID)
                        : null;
                JSONObject jSONObject = new JSONObject();
                if (config != null) {
                    setting = config.toJson();
                } else {
                    setting = jSONObject;
                }
                Logger2.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.containerView.getCampaign());
                // buildSignalJson catches its own exceptions and returns null, so a failure inside
                // it yields null here rather than the superclass state; only exceptions thrown
                // before this call reach the catch below.
                return buildSignalJson(list, unitID, event, setting);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            super.getSignalState();
        }
        return super.getSignalState();
    }

    @Override
    public final void onSignalMessage(String str) {
        super.onSignalMessage(str);
        try {
            if (this.activity != null) {
                if (!TextUtils.isEmpty(str)) {
                    // Only two exact message values act: one requests landscape (0) and the other
                    // portrait (1), using Android's SCREEN_ORIENTATION constants; any other text,
                    // or a null Activity, leaves orientation unchanged.
                    if (str.equals(StringDecryptor.decrypt(""))) {
                        this.activity.setRequestedOrientation(0);
                    } else if (str.equals(StringDecryptor.decrypt(""))) {
                        this.activity.setRequestedOrientation(1);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onSignalError(String str) {
        super.onSignalError(str);
        try {
            if (this.activity != null) {
                // The error text reaches the container only when the Activity is also non-null,
                // even though the Activity itself is not used.
                if (!TextUtils.isEmpty(str) && this.containerView != null) {
                    this.containerView.handlerPlayableException(str);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void notifyCloseBtn(int i) {
        super.notifyCloseBtn(i);
        if (this.containerView != null) {
            // The int is passed through unchanged, so its meaning is set by the container's
            // notifyCloseBtn.
            this.containerView.notifyCloseBtn(i);
        }
    }

    @Override
    public final void toggleCloseBtn(int i) {
        super.toggleCloseBtn(i);
        if (this.containerView != null) {
            // Forwards the value unchanged to the container's toggleCloseBtn.
            this.containerView.toggleCloseBtn(i);
        }
    }

    @Override
    public final void onSignalEvent(String str) {
        super.onSignalEvent(str);
        try {
            if (this.activity != null) {
                if (!TextUtils.isEmpty(str)) {
                    // Only one exact event value triggers the close button, and that value is
                    // passed on as the argument; every other event is handled by the superclass
                    // alone.
                    if (str.equals(StringDecryptor.decrypt("")) && this.containerView != null) {
                        this.containerView.triggerCloseBtn(str);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Combines campaigns, device info, unit settings and cached app settings into one JSON string.
    private String buildSignalJson(List<CampaignEx> campaignExList, String adUnitId, String event, JSONObject cacheConfig) {
        // Both a null and an empty list give null, so callers must handle a null signal.
        if (campaignExList == null || campaignExList.size() <= 0) {
            return null;
        }
        String str = null;
        try {
            ClientInfo clientInfo = new ClientInfo(DeviceInfoManager.getInstance().getContext());
            JSONArray campaignArray = CampaignEx.parseCamplistToJson(campaignExList);
            JSONObject info = new JSONObject();
            // The first five entries are always present once the campaigns are serialised; the
            // cached-settings entry is added below only when settings are cached for the user.
            info.put(StringDecryptor.decrypt(""), campaignArray);
            info.put(StringDecryptor.decrypt(""), clientInfo.toJsonObject());
            info.put(StringDecryptor.decrypt(""), adUnitId);
            info.put(StringDecryptor.decrypt(""), event);
            info.put(StringDecryptor.decrypt(""), cacheConfig);
            if (SettingCacheManager.getInstance() != null) {
                String string = SettingCacheManager.getInstance().readCachedString(DeviceInfoManager.getInstance().getUserId());
                if (!TextUtils.isEmpty(string)) {
                    // Malformed cached text throws here, which the outer catch turns into a null
                    // result for the whole signal.
                    JSONObject jsonObject = new JSONObject(string);
                    try {
                        Context context = DeviceInfoManager.getInstance().getContext();
                        // Four per-unit preference values are read under different prefixes joined
                        // to the unit id, defaulting to the empty string; each one overrides a
                        // field of the cached settings only when non-empty.
                        String string2 = PreferenceUtils.getString(context, StringDecryptor.decrypt("") + adUnitId, "").toString();
                        String string3 = PreferenceUtils.getString(context, StringDecryptor.decrypt("") + adUnitId, "").toString();
                        String string4 = PreferenceUtils.getString(context, StringDecryptor.decrypt("") + adUnitId, "").toString();
                        String string5 = PreferenceUtils.getString(context, StringDecryptor.decrypt("") + adUnitId, "").toString();
                        if (!TextUtils.isEmpty(string2)) {
                            jsonObject.put(StringDecryptor.decrypt(""), string2);
                        }
                        if (!TextUtils.isEmpty(string3)) {
                            jsonObject.put(StringDecryptor.decrypt(""), string3);
                        }
                        if (!TextUtils.isEmpty(string4)) {
                            jsonObject.put(StringDecryptor.decrypt(""), string4);
                        }
                        if (!TextUtils.isEmpty(string5)) {
                            jsonObject.put(StringDecryptor.decrypt(""), string5);
                        }
                        if (!TextUtils.isEmpty(string5)) {
                            jsonObject.put(StringDecryptor.decrypt(""), string5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String readPrefixedString = SettingCacheManager.getInstance().readPrefixedString(adUnitId);
                    if (!TextUtils.isEmpty(readPrefixedString)) {
                        // The prefixed per-unit string must itself be valid JSON; it is nested as
                        // an object inside the settings, and a parse failure aborts the whole
                        // signal.
                        JSONObject jsonObject2 = new JSONObject(readPrefixedString);
                        jsonObject.put(StringDecryptor.decrypt(""), jsonObject2);
                    }
                    info.put(StringDecryptor.decrypt(""), jsonObject);
                }
            }
            return info.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
