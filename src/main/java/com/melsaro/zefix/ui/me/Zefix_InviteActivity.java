/*
 * Shows the invite screen: how many people the current user has invited, across five steps with
 * labels at steps 1, 3 and 5, the days left on the user's remaining time, and a button that shares
 * an invite link. onCreate binds the views into three lists and fills the remaining-days text from
 * HomeCache.currentUser. It then asks Firebase Dynamic Links for a short link built from the
 * user's invite code, and finally paints the progress with updateInvited. The url field starts as
 * the value passed to open and is replaced by the short link once Firebase reports success;
 * onClick shares whatever url holds at tap time.
 */
package com.melsaro.zefix.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.hd.movies.vidman.movcy.R;
import com.safedk.android.utils.Logger;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.device.ShortLinkCallback;
import app.device.HomeCache;
import app.device.DeviceInfo;
import app.device2.Logger2;

import java.util.ArrayList;
import java.util.List;

public class Zefix_InviteActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = StringDecryptor.decrypt("");

    /**
     * Three milestone labels in the order onCreate adds them (set_top1, set_top3, set_top5);
     * updateInvited reaches them by index 0 to 2.
     */
    private List<TextView> mTvTops = new ArrayList<>();
    /**
     * This list and mImageSets each hold five step views indexed 0 to 4 by updateInvited, so the
     * add order in onCreate must follow the step order.
     */
    private List<TextView> mTvBottoms = new ArrayList<>();
    private List<ImageView> mImageSets = new ArrayList<>();
    private ImageView mTopImage;
    private TextView mRemaining;
    private ProgressBar mProgress;
    private LinearLayout mInvite;
    /**
     * Link handed to the share sheet; null or empty makes the invite button fall back to
     * AppUtils.shareApp.
     */
    private String url;

    /**
     * Wraps url, which may be null, in the extras Bundle that onCreate reads back.
     */
    public static void open(Context context, @Nullable String url) {
        Intent intent = new Intent(context, Zefix_InviteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), url);
        intent.putExtras(bundle);
        startActivitySafely(context, intent);
    }

    /**
     * Paints the first count steps, gives the last of them a different icon, colors the milestone
     * labels reached and moves the bar. Count is capped at 5 to fit the five-entry lists; 0 or
     * less leaves every view and the bar untouched. Example: count 3 colors milestones 0 and 1,
     * sets ic_set_yellow_now on steps 0 and 1 and ic_set_yellow on step 2, recolors bottom labels
     * 0 to 2 and sets progress to 50.
     */
    private void updateInvited(int count) {
        if (count > 5) {
            count = 5;
        }
        for (int i = 0; i < count; i++) {
            // Loop indexes 0, 2 and 4 are steps 1, 3 and 5, mapped to milestone labels 0, 1 and 2.
            switch (i) {
                case 0:
                    mTvTops.get(i).setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    break;
                case 2:
                    mTvTops.get(1).setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    break;
                case 4:
                    mTvTops.get(2).setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    break;
            }
            if (i == count - 1) {
                mImageSets.get(i).setImageDrawable(getResources().getDrawable(R.drawable.ic_set_yellow));
            } else {
                mImageSets.get(i).setImageDrawable(getResources().getDrawable(R.drawable.ic_set_yellow_now));
            }
            mTvBottoms.get(i).setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            mTvBottoms.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.ic_man_yellow), null);
        }
        // Progress is (count - 1) * 25, so one invite shows an empty bar and five a full one.
        switch (count) {
            case 1:
                mProgress.setProgress(0);
                break;
            case 2:
                mProgress.setProgress(25);
                break;
            case 3:
                mProgress.setProgress(50);
                break;
            case 4:
                mProgress.setProgress(75);
                break;
            case 5:
                mProgress.setProgress(100);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.invite_btn) {
            // The short link may not have arrived yet, and open may have been given null, so an
            // empty link shares the app instead.
            if (url == null || url.length() == 0) {
                AppUtils.shareApp(this);
                return;
            }
            AppUtils.shareText(this, StringDecryptor.decrypt(""), url, "");
        } else if (v.getId() == R.id.close_btn) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // open always attaches a Bundle, so launches through it give getExtras() a value to read
        // from.
        url = getIntent().getExtras().getString(StringDecryptor.decrypt(""));
        setContentView(R.layout.activity_my_invite);

        mInvite = findViewById(R.id.invite_btn);
        mInvite.setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        mProgress = findViewById(com.facebook.R.id.progress_bar);
        mRemaining = findViewById(R.id.remaining);
        mTopImage = findViewById(R.id.top_image);
        mTvTops.add(findViewById(R.id.set_top1));
        mTvTops.add(findViewById(R.id.set_top3));
        mTvTops.add(findViewById(R.id.set_top5));
        mImageSets.add(findViewById(R.id.set1));
        mImageSets.add(findViewById(R.id.set2));
        mImageSets.add(findViewById(R.id.set3));
        mImageSets.add(findViewById(R.id.set4));
        mImageSets.add(findViewById(R.id.set5));
        mTvBottoms.add(findViewById(R.id.set_bottom1));
        mTvBottoms.add(findViewById(R.id.set_bottom2));
        mTvBottoms.add(findViewById(R.id.set_bottom3));
        mTvBottoms.add(findViewById(R.id.set_bottom4));
        mTvBottoms.add(findViewById(R.id.set_bottom5));
        // Remaining seconds become whole days rounded up: 90000 s / 86400 = 1.04, shown as 2.
        if (HomeCache.currentUser != null && HomeCache.currentUser.getRemindingSeconds() > 0) {
            int day = (int) Math.ceil(HomeCache.currentUser.getRemindingSeconds() / (24 * 60 * 60.0F));
            if (day == 0) {
                day = 1;
            }
            mRemaining.setText(new StringBuilder().append(day).append(StringDecryptor.decrypt("")).toString());
        } else {
            // No user or no time left: the day count is blanked and the top image swapped.
            mRemaining.setText("");
            mTopImage.setImageDrawable(getResources().getDrawable(R.mipmap.invite_page_top_bg_not));
        }
        // Without a user there is no invite code, so no link is requested and the invite count is
        // not painted.
        if (HomeCache.currentUser == null) return;

        String mCode = HomeCache.currentUser.getInviteCode();

        // Overwrites url with the short link's text on success; until then the invite button
        // shares the intent's value.
        OnSuccessListener onSuccessListener = new OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                url = o.toString();
                Logger2.logErrorMessage(StringDecryptor.decrypt("") + url);
            }
        };
        //创建动态链接, 根据邀请码生成深度链接
        String deepLink = "" + mCode;
        // Builds the link around the invite-code deep link, tagged with this app's package name
        // and a minimum version for Android and with Google Analytics source, medium and campaign.
        DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(deepLink))
                .setDomainUriPrefix(StringDecryptor.decrypt(""))
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(DeviceInfo.packageInfo.packageName)
                                .setMinimumVersion(130)
                                .build()
                )
                .setGoogleAnalyticsParameters(
                        new DynamicLink.GoogleAnalyticsParameters.Builder()
                                .setSource(StringDecryptor.decrypt(""))
                                .setMedium(StringDecryptor.decrypt(""))
                                .setCampaign(StringDecryptor.decrypt(""))
                                .build());


        // The request runs asynchronously; onCreate paints the progress without waiting for it.
        dynamicLinkBuilder.buildShortDynamicLink()
                .addOnSuccessListener(new ShortLinkCallback(onSuccessListener));

        // Invite count comes from the cached user, so it reflects HomeCache as of this onCreate.
        updateInvited(HomeCache.currentUser.getInviteCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Starts the activity unless the intent is null.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
