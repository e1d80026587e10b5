/*
 * Listener that receives several results in one varargs call; DetailCallback uses it.
 */
package app.device;

public interface MultiResultListener<T> extends ResultListener {
    void onResults(T... data);
}
