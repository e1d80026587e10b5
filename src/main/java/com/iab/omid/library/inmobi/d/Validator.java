/*
 * Static precondition checks that either return silently or throw. A bad argument raises
 * IllegalArgumentException, and bad SDK or session state raises IllegalStateException. c(...) runs
 * h(...) before b(...), so h's failure is the one reported first.
 */
package com.iab.omid.library.inmobi.d;

import android.text.TextUtils;

import com.iab.omid.library.inmobi.Omid;
import com.iab.omid.library.inmobi.adsession.Owner;

import app.strings.StringDecryptor;

public class Validator
{
  public static void a()
  {
    // Throws unless Omid.isActive() is true.
    if (!Omid.isActive()) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
  }
  
  public static void a(Owner owner)
  {
    // Rejects only Owner.NONE; every other owner passes.
    if (owner.equals(Owner.NONE)) {
      throw new IllegalArgumentException(StringDecryptor.decrypt(""));
    }
  }
  
  public static void a(com.iab.omid.library.inmobi.adsession.a adSession)
  {
    if (adSession.e()) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
  }
  
  /**
   * The caller supplies the message, so each call site chooses its own error text.
   */
  public static void a(Object value, String message)
  {
    if (value == null) {
      throw new IllegalArgumentException(message);
    }
  }
  
  public static void a(String value, int maxLength, String message)
  {
    // A length equal to maxLength passes: with a maximum of 256, length 256 is accepted and 257
    // throws.
    if (value.length() > maxLength) {
      throw new IllegalArgumentException(message);
    }
  }
  
  public static void a(String value, String message)
  {
    // TextUtils.isEmpty treats null and "" alike, so both throw.
    if (TextUtils.isEmpty(value)) {
      throw new IllegalArgumentException(message);
    }
  }
  
  public static void b(com.iab.omid.library.inmobi.adsession.a adSession)
  {
    if (adSession.f()) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
  }
  
  /**
   * Requires adSession.e() to be true, the opposite of a(adSession), and adSession.f() to be
   * false.
   */
  public static void c(com.iab.omid.library.inmobi.adsession.a adSession)
  {
    h(adSession);
    b(adSession);
  }
  
  public static void d(com.iab.omid.library.inmobi.adsession.a adSession)
  {
    // Throws when the publisher's c() already holds a value, so this passes only while it is still
    // null.
    if (adSession.getAdSessionStatePublisher().c() != null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
  }
  
  public static void e(com.iab.omid.library.inmobi.adsession.a adSession)
  {
    // Same rule for the publisher's d(): it must still be null.
    if (adSession.getAdSessionStatePublisher().d() != null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
  }
  
  public static void f(com.iab.omid.library.inmobi.adsession.a adSession)
  {
    // Throws unless adSession.g() returns true.
    if (!adSession.g()) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
  }
  
  public static void g(com.iab.omid.library.inmobi.adsession.a adSession)
  {
    // Throws unless adSession.h() returns true.
    if (!adSession.h()) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
  }
  
  /**
   * Used only by c(...); it throws when e() is false, the reverse of a(adSession).
   */
  private static void h(com.iab.omid.library.inmobi.adsession.a adSession)
  {
    if (!adSession.e()) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
  }
  
}
