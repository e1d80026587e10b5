/*
 * Shows a subscription screen with week, month and year plans whose prices and SKUs come from the
 * UpdateChecker config, and starts Play Billing purchases or a restore. Each plan button carries
 * its SKU as its view tag, so onBtnClick reads the tag and passes it to launchBilling.
 * launchBilling and restore first connect the shared BillingManager if needed and call themselves
 * again once the connection reports ready. The activity observes BillingManager and reacts to
 * purchase results in onChanged. Leaving goes through finishSelf, which first opens the next
 * screen when the activity was started from the splash.
 */
package com.melsaro.zefix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.example.oldmovies.MovieVpActivity;
import com.google.android.gms.internal.play_billing.zza;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.VipActivityBinding;
import com.melsaro.zefix.ui.me.Zefix_InviteActivity;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;
import billing.BillingManager;
import billing.PurchaseLauncher;
import billing.PurchaseResponse;
import billing.SkuDetailsResponseHandler;
import billing.callback.VerificationCallback;
import billing.client.BillingClientImpl;
import billing.client.BillingResults;
import billing.client.NullResultTask;
import billing.client.SkuDetailsQueryTask;
import billing.client.TokenHolder;

import app.config2.UpdateChecker;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import brameno.library.base.BaseEventBusActivity;
import brameno.library.base.CheckBean;

import feedback.toast.view.Toaster;

public class Zefix_VipActivity extends BaseEventBusActivity implements Observer<PurchaseResponse> {

    /**
     * Intent extra keys for the two flags that start writes and onCreate reads.
     */
    private static final String KEY_FROM_SPLASH = StringDecryptor.decrypt("");
    private static final String KEY_FROM_FAKE = StringDecryptor.decrypt("");

    private VipActivityBinding mBinding;
    private BillingManager mBillingApi;
    private boolean mFromSplash;
    private boolean mFake;

    /**
     * Back presses are swallowed, so the screen closes only through finishSelf or finish.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * When opened from the splash, starts MovieVpActivity in fake mode or MainActivity otherwise,
     * then finishes. Without the splash flag it only finishes.
     */
    private void finishSelf() {
        if (mFromSplash) {
            if (mFake) {
                MovieVpActivity.start(this);
            } else {
                MainActivity.openActivity(this);
            }
        }
        finish();
    }

    private void launchBilling(String sku) {

        // When not connected, it starts a connection and retries this same SKU from the callback
        // once the result is ready. A failed connection shows the returned message instead.
        if(!mBillingApi.isReady()){

            mBillingApi.startConnection(new VerificationCallback() {

                @Override
                public void onVerificationResult(boolean ready, String statusCode, String message) {

                    if(ready){
                        launchBilling(sku);
                    }
                    else{
                        Toaster.makeText(Zefix_VipActivity.this, message, Toast.LENGTH_SHORT).toast.show();
                    }
                }

            });

        }
        else {

            // Launch directly when the SKU details are cached, otherwise query them first
            BillingManager billingManager = mBillingApi;
            String skuType = StringDecryptor.decrypt("");
            // skuDetailsMap groups cached SkuDetails by SKU type, and within each type maps SKU id
            // to details from an earlier query.
            SimpleArrayMap detailsMap = (ArrayMap<String, SkuDetails>) billingManager.skuDetailsMap.get(skuType);
            if (detailsMap != null && detailsMap.get(sku) != null) {
                billingManager.launchBillingFlow(this, (SkuDetails) detailsMap.get(sku));
            } else {
                // Details are not cached, so they are queried here. Every outcome below is
                // reported through responseHandler, which was built with the PurchaseLauncher for
                // this SKU.
                List skuList = Collections.singletonList(sku);
                PurchaseLauncher purchaseLauncher = new PurchaseLauncher(billingManager, sku, this);
                String queryType = StringDecryptor.decrypt("");
                String tag = BillingManager.TAG;
                Log.d(tag, StringDecryptor.decrypt(""));
                ArrayList skuCopy = new ArrayList<>(skuList);
                Log.i(tag, StringDecryptor.decrypt(""));
                BillingClientImpl billingClient = billingManager.billingClient;
                SkuDetailsResponseHandler responseHandler = new SkuDetailsResponseHandler(billingManager,
                        purchaseLauncher, queryType);
                BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
                // A disconnected client reports SERVICE_DISCONNECTED with no details.
                if (!clientImpl.a()) {
                    responseHandler.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
                } else if (TextUtils.isEmpty(queryType)) {
                    zza.zzk(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                    responseHandler.onSkuDetailsResponse(BillingResults.DEVELOPER_ERROR, null);
                } else {
                    ArrayList params = new ArrayList<>();
                    for (String skuId : (ArrayList<String>) skuCopy) {
                        // An empty or null SKU id, such as a plan button with no tag, throws
                        // IllegalArgumentException out of launchBilling instead of reaching the
                        // handler.
                        if (TextUtils.isEmpty(skuId)) {
                            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
                        }
                        params.add(new TokenHolder(skuId));
                    }
                    // Submits the query with a 30000 ms timeout. NullResultTask reports to the
                    // same handler when the timeout fires. A null Future means the task was not
                    // submitted, so the handler gets the client's current state result at once.
                    if ((Future) clientImpl.submitWithTimeout(new SkuDetailsQueryTask(clientImpl, queryType, params, responseHandler), 30000L,
                            new NullResultTask(responseHandler), clientImpl.getHandler()) == null) {
                        responseHandler.onSkuDetailsResponse(clientImpl.resultForState(), null);
                    }
                }
            }
        }
    }

    /**
     * Uses the same connect-then-retry pattern as launchBilling, then queries purchases with true.
     */
    private void restore() {
        if (!mBillingApi.isReady()) {
            mBillingApi.startConnection(new VerificationCallback() {
                @Override
                public void onVerificationResult(boolean ready, String statusCode, String message) {
                    if (ready) {
                        restore();
                    } else {
                        Toaster.makeText(Zefix_VipActivity.this, message, Toast.LENGTH_SHORT).toast.show();
                    }
                }
            });
        } else {
            mBillingApi.queryPurchases(true);
        }
    }

    /**
     * Private because the two public entry points below fix the fake flag. dealStartIntent
     * receives the intent before it is started.
     */
    private static void start(Context context, boolean fake, boolean fromSplash) {
        Intent intent = new Intent(context, Zefix_VipActivity.class);
        intent.putExtra(KEY_FROM_FAKE, fake);
        intent.putExtra(KEY_FROM_SPLASH, fromSplash);
        BaseEventBusActivity.dealStartIntent(context, intent);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    public static void startFromFake(Context context, boolean fromSplash) {
        start(context, true, fromSplash);
    }

    public static void startFromReal(Context context, boolean fromSplash) {
        start(context, false, fromSplash);
    }

    /**
     * Dispatches on view id. The restore span also calls this with its TextView widget, whose id
     * is restore_hint_tv, so tapping the link runs restore.
     */
    public void onBtnClick(View v) {
        int viewId = v.getId();
        if (R.id.close_btn == viewId) {
            finishSelf();
        } else if (R.id.year_subs_btn == viewId || R.id.month_subs_btn == viewId || R.id.week_subs_btn == viewId) {
            String skuId = (String) v.getTag();
            launchBilling(skuId);
        } else if (R.id.restore_hint_tv == viewId) {
            restore();
        } else if (R.id.invite_btn==viewId){
            Zefix_InviteActivity.open(this, StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFromSplash = getIntent().getBooleanExtra(KEY_FROM_SPLASH, false);
        mFake = getIntent().getBooleanExtra(KEY_FROM_FAKE, false);
        mBinding = DataBindingUtil.setContentView(this, R.layout.vip_activity);

        // In fake mode, the fake_group view inside the permission layout is hidden.
        if (mFake) {
            mBinding.layoutPermission.findViewById(R.id.fake_group).setVisibility(View.GONE);
        }

        mBillingApi = BillingManager.SingletonHolder.INSTANCE;
        // Registers the activity as both the lifecycle owner and the observer of purchase results.
        mBillingApi.observe(this, this);

        // The SKUs set as tags here are what onBtnClick passes to launchBilling. A null SKU in the
        // config ends in the IllegalArgumentException in launchBilling.
        CheckBean bean = UpdateChecker.getInstance().checkBean;
        mBinding.weekSubsBtn.setText(bean.weekSubsPrice);
        mBinding.weekSubsBtn.setTag(bean.weekSubsSku);

        mBinding.monthSubsBtn.setTag(bean.monthSubsSku);
        mBinding.monthSubsTv.setText(bean.monthSubsPrice);

        // The discount texts are treated as HTML markup and rendered with Html.fromHtml.
        mBinding.monthSubsOffTv.setText(Html.fromHtml(bean.monthSubsPriceOff));

        mBinding.yearSubsBtn.setTag(bean.yearSubsSku);
        mBinding.yearSubsTv.setText(bean.yearSubsPrice);
        mBinding.yearSubsOffTv.setText(Html.fromHtml(bean.yearSubsPriceOff));

        String str = getString(R.string.restore_subs_hint);
        String target = StringDecryptor.decrypt("");
        // The target text must occur in restore_subs_hint. The clickable span covers only its
        // first occurrence.
        int start = str.indexOf(target);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onBtnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mBinding.restoreHintTv.setMovementMethod(new LinkMovementMethod());
        mBinding.restoreHintTv.setText(spannableStringBuilder);
    }

    @Override
    public void onChanged(PurchaseResponse result) {
        boolean success = result.responseCode == 1
                && result.purchases != null
                && result.purchases.size() > 0;
        if (success) {
            Toaster.makeText(this, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).toast.show();
            finishSelf();
            return;
        }
        if (result.responseCode == 0) {
            Toaster.makeText(this, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).toast.show();
            return;
        }
        Toaster.makeText(this, result.message, Toast.LENGTH_SHORT).toast.show();
    }

    /**
     * Logs a fixed debug line, does nothing for a null intent, and otherwise starts the activity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }

}
