/*
 * Runnable that sends one report. It builds request parameters from the stored url and payload
 * with the app context, sends them to the host manager's custom URL, and only logs success,
 * failure or any thrown error.
 */
package com.mbridge.msdk.foundation.same.reporting;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.Logger2;

public final class ReportTask implements Runnable {
   private String url;
   private String payload;

   public ReportTask(String url, String payload) {
      this.url = url;
      this.payload = payload;
   }

   @Override
   public final void run() {
      try {
         BaseRequest request = new HttpReportExecutor(DeviceInfoManager.getInstance().getContext());
         // The stored url only goes into the parameters. The request itself is sent to
         // HostManager's customUrl.
         RequestParams params = ReportRequestFactory.createRequest(this.url, DeviceInfoManager.getInstance().getContext(), this.payload);
         // The callback only logs the outcome. Nothing here retries a failed report.
         request.send(0, HostManager.getInstance().customUrl, params, new ReportCallback() {
            @Override
            public final void onSuccess(String response) {
               Logger2.debug(StringDecryptor.decrypt(""), response);
            }

            @Override
            public final void onFailure(String error) {
               Logger2.debug(StringDecryptor.decrypt(""), error);
            }
         });
      } catch (Throwable throwable) {
         Logger2.debug(StringDecryptor.decrypt(""), throwable.getMessage());
      }

   }
}
