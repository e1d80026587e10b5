/*
 * Downloads the XML document that the ad context's URL points to and hands the parsed node to an
 * AdProcessTask with the same context and listener. A missing or invalid URL, or an exception
 * while building the request, fails with code -1. Failures either go straight to the listener for
 * -1009, or through i_2's failure handler with an error chosen by code.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

public class FetchVastWrapperTask
  extends a
{
  private final AppLovinAdLoadListener c_4;
  private final com.applovin.impl.a.c a_5;
  
  public FetchVastWrapperTask(com.applovin.impl.a.c adContext, AppLovinAdLoadListener listener, com.applovin.impl.sdk.CoreSdk sdk)
  {
    super(StringDecryptor.decrypt(""), sdk);
    this.c_4 = listener;
    this.a_5 = adContext;
  }
  
  /**
   * Static accessors let the anonymous request task reach the private context and listener.
   */
  public static com.applovin.impl.a.c a(FetchVastWrapperTask task)
  {
    return task.a_5;
  }
  
  /**
   * Code -1009 bypasses i_2 and calls the listener directly, allowing a null listener; -1001 maps
   * to error d and every other code to c. Example: the -1 from run() reaches i_2 with error c.
   */
  private void a(int code)
  {
    d(StringDecryptor.decrypt("") + code);
    if (code == -1009)
    {
      AppLovinAdLoadListener listener = this.c_4;
      if (listener != null) {
        listener.failedToReceiveAd(code);
      }
    }
    else
    {
      com.applovin.impl.a.d error = code == -1001 ? com.applovin.impl.a.d.d : com.applovin.impl.a.d.c;
      com.applovin.impl.a.i_2.a(this.a_5, this.c_4, error, code, this.b_3);
    }
  }
  
  public static void a(FetchVastWrapperTask task, int code)
  {
    task.a(code);
  }
  
  public static AppLovinAdLoadListener b(FetchVastWrapperTask task)
  {
    return task.c_4;
  }
  
  @Override
  public void run()
  {
    String url = com.applovin.impl.a.i_2.a(this.a_5);
    if (StringUtils.isValidString(url))
    {
      a(StringDecryptor.decrypt("") + this.a_5.a() + StringDecryptor.decrypt("") + url);
      try
      {
        com.applovin.impl.sdk.network.c request = com.applovin.impl.sdk.network.c.a(this.b_3).a(url).b(StringDecryptor.decrypt(""))
            .a(com.applovin.impl.sdk.utils.XmlNode.a_4).a(this.b_3.a(com.applovin.impl.sdk.c.b.en).intValue())
            .b(this.b_3.a(com.applovin.impl.sdk.c.b.eo).intValue()).c(false).a();
        RetryingRequestTask<com.applovin.impl.sdk.utils.XmlNode> task = new RetryingRequestTask<com.applovin.impl.sdk.utils.XmlNode>(request, this.b_3)
        {
          @Override
          public void a(int code, String message, com.applovin.impl.sdk.utils.XmlNode response)
          {
            d(StringDecryptor.decrypt("") + code);
            FetchVastWrapperTask.a(FetchVastWrapperTask.this, code);
          }
          
          @Override
          public void a(com.applovin.impl.sdk.utils.XmlNode response, int code)
          {
            // The parsed node and this task's context and listener go to a new AdProcessTask on
            // the task queue.
            AdProcessTask responseTask = AdProcessTask.create(response, FetchVastWrapperTask.a(FetchVastWrapperTask.this), FetchVastWrapperTask.b(FetchVastWrapperTask.this), FetchVastWrapperTask.this.b_3);
            b_3.Q().a(responseTask);
          }
        };
        this.b_3.Q().a(task);
        // Returning skips the final a(-1); request failures arrive later through the callback.
        return;
      }
      catch (Throwable throwable)
      {
        a(StringDecryptor.decrypt(""), throwable);
      }
    }
    else
    {
      d(StringDecryptor.decrypt(""));
    }
    // Reached after an invalid URL or a build exception, both reported as code -1.
    a(-1);
  }
}
