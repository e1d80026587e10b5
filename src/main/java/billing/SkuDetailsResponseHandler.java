/*
 * Receives the result of a product details query and gives a callback a map from product id to
 * details. On success the details are also merged into the manager's cache under this handler's
 * key. Every other outcome is logged at a level chosen from the code, and the callback gets an
 * empty map. The callback may be null, in which case only logging and caching happen.
 */
package billing;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.android.billingclient.api.SkuDetails;

import billing.callback.SkuDetailsCallback;
import billing.client.BillingResult;
import billing.client.SkuDetailsResponseListener;

import app.strings.StringDecryptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuDetailsResponseHandler implements SkuDetailsResponseListener {

    public final BillingManager manager;

    public final SkuDetailsCallback callback;

    public final String cacheKey;

    public SkuDetailsResponseHandler(BillingManager manager, SkuDetailsCallback callback, String cacheKey) {
        this.manager = manager;
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
        final int response = billingResult.responseCode;
        final String debugMessage = billingResult.debugMessage;

        switch (response) {
            // Code 0 is success, and this branch returns so the empty-map call at the end is not
            // made a second time.
            case 0:
                Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + response + " " + debugMessage);
                // A null list on success still produces one callback, with an empty map.
                if (skuDetailsList == null) {
                    if (callback != null) callback.onSkuDetails(Collections.<String, SkuDetails>emptyMap());
                } else {
                    // Cache the returned details per key and hand the fresh ones to the callback
                    ArrayMap<String, SkuDetails> skuDetailsMap = manager.skuDetailsMap.get(cacheKey);
                    // The per-key cache map is created on first use for this key, with initial
                    // capacity 5.
                    if (skuDetailsMap == null) {
                        skuDetailsMap = new ArrayMap<>(5);
                        manager.skuDetailsMap.put(cacheKey, skuDetailsMap);
                    }
                    // The callback gets only this response's products, while the cache also keeps
                    // entries from earlier responses. If the list repeats a product id, the last
                    // entry wins in both maps.
                    Map<String, SkuDetails> response2SkuDetailsMap = new HashMap<>();
                    for (SkuDetails skuDetails : skuDetailsList) {
                        response2SkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                        skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }
                    if (callback != null) callback.onSkuDetails(response2SkuDetailsMap);
                }
                return;
            // Code 1 is logged at info level but still reaches the empty-map callback below.
            case 1:
                Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + response + " " + debugMessage);
                break;

            // These codes are logged as errors. Any code not listed, such as 7 or 8, falls to the
            // default branch and Log.wtf.
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + response + " " + debugMessage);
                break;

            default:
                Log.wtf(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + response + " " + debugMessage);
                break;
        }
        // Reached by every outcome except success with a list, so a non-null callback is called
        // exactly once per response.
        if (callback != null) callback.onSkuDetails(Collections.<String, SkuDetails>emptyMap());
    }
}
