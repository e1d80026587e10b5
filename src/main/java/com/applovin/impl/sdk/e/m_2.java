/*
 * Reports the given event array, with a status, to a server endpoint and ignores any failure. b()
 * builds the JSON body: a timestamp in seconds, the primary status code and text, the event array
 * and, in some cases, the ad format and a secondary status. a() collects the query parameters from
 * the app-info store. run() puts both into a request with a main and a backup endpoint, sends it
 * through a RetryingRequestTask on b_3.Q(), and on success passes the response only to g_2.d.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxAdFormat;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class m_2 extends a {

  private final com.applovin.impl.sdk.a.f_2.b a_5;
  private final com.applovin.impl.sdk.a.f_2.b c_4;
  private final JSONArray d;
  private final MaxAdFormat e_5;

  public m_2(com.applovin.impl.sdk.a.f_2.b primaryStatus,
      com.applovin.impl.sdk.a.f_2.b secondaryStatus,
      JSONArray eventArray,
      MaxAdFormat maxAdFormat,
      com.applovin.impl.sdk.CoreSdk sdk) {
    super(StringDecryptor.decrypt(""), sdk);

    this.a_5 = primaryStatus;
    this.c_4 = secondaryStatus;
    this.d = eventArray;
    this.e_5 = maxAdFormat;
  }

  private JSONObject b() {
    JSONObject json = new JSONObject();
    // toSeconds truncates the value, so 5,999 ms becomes 5.
    JsonUtils.putLong(json, StringDecryptor.decrypt(""), TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

    // When the primary status is f, the body omits the format and secondary status, so c_4 and e_5
    // are read only for other statuses.
    if (a_5 != com.applovin.impl.sdk.a.f_2.b.f) {
      JsonUtils.putString(json, StringDecryptor.decrypt(""), e_5.getLabel());
      JsonUtils.putInt(json, StringDecryptor.decrypt(""), c_4.a());
      JsonUtils.putString(json, StringDecryptor.decrypt(""), c_4.b());
    }

    JsonUtils.putInt(json, StringDecryptor.decrypt(""), a_5.a());
    JsonUtils.putString(json, StringDecryptor.decrypt(""), a_5.b());

    JsonUtils.putJsonArray(json, StringDecryptor.decrypt(""), d);

    return json;
  }

  public Map<String, String> a() {
    com.applovin.impl.sdk.AppInfoStore appInfoStore = b_3.T();

    // The putAll calls change the map returned by d(). On a duplicate key, values from h() replace
    // those from g(), and those replace values from d().
    Map<String, Object> params = appInfoStore.d();
    params.putAll(appInfoStore.g());
    params.putAll(appInfoStore.h());

    // This parameter is added only while the setting ep is false.
    if (!b_3.a(com.applovin.impl.sdk.c.b.ep).booleanValue()) params.put(StringDecryptor.decrypt(""), b_3.x());

    return Utils.stringifyObjectMap(params);
  }

  @Override
  public void run() {
    Map<String, String> params = a();
    JSONObject body = b();

    // The main endpoint and the backup each come from their own setting, eW and eX, resolved
    // through g_2.a.
    String endpoint = com.applovin.impl.sdk.utils.g_2.a(b_3.a(com.applovin.impl.sdk.c.b.eW), StringDecryptor.decrypt(""), b_3);
    String backupEndpoint = com.applovin.impl.sdk.utils.g_2.a(b_3.a(com.applovin.impl.sdk.c.b.eX), StringDecryptor.decrypt(""), b_3);

    com.applovin.impl.sdk.network.c request = com.applovin.impl.sdk.network.c.a(b_3)
        .a(endpoint)
        .c(backupEndpoint)
        .a(params)
        .a(body)
        .d(b_3.a(com.applovin.impl.sdk.c.b.eB).booleanValue())
        .b(StringDecryptor.decrypt(""))
        .a((Object) new JSONObject())
        .b(b_3.a(com.applovin.impl.sdk.c.b.eY).intValue())
        .a();

    RetryingRequestTask<JSONObject> postRequestTask = new RetryingRequestTask<JSONObject>(request, b_3) {

      // The failure callback is empty, so a failed report leaves no trace and changes no state.
      @Override
      public void a(int failureCode, String pathName, JSONObject response) {
        // failures are ignored
      }

      @Override
      public void a(JSONObject response, int statusCode) {
        com.applovin.impl.sdk.utils.g_2.d(response, b_3);
      }
    };

    postRequestTask.a(com.applovin.impl.sdk.c.b.aV);
    postRequestTask.b(com.applovin.impl.sdk.c.b.aW);

    // schedule task
    b_3.Q().a(postRequestTask);
  }
}
