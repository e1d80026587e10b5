package com.android.billing.util;

import androidx.lifecycle.MutableLiveData;

/**
 * The purchase results that BillingManager posts to the screen observing it.
 */
public class PurchaseEvent<T> extends MutableLiveData<T> {
}
