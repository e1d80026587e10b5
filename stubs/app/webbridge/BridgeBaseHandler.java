// Stand-in for the Pangle web bridge's asynchronous method: the handler answers later through sendResult, or ends without an answer.
package app.webbridge;

public abstract class BridgeBaseHandler<P, R> {
    /** Told of the answer of one call. */
    public interface ResultSink {
        void onResult(Object result);
    }

    private ResultSink sink;
    private boolean finished;

    public abstract void handle(P params, CallbackContext context) throws Exception;

    public abstract void cleanup();

    public void setResultSink(ResultSink sink) {
        this.sink = sink;
    }

    public void sendResult(Object result) {
        if (finished) return;
        finished = true;
        if (sink != null) sink.onResult(result);
        cleanup();
    }

    public void finish() {
        if (finished) return;
        finished = true;
        cleanup();
    }
}
