/*
 * Turns JSON commands that arrive through a web view bridge into native view operations: creating
 * template containers, BT web views, video views, layouts and native EC views, placing them inside
 * one another, changing how they look, driving playback and navigation, and tearing them down.
 * Each created view gets a numeric instance id and is stored in a registry map fetched with
 * getViews. That map is keyed by unit id plus the rid recorded for the instance or, failing that,
 * the rid of the calling web view. Commands reply to the calling page through sendSuccess or
 * sendFailure, which send a Base64-encoded JSON object holding a code and either the instance id
 * or a message, and many also fire an event back through sendEvent. All state lives in static maps
 * shared through the single instance from SingletonHolder. A create command must therefore run
 * before any command that uses its instance id.
 */
package com.mbridge.msdk.video.bt.command;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.DownloadRecordDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.DownloadRecord;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.LocalResourceUtil;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.NotchUtil;
import com.mbridge.msdk.foundation.tools.ViewUtil;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneCallContext;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.BTBaseView;
import com.mbridge.msdk.video.bt.module.MBTempContainer;
import com.mbridge.msdk.video.bt.module.MBridgeBTContainer;
import com.mbridge.msdk.video.bt.module.MBridgeBTLayout;
import com.mbridge.msdk.video.bt.module.MBridgeBTNativeEC;
import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;
import com.mbridge.msdk.video.bt.module.MBridgeBTWebView;
import com.mbridge.msdk.video.signal.impl.CampaignSignal;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;
import com.mbridge.msdk.videocommon.download.ResourceDownloader;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, reached through getInstance and built by the private constructor, serves
 * every bridge command. All the registries below are static, so their contents outlive any single
 * call and are shared by everyone who holds the instance.
 */
public final class BTBridgeHandler {
    /**
     * Five padding values recorded by setNotchPadding and passed, in this order, to a template
     * container's setNotchPadding when insertView or addViewWithNotch places one. They stay 0
     * until setNotchPadding runs.
     */
    private static int notchFirst;
    private static int notchSecond;
    private static int notchThird;
    private static int notchFourth;
    private static int notchFifth;
    /**
     * Registry of created views. The outer key is a unit id joined to a rid by getViews, and each
     * value maps instance id to view in insertion order. The outer map is concurrent but the inner
     * LinkedHashMaps are plain. getViews adds an empty inner map the first time a key is looked
     * up, and closeContainer drops the key again.
     */
    private static ConcurrentHashMap<String, LinkedHashMap<String, View>> instanceViews = new ConcurrentHashMap<>();
    /**
     * Maps instance id to rid. It is written when a view is created, or through putRid and
     * getInstanceRids, and read by findRid, so later commands reach the same registry key even
     * when they come from a web view with a different rid.
     */
    private static LinkedHashMap<String, String> instanceRids = new LinkedHashMap<>();
    /**
     * Campaign, reward setting and unit id per instance id. These three maps are filled only by
     * createContainer and emptied per id by removeInstance. Views made by the other create methods
     * have no entry here, so the getters return null or an empty string for them.
     */
    private static LinkedHashMap<String, CampaignEx> instanceCampaigns = new LinkedHashMap<>();
    private static LinkedHashMap<String, VideoConfig> instanceRewardSettings = new LinkedHashMap<>();
    private static LinkedHashMap<String, String> instanceUnitIds = new LinkedHashMap<>();
    /**
     * Numeric state per instance id, written only through putState. getStateOf falls back to 2
     * when an id has no entry, and removeState deletes an entry.
     */
    private static LinkedHashMap<String, Integer> instanceStates = new LinkedHashMap<>();
    /**
     * Last issued instance id. generateInstanceId increments before formatting, so the first id
     * handed out is 10001 and later ids count up from there.
     */
    private static volatile int instanceCounter = 10000;
    /**
     * Codes written into the first field of replies by the response helpers: successCode by
     * sendSuccess, sendEvent, sendMessageTo and getVideoMute, and failureCode by sendFailure and
     * sendErrorTo.
     */
    private static int successCode = 0;
    private static int failureCode = 1;
    /**
     * Holds the NotchUtil.format text of the latest values given to setNotchPadding. It stays
     * empty until that method is called.
     */
    private static String notchString = "";

    /**
     * Returns the one instance created by SingletonHolder.
     */
    public static BTBridgeHandler getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns the static rid map itself rather than a copy. Callers such as the delayed create
     * tasks can therefore add entries that findRid sees right away.
     */
    public static LinkedHashMap getInstanceRids() {
        return instanceRids;
    }

    /**
     * Returns the rid recorded for the instance id, or an empty string when none is known. Callers
     * treat an empty result as the signal to fall back to the calling web view's rid.
     */
    private String findRid(String instanceId) {
        if (instanceRids.containsKey(instanceId)) {
            return instanceRids.get(instanceId);
        }
        return "";
    }

    public final void verifyArgs(Object callContext, JSONObject params) {
        try {
            params.optString(StringDecryptor.decrypt(""));
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
        }
    }

    /**
     * Mutes the BT video view registered under the instance id from params. The unit id from
     * params, the resolved rid and the instance id together locate the view in its registry map.
     */
    public final void muteVideo(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            // A recorded rid wins over the caller's, so a view created from one web view can still
            // be driven from another that uses the same unit id. If no rid is recorded and the
            // call context has no web view, the rid stays empty and the registry key is built with
            // an empty rid.
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                // The call context is cast to the bridge call-context type. Any other object
                // throws ClassCastException, and the catch turns that into a failure response
                // carrying the exception message.
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            // The command is refused unless params carries a nested JSON object under the expected
            // key, even though muting reads nothing from it.
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // getViews never returns null. An unknown unit id and rid pair yields a fresh empty
            // map, which is also stored, so an unknown instance falls through to the not-found
            // failure below.
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                // Any other registered view kind under this id, such as a container or web view,
                // gets a failure instead of being muted.
                if (view instanceof MBridgeBTVideoView) {
                    // playMute returns a boolean. True sends success with the instance id; false
                    // sends a failure response.
                    if (((MBridgeBTVideoView) view).playMute()) {
                        sendSuccess(callContext, instanceId);
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    } else {
                        sendFailure(callContext, StringDecryptor.decrypt(""));
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Unmutes a registered BT video view, resolving the rid and the registry entry in the same way
     * as muteVideo.
     */
    public final void unmuteVideo(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTVideoView) {
                    // On success the page gets two messages: the response to this call, then an
                    // event carrying the same instance id.
                    if (((MBridgeBTVideoView) view).playUnMute()) {
                        sendSuccess(callContext, instanceId);
                        sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    } else {
                        sendSuccess(callContext, StringDecryptor.decrypt(""));
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Replies with the current mute value of a registered BT video view instead of only the
     * instance id, so the reply is built here by hand rather than through sendSuccess.
     */
    public final void getVideoMute(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTVideoView) {
                    // getMute returns an int, which is copied into the reply unchanged next to the
                    // instance id.
                    int mute = ((MBridgeBTVideoView) view).getMute();
                    JSONObject response = new JSONObject();
                    response.put(StringDecryptor.decrypt(""), successCode);
                    JSONObject data = new JSONObject();
                    data.put(StringDecryptor.decrypt(""), instanceId);
                    data.put(StringDecryptor.decrypt(""), mute);
                    response.put(StringDecryptor.decrypt(""), data);
                    // As in the shared helpers, the JSON text's default-charset bytes are
                    // Base64-encoded with NO_WRAP, so the page receives a single line with no line
                    // breaks.
                    WindVaneBridge.getInstance().sendResponse(callContext, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + mute);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    public final void verifyOptions(Object callContext, JSONObject params) {
        try {
            params.optString(StringDecryptor.decrypt(""));
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
        }
    }

    public final void acknowledge(Object callContext, JSONObject params) {
        try {
            params.optString(StringDecryptor.decrypt(""));
            params.optString(StringDecryptor.decrypt(""));
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            sendFailure(callContext, StringDecryptor.decrypt(""));
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
        }
    }

    /**
     * Calls preload on a template container registered under the instance id. Success is sent
     * right after preload() returns.
     */
    public final void preloadContainer(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                // Only template containers can be preloaded. A web view or video view registered
                // under the same id gets a failure.
                if (view instanceof MBTempContainer) {
                    ((MBTempContainer) view).preload();
                    sendSuccess(callContext, instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Tears down every view in the registry for the unit id and rid, not just the given instance.
     * Web, video and template views have their destroy methods called as the loop meets them. A BT
     * container is remembered and, if one was found, receives onAdClose before the registry map is
     * cleared and its key removed.
     */
    public final void closeContainer(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // The whole map for this unit and rid is processed. The instance id from params is
            // used only to resolve the rid and is echoed back in the success response.
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            MBridgeBTContainer container = null;
            // An empty registry means nothing was ever registered for this unit and rid, which is
            // reported as a failure.
            if (views.size() > 0) {
                // If several BT containers are registered, the loop keeps the last one it meets in
                // insertion order, and only that one receives onAdClose.
                for (View view : views.values()) {
                    if (view instanceof MBridgeBTContainer) {
                        container = (MBridgeBTContainer) view;
                        continue;
                    }
                    if (view instanceof MBridgeBTWebView) {
                        ((MBridgeBTWebView) view).onDestory();
                        continue;
                    }
                    // Before its destroy call, a video view is also unregistered from
                    // VideoCommandHandler under its own instance id, which undoes the registration
                    // made in createVideoView.
                    if (view instanceof MBridgeBTVideoView) {
                        String videoInstanceId = ((MBridgeBTVideoView) view).getInstanceId();
                        VideoCommandHandler.getInstance().unregisterView(videoInstanceId);
                        ((MBridgeBTVideoView) view).onDestory();
                        continue;
                    }
                    if (view instanceof MBTempContainer) {
                        ((MBTempContainer) view).onDestroy();
                    }
                }
                // Without a BT container, the destroy calls in the loop have still run, but the
                // map is left as it is and a failure is sent.
                if (container != null) {
                    container.onAdClose();
                    instanceViews.remove(views);
                    // Clearing the map drops every view reference at once. Because the key is
                    // removed just below, the next getViews for this unit and rid starts a new
                    // empty map.
                    views.clear();
                    instanceViews.remove(unitId + StringDecryptor.decrypt("") + rid);
                    sendSuccess(callContext, instanceId);
                    return;
                }
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + unitId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Relays a named event and its data object to every BT web view and BT layout registered for
     * the unit id and the caller's rid.
     */
    public final void broadcast(Object callContext, JSONObject params) {
        try {
            WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
            // No instance id is looked up here, so the rid comes only from the calling web view. A
            // call context without a web view gives an empty rid.
            String rid = webView != null ? webView.getRid() : "";
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String eventName = params.optString(StringDecryptor.decrypt(""));
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            // getViews does not return null, so in practice only an empty registry fails the call.
            if (views != null && views.size() > 0) {
                for (View view : views.values()) {
                    if (view instanceof MBridgeBTWebView) {
                        ((MBridgeBTWebView) view).broadcast(eventName, data);
                    }
                    if (view instanceof MBridgeBTLayout) {
                        ((MBridgeBTLayout) view).broadcast(eventName, data);
                    }
                }
                // Success carries an empty instance id because the broadcast is not tied to one
                // view. Each receiver is given the same data object, which is null when params has
                // none.
                sendSuccess(callContext, "");
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Copies reward details from the command onto a template container: the reward unit config,
     * user id, reward id, an expired flag and optional extra data.
     */
    public final void setRewardInfo(Object callContext, JSONObject params) {
        try {
            WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
            String rewardId = "";
            String rid = webView != null ? webView.getRid() : "";
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            // The nested data object is dereferenced without a null check. If it is missing, the
            // NullPointerException reaches the catch and becomes a failure response.
            String userId = data.optString(StringDecryptor.decrypt(""));
            boolean expired = data.optBoolean(StringDecryptor.decrypt(""));
            JSONObject rewardJson = data.optJSONObject(StringDecryptor.decrypt(""));
            String extraData = data.optString(StringDecryptor.decrypt(""));
            AdUnitConfig reward = null;
            // Without a reward object the container receives a null reward and an empty reward id,
            // replacing any values set earlier. With one, an AdUnitConfig is built from one of its
            // string fields and one of its int fields.
            if (rewardJson != null) {
                reward = new AdUnitConfig(rewardJson.optString(StringDecryptor.decrypt("")),
                        rewardJson.optInt(StringDecryptor.decrypt("")));
                rewardId = rewardJson.optString(StringDecryptor.decrypt(""));
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            // Besides the registry lookup, the instance must have a unit id entry. Only
            // createContainer records one, so views created any other way fail here.
            if (views.size() > 0 && instanceUnitIds.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBTempContainer) {
                    MBTempContainer container = (MBTempContainer) view;
                    container.setReward(reward);
                    container.setUserId(userId);
                    container.setRewardId(rewardId);
                    container.setCampaignExpired(expired);
                    // Extra data is set only when it is non-empty, so an empty value keeps
                    // whatever the container already holds.
                    if (!TextUtils.isEmpty(extraData)) {
                        container.setDeveloperExtraData(extraData);
                    }
                    sendSuccess(callContext, instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Forwards an event, with its payload Base64-encoded, to the first WindVaneWebView found among
     * the direct children of the given instance's view group.
     */
    public final void notifyChildWebView(Object callContext, JSONObject params) {
        try {
            WindVaneCallContext context = (WindVaneCallContext) callContext;
            String rid = "";
            WindVaneWebView webView = context.webView;
            if (webView != null) {
                rid = webView.getRid();
            }
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            // A missing nested data object makes this line throw, and the catch reports it as a
            // failure.
            String eventName = data.optString(StringDecryptor.decrypt(""));
            JSONObject eventData = data.optJSONObject(StringDecryptor.decrypt(""));
            // A missing payload is replaced by an empty object, so the child always receives a
            // valid encoded JSON object, at minimum an empty one.
            if (eventData == null) {
                eventData = new JSONObject();
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.size() > 0) {
                View view = views.get(instanceId);
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    int childCount = group.getChildCount();
                    // Only direct children are searched, and the method returns at the first web
                    // view found. Deeper descendants and any later web views receive nothing.
                    for (int index = 0; index < childCount; index++) {
                        View child = group.getChildAt(index);
                        if (child instanceof WindVaneWebView) {
                            WindVaneWebView childWebView = (WindVaneWebView) child;
                            WindVaneBridge.getInstance().sendEvent(childWebView, eventName,
                                    Base64.encodeToString(eventData.toString().getBytes(), Base64.NO_WRAP));
                            sendSuccess(callContext, instanceId);
                            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                            return;
                        }
                    }
                }
                // Reached when the registered view is missing, is not a ViewGroup, or has no web
                // view among its direct children.
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Parses a campaign from the command and hands it, together with this handler, to an
     * ImpressionRecordTask running on a new thread.
     */
    public final void preloadCampaign(Object callContext, JSONObject params) {
        try {
            JSONObject campaignJson = params.optJSONObject(StringDecryptor.decrypt(""));
            if (campaignJson == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // A null result from parseCampaignWithBackData fails the call before any thread
            // starts.
            CampaignEx campaign = CampaignEx.parseCampaignWithBackData(campaignJson);
            if (campaign == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // A new plain Thread is started on every call, with no pooling.
            new Thread(new ImpressionRecordTask(this, campaign)).start();
            // Success is sent right after start() without waiting for the task, so the reply says
            // nothing about how the task ends.
            sendSuccess(callContext, "");
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
        }
    }

    /**
     * Answers a batch of status queries. Each request carries a key and a numeric type: 1 looks up
     * a download record, 2 asks ResourceDownloader for a cached path, 3 checks that the key is a
     * readable local file, and 4 asks LocalResourceUtil. The results are gathered into one array
     * and sent in a single Base64 reply.
     */
    public final void queryDownloadStatus(Object callContext, JSONObject params) {
        JSONObject response = new JSONObject();
        // A null params object gets an error reply with code 1 and a message, and nothing else is
        // done.
        if (params == null) {
            try {
                response.put(StringDecryptor.decrypt(""), 1);
                response.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                WindVaneBridge.getInstance().sendResponse(callContext, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
            } catch (JSONException error) {
                Logger2.log(StringDecryptor.decrypt(""), error.getMessage());
            }
            return;
        }
        try {
            // Code 0 and an empty message are written first. The outer catch overwrites them with
            // 1 and the exception text if anything below throws.
            response.put(StringDecryptor.decrypt(""), 0);
            response.put(StringDecryptor.decrypt(""), "");
            // getJSONArray throws when the key is missing or does not hold an array. getInt below
            // likewise throws for a request without an integer type, which fails the whole batch
            // instead of skipping that one request.
            JSONArray requests = params.getJSONArray(StringDecryptor.decrypt(""));
            if (requests != null && requests.length() > 0) {
                JSONArray results = new JSONArray();
                int length = requests.length();
                for (int index = 0; index < length; index++) {
                    JSONObject request = requests.getJSONObject(index);
                    String key = request.optString(StringDecryptor.decrypt(""), "");
                    int type = request.getInt(StringDecryptor.decrypt(""));
                    JSONObject result = new JSONObject();
                    // Each handled request adds one object to the results, mapping its key to a
                    // status object whose first field echoes the type. Requests with an empty key,
                    // or with a type outside 1 to 4, add nothing, so the results array can be
                    // shorter than the request array.
                    if (type == 1 && !TextUtils.isEmpty(key)) {
                        JSONObject status = new JSONObject();
                        // Type 1 looks the key up in the download record table of the cache
                        // database, which is opened with the context held by DeviceInfoManager.
                        DownloadRecord record = DownloadRecordDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance()
                                .getContext())).find(key);
                        // A missing record is only logged, and no entry is added for that key.
                        if (record != null) {
                            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            status.put(StringDecryptor.decrypt(""), 1);
                            status.put(StringDecryptor.decrypt(""), record.getProgress());
                            // The record's path, or an empty string when it has none, is written
                            // under two different keys.
                            String path = record.getPath();
                            if (TextUtils.isEmpty(path)) {
                                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                status.put(StringDecryptor.decrypt(""), "");
                                status.put(StringDecryptor.decrypt(""), "");
                            } else {
                                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                status.put(StringDecryptor.decrypt(""), path);
                                status.put(StringDecryptor.decrypt(""), path);
                            }
                            // A stored state of 5 is reported as 1 in the status object; any other
                            // state is reported as 0.
                            if (record.getState() == 5) {
                                status.put(StringDecryptor.decrypt(""), 1);
                            } else {
                                status.put(StringDecryptor.decrypt(""), 0);
                            }
                            result.put(key, status);
                            results.put(result);
                        } else {
                            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        }
                    } else if (type == 2 && !TextUtils.isEmpty(key)) {
                        JSONObject status = new JSONObject();
                        status.put(StringDecryptor.decrypt(""), 2);
                        // getCachedPath is called twice, once for the null test and once for the
                        // value; a null result becomes an empty string.
                        status.put(StringDecryptor.decrypt(""),
                                ResourceDownloader.getInstance().getCachedPath(key) == null ? ""
                                : ResourceDownloader.getInstance().getCachedPath(key));
                        result.put(key, status);
                        results.put(result);
                    } else if (type == 3 && !TextUtils.isEmpty(key)) {
                        String fileUrl;
                        try {
                            // Type 3 treats the key itself as a file path. Only an existing,
                            // readable regular file yields a value, built by putting a fixed
                            // prefix before the path. Anything else, including an exception thrown
                            // by the file checks, gives an empty string.
                            File file = new File(key);
                            if (file.exists() && file.isFile() && file.canRead()) {
                                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + key);
                                fileUrl = StringDecryptor.decrypt("") + key;
                            } else {
                                fileUrl = "";
                            }
                        } catch (Throwable error) {
                            if (MBridgeConstans.DEBUG) {
                                error.printStackTrace();
                            }
                            fileUrl = "";
                        }
                        JSONObject status = new JSONObject();
                        status.put(StringDecryptor.decrypt(""), 3);
                        status.put(StringDecryptor.decrypt(""), fileUrl);
                        result.put(key, status);
                        results.put(result);
                    } else if (type == 4 && !TextUtils.isEmpty(key)) {
                        JSONObject status = new JSONObject();
                        status.put(StringDecryptor.decrypt(""), 4);
                        // As with type 2, a null lookup becomes an empty string, and the lookup
                        // runs twice when it finds something.
                        status.put(StringDecryptor.decrypt(""), LocalResourceUtil.find(key) == null ? "" : LocalResourceUtil.find(key));
                        result.put(key, status);
                        results.put(result);
                    }
                }
                response.put(StringDecryptor.decrypt(""), results);
                WindVaneBridge.getInstance().sendResponse(callContext, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
            } else {
                // An empty request array is treated as an error with code 1, overwriting the 0
                // written above.
                try {
                    response.put(StringDecryptor.decrypt(""), 1);
                    response.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    WindVaneBridge.getInstance().sendResponse(callContext, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
                } catch (JSONException error) {
                    Logger2.log(StringDecryptor.decrypt(""), error.getMessage());
                }
            }
        } catch (Throwable error) {
            // A throw anywhere in the loop discards the partial results. The reply then carries
            // code 1 and the exception's localized message.
            try {
                response.put(StringDecryptor.decrypt(""), 1);
                response.put(StringDecryptor.decrypt(""), error.getLocalizedMessage());
                WindVaneBridge.getInstance().sendResponse(callContext, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
            } catch (JSONException jsonError) {
                Logger2.log(StringDecryptor.decrypt(""), jsonError.getMessage());
            }
        }
    }

    /**
     * Creates a native EC view for a campaign, registers it under a new instance id and calls its
     * preLoadData.
     */
    public final void createNativeEC(Object callContext, JSONObject params) {
        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + params);
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            // Both a nested data object and a non-empty unit id are required before anything is
            // created.
            if (data == null || TextUtils.isEmpty(unitId)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String rid = "";
            // The campaign is parsed from a nested object inside data. A parsed campaign is tagged
            // with the unit id, and its request id becomes the provisional rid.
            CampaignEx campaign = CampaignEx.parseCampaignWithBackData(data.optJSONObject(StringDecryptor.decrypt("")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setCampaignUnitId(unitId);
                rid = campaign.getRequestId();
            }
            // The reward setting is parsed separately and given the unit id through setCampaignId.
            // A null result is passed on to the view as it is.
            VideoConfig rewardSetting = VideoConfig.fromJson(data.optJSONObject(StringDecryptor.decrypt("")));
            if (rewardSetting != null) {
                rewardSetting.setCampaignId(unitId);
            }
            MBridgeBTNativeEC nativeEC = new MBridgeBTNativeEC(DeviceInfoManager.getInstance().getContext());
            nativeEC.setCampaign(campaign);
            // A CampaignSignal built around the campaign, with the same unit id, is set as the
            // view's JS common object. A campaign that failed to parse is passed in as null.
            CampaignSignal signal = new CampaignSignal(null, campaign);
            signal.setUnitId(unitId);
            nativeEC.setJSCommon(signal);
            nativeEC.setUnitId(unitId);
            nativeEC.setRewardUnitSetting(rewardSetting);
            // A calling web view overrides the campaign's rid, so the registry key follows the
            // caller. createContainer does the reverse and uses the web view only when the
            // campaign gave no rid.
            WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
            if (webView != null) {
                rid = webView.getRid();
                nativeEC.setCreateWebView(webView);
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            // A fresh id is taken from the shared counter and its rid recorded before the view is
            // stored, so later commands with this id reach the same registry through findRid.
            String instanceId = generateInstanceId();
            instanceRids.put(instanceId, rid);
            nativeEC.setInstanceId(instanceId);
            views.put(instanceId, nativeEC);
            // preLoadData runs, and the view stays registered, even when no campaign was parsed.
            // In that case the caller still gets a failure response.
            nativeEC.preLoadData();
            if (campaign == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {
                sendSuccess(callContext, instanceId);
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Increments the shared counter and returns it as text. Starting from 10000, the first call
     * returns 10001 and the next 10002.
     */
    public final String generateInstanceId() {
        instanceCounter++;
        return String.valueOf(instanceCounter);
    }

    /**
     * Returns the stored state for the instance id, or 2 when putState was never called for it or
     * removeState has deleted it.
     */
    public final int getStateOf(String instanceId) {
        if (instanceStates.containsKey(instanceId)) {
            return instanceStates.get(instanceId).intValue();
        }
        return 2;
    }

    /**
     * Drops the instance's unit id, reward setting, campaign and rid entries. The view stays in
     * its registry map and its state entry stays as well; removeState clears the state.
     */
    public final void removeInstance(String instanceId) {
        if (instanceUnitIds.containsKey(instanceId)) {
            instanceUnitIds.remove(instanceId);
        }
        if (instanceRewardSettings.containsKey(instanceId)) {
            instanceRewardSettings.remove(instanceId);
        }
        if (instanceCampaigns.containsKey(instanceId)) {
            instanceCampaigns.remove(instanceId);
        }
        if (instanceRids.containsKey(instanceId)) {
            instanceRids.remove(instanceId);
        }
    }

    /**
     * Deletes only the state entry, after which getStateOf returns 2 for this id again.
     */
    public final void removeState(String instanceId) {
        if (instanceStates.containsKey(instanceId)) {
            instanceStates.remove(instanceId);
        }
    }

    /**
     * Detaches the registered view from its current parent without unregistering it, so a later
     * insert or attach command can place it again under the same instance id.
     */
    public final void removeView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                // A view that was never added to a parent, or has already been removed, gets a
                // failure.
                if (view != null && view.getParent() != null) {
                    // The cast assumes the parent is a ViewGroup. Any other ViewParent throws
                    // ClassCastException, which the catch reports.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                        sendSuccess(callContext, instanceId);
                        sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    } else {
                        sendFailure(callContext, StringDecryptor.decrypt(""));
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    }
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Places one registered view inside another. The instance id names the parent group, and a
     * child id read from the data object names the view to insert. Position and size come from a
     * rect object in data if one is present, otherwise from the view's own stored rect and size,
     * and buildLayoutParams turns them into margins and dimensions.
     */
    public final void insertView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String childId = data.optString(StringDecryptor.decrypt(""));
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            // Both ids must be registered under the same unit id and rid.
            if (views.containsKey(childId) && views.containsKey(instanceId)) {
                // The parent view is cast to ViewGroup without a type check. A non-group view
                // under the instance id throws ClassCastException, which the catch reports.
                ViewGroup group = (ViewGroup) views.get(instanceId);
                View view = views.get(childId);
                // The child is taken out of any current parent first, so inserting a view that is
                // already on screen moves it rather than making addView throw.
                ViewUtil.detach(view);
                if (group == null || view == null) {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    return;
                }
                JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
                int viewWidth = 0;
                // Template containers are not added to the named group. Instead they receive the
                // stored notch padding and are appended to a BT container from the same registry,
                // together with the raw rect object.
                if (view instanceof MBTempContainer) {
                    Logger2.logDebug(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                            + String.format(StringDecryptor.decrypt(""), Integer.valueOf(notchFirst),
                            Integer.valueOf(notchSecond), Integer.valueOf(notchThird), Integer.valueOf(notchFourth),
                            Integer.valueOf(notchFifth)));
                    ((MBTempContainer) view).setNotchPadding(notchFirst, notchSecond, notchThird, notchFourth, notchFifth);
                    // the template is appended to the first BT container, if there is one
                    for (View candidate : views.values()) {
                        // The first BT container in insertion order receives the template. When
                        // the registry holds no BT container, the loop adds the template nowhere.
                        if (candidate instanceof MBridgeBTContainer) {
                            ViewUtil.detach(view);
                            ((MBridgeBTContainer) candidate)
                                    .appendSubView((MBridgeBTContainer) candidate, (MBTempContainer) view, rectJson);
                            break;
                        }
                    }
                } else {
                    Rect rect = null;
                    int viewHeight;
                    // Without a rect object, a BTBaseView supplies its own rect, width and height.
                    // Any other view gets a null rect and zero size, which buildLayoutParams turns
                    // into match-parent with no margins.
                    if (rectJson == null) {
                        if (view instanceof BTBaseView) {
                            rect = ((BTBaseView) view).getRect();
                            viewWidth = ((BTBaseView) view).getViewWidth();
                            viewHeight = ((BTBaseView) view).getViewHeight();
                        } else {
                            viewHeight = 0;
                        }
                    } else {
                        // Each missing edge defaults to the unset marker, so only the edges
                        // present in the rect object become margins.
                        int left = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int top = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int right = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int bottom = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        rect = new Rect(left, top, right, bottom);
                        // A missing width or height reads as 0. buildLayoutParams applies only
                        // sizes above 0, so the view then stays match-parent in that direction.
                        viewWidth = rectJson.optInt(StringDecryptor.decrypt(""));
                        viewHeight = rectJson.optInt(StringDecryptor.decrypt(""));
                    }
                    // The params class has to match the parent type because buildLayoutParams
                    // picks its branch from that class. A parent of any other type gets plain
                    // ViewGroup params and no margins.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    if (group instanceof FrameLayout) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (group instanceof RelativeLayout) {
                        layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (group instanceof LinearLayout) {
                        layoutParams = new LinearLayout.LayoutParams(-1, -1);
                    }
                    ViewGroup.LayoutParams builtParams = buildLayoutParams(layoutParams, rect, viewWidth, viewHeight);
                    ViewUtil.detach(view);
                    group.addView(view, builtParams);
                }
                // The success reply and the event both carry the parent's instance id, not the
                // child's.
                sendSuccess(callContext, instanceId);
                sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                Logger2.log(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + instanceId + StringDecryptor.decrypt("") + childId);
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Mirrors insertView with the roles swapped: the instance id names the view to place, and a
     * target id from data names the receiving group. A non-empty unit id is also required here.
     */
    public final void attachView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null || TextUtils.isEmpty(unitId)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String targetId = data.optString(StringDecryptor.decrypt(""));
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId) && views.containsKey(targetId)) {
                // The target must be a ViewGroup; otherwise the cast throws and the catch reports
                // the message.
                ViewGroup group = (ViewGroup) views.get(targetId);
                View view = views.get(instanceId);
                ViewUtil.detach(view);
                if (group == null || view == null) {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    return;
                }
                JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
                // Template containers skip the target group and go into the first BT container of
                // the registry. No notch padding is applied here, unlike in insertView.
                if (view instanceof MBTempContainer) {
                    for (View candidate : views.values()) {
                        if (candidate instanceof MBridgeBTContainer) {
                            ViewUtil.detach(view);
                            ((MBridgeBTContainer) candidate)
                                    .appendSubView((MBridgeBTContainer) candidate, (MBTempContainer) view, rectJson);
                            break;
                        }
                    }
                } else {
                    Rect rect = null;
                    int viewWidth = 0;
                    int viewHeight;
                    if (rectJson == null) {
                        if (view instanceof BTBaseView) {
                            rect = ((BTBaseView) view).getRect();
                            viewWidth = ((BTBaseView) view).getViewWidth();
                            viewHeight = ((BTBaseView) view).getViewHeight();
                        } else {
                            viewHeight = 0;
                        }
                    } else {
                        int left = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int top = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int right = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int bottom = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        rect = new Rect(left, top, right, bottom);
                        viewWidth = rectJson.optInt(StringDecryptor.decrypt(""));
                        viewHeight = rectJson.optInt(StringDecryptor.decrypt(""));
                    }
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    if (group instanceof FrameLayout) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (group instanceof RelativeLayout) {
                        layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (group instanceof LinearLayout) {
                        layoutParams = new LinearLayout.LayoutParams(-1, -1);
                    }
                    ViewGroup.LayoutParams builtParams = buildLayoutParams(layoutParams, rect, viewWidth, viewHeight);
                    ViewUtil.detach(view);
                    group.addView(view, builtParams);
                }
                // The reply and the event name the placed view's instance id.
                sendSuccess(callContext, instanceId);
                sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                Logger2.log(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + targetId + StringDecryptor.decrypt("") + instanceId);
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Follows the same flow as insertView, including notch padding for template containers, except
     * that a non-template child is added without first being detached.
     */
    public final void addViewWithNotch(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String childId = data.optString(StringDecryptor.decrypt(""));
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(childId) && views.containsKey(instanceId)) {
                ViewGroup group = (ViewGroup) views.get(instanceId);
                View view = views.get(childId);
                if (group == null || view == null) {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    return;
                }
                JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
                int viewWidth = 0;
                if (view instanceof MBTempContainer) {
                    Logger2.logDebug(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                            + String.format(StringDecryptor.decrypt(""), Integer.valueOf(notchFirst),
                            Integer.valueOf(notchSecond), Integer.valueOf(notchThird), Integer.valueOf(notchFourth),
                            Integer.valueOf(notchFifth)));
                    ((MBTempContainer) view).setNotchPadding(notchFirst, notchSecond, notchThird, notchFourth, notchFifth);
                    for (View candidate : views.values()) {
                        if (candidate instanceof MBridgeBTContainer) {
                            ViewUtil.detach(view);
                            ((MBridgeBTContainer) candidate)
                                    .appendSubView((MBridgeBTContainer) candidate, (MBTempContainer) view, rectJson);
                            break;
                        }
                    }
                } else {
                    Rect rect = null;
                    int viewHeight;
                    if (rectJson == null) {
                        if (view instanceof BTBaseView) {
                            rect = ((BTBaseView) view).getRect();
                            viewWidth = ((BTBaseView) view).getViewWidth();
                            viewHeight = ((BTBaseView) view).getViewHeight();
                        } else {
                            viewHeight = 0;
                        }
                    } else {
                        int left = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int top = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int right = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int bottom = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        rect = new Rect(left, top, right, bottom);
                        viewWidth = rectJson.optInt(StringDecryptor.decrypt(""));
                        viewHeight = rectJson.optInt(StringDecryptor.decrypt(""));
                    }
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    if (group instanceof FrameLayout) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (group instanceof RelativeLayout) {
                        layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (group instanceof LinearLayout) {
                        layoutParams = new LinearLayout.LayoutParams(-1, -1);
                    }
                    // Without a prior detach, adding a child that already has a parent makes
                    // addView throw IllegalStateException, which the catch turns into a failure.
                    group.addView(view, buildLayoutParams(layoutParams, rect, viewWidth, viewHeight));
                }
                sendSuccess(callContext, instanceId);
                sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                Logger2.log(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + instanceId + StringDecryptor.decrypt("") + childId);
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Follows the same flow as attachView: the instance id is the view, the target id is the
     * group, and a unit id is required. The difference is that non-template views are added
     * without a prior detach.
     */
    public final void insertTempView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null || TextUtils.isEmpty(unitId)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String targetId = data.optString(StringDecryptor.decrypt(""));
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId) && views.containsKey(targetId)) {
                ViewGroup group = (ViewGroup) views.get(targetId);
                View view = views.get(instanceId);
                if (group == null || view == null) {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    return;
                }
                JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
                if (view instanceof MBTempContainer) {
                    for (View candidate : views.values()) {
                        if (candidate instanceof MBridgeBTContainer) {
                            ViewUtil.detach(view);
                            ((MBridgeBTContainer) candidate)
                                    .appendSubView((MBridgeBTContainer) candidate, (MBTempContainer) view, rectJson);
                            break;
                        }
                    }
                } else {
                    Rect rect = null;
                    int viewWidth = 0;
                    int viewHeight;
                    if (rectJson == null) {
                        if (view instanceof BTBaseView) {
                            rect = ((BTBaseView) view).getRect();
                            viewWidth = ((BTBaseView) view).getViewWidth();
                            viewHeight = ((BTBaseView) view).getViewHeight();
                        } else {
                            viewHeight = 0;
                        }
                    } else {
                        int left = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int top = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int right = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int bottom = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        rect = new Rect(left, top, right, bottom);
                        viewWidth = rectJson.optInt(StringDecryptor.decrypt(""));
                        viewHeight = rectJson.optInt(StringDecryptor.decrypt(""));
                    }
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    if (group instanceof FrameLayout) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (group instanceof RelativeLayout) {
                        layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (group instanceof LinearLayout) {
                        layoutParams = new LinearLayout.LayoutParams(-1, -1);
                    }
                    // A view that is already attached makes this addView throw, and the catch
                    // sends the failure.
                    group.addView(view, buildLayoutParams(layoutParams, rect, viewWidth, viewHeight));
                }
                sendSuccess(callContext, instanceId);
                sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                Logger2.log(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + targetId + StringDecryptor.decrypt("") + instanceId);
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Moves the registered view to the end of its parent's child order, which changes its drawing
     * order within that parent.
     */
    public final void bringToFront(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                // Only an attached view can be brought to the front; any other case is a failure.
                if (view != null && view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.bringChildToFront(view);
                        sendSuccess(callContext, instanceId);
                        sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    } else {
                        sendFailure(callContext, StringDecryptor.decrypt(""));
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Hides the registered view with GONE, so it also stops taking up layout space; showView
     * reverses this. The view stays registered and attached.
     */
    public final void hideView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view != null) {
                    view.setVisibility(View.GONE);
                    sendSuccess(callContext, instanceId);
                    sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Makes the registered view VISIBLE again. No parent is required, so this also works on a
     * detached view.
     */
    public final void showView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    sendSuccess(callContext, instanceId);
                    sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Parses a color string from data and applies it as the registered view's background.
     */
    public final void setBackgroundColor(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String color = data.optString(StringDecryptor.decrypt(""));
            // An empty or missing color fails before the registry is looked up.
            if (TextUtils.isEmpty(color)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view != null) {
                    sendSuccess(callContext, instanceId);
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and a set of
                    // color names. Anything else throws IllegalArgumentException, which the catch
                    // handles.
                    view.setBackgroundColor(Color.parseColor(color));
                    sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Applies an opacity value read from data to the registered view.
     */
    public final void setViewAlpha(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // A missing or non-numeric value defaults to 1.0, fully opaque. The double is narrowed
            // to float for setAlpha without a range check.
            double alpha = data.optDouble(StringDecryptor.decrypt(""), 1.0);
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view != null) {
                    view.setAlpha((float) alpha);
                    sendSuccess(callContext, instanceId);
                    sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Scales the registered view on both axes using two values from data.
     */
    public final void setViewScale(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // Each axis defaults to 1.0 on its own, so a command that supplies only one scale
            // resets the other axis to 1.0.
            double scaleY = data.optDouble(StringDecryptor.decrypt(""), 1.0);
            double scaleX = data.optDouble(StringDecryptor.decrypt(""), 1.0);
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view != null) {
                    view.setScaleX((float) scaleX);
                    view.setScaleY((float) scaleY);
                    sendSuccess(callContext, instanceId);
                    sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Loads content into a registered BT web view. The data object must hold a content object that
     * names at least one of a URL, a file path or inline HTML. Campaigns, a reward setting, a rect
     * and a load type are optional.
     */
    public final void loadWebViewHtml(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            JSONObject content = data.optJSONObject(StringDecryptor.decrypt(""));
            if (content == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String fileUrl = content.optString(StringDecryptor.decrypt(""));
            String filePath = content.optString(StringDecryptor.decrypt(""));
            String html = content.optString(StringDecryptor.decrypt(""));
            // The call fails when all three sources are empty. When several are given, all of them
            // are set on the view before webviewLoad runs.
            if (TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(filePath) && TextUtils.isEmpty(html)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // Each campaign entry is parsed and tagged with the command's unit id. Entries that
            // parse to null are skipped, so the list can be shorter than the array or empty.
            JSONArray campaignArray = content.optJSONArray(StringDecryptor.decrypt(""));
            ArrayList<CampaignEx> campaigns = new ArrayList<>();
            if (campaignArray != null && campaignArray.length() > 0) {
                int length = campaignArray.length();
                for (int index = 0; index < length; index++) {
                    CampaignEx campaign = CampaignEx.parseCampaignWithBackData(campaignArray.getJSONObject(index));
                    if (campaign != null) {
                        campaign.setCampaignUnitId(unitId);
                        campaigns.add(campaign);
                    }
                }
            }
            // The reward setting is tagged with a unit id read from the content object itself, not
            // with the command's unit id.
            String settingUnitId = content.optString(StringDecryptor.decrypt(""));
            VideoConfig rewardSetting = VideoConfig.fromJson(content.optJSONObject(StringDecryptor.decrypt("")));
            if (rewardSetting != null) {
                rewardSetting.setCampaignId(settingUnitId);
            }
            // The rect is read from the top level of params, not from data or content.
            JSONObject rectJson = params.optJSONObject(StringDecryptor.decrypt(""));
            // Without a rect, every edge keeps the unset marker and width and height are 0.
            Rect rect = new Rect(-999, -999, -999, -999);
            int width;
            int height;
            if (rectJson != null) {
                int left = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                int top = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                int right = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                int bottom = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                rect = new Rect(left, top, right, bottom);
                width = rectJson.optInt(StringDecryptor.decrypt(""));
                height = rectJson.optInt(StringDecryptor.decrypt(""));
            } else {
                height = 0;
                width = 0;
            }
            // The load type defaults to 0 and is passed straight to webviewLoad.
            int loadType = content.optInt(StringDecryptor.decrypt(""), 0);
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                // The setters run before webviewLoad so that the load sees the new sources, rect,
                // size, campaigns and reward setting.
                if (view instanceof MBridgeBTWebView) {
                    MBridgeBTWebView btWebView = (MBridgeBTWebView) view;
                    btWebView.setHtml(html);
                    btWebView.setFilePath(filePath);
                    btWebView.setFileURL(fileUrl);
                    btWebView.setRect(rect);
                    btWebView.setLayout(width, height);
                    btWebView.setCampaigns(campaigns);
                    btWebView.setRewardUnitSetting(rewardSetting);
                    btWebView.webviewLoad(loadType);
                    sendSuccess(callContext, instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    return;
                }
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                return;
            }
            sendFailure(callContext, StringDecryptor.decrypt(""));
            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Reloads a registered BT web view; the boolean returned by webviewReload decides between
     * success and failure.
     */
    public final void reloadWebView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTWebView) {
                    if (((MBridgeBTWebView) view).webviewReload()) {
                        sendSuccess(callContext, instanceId);
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    } else {
                        sendFailure(callContext, StringDecryptor.decrypt(""));
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    }
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Steps back in a registered BT web view. A false result from webviewGoBack sends a failure.
     */
    public final void goBackWebView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTWebView) {
                    if (((MBridgeBTWebView) view).webviewGoBack()) {
                        sendSuccess(callContext, instanceId);
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    } else {
                        sendFailure(callContext, StringDecryptor.decrypt(""));
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    }
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Steps forward in a registered BT web view. A false result from webviewGoForward sends a
     * failure.
     */
    public final void goForwardWebView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTWebView) {
                    if (((MBridgeBTWebView) view).webviewGoForward()) {
                        sendSuccess(callContext, instanceId);
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    } else {
                        sendFailure(callContext, StringDecryptor.decrypt(""));
                        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                    }
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Calls play on a registered BT video view. Success is sent once play() returns; no result is
     * checked.
     */
    public final void playVideo(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).play();
                    sendSuccess(callContext, instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Calls pause on a registered BT video view, with the same lookup and reply pattern as
     * playVideo.
     */
    public final void pauseVideo(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).pause();
                    sendSuccess(callContext, instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Calls resume on a registered BT video view, with the same lookup and reply pattern as
     * playVideo.
     */
    public final void resumeVideo(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).resume();
                    sendSuccess(callContext, instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Calls stop on a registered BT video view, with the same lookup and reply pattern as
     * playVideo.
     */
    public final void stopVideo(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).stop();
                    sendSuccess(callContext, instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Private, so the field in SingletonHolder is the only instance.
     */
    private BTBridgeHandler() {
    }

    /**
     * Returns the campaign that createContainer recorded for this instance, or null.
     */
    public final CampaignEx getCampaign(String instanceId) {
        if (instanceCampaigns.containsKey(instanceId)) {
            return instanceCampaigns.get(instanceId);
        }
        return null;
    }

    /**
     * Returns the unit id that createContainer recorded, or an empty string for any other id.
     */
    public final String getUnitId(String instanceId) {
        if (instanceUnitIds.containsKey(instanceId)) {
            return instanceUnitIds.get(instanceId);
        }
        return "";
    }

    /**
     * Returns the reward setting stored by createContainer. It is null when nothing was stored or
     * when the parsed setting itself was null.
     */
    public final VideoConfig getRewardSetting(String instanceId) {
        if (instanceRewardSettings.containsKey(instanceId)) {
            return instanceRewardSettings.get(instanceId);
        }
        return null;
    }

    /**
     * Creates a template container for a campaign and registers it under a new instance id. It
     * also records the unit id, campaign and reward setting that the getters and setRewardInfo
     * rely on.
     */
    public final void createContainer(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null || TextUtils.isEmpty(unitId)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // A missing mute value reads as 0. It is applied with setMute after all other
            // settings.
            int mute = data.optInt(StringDecryptor.decrypt(""));
            String rid = "";
            CampaignEx campaign = CampaignEx.parseCampaignWithBackData(data.optJSONObject(StringDecryptor.decrypt("")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setCampaignUnitId(unitId);
                rid = campaign.getRequestId();
            }
            VideoConfig rewardSetting = VideoConfig.fromJson(data.optJSONObject(StringDecryptor.decrypt("")));
            if (rewardSetting != null) {
                rewardSetting.setCampaignId(unitId);
            }
            String userId = data.optString(StringDecryptor.decrypt(""));
            // Here the campaign's rid takes priority, and the calling web view fills in only when
            // that rid is empty. The other create methods let the web view override it.
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            String instanceId = generateInstanceId();
            instanceRids.put(instanceId, rid);
            MBTempContainer container = new MBTempContainer(DeviceInfoManager.getInstance().getContext());
            container.setInstanceId(instanceId);
            container.setUnitId(unitId);
            container.setCampaign(campaign);
            container.setRewardUnitSetting(rewardSetting);
            // setBigOffer(true) is applied unconditionally to containers created here.
            container.setBigOffer(true);
            if (!TextUtils.isEmpty(userId)) {
                container.setUserId(userId);
            }
            // From a reward object, the reward id is set only when it is non-empty, and the reward
            // config only when its unit id is non-empty. Partial reward data therefore leaves the
            // missing parts unset on the container.
            JSONObject rewardJson = data.optJSONObject(StringDecryptor.decrypt(""));
            if (rewardJson != null) {
                String rewardId = rewardJson.optString(StringDecryptor.decrypt(""));
                AdUnitConfig reward = new AdUnitConfig(rewardJson.optString(StringDecryptor.decrypt("")),
                        rewardJson.optInt(StringDecryptor.decrypt("")));
                if (!TextUtils.isEmpty(rewardId)) {
                    container.setRewardId(rewardId);
                }
                if (!TextUtils.isEmpty(reward.getUnitId())) {
                    container.setReward(reward);
                }
            }
            String extraData = data.optString(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(extraData)) {
                container.setDeveloperExtraData(extraData);
            }
            container.setMute(mute);
            // Registration comes last, after configuration. A throw above leaves only the rid
            // entry, recorded earlier, and the registry map that getViews created.
            views.put(instanceId, container);
            instanceUnitIds.put(instanceId, unitId);
            instanceCampaigns.put(instanceId, campaign);
            instanceRewardSettings.put(instanceId, rewardSetting);
            sendSuccess(callContext, instanceId);
            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Echoes the instance id back as a success whenever params has the nested object. It does not
     * check that the id is registered.
     */
    public final void confirmInstance(Object callContext, JSONObject params) {
        try {
            params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            sendSuccess(callContext, instanceId);
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
        }
    }

    /**
     * Changes the position and size of a registered view using a rect object in data. An attached
     * view gets new layout params at once. A detached BT web view or video view stores the rect
     * and size for when it is placed later.
     */
    public final void setLayoutRect(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
            if (rectJson == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            // Edges missing from the rect keep the unset marker. Width and height default to 0,
            // which means match-parent is kept.
            int left = rectJson.optInt(StringDecryptor.decrypt(""), -999);
            int top = rectJson.optInt(StringDecryptor.decrypt(""), -999);
            int right = rectJson.optInt(StringDecryptor.decrypt(""), -999);
            int bottom = rectJson.optInt(StringDecryptor.decrypt(""), -999);
            Rect rect = new Rect(left, top, right, bottom);
            int width = rectJson.optInt(StringDecryptor.decrypt(""));
            int height = rectJson.optInt(StringDecryptor.decrypt(""));
            if (views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                if (view != null) {
                    if (view.getParent() != null) {
                        // buildLayoutParams creates fresh params of the same class as the current
                        // ones, so any margin not named in the rect drops to 0 instead of keeping
                        // its old value. Current params of any other class are reused unchanged.
                        view.setLayoutParams(buildLayoutParams(view.getLayoutParams(), rect, width, height));
                        view.requestLayout();
                    } else {
                        if (view instanceof MBridgeBTWebView) {
                            ((MBridgeBTWebView) view).setRect(rect);
                            ((MBridgeBTWebView) view).setLayout(width, height);
                        }
                        if (view instanceof MBridgeBTVideoView) {
                            ((MBridgeBTVideoView) view).setRect(rect);
                            ((MBridgeBTVideoView) view).setLayout(width, height);
                        }
                    }
                    sendSuccess(callContext, instanceId);
                    sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Sends a failure reply to the call context containing failureCode, the message and an empty
     * data object, Base64-encoded on one line. A null message, as from an exception that has none,
     * leaves that field out, because JSONObject.put removes a key when given null.
     */
    private void sendFailure(Object callContext, String message) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecryptor.decrypt(""), failureCode);
            response.put(StringDecryptor.decrypt(""), message);
            response.put(StringDecryptor.decrypt(""), new JSONObject());
            WindVaneBridge.getInstance().sendResponse(callContext, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception error) {
            // If building or sending the reply fails, the error is only logged; there is no
            // further fallback.
            Logger2.log(StringDecryptor.decrypt(""), error.getMessage());
        }
    }

    /**
     * Records or replaces the rid for an instance id so that findRid resolves it.
     */
    public final void putRid(String instanceId, String rid) {
        instanceRids.put(instanceId, rid);
    }

    /**
     * Stores or overwrites the state that getStateOf returns for this instance id.
     */
    public final void putState(String instanceId, int state) {
        instanceStates.put(instanceId, state);
    }

    /**
     * Returns the registry map for a unit id and rid, creating and storing an empty one when none
     * exists. The key is the unit id, a fixed separator and the rid joined together, so unit u1
     * with an empty rid and unit u1 with rid r1 get two different maps. Because the method is
     * synchronized, two callers that miss at the same time share one new map instead of each
     * storing their own.
     */
    public final synchronized LinkedHashMap<String, View> getViews(String unitId, String rid) {
        if (instanceViews.containsKey(unitId + StringDecryptor.decrypt("") + rid)) {
            return instanceViews.get(unitId + StringDecryptor.decrypt("") + rid);
        }
        LinkedHashMap<String, View> views = new LinkedHashMap<>();
        instanceViews.put(unitId + StringDecryptor.decrypt("") + rid, views);
        return views;
    }

    /**
     * Builds the same reply shape as sendFailure but sends it straight to a WebView rather than
     * through a call context. sendMessageTo uses it when its own event cannot be built.
     */
    public final void sendErrorTo(WebView webView, String message) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecryptor.decrypt(""), failureCode);
            response.put(StringDecryptor.decrypt(""), message);
            response.put(StringDecryptor.decrypt(""), new JSONObject());
            WindVaneBridge.getInstance().sendResponse(webView, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception error) {
            Logger2.log(StringDecryptor.decrypt(""), error.getMessage());
        }
    }

    /**
     * Unregisters one instance and calls its destroy method. The view is taken out of its registry
     * and its parent. If it is a group, its BT children are also unregistered and their destroy
     * methods called. Finally the view's own destroy method is called according to its type.
     */
    public final void destroyInstance(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            // This method requires the nested object and a non-empty unit id before it resolves
            // the rid, unlike the commands that resolve the rid first.
            if (params.optJSONObject(StringDecryptor.decrypt("")) == null || TextUtils.isEmpty(unitId)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views != null && views.containsKey(instanceId)) {
                View view = views.get(instanceId);
                // The view is removed from the map before its teardown, so later commands with
                // this id fail even if the teardown throws.
                views.remove(instanceId);
                // Children are visited only when the view had a parent. A detached group's
                // children are neither unregistered nor destroyed here.
                if (view != null && view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    if (view instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) view;
                        if (group.getChildCount() > 0) {
                            int childCount = group.getChildCount();
                            // The child count is read once, and none of these children is removed
                            // from the group, so the indexes stay valid while each destroy method
                            // runs. Children of any other type are left as they are.
                            for (int index = 0; index < childCount; index++) {
                                View child = group.getChildAt(index);
                                if (child instanceof MBridgeBTWebView) {
                                    views.remove(((MBridgeBTWebView) child).getInstanceId());
                                    ((MBridgeBTWebView) child).onDestory();
                                } else if (child instanceof MBridgeBTVideoView) {
                                    views.remove(((MBridgeBTVideoView) child).getInstanceId());
                                    ((MBridgeBTVideoView) child).onDestory();
                                } else if (child instanceof MBTempContainer) {
                                    views.remove(((MBTempContainer) child).getInstanceId());
                                    ((MBTempContainer) child).onDestroy();
                                }
                            }
                        }
                    }
                }
                // The view's own destroy method is called whether or not it was attached. A BT
                // container or BT layout has no destroy call here.
                if (view instanceof MBTempContainer) {
                    ((MBTempContainer) view).onDestroy();
                }
                if (view instanceof MBridgeBTWebView) {
                    ((MBridgeBTWebView) view).onDestory();
                }
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).onDestory();
                }
                sendSuccess(callContext, instanceId);
                sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    /**
     * Schedules creation of a BT web view on the main thread after a delay read from data, and
     * replies from inside the scheduled task. The URL, file path, HTML and rect are read now. The
     * rid, the new instance id and the registry entry are taken when the task runs.
     */
    public final void createWebViewDelayed(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(unitId)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            // A missing data object makes the next line throw; the catch sends the failure and
            // nothing is scheduled.
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            // The delay is in milliseconds for postDelayed. A delay of 0, or no delay at all,
            // still posts the task, so it never runs inside this call.
            int delay = data.optInt(StringDecryptor.decrypt(""), 0);
            String fileUrl = data.optString(StringDecryptor.decrypt(""));
            String filePath = data.optString(StringDecryptor.decrypt(""));
            String html = data.optString(StringDecryptor.decrypt(""));
            JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
            Rect rect = new Rect(-999, -999, -999, -999);
            int height;
            int width;
            if (rectJson != null) {
                rect = new Rect(rectJson.optInt(StringDecryptor.decrypt(""), -999),
                        rectJson.optInt(StringDecryptor.decrypt(""), -999),
                        rectJson.optInt(StringDecryptor.decrypt(""), -999),
                        rectJson.optInt(StringDecryptor.decrypt(""), -999));
                width = rectJson.optInt(StringDecryptor.decrypt(""));
                height = rectJson.optInt(StringDecryptor.decrypt(""));
            } else {
                width = 0;
                height = 0;
            }
            // These copies into effectively final locals let the anonymous Runnable capture the
            // values.
            Rect layoutRect = rect;
            int layoutWidth = width;
            int layoutHeight = height;
            Runnable createTask = new Runnable() {
                @Override
                public final void run() {
                    // The rid is read when the task runs, so it follows the rid the calling web
                    // view has at that moment.
                    WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                    String rid;
                    if (webView != null) {
                        rid = webView.getRid();
                    } else {
                        rid = "";
                    }
                    LinkedHashMap<String, View> views = BTBridgeHandler.this.getViews(unitId, rid);
                    String instanceId = BTBridgeHandler.this.generateInstanceId();
                    BTBridgeHandler.getInstanceRids().put(instanceId, rid);
                    MBridgeBTWebView btWebView = new MBridgeBTWebView(DeviceInfoManager.getInstance().getContext());
                    // The view is registered before it is configured. A command for this id cannot
                    // arrive earlier, because the id only exists once the task has run.
                    views.put(instanceId, btWebView);
                    btWebView.setInstanceId(instanceId);
                    btWebView.setUnitId(unitId);
                    btWebView.setFileURL(fileUrl);
                    btWebView.setFilePath(filePath);
                    btWebView.setHtml(html);
                    btWebView.setRect(layoutRect);
                    btWebView.setWebViewRid(rid);
                    btWebView.setCreateWebView(webView);
                    int viewWidth = layoutWidth;
                    // setLayout is skipped when both width and height are 0 or less, leaving the
                    // view at its default size.
                    if (viewWidth > 0 || layoutHeight > 0) {
                        btWebView.setLayout(viewWidth, layoutHeight);
                    }
                    // preload is called before the page is told the instance id.
                    btWebView.preload();
                    // This success reply is the only way the page learns the new id, since
                    // generateInstanceId runs inside the task.
                    BTBridgeHandler.this.sendSuccess(callContext, instanceId);
                    String tag = StringDecryptor.decrypt("");
                    LogFormatter.logInfoRaw("", new StringBuilder(), instanceId, tag);
                }
            };
            // Posting through a Handler on the main looper makes the view get created on the UI
            // thread, whatever thread the command arrived on.
            new Handler(Looper.getMainLooper()).postDelayed(createTask, delay);
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Creates a BT video view for a campaign with display options from data, registers it, calls
     * preLoadData and also registers it with VideoCommandHandler.
     */
    public final void createVideoView(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null || TextUtils.isEmpty(unitId)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String rid = "";
            CampaignEx campaign = CampaignEx.parseCampaignWithBackData(data.optJSONObject(StringDecryptor.decrypt("")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setCampaignUnitId(unitId);
                rid = campaign.getRequestId();
            }
            // When absent, the show time, mute and close options default to 0, the orientation to
            // 1 and the progress bar state to 0. All are passed to the view unchanged.
            int showTime = data.optInt(StringDecryptor.decrypt(""), 0);
            int showMute = data.optInt(StringDecryptor.decrypt(""), 0);
            int showClose = data.optInt(StringDecryptor.decrypt(""), 0);
            int orientation = data.optInt(StringDecryptor.decrypt(""), 1);
            int progressBarState = data.optInt(StringDecryptor.decrypt(""), 0);
            MBridgeBTVideoView videoView = new MBridgeBTVideoView(DeviceInfoManager.getInstance().getContext());
            videoView.setCampaign(campaign);
            videoView.setUnitId(unitId);
            videoView.setShowMute(showMute);
            videoView.setShowTime(showTime);
            videoView.setShowClose(showClose);
            videoView.setOrientation(orientation);
            videoView.setProgressBarState(progressBarState);
            // As in createNativeEC, the calling web view's rid replaces the campaign's, and the
            // view keeps a reference to that web view.
            WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
            if (webView != null) {
                rid = webView.getRid();
                videoView.setCreateWebView(webView);
            }
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            String instanceId = generateInstanceId();
            instanceRids.put(instanceId, rid);
            videoView.setInstanceId(instanceId);
            views.put(instanceId, videoView);
            videoView.preLoadData();
            if (campaign == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {
                sendSuccess(callContext, instanceId);
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
            // Registration with VideoCommandHandler runs after the reply in both branches, so even
            // a view without a campaign can be reached there. closeContainer undoes this
            // registration.
            VideoCommandHandler.getInstance().registerView(instanceId, videoView);
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Sends a success reply with the instance id inside a data object. If building or sending the
     * reply throws, a failure carrying the exception message is sent instead.
     */
    public final void sendSuccess(Object callContext, String instanceId) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecryptor.decrypt(""), successCode);
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decrypt(""), instanceId);
            response.put(StringDecryptor.decrypt(""), data);
            WindVaneBridge.getInstance().sendResponse(callContext, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception error) {
            sendFailure(callContext, error.getMessage());
            Logger2.log(StringDecryptor.decrypt(""), error.getMessage());
        }
    }

    /**
     * Fires a named event to the calling page with the same payload shape as sendSuccess, falling
     * back to a failure reply if that throws.
     */
    private void sendEvent(Object callContext, String eventName, String instanceId) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecryptor.decrypt(""), successCode);
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decrypt(""), instanceId);
            response.put(StringDecryptor.decrypt(""), data);
            WindVaneBridge.getInstance().sendEvent(callContext, eventName, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception error) {
            sendFailure(callContext, error.getMessage());
            Logger2.log(StringDecryptor.decrypt(""), error.getMessage());
        }
    }

    /**
     * Inserts a registered view into the parent of a registered sibling at the sibling's index,
     * which puts it directly before the sibling. detachFirst chooses whether the view is first
     * removed from its current parent.
     */
    public final void insertViewBefore(Object callContext, JSONObject params, boolean detachFirst) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String siblingId = data.optString(StringDecryptor.decrypt(""));
            JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId) && views.containsKey(siblingId)) {
                View view = views.get(instanceId);
                View sibling = views.get(siblingId);
                // The sibling must already be attached. Its parent, not a registered group,
                // becomes the new parent.
                if (sibling != null && sibling.getParent() != null) {
                    ViewGroup parent = (ViewGroup) sibling.getParent();
                    // For a sibling at index 2, addView at index 2 puts the view at 2 and shifts
                    // the sibling to 3.
                    int indexOfChild = parent.indexOfChild(sibling);
                    Rect rect = null;
                    int viewWidth;
                    int viewHeight;
                    if (rectJson == null) {
                        if (view instanceof BTBaseView) {
                            rect = ((BTBaseView) view).getRect();
                            viewWidth = ((BTBaseView) view).getViewWidth();
                            viewHeight = ((BTBaseView) view).getViewHeight();
                        } else {
                            viewWidth = 0;
                            viewHeight = 0;
                        }
                    } else {
                        int left = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int top = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int right = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int bottom = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        rect = new Rect(left, top, right, bottom);
                        viewWidth = rectJson.optInt(StringDecryptor.decrypt(""));
                        viewHeight = rectJson.optInt(StringDecryptor.decrypt(""));
                    }
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    if (parent instanceof FrameLayout) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (parent instanceof RelativeLayout) {
                        layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (parent instanceof LinearLayout) {
                        layoutParams = new LinearLayout.LayoutParams(-1, -1);
                    }
                    ViewGroup.LayoutParams builtParams = buildLayoutParams(layoutParams, rect, viewWidth, viewHeight);
                    // Without the detach, a view that already has a parent makes addView throw
                    // IllegalStateException, which is reported through the catch.
                    if (detachFirst) {
                        ViewUtil.detach(view);
                    }
                    parent.addView(view, indexOfChild, builtParams);
                    sendSuccess(callContext, instanceId);
                    sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Sends a named event with the success payload straight to a given WebView, for callers that
     * hold a web view rather than a call context.
     */
    public final void sendMessageTo(WebView webView, String eventName, String instanceId) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecryptor.decrypt(""), successCode);
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decrypt(""), instanceId);
            response.put(StringDecryptor.decrypt(""), data);
            WindVaneBridge.getInstance().sendEvent(webView, eventName, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception error) {
            sendErrorTo(webView, error.getMessage());
            Logger2.log(StringDecryptor.decrypt(""), error.getMessage());
        }
    }

    /**
     * Schedules creation of a BT layout on the main thread after a delay. It mirrors
     * createWebViewDelayed but sets no content sources and calls no preload.
     */
    public final void createLayoutDelayed(Object callContext, JSONObject params) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(unitId)) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            int delay = data.optInt(StringDecryptor.decrypt(""), 0);
            // These three values are read and then discarded; only the delay and the rect affect
            // the layout.
            data.optString(StringDecryptor.decrypt(""));
            data.optString(StringDecryptor.decrypt(""));
            data.optString(StringDecryptor.decrypt(""));
            JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
            Rect rect = new Rect(-999, -999, -999, -999);
            int height;
            int width;
            if (rectJson != null) {
                rect = new Rect(rectJson.optInt(StringDecryptor.decrypt(""), -999),
                        rectJson.optInt(StringDecryptor.decrypt(""), -999),
                        rectJson.optInt(StringDecryptor.decrypt(""), -999),
                        rectJson.optInt(StringDecryptor.decrypt(""), -999));
                width = rectJson.optInt(StringDecryptor.decrypt(""));
                height = rectJson.optInt(StringDecryptor.decrypt(""));
            } else {
                width = 0;
                height = 0;
            }
            Rect layoutRect = rect;
            int layoutWidth = width;
            int layoutHeight = height;
            Runnable createTask = new Runnable() {
                @Override
                public final void run() {
                    WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                    String rid;
                    if (webView != null) {
                        rid = webView.getRid();
                    } else {
                        rid = "";
                    }
                    LinkedHashMap<String, View> views = BTBridgeHandler.this.getViews(unitId, rid);
                    String instanceId = BTBridgeHandler.this.generateInstanceId();
                    BTBridgeHandler.getInstanceRids().put(instanceId, rid);
                    MBridgeBTLayout layout = new MBridgeBTLayout(DeviceInfoManager.getInstance().getContext());
                    views.put(instanceId, layout);
                    layout.setInstanceId(instanceId);
                    layout.setUnitId(unitId);
                    // The layout keeps a reference to the calling web view, which is null when the
                    // call context has none.
                    layout.setWebView(webView);
                    layout.setRect(layoutRect);
                    int viewWidth = layoutWidth;
                    if (viewWidth > 0 || layoutHeight > 0) {
                        layout.setLayout(viewWidth, layoutHeight);
                    }
                    BTBridgeHandler.this.sendSuccess(callContext, instanceId);
                    String tag = StringDecryptor.decrypt("");
                    LogFormatter.logInfoRaw("", new StringBuilder(), instanceId, tag);
                }
            };
            new Handler(Looper.getMainLooper()).postDelayed(createTask, delay);
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    // -999 marks a margin that is left unset
    private ViewGroup.LayoutParams buildLayoutParams(ViewGroup.LayoutParams layoutParams, Rect rect, int width, int height) {
        // A null rect, as passed for a non-BT view by the insert commands, becomes a rect with
        // every edge unset.
        if (rect == null) {
            rect = new Rect(-999, -999, -999, -999);
        }
        // dpToPx needs a context. Without one, the given params are returned as they are.
        Context context = DeviceInfoManager.getInstance().getContext();
        if (context == null) {
            return layoutParams;
        }
        // Fresh match-parent params are built, and only the set edges and positive sizes are
        // filled in. For example, rect (10, -999, -999, 20) with width 0 and height 100 gives a
        // left margin of dpToPx(10), a bottom margin of dpToPx(20) and a height of dpToPx(100),
        // while the width stays match-parent and the top and right margins stay 0.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
            int left = rect.left;
            if (left != -999) {
                frameParams.leftMargin = DensityUtil.dpToPx(context, left);
            }
            int top = rect.top;
            if (top != -999) {
                frameParams.topMargin = DensityUtil.dpToPx(context, top);
            }
            int right = rect.right;
            if (right != -999) {
                frameParams.rightMargin = DensityUtil.dpToPx(context, right);
            }
            int bottom = rect.bottom;
            if (bottom != -999) {
                frameParams.bottomMargin = DensityUtil.dpToPx(context, bottom);
            }
            if (width > 0) {
                frameParams.width = DensityUtil.dpToPx(context, width);
            }
            if (height > 0) {
                frameParams.height = DensityUtil.dpToPx(context, height);
            }
            return frameParams;
        }
        // RelativeLayout params follow the same rules. No alignment rules are added, so the
        // position depends on the margins alone.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -1);
            int left = rect.left;
            if (left != -999) {
                relativeParams.leftMargin = DensityUtil.dpToPx(context, left);
            }
            int top = rect.top;
            if (top != -999) {
                relativeParams.topMargin = DensityUtil.dpToPx(context, top);
            }
            int right = rect.right;
            if (right != -999) {
                relativeParams.rightMargin = DensityUtil.dpToPx(context, right);
            }
            int bottom = rect.bottom;
            if (bottom != -999) {
                relativeParams.bottomMargin = DensityUtil.dpToPx(context, bottom);
            }
            if (width > 0) {
                relativeParams.width = DensityUtil.dpToPx(context, width);
            }
            if (height > 0) {
                relativeParams.height = DensityUtil.dpToPx(context, height);
            }
            return relativeParams;
        }
        // LinearLayout params are built the same way and returned through the shared return below.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams = linearParams;
            int left = rect.left;
            if (left != -999) {
                linearParams.leftMargin = DensityUtil.dpToPx(context, left);
            }
            int top = rect.top;
            if (top != -999) {
                linearParams.topMargin = DensityUtil.dpToPx(context, top);
            }
            int right = rect.right;
            if (right != -999) {
                linearParams.rightMargin = DensityUtil.dpToPx(context, right);
            }
            int bottom = rect.bottom;
            if (bottom != -999) {
                linearParams.bottomMargin = DensityUtil.dpToPx(context, bottom);
            }
            if (width > 0) {
                linearParams.width = DensityUtil.dpToPx(context, width);
            }
            if (height > 0) {
                linearParams.height = DensityUtil.dpToPx(context, height);
            }
        }
        // Plain ViewGroup params, used for parents of other types, come back unchanged as
        // match-parent in both directions.
        return layoutParams;
    }

    /**
     * Opens each URL in a JSON array of click entries through ClickHandler.openUrl, passing an
     * integer flag from each entry as a boolean where any non-zero value means true. Success is
     * sent once, after all entries have been opened.
     */
    public final void openClicks(Object callContext, String clicksJson) {
        Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + clicksJson);
        // An empty or null string sends no reply at all.
        if (!TextUtils.isEmpty(clicksJson)) {
            try {
                JSONArray clicks = new JSONArray(clicksJson);
                for (int index = 0; index < clicks.length(); index++) {
                    JSONObject click = clicks.getJSONObject(index);
                    int flag = click.optInt(StringDecryptor.decrypt(""));
                    String url = click.optString(StringDecryptor.decrypt(""));
                    ClickHandler.openUrl(DeviceInfoManager.getInstance().getContext(), null, "", url, false,
                            flag != 0);
                }
                sendSuccess(callContext, "");
            } catch (Throwable error) {
                // A parse or open error stops the loop and is only logged. URLs already opened
                // stay open, and the page gets no reply.
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), error);
            }
        }
    }

    /**
     * Works like insertViewBefore but inserts at the sibling's index plus one, directly after the
     * sibling.
     */
    public final void insertViewAfter(Object callContext, JSONObject params, boolean detachFirst) {
        try {
            String unitId = params.optString(StringDecryptor.decrypt(""));
            String instanceId = params.optString(StringDecryptor.decrypt(""));
            String rid = findRid(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneCallContext) callContext).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject data = params.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                return;
            }
            String siblingId = data.optString(StringDecryptor.decrypt(""));
            JSONObject rectJson = data.optJSONObject(StringDecryptor.decrypt(""));
            LinkedHashMap<String, View> views = getViews(unitId, rid);
            if (views.containsKey(instanceId) && views.containsKey(siblingId)) {
                View view = views.get(instanceId);
                View sibling = views.get(siblingId);
                if (sibling != null && sibling.getParent() != null) {
                    ViewGroup parent = (ViewGroup) sibling.getParent();
                    int indexOfChild = parent.indexOfChild(sibling);
                    Rect rect = null;
                    int viewWidth = 0;
                    int viewHeight;
                    if (rectJson == null) {
                        if (view instanceof BTBaseView) {
                            rect = ((BTBaseView) view).getRect();
                            viewWidth = ((BTBaseView) view).getViewWidth();
                            viewHeight = ((BTBaseView) view).getViewHeight();
                        } else {
                            viewHeight = 0;
                        }
                    } else {
                        int left = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int top = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int right = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        int bottom = rectJson.optInt(StringDecryptor.decrypt(""), -999);
                        rect = new Rect(left, top, right, bottom);
                        viewWidth = rectJson.optInt(StringDecryptor.decrypt(""));
                        viewHeight = rectJson.optInt(StringDecryptor.decrypt(""));
                    }
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    if (parent instanceof FrameLayout) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (parent instanceof RelativeLayout) {
                        layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (parent instanceof LinearLayout) {
                        layoutParams = new LinearLayout.LayoutParams(-1, -1);
                    }
                    ViewGroup.LayoutParams builtParams = buildLayoutParams(layoutParams, rect, viewWidth, viewHeight);
                    if (detachFirst) {
                        ViewUtil.detach(view);
                    }
                    // For a sibling at index 2 the view is added at 3, right after it. When the
                    // sibling is the last child, the index equals the child count and the view is
                    // appended.
                    indexOfChild++;
                    parent.addView(view, indexOfChild, builtParams);
                    sendSuccess(callContext, instanceId);
                    sendEvent(callContext, StringDecryptor.decrypt(""), instanceId);
                    Logger2.log(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + instanceId
                            + StringDecryptor.decrypt("") + siblingId);
                } else {
                    sendFailure(callContext, StringDecryptor.decrypt(""));
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
                }
            } else {
                sendFailure(callContext, StringDecryptor.decrypt(""));
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId);
            }
        } catch (Throwable error) {
            sendFailure(callContext, error.getMessage());
            String tag = StringDecryptor.decrypt("");
            LogFormatter.logDebugThrowable("", new StringBuilder(), error, tag);
        }
    }

    /**
     * Stores the five notch padding values for later template placement and keeps their
     * NotchUtil.format text. Views that are already placed are not changed.
     */
    public final void setNotchPadding(int first, int second, int third, int fourth, int fifth) {
        Logger2.log(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
                + String.format(StringDecryptor.decrypt(""), Integer.valueOf(first), Integer.valueOf(second),
                Integer.valueOf(third), Integer.valueOf(fourth), Integer.valueOf(fifth)));
        notchString = NotchUtil.format(first, second, third, fourth, fifth);
        notchFirst = first;
        notchSecond = second;
        notchThird = third;
        notchFourth = fourth;
        notchFifth = fifth;
    }

    /**
     * Adds a campaign record through CampaignCacheUtil under the given key, but only when its
     * record store exists and the campaign has a non-empty id.
     */
    public static void notifyCampaign(BTBridgeHandler handler, String key, CampaignEx campaign) {
        if (CampaignCacheUtil.recordsC != null && !TextUtils.isEmpty(campaign.getId())) {
            CampaignCacheUtil.addCampaignRecord(key, campaign, StringDecryptor.decrypt(""));
        }
    }

    /**
     * Holder class whose static field is created when the holder is first initialized, which
     * happens on the first getInstance call. JVM class initialization guarantees this creation
     * happens only once.
     */
    public static final class SingletonHolder {
        private static BTBridgeHandler instance = new BTBridgeHandler();

        public static BTBridgeHandler getInstance() {
            return instance;
        }
    }
}
