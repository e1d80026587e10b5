package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.tasks.o_2;

import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.concurrent.TimeUnit;

public abstract class t_2<T>
  extends a
  implements com.applovin.impl.sdk.network.b.c<T>
{
  private o_2.a e_5 = o_2.a.c;
  private com.applovin.impl.sdk.c.b<String> f = null;
  private com.applovin.impl.sdk.c.b<String> g = null;
  private final com.applovin.impl.sdk.network.c<T> a_5;
  public com.applovin.impl.sdk.network.b.a d;
  private final com.applovin.impl.sdk.network.b.c<T> c_4;
  
  public t_2(com.applovin.impl.sdk.network.c<T> request, com.applovin.impl.sdk.k_2 sdk)
  {
    this(request, sdk, false);
  }
  
  public t_2(com.applovin.impl.sdk.network.c<T> request, final com.applovin.impl.sdk.k_2 sdk, boolean flag)
  {
    super(StringDecryptor.decrypt(""), sdk, flag);
    if (request == null) {
      throw new IllegalArgumentException(StringDecryptor.decrypt(""));
    }
    this.a_5 = request;
    this.d = new com.applovin.impl.sdk.network.b.a();
    this.c_4 = new com.applovin.impl.sdk.network.b.c<T>()
    {
      @Override
      public void a(int code, String message, T response)
      {
        boolean switchedUrl = false;
        // Retry unless the code is -1009: codes outside 200..499, 429, or when the request always retries
        if (code != -1009
            && (code < 200 || code >= 500 || code == 429 || t_2.a(t_2.this).m()))
        {
          String backupUrl = t_2.a(t_2.this).f();
          if (t_2.a(t_2.this).h() > 0)
          {
            StringBuilder builder = new StringBuilder();
            builder.append("").append(code).append("");
            t_2.this.c(builder.append(t_2.a(t_2.this).h())
                .append(StringDecryptor.decrypt(""))
                .append(TimeUnit.MILLISECONDS.toSeconds(t_2.a(t_2.this).k()))
                .append(StringDecryptor.decrypt("")).toString());
            int attemptsLeft = t_2.a(t_2.this).h() - 1;
            t_2.a(t_2.this).a(attemptsLeft);
            if (attemptsLeft == 0)
            {
              t_2.a(t_2.this, t_2.b(t_2.this));
              if (StringUtils.isValidString(backupUrl) && backupUrl.length() >= 4)
              {
                t_2.this.b(StringDecryptor.decrypt("") + backupUrl);
                t_2.a(t_2.this).a(backupUrl);
                switchedUrl = true;
              }
            }
            // No delay after switching URLs when enabled, else exponential or fixed backoff
            long delay = sdk.a(com.applovin.impl.sdk.c.b.di).booleanValue() && switchedUrl ? 0L
                : t_2.a(t_2.this).l()
                ? TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, t_2.a(t_2.this).i()))
                : t_2.a(t_2.this).k();
            sdk.Q().a(t_2.this, t_2.c(t_2.this), delay);
            return;
          }
          com.applovin.impl.sdk.c.b setting;
          if (backupUrl != null && backupUrl.equals(t_2.a(t_2.this).a())) {
            setting = t_2.d(t_2.this);
          } else {
            setting = t_2.b(t_2.this);
          }
          t_2.a(t_2.this, setting);
        }
        t_2.this.a(code, message, response);
      }
      
      @Override
      public void a(T response, int code)
      {
        t_2.a(t_2.this).a(0);
        t_2.this.a(response, code);
      }
    };
  }
  
  public static com.applovin.impl.sdk.network.c a(t_2 task)
  {
    return task.a_5;
  }
  
  public static void a(t_2 task, com.applovin.impl.sdk.c.b setting)
  {
    task.c(setting);
  }
  
  public static com.applovin.impl.sdk.c.b b(t_2 task)
  {
    return task.f;
  }
  
  public static o_2.a c(t_2 task)
  {
    return task.e_5;
  }
  
  private <ST> void c(com.applovin.impl.sdk.c.b<ST> setting)
  {
    if (setting != null)
    {
      com.applovin.impl.sdk.c.c settings = d().I();
      settings.a(setting, setting.b());
      settings.a();
    }
  }
  
  public static com.applovin.impl.sdk.c.b d(t_2 task)
  {
    return task.g;
  }
  
  @Override
  public abstract void a(int code, String message, T response);
  
  public void a(com.applovin.impl.sdk.c.b<String> setting)
  {
    this.f = setting;
  }
  
  public void a(o_2.a queue)
  {
    this.e_5 = queue;
  }
  
  @Override
  public abstract void a(T response, int code);
  
  public void b(com.applovin.impl.sdk.c.b<String> setting)
  {
    this.g = setting;
  }
  
  @Override
  public void run()
  {
    com.applovin.impl.sdk.network.b client = d().P();
    int errorCode;
    if (!d().c() && !d().d())
    {
      com.applovin.impl.sdk.r_2.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      errorCode = -22;
    }
    else
    {
      if (StringUtils.isValidString(this.a_5.a()) && this.a_5.a().length() >= 4)
      {
        if (TextUtils.isEmpty(this.a_5.b()))
        {
          String defaultValue = StringDecryptor.decrypt(this.a_5.e() != null ? "" : "");
          this.a_5.b(defaultValue);
        }
        client.a(this.a_5, this.d, this.c_4);
        return;
      }
      d(StringDecryptor.decrypt(""));
      errorCode = -900;
    }
    a(errorCode, null, null);
  }
}
