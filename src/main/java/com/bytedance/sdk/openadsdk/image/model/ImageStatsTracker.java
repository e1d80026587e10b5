/*
 * Adds cache and timing details to BaseStats response handling. handleResponse notes whether the
 * result came from cache and records its content length before passing the result on, and
 * onComplete records the time since the last start. Timing work runs only when a Timing is present
 * and enabled.
 */
package com.bytedance.sdk.openadsdk.image.model;

import com.bytedance.sdk.openadsdk.core.request.Timing;
import com.bytedance.sdk.openadsdk.core.stats.base.BaseStats;

import app.LoadResult;
import app.image.ImageResult;
import app.network.ResponseStats;
import app.log2.Logger2;
import app.strings.StringDecryptor;

public class ImageStatsTracker extends BaseStats {
   // 1 when the last result came from the cache, 2 otherwise.
   public static volatile int lastResult;
   private Timing timing;

   /**
    * The result must be an ImageResult; nothing is recorded when it has no meta.
    */
   private void recordResult(LoadResult result) {
      ResponseStats stats = ((ImageResult)result).meta;
      if(stats != null && this.isTimingEnabled()) {
         if(((ImageResult)result).fromCache) {
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            lastResult = 1;
            this.setFlag(true);
         } else {
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            lastResult = 2;
            this.setFlag(false);
         }

         this.recordTimestamp(stats.contentLength);
      }

   }

   private boolean isTimingEnabled() {
      Timing current = this.timing;
      return current != null && current.isEnabled();
   }

   private void recordElapsed() {
      if(this.isTimingEnabled()) {
         long now = System.currentTimeMillis();
         Timing current = this.timing;
         // With a start of 1000 and a now of 1600, the elapsed value is 600, and the start moves
         // to 1600 so that the next call measures from here.
         current.setElapsed(now - current.getStart());
         this.timing.setStart(now);
      }

   }

   private void recordTimestamp(long timestamp) {
      this.timing.setTimestamp(timestamp);
      Timing current = this.timing;
      // Runs only after isTimingEnabled, so timing is non-null here. A content length of 5000 with
      // a last timestamp of 3000 gives a delta of 2000.
      current.setDelta(timestamp - current.getLastTimestamp());
   }

   private void setFlag(boolean flag) {
      if(this.isTimingEnabled()) {
         this.timing.setFlag(flag);
      }

   }

   @Override
   public void handleResponse(LoadResult result, Record record) {
      this.recordResult(result);
      super.handleResponse(result, record);
   }

   @Override
   public void onComplete() {
      this.recordElapsed();
   }
}
