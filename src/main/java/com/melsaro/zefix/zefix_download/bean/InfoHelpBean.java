/*
 * Pairs an Aria entity with a URL, a selection flag and a URL-refresh flag.
 */
package com.melsaro.zefix.zefix_download.bean;

import androidx.annotation.Keep;

import com.arialyy.aria.core.common.AbsEntity;

@Keep
public class InfoHelpBean {
  public AbsEntity absEntity;
  public boolean isSelect = false;
  public String url;
  public boolean isFreshDownloadUrlStatus = false;
}
