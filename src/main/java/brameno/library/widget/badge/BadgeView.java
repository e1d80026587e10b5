/*
 * Small image view that paints a coloured shape with centred text over its background and attaches
 * itself beside another view. bind wraps the target in a new FrameLayout placed at the target's
 * old index, moves the target's sizing onto that frame, and pads and aligns the target so the
 * badge sits in the opposite corner; unbind removes the badge and restores the padding saved at
 * bind. Margins, spaces and gravity are read by bind, so they must be set before it. Size, margin
 * and space setters take dp, and the paint setters invalidate so the next onDraw picks them up.
 */
package brameno.library.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.hd.movies.vidman.movcy.R;

public class BadgeView extends AppCompatImageView {
    /**
     * Shape codes read by onDraw; any other value leaves only what super.onDraw paints.
     */
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_RECTANGLE = 2;
    public static final int SHAPE_OVAL = 3;
    public static final int SHAPTE_ROUND_RECTANGLE = 4;
    public static final int SHAPE_SQUARE = 5;
    private int shape = SHAPE_CIRCLE;
    /**
     * Created in initPaints and kept for the view's life; the setters change them in place.
     */
    private Paint textPaint, badgePaint;
    /**
     * Set to 1dp at construction, so text is tiny until setTextSize; later it holds the
     * sp-converted size, though only textPaint's copy is drawn.
     */
    private int textSize = 0;
    private int textColor = Color.WHITE;
    private int badgeBackground = Color.RED;
    private String badgeCount = "";
    /**
     * Also copied into the layout params at construction; bind reads the params' gravity, not this
     * field.
     */
    private int gravity = Gravity.RIGHT | Gravity.TOP;
    /**
     * Margins and spaces are in pixels, converted from dp by their setters, and only bind reads
     * them.
     */
    private int marginLeft = 0;
    private int marginTop = 0;
    private int marginBottom = 0;
    private int marginRight = 0;
    /**
     * Set when the first wrap succeeds and never cleared, not even by unbind; while true, a bind
     * whose target already sits in any FrameLayout joins that frame instead of wrapping again.
     */
    private boolean attached = false;
    private int spaceX = 0;
    private int spaceY = 0;
    /**
     * Padding to restore on unbind, captured from the target at bind time before the spaces
     * overwrite it.
     */
    private int savedPaddingLeft = 0, savedPaddingRight = 0, savedPaddingTop = 0, savedPaddingBottom = 0;
    private View target = null;
    /**
     * Raw pixels, not converted, and used only to shrink the circle's radius.
     */
    private int badgePadding = 0;

    public BadgeView(Context context) {
        super(context);
        initPaints(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private int dpToPx(Context context, int dp) {
        // Uses this view's context, not the argument; adding 0.5 before the cast rounds, so 5dp at
        // density 2.625 gives 13.125 + 0.5 = 13.625, cast to 13 pixels.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    private void initPaints(Context context) {
        textSize = dpToPx(context, 1);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(badgeBackground);
        badgePaint.setStyle(Paint.Style.FILL);
        // The badge gets FrameLayout params up front because bind and the size and gravity setters
        // cast getLayoutParams() to that type.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        setLayoutParams(lp);
        // This background is drawn beneath everything onDraw paints.
        setBackgroundResource(R.drawable.bg_circle_white);
    }

    private int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so text sizes follow the system text
        // setting, unlike dpToPx.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5F);
    }

    public BadgeView bind(View target) {
        // Padding is saved before anything changes it, so unbind can restore it.
        if (target != null) {
            savedPaddingLeft = target.getPaddingLeft();
            savedPaddingRight = target.getPaddingRight();
            savedPaddingTop = target.getPaddingTop();
            savedPaddingBottom = target.getPaddingBottom();
        }

        this.target = target;
        // A badge already in some parent is pulled out first, so rebinding never leaves two
        // copies.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        if (target == null) {
            // With no target the badge's own padding is saved and the badge stays detached.
            savedPaddingLeft = getPaddingLeft();
            savedPaddingRight = getPaddingRight();
            savedPaddingTop = getPaddingTop();
            savedPaddingBottom = getPaddingBottom();
        } else {
            if (target.getParent() instanceof FrameLayout && attached) {
                ((FrameLayout) target.getParent()).addView(this);
            } else if (target.getParent() instanceof ViewGroup) {
                ViewGroup parentContainer = (ViewGroup) target.getParent();
                // The index is kept so the container takes the target's exact place among its
                // siblings.
                int groupIndex = ((ViewGroup) target.getParent()).indexOfChild(target);
                ((ViewGroup) target.getParent()).removeView(target);
                FrameLayout badgeContainer = new FrameLayout(this.getContext());
                // The target's own params object, of its old parent's type, moves to the
                // container, so any parent-specific settings in it now apply to the container; the
                // target gets fresh FrameLayout params of the same width and height.
                ViewGroup.LayoutParams parentLpt = target.getLayoutParams();
                int height = parentLpt.height;
                int width = parentLpt.width;
                FrameLayout.LayoutParams targetLpt = new FrameLayout.LayoutParams(width, height);
                // Wrap-content and match-parent sizes keep that mode on the container and put the
                // margins on the target. Fixed sizes grow the container instead: height 48 with
                // margins 4 and 4 and spaceY 8 gives 64.
                if (height < 0) {
                    parentLpt.height = height;
                    targetLpt.topMargin = this.marginTop;
                    targetLpt.bottomMargin = this.marginBottom;
                } else {
                    parentLpt.height = height + this.marginTop + this.marginBottom + this.spaceY;
                }

                // Same rule across: a fixed width of 48 with margins 4 and 4 and spaceX 8 makes
                // the container 64 wide.
                if (width < 0) {
                    parentLpt.width = width;
                    targetLpt.leftMargin = this.marginLeft;
                    targetLpt.rightMargin = this.marginRight;
                } else {
                    parentLpt.width = width + this.marginRight + this.spaceX + this.marginLeft;
                }

                badgeContainer.setLayoutParams(parentLpt);
                // Reads the gravity from the badge's params, which setBadgeGravity updates, so
                // that call must come before bind.
                int targetGravity = ((FrameLayout.LayoutParams) getLayoutParams()).gravity;
                // Badge at top, right or top-right, and any gravity not matched below, pads the
                // target's top and right by the spaces and pins it bottom-left; left or top-left
                // pads left and top and pins it bottom-right; bottom-left pads left and bottom and
                // pins it top-right; bottom-right pads right and bottom and pins it top-left.
                // setPadding replaces all four sides, and the originals return only on unbind.
                if (targetGravity != (Gravity.RIGHT | Gravity.TOP) && targetGravity != Gravity.RIGHT && targetGravity != Gravity.TOP) {
                    if (targetGravity != (Gravity.LEFT | Gravity.TOP) && targetGravity != Gravity.LEFT && targetGravity != Gravity.TOP) {
                        if (targetGravity == (Gravity.LEFT | Gravity.BOTTOM)) {
                            target.setPadding(this.spaceX, 0, 0, this.spaceY);
                            targetLpt.gravity = Gravity.RIGHT | Gravity.TOP;
                        } else if (targetGravity == (Gravity.RIGHT | Gravity.BOTTOM)) {
                            target.setPadding(0, 0, this.spaceX, this.spaceY);
                            targetLpt.gravity = Gravity.LEFT | Gravity.TOP;
                        } else {
                            target.setPadding(0, this.spaceY, this.spaceX, 0);
                            targetLpt.gravity = Gravity.LEFT | Gravity.BOTTOM;
                        }
                    } else {
                        target.setPadding(this.spaceX, this.spaceY, 0, 0);
                        targetLpt.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    }
                } else {
                    target.setPadding(0, this.spaceY, this.spaceX, 0);
                    targetLpt.gravity = Gravity.LEFT | Gravity.BOTTOM;
                }

                target.setLayoutParams(targetLpt);
                // The container takes the target's id; a lookup by id from above meets the
                // container first, since a ViewGroup checks its own id before its children.
                badgeContainer.setId(target.getId());
                badgeContainer.addView(target);
                // Added after the target, so the badge draws on top of it.
                badgeContainer.addView(this);
                // Inserted at the target's old index, filling the slot the target was removed
                // from.
                parentContainer.addView(badgeContainer, groupIndex);
                this.attached = true;
            } else {
                target.getParent();
            }
        }

        return this;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every shape except the square fills this whole measured box.
        RectF oval = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The baseline is the centre plus half the text height minus descent: ascent -30 and
        // descent 8 give height 38 and a baseline 11 below centre, which centres the glyph box
        // vertically.
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        if (shape == SHAPE_CIRCLE) {
            // The radius uses integer division: a 41px width gives 20 minus badgePadding.
            canvas.drawCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, getMeasuredWidth() / 2 - badgePadding, badgePaint);
            canvas.drawText(badgeCount, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f + textHeight / 2 - fontMetrics.descent, textPaint);
        } else if (shape == SHAPE_RECTANGLE) {
            canvas.drawRect(oval, badgePaint);
            canvas.drawText(badgeCount, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f + textHeight / 2 - fontMetrics.descent, textPaint);
        } else if (shape == SHAPE_OVAL) {
            canvas.drawOval(oval, badgePaint);
            canvas.drawText(badgeCount, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f + textHeight / 2 - fontMetrics.descent, textPaint);
        } else if (shape == SHAPTE_ROUND_RECTANGLE) {
            canvas.drawRoundRect(oval, dpToPx(getContext(), 5), dpToPx(getContext(), 5), badgePaint);
            canvas.drawText(badgeCount, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f + textHeight / 2 - fontMetrics.descent, textPaint);
        } else if (shape == SHAPE_SQUARE) {
            // The square takes the smaller side from the top-left corner, and its text is centred
            // in that square, not in the view.
            float widthHeight = Math.min(getMeasuredHeight(), getMeasuredWidth());
            RectF oval2 = new RectF(0, 0, widthHeight, widthHeight);
            canvas.drawRect(oval2, badgePaint);
            canvas.drawText(badgeCount, widthHeight / 2f, widthHeight / 2f + textHeight / 2 - fontMetrics.descent, textPaint);
        }

    }

    @SuppressWarnings("RedundantOverride")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BadgeView setBadgeBackground(int badgeBackground) {
        this.badgeBackground = badgeBackground;
        badgePaint.setColor(this.badgeBackground);
        invalidate();
        return this;
    }

    public BadgeView setBadgeCount(int badgeCount) {
        // The number becomes its decimal string, so 7 draws as "7"; the string overload draws any
        // text as given.
        this.badgeCount = String.valueOf(badgeCount);
        invalidate();
        return this;
    }

    public BadgeView setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
        return this;
    }

    /**
     * Moves the badge within its frame at once, but the target's padding and gravity were fixed by
     * bind and do not follow.
     */
    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
        return this;
    }

    public BadgeView setHeight(int height) {
        // Height is in dp; the cast needs the FrameLayout params set at construction or by a later
        // FrameLayout parent.
        FrameLayout.LayoutParams targetLpt = (FrameLayout.LayoutParams) getLayoutParams();
        targetLpt.height = dpToPx(getContext(), height);
        setLayoutParams(targetLpt);
        return this;
    }

    @Deprecated
    public BadgeView setMargin(int left, int top, int right, int bottom) {
        marginLeft = dpToPx(getContext(), left);
        marginBottom = dpToPx(getContext(), bottom);
        marginTop = dpToPx(getContext(), top);
        marginRight = dpToPx(getContext(), right);
        invalidate();
        return this;
    }

    public BadgeView setPadding(int badgePadding) {
        // No invalidate, so the new padding shows only when something else triggers a redraw.
        this.badgePadding = badgePadding;
        return this;
    }

    public BadgeView setShape(int shape) {
        this.shape = shape;
        invalidate();
        return this;
    }

    public BadgeView setSpace(int xSpace, int ySpace) {
        // Spaces feed bind's padding and container size; changing them after bind does not reflow
        // the target.
        spaceX = dpToPx(getContext(), xSpace);
        spaceY = dpToPx(getContext(), ySpace);
        invalidate();
        return this;
    }

    public BadgeView setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        invalidate();
        return this;
    }

    public BadgeView setTextSize(int size) {
        // Size in sp, rounded like dpToPx: 12sp at scale 2 gives 24.5, cast to 24 pixels.
        this.textSize = spToPx(getContext(), size);
        textPaint.setTextSize(spToPx(getContext(), size));
        invalidate();
        return this;
    }

    public BadgeView setWidth(int width) {
        FrameLayout.LayoutParams targetLpt = (FrameLayout.LayoutParams) getLayoutParams();
        targetLpt.width = dpToPx(getContext(), width);
        setLayoutParams(targetLpt);
        return this;
    }

    public BadgeView setWidthAndHeight(int width, int height) {
        FrameLayout.LayoutParams targetLpt = (FrameLayout.LayoutParams) getLayoutParams();
        targetLpt.width = dpToPx(getContext(), width);
        targetLpt.height = dpToPx(getContext(), height);
        setLayoutParams(targetLpt);
        return this;
    }

    /**
     * Only restores the padding and removes the badge; the FrameLayout wrapper and the target's
     * new params stay in place, and attached stays true. Returns false when the badge had no
     * parent.
     */
    public boolean unbind() {
        if (getParent() != null) {
            if (target != null) {
                target.setPadding(savedPaddingLeft, savedPaddingTop, savedPaddingRight, savedPaddingBottom);
            }

            ((ViewGroup) getParent()).removeView(this);
            return true;
        } else {
            return false;
        }
    }
}
