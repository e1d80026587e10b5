/*
 * Expands placeholder macros in report URLs before they are sent. Both public methods walk the
 * list in order and return a new list of the same size, applying the same timestamp and
 * device-info substitutions; replaceMacrosWithContext also fills slot id, material type, channel,
 * a fixed value and an encoded user agent, using an AdRequestInfo for the first two. When random
 * is true each URL then goes through replaceRandomMacros, which fills a random-number placeholder
 * and a time placeholder.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfoProvider;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import app.analytics.AdAnalytics;
import app.strings.StringDecryptor;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 替换汇报URL中占位符的类
 */
public class UrlMacros {

  /**
   * 根据当前时间和设备的OS进行宏替换
   * @param originalUrls 原始地址
   * @param random 随机宏的替换
   * @return 替换处理后的地址
   */
  public static List<String> replaceMacros(List<String> originalUrls, boolean random) {
    // Device info is fetched once per call, before the null check, and shared by every URL in the
    // list.
    final String deviceOSObj = DeviceInfoProvider.getInfo(AppContext.getContext());

    // A null list yields a new empty list rather than null; entries themselves must be non-null
    // because each one is dereferenced.
    if (originalUrls == null) {
      return new ArrayList<>();
    }

    ArrayList<String> ret = new ArrayList<>();
    for (String url : originalUrls) {
      // 替换时间戳
      if (url.contains(StringDecryptor.decrypt("")) ||
          url.contains(StringDecryptor.decrypt(""))) {
        // One timestamp per URL, so both placeholder spellings in the same URL receive the same
        // millisecond value.
        final long now = System.currentTimeMillis();
        url = url.replace(StringDecryptor.decrypt(""), String.valueOf(now))
            .replace(StringDecryptor.decrypt(""), String.valueOf(now));
      }
      // 替换deviceOSObj
      if ((url.contains(StringDecryptor.decrypt("")) || url.contains(StringDecryptor.decrypt(""))) && !TextUtils.isEmpty(deviceOSObj)) {
        url = url.replace(StringDecryptor.decrypt(""), deviceOSObj)
            .replace(StringDecryptor.decrypt(""), deviceOSObj);
      }
      if (random) {
        url = replaceRandomMacros(url);
      }
      ret.add(url);
    }

    return ret;
  }

  /**
   * Returns null or empty input unchanged. A new SecureRandom supplies a signed long, so the
   * substituted value may be negative; if an exception occurs, url keeps whatever replacements
   * were already made.
   */
  private static String replaceRandomMacros(String url) {
    if (!TextUtils.isEmpty(url)) {
      try {
        SecureRandom random = new SecureRandom();
        url = url.replace(StringDecryptor.decrypt(""), String.valueOf(random.nextLong()));
        url = url.replace(StringDecryptor.decrypt(""), String.valueOf(System.currentTimeMillis()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return url;
  }

  /**
   * 根据当前时间和设备的OS进行宏替换
   *
   * @param originalUrls 原始地址
   * @param random       随机宏的替换
   * @return 替换处理后的地址
   */
  public static List<String> replaceMacrosWithContext(List<String> originalUrls, boolean random, AdRequestInfo requestContext) {
    final String deviceOSObj = DeviceInfoProvider.getInfo(AppContext.getContext());

    if (originalUrls == null) {
      return new ArrayList<>();
    }

    ArrayList<String> ret = new ArrayList<>();
    for (String url : originalUrls) {
      // 替换时间戳
      if (url.contains(StringDecryptor.decrypt("")) ||
          url.contains(StringDecryptor.decrypt(""))) {
        final long now = System.currentTimeMillis();
        url = url.replace(StringDecryptor.decrypt(""), String.valueOf(now))
            .replace(StringDecryptor.decrypt(""), String.valueOf(now));
      }
      // 替换deviceOSObj
      if ((url.contains(StringDecryptor.decrypt("")) || url.contains(StringDecryptor.decrypt(""))) && !TextUtils.isEmpty(deviceOSObj)) {
        url = url.replace(StringDecryptor.decrypt(""), deviceOSObj)
            .replace(StringDecryptor.decrypt(""), deviceOSObj);
      }
      // 替换代码位ID
      if (url.contains(StringDecryptor.decrypt("")) && requestContext != null && !TextUtils.isEmpty(requestContext.getSlotId())) {
        url = url.replace(StringDecryptor.decrypt(""), requestContext.getSlotId());
      }
      // 替换代码位的素材类型
      if (url.contains(StringDecryptor.decrypt("")) && requestContext != null) {
        // Material type goes through normalizeCode first, so 15 becomes 5 and an unlisted type
        // such as 7 becomes -1.
        url = url.replace(StringDecryptor.decrypt(""), String.valueOf(normalizeCode(requestContext.getMaterialType())));
      }
      // The channel, the fixed value and the user agent are substituted whether or not a request
      // context was given.
      if (url.contains(StringDecryptor.decrypt(""))) {
        url = url.replace(StringDecryptor.decrypt(""), AdAnalytics.getInstance().getChannel());
      }
      if (url.contains(StringDecryptor.decrypt(""))) {
        url = url.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      }
      if (url.contains(StringDecryptor.decrypt(""))) {
        final String userAgent = DeviceInfoUtils.loadUserAgent();
        // The user agent is loaded only when its placeholder appears, and is encoded with the
        // single-argument URLEncoder.encode, which uses the platform default charset.
        url = url.replace(StringDecryptor.decrypt(""), URLEncoder.encode(userAgent));
      }

      if (random) {
        url = replaceRandomMacros(url);
      }
      ret.add(url);
    }

    return ret;
  }

  /**
   * Maps material types 2, 3 and 4 to themselves, both 5 and 15 to 5, and every other value to -1.
   */
  private static int normalizeCode(int materialType) {
    switch (materialType) {
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
      case 15:
        return 5;
      default:
        return -1;
    }
  }
}
