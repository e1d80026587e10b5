/*
 * Runs playback commands from the bridge against video views kept in a static registry keyed by
 * id. A view must be added with registerView before a command naming its id arrives, and
 * unregisterView drops it. The map is static, so all instances share it. handleCommand reads the
 * view id from the first parameter and looks up the view. It then selects play, pause, stop,
 * volume or playback rate by case-insensitive command name, taking extra numbers from later
 * parameters. Failures go back to the target as Base64-encoded JSON through sendResult; a
 * successful command sends no reply from here.
 */
package com.mbridge.msdk.video.bt.command;

import android.text.TextUtils;
import android.util.Base64;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class VideoCommandHandler {
   private static final String TAG;
   /**
    * Maps view id to view in insertion order; it is not synchronized, so registering and handling
    * commands from different threads share it unguarded.
    */
   private static LinkedHashMap<String, MBridgeBTVideoView> videoViews;
   private String d = StringDecryptor.decrypt("");
   /**
    * The codes placed in every failure or success reply from this handler.
    */
   public int failureCode = 1;
   public int successCode = 0;

   static {
      TAG = "";
      videoViews = new LinkedHashMap<>();
   }

   public static VideoCommandHandler getInstance() {
      return SingletonHolder.getInstance();
   }

   // Reports a result code and message back through the bridge as Base64-encoded JSON.
   private void sendResult(int code, String message, Object target) {
      try {
         JSONObject result = new JSONObject();
         result.put(StringDecryptor.decrypt(""), code);
         result.put(StringDecryptor.decrypt(""), message);
         WindVaneBridge.getInstance().sendResponse(target, Base64.encodeToString(result.toString().getBytes(), Base64.NO_WRAP));
      } catch (JSONException e) {
         Logger2.d(TAG, e.getMessage());
      } catch (Throwable e) {
         Logger2.d(TAG, e.getMessage());
      }

   }

   public final void handleCommand(Object target, String command, JSONArray params, int mode) {
      try {
         // The first argument carries the id of a registered view.
         String viewId = "";
         if (params != null && params.length() > 0) {
            JSONObject first = params.optJSONObject(0);
            if (first != null) {
               String type = first.optString(StringDecryptor.decrypt(""));
               int typeCode = first.optInt(StringDecryptor.decrypt(""), 7);
               if (StringDecryptor.decrypt("").equalsIgnoreCase(type) && typeCode == 0) {
                  viewId = first.optString(StringDecryptor.decrypt(""));
               }
            }
         }

         if (TextUtils.isEmpty(viewId)) {
            this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
         } else if (!videoViews.containsKey(viewId)) {
            this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
         } else {
            MBridgeBTVideoView view;
            if (StringDecryptor.decrypt("").equalsIgnoreCase(command)) {
               view = videoViews.get(viewId);
               // The map allows null values, so an id registered with a null view reaches this
               // branch and is reported as a failure.
               if (view != null) {
                  view.play();
               } else {
                  this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
               }
            } else if (StringDecryptor.decrypt("").equalsIgnoreCase(command)) {
               view = videoViews.get(viewId);
               if (view != null) {
                  view.pause();
               } else {
                  this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
               }
            } else if (StringDecryptor.decrypt("").equalsIgnoreCase(command)) {
               view = videoViews.get(viewId);
               if (view != null) {
                  view.stop();
               } else {
                  this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
               }
            } else if (StringDecryptor.decrypt("").equalsIgnoreCase(command)) {
               // Both channels default to 0. A volume command with fewer than three parameters
               // therefore mutes rather than leaving volume unchanged, as does a channel argument
               // whose type or code (which must be 3) does not match. Example: parameters of
               // length 2 fail the size check and call setVolume(0, 0).
               float leftVolume = 0.0F;
               float rightVolume = 0.0F;
               if (params != null && params.length() > 2) {
                  JSONObject leftArg = params.optJSONObject(1);
                  JSONObject rightArg = params.optJSONObject(2);
                  if (leftArg != null) {
                     String leftType = leftArg.optString(StringDecryptor.decrypt(""));
                     int leftTypeCode = leftArg.optInt(StringDecryptor.decrypt(""), 7);
                     if (StringDecryptor.decrypt("").equalsIgnoreCase(leftType) && leftTypeCode == 3) {
                        // optDouble gives NaN for a missing or non-numeric value, and the float
                        // cast keeps NaN.
                        leftVolume = (float)leftArg.optDouble(StringDecryptor.decrypt(""));
                     }
                  }

                  if (rightArg != null) {
                     String rightType = rightArg.optString(StringDecryptor.decrypt(""));
                     int rightTypeCode = rightArg.optInt(StringDecryptor.decrypt(""), 7);
                     if (StringDecryptor.decrypt("").equalsIgnoreCase(rightType) && rightTypeCode == 3) {
                        rightVolume = (float)rightArg.optDouble(StringDecryptor.decrypt(""));
                     }
                  }
               }

               view = videoViews.get(viewId);
               if (view != null) {
                  view.setVolume(leftVolume, rightVolume);
               } else {
                  this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
               }
            } else if (StringDecryptor.decrypt("").equalsIgnoreCase(command)) {
               // Rate defaults to 1.0, so a missing or mismatched second parameter sets normal
               // speed.
               float rate = 1.0F;
               if (params != null && params.length() > 1) {
                  JSONObject rateArg = params.optJSONObject(1);
                  if (rateArg != null) {
                     String rateType = rateArg.optString(StringDecryptor.decrypt(""));
                     int rateTypeCode = rateArg.optInt(StringDecryptor.decrypt(""), 7);
                     if (StringDecryptor.decrypt("").equalsIgnoreCase(rateType) && rateTypeCode == 3) {
                        rate = (float)rateArg.optDouble(StringDecryptor.decrypt(""));
                     }
                  }
               }

               view = videoViews.get(viewId);
               if (view != null) {
                  view.setPlaybackParams(rate);
               } else {
                  this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
               }
            } else {
               // A command name matching none of the five branches gets a failure reply.
               this.sendResult(this.failureCode, StringDecryptor.decrypt(""), target);
            }
         }
      } catch (Throwable e) {
         Logger2.d(TAG, e.getMessage());
         // The message is a fixed prefix joined with the exception message; a null message is
         // appended as the text "null".
         this.sendResult(this.failureCode, StringDecryptor.decrypt("") + e.getMessage(), target);
      }

   }

   public final void registerView(String viewId, MBridgeBTVideoView view) {
      // Replaces any view already registered under the same id.
      videoViews.put(viewId, view);
   }

   public final void unregisterView(String viewId) {
      // Removing an id that is not present leaves the map unchanged.
      videoViews.remove(viewId);
   }

   // Holds the shared instance.
   public static final class SingletonHolder {
      private static VideoCommandHandler instance = new VideoCommandHandler();

      public static VideoCommandHandler getInstance() {
         return instance;
      }
   }
}
