/*
 * Acts as the app's main screen. On creation it restores the VIP flag and ad switch, shows an
 * interstitial if one is ready, and adds the main fragment on first creation. It then shows the
 * update dialog, wires interstitial analytics, loads an ad and acts on deep-link extras from its
 * intent. One second after creation a Handler message chain starts: it either verifies a Firebase
 * dynamic link and reports it to the share API, or first fetches the user and tries again. A
 * runtime permission flow for CameraPermissions.cameraPermissions runs last. EventBus subscribers
 * handle banner clicks, and the back key shows a rating dialog until "later" has been chosen more
 * than 20 times.
 */
package com.melsaro.zefix.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseActivity;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.databinding.ActivityMainBinding;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.me.My_MainFragment;
import com.safedk.android.utils.Logger;

import feedback.toast.view.Toaster;

import app.strings.StringDecryptor;
import app.ui.permission.CameraPermissions;
import app.ui.permission.MainActivityAction;
import app.device.ResultListener;
import app.device.ApiConfig;
import app.device.DynamicLinkCallback;
import app.device.HomeCache;
import app.device.UserCallback;
import app.device.UserInfoCallback;
import app.device.HttpRequests;
import app.device.PrefsManager;
import app.download.notify.AnalyticsTracker;
import app.ads.AdCallback;
import app.ads.AdRevenueTracker;
import app.ads.InterstitialAdListener;
import app.ads.InterstitialAdManager;
import app.config2.UpdateChecker;
import app.device2.Logger2;
import model.wrapper.BannerInfoHolder;
import ui.dialog.RatingDialog;

import java.util.HashMap;

import brameno.library.base.MyApplication;
import brameno.library.eventbus.TargetMessageEventBus;
import brameno.library.network.model.TargetInformationBanner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity {
    /**
     * This static field is set by goToDetailPage and read by onCreate, which opens DetailActivity
     * whenever it is non-null. Being static, it persists across activity instances.
     */
    public static Cytenix cytenix;

    private ActivityMainBinding mBinding = null;

    /**
     * Set in onCreate and returned by getInstance, so it points at the most recently created
     * MainActivity.
     */
    private static MainActivity instance;
    private static String TAG = StringDecryptor.decrypt("");
    private Handler handler = new Handler();
    /**
     * onCreate posts this task and onDestroy removes it, so a pending page jump never runs after
     * the activity is destroyed.
     */
    private Runnable goToPageTask = this::goToPage;
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Builds a three-button dialog. The negative button only shows a toast. The neutral button
     * stores true under a preference key and then toasts. The positive button builds an intent
     * whose data URI ends in this app's package name and starts it through the null-checking
     * helper.
     */
    private void AskForPermission() {
        String title = StringDecryptor.decrypt("");
        String message = StringDecryptor.decrypt("");
        String mes1 = StringDecryptor.decrypt("");
        String mes2 = StringDecryptor.decrypt("");
        String mes3 = StringDecryptor.decrypt("");
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title)
                .setMessage(message)
                .setNegativeButton(mes1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface alertDialog, int msg) {
                        Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNeutralButton(mes2,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PrefsManager.getInstance().put(StringDecryptor.decrypt(""), true);
                                Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                            }

                        })

                .setPositiveButton(mes3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        Intent intent = new Intent(StringDecryptor.decrypt(""));
                        Uri uri = Uri.parse(StringDecryptor.decrypt("") + getPackageName());
                        intent.setData(uri);
                        safedk_BaseActivity_startActivity_700a77358ac50cf36319192ca4a4592f(MainActivity.this, intent);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Receives ConfigDataEventBus posts on the main thread. The body is empty, so they have no
     * effect on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus event) {
    }

    /**
     * Posts an empty signed map to the feedback path. On success it sends message 1, which makes
     * verifyInvite check for a cached user again. An error is ignored, so the chain stops there.
     */
    private void fetchUser() {
        ResultListener listener = new ResultListener() {
            @Override
            public void onError(int statusCode) {
            }

            @Override
            public void onSuccess(final Object response) {
                Message message = new Message();
                message.what = 1;
                updateHandler.sendMessage(message);
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        HttpRequests.postSigned(ApiConfig.feedbackApiPath, map, new UserCallback(listener));
    }

    /**
     * A null or empty id extra does nothing. Otherwise a Cytenix carrying only the id is stored in
     * the static field and DetailActivity is opened for it.
     */
    private void goToDetailPage() {
        String movieId = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        if (movieId != null && !movieId.isEmpty()) {
            Cytenix cytenix = new Cytenix();
            cytenix.setId(movieId);
            MainActivity.cytenix = cytenix;
            DetailActivity.openActivity(this, cytenix);
        }
    }

    @Override
    public void logScreenView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetMessageEventBus(final TargetMessageEventBus messageEventBus) {

    }

    /**
     * There are three outcomes. If already granted, success runs at once. If a rationale is due,
     * the rationale dialog lets the callback continue the request. Otherwise the system prompt is
     * shown with request code 2.
     */
    private void initGlobalPer() {
        String[] perms = CameraPermissions.cameraPermissions;
        if (PermissionUtils.hasSelfPermissions(this, perms)) {
            // Already have permission, do the thing
            success();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, perms)) {
            // Send to Permission Dialog and guide user about permission
            showRationaleForCamera(new CameraPermissions.CameraPermissionCallback(this));
        } else {
            // Code 2 must match the check in onRequestPermissionsResult, or the result is ignored.
            ActivityCompat.requestPermissions(this, perms, 2);
        }
    }

    private void initOpenInterstital() {
        // The null check covers the case where no ad object exists yet. A missing ad or one that
        // is not ready sets SplashScreenActivity.isDelShow instead, and onDestroy resets that flag
        // to false.
        boolean isAdsReady = InterstitialAdManager.instance.interstitialAd == null ? false : InterstitialAdManager.instance.interstitialAd.isReady();
        if (isAdsReady) {
            InterstitialAdManager.instance.showInterstitial();
        } else SplashScreenActivity.isDelShow = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Parses only while baseUrl is still null, so later creations in the same process reuse
        // the parsed config.
        if (ApiConfig.baseUrl == null) ApiConfig.parseConfig(UpdateChecker.getProvider(this));

        String yt = AdRevenueTracker.revenueTag;

        mBinding = (ActivityMainBinding) setContentBinding(R.layout.activity_main);

        // Once sIsVip is true in memory, the preference is not reread. Otherwise it is loaded with
        // a default of false, and ad revenue tracking is enabled only for non-VIP users. If sIsVip
        // is already true, AdRevenueTracker.enabled is left as it was.
        if (!MovieApplication.sIsVip) {
            MovieApplication.sIsVip = (boolean) PrefsManager.getInstance()
                    .get(StringDecryptor.decrypt(""), false);
            AdRevenueTracker.enabled = !MovieApplication.sIsVip;
        }
        initOpenInterstital();
        // ADD FRAGMENT
        if (savedInstanceState == null) {
            // Runs only on first creation. After recreation the fragment manager restores the
            // existing fragment, so replacing it again is skipped.
            currentFragment = My_MainFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFragment,
                            currentFragment,
                            StringDecryptor.decrypt(""))
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }

        Config config = Config.getInstance();

        UpdateChecker.getInstance().showUpdateDialog(this, UpdateChecker.getInstance().checkBean);
        UpdateChecker.getInstance().clearFirstRun();

        if (MyApplication.getSettingApp().getRatingApp().getCountClickedLater() > 20) {
            config.getApp().getMsgRating();
        }

        // Opens the detail page for a Cytenix left in the static field by an earlier
        // goToDetailPage call.
        if (cytenix != null) {
            DetailActivity.openActivity(this, cytenix);
        }

        InterstitialAdListener adListener = InterstitialAdListener.instance;
        // Replaces any earlier callback on the shared listener, so only the latest MainActivity's
        // callback logs events. Loaded, failed and displayed map to analytics keys Q, T and S;
        // hidden logs nothing.
        adListener.callback = new AdCallback() {
            @Override
            public void onLoaded(boolean reload) {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyQ, null);
            }

            @Override
            public void onLoadFailed() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyT, null);
            }

            @Override
            public void onDisplayed() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyS, null);
            }

            @Override
            public void onHidden() {
            }
        };
        // Load the interstitial once when ads are enabled and the SDK is ready
        if (AdRevenueTracker.enabled && AdRevenueTracker.sdk != null && adListener.interstitialAd == null) {
            // The null check in the condition means the ad is created once per listener, tied to
            // this activity. The listener serves as both ad listener and revenue listener.
            adListener.interstitialAd = new MaxInterstitialAd(InterstitialAdManager.interstitialAdUnitId,
                    AdRevenueTracker.sdk, this);
            adListener.interstitialAd.setListener(adListener);
            adListener.interstitialAd.setRevenueListener(adListener);
            try {
                // Exceptions from loading are discarded so that onCreate continues.
                adListener.interstitialAd.loadAd();
            } catch (Exception ignored) {
            }
        }
        // goToDetailPage runs immediately. goToPage is posted to the main looper, so it runs only
        // after onCreate returns.
        goToDetailPage();
        handler.post(goToPageTask);


        // Starts the invite chain one second after creation by sending message 1 to updateHandler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                updateHandler.sendMessage(message);
            }
        }, 1000);
        initGlobalPer();
    }
    /**
     * Message 1 runs verifyInvite and message 2 runs fetchUser; other codes are ignored. Trace:
     * with no cached user, 1 leads to verifyInvite, which sends 2, which runs fetchUser, whose
     * success sends 1 again. The loop repeats until HomeCache.currentUser is non-null, and then
     * verify runs.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    verifyInvite();
                    break;
                case 2:
                    fetchUser();
                    break;
            }
        }
    };
    @Override
    public void onBackPressed() {
        // With 21 or more "later" clicks the normal back behaviour runs. With 20 or fewer, the
        // rating dialog is shown and the activity stays open.
        int countClickedLater = MyApplication.getSettingApp().getRatingApp().getCountClickedLater();
        if (countClickedLater > 20) {
            super.onBackPressed();
        } else {
            RatingDialog rateCustomDialog;
            rateCustomDialog = new RatingDialog(this, Config.getInstance().getApp().getMsgRating(), new MainActivityAction(this));
            rateCustomDialog.dialog.show();

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the posted task stops goToPage from acting on a destroyed activity. The reset
        // pairs with the isDelShow flag set in initOpenInterstital.
        handler.removeCallbacks(goToPageTask);
        SplashScreenActivity.isDelShow = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] perms = CameraPermissions.cameraPermissions;
        // Only request code 2 is handled. If every result is granted, success runs. If no
        // rationale would now be shown, the user chose never to be asked again, so
        // onCameraNeverAskAgain runs. Otherwise the denial toast is shown.
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                success();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, CameraPermissions.cameraPermissions)) {
                onCameraNeverAskAgain();
            } else {
                onCameraDenied();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * These annotated handlers are also called directly by initGlobalPer and
     * onRequestPermissionsResult.
     */
    @OnShowRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void showRationaleForCamera(PermissionRequest request) {
        String message = StringDecryptor.decrypt("");
        showRationaleDialog(message, request);
    }

    @OnPermissionDenied(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onCameraDenied() {
        Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onCameraNeverAskAgain() {
        // The flag defaults to false. Once it is true, the permission dialog is no longer shown.
        boolean checkCamera = (boolean) PrefsManager.getInstance()
                .get(StringDecryptor.decrypt(""), false);
        if (!checkCamera)
            AskForPermission();
    }

    @NeedsPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void success() {
        // Permission Granted, Do the thing
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the button, which calls proceed to
     * continue the permission request.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this).setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                request.proceed();
            }
        }).setTitle(StringDecryptor.decrypt("")).setCancelable(false).setMessage(message).show();
    }

    /**
     * Reads a dynamic link from the launch intent. On success it logs event Aa and posts the
     * link's string form to the share API. A successful reply is only logged. An error logs the
     * status code and sends event Bb with that code as a string parameter.
     */
    private void verify() {

        OnSuccessListener<Object> listener = new OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyAa, null);
                String appUrl = o.toString();
                ResultListener paramResultListener = new ResultListener() {
                    @Override
                    public void onError(int statusCode) {
                        Logger2.logErrorMessage(StringDecryptor.decrypt("") + statusCode);
                        HashMap<String, String> param = new HashMap<>();
                        param.put(StringDecryptor.decrypt(""), statusCode + "");
                        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyBb, param);
                    }

                    @Override
                    public void onSuccess(final Object response) {
                        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
                    }
                };
                HashMap<String, Object> map = new HashMap<>();
                map.put(StringDecryptor.decrypt(""), appUrl);
                HttpRequests.postSigned(ApiConfig.shareApiPath, map, new UserInfoCallback(paramResultListener));
            }
        };
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DynamicLinkCallback(listener));

    }

    /**
     * Fetches the user first when none is cached; fetchUser's success loops back here through
     * message 1.
     */
    private void verifyInvite() {
        if (HomeCache.currentUser == null) {
            Message message = new Message();
            message.what = 2;
            updateHandler.sendMessage(message);
        } else {
            verify();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetMessageClickEventBus(BannerInfoHolder holder) {
        Logger2.logError(holder);
        TargetInformationBanner item = holder.banner;
        String actionType = item.getActionType();
        if (actionType.equals(StringDecryptor.decrypt("")) && !TextUtils.isEmpty(item.getItem())) {
            String movieId = item.getItem();
            if (!movieId.contains(StringDecryptor.decrypt(""))) {
                movieId = "" + movieId;
            }

            safedk_BaseActivity_startActivity_700a77358ac50cf36319192ca4a4592f(this,
                    new Intent(StringDecryptor.decrypt(""), Uri.parse(movieId)));
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * A page extra that is non-empty opens NotificationActivity or DownloadActivity when it
     * matches a known value. The extra is then blanked, so a later run of goToPage, such as after
     * recreation, does not open the page again. With no page extra, a serialized banner extra is
     * handled like a banner click.
     */
    public void goToPage() {
        String page = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(page)) {
            if (page.equals(StringDecryptor.decrypt(""))) NotificationActivity.open(this);
            else if (page.equals(StringDecryptor.decrypt(""))) DownloadActivity.start(this);
            getIntent().putExtra(StringDecryptor.decrypt(""), "");
        } else {
            TargetInformationBanner tagetInfo = (TargetInformationBanner) getIntent().getSerializableExtra(
                    StringDecryptor.decrypt(""));
            if (tagetInfo != null) onTargetMessageClickEventBus(new BannerInfoHolder(tagetInfo));
        }
    }
    /**
     * If the config has no app section, a maintenance toast is shown and nothing starts. Otherwise
     * the caller's extras are copied, so page, id and banner extras reach goToPage and
     * goToDetailPage.
     */
    public static void openActivity(Activity ctx) {
        // VALIDATE DATA
        Config config = Config.getInstance();
        if (config.getApp() == null) {
            Toast.makeText(ctx, R.string.maintenanceDescription, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        Intent intent = new Intent(ctx, MainActivity.class);

        if (ctx.getIntent() != null && ctx.getIntent().getExtras() != null) {
            intent.putExtras(ctx.getIntent().getExtras());
        }

        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(ctx, intent);
    }

    /**
     * Logs, ignores a null intent and otherwise starts the activity.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as the Activity variant, but typed for BaseActivity callers.
     */
    public static void safedk_BaseActivity_startActivity_700a77358ac50cf36319192ca4a4592f(BaseActivity activity, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
