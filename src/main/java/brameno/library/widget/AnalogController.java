/*
 * A round dial drawn as a ring of dots. Dragging around the centre moves an internal value between
 * 3 and 21, one step per 15-degree sector. onDraw places dots on a 24-step circle, fills those up
 * to the value, and draws a short needle at the value's angle. onTouchEvent turns finger positions
 * into sector numbers and adds the change in sector to the value. Callers see the internal value
 * minus 2, so 1 to 19.
 */
package brameno.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.security.Decryptor;

import com.hd.movies.vidman.movcy.R;

public class AnalogController extends View {

    /**
     * centerX and centerY are written by onDraw and read by touch handling. lastSector and
     * sectorAngle hold sector numbers from 0 to 23.
     */
    public float progressValue = 3.0f, sectorAngle, lastSector, centerX, centerY;
    public Paint ringPaint, textPaint, linePaint, accentPaint;
    public String label;
    public ProgressListener progressListener;

    public int progressColor, lineColor;

    public AnalogController(Context context) {
        super(context);
        initPaints();
    }

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AnalogController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public void initPaints() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Decryptor.decrypt(""));
        Display display = windowManager.getDefaultDisplay();
        // Sizes scale against a 1080 by 1920 screen. On a 720 by 1280 screen the ratio is 0.667,
        // giving 22px text and a 4.7px needle.
        float ratio = Math.min(display.getHeight() / 1920f, display.getWidth() / 1080f);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(33f * ratio);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        ringPaint = new Paint();
        ringPaint.setColor(Color.parseColor(Decryptor.decrypt("")));
        ringPaint.setStyle(Paint.Style.FILL);

        accentPaint = new Paint();
        accentPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue));
        accentPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.yellowLight));
        linePaint.setStrokeWidth(7f * ratio);

        label = Decryptor.decrypt("");
    }

    public String getLabel() {
        return label;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getProgress() {
        return (int) (progressValue - 2);
    }

    public int getProgressColor() {
        return progressColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = canvas.getWidth() / 2;
        centerY = canvas.getHeight() / 2;
        int radius = (int) (Math.min(centerX, centerY) * 0.90625f);

        // These clamped copies keep the dot loops within indices 3 to 21 even if setProgress put
        // the value outside that range.
        float progressStart = Math.max(3, progressValue);
        float progressEnd = Math.min(progressValue, 21);

        // Dot i sits at angle (1 − i/24)·2π, using sin for x and cos for y. So i = 12 is straight
        // above the centre, 6 is to its left, 18 is to its right, and 3 and 21 are at lower left
        // and lower right.
        for (int i = (int) progressStart; i < 22; i++) {
            float x = centerX + (float) (radius * Math.sin((1 - (i / 24f)) * Math.PI * 2));
            float y = centerY + (float) (radius * Math.cos((1 - (i / 24f)) * Math.PI * 2));

            ringPaint.setColor(Color.parseColor(Decryptor.decrypt("")));
            canvas.drawCircle(x, y, radius / 15f, ringPaint);
        }

        // Filled dots are drawn after the unfilled ones and cover the dot at the shared index.
        for (int i = 3; i <= progressEnd; i++) {
            float x = centerX + (float) (radius * Math.sin((1 - (i / 24f)) * Math.PI * 2));
            float y = centerY + (float) (radius * Math.cos((1 - (i / 24f)) * Math.PI * 2));
            canvas.drawCircle(x, y, radius / 15f, accentPaint);
        }

        // The needle runs from 40 to 60 percent of the radius. It is drawn last so that the two
        // inner discs do not hide it.
        float x1 = centerX + (float) (radius * 0.4f * Math.sin((1 - (progressValue / 24f)) * Math.PI * 2));
        float y1 = centerY + (float) (radius * 0.4f * Math.cos((1 - (progressValue / 24f)) * Math.PI * 2));
        float x2 = centerX + (float) (radius * 0.6f * Math.sin((1 - (progressValue / 24f)) * Math.PI * 2));
        float y2 = centerY + (float) (radius * 0.6f * Math.cos((1f - (progressValue / 24f)) * Math.PI * 2));

        ringPaint.setColor(Color.parseColor(Decryptor.decrypt("")));
        canvas.drawCircle(centerX, centerY, radius * 0.8666667f, ringPaint);

        ringPaint.setColor(Color.parseColor(Decryptor.decrypt("")));
        canvas.drawCircle(centerX, centerY, radius * 0.73333335f, ringPaint);

        canvas.drawText(label, centerX, centerY + (float) (radius * 1.1), textPaint);
        canvas.drawLine(x1, y1, x2, y2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Reports the value as it stands before this event is handled.
        progressListener.onProgressChanged((int) (progressValue - 2));

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // atan2 gives −180 to 180 degrees. Subtracting 90 and wrapping makes 0 point straight
            // down, and dividing by 15 gives sectors 0 to 23. A touch straight above gives −90,
            // then 180, then sector 12, which matches dot 12.
            lastSector = (float) (Math.atan2(event.getY() - centerY, event.getX() - centerX) * 180f / Math.PI);
            lastSector = lastSector - 90f;
            if (lastSector < 0) {
                lastSector += 360.0f;
            }
            lastSector = (float) Math.floor(lastSector / 15);

            // Consuming the down event lets the following move events reach this view.
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            sectorAngle = (float) (Math.atan2(event.getY() - centerY, event.getX() - centerX) * 180f / Math.PI);
            sectorAngle = sectorAngle - 90f;
            if (sectorAngle < 0) {
                sectorAngle += 360.0f;
            }
            sectorAngle = (float) Math.floor(sectorAngle / 15);

            // Allows "circular" behavior when the user swipes from the last sector to the first or vice-versa
            if (sectorAngle == 0f && lastSector == 23f) {
                // Moving from sector 23 to 0 counts as one step forward, still capped at 21.
                progressValue = progressValue + 1;
                if (progressValue > 21) {
                    progressValue = 21;
                }
                lastSector = sectorAngle;
            } else if (sectorAngle == 23f && lastSector == 0f) {
                // Moving from sector 0 to 23 counts as one step back, still floored at 3.
                progressValue = progressValue - 1;
                if (progressValue < 3) {
                    progressValue = 3;
                }
                lastSector = sectorAngle;
            } else {
                // Adds the sector difference, so a fast move from sector 5 to 8 jumps three steps
                // at once.
                progressValue = progressValue + (sectorAngle - lastSector);
                if (progressValue > 21) {
                    progressValue = 21;
                }
                if (progressValue < 3) {
                    progressValue = 3;
                }
                lastSector = sectorAngle;
            }

            String.valueOf(progressValue);
            invalidate();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            return true;

        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setOnProgressChangedListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setProgress(int progress) {
        // Stores the value without clamping it or calling invalidate; progress 1 maps to the
        // lowest dot index, 3.
        progressValue = progress + 2;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public interface ProgressListener {

        /** @noinspection unused*/
        void onProgressChanged(int progress);
    }
}
