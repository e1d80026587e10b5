package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;

public class RunnableTask
  extends a
{
  private final Runnable a_5;
  
  public RunnableTask(com.applovin.impl.sdk.k_2 sdk, Runnable runnable)
  {
    this(sdk, false, runnable);
  }
  
  public RunnableTask(com.applovin.impl.sdk.k_2 sdk, boolean flag, Runnable runnable)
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
