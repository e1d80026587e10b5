/*
 * ResultListener that ignores every success and error, for callers that need no reply.
 */
package app.device;

public class NoOpListener implements ResultListener {
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(int status) {
    }
}
