/*
 * Checks a bridge request, acknowledges it, and hands its command to one of two module handlers.
 * route() requires a payload that names both a module and a command, and reads an optional
 * parameter array and an optional mode integer. It then sends a success reply and dispatches by
 * case-insensitive module name to SignalDispatcher or VideoCommandHandler. Every reply goes
 * through sendResult, which puts a code and message into JSON, Base64-encodes it and sends it to
 * the same target through WindVaneBridge. The single instance comes from the nested holder class.
 */
package com.mbridge.msdk.video.bt.command;

import android.text.TextUtils;
import android.util.Base64;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public final class ModuleRouter {
   private String c = StringDecryptor.decrypt("");
   /**
    * These two codes go into every reply from this router; they are public and mutable, so a
    * change affects all later replies.
    */
   public int failureCode = 1;
   public int successCode = 0;

   public static ModuleRouter getInstance() {
      return SingletonHolder.getInstance();
   }

   private ModuleRouter() {
   }

   // Reports a result code and message back through the bridge as Base64-encoded JSON.
   private void sendResult(int code, String message, Object target) {
      try {
         JSONObject result = new JSONObject();
         result.put(StringDecryptor.decrypt(""), code);
         result.put(StringDecryptor.decrypt(""), message);
         // NO_WRAP keeps the Base64 text on one line, and getBytes uses the platform default
         // charset.
         WindVaneBridge.getInstance().sendResponse(target, Base64.encodeToString(result.toString().getBytes(), Base64.NO_WRAP));
      } catch (JSONException e) {
         Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
      } catch (Throwable e) {
         Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
      }

   }

   public final void route(Object target, JSONObject data) {
      try {
         if (data == null || TextUtils.isEmpty(data.toString())) {
            // A null payload gets a failure reply, and nothing is dispatched.
            this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
            return;
         }

         String module = data.optString(StringDecryptor.decrypt(""));
         String command = data.optString(StringDecryptor.decrypt(""));
         if (TextUtils.isEmpty(module) || TextUtils.isEmpty(command)) {
            this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
            return;
         }

         JSONArray params = data.optJSONArray(StringDecryptor.decrypt(""));
         JSONObject options = data.optJSONObject(StringDecryptor.decrypt(""));
         int mode = 0;
         if (options != null && !TextUtils.isEmpty(options.toString())) {
            // Mode stays 0 when the options object is absent or lacks the integer.
            mode = options.optInt(StringDecryptor.decrypt(""), 0);
         }

         // The success reply goes out before dispatch, so the caller is acknowledged even when the
         // module name matches neither handler. A handler's own failure reply therefore arrives
         // after this success.
         this.sendResult(this.successCode, StringDecryptor.decrypt(""), target);
         // Routes the command to the handler of the named module.
         if (module.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            com.mbridge.msdk.mbsignalcommon.bridge.SignalDispatcher.getInstance().handleSignalData(target, command, params, mode);
         } else if (module.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            VideoCommandHandler.getInstance().handleCommand(target, command, params, mode);
         }
      } catch (Exception e) {
         Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
         // The failure reply carries the exception message, which may be null.
         this.sendResult(this.failureCode, e.getMessage(), target);
      } catch (Throwable e) {
         Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
         this.sendResult(this.failureCode, e.getMessage(), target);
      }
   }

   // Holds the shared instance.
   public static final class SingletonHolder {
      /**
       * Created when the holder class is first initialised, which happens on the first getInstance
       * call.
       */
      private static ModuleRouter instance = new ModuleRouter();

      public static ModuleRouter getInstance() {
         return instance;
      }
   }
}
