package com.melsaro.zefix.base;

import android.app.Activity;
import android.content.Intent;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackLayout;

import com.hd.movies.vidman.movcy.R;
import com.safedk.android.utils.Logger;

import util.view.activity.helper.AppUtils;

import brameno.library.base.BaseFragmentActivity;

import l.a.a.b;

public abstract class BaseActivity extends BaseFragmentActivity implements b.a{
    public l.a.a.b swipeBackHelper;

    public BaseActivity getBaseActivity() {
        return this;
    }

    public void initSwipeBackFinish() {
        this.swipeBackHelper = new l.a.a.b(this, this);
        BGASwipeBackLayout swipeBackLayout = this.swipeBackHelper.c;
        if (swipeBackLayout != null) {
            swipeBackLayout.setSwipeBackEnable(true);
        }
        l.a.a.b swipeBackHelper = this.swipeBackHelper;
        BGASwipeBackLayout layout = swipeBackHelper.c;
        if (layout != null) {
            layout.setIsOnlyTrackingLeftEdge(true);
        }
        l.a.a.b swipeBackHelper2 = this.swipeBackHelper;
        BGASwipeBackLayout layout2 = swipeBackHelper2.c;
        if (layout2 != null) {
            layout2.setIsWeChatStyle(true);
        }
        l.a.a.b swipeBackHelper3 = this.swipeBackHelper;
        BGASwipeBackLayout shadowLayout = swipeBackHelper3.c;
        if (shadowLayout != null) {
            shadowLayout.setShadowResId(R.drawable.bga_sbl_shadow);
        }
        l.a.a.b swipeBackHelper4 = this.swipeBackHelper;
        BGASwipeBackLayout layout3 = swipeBackHelper4.c;
        if (layout3 != null) {
            layout3.setIsNeedShowShadow(true);
        }
        l.a.a.b swipeBackHelper5 = this.swipeBackHelper;
        BGASwipeBackLayout layout4 = swipeBackHelper5.c;
        if (layout4 != null) {
            layout4.setIsShadowAlphaGradient(true);
        }
        l.a.a.b swipeBackHelper6 = this.swipeBackHelper;
        BGASwipeBackLayout layout5 = swipeBackHelper6.c;
        if (layout5 != null) {
            layout5.setSwipeBackThreshold(0.3f);
        }
        l.a.a.b swipeBackHelper7 = this.swipeBackHelper;
        BGASwipeBackLayout layout6 = swipeBackHelper7.c;
        if (layout6 != null) {
            layout6.setIsNavigationBarOverlap(false);
        }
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
        l.a.a.b swipeBackHelper = this.swipeBackHelper;
        if (swipeBackHelper != null) {
            AppUtils.prepareFinish(swipeBackHelper.a);
            swipeBackHelper.a.finish();
            swipeBackHelper.a.overridePendingTransition(R.anim.bga_sbl_activity_swipeback_enter, R.anim.bga_sbl_activity_swipeback_exit);
        }
    }



    @Override
    public void onBackPressed() {
        l.a.a.b swipeBackHelper = this.swipeBackHelper;
        if (swipeBackHelper == null) {
            super.onBackPressed();
        }else if (swipeBackHelper.c == null || !swipeBackHelper.c.A) {
            AppUtils.prepareFinish(swipeBackHelper.a);
            swipeBackHelper.a.finish();
            swipeBackHelper.a.overridePendingTransition(R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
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

    private void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }

}
