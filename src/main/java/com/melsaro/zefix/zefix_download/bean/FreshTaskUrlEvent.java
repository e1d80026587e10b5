/*
 * Event carrying a file name and a URL, both defaulting to empty.
 */
package com.melsaro.zefix.zefix_download.bean;

import androidx.annotation.Keep;

@Keep
public class FreshTaskUrlEvent {
  public String fileName = "";
  public String url = "";
}
