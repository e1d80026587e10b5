/*
 * Stage that consumes items of type T as a Subscriber and emits items of type R as a Publisher.
 */
package app.reactive;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R> { }
