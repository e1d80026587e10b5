/*
 * Lazily creates and holds one thread pool that is shared by the code calling getExecutor.
 */
package com.mbridge.msdk.foundation.same.reporting;

import app.strings.StringDecryptor;

import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
   public static ThreadPoolExecutor executor;

   public static ThreadPoolExecutor getExecutor() {
      if (executor == null) {
         // 5 core threads and up to 200 in total. The SynchronousQueue hands each task straight to
         // a thread, so a 201st concurrent task is dropped without error by DiscardPolicy. Threads
         // beyond the core exit after 15 ms idle.
         executor = new ThreadPoolExecutor(5, 200, 15L, TimeUnit.MILLISECONDS, new SynchronousQueue(), new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable runnable) {
               Thread thread = Executors.defaultThreadFactory().newThread(runnable);
               thread.setName(StringDecryptor.decrypt(""));
               return thread;
            }
         }, new ThreadPoolExecutor.DiscardPolicy());
      }

      return executor;
   }
}
