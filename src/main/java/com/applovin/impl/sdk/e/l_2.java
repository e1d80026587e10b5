/*
 * Requests data from the SDK's endpoints using app-info parameters and notifies the callback once
 * the exchange ends. run() builds a network request, wraps it in a RetryingRequestTask and hands
 * that task to the queue returned by b_3.Q(). The failure handler logs the code and calls the
 * callback. The success handler first gives the response to four g_2 helpers and then calls the
 * callback, so the caller is notified from both paths.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

public class l_2 extends com.applovin.impl.sdk.e.a {

  private final a a_5;

  public l_2(com.applovin.impl.sdk.CoreSdk sdk, a callback) {
    super(StringDecryptor.decrypt(""), sdk);
    this.a_5 = callback;
  }

  private Map<String, String> a() {
    // b_3 is the field inherited from the superclass a; the parameters are read fresh on each run.
    com.applovin.impl.sdk.AppInfoStore appInfoStore = b_3.T();
    Map<String, Object> params = appInfoStore.a(null, false, false);
    return Utils.stringifyObjectMap(params);
  }

  @Override
  public void run() {
    Map<String, String> params = a();

    // set up request task
    com.applovin.impl.sdk.network.c request = com.applovin.impl.sdk.network.c.a(b_3)
        .a(com.applovin.impl.sdk.utils.g_2.i(b_3))
        .c(com.applovin.impl.sdk.utils.g_2.j(b_3))
        .a(params)
        .b(StringDecryptor.decrypt(""))
        .a((Object) new JSONObject())
        .b(b_3.a(com.applovin.impl.sdk.c.b.dh).intValue())
        .a();

    RetryingRequestTask<JSONObject> requestTask = new RetryingRequestTask<JSONObject>(request, b_3) {

      @Override
      public void a(int failureCode, String pathName, JSONObject response) {
        d(StringDecryptor.decrypt("") + failureCode);
        com.applovin.impl.sdk.SdkLogger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The static accessor lets the anonymous subclass reach the private callback field.
        l_2.a(l_2.this).a();
      }

      @Override
      public void a(JSONObject response, int statusCode) {
        com.applovin.impl.sdk.utils.g_2.d(response, b_3);
        com.applovin.impl.sdk.utils.g_2.c(response, b_3);
        com.applovin.impl.sdk.utils.g_2.h(response, b_3);
        com.applovin.impl.sdk.utils.g_2.e(response, b_3);

        // The callback runs only after all four helpers have processed the response.
        l_2.a(l_2.this).a();
      }
    };
    requestTask.a(com.applovin.impl.sdk.c.b.aV);
    requestTask.b(com.applovin.impl.sdk.c.b.aW);

    // schedule task
    b_3.Q().a(requestTask);
  }

  public static a a(l_2 task) {
    return task.a_5;
  }

  public interface a {
    void a();
  }
}
