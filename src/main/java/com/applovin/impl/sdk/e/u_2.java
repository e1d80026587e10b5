/*
 * Sends data about one ad as a concrete v_2 task: the payload comes from the ad, the body gains
 * its zone, ad() value and cl code, and each outcome emits a message naming the ad.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class u_2
  extends v_2
{
  private final com.applovin.impl.sdk.a.g_2 a_5;
  
  public u_2(com.applovin.impl.sdk.a.g_2 ad, com.applovin.impl.sdk.CoreSdk sdk)
  {
    super(StringDecryptor.decrypt(""), sdk);
    this.a_5 = ad;
  }
  
  @Override
  public String a()
  {
    return StringDecryptor.decrypt("");
  }
  
  @Override
  public void a(int code)
  {
    // Base failure handling through g_2 runs first; the message only adds the ad and code.
    super.a(code);
    d(StringDecryptor.decrypt("") + this.a_5 + StringDecryptor.decrypt("") + code);
  }
  
  @Override
  public void a(JSONObject body)
  {
    JsonUtils.putString(body, StringDecryptor.decrypt(""), this.a_5.getAdZone().a());
    JsonUtils.putInt(body, StringDecryptor.decrypt(""), this.a_5.ad());
    String clCode = this.a_5.getClCode();
    // An invalid cl code is replaced by a fallback, so the key is always written.
    if (!StringUtils.isValidString(clCode)) {
      clCode = StringDecryptor.decrypt("");
    }
    JsonUtils.putString(body, StringDecryptor.decrypt(""), clCode);
  }
  
  @Override
  public com.applovin.impl.sdk.b.c b()
  {
    return this.a_5.aI();
  }
  
  @Override
  public void b(JSONObject response)
  {
    a(StringDecryptor.decrypt("") + this.a_5);
  }
  
  @Override
  public void c()
  {
    d(StringDecryptor.decrypt("") + this.a_5);
  }
}
