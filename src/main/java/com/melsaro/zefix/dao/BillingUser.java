/*
 * Keeps the user's ad-free and export flags as a single process-wide object, loaded lazily from a
 * stored JSON string and written back with save. A stored string that is empty or malformed yields
 * the defaults, both false, which are saved at once. Setters change only memory until save is
 * called.
 */
package com.melsaro.zefix.dao;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import brameno.library.base.MyApplication;
import brameno.library.network.model.BaseGson;

import app.device2.AppUtil;
import app.device2.Logger2;

public class BillingUser extends BaseGson {
    private static BillingUser instance;
    @SerializedName("disabledAd")
    private boolean disabledAd = false;
    @SerializedName("export")
    private boolean export = false;

    public static synchronized BillingUser getInstance() {
        synchronized (BillingUser.class) {
            if (instance != null) {
                BillingUser billingUser = instance;
                return billingUser;
            }
            try {
                // Keys absent from the stored JSON keep their field defaults, because Gson builds
                // the object through the no-arg constructor.
                instance = new Gson().fromJson(AppUtil.readString(MyApplication.mContext, StringDecryptor.decrypt("")), BillingUser.class);
            } catch (JsonSyntaxException th) {
                Logger2.logThrowable(th);
            }
            // Also reached when the stored text is null or empty, as Gson then returns null.
            if (instance == null) {
                instance = new BillingUser();
                instance.save();
            }
            BillingUser billingUser2 = instance;
            return billingUser2;
        }
    }

    public boolean isDisabledAd() {
        return this.disabledAd;
    }

    public void setDisabledAd(boolean disabledAd) {
        this.disabledAd = disabledAd;
    }

    public boolean isExport() {
        return this.export;
    }

    public void setExport(boolean export) {
        this.export = export;
    }

    public synchronized void save() {
        AppUtil.writeString(MyApplication.mContext, StringDecryptor.decrypt(""), toJson());
    }
}
