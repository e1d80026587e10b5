/*
 * Fetches SKU details from billingService in batches of at most 20 products and parses each
 * returned JSON string into a SkuDetails. It then delivers a single BillingResult and the
 * collected list to the stored listener. call() runs the whole query synchronously on the calling
 * thread and returns null, so the outcome reaches the caller only through the listener. Every
 * failure stops the loop and chooses the response code; all failure paths except the response-code
 * path also drop the list to null.
 */
package billing.client;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.zzaq;
import com.google.android.gms.internal.play_billing.zza;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import billing.SkuDetailsResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class SkuDetailsQueryTask implements Callable {
    public final BillingClientImpl client;
    public final String skuType;
    public final List skus;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(BillingClientImpl client,
                               String skuType, List skus,
                               SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        Bundle skuDetailsBundle;
        BillingClientImpl client = this.client;
        String skuType = this.skuType;
        List skusList = this.skus;
        SkuDetailsResponseListener listener = this.listener;
        // Throws NullPointerException when no client was supplied, before any batch is sent.
        Objects.requireNonNull(client);

        // Accumulates details across all batches; most failures replace it with null, so the
        // listener then receives null instead of a partial list.
        List skuDetailsList = new ArrayList<>();

        // Query the SKU details in batches of up to 20 items
        // (results accumulate in the result list)
        int i, j, l;
        String msg;
        // i is the batch start, j its exclusive end, l the response code and msg the debug
        // message. Because l starts at 0 and msg starts empty, an empty SKU list, or a run in
        // which every batch succeeds, reports code 0 with the collected list.
        batches:
        for (i = 0, msg = "", l = 0; i < skusList.size(); i = j) {
            // End of this batch
            j = i + 20;
            // Clamps the last batch; with 45 SKUs the batches run from 0 to 20, 20 to 40 and 40 to
            // 45.
            if (j > skusList.size()) {
                j = skusList.size();
            }
            // Copying the sublist detaches the batch from the caller's list; each element must be
            // a TokenHolder, whose value field supplies the SKU id.
            List<TokenHolder> subList = new ArrayList<>(skusList.subList(i, j));

            // Collect SKU identifiers
            ArrayList<String> skuIds = new ArrayList<>();
            int t = subList.size();
            for (int ni = 0; ni < t; ++ni) {
                skuIds.add((subList.get(ni)).value);
            }

            // Create a bundle with details
            Bundle querySkuDetailsParams = new Bundle();
            querySkuDetailsParams.putStringArrayList(
                    StringDecryptor.decrypt(""),
                    skuIds);
            querySkuDetailsParams.putString(
                    StringDecryptor.decrypt(""),
                    client.versionName);
            try {
                // The client flag selects between two service calls. One is zzl, which also
                // receives an argument built by zza.zzd from the client's API version,
                // pending-purchases flag, version name and one null placeholder per product in the
                // batch. The other is zzk, which takes only the plain parameters.
                if (client.inAppMessagingSupported) {
                    skuDetailsBundle = client.billingService.zzl(
                            10,
                            client.applicationContext.getPackageName(),
                            skuType, querySkuDetailsParams,
                            zza.zzd(
                                    client.serviceApiVersion,
                                    client.pendingPurchasesEnabled,
                                    client.versionName,
                                    null,
                                    // the extra parameters only count the products of the batch
                                    new ArrayList<zzaq>(Collections.<zzaq>nCopies(subList.size(), null))));
                } else {
                    skuDetailsBundle = client.billingService.zzk(
                            3, client.applicationContext.getPackageName(),
                            skuType, querySkuDetailsParams);
                }
            } catch (Exception e) {
                String valueOf = String.valueOf(e);
                StringBuilder sb = new StringBuilder(valueOf.length() + 63);
                zza.zzk(LogFormatter.buildDecodedPair("", sb, valueOf, ""), sb.toString());
                l = -1;
                msg = StringDecryptor.decrypt("");
                skuDetailsList = null;
                break;
            }
            // A null reply ends the query with code 4 and a null list.
            if (skuDetailsBundle == null) {
                zza.zzk(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                msg = StringDecryptor.decrypt("");
                l = 4;
                skuDetailsList = null;
                break;
            } else if (skuDetailsBundle.containsKey(StringDecryptor.decrypt(""))) {
                ArrayList<String> responseList =
                        skuDetailsBundle.getStringArrayList(StringDecryptor.decrypt(""));
                // A details key that is present but holds no list is treated like a null reply,
                // with code 4.
                if (responseList == null) {
                    zza.zzk(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                    msg = StringDecryptor.decrypt("");
                    l = 4;
                    skuDetailsList = null;
                    break;
                }
                // Entries are appended in reply order, so details from earlier batches stay ahead
                // of those from later ones.
                for (int f = 0; f < responseList.size(); ++f) {
                    try {
                        SkuDetails skuDetails = new SkuDetails(responseList.get(f));
                        String valueOf2 = String.valueOf(skuDetails);
                        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 17);
                        zza.zzj(LogFormatter.buildDecodedPair("", sb2, valueOf2, ""), sb2.toString());
                        skuDetailsList.add(skuDetails);
                    } catch (JSONException e2) {
                        zza.zzk(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        msg = StringDecryptor.decrypt("");
                        l = 6;
                        skuDetailsList = null;
                        break batches;
                    }
                }
            } else {
                // Without the details key, the reply's own code is reported. A nonzero code passes
                // through as is, while 0 becomes 6 because success without details counts as an
                // error. Unlike the other failure paths, this one keeps the list gathered from
                // earlier batches.
                int responseCode = zza
                        .zza(skuDetailsBundle, StringDecryptor.decrypt(""));
                msg = zza
                        .zzh(skuDetailsBundle, StringDecryptor.decrypt(""));
                if (responseCode != 0) {
                    StringBuilder sb3 = new StringBuilder(
                            StringDecryptor.decrypt("")
                    );
                    sb3.append(responseCode);
                    zza.zzk(StringDecryptor.decrypt(""), sb3
                            .toString());
                    l = responseCode;
                } else {
                    zza.zzk(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                    l = 6;
                }
                break;
            }
        }

        // Notify the listener
        BillingResult result = new BillingResult();
        result.responseCode = l;
        result.debugMessage = msg;
        listener.onSkuDetailsResponse(result, skuDetailsList);

        return null;
    }
}
