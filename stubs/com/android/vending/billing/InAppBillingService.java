// Stand-in for Google Play's in-app billing service (IInAppBillingService, bound by the billing
// client): it answers unpaid. Billing is supported, a buy intent is refused (BILLING_UNAVAILABLE),
// and queries find only the products and purchases that a test's own call put here.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService extends Service {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    /** Product details JSON by product id, per product type. */
    private static final Map<String, Map<String, String>> products = new LinkedHashMap<>();
    /** Purchases (data JSON and signature) by purchase token, per product type. */
    private static final Map<String, Map<String, String[]>> purchases = new LinkedHashMap<>();

    /** A test's own call: the store offers this product. */
    public static synchronized void addProduct(String type, String sku, String detailsJson) {
        typeMap(products, type).put(sku, detailsJson);
    }

    /** A test's own call: the user owns this purchase. */
    public static synchronized void addPurchase(String type, String token, String purchaseData, String signature) {
        typeMap(purchases, type).put(token, new String[]{purchaseData, signature});
    }

    public static synchronized void reset() {
        products.clear();
        purchases.clear();
    }

    private static <V> Map<String, V> typeMap(Map<String, Map<String, V>> all, String type) {
        Map<String, V> map = all.get(type);
        if (map == null) {
            map = new LinkedHashMap<>();
            all.put(type, map);
        }
        return map;
    }

    private final Stub binder = new Stub();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class Stub extends Binder implements zzd {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static Bundle result(int code) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", code);
            return bundle;
        }

        private static int supported(int apiVersion) {
            return apiVersion >= 3 && apiVersion <= 16 ? OK : BILLING_UNAVAILABLE;
        }

        private static Bundle skuDetails(String type, Bundle query) {
            Bundle bundle = result(OK);
            ArrayList<String> details = new ArrayList<>();
            ArrayList<String> ids = query == null ? null : query.getStringArrayList("ITEM_ID_LIST");
            synchronized (InAppBillingService.class) {
                Map<String, String> offered = typeMap(products, type);
                if (ids != null) {
                    for (String id : ids) {
                        if (offered.containsKey(id)) {
                            details.add(offered.get(id));
                        }
                    }
                }
            }
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        private static Bundle owned(String type) {
            Bundle bundle = result(OK);
            ArrayList<String> items = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            synchronized (InAppBillingService.class) {
                for (Map.Entry<String, String[]> entry : typeMap(purchases, type).entrySet()) {
                    items.add(entry.getKey());
                    data.add(entry.getValue()[0]);
                    signatures.add(entry.getValue()[1]);
                }
            }
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }

        private static int consume(String token) {
            synchronized (InAppBillingService.class) {
                for (Map<String, String[]> owned : purchases.values()) {
                    if (owned.remove(token) != null) {
                        return OK;
                    }
                }
            }
            return ITEM_NOT_OWNED;
        }

        /** consumePurchase */
        @Override
        public int zza(int apiVersion, String packageName, String purchaseToken) {
            return consume(purchaseToken);
        }

        /** isBillingSupported */
        @Override
        public int zzb(int apiVersion, String packageName, String type) {
            return supported(apiVersion);
        }

        /** isBillingSupportedExtraParams */
        @Override
        public int zzc(int apiVersion, String packageName, String type, Bundle extraParams) {
            return supported(apiVersion);
        }

        /** consumePurchaseExtraParams */
        @Override
        public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
            return result(consume(purchaseToken));
        }

        /** acknowledgePurchase */
        @Override
        public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
            synchronized (InAppBillingService.class) {
                for (Map<String, String[]> owned : purchases.values()) {
                    if (owned.containsKey(purchaseToken)) {
                        return result(OK);
                    }
                }
            }
            return result(ITEM_NOT_OWNED);
        }

        /** getBuyIntent: no payment can be taken here. */
        @Override
        public Bundle zzf(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            return result(BILLING_UNAVAILABLE);
        }

        /** getBuyIntentExtraParams: no payment can be taken here. */
        @Override
        public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
            return result(BILLING_UNAVAILABLE);
        }

        /** getPurchaseHistory */
        @Override
        public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
            return owned(type);
        }

        /** getPurchases */
        @Override
        public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
            return owned(type);
        }

        /** getPurchasesExtraParams */
        @Override
        public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
            return owned(type);
        }

        /** getSkuDetails */
        @Override
        public Bundle zzk(int apiVersion, String packageName, String type, Bundle skusBundle) {
            return skuDetails(type, skusBundle);
        }

        /** getSkuDetailsExtraParams */
        @Override
        public Bundle zzl(int apiVersion, String packageName, String type, Bundle skusBundle, Bundle extraParams) {
            return skuDetails(type, skusBundle);
        }

        /** getSubscriptionManagementIntent: not offered here. */
        @Override
        public Bundle zzm(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
            return result(BILLING_UNAVAILABLE);
        }
    }
}
