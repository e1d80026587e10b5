/*
 * Fetches ads for several ids in one request: the first id seeds the parent's ad spec, a()
 * replaces the query with one parameter joining all ids, and b() fixes the category to d.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetchMultiZoneAdTask extends FetchAdTask {

  /**
   * Read-only view of the caller's list; later changes made through the caller's reference still
   * show through.
   */
  private final List<String> a_6;

  public FetchMultiZoneAdTask(List<String> ids, AppLovinAdLoadListener adLoadListener, com.applovin.impl.sdk.CoreSdk sdk) {
    super(com.applovin.impl.sdk.a.d.a(a(ids)), adLoadListener, StringDecryptor.decrypt(""), sdk);

    a_6 = Collections.unmodifiableList(ids);
  }

  // returns the first id; the list must not be null or empty
  private static String a(List<String> ids) {
    if (ids == null || ids.isEmpty()) {
      throw new IllegalArgumentException(StringDecryptor.decrypt(""));
    }
    return ids.get(0);
  }

  /**
   * Replaces the parent's parameters entirely, so the labels, count and extra parameters are not
   * sent.
   */
  @Override
  public Map<String, String> a() {
    Map<String, String> params = new HashMap<>(1);
    String zoneStringList = CollectionUtils.implode(a_6, a_6.size());
    params.put(StringDecryptor.decrypt(""), zoneStringList);

    return params;
  }

  @Override
  public com.applovin.impl.sdk.a.b b() {
    return com.applovin.impl.sdk.a.b.d;
  }
}
