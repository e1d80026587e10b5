/*
 * Result callback: onError receives 0 for a bad status, 1 for bad JSON, 2 for a network failure.
 */
package app.device;

public interface ResultListener<T> {
    void onSuccess(T result);
    void onError(int status);
}
