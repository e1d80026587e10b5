/*
 * Collects ad query signals for interstitial and rewarded ad units. Each ID gets a SignalEntry in
 * the shared store and an asynchronous QueryInfo request, and a QueryCallback reports the request
 * done to the counter. CollectionTask, attached to the counter, packs every stored entry into JSON
 * for the SignalsHandler.
 */
package app.signals;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import app.adapter.PendingCounter;
import app.adapter.signals.SignalsProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalCollector implements SignalsProvider {

    /**
     * Static, so every instance and every CollectionTask share the last store passed in. Entries
     * persist across collectSignals calls.
     */
    public static SignalStore store;
    public static Map<String, String> signals;

    public SignalCollector(SignalStore store){
        SignalCollector.store = store;
    }

    @Override
    public void collectSignals(Context context, String[] interstitial, String[] rewarded, SignalsHandler signalsHandler){
        PendingCounter counter = new PendingCounter();
        // Each request is counted before it is sent.
        for(String adUnitId : interstitial){
            counter.increment();
            requestQuery(context, adUnitId, AdFormat.INTERSTITIAL, counter);
        }

        for(String adUnitId : rewarded){
            counter.increment();
            requestQuery(context, adUnitId, AdFormat.REWARDED, counter);
        }
        CollectionTask task = new CollectionTask(signalsHandler);
        counter.callback = task;

        // With no ad unit IDs the count stays zero, so the result is produced right away.
        if(counter.count <= 0){
            task.run();
        }
    }

    public final void requestQuery(Context context, String adUnitId, AdFormat format, PendingCounter counter){
        AdRequest request = new AdRequest.Builder().build();
        SignalEntry entry = new SignalEntry(adUnitId);
        QueryCallback callback = new QueryCallback(entry, counter);
        // Entries are keyed by ad unit ID, so a repeated ID replaces the earlier entry while the
        // counter still counts both requests.
        store.entries.put(adUnitId, entry);
        QueryInfo.generate(context, format, request, callback);
    }

    public class CollectionTask implements Runnable {

        public SignalsHandler handler;

        public CollectionTask(SignalsHandler handler){
            this.handler = handler;
        }

        @Override
        public void run(){
            signals = new HashMap<>();
            String firstError = null;
            for(HashMap.Entry<String, SignalEntry> pair : store.entries.entrySet()){
                SignalEntry entry = pair.getValue();
                // A failed unit maps to null instead of a query string.
                signals.put(entry.key, entry.queryInfo != null ? entry.queryInfo.getQuery() : null);
                if(entry.error != null){
                    // Overwritten at each failed entry, so it ends as the last error in the map's
                    // iteration order.
                    firstError = entry.error;
                }
            }

            // Any stored entry makes the map non-empty and sends JSON. An empty store reports an
            // empty string.
            if(signals.size() > 0){
                JSONObject json = new JSONObject(signals);
                handler.onSignalsCollected(json.toString());
            }
            else if(firstError == null){
                handler.onSignalsCollected("");
            }
            else{
                handler.onSignalsCollectionFailed(firstError);
            }
        }
    }
}
