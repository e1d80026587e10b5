/*
 * Builds an ad object from one ad JSON object and hands a follow-up task for that ad and the
 * listener to b_3.Q() together with a priority. Two boolean flags read from the ad JSON configure
 * the follow-up task, and an enabled setting can change the priority for interstitial-size ads.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.tasks.TaskManager;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class AdCreateTask
extends a {
    private final JSONObject adJson;
    private final JSONObject extraJson;
    private final com.applovin.impl.sdk.a.b adInfo;
    private final AppLovinAdLoadListener listener;

    public AdCreateTask(JSONObject jsonObject, JSONObject jsonObject2, com.applovin.impl.sdk.a.b adInfo, AppLovinAdLoadListener appLovinAdLoadListener, CoreSdk sdkContext) {
        super(StringDecryptor.decrypt(""), sdkContext);
        this.adJson = jsonObject;
        this.extraJson = jsonObject2;
        this.adInfo = adInfo;
        this.listener = appLovinAdLoadListener;
    }

    @Override
    public void run() {
        this.a(StringDecryptor.decrypt(""));
        // The ad gets both JSON objects and adInfo, while the listener goes only to the follow-up
        // task below.
        com.applovin.impl.sdk.a.a ad = new com.applovin.impl.sdk.a.a(this.adJson, this.extraJson, this.adInfo, this.b_3);
        // The two flags differ only in their key and in the default used when the key is absent:
        // false here, true on the next line.
        boolean flagDefaultFalse = JsonUtils.getBoolean(this.adJson, StringDecryptor.decrypt(""), Boolean.FALSE);
        boolean flagDefaultTrue = JsonUtils.getBoolean(this.adJson, StringDecryptor.decrypt(""), Boolean.TRUE);
        d cacheTask = new d(ad, this.b_3, this.listener);
        // The flag that defaults to true goes to a() and the one that defaults to false goes to
        // b().
        cacheTask.a(flagDefaultTrue);
        cacheTask.b(flagDefaultFalse);
        // Pick the task priority from the ad's size and type
        TaskManager.a priority = TaskManager.a.h;
        // Without setting bf every ad keeps priority h; with it, only an interstitial-size ad of
        // type REGULAR (f) or INCENTIVIZED (g) changes, and any other size or type stays at h.
        if (this.b_3.a(com.applovin.impl.sdk.c.b.bf).booleanValue()) {
            AppLovinAdSize interstitialSize = AppLovinAdSize.INTERSTITIAL;
            if (ad.getSize() == interstitialSize && ad.getType() == AppLovinAdType.REGULAR) {
                priority = TaskManager.a.f;
            } else if (ad.getSize() == interstitialSize && ad.getType() == AppLovinAdType.INCENTIVIZED) {
                priority = TaskManager.a.g;
            }
        }
        this.b_3.Q().a(cacheTask, priority);
    }
}
