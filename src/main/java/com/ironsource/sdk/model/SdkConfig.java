/*
 * Reads up to five optional string settings from the text passed to BaseParams, using the has and
 * getString lookups that BaseParams provides. When a key is missing, its field stays null.
 * flagPresent records whether the flag key existed, separately from its value.
 */
package com.ironsource.sdk.model;

import app.strings.StringDecryptor;

public final class SdkConfig
  extends BaseParams
{
    private String primaryValue;
    public String flagValue;
    public boolean flagPresent;
    private String secondaryValue;
    private String tertiaryValue;
    public String extraValue;
    
    public SdkConfig(String str) {
      super(str);
      if (has(keyPrimary)) {
        primaryValue = getString(keyPrimary);
      }
      
      if (has(keyFlag)) {
        flagValue = getString(keyFlag);
        flagPresent = true;
      }
      
      if (has(keySecondary)) {
        secondaryValue = getString(keySecondary);
      }
      
      if (has(keyTertiary)) {
        tertiaryValue = getString(keyTertiary);
      }
      
      if (has(keyExtra)) {
        extraValue = getString(keyExtra);
      }
    }
    
    /**
     * Static fields are initialized when the class loads, before any constructor runs, so the
     * constructor above can rely on these keys even though they are declared after it.
     */
    private static String keyPrimary = StringDecryptor.decrypt("");
    private static String keyFlag = StringDecryptor.decrypt("");
    private static String keySecondary = StringDecryptor.decrypt("");
    private static String keyTertiary = StringDecryptor.decrypt("");
    private static String keyExtra = StringDecryptor.decrypt("");
  }
