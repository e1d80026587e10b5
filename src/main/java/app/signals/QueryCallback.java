/*
 * Completion callback for one QueryInfo request. It stores the error or the query info in its
 * SignalEntry. It then calls checkDone on the shared PendingCounter, whose callback
 * SignalCollector sets to its CollectionTask.
 */
package app.signals;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import app.adapter.PendingCounter;

public class QueryCallback extends QueryInfoGenerationCallback {

    public PendingCounter counter;
    public SignalEntry entry;

    @Override
    public void onFailure(String error){
        entry.error = error;
        counter.checkDone();
    }

    @Override
    public void onSuccess(QueryInfo info){
        entry.queryInfo = info;
        counter.checkDone();
    }

    public QueryCallback(SignalEntry entry, PendingCounter counter){
        this.counter = counter;
        this.entry = entry;
    }
}
