/*
 * Keeps one shared billing client, connects it to a billing service, starts a purchase flow for a
 * single SkuDetails, and queries purchases the user already holds. All three paths report their
 * outcome as PurchaseResponse values posted to purchaseEvents, and lifecycle-aware observers
 * receive them through observe. onPurchasesUpdated turns a BillingResult and a purchase list into
 * such a response, keeping a purchase only if its state check passes and, when accountId is set,
 * its signature verifies. launchBillingFlow and queryPurchases first test the client's a() and
 * report SERVICE_ERROR when it is false, so startConnection has to succeed before either can do
 * real work.
 */
package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.android.billing.util.PurchaseEvent;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzp;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;
import billing.callback.VerificationCallback;
import billing.client.BillingClientImpl;
import billing.client.BillingListener;
import billing.client.BillingResult;
import billing.client.BillingResultListener;
import billing.client.BillingResults;
import billing.client.BillingServiceConnection;
import billing.client.PurchaseReceiver;
import billing.client.PurchaseResponseListener;
import billing.client.QueryPurchasesCallable;
import billing.client.ReceiverHolder;
import billing.client.ServiceErrorTask;
import billing.client.SkuDetailsCall;
import billing.client.PurchaseFlowCall;
import billing.util.ResponseMessages;
import brameno.library.base.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only code inside this class can create an instance, because the constructor is private; the
 * shown code creates one only in SingletonHolder.
 */
public class BillingManager {

    /**
     * Log tag used by most Log calls here; startConnection's listener logs under a separately
     * decrypted tag instead.
     */
    public static final String TAG = StringDecryptor.decrypt("");

    /**
     * Created in the constructor. startConnection, launchBillingFlow and queryPurchases cast it to
     * BillingClientImpl to reach its state flags and helpers.
     */
    public BillingClientImpl billingClient;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor passes it to the client.
     */
    public final BillingListener updatesListener = new BillingConfig(this);
    /**
     * Keyed by a string, each value a per-key ArrayMap of SkuDetails; initial capacity 2.
     */
    public final Map<String, ArrayMap<String, SkuDetails>> skuDetailsMap = new HashMap<String, ArrayMap<String, SkuDetails>>(2);
    /**
     * Every outcome of the three billing paths is posted here, and observe attaches observers to
     * it.
     */
    public final PurchaseEvent<PurchaseResponse> purchaseEvents = new PurchaseEvent<>();
    /**
     * When null or empty, purchases with state 1 are accepted without a signature check; otherwise
     * it is the first argument to Security.verifyPurchase.
     */
    public String accountId;

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first initialized, and JVM class
     * initialization runs that only once.
     */
    public static class SingletonHolder {
        public static final BillingManager INSTANCE = new BillingManager();
    }

    /** The listener of purchase updates: hands them to its manager. */
    public static class BillingConfig implements BillingListener {
        public final BillingManager manager;

        public BillingConfig(BillingManager manager) {
            this.manager = manager;
        }
    }

    /**
     * Reads MyApplication.mContext at the moment INSTANCE is first touched, so the client gets
     * whatever context that field holds then.
     */
    private BillingManager() {
        billingClient = new BillingClientImpl(null, true, MyApplication.mContext, updatesListener);
    }

    /**
     * Static, with the manager passed in explicitly, so the query callback can reuse it. Result
     * code 0 maps to responseCode 1 with the filtered purchases, and result code 1 maps to
     * responseCode 0 with the debug message. Codes 5 and 7 log differently, but like every other
     * code they post fromResponseCode(code, message).
     */
    public static void onPurchasesUpdated(BillingManager billingManager, BillingResult billingResult, List purchases) {
        int resultCode = billingResult.responseCode;
        String debugMessage = billingResult.debugMessage;

        Log.d(TAG, String.format(StringDecryptor.decrypt(""), resultCode, debugMessage));

        switch (resultCode) {
            case 0:
                // A successful result with no list posts a response built by
                // PurchaseResponse.create instead of filtering.
                if (purchases == null) {
                    Log.d(TAG, StringDecryptor.decrypt(""));

                    billingManager.purchaseEvents.postValue(PurchaseResponse.create(StringDecryptor.decrypt(""), ""));
                } else {
                    Log.d(TAG, StringDecryptor.decrypt("") + purchases.size() + StringDecryptor.decrypt(""));

                    // Collects only purchases that pass both the state check and verification.
                    // These are the only purchases observers ever see from this path.
                    List<Purchase> filterPurchases = new ArrayList<>();
                    for (Object item : purchases) {
                        Purchase purchase = (Purchase) item;
                        JSONObject purchaseJson;
                        try {
                            // Unparsable JSON becomes an empty object, so optInt returns its
                            // default 1 and the purchase is treated as state 1.
                            purchaseJson = new JSONObject(purchase.getOriginalJson());
                        } catch (JSONException e) {
                            purchaseJson = new JSONObject();
                        }
                        // 1 when the stored state is not 4, otherwise 2
                        int purchaseState = purchaseJson.optInt(StringDecryptor.decrypt(""), 1) != 4 ? 1 : 2;

                        if (purchaseState == 1) {
                            boolean purchaseVerified = false;
                            // An empty accountId skips signature verification entirely.
                            if (TextUtils.isEmpty(billingManager.accountId)) {
                                purchaseVerified = true;
                            } else {
                                try {
                                    purchaseVerified = Security.verifyPurchase(billingManager.accountId, purchase.getOriginalJson(), purchase.getSignature());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (purchaseVerified) {
                                filterPurchases.add(purchase);
                            }
                        }
                    }

                    // If every purchase is dropped, nothing is posted at all, so observers get no
                    // event for this result.
                    if (!filterPurchases.isEmpty()) {
                        PurchaseResponse response = new PurchaseResponse();
                        response.responseCode = 1;
                        response.purchases = filterPurchases;
                        StringDecryptor.decrypt("");
                        billingManager.purchaseEvents.postValue(response);
                    }
                }
                break;
            case 1:
                Log.i(TAG, StringDecryptor.decrypt(""));

                // Built directly rather than through fromResponseCode, so it carries responseCode
                // 0 and the raw debug message.
                PurchaseResponse response = new PurchaseResponse();
                response.responseCode = 0;
                response.message = debugMessage;
                ResponseMessages.getMessage(resultCode);
                billingManager.purchaseEvents.postValue(response);
                break;
            case 7:
                Log.i(TAG, StringDecryptor.decrypt(""));

                billingManager.purchaseEvents.postValue(PurchaseResponse.fromResponseCode(resultCode, debugMessage));
                break;
            case 5:
                Log.e(TAG, StringDecryptor.decrypt(""));

                billingManager.purchaseEvents.postValue(PurchaseResponse.fromResponseCode(resultCode, debugMessage));
                break;
            default:
                billingManager.purchaseEvents.postValue(PurchaseResponse.fromResponseCode(resultCode, debugMessage));
        }
    }

    /**
     * The owner controls when the observer is active; events posted while it is inactive follow
     * PurchaseEvent's own delivery rules.
     */
    public void observe(LifecycleOwner owner, Observer<PurchaseResponse> observer) {
        purchaseEvents.observe(owner, observer);
    }

    /**
     * Wraps the caller's callback in a listener. Success means responseCode 0, and the listener
     * adds a message from ResponseMessages plus the debug text. A null callback is allowed; the
     * result is then only logged.
     */
    public void startConnection(final VerificationCallback callback) {
        final BillingResultListener billingResultListener = new BillingResultListener() {
            @Override
            public void onResult(@NonNull BillingResult result) {
                int responseCode = result.responseCode;
                String debugMessage = result.debugMessage;
                Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                        + responseCode + " " + debugMessage);
                if (callback != null) {
                    callback.onVerificationResult(responseCode == 0, ResponseMessages.getMessage(responseCode), debugMessage);
                }
            }
        };

        // Already connected: reports OK at once without touching the client state or binding
        // again.
        if (billingClient.a()) {
            zza.zzj(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            billingResultListener.onResult(BillingResults.OK);
        } else {
            BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
            // 1 is the state this method sets while a bind is in progress, so a second call during
            // that time reports DEVELOPER_ERROR instead of binding twice.
            if (billingClientImpl.clientState == 1) {
                zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                billingResultListener.onResult(BillingResults.DEVELOPER_ERROR);
            } else if (billingClientImpl.clientState == 3) {
                zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                billingResultListener.onResult(BillingResults.SERVICE_ERROR);
            } else {
                // Set before the receiver registration and the bind, so overlapping calls take the
                // early branch above. Every failure below resets it to 0.
                billingClientImpl.clientState = 1;
                ReceiverHolder receiverHolder = billingClientImpl.eventListener;
                PurchaseReceiver purchaseReceiver = receiverHolder.receiver;
                Context context = receiverHolder.context;
                IntentFilter intentFilter = new IntentFilter(StringDecryptor.decrypt(""));
                // The registered flag keeps repeated connection attempts from registering the same
                // receiver more than once.
                if (!purchaseReceiver.registered) {
                    context.registerReceiver(purchaseReceiver.owner.receiver, intentFilter);
                    purchaseReceiver.registered = true;
                }
                zza.zzj(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // The connection object holds the listener. When binding starts, the method
                // returns without calling the listener, and the result arrives through this
                // connection instead.
                billingClientImpl.serviceConnection = new BillingServiceConnection(billingClientImpl, billingResultListener);
                Intent intent = new Intent(StringDecryptor.decrypt(""));
                intent.setPackage(StringDecryptor.decrypt(""));
                // Only the first resolved service is considered. A null or empty list falls
                // straight through to the FEATURE_NOT_SUPPORTED path.
                List<ResolveInfo> intentServices = billingClientImpl.applicationContext.getPackageManager().queryIntentServices(intent, 0);
                if (intentServices != null && !intentServices.isEmpty()) {
                    ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        // The resolved service must come from the expected package and have a
                        // name; otherwise no bind is attempted and the method falls through to the
                        // failure path.
                        if (!StringDecryptor.decrypt("").equals(packageName) || serviceName == null) {
                            zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        } else {
                            ComponentName component = new ComponentName(packageName, serviceName);
                            Intent explicitServiceIntent = new Intent(intent);
                            explicitServiceIntent.setComponent(component);
                            explicitServiceIntent.putExtra(StringDecryptor.decrypt(""), billingClientImpl.versionName);
                            // The flag 1 is Context.BIND_AUTO_CREATE. A false return means the
                            // bind never started, so control falls through to the reset below.
                            if (billingClientImpl.applicationContext.bindService(explicitServiceIntent, billingClientImpl.serviceConnection, 1)) {
                                zza.zzj(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                return;
                            }
                            zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        }
                    }
                }
                // Reached by every path that did not start a bind: no service found, null
                // serviceInfo, package mismatch, or bindService returning false. Resetting to 0
                // lets a later call try again.
                billingClientImpl.clientState = 0;
                zza.zzj(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                billingResultListener.onResult(BillingResults.FEATURE_NOT_SUPPORTED);
            }
        }
    }

    public boolean isReady() {
        // Passes through whatever the client's a() reports; the connection-state field is not
        // consulted.
        return billingClient.a();
    }

    /**
     * Builds params for exactly one SkuDetails and starts the purchase UI through
     * ProxyBillingActivity. Results are posted to purchaseEvents only when the final response code
     * is nonzero; on success nothing is posted here.
     */
    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        int paramsFlag = BillingFlowParams.ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY;
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(skuDetails);
        if (skuDetailsList.isEmpty()) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        int count = skuDetailsList.size();
        for (int i = 0; i < count; i++) {
            // A null skuDetails is accepted by add but throws IllegalArgumentException here,
            // before any client call.
            if (skuDetailsList.get(i) == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
        }
        // With several entries, all must share the first entry's type and zzc() value unless
        // either type equals the exempt string.
        if (skuDetailsList.size() > 1) {
            SkuDetails firstDetails = skuDetailsList.get(0);
            String firstType = firstDetails.getType();
            int typeCount = skuDetailsList.size();
            for (int i = 0; i < typeCount; i++) {
                SkuDetails otherDetails = skuDetailsList.get(i);
                if (!firstType.equals(StringDecryptor.decrypt(""))
                        && !otherDetails.getType().equals(StringDecryptor.decrypt("")) && !firstType.equals(otherDetails.getType())) {
                    throw new IllegalArgumentException(StringDecryptor.decrypt(""));
                }
            }
            String firstValue = firstDetails.zzc();
            int valueCount = skuDetailsList.size();
            for (int i = 0; i < valueCount; i++) {
                SkuDetails otherDetails = skuDetailsList.get(i);
                if (!firstType.equals(StringDecryptor.decrypt(""))
                        && !otherDetails.getType().equals(StringDecryptor.decrypt("")) && !firstValue.equals(otherDetails.zzc())) {
                    throw new IllegalArgumentException(StringDecryptor.decrypt(""));
                }
            }
        }
        final BillingFlowParams the_params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // True when the first entry's zzc() is non-empty; it feeds the capability check below.
        final boolean packageNameSet = !skuDetailsList.get(0).zzc().isEmpty();

        String sku = skuDetails.getSku();
        Log.i(TAG, StringDecryptor.decrypt("") + sku);

        /* Start launch billing flow.*/
        int responseCode;
        String debugMessage;
        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
        BillingResult initiateBillingFlowResultList;
        // every failure is reported to the client and ends the flow here
        flow:
        if (!billingClientImpl.a()) {
            initiateBillingFlowResultList = BillingResults.SERVICE_ERROR;
            billingClientImpl.reportBillingResult(initiateBillingFlowResultList);
        } else {
            // Despite the name, this holds the SkuDetails objects from the_params. get(0) throws
            // if zzj() returned nothing.
            ArrayList skuIds = new ArrayList();
            skuIds.addAll(the_params.zzj());
            SkuDetails firstSkuDetails = (SkuDetails) skuIds.get(0);
            String skuType = firstSkuDetails.getType();
            // A subscription-type item needs subscriptionsSupported; otherwise the flow reports
            // FEATURE_UNSUPPORTED.
            if (skuType.equals(StringDecryptor.decrypt("")) && !billingClientImpl.subscriptionsSupported) {
                zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                initiateBillingFlowResultList = BillingResults.FEATURE_UNSUPPORTED;
                billingClientImpl.reportBillingResult(initiateBillingFlowResultList);
            } else {
                // Any extra option needs priceChangeSupported: VR flow, a non-null zzf() or zzg(),
                // a nonzero zzb(), or packageNameSet. Example: a plain item with empty zzc() and
                // no options passes even when priceChangeSupported is false; the same item with
                // non-empty zzc() fails with SERVICE_TIMEOUT.
                if (((!the_params.getVrPurchaseFlow() && the_params.zzf() == null && the_params.zzg() == null && the_params.zzb() == 0 && !packageNameSet) ? false : true) && !billingClientImpl.priceChangeSupported) {
                    zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    initiateBillingFlowResultList = BillingResults.SERVICE_TIMEOUT;
                    billingClientImpl.reportBillingResult(initiateBillingFlowResultList);
                } else if (skuIds.size() <= 1 || billingClientImpl.pendingFeatureSupported) {
                    // Joins the entries' string forms with a separator, used only in log text.
                    // Example: two entries become "A<sep>B", while one entry gets no separator.
                    String skuIdsString = "";
                    for (int i = 0; i < skuIds.size(); i++) {
                        skuIdsString = skuIdsString + skuIds.get(i);
                        if (i < skuIds.size() - 1) {
                            skuIdsString = skuIdsString + StringDecryptor.decrypt("");
                        }
                    }
                    zza.zzj(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + skuIdsString + StringDecryptor.decrypt("") + skuType);
                    Future future;
                    // With priceChangeSupported, the flow goes through PurchaseFlowCall with a
                    // bundle of extra parameters; without it, SkuDetailsCall is used with no
                    // extras.
                    if (billingClientImpl.priceChangeSupported) {
                        Bundle extraParams = com.google.android.gms.internal.play_billing.zza.zze(the_params, billingClientImpl.purchaseHistorySupported, billingClientImpl.pendingPurchasesEnabled, billingClientImpl.versionName);
                        ArrayList<String> skuDetailStrings = new ArrayList<>();
                        ArrayList<String> originalJsonValues = new ArrayList<>();
                        ArrayList<String> skuDetailValues = new ArrayList<>();
                        ArrayList<Integer> skuDetailInts = new ArrayList<>();
                        ArrayList<String> skuDetailExtras = new ArrayList<>();
                        Iterator it = skuIds.iterator();
                        boolean hasNonZeroInt = false;
                        boolean firstValuePut = false;
                        boolean hasOriginalJsonValue = false;
                        boolean hasSkuDetailValue = false;
                        boolean hasSkuDetailExtra = false;
                        // Every list except skuDetailStrings gets one value per entry, so indexes
                        // line up with skuIds. The has... flags record whether any value is
                        // non-empty, so an all-empty list is never added to the bundle.
                        while (it.hasNext()) {
                            SkuDetails currentSkuDetails = (SkuDetails) it.next();
                            String originalJson = currentSkuDetails.getOriginalJson();
                            JSONObject skuJson;
                            try {
                                skuJson = new JSONObject(originalJson);
                            } catch (JSONException e) {
                                // A bad JSON string yields an empty object, so the opt lookups
                                // below return "" or 0 instead of throwing.
                                skuJson = new JSONObject();
                            }
                            if (!skuJson.optString(StringDecryptor.decrypt("")).isEmpty()) {
                                skuDetailStrings.add(skuJson.optString(StringDecryptor.decrypt("")));
                            }
                            String originalJsonValue = "";
                            try {
                                // Parsed a second time on its own; if parsing fails,
                                // originalJsonValue stays "".
                                originalJsonValue = new JSONObject(originalJson).optString(StringDecryptor.decrypt(""));
                            } catch (JSONException e) {
                            }
                            String skuDetailValue = skuJson.optString(StringDecryptor.decrypt(""));
                            int skuDetailInt = skuJson.optInt(StringDecryptor.decrypt(""));
                            String skuDetailExtra = skuJson.optString(StringDecryptor.decrypt(""));
                            originalJsonValues.add(originalJsonValue);
                            hasOriginalJsonValue |= !TextUtils.isEmpty(originalJsonValue);
                            skuDetailValues.add(skuDetailValue);
                            hasSkuDetailValue |= !TextUtils.isEmpty(skuDetailValue);
                            skuDetailInts.add(Integer.valueOf(skuDetailInt));
                            hasNonZeroInt |= skuDetailInt != 0;
                            hasSkuDetailExtra |= !TextUtils.isEmpty(skuDetailExtra);
                            skuDetailExtras.add(skuDetailExtra);
                        }
                        if (!skuDetailStrings.isEmpty()) {
                            extraParams.putStringArrayList(StringDecryptor.decrypt(""), skuDetailStrings);
                        }
                        // If any entry has this value and the client lacks accountIdSupported, the
                        // flow reports ACCOUNT_ID_UNSUPPORTED and breaks out before any service
                        // call.
                        if (hasOriginalJsonValue) {
                            if (!billingClientImpl.accountIdSupported) {
                                initiateBillingFlowResultList = BillingResults.ACCOUNT_ID_UNSUPPORTED;
                                billingClientImpl.reportBillingResult(initiateBillingFlowResultList);
                                break flow;
                            }
                            extraParams.putStringArrayList(StringDecryptor.decrypt(""), originalJsonValues);
                        }
                        if (hasSkuDetailValue) {
                            extraParams.putStringArrayList(StringDecryptor.decrypt(""), skuDetailValues);
                        }
                        if (hasNonZeroInt) {
                            extraParams.putIntegerArrayList(StringDecryptor.decrypt(""), skuDetailInts);
                        }
                        if (hasSkuDetailExtra) {
                            extraParams.putStringArrayList(StringDecryptor.decrypt(""), skuDetailExtras);
                        }
                        // firstValuePut becomes true only when the first entry's zzc() is
                        // non-empty, which affects apiVersion below.
                        if (!TextUtils.isEmpty(firstSkuDetails.zzc())) {
                            extraParams.putString(StringDecryptor.decrypt(""), firstSkuDetails.zzc());
                            firstValuePut = true;
                        }
                        if (!TextUtils.isEmpty( null )) {
                            extraParams.putString(StringDecryptor.decrypt(""), null);
                        }
                        // The first entry travels as firstSkuDetails, so only the entries from
                        // index 1 onward are listed here, with their types in a matching list.
                        if (skuIds.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(skuIds.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuIds.size() - 1);
                            for (int i = 1; i < skuIds.size(); i++) {
                                additionalSkus.add(((SkuDetails) skuIds.get(i)).getSku());
                                additionalSkuTypes.add(((SkuDetails) skuIds.get(i)).getType());
                            }
                            extraParams.putStringArrayList(StringDecryptor.decrypt(""), additionalSkus);
                            extraParams.putStringArrayList(StringDecryptor.decrypt(""), additionalSkuTypes);
                        }
                        // When the launching activity's intent carries this extra, the bundle gets
                        // that value and the version name of the package it names. If the package
                        // is not installed, a fallback string is stored instead of failing.
                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra(StringDecryptor.decrypt("")))) {
                            String stringExtra = activity.getIntent().getStringExtra(StringDecryptor.decrypt(""));
                            extraParams.putString(StringDecryptor.decrypt(""), stringExtra);
                            try {
                                extraParams.putString(StringDecryptor.decrypt(""), billingClientImpl.applicationContext.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                extraParams.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            }
                        }
                        // Trace: extraParamsSupported with firstValuePut gives 15. Otherwise
                        // purchaseHistorySupported gives 9, then a VR flow gives 7, and anything
                        // else gives 6. Example: neither extra-params condition holds, no purchase
                        // history, not VR, so the result is 6.
                        int apiVersion = (!billingClientImpl.extraParamsSupported || !firstValuePut) ? billingClientImpl.purchaseHistorySupported ? 9 : the_params.getVrPurchaseFlow() ? 7 : 6 : 15;
                        // The call is submitted with a 5000 ms timeout and the main handler; the
                        // third argument is null here.
                        future = billingClientImpl.submitWithTimeout(new PurchaseFlowCall(billingClientImpl, apiVersion, firstSkuDetails, skuType, the_params, extraParams), 5000L, null, billingClientImpl.mainHandler);
                    } else {
                        future = billingClientImpl.submitWithTimeout(new SkuDetailsCall(billingClientImpl, firstSkuDetails, skuType), 5000L, null, billingClientImpl.mainHandler);
                    }
                    try {
                        // Blocks the calling thread for up to 5000 ms. If submitWithTimeout
                        // returned null, get throws NullPointerException, which the general catch
                        // turns into SERVICE_ERROR.
                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        responseCode = com.google.android.gms.internal.play_billing.zza.zza(bundle, StringDecryptor.decrypt(""));
                        debugMessage = com.google.android.gms.internal.play_billing.zza.zzh(bundle, StringDecryptor.decrypt(""));
                        // A nonzero code from the bundle is copied into a new BillingResult with
                        // its debug message and reported to the client.
                        if (responseCode != 0) {
                            StringBuilder sb = new StringBuilder(52);
                            sb.append(StringDecryptor.decrypt(""));
                            sb.append(responseCode);
                            zza.zzk(StringDecryptor.decrypt(""), sb.toString());
                            initiateBillingFlowResultList = new BillingResult();
                            initiateBillingFlowResultList.responseCode = (responseCode);
                            initiateBillingFlowResultList.debugMessage = (debugMessage);
                            billingClientImpl.reportBillingResult(initiateBillingFlowResultList);
                        } else {
                            // On code 0, the PendingIntent from the bundle is handed to
                            // ProxyBillingActivity, which is started from the caller's activity.
                            // The result is OK, so nothing is posted below.
                            Intent intent = new Intent(activity, (Class<?>) ProxyBillingActivity.class);
                            intent.putExtra(StringDecryptor.decrypt(""), (PendingIntent) bundle.getParcelable(StringDecryptor.decrypt("")));
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                            initiateBillingFlowResultList = BillingResults.OK;
                        }
                    } catch (TimeoutException | CancellationException e) {
                        String skuIdsValue = String.valueOf(skuIdsString);
                        StringBuilder sb2 = new StringBuilder(skuIdsValue.length() + 68);
                        sb2.append("");
                        sb2.append(skuIdsValue);
                        sb2.append("");
                        zza.zzk("", sb2.toString());
                        initiateBillingFlowResultList = BillingResults.TIMEOUT;
                        billingClientImpl.reportBillingResult(initiateBillingFlowResultList);
                    } catch (Exception e) {
                        String skuIdsValue = String.valueOf(skuIdsString);
                        StringBuilder sb3 = new StringBuilder(skuIdsValue.length() + 69);
                        sb3.append("");
                        sb3.append(skuIdsValue);
                        sb3.append("");
                        zza.zzk("", sb3.toString());
                        initiateBillingFlowResultList = BillingResults.SERVICE_ERROR;
                        billingClientImpl.reportBillingResult(initiateBillingFlowResultList);
                    }
                } else {
                    zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    initiateBillingFlowResultList = BillingResults.ITEM_NOT_OWNED;
                    billingClientImpl.reportBillingResult(initiateBillingFlowResultList);
                }
            }
        }

        // Every path arrives here with a result. Only nonzero codes become a PurchaseResponse, so
        // observers hear about failures from this method but not about a launch that succeeded.
        responseCode = initiateBillingFlowResultList.responseCode;
        debugMessage = initiateBillingFlowResultList.debugMessage;
        Log.d(TAG, StringDecryptor.decrypt("") + responseCode + " " + debugMessage);

        if (responseCode != 0) {
            purchaseEvents.postValue(PurchaseResponse.fromResponseCode(responseCode, debugMessage));
        }
    }

    /**
     * The flag picks one of two type strings. Every outcome goes through onPurchasesUpdated, so
     * the same state filtering, verification and event mapping apply as for purchase updates.
     */
    public void queryPurchases(boolean inappPurchase) {
        final String skuTypePurchase = StringDecryptor.decrypt(inappPurchase ? "" : "");
        Log.d(TAG, StringDecryptor.decrypt("") + inappPurchase);

        // Local adapter that forwards the query result to onPurchasesUpdated with this manager.
        class QueryCallback implements PurchaseResponseListener {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {
                onPurchasesUpdated(BillingManager.this, billingResult, list);
            }
        }
        final QueryCallback callback = new QueryCallback();
        BillingClientImpl client = (BillingClientImpl) billingClient;
        if (!client.a()) {
            // Not ready: reports SERVICE_ERROR with zzp.zzg() as the list, so the default branch
            // posts it.
            onPurchasesUpdated(BillingManager.this, BillingResults.SERVICE_ERROR, zzp.zzg());
        } else if (TextUtils.isEmpty(skuTypePurchase)) {
            zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // An empty type string reports ITEM_UNAVAILABLE without contacting the service.
            onPurchasesUpdated(BillingManager.this, BillingResults.ITEM_UNAVAILABLE, zzp.zzg());
        } else if (client.submitWithTimeout(new QueryPurchasesCallable(client, skuTypePurchase, callback), 30000L, new ServiceErrorTask(callback), client.getHandler()) == null) {
            onPurchasesUpdated(BillingManager.this, client.resultForState(), zzp.zzg());
        }
    }

    /**
     * Logs, then starts the activity; a null intent returns without starting anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
