/*
 * Gson wrapper whose content string holds an encoded ContentPlayer, plus an id, a URL config and a
 * script. The config and script start as empty objects, so they stay non-null when the JSON omits
 * them. getContentPlayer parses content again on every call.
 */
package com.facebook.ads.model;

import android.text.TextUtils;

import com.facebook.ads.internal.MobileInternal;
import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.CytenixUrlConfig;

import brameno.library.base.MyApplication;
import brameno.library.network.model.BaseGson;
import brameno.library.network.model.ScriptWebView;

import app.device2.AppUtil;

public class Play extends BaseGson {
    @SerializedName("id")
    private String id = null;
    @SerializedName("content")
    private String content = null;
    @SerializedName("cytenixUrlConfig")
    private CytenixUrlConfig cytenixUrlConfig = new CytenixUrlConfig();
    @SerializedName("script")
    private ScriptWebView script = new ScriptWebView();

    /**
     * Strips every MobileInternal.api() occurrence, decodes twice with AppUtil.decode, then parses
     * the JSON. Empty content and any failure both return null, so a caller cannot tell a broken
     * payload from a missing one.
     */
    public ContentPlayer getContentPlayer() {
        try {
            if (TextUtils.isEmpty(this.content)) {
                return null;
            }
            return MyApplication.getGson().fromJson(AppUtil.decode(AppUtil.decode(this.content.replace(MobileInternal.api(), ""))), ContentPlayer.class);
        } catch (Throwable unused) {
            return null;
        }
    }

    public String getContent() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public CytenixUrlConfig getCytenixUrlConfig() {
        return this.cytenixUrlConfig;
    }

    public ScriptWebView getScript() {
        return this.script;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCytenixUrlConfig(CytenixUrlConfig cytenixUrlConfig) {
        this.cytenixUrlConfig = cytenixUrlConfig;
    }

    public void setScript(ScriptWebView scriptWebView) {
        this.script = scriptWebView;
    }
}
