/*
 * Shows a five-star rating screen a limited number of times and reports the user's choice to a
 * static listener. A launch call first checks a stored show count against a stored total, bumps
 * the count, and then starts the screen. Once the first star has been laid out, the handle icon
 * slides to the last star, and then each star's container plays its burst in turn, from the first
 * to the fifth. The dismiss, back, feedback, store and cancel paths all finish the screen, but
 * only dismiss and back keep the slide-out transition.
 */
package com.melsaro.zefix.ui.me.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hd.movies.vidman.movcy.R;
import com.safedk.android.utils.Logger;

import app.download.notify.AnalyticsTracker;
import app.device2.SystemUtils;
import app.strings.StringDecryptor;

public class RatingActivity extends AppCompatActivity {

    /**
     * Shared across instances. It is set by launch after the start request and cleared in
     * onDestroy, so every click handler null-checks it.
     */
    private static RatingListener sRatingClickListener;
    /**
     * Only the dismiss button and the back key leave this true. The three choice handlers clear it
     * before finish, so no slide-out transition plays for them.
     */
    private boolean mFinishWithAnimation = true;
    private String title;
    private String description;
    /**
     * Parallel to starFrameLayouts: index i holds the star image drawn inside container i.
     * initView fills both arrays.
     */
    private ImageView[] startIVS = new ImageView[5];
    private StarPointContainer[] starFrameLayouts = new StarPointContainer[5];
    /**
     * Index of the star whose burst is playing. It runs from 0 to 4 during a spread and is put
     * back to 0 after the fifth star.
     */
    private int currentIndex = 0;

    private AnimatorSet animatorSet;
    /**
     * Last total read by willShow.
     */
    private static int totalcount;

    /**
     * Number of shows already allowed, defaulting to 0 when nothing is stored.
     */
    private static int getPopCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(StringDecryptor.decrypt(""), 0);
    }

    /**
     * Allowed number of shows, defaulting to 1, so with no stored total the screen appears once.
     */
    private static int getPopTotalCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(StringDecryptor.decrypt(""), 1);
    }

    /**
     * Moves icon from its current getX/getY toward target's window coordinates over 200 ms, while
     * a third property goes from 1 to 0 in the following 200 ms. endAction runs from
     * onAnimationEnd, so the step takes about 400 ms. The set is kept in animatorSet so that
     * onDestroy can cancel it.
     */
    final void handleMoveAnimation(ImageView icon, View target, Runnable endAction) {
        int locations[] = new int[2];
        // getLocationInWindow fills [x, y] relative to the window, not relative to the icon's
        // parent.
        target.getLocationInWindow(locations);

        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(icon, StringDecryptor.decrypt(""), icon.getX(), locations[0]).setDuration(200);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(icon, StringDecryptor.decrypt(""), icon.getY(), locations[1]).setDuration(200);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(icon, StringDecryptor.decrypt(""), 1, 0).setDuration(200);
        alphaAnimator.setStartDelay(200);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAnimator, yAnimator, alphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        animatorSet.start();

    }

    /**
     * Must run after setContentView, because every view lookup below depends on activity_rating.
     */
    private void initView() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra(StringDecryptor.decrypt(""));
            description = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        }
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        // A missing or empty title falls back to the rating_title format filled with the app name.
        // A missing description leaves the layout's own text in place.
        if (TextUtils.isEmpty(title)) {
            title_tv.setText(String.format(getString(R.string.rating_title), getString(de.mateware.snacky.R.string.app_name)));
        } else {
            title_tv.setText(title);
        }

        TextView description_tv = (TextView) findViewById(R.id.description_tv);
        if (!TextUtils.isEmpty(description)) {
            description_tv.setText(description);
        }
        ImageView star_iv1 = (ImageView) findViewById(R.id.star_iv1);
        StarPointContainer star1 = (StarPointContainer) findViewById(R.id.star1);
        startIVS[0] = star_iv1;
        starFrameLayouts[0] = star1;
        ImageView star_iv2 = (ImageView) findViewById(R.id.star_iv2);
        StarPointContainer star2 = (StarPointContainer) findViewById(R.id.star2);
        startIVS[1] = star_iv2;
        starFrameLayouts[1] = star2;
        ImageView star_iv3 = (ImageView) findViewById(R.id.star_iv3);
        StarPointContainer star3 = (StarPointContainer) findViewById(R.id.star3);
        startIVS[2] = star_iv3;
        starFrameLayouts[2] = star3;
        ImageView star_iv4 = (ImageView) findViewById(R.id.star_iv4);
        StarPointContainer star4 = (StarPointContainer) findViewById(R.id.star4);
        startIVS[3] = star_iv4;
        starFrameLayouts[3] = star4;
        ImageView star_iv5 = (ImageView) findViewById(R.id.star_iv5);
        StarPointContainer star5 = (StarPointContainer) findViewById(R.id.star5);
        startIVS[4] = star_iv5;
        starFrameLayouts[4] = star5;
        ImageView handle_icon_iv = (ImageView) findViewById(R.id.handle_icon_iv);
        // The listener is hooked to the first star, so the move waits until that view has been
        // laid out and has real positions. The handle icon then flies to the fifth star.
        star_iv1.getViewTreeObserver().addOnGlobalLayoutListener(new StarLayoutListener(this, star_iv1, handle_icon_iv, star_iv5));
    }

    /**
     * Returns without starting anything once the show limit is reached; unlike the four-argument
     * launch, it does not call onCancelled in that case. Any Throwable is printed and swallowed,
     * so callers never see an exception.
     */
    public static void launch(Context context, RatingListener listener) {
        try {
            if (!willShow(context)) {
                return;
            }
            Intent intent = new Intent(context, RatingActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(context, intent);
            // The listener is stored after the start request. The screen reads it only from click
            // handlers, which come later.
            setRatingClickListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores count + 1, so callers pass the value they have just read.
     */
    private static void setPopCount(int count, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(StringDecryptor.decrypt(""), count + 1);
        editor.apply();
    }

    /**
     * Overwrites the allowed number of shows, which willShow compares the stored count against.
     */
    public static void setPopTotalCount(Context context, int totalcount) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(StringDecryptor.decrypt(""), totalcount);
        editor.apply();
    }

    /**
     * Same flow as the two-argument launch, plus the title and description extras that initView
     * reads. When the limit is reached, listener.onCancelled runs at once, so listener must not be
     * null here.
     */
    public static void launch(Context context, String title, String description, RatingListener listener) {
        try {
            if (!willShow(context)) {
                listener.onCancelled();
                return;
            }
            Intent intent = new Intent(context, RatingActivity.class);
            intent.putExtra(StringDecryptor.decrypt(""), title);
            intent.putExtra(StringDecryptor.decrypt(""), description);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(context, intent);
            setRatingClickListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed message, ignores a null intent, and otherwise calls startActivity directly.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void setRatingClickListener(RatingListener ratingListener) {
        sRatingClickListener = ratingListener;
    }

    /**
     * Reuses one Runnable as every star's end action. After star 0 ends, currentIndex becomes 1
     * and star 1 starts with the same runnable. After star 4 ends, the index reaches 5, which
     * stops the chain and resets the index to 0.
     */
    final void startAnimationSpread() {
        // Animates the stars one after another, each chaining to the next.
        starFrameLayouts[currentIndex].animateStar(startIVS[currentIndex], new Runnable() {
            @Override
            public void run() {
                currentIndex++;
                if (currentIndex < 5) {
                    starFrameLayouts[currentIndex].animateStar(startIVS[currentIndex], this);
                } else {
                    currentIndex = 0;
                }
            }
        });
    }

    /**
     * Cancels each container's running set, turns off dot drawing and resets every star image. It
     * relies on initView having filled both arrays.
     */
    private void stopAnimationSpread() {
        for (StarPointContainer star : starFrameLayouts) {
            if (star.animatorSet != null && star.animatorSet.isRunning()) {
                star.animatorSet.cancel();
                star.animatorSet = null;
            }
            star.animating = false;
        }
        for (ImageView icon : startIVS) {
            icon.setImageResource(R.mipmap.ic_rating_star);
        }
    }

    // Counts each launch; the dialog is shown until the stored total is reached.
    private static boolean willShow(Context context) {
        // Example with the defaults: the first call reads 0 < 1, stores 1 and returns true; the
        // next call reads 1 < 1 and returns false. The count rises only on calls that return true.
        int count = getPopCount(context);
        totalcount = getPopTotalCount(context);
        if (count < totalcount) {
            setPopCount(count, context);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition runs right after super.finish, so the exit uses the slide-out
        // animations.
        if (mFinishWithAnimation) {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        initView();
    }

    @Override
    public void onDestroy() {
        // Cancels the star bursts and the handle move before teardown. The static listener is
        // cleared last, so later launches must set a new one.
        stopAnimationSpread();
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        super.onDestroy();
        sRatingClickListener = null;
    }

    public void onDismissButtonClicked(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the slide-out transition and consumes the key. Other keys
        // keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Low-rating path: it requests feedback, logs an analytics event and closes without the
     * transition.
     */
    public void onRatingButton1to3Clicked(View view) {
        if (sRatingClickListener != null) {
            sRatingClickListener.onFeedbackRequested();
        }
        AnalyticsTracker.logEvent(StringDecryptor.decrypt(""), null);
        mFinishWithAnimation = false;
        finish();
    }

    /**
     * finish is called before opening the store page, and this activity still serves as the
     * context for that start.
     */
    public void onRatingButtonClicked(View view) {
        if (sRatingClickListener != null) {
            sRatingClickListener.onRatedOnStore();
        }
        mFinishWithAnimation = false;
        finish();
        SystemUtils.openStorePage(this, getPackageName());
    }

    /**
     * Reports cancellation, logs an event and closes without the transition.
     */
    public void onCancelClicked(View view) {
        if (sRatingClickListener != null) {
            sRatingClickListener.onCancelled();
        }
        AnalyticsTracker.logEvent(StringDecryptor.decrypt(""), null);
        mFinishWithAnimation = false;
        finish();
    }

    /**
     * Each choice button calls one of these, while dismiss and back call none. The four-argument
     * launch also calls onCancelled when the limit is reached.
     */
    public interface RatingListener {
        void onCancelled();

        void onFeedbackRequested();

        void onRatedOnStore();
    }
}
