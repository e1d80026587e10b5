/*
 * Gives activities an optional swipe-to-go-back gesture and uniform screen transitions. Once
 * initSwipeBackFinish has created swipeBackHelper, a completed swipe and a back press both hide
 * the keyboard and finish with custom animations. Without the helper, back presses use the
 * platform default. Starting another activity goes through safeStartActivity, which drops null
 * intents, and then a quick fade transition is applied.
 */
package com.melsaro.zefix.base;

import android.app.Activity;
import android.content.Intent;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.hd.movies.vidman.movcy.R;
import com.safedk.android.utils.Logger;

import app.device2.SystemUtils;

import brameno.library.base.BaseFragmentActivity;

public abstract class BaseActivity extends BaseFragmentActivity implements BGASwipeBackHelper.Delegate {
    /**
     * Stays null until initSwipeBackFinish runs; both back paths below check it to choose between
     * custom finishing and the default behaviour.
     */
    public BGASwipeBackHelper swipeBackHelper;

    public BaseActivity getBaseActivity() {
        return this;
    }

    public void initSwipeBackFinish() {
        // The activity is both host and Delegate, so the callbacks below receive this helper's
        // gesture events.
        this.swipeBackHelper = new BGASwipeBackHelper(this, this);
        swipeBackHelper.setSwipeBackEnable(true);
        swipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        swipeBackHelper.setIsWeChatStyle(true);
        swipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        swipeBackHelper.setIsNeedShowShadow(true);
        swipeBackHelper.setIsShadowAlphaGradient(true);
        swipeBackHelper.setSwipeBackThreshold(0.3f);
        swipeBackHelper.setIsNavigationBarOverlap(false);
    }


    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float f) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        if (swipeBackHelper != null) {
            SystemUtils.hideKeyboard(this);
            finish();
            overridePendingTransition(R.anim.bga_sbl_activity_swipeback_enter, R.anim.bga_sbl_activity_swipeback_exit);
        }
    }



    @Override
    public void onBackPressed() {
        if (swipeBackHelper == null) {
            super.onBackPressed();
        }else if (!swipeBackHelper.isSliding()) {
            SystemUtils.hideKeyboard(this);
            finish();
            overridePendingTransition(R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
        }

    }



    @Override
    public void startActivity(Intent intent) {
        safeStartActivity(this, intent);
        overridePendingTransition(R.anim.fade_in_quick, R.anim.fade_out_quick);
    }

    // Logs the call and skips a null intent before starting the activity.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        ((BaseActivity) activity).superStartActivity(intent);
    }

    /**
     * Calls Activity.startActivity directly, because going through this class's override would
     * loop back into safeStartActivity.
     */
    private void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }

}
