/*
 * Consumer callbacks for a subscription handle, each item, a failure and completion.
 */
package app.reactive;

public interface Subscriber<T> {        public void onSubscribe(Subscription subscription);
        public void onNext(T item);     public void onError(Throwable throwable);       public void onComplete();
}
