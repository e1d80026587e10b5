/*
 * Base for tasks that post a JSON body: i() collects setting-gated SDK values and then calls
 * a(JSONObject) for subclass fields, while a(JSONObject, callback) builds a request whose endpoint
 * values come from g_2 using a() and queues a retrying task forwarding both outcomes to the
 * callback.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public abstract class x_2
  extends a
{
  public x_2(String name, com.applovin.impl.sdk.CoreSdk sdk)
  {
    super(name, sdk);
  }
  
  public abstract String a();
  
  /**
   * Default failure handling; overrides should call this, as u_2 does.
   */
  public void a(int code)
  {
    com.applovin.impl.sdk.utils.g_2.a(code, this.b_3);
  }
  
  public abstract void a(JSONObject body);
  
  public void a(JSONObject body, final com.applovin.impl.sdk.network.b.c<JSONObject> callback)
  {
    com.applovin.impl.sdk.network.c request = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(this.b_3)
        .a(com.applovin.impl.sdk.utils.g_2.a(a(), this.b_3)).c(com.applovin.impl.sdk.utils.g_2.b(a(), this.b_3))
        .a(com.applovin.impl.sdk.utils.g_2.e(this.b_3)).b(StringDecryptor.decrypt("")).a(body)
        .d(this.b_3.a(com.applovin.impl.sdk.c.b.eA).booleanValue())).a((Object) new JSONObject()).a(h()).a();
    RetryingRequestTask<JSONObject> task = new RetryingRequestTask<JSONObject>(request, this.b_3)
    {
      @Override
      public void a(int code, String message, JSONObject response)
      {
        callback.a(code, message, response);
      }
      
      @Override
      public void a(JSONObject response, int code)
      {
        callback.a(response, code);
      }
    };
    task.a(com.applovin.impl.sdk.c.b.aR);
    task.b(com.applovin.impl.sdk.c.b.aS);
    this.b_3.Q().a(task);
  }
  
  public abstract int h();
  
  public JSONObject i()
  {
    JSONObject json = new JSONObject();
    String value = this.b_3.m();
    // Each SDK value is added only when its setting is on; m() also must be a valid string, so dv
    // on with an empty m() omits that key.
    if (this.b_3.a(com.applovin.impl.sdk.c.b.dv).booleanValue() && StringUtils.isValidString(value)) {
      JsonUtils.putString(json, StringDecryptor.decrypt(""), value);
    }
    if (this.b_3.a(com.applovin.impl.sdk.c.b.dx).booleanValue()) {
      JsonUtils.putString(json, StringDecryptor.decrypt(""), this.b_3.n());
    }
    if (this.b_3.a(com.applovin.impl.sdk.c.b.dz).booleanValue()) {
      JsonUtils.putString(json, StringDecryptor.decrypt(""), this.b_3.o());
    }
    // Subclass fields are added after the gated base values, into the same object that i() returns
    // to callers such as v_2.
    a(json);
    return json;
  }
}
