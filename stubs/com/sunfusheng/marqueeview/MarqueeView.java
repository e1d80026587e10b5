// Stand-in for com.sunfusheng.marqueeview.MarqueeView (MarqueeView is not served): a ViewFlipper that flips through one line of text per item.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import ui.marquee.MarqueeStartTask;

public class MarqueeView extends ViewFlipper {
    /** Whether an animation duration was set, and that duration in ms. */
    public boolean hasSetAnimDuration = false;
    public int animDuration = 1000;
    /** The default in and out animations. */
    public int inAnimResId = android.R.anim.fade_in;
    public int outAnimResId = android.R.anim.fade_out;
    /** The index of the shown item, and the items. */
    public int position = 0;
    public List<? extends CharSequence> notices = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * The callback has an empty default body here, so a listener may leave it out. In the
         * library the method is abstract and must be implemented.
         */
        default void onItemClick(int position, TextView textView) {
        }
    }

    /**
     * The attributes go to ViewFlipper only. The library's own marquee attributes (interval,
     * animation, text size and colour, gravity, single line) are never read, so the fixed values
     * here and in createTextView always apply.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Shows the items, flipping between them with the given animations when there are several. */
    public void startWithList(List<? extends CharSequence> items, int inAnimResId, int outAnimResId) {
        if (items == null || items.isEmpty()) {
            return;
        }
        notices = items;
        post(new MarqueeStartTask(this, inAnimResId, outAnimResId));
    }

    /** The view for one item: one of the three children in turn, else a new line of text. */
    public View createTextView(CharSequence text) {
        TextView textView = null;
        if (getChildCount() >= 3) {
            textView = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
        }
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.GRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setText(text);
        textView.setTag(position);
        return textView;
    }

    public int getPosition() {
        View current = getCurrentView();
        return current != null && current.getTag() instanceof Integer ? (Integer) current.getTag() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public boolean performClick() {
        if (itemClickListener != null && getCurrentView() instanceof TextView) {
            itemClickListener.onItemClick(getPosition(), (TextView) getCurrentView());
        }
        return super.performClick();
    }
}
