/*
 * Handle a consumer uses to ask for n more items or to cancel.
 */
package app.reactive;

public interface Subscription {         public void request(long n);            public void cancel();
}
