/*
 * Drives a single Open Measurement ad session for a WebView, using static state shared by all
 * callers. Calls must follow the order activate, startSession, any number of recordImpression
 * calls, then endSession. startSession refuses a second session until endSession clears the
 * current one. recordImpression and endSession throw through ensureActive when the library was
 * never activated or no session is running. SessionConfig turns the JSON given to startSession
 * into the library's configuration types, and the Partner built at class load is reused for every
 * session.
 */
package com.ironsource.sdk.omid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.iab.omid.library.ironsrc.Omid;
import com.iab.omid.library.ironsrc.adsession.AdEvents;
import com.iab.omid.library.ironsrc.adsession.AdSession;
import com.iab.omid.library.ironsrc.adsession.AdSessionConfiguration;
import com.iab.omid.library.ironsrc.adsession.AdSessionContext;
import com.iab.omid.library.ironsrc.adsession.CreativeType;
import com.iab.omid.library.ironsrc.adsession.ImpressionType;
import com.iab.omid.library.ironsrc.adsession.Owner;
import com.iab.omid.library.ironsrc.adsession.Partner;
import com.ironsource.sdk.model.BaseParams;
import com.ironsource.sdk.utils.SDKUtils;

import app.strings.StringDecryptor;

import org.json.JSONObject;

import java.util.Locale;

public final class OmidSessionManager {

    private static final Partner partner;
    /**
     * The one live session; it is null before the first startSession and after each endSession.
     */
    private static AdSession session;

    private static boolean activated = false;

    static {
        partner = Partner.createPartner(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * Returns three key/value pairs, with both sides of each passed through SDKUtils.encodeString;
     * one value is the OMID library version reported by Omid.getVersion().
     */
    public static BaseParams createParams() {
        BaseParams params = new BaseParams();

        params.put(SDKUtils.encodeString(StringDecryptor.decrypt("")), SDKUtils.encodeString(Omid.getVersion()));
        params.put(SDKUtils.encodeString(StringDecryptor.decrypt("")), SDKUtils.encodeString(StringDecryptor.decrypt("")));
        params.put(SDKUtils.encodeString(StringDecryptor.decrypt("")), SDKUtils.encodeString(StringDecryptor.decrypt("")));

        return params;
    }

    /**
     * Only the first call reaches Omid.activate. Later calls do nothing, even when they pass a
     * different context.
     */
    public static void activate(Context context) {
        if (!activated) {
            Omid.activate(context);
            activated = true;
        }
    }

    public static void recordImpression(JSONObject params) {
        ensureActive();

        // Events are created for the current session on every call, so they always target the most
        // recently started session.
        AdEvents adEvents = AdEvents.createAdEvents(session);

        try {
            // A missing key or a non-Boolean value throws inside the try and is ignored, which
            // only skips loaded(); impressionOccurred below still runs.
            if ((Boolean) params.get(StringDecryptor.decrypt(""))) {
                adEvents.loaded();
            }
        }
        catch (Exception ignored) {
        }

        adEvents.impressionOccurred();
    }

    public static void startSession(JSONObject params, WebView contentView) {
        // The JSON is parsed before the activation and session checks, so malformed params fail
        // with IllegalArgumentException even when no session could start.
        SessionConfig config = SessionConfig.fromJson(params);

        if (!activated) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }

        if (session != null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }

        WebView webView = contentView;
        // When a view id is given, the view returned for that id replaces contentView. If that
        // lookup returns null, the method throws before any session object is built.
        if (!TextUtils.isEmpty(config.webViewId)) {
            webView = com.ironsource.sdk.c.d.a().a(config.webViewId);

            if (webView == null) {
                throw new IllegalStateException(StringDecryptor.decrypt(""));
            }
        }

        AdSessionConfiguration adSessionConfig =
            AdSessionConfiguration.createAdSessionConfiguration(
                config.creativeType,
                config.impressionType,
                config.owner,
                config.mediaOwner,
                config.isEnabled
            );

        AdSessionContext sessionContext =
                AdSessionContext.createHtmlAdSessionContext(
                    partner,
                    webView,
                    null,
                    config.customData
                );

        final AdSession adSession = AdSession.createAdSession(
            adSessionConfig,
            sessionContext
        );

        adSession.registerAdView(webView);

        session = adSession;

        adSession.start();
    }

    public static void endSession() {
        ensureActive();

        // finish() runs before the field is cleared so the library sees the session end; clearing
        // it then lets startSession create a new session.
        session.finish();
        session = null;
    }

    /**
     * The activation check comes first, so before activate() callers get that error even when no
     * session exists.
     */
    private static void ensureActive() {
        if (!activated) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }

        if (session == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static final class SessionConfig {
        public boolean isEnabled;
        public Owner owner;
        public Owner mediaOwner;
        public String customData;
        public ImpressionType impressionType;
        public CreativeType creativeType;
        public String webViewId;
        private Owner fallbackOwner;

        /**
         * Owner and media owner are required and are upper-cased with Locale.ENGLISH before
         * valueOf, so "native" becomes NATIVE whatever the device locale. Creative type,
         * impression type and web view id are also required. A missing or unknown value throws
         * IllegalArgumentException with the offending text formatted in. isEnabled defaults to
         * false and customData to an empty string.
         */
        public static SessionConfig fromJson(JSONObject params) {
            SessionConfig config = new SessionConfig();

            config.isEnabled = params.optBoolean(StringDecryptor.decrypt(""), false);

            String ownerStr = params.optString(StringDecryptor.decrypt(""),"");
            if (TextUtils.isEmpty(ownerStr)) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), ownerStr));
            }

            try {
                config.owner = Owner.valueOf(ownerStr.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException exc) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), ownerStr));
            }

            String mediaOwnerStr = params.optString(StringDecryptor.decrypt(""),"");
            if (TextUtils.isEmpty(mediaOwnerStr)) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), mediaOwnerStr));
            }

            try {
                config.mediaOwner = Owner.valueOf(mediaOwnerStr.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException exc) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), mediaOwnerStr));
            }

            config.customData = params.optString(StringDecryptor.decrypt(""),"");
            config.creativeType = parseCreativeType(params);
            config.impressionType = parseImpressionType(params);

            String webViewIdStr = params.optString(StringDecryptor.decrypt(""),"");
            if (TextUtils.isEmpty(webViewIdStr)) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), webViewIdStr));
            }

            config.webViewId = webViewIdStr;

            // Read but not stored.
            params.optBoolean(StringDecryptor.decrypt(""), false);

            config.fallbackOwner = parseOwnerOrNone(params);

            return config;
        }

        /**
         * Compares the text, ignoring case, with each constant's toString() rather than using
         * valueOf. It checks the first eight values() in declaration order and throws if none
         * match.
         */
        private static ImpressionType parseImpressionType(JSONObject params) {
            String impressionTypeStr = params.optString(StringDecryptor.decrypt(""),"");
            if (TextUtils.isEmpty(impressionTypeStr)) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), impressionTypeStr));
            }

            ImpressionType[] allImpressionTypes = ImpressionType.values();
            for (int i = 0; i < 8; i++) {
                ImpressionType type = allImpressionTypes[i];
                if (impressionTypeStr.equalsIgnoreCase(type.toString())) {
                    return type;
                }
            }

            throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), impressionTypeStr));
        }

        /**
         * Uses the same matching as parseImpressionType, over the first five CreativeType values.
         */
        private static CreativeType parseCreativeType(JSONObject params) {
            String creativeTypeStr = params.optString(StringDecryptor.decrypt(""),"");
            if (TextUtils.isEmpty(creativeTypeStr)) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), creativeTypeStr));
            }

            CreativeType[] allCreativeTypes = CreativeType.values();
            for (int i = 0; i < 5; i++) {
                CreativeType type = allCreativeTypes[i];
                if (creativeTypeStr.equalsIgnoreCase(type.toString())) {
                    return type;
                }
            }

            throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), creativeTypeStr));
        }

        /**
         * Never throws for bad input. An empty or unknown value leaves Owner.NONE, because
         * valueOf("") raises IllegalArgumentException and that exception is caught.
         */
        private static Owner parseOwnerOrNone(JSONObject params) {
            String ownerStr = params.optString(StringDecryptor.decrypt(""),"");
            Owner result = Owner.NONE;

            try
            {
                result = Owner.valueOf(ownerStr.toUpperCase(Locale.ENGLISH));
            }
            catch (IllegalArgumentException ignored) {
            }

            return result;
        }
    }
}
