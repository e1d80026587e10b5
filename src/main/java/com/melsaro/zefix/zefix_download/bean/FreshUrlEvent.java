/*
 * Event carrying only a file name, defaulting to an empty string.
 */
package com.melsaro.zefix.zefix_download.bean;

import androidx.annotation.Keep;

@Keep
public class FreshUrlEvent {
  public String fileName = "";
}
