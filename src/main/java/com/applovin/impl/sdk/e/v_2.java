/*
 * Sends one payload per run: run() takes it from b(), builds the body from x_2.i() plus the
 * payload's fields, and posts it through x_2, routing failures to a(int) and successes to
 * b(JSONObject). A null payload skips the request and calls c() instead.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class v_2
  extends x_2
{
  public v_2(String name, com.applovin.impl.sdk.CoreSdk sdk)
  {
    super(name, sdk);
  }
  
  private JSONObject a(com.applovin.impl.sdk.b.c payload)
  {
    JSONObject json = i();
    JsonUtils.putString(json, StringDecryptor.decrypt(""), payload.b());
    Map<String, String> values = payload.a();
    // A null map leaves just the base fields and the b() string.
    if (values != null) {
      JsonUtils.putJSONObject(json, StringDecryptor.decrypt(""), new JSONObject(values));
    }
    return json;
  }
  
  public abstract com.applovin.impl.sdk.b.c b();
  
  public abstract void b(JSONObject response);
  
  public abstract void c();
  
  @Override
  public int h()
  {
    return this.b_3.a(com.applovin.impl.sdk.c.b.bp).intValue();
  }
  
  @Override
  public void run()
  {
    com.applovin.impl.sdk.b.c payload = b();
    if (payload != null)
    {
      a(StringDecryptor.decrypt("") + payload + StringDecryptor.decrypt(""));
      a(a(payload), new com.applovin.impl.sdk.network.b.c<JSONObject>()
      {
        @Override
        public void a(int code, String message, JSONObject response)
        {
          // Only the status code reaches a(int); the message and response are dropped.
          v_2.this.a(code);
        }
        
        @Override
        public void a(JSONObject response, int code)
        {
          v_2.this.b(response);
        }
      });
    }
    else
    {
      d(StringDecryptor.decrypt(""));
      c();
    }
  }
}
