/*
 * Indeterminate spinner drawn as one arc: a linear animator turns the arc once every 2 seconds
 * while a decelerating animator repeatedly changes its sweep over 900 ms. RotationUpdateListener
 * and SweepUpdateListener write rotation and sweep into the public fields and invalidate,
 * SweepRepeatListener flips reversed and advances baseRotation on repeats, and draw combines those
 * fields into a single drawArc call. start and stop drive both animators together.
 */
package brameno.progress.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class CircularProgressDrawable extends Drawable implements Animatable {

    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Smallest arc length in degrees; the drawn arc always lies between one gap and 360 minus one
     * gap.
     */
    public static final Float GAP_ANGLE = 30f;

    public final RectF arcBounds = new RectF();

    public Paint paint;

    public float strokeWidth;

    public float rotation;

    public float sweep;

    public float baseRotation;

    public boolean running;

    public boolean reversed;

    public View view;

    public ValueAnimator rotateAnimator;

    public ValueAnimator sweepAnimator;


    public CircularProgressDrawable(View view, float strokeWidth, int color) {
        this.view = view;
        this.strokeWidth = strokeWidth;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(color);

        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new RotationUpdateListener(this));

        // Sweep the full circle minus twice the gap
        final float endSweep = ((360f - (GAP_ANGLE * 2)));
        // With GAP_ANGLE 30 the sweep animates from 0 to 300 degrees and restarts at 0 on each
        // repeat, which is when SweepRepeatListener flips the direction.
        sweepAnimator = ValueAnimator.ofFloat(0f, endSweep);
        sweepAnimator.setInterpolator(DECELERATE_INTERPOLATOR);
        sweepAnimator.setDuration(900);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.addListener(new SweepRepeatListener(this));
        sweepAnimator.addUpdateListener(new SweepUpdateListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        final float shiftedRotation = rotation - baseRotation;
        final float actualSweep;
        final float actualRotation;

        // Reversed keeps the start fixed and grows the arc from 30 to 330 degrees; otherwise the
        // start advances by sweep and the arc shrinks from 330 to 30. At a flip the arc does not
        // jump: just before it the start is shifted+300 with length 30, after it baseRotation
        // rises by 60 so the reversed start is shifted-60, the same angle, with length 30+0.
        if (reversed) {
            actualSweep = GAP_ANGLE + sweep;
            actualRotation = shiftedRotation;
        } else {
            actualSweep = (360f - sweep - GAP_ANGLE);
            actualRotation = shiftedRotation + sweep;
        }

        canvas.drawArc(arcBounds, actualRotation, actualSweep, false, paint);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets by half the stroke plus half a pixel so the stroke is not clipped at the edges;
        // bounds 0..100 with stroke 8 give 4.5..95.5.
        arcBounds.left = bounds.left + (strokeWidth / 2f) + .5f;
        arcBounds.right = bounds.right - (strokeWidth / 2f) - .5f;
        arcBounds.top = bounds.top + (strokeWidth / 2f) + .5f;
        arcBounds.bottom = bounds.bottom - (strokeWidth / 2f) - .5f;
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSPARENT whatever alpha or color the paint has.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public void start() {
        // The running flag makes repeated start or stop calls do nothing.
        if (running)
            return;
        running = true;
        rotateAnimator.start();
        sweepAnimator.start();
    }

    @Override
    public void stop() {
        if (!running)
            return;
        running = false;
        rotateAnimator.cancel();
        sweepAnimator.cancel();
    }



}
