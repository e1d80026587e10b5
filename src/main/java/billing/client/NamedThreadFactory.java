/*
 * Wraps the default thread factory and renames each new thread to a prefix from
 * StringDecryptor.decrypt followed by a counter, so the pool threads made for submitWithTimeout
 * get numbered names.
 */
package billing.client;

import app.strings.StringDecryptor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadFactory for naming subthreads.
 */
public final class NamedThreadFactory implements ThreadFactory {

  public final ThreadFactory defaultFactory;
  public final AtomicInteger threadNumber;

  /**
   * The client argument is not stored or used.
   */
  public NamedThreadFactory(BillingClientImpl client) {
    defaultFactory = Executors.defaultThreadFactory();
    threadNumber = new AtomicInteger(1);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = defaultFactory.newThread(runnable);
    // getAndIncrement keeps numbers distinct when threads are created at once. The first thread
    // gets 1, the next 2.
    int number = threadNumber.getAndIncrement();
    // This is only the builder's initial capacity. Longer names still fit because the builder
    // grows.
    int sum = 30;
    thread.setName(new StringBuilder(sum).append(StringDecryptor.decrypt("")).append(number).toString());
    return thread;
  }
}
