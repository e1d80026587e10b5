/*
 * Fetches an ad described by a separate spec: the parent gets a spec built from a fixed id, while
 * a() sends only the two values from the given spec and b() fixes the category to e_4.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.HashMap;
import java.util.Map;

public class FetchTokenAdTask extends FetchAdTask {

  private final com.applovin.impl.sdk.a.c a_6;

  public FetchTokenAdTask(com.applovin.impl.sdk.a.c adSpec, AppLovinAdLoadListener adLoadListener, com.applovin.impl.sdk.CoreSdk sdk) {
    super(com.applovin.impl.sdk.a.d.a(StringDecryptor.decrypt("")), adLoadListener, StringDecryptor.decrypt(""), sdk);

    a_6 = adSpec;
  }

  /**
   * Replaces all of the parent's default parameters with these two.
   */
  @Override
  public Map<String, String> a() {
    Map<String, String> params = new HashMap<>(2);
    params.put(StringDecryptor.decrypt(""), a_6.a());
    params.put(StringDecryptor.decrypt(""), a_6.c());

    return params;
  }

  @Override
  public com.applovin.impl.sdk.a.b b() {
    return com.applovin.impl.sdk.a.b.e_4;
  }
}
