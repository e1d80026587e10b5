/*
 * Keeps one click handler per ad type, built from ad JSON and reused when the ad is shown. loadAd
 * takes a nested ad object from the incoming JSON, resolves it through parseAd and stores a
 * handler made by AppUtils.createAdProvider in Adhandlermap, keyed by the ad's extra-info type.
 * show resolves the ad the same way and calls that handler's handleClick. dismiss removes the
 * entry and reports the removal through the EventSender. The map is the only shared state, so show
 * and dismiss find a handler only for a type that an earlier loadAd cached and that no dismiss or
 * clear has dropped since.
 */
package com.bytedance.sdk.openadsdk.cache3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.AdGlobals;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoContext;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import app.click.BaseClickHandler;
import app.click.ClickHandler;
import app.log2.AppUtils;
import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCacheManager implements AdManager {

    /**
     * Receives the removal event. When it is null, both cacheAd and removeAd return at once, so
     * nothing is ever cached or reported.
     */
    private final EventSender eventSender;
    /**
     * Cached handlers keyed by the extra-info type string. cacheAd adds a key once, and the key
     * stays until removeAd or clear.
     */
    private final Map<String, ClickHandler> Adhandlermap;
    /**
     * Fallback ad that parseAd returns in place of the parsed one when the incoming ad has no type
     * or has the same type as this one. It may be null, in which case the parsed ad is used as is.
     */
    private final AdRequestInfo defalutAd;

    private AdCacheManager(EventSender sender, AdRequestInfo ad) {
        this.Adhandlermap = new HashMap<>();
        this.eventSender = sender;
        this.defalutAd = ad;
    }

    /**
     * Both arguments are stored as given, and either may be null.
     */
    public static AdCacheManager create(EventSender eventSender, AdRequestInfo adInfo) {
        return new AdCacheManager(eventSender, adInfo);
    }

    @Override
    public void clear() {
        // Drops every cached handler without sending removal events. Later show calls do nothing
        // for ads with extra info until loadAd runs again.
        this.Adhandlermap.clear();
    }

    /**
     * 流程分析
     * 1、如果jsonObject为空，返回null
     * 2、创建AdRequestInfo对象info，解析jsonObject
     * 3、codeId不为空时设置codeId
     * 4、如果defalutAd为空，返回info
     * 5、如果info.getExtraInfo()值不为空，获取它的key值
     * 6、如果key值为空，返回defalutAd
     * 7、如果defalutAd.getExtraInfo()值不为空并且key值等于defalutAd.getExtraInfo()的key值，返回defalutAd
     * 8、否则，返回info
     */
    private AdRequestInfo parseAd(JSONObject jsonObject, String codeId) {
        if (jsonObject == null) {
            return null;
        }
        AdRequestInfo info = new AdRequestInfo();
        info.parseFromJson(jsonObject);
        // codeId is set only on the freshly parsed object. If defalutAd is returned below, it
        // never receives this codeId.
        if (!TextUtils.isEmpty(codeId)) {
            info.setCodeId(codeId);
        }
        if (this.defalutAd == null) {
            return info;
        }
        String key = null;
        if (info.getExtraInfo() != null) {
            key = info.getExtraInfo().getType();
        }
        // Example: defalutAd has type "a". An incoming type that is empty or "a" yields defalutAd;
        // an incoming type "b" yields the parsed info.
        if (TextUtils.isEmpty(key)) {
            return this.defalutAd;
        }
        if (this.defalutAd.getExtraInfo() != null && key.equals(this.defalutAd.getExtraInfo().getType())) {
            return this.defalutAd;
        }
        return info;
    }

    /**
     * 流程分析
     * 1、如果context,jsonObject不为空
     * 2、获取jsonObject中的子JSONObject对象（为空返回）
     * 3、调用parseAd方法，解析jsonObject对象，得到AdRequestInfo对象
     * 4、调用cacheAd方法，传递context、AdRequestInfo、jsonObject、type,flag
     */
    @Override
    public void loadAd(Context context, JSONObject jsonObject, String codeId, int type, boolean flag) {
        if (context == null || jsonObject == null) {
            return;
        }
        // The ad data sits in a nested object under a fixed key. If that value is missing or is
        // not an object, loading stops.
        JSONObject jsobj = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
        if (jsobj == null) {
            return;
        }

        AdRequestInfo info = parseAd(jsobj, codeId);
        this.cacheAd(context, info, jsobj, type, flag);
    }
    /**
     * 流程分析
     * 1、context,clickhandler,clickhandler.getExtraInfo,ad,eventSender都不为空，否则返回
     * 2、从Adhandlermap中通过clickhandler.getExtraInfo().getType()获取ClickHandler对象clickHandler，不为空则返回
     * 3、通过type获取字符串变量strType，为空则返回
     * 4、调用createClickHandler方法，传入context,clickhandler,ad,strType,flag获得ClickHandler对象newInstance
     * 5、将(clickhandler.getExtraInfo().getType(),newInstance)添加到Adhandlermap对象中
     */
    private void cacheAd(Context context, AdRequestInfo clickhandler, JSONObject ad, int type, boolean flag) {

        if (context == null || clickhandler == null || clickhandler.getExtraInfo() == null || ad == null
                || this.eventSender == null) {
            return;
        }
        // Only the first load for each type creates a handler. A later loadAd with the same type
        // keeps the existing handler and ignores the newer JSON.
        ClickHandler clickHandler = this.Adhandlermap.get(clickhandler.getExtraInfo().getType());
        if (clickHandler != null) {
            return;
        }
        // The int type is turned into a name. An empty name means no handler is made and nothing
        // is cached.
        String strType = DeviceInfoUtils.getTypeName(type);
        if (TextUtils.isEmpty(strType)) {
            return;
        }
        // strType travels as the codeId argument of createClickHandler and from there to
        // AppUtils.createAdProvider.
        ClickHandler newInstance = this.createClickHandler(context, clickhandler, ad, strType, flag);
        this.Adhandlermap.put(clickhandler.getExtraInfo().getType(), newInstance);
    }

    /**
     * 流程分析
     * 1、context,jsonObject都不为空，否则返回
     * 2、从jsonObject获取子JSONObject,为空则返回
     * 3、调用parseAd获取AdRequestInfo在调用local方法，传递AdRequestInfo,codeId
     */
    @Override
    public void show(Context context, JSONObject jsonObject, String codeId) {
        if (context == null || jsonObject == null) {
            return;
        }
        JSONObject ad = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
        if (ad == null) {
            return;
        }
        // Passing a null codeId keeps parseAd from overwriting the ad's own codeId. The caller's
        // codeId reaches only the one-off provider built in local.
        this.local(context, parseAd(ad, null), codeId);
    }

    /**
     * 流程分析
     * 1、context,adpkginfo都不为空，否则返回
     * 2、调用setActive(true)
     * 3、如果adpkginfo.getExtraInfo() == null，通过AppUtils.createAdProvider创建对象
     *    并调用handleClick()
     * 4、否则，从Adhandlermap中获取ClickHandler对象并调用handleClick()
     * 5、如果context是VideoContext实例，调用stopPlayback()
     */
    private void local(Context context, AdRequestInfo adpkginfo, String codeId) {
        if (context == null || adpkginfo == null) {
            return;
        }
        // Set before dispatch, so it is set even when no cached handler exists for the type.
        AdGlobals.setActive(true);
        // An ad without extra info is never cached by cacheAd, so a provider is created for this
        // click alone. The cast expects createAdProvider to return a BaseClickHandler.
        if (adpkginfo.getExtraInfo() == null) {
            ((BaseClickHandler) AppUtils.createAdProvider(context, adpkginfo, codeId)).handleClick();
        } else {
            // If there is no entry, because the ad was never loaded or was already dismissed, the
            // click is skipped without notice.
            ClickHandler handlermap = this.Adhandlermap.get(adpkginfo.getExtraInfo().getType());
            if (handlermap != null) {
                handlermap.handleClick();
            }
        }
        // Playback stops after the click, whichever branch ran.
        if (context instanceof VideoContext) {
            ((VideoContext) context).stopPlayback();
        }
    }

    @Override
    public void dismiss(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONObject ad = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
        if (ad == null) {
            return;
        }
        // The ad is resolved as in show, so dismissing an ad with no type removes the entry for
        // defalutAd's type.
        this.removeAd(parseAd(ad, null), ad);
    }

    /**
     * 流程分析
     * 1、eventSender,Ad,getExtraInfo都不为空，否则返回
     * 2、调用getKey()获取key,如果Adhandlermap中包含key，将其移除
     * 3、创建jsonObject对象，写入两组字符串键值后再写入ad对应的jsonObject
     * 4、调用eventSender.send()发送事件
     */
    private void removeAd(AdRequestInfo Ad, JSONObject jsonObject) {
        if (this.eventSender == null || Ad == null || Ad.getExtraInfo() == null) {
            return;
        }
        String key = Ad.getExtraInfo().getType();
        // The event is sent only when an entry was actually removed, so repeated dismiss calls
        // report the removal once.
        if (this.Adhandlermap.containsKey(key)) {
            this.Adhandlermap.remove(key);
            try {
                // The payload holds two fixed key/value pairs plus the dismissed ad's nested JSON
                // under a third key.
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                jsonObject1.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                jsonObject1.put(StringDecryptor.decrypt(""), jsonObject);
                this.eventSender.send(StringDecryptor.decrypt(""), jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void update(JSONObject jsonObject) {

    }

    @Override
    public void resume() {

    }

    private ClickHandler createClickHandler(@NonNull Context context, @NonNull AdRequestInfo clickhandler, @NonNull JSONObject ad, @NonNull String codeId, boolean flag) {
        return AppUtils.createAdProvider(context, clickhandler, codeId);
    }

}
