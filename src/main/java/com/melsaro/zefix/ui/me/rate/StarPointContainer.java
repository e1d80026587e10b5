/*
 * Frame around one rating star that plays a short burst: two properties of the star image go from
 * 1.3 to 1 and a third from 0 to 1, while five dots move outward and fade around the frame's
 * centre. animateStar builds one AnimatorSet whose update listeners write rayLength and alpha and
 * then invalidate. onDraw turns those fields into five points at fixed angles while animating is
 * set. The exit animator clears animating and runs the caller's end action, which is how
 * RatingActivity chains the five stars.
 */
package com.melsaro.zefix.ui.me.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hd.movies.vidman.movcy.R;

import app.strings.StringDecryptor;

public class StarPointContainer extends FrameLayout {
    /**
     * Held so that the activity's stopAnimationSpread can cancel a burst in progress. Each
     * animateStar call replaces it.
     */
    public AnimatorSet animatorSet;
    public Paint paint;
    /**
     * Distance in pixels from the centre to each dot, written by the ray animator.
     */
    public int rayLength = 0;
    public int viewWidth;
    public int viewHeight;
    public int maxSize;
    /**
     * Dot directions in degrees, measured clockwise from the positive x-axis because canvas y
     * grows downward. A value of 90 places a dot straight below the centre.
     */
    public int pointDegree1 = 25;
    public int pointDegree2 = 90;
    public int pointDegree3 = 155;
    public int pointDegree4 = 230;
    public int pointDegree5 = 310;
    /**
     * The same angles in radians, set once in initPaint; 25 degrees becomes about 0.436.
     */
    public float pointAngle1;
    public float pointAngle2;
    public float pointAngle3;
    public float pointAngle4;
    public float pointAngle5;
    /**
     * Gate for onDraw: dots are painted only between the ray animator's start and the end of the
     * exit fade.
     */
    public boolean animating = false;
    /**
     * Dot opacity from 0 to 255, applied to paint on every draw.
     */
    public int alpha = 0;
    public static final int zero = 0;
    public long longDuration = 150;
    public long shortDuration = 100;

    public StarPointContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        // FrameLayout skips onDraw by default, so without this call the dots would never appear.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Converts 5 dp to pixels with rounding: at density 3 it is (int) 15.5 = 15 px. With the
        // round cap, each point becomes a dot that wide.
        paint.setStrokeWidth((int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5F));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor(StringDecryptor.decrypt("")));
        paint.setAlpha(alpha);
        pointAngle1 = (float) (pointDegree1 * Math.PI / 180);
        pointAngle2 = (float) (pointDegree2 * Math.PI / 180);
        pointAngle3 = (float) (pointDegree3 * Math.PI / 180);
        pointAngle4 = (float) (pointDegree4 * Math.PI / 180);
        pointAngle5 = (float) (pointDegree5 * Math.PI / 180);

    }

    public StarPointContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Timeline with the default durations: at 0 ms the first three animators run for 100 ms, and
     * the star image is set when scaleY starts. At 100 ms the ray grows and the dots fade in over
     * 150 ms. At 250 ms they fade out over 50 ms, ending at 300 ms, when endAction runs.
     */
    public void animateStar(final ImageView star, final Runnable endAction) {

        ObjectAnimator obScale = new ObjectAnimator();
        ObjectAnimator objectAnimator = obScale.ofFloat(star, StringDecryptor.decrypt(""), 0, 1).setDuration(shortDuration);

        ObjectAnimator scaleXAnimator = obScale.ofFloat(star, StringDecryptor.decrypt(""), 1.3f, 1f).setDuration(shortDuration);

        ObjectAnimator scaleYAnimator = obScale.ofFloat(star, StringDecryptor.decrypt(""), 1.3f, 1f).setDuration(shortDuration);
        scaleYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                star.setImageDrawable(StarPointContainer.this.getResources().getDrawable(R.mipmap.ic_rating_star));
            }
        });

        ValueAnimator rayAnimator = new ValueAnimator();
        rayAnimator = rayAnimator.ofInt(12, 17).setDuration(longDuration);
        rayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rayLength = (Integer) animation.getAnimatedValue();
                // Converts the 12 to 17 dp value to pixels: at density 2, 17 dp gives (int) 34.5 =
                // 34 px.
                rayLength = (int) (rayLength * getContext().getResources().getDisplayMetrics().density + 0.5F);
                invalidate();
            }
        });
        rayAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        // Delaying by shortDuration starts the dots only after the star's first 100 ms.
        rayAnimator.setStartDelay(shortDuration);

        ValueAnimator alphaAnimator = new ValueAnimator();
        alphaAnimator = alphaAnimator.ofInt(0, 255).setDuration(longDuration);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        alphaAnimator.setStartDelay(shortDuration);

        ValueAnimator exitAlphaAnimation = new ValueAnimator();
        exitAlphaAnimation = exitAlphaAnimation.ofInt(255, 0).setDuration(50);
        exitAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        exitAlphaAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing animating before endAction means this frame stops drawing dots on its
                // next redraw, even as the next star's burst begins.
                super.onAnimationEnd(animation);
                animating = false;
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        exitAlphaAnimation.setStartDelay(longDuration + shortDuration);

        animatorSet = new AnimatorSet();
        // All six animators run in one playTogether; their ordering comes only from the start
        // delays above.
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, rayAnimator, alphaAnimator, exitAlphaAnimation, objectAnimator);
        animatorSet.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawColor(0) fills with transparent using the default blend, which leaves the existing
        // pixels unchanged.
        canvas.drawColor(0);
        if (animating) {
            canvas.save();
            paint.setAlpha(alpha);
            // The centre is taken as maxSize/2 on both axes, so it is the true centre only for a
            // square frame; a 100x80 frame draws around (50, 50).
            canvas.translate(maxSize / 2, maxSize / 2);
            // Each point sits rayLength along its angle, truncated to int. With rayLength 34 at 25
            // degrees, it lands at (30, 14).
            canvas.drawPoint((int) (rayLength * Math.cos(pointAngle1) * 1), (int) (rayLength * Math.sin(pointAngle1) * 1), paint);
            canvas.drawPoint((int) (rayLength * Math.cos(pointAngle2) * 1), (int) (rayLength * Math.sin(pointAngle2) * 1), paint);
            canvas.drawPoint((int) (rayLength * Math.cos(pointAngle3) * 1), (int) (rayLength * Math.sin(pointAngle3) * 1), paint);
            canvas.drawPoint((int) (rayLength * Math.cos(pointAngle4) * 1), (int) (rayLength * Math.sin(pointAngle4) * 1), paint);
            canvas.drawPoint((int) (rayLength * Math.cos(pointAngle5) * 1), (int) (rayLength * Math.sin(pointAngle5) * 1), paint);
            canvas.restore();
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The larger side feeds the centre offset in onDraw.
        maxSize = Math.max(w, h);
        Log.v(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + viewWidth + "" + viewHeight);
    }
}
