/*
 * Holds one set of process flags and times and turns them into JSON and back. The setters return
 * this, so callers can chain them. toJson writes every field under its own key, and fromJson reads
 * the same keys back. InfoSupplier gives callers a way to hand over a state object when it is
 * asked for.
 */
package com.bytedance.sdk.openadsdk.multipro.state;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class ProcessState {
   public boolean preloadEnabled;
   public boolean cacheEnabled;
   public boolean refreshed;
   public long timestamp;
   public long expireTime;
   public long lastUpdate;
   public boolean muted;
   /**
    * Like the setters below, returns this so calls can be chained.
    */
   public ProcessState setMuted(boolean muted1){
      this.muted = muted1;
      return this;
   }

   public ProcessState setPreloadEnabled(boolean preloadEnabled) {
      this.preloadEnabled = preloadEnabled;
      return this;
   }

   public ProcessState setCacheEnabled(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
      return this;
   }

   public ProcessState setRefreshed(boolean refreshed) {
      this.refreshed = refreshed;
      return this;
   }

   public ProcessState setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
   }

   public ProcessState setExpireTime(long expireTime) {
      this.expireTime = expireTime;
      return this;
   }

   public ProcessState setLastUpdate(long lastUpdate) {
      this.lastUpdate = lastUpdate;
      return this;
   }

   /**
    * Lets a caller pass a source that builds or fetches the state when get is called, instead of a
    * fixed object.
    */
   public interface InfoSupplier {
      ProcessState get();
   }

   /**
    * Any exception from put is swallowed, so callers may get an object missing the remaining
    * fields rather than an error.
    */
   public JSONObject toJson() {
      JSONObject result = new JSONObject();
      try {
         result.put(StringDecryptor.decrypt(""), this.preloadEnabled);
         result.put(StringDecryptor.decrypt(""), this.cacheEnabled);
         result.put(StringDecryptor.decrypt(""), this.refreshed);
         result.put(StringDecryptor.decrypt(""), this.timestamp);
         result.put(StringDecryptor.decrypt(""), this.expireTime);
         result.put(StringDecryptor.decrypt(""), this.lastUpdate);
         result.put(StringDecryptor.decrypt(""), this.muted);
      } catch (Exception ignored) {

      }
      return result;
   }

   /**
    * Null input gives null. A missing key gives false or 0 through optBoolean and optLong, so an
    * empty object gives an all-false, zero state. The keys must stay the same as in toJson for a
    * round trip to keep values.
    */
   public static ProcessState fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
         return null;
      }
      ProcessState info = new ProcessState();
      info.setPreloadEnabled(jsonObject.optBoolean(StringDecryptor.decrypt("")));
      info.setCacheEnabled(jsonObject.optBoolean(StringDecryptor.decrypt("")));
      info.setRefreshed(jsonObject.optBoolean(StringDecryptor.decrypt("")));
      info.setTimestamp(jsonObject.optLong(StringDecryptor.decrypt("")));
      info.setExpireTime(jsonObject.optLong(StringDecryptor.decrypt("")));
      info.setLastUpdate(jsonObject.optLong(StringDecryptor.decrypt("")));
      info.setMuted(jsonObject.optBoolean(StringDecryptor.decrypt("")));
      return info;
   }
}
