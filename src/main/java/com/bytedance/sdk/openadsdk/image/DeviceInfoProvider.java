/*
 * Supplies app and device settings through ConfigProvider: identifiers and names from decrypted
 * constants, the channel from the core provider, and a host list chosen by network or zone type.
 * getCachedValue and storeValues share the preference file named by storageKey, so values written
 * by storeValues are the ones later reads see.
 */
package com.bytedance.sdk.openadsdk.image;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.multipro.prefs.CrossProcessPrefs;

import app.config.ConfigProvider;
import app.log2.NetworkUtils;
import app.strings.StringDecryptor;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class DeviceInfoProvider implements ConfigProvider {
   /**
    * Name of the cross-process preference file used by both reads and writes; it is public, so
    * changing it after construction redirects every later read and write.
    */
   public String storageKey;
   private Context context;

   public DeviceInfoProvider(Context context) {
      this.storageKey = StringDecryptor.decrypt("");
      this.context = context;
   }

   @Override
   public int getAppId() {
      // The decrypted text is parsed on every call, and NumberFormatException propagates if it is
      // not a plain decimal integer.
      return Integer.parseInt(StringDecryptor.decrypt(""));
   }

   @Override
   public Address getLastAddress(Context context) {
      return null;
   }

   @Override
   public String getAppName() {
      return StringDecryptor.decrypt("");
   }

   @Override
   public String getDeviceModel() {
      return StringDecryptor.decrypt("");
   }

   @Override
   public String getChannel() {
      // Fully qualified because the core class has the same simple name; the channel is read
      // through the context given at construction.
      return com.bytedance.sdk.openadsdk.core.DeviceInfoProvider.getChannel(this.context);
   }

   @Override
   public int getVersionCode() {
      return 4251;
   }

   // Picks the alternative list by network type, or by zone type when no network type is known.
   @Override
   public String[] getHostList() {
      // The default list is built on every call, even when an alternative is returned. With no
      // network name, a zone type of 1 or 2 selects the alternative list, and any other value,
      // such as 0, keeps the defaults.
      String[] defaults = new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
      String networkType = NetworkUtils.getNetworkName(AppContext.getContext());
      if(!TextUtils.isEmpty(networkType)) {
         return !StringDecryptor.decrypt("").equals(networkType) && !StringDecryptor.decrypt("").equals(networkType)?defaults:new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
      } else {
         int zoneType = DeviceInfoUtils.getZoneType();
         return zoneType != 2 && zoneType != 1?defaults:new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
      }
   }

   @Override
   public String getCachedValue(Context context, String key, String defaultValue) {
      // The context argument is unused; the lookup goes to the storageKey file, with defaultValue
      // passed through.
      return CrossProcessPrefs.getString(this.storageKey, key, defaultValue);
   }

   @Override
   public void storeValues(Context context, Map<String, ?> values) {
      if(values != null) {
         // Any exception, such as a ClassCastException from a non-String key, ends the loop
         // silently, and entries already written stay written.
         try {
            Iterator iterator = values.entrySet().iterator();

            while(iterator.hasNext()) {
               Entry entry = (Entry)iterator.next();
               Object value = entry.getValue();
               // Only Integer, Long, Float, Boolean and String values are stored; others, such as
               // Double, are skipped without error.
               if(value instanceof Integer) {
                  CrossProcessPrefs.putInt(this.storageKey, (String)entry.getKey(), (Integer)value);
               } else if(value instanceof Long) {
                  CrossProcessPrefs.putLong(this.storageKey, (String)entry.getKey(), (Long)value);
               } else if(value instanceof Float) {
                  CrossProcessPrefs.putFloat(this.storageKey, (String)entry.getKey(), (Float)value);
               } else if(value instanceof Boolean) {
                  CrossProcessPrefs.putBoolean(this.storageKey, (String)entry.getKey(), (Boolean)value);
               } else if(value instanceof String) {
                  CrossProcessPrefs.putString(this.storageKey, (String)entry.getKey(), (String)value);
               }
            }
         } catch (Throwable ignored) {
            ;
         }
      }

   }
}
