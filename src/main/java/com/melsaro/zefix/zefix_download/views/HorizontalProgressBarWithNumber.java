/*
 * Draws a horizontal progress bar on one line: a reached segment, the progress number with a fixed
 * suffix, and an unreached segment. The constructor lets XML attributes override the default
 * colors, sizes and text gap. onMeasure settles the height and stores contentWidth, which onDraw
 * uses for every horizontal position, so drawing depends on measure having run first.
 */
package com.melsaro.zefix.zefix_download.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.hd.movies.vidman.movcy.R;

import app.strings.StringDecryptor;

/**
 * 描述：水平ProgressBar，在ProgressBar内部显示进度值
 */

public class HorizontalProgressBarWithNumber extends ProgressBar {
    /**
     * The text size, text offset and bar heights are given in sp or dp and converted to pixels in
     * the field initializers below.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;//sp
    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_TEXT_OFFSET = 10;//dp

    private static final int DEFAULT_REACHED_BAR_HEIGHT = 2;//dp
    private static final int DEFAULT_REACHED_BAR_COLOR = 0xFFFC00D1;

    private static final int DEFAULT_UNREACHED_BAR_HEIGHT = 2;//dp
    private static final int DEFAULT_UNREACHED_BAR_COLOR = 0xFFD3D6DA;

    public Paint paint = new Paint();
    public int textColor = DEFAULT_TEXT_COLOR;
    /**
     * Field initializers run after the ProgressBar constructor, so getResources is already
     * available here.
     */
    public int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getResources().getDisplayMetrics());

    public int textGap = dipToPx(DEFAULT_TEXT_OFFSET);
    public int reachedHeight = dipToPx(DEFAULT_REACHED_BAR_HEIGHT);
    public int reachedColor = DEFAULT_REACHED_BAR_COLOR;
    public int unreachedColor = DEFAULT_UNREACHED_BAR_COLOR;
    public int unreachedHeight = dipToPx(DEFAULT_UNREACHED_BAR_HEIGHT);
    public int contentWidth;
    public boolean textVisible = true;

    /**
     * Converts dp to pixels and truncates; for example, 2 dp at a density of 2.625 gives 5.25,
     * stored as 5.
     */
    public int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Only the XML-inflation constructors exist; this one delegates with no default style
     * attribute.
     */
    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        textColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, DEFAULT_TEXT_COLOR);
        textSize = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);

        // The reached color falls back to the text color, not DEFAULT_REACHED_BAR_COLOR, so
        // setting only the text color also recolors the reached bar.
        reachedColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachedColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, DEFAULT_UNREACHED_BAR_COLOR);

        reachedHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedHeight);
        unreachedHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedHeight);

        textGap = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textGap);

        // Any nonzero visibility value hides the text; zero or an absent attribute keeps it shown.
        int textVisible = ta.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
        if (textVisible != 0) {
            this.textVisible = false;
        }

        ta.recycle();

        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical center, so both bars are drawn
        // along y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        boolean noNeedBg = false;

        float radio = getProgress() * 1.0f / getMax();

        // For example, progress 40 of max 100 with contentWidth 300 gives radio 0.4 and x 120,
        // where the text begins.
        float progressPosX = (int) (contentWidth * radio);

        String text = getProgress() + StringDecryptor.decrypt("bQ==");

        float textWidth = paint.measureText(text);

        // ascent is negative, so this is usually negative; drawing the baseline at its negation
        // centers the glyphs vertically on the bar.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        // When the text would run past the right edge, it is pinned to end at contentWidth and the
        // unreached bar is skipped.
        if (progressPosX + textWidth > contentWidth) {
            progressPosX = contentWidth - textWidth;
            noNeedBg = true;
        }

        // draw reached bar
        float endX = progressPosX - textGap / 2;
        // The reached bar stops half the gap before the text; textGap / 2 is integer division, so
        // a gap of 25 px leaves 12. If the text sits at the very start, no reached bar is drawn.
        if (endX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        // draw text
        if (textVisible) {
            // The paint color is reset here because the reached bar changed it; with text hidden,
            // its space and gap are still left empty.
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeight, paint);
        }

        // draw unreached bar
        if (!noNeedBg) {
            // Starts half the gap after the text's right end and runs to contentWidth.
            float start = progressPosX + textGap / 2 + textWidth;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedHeight);
            canvas.drawLine(start, 0, contentWidth, 0, paint);
        }
        canvas.restore();
    }


    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Unless the height is exact, it becomes the padding plus the larger of either bar height
        // and the text height, then is capped by the AT_MOST limit; for example, zero padding, 5
        // px bars and 35 px text give 35.
        if (modeH != MeasureSpec.EXACTLY) {
            int textHeight = (int) (paint.descent() - paint.ascent());
            height = getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedHeight, unreachedHeight), Math.abs(textHeight));
            if (modeH == MeasureSpec.AT_MOST)
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);

        // The drawable width excludes both side paddings.
        contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }
}
