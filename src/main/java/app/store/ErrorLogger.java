/*
 * RxJava error consumer that only prints each throwable's stack trace.
 */
package app.store;

import io.reactivex.functions.Consumer;

public class ErrorLogger implements Consumer<Throwable> {

  @Override
  public void accept(Throwable throwable) throws Exception {throwable.printStackTrace();

  }
}
