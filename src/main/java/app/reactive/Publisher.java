/*
 * Source of T items; subscribe accepts a Subscriber of T or of any supertype.
 */
package app.reactive;

public interface Publisher<T> {
    public void subscribe(Subscriber<? super T> subscriber);
}
