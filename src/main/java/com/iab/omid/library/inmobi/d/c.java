/*
 * The message-only form does nothing, while the exception form writes an error log entry only when
 * an exception is given.
 */
package com.iab.omid.library.inmobi.d;

import android.util.Log;

import app.strings.StringDecryptor;

public final class c
{
  public static void a(String message) {}
  
  public static void a(String message, Exception exception)
  {
    if (exception != null) {
      Log.e(StringDecryptor.decrypt(""), message, exception);
    }
  }
  
}
