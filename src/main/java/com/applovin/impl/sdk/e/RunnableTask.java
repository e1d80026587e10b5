/*
 * Adapts a plain Runnable to the SDK task type so it can be queued; run() simply calls it on the
 * task's thread.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;

public class RunnableTask
  extends a
{
  private final Runnable a_5;
  
  public RunnableTask(com.applovin.impl.sdk.CoreSdk sdk, Runnable runnable)
  {
    this(sdk, false, runnable);
  }
  
  public RunnableTask(com.applovin.impl.sdk.CoreSdk sdk, boolean flag, Runnable runnable)
  {
    super(StringDecryptor.decrypt(""), sdk, flag);
    this.a_5 = runnable;
  }
  
  @Override
  public void run()
  {
    this.a_5.run();
  }
}
