/*
 * Sends one network request through the SDK client and retries failed attempts by rescheduling
 * itself. An inner callback sits between the client and the subclass: on a retryable failure it
 * counts down the request's remaining attempts, switches to the backup URL when the count reaches
 * zero, and reschedules with a delay. When no attempts remain it writes back a setting and passes
 * the error to the subclass. On success it resets the count and forwards the response; the queue
 * and the two settings can be set before scheduling, and the callback reads them.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.tasks.TaskManager;

import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.concurrent.TimeUnit;

public abstract class RetryingRequestTask<T>
  extends a
  implements com.applovin.impl.sdk.network.b.c<T>
{
  /**
   * Queue used when a retry is rescheduled; defaults to c.
   */
  private TaskManager.a e_5 = TaskManager.a.c;
  /**
   * Setting written back when the main URL runs out of attempts; if null, nothing is written.
   */
  private com.applovin.impl.sdk.c.b<String> f = null;
  /**
   * Setting written back when attempts run out while the backup URL is in use; if null, nothing is
   * written.
   */
  private com.applovin.impl.sdk.c.b<String> g = null;
  private final com.applovin.impl.sdk.network.c<T> a_5;
  /**
   * Passed to the client with every send; public so subclasses can read from it after success.
   */
  public com.applovin.impl.sdk.network.b.a d;
  private final com.applovin.impl.sdk.network.b.c<T> c_4;
  
  public RetryingRequestTask(com.applovin.impl.sdk.network.c<T> request, com.applovin.impl.sdk.CoreSdk sdk)
  {
    this(request, sdk, false);
  }
  
  public RetryingRequestTask(com.applovin.impl.sdk.network.c<T> request, final com.applovin.impl.sdk.CoreSdk sdk, boolean flag)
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
            && (code < 200 || code >= 500 || code == 429 || RetryingRequestTask.a(RetryingRequestTask.this).m()))
        {
          String backupUrl = RetryingRequestTask.a(RetryingRequestTask.this).f();
          // h() is the remaining attempt count. Example: with h()=2, a 503 logs, sets 1 and
          // reschedules; the next 503 sets 0, writes f, switches to a backup URL of at least four
          // characters and reschedules; a third failure finds 0, writes g because the backup is
          // now current, and reports the error.
          if (RetryingRequestTask.a(RetryingRequestTask.this).h() > 0)
          {
            StringBuilder builder = new StringBuilder();
            builder.append("").append(code).append("");
            RetryingRequestTask.this.c(builder.append(RetryingRequestTask.a(RetryingRequestTask.this).h())
                .append(StringDecryptor.decrypt(""))
                .append(TimeUnit.MILLISECONDS.toSeconds(RetryingRequestTask.a(RetryingRequestTask.this).k()))
                .append(StringDecryptor.decrypt("")).toString());
            int attemptsLeft = RetryingRequestTask.a(RetryingRequestTask.this).h() - 1;
            RetryingRequestTask.a(RetryingRequestTask.this).a(attemptsLeft);
            if (attemptsLeft == 0)
            {
              RetryingRequestTask.a(RetryingRequestTask.this, RetryingRequestTask.b(RetryingRequestTask.this));
              if (StringUtils.isValidString(backupUrl) && backupUrl.length() >= 4)
              {
                RetryingRequestTask.this.b(StringDecryptor.decrypt("") + backupUrl);
                RetryingRequestTask.a(RetryingRequestTask.this).a(backupUrl);
                switchedUrl = true;
              }
            }
            // No delay after switching URLs when enabled, else exponential or fixed backoff
            long delay = sdk.a(com.applovin.impl.sdk.c.b.di).booleanValue() && switchedUrl ? 0L
                : RetryingRequestTask.a(RetryingRequestTask.this).l()
                ? TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, RetryingRequestTask.a(RetryingRequestTask.this).i()))
                : RetryingRequestTask.a(RetryingRequestTask.this).k();
            // Delay example: with l() true and i() equal to 3 the wait is 2^3 = 8 seconds, or 8000
            // ms; with l() false it is k() milliseconds.
            sdk.Q().a(RetryingRequestTask.this, RetryingRequestTask.c(RetryingRequestTask.this), delay);
            return;
          }
          com.applovin.impl.sdk.c.b setting;
          // Out of attempts: g applies if the request already points at the backup URL, otherwise
          // f.
          if (backupUrl != null && backupUrl.equals(RetryingRequestTask.a(RetryingRequestTask.this).a())) {
            setting = RetryingRequestTask.d(RetryingRequestTask.this);
          } else {
            setting = RetryingRequestTask.b(RetryingRequestTask.this);
          }
          RetryingRequestTask.a(RetryingRequestTask.this, setting);
        }
        // Non-retryable codes and exhausted retries both end in the subclass's error handler.
        RetryingRequestTask.this.a(code, message, response);
      }
      
      @Override
      public void a(T response, int code)
      {
        RetryingRequestTask.a(RetryingRequestTask.this).a(0);
        RetryingRequestTask.this.a(response, code);
      }
    };
  }
  
  public static com.applovin.impl.sdk.network.c a(RetryingRequestTask task)
  {
    return task.a_5;
  }
  
  public static void a(RetryingRequestTask task, com.applovin.impl.sdk.c.b setting)
  {
    task.c(setting);
  }
  
  public static com.applovin.impl.sdk.c.b b(RetryingRequestTask task)
  {
    return task.f;
  }
  
  public static TaskManager.a c(RetryingRequestTask task)
  {
    return task.e_5;
  }
  
  /**
   * Stores setting.b() for the setting and commits with a(); a null setting does nothing.
   */
  private <ST> void c(com.applovin.impl.sdk.c.b<ST> setting)
  {
    if (setting != null)
    {
      com.applovin.impl.sdk.c.c settings = d().I();
      settings.a(setting, setting.b());
      settings.a();
    }
  }
  
  public static com.applovin.impl.sdk.c.b d(RetryingRequestTask task)
  {
    return task.g;
  }
  
  @Override
  public abstract void a(int code, String message, T response);
  
  public void a(com.applovin.impl.sdk.c.b<String> setting)
  {
    this.f = setting;
  }
  
  public void a(TaskManager.a queue)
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
    // If both d().c() and d().d() are false, nothing is sent and -22 is reported; a URL that is
    // invalid or shorter than four characters gives -900. Both go straight to the subclass without
    // the retry callback.
    com.applovin.impl.sdk.network.b client = d().P();
    int errorCode;
    if (!d().c() && !d().d())
    {
      com.applovin.impl.sdk.SdkLogger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      errorCode = -22;
    }
    else
    {
      if (StringUtils.isValidString(this.a_5.a()) && this.a_5.a().length() >= 4)
      {
        // An empty method is filled before sending; the default chosen depends on whether e() is
        // non-null.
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
