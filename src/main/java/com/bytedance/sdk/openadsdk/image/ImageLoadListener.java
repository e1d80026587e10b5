/*
 * Collects report fields for one image load and sends a failure event when the load fails or
 * yields no bitmap. The log methods copy their argument into the shared ReportParams and must run
 * before the outcome callback, because sending reads whatever fields are set at that moment. If it
 * is built with enabled false, no ReportParams is created and every method does nothing.
 */
package com.bytedance.sdk.openadsdk.image;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report.data.ReportParams;

import app.LoadResult;
import app.ResultCallback;
import app.image.ImageResult;

public class ImageLoadListener implements ResultCallback<Bitmap> {
   private boolean enabled;
   /**
    * Created only when enabled. The same object is sent each time, so fields set earlier carry
    * into later reports.
    */
   private ReportParams logger;

   public ImageLoadListener(boolean enabled) {
      this.enabled = enabled;
      if(enabled) {
         this.logger = ReportParams.create();
      }

   }

   public void logDebug(String value) {
      if(this.enabled) {
         ReportParams params = this.logger;
         if(params != null) {
            params.setSessionId(value);
         }
      }

   }

   public void logWarning(String value) {
      if(this.enabled) {
         ReportParams params = this.logger;
         if(params != null) {
            params.setSlotId(value);
         }
      }

   }

   public void logInfo(String value) {
      if(this.enabled) {
         ReportParams params = this.logger;
         if(params != null) {
            params.setAdId(value);
         }
      }

   }

   public void logError(String value) {
      if(this.enabled) {
         ReportParams params = this.logger;
         if(params != null) {
            params.setVersionName(value);
         }
      }

   }

   public void logCode(int code) {
      if(this.enabled) {
         ReportParams params = this.logger;
         if(params != null) {
            params.setEventType(code);
         }
      }

   }

   // A response without a bitmap is reported as a failure.
   @Override
   public void onSuccess(LoadResult<Bitmap> result) {
      if(this.enabled) {
         ReportParams params = this.logger;
         // A non-null result must be an ImageResult. A null result and a null bitmap both send the
         // 202 report, and a present bitmap sends nothing.
         if(params != null && (result == null || ((ImageResult)result).data == null)) {
            params.setCount(202).setPackageName(ErrorCodes.getMessage(202));
            EventReporter.getInstance().sendDirect(this.logger);
         }
      }

   }

   @Override
   public void onError(int code, String message, Throwable error) {
      if(this.enabled) {
         ReportParams params = this.logger;
         if(params != null) {
            // Every error, whatever its code and message, is reported as 201; the arguments are
            // not copied into the report.
            params.setCount(201).setPackageName(ErrorCodes.getMessage(201));
            EventReporter.getInstance().sendDirect(this.logger);
         }
      }

   }
}
