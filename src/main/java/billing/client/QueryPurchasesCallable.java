/*
 * Runs a paged purchase query for one product type on an executor thread and reports the outcome
 * to a PurchaseResponseListener. Each round calls the service with the current continuation token
 * and checks that the reply has code 0 and three string lists. It then builds a Purchase from each
 * data and signature pair and repeats while the service returns a non-empty token. The service
 * call and version depend on purchaseHistorySupported, which ServiceSetupCallable sets, so setup
 * has to finish first. A service exception, a bad reply or a purchase that fails to parse ends the
 * loop with an error and discards the purchases gathered so far.
 */
package billing.client;

import android.os.Bundle;
import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callable to query purchases.
 */
public final class QueryPurchasesCallable implements Callable {
    public final BillingClientImpl billingClient;
    public final String productType;
    public final PurchaseResponseListener listener;

    @Override
    public final Object call() throws Exception {
        BillingClientImpl client = this.billingClient;
        String productType = this.productType;
        String typeText = String.valueOf(productType);
        String prefix = StringDecryptor.decrypt("");
        // String.valueOf turns a null type into "null", so new String(prefix) is reached only for
        // an empty type.
        String startMessage = typeText.length() != 0 ? prefix.concat(typeText) : new String(prefix);
        zza.zzj(StringDecryptor.decrypt(""), startMessage);
        ArrayList<Purchase> purchases = new ArrayList<>();
        // Built once and reused for every page.
        Bundle extraParams = zza.zzf(client.purchaseHistorySupported, client.pendingPurchasesEnabled, client.versionName);
        // A null token asks for the first page. Later rounds send the token returned by the
        // previous page.
        String continuationToken = null;
        PurchasesResult purchasesResult;
        // Pages through the purchases until no continuation token is returned.
        queryLoop:
        while (true) {
            Bundle response;
            try {
                if (client.purchaseHistorySupported) {
                    response = client.billingService.zzj(9, client.applicationContext.getPackageName(), productType,
                            continuationToken, extraParams);
                } else {
                    response = client.billingService.zzi(3, client.applicationContext.getPackageName(), productType,
                            continuationToken);
                }
            } catch (Exception e) {
                String errorText = String.valueOf(e);
                int length = errorText.length();
                StringBuilder builder = new StringBuilder(length + 57);
                zza.zzk(LogFormatter.buildThreeStrings("", builder, errorText,
                        "", ""), builder.toString());
                purchasesResult = new PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
                break;
            }
            StringDecryptor.decrypt("");
            String operationName = StringDecryptor.decrypt("");
            String tag = StringDecryptor.decrypt("");
            // ERROR is the default. Only code 0 with all three keys present and all three lists
            // non-null turns it into OK.
            BillingResult result = BillingResults.ERROR;
            if (response == null) {
                Object[] args = {operationName};
                zza.zzk(tag, String.format(StringDecryptor.decrypt(""), args));
            } else {
                int responseCode = zza.zza(response, tag);
                String debugMessage = zza.zzh(response, tag);
                BillingResult responseResult = new BillingResult();
                responseResult.responseCode = responseCode;
                responseResult.debugMessage = debugMessage;
                // A non-zero code passes on the service's own code and message in a new object,
                // not a shared constant.
                if (responseCode != 0) {
                    Object[] args = {operationName, responseCode};
                    zza.zzk(tag, String.format(StringDecryptor.decrypt(""), args));
                    result = responseResult;
                } else if (response.containsKey(StringDecryptor.decrypt(""))
                        && response.containsKey(StringDecryptor.decrypt(""))
                        && response.containsKey(StringDecryptor.decrypt(""))) {
                    ArrayList<String> itemList = response.getStringArrayList(StringDecryptor.decrypt(""));
                    ArrayList<String> purchaseDataList = response.getStringArrayList(StringDecryptor.decrypt(""));
                    ArrayList<String> signatureList = response.getStringArrayList(StringDecryptor.decrypt(""));
                    // Bundle.getStringArrayList returns null when the value is absent or of
                    // another type, so having the key is not enough.
                    if (itemList == null) {
                        Object[] args = {operationName};
                        zza.zzk(tag, String.format(StringDecryptor.decrypt(""), args));
                    } else if (purchaseDataList == null) {
                        Object[] args = {operationName};
                        zza.zzk(tag, String.format(StringDecryptor.decrypt(""), args));
                    } else if (signatureList == null) {
                        Object[] args = {operationName};
                        zza.zzk(tag, String.format(StringDecryptor.decrypt(""), args));
                    } else {
                        result = BillingResults.OK;
                    }
                } else {
                    Object[] args = {operationName};
                    zza.zzk(tag, String.format(StringDecryptor.decrypt(""), args));
                }
            }
            // An identity check, so only the BillingResults.OK instance lets the page be
            // processed.
            if (result != BillingResults.OK) {
                purchasesResult = new PurchasesResult(result, null);
                break;
            }
            ArrayList<String> itemList = response.getStringArrayList(StringDecryptor.decrypt(""));
            ArrayList<String> purchaseDataList = response.getStringArrayList(StringDecryptor.decrypt(""));
            ArrayList<String> signatureList = response.getStringArrayList(StringDecryptor.decrypt(""));
            // signatureList and itemList must be at least as long as purchaseDataList. A shorter
            // one throws IndexOutOfBoundsException out of call(), and the listener is not called.
            for (int index = 0; index < purchaseDataList.size(); index++) {
                String purchaseData = purchaseDataList.get(index);
                String signature = signatureList.get(index);
                String itemText = String.valueOf(itemList.get(index));
                String itemPrefix = StringDecryptor.decrypt("");
                String itemMessage = itemText.length() != 0 ? itemPrefix.concat(itemText) : new String(itemPrefix);
                zza.zzj(StringDecryptor.decrypt(""), itemMessage);
                Purchase purchase;
                try {
                    // Purchase parses the data string and throws JSONException if it is not valid
                    // JSON.
                    purchase = new Purchase(purchaseData, signature);
                } catch (JSONException e) {
                    String errorText = String.valueOf(e);
                    int length = errorText.length();
                    StringBuilder builder = new StringBuilder(length + 48);
                    zza.zzk(LogFormatter.buildDecodedPair("", builder,
                            errorText, ""), builder.toString());
                    purchasesResult = new PurchasesResult(BillingResults.ERROR, null);
                    // The labelled break leaves both loops. The query ends with ERROR, and the
                    // purchases already parsed are dropped.
                    break queryLoop;
                }
                // This parse is outside the try block, so a JSONException here leaves call()
                // instead of ending the loop with ERROR.
                JSONObject purchaseJson = new JSONObject(purchase.getOriginalJson());
                // optString falls back to the second key's value when the first key is missing.
                // The purchase is added even when both are empty.
                if (TextUtils.isEmpty(purchaseJson.optString(StringDecryptor.decrypt(""),
                        purchaseJson.optString(StringDecryptor.decrypt(""))))) {
                    zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                purchases.add(purchase);
            }
            // getString returns null when the key is absent, and TextUtils.isEmpty treats both
            // null and "" as the last page.
            continuationToken = response.getString(StringDecryptor.decrypt(""));
            String tokenText = String.valueOf(continuationToken);
            String tokenPrefix = StringDecryptor.decrypt("");
            String tokenMessage = tokenText.length() != 0 ? tokenPrefix.concat(tokenText) : new String(tokenPrefix);
            zza.zzj(StringDecryptor.decrypt(""), tokenMessage);
            if (TextUtils.isEmpty(continuationToken)) {
                // For example, page one returns a token and page two none: purchases then holds
                // both pages and the result is OK.
                purchasesResult = new PurchasesResult(BillingResults.OK, purchases);
                break;
            }
        }
        // The list is null only on the error paths, which get zzp.zzg() instead.
        List<Purchase> purchaseList = purchasesResult.purchases;
        if (purchaseList != null) {
            PurchaseResponseListener responseListener = this.listener;
            BillingResult billingResult = purchasesResult.result;
            responseListener.onQueryPurchasesResponse(billingResult, purchaseList);
        } else {
            PurchaseResponseListener responseListener = this.listener;
            BillingResult billingResult = purchasesResult.result;
            zzp emptyList = zzp.zzg();
            responseListener.onQueryPurchasesResponse(billingResult, emptyList);
        }
        // The outcome reaches the caller only through the listener.
        return null;
    }


    public QueryPurchasesCallable(BillingClientImpl billingClient, String str,
                                  PurchaseResponseListener listener) {
        this.billingClient = billingClient;
        this.productType = str;
        this.listener = listener;
    }
}
