/*
 * Wraps child views into rows. onMeasure measures each child at its natural size, groups the
 * children into Line objects and breaks to a new row when the next child would exceed the width
 * inside the padding. It then sizes itself to the summed row heights. onLayout reuses the lines
 * list from the last measure pass, so it depends on onMeasure having run first. It widens each
 * child by an even share of its row's leftover width and places the children left to right.
 */
package com.melsaro.zefix.ui.me.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FlowLayout extends ViewGroup {

    public int horizontalSpacing = 15;
    public int verticalSpacing = 15;
    public ArrayList<Line> lines = new ArrayList<>();


    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context) {
        super(context);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int leftAnchor = getPaddingLeft();
        int lineTopSpaceing = getPaddingTop();
        for (int index = 0; index < lines.size(); index++) {
            Line line = lines.get(index);
            if (index > 0) {
                lineTopSpaceing += lines.get(index - 1).lineHeight + verticalSpacing;
            }
            // 将行内剩余的宽度平均分配给每个控件
            ArrayList<View> views = line.views;
            int referHeight = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            // The leftover width is split with integer division before the float conversion. For
            // example, 300 available minus a 250-wide line over 2 views gives 25 extra each.
            float widthExtra = (referHeight - line.lineWidth) / views.size();
            for (int viewIndex = 0; viewIndex < views.size(); viewIndex++) {
                View view = views.get(viewIndex);
                // This re-measures the child at an exact widened width, with an unspecified height
                // spec.
                view.measure(MeasureSpec.makeMeasureSpec((int) (view.getMeasuredWidth() + widthExtra), MeasureSpec.EXACTLY), 0);
                if (viewIndex == 0) {
                    view.layout(leftAnchor, lineTopSpaceing, leftAnchor + view.getMeasuredWidth(), lineTopSpaceing + view.getMeasuredHeight());
                    continue;
                }
                View referView = views.get(viewIndex - 1);
                int left = referView.getRight() + horizontalSpacing;
                // Each later view starts horizontalSpacing to the right of its neighbour and
                // copies that neighbour's top and bottom.
                view.layout(left, referView.getTop(), left + view.getMeasuredWidth(), referView.getBottom());
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clearing first stops rows from accumulating across repeated measure passes.
        lines.clear();
        int referHeight = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        Line line = new Line();
        for (int viewIndex = 0; viewIndex < getChildCount(); viewIndex++) {
            View view = getChildAt(viewIndex);
            // Spec 0 is UNSPECIFIED, so the child reports its natural size.
            view.measure(0, 0);
            // An empty line always accepts the view, so a child wider than the available width
            // gets a row of its own.
            if (line.views.size() == 0) {
                line.addView(view);
            } else if (line.lineWidth + horizontalSpacing + view.getMeasuredWidth() > referHeight) {
                lines.add(line);
                line = new Line();
                line.addView(view);
            } else {
                line.addView(view);
            }
            // The last row is added after the final child, and with no children lines stays empty.
            if (viewIndex == getChildCount() - 1) {
                lines.add(line);
            }
        }

        int totalHeight;
        int lineTopSpaceing = totalHeight = getPaddingTop() + getPaddingTop();
        for (int index = 0; index < lines.size(); index++) {
            Line eachLine = lines.get(index);
            lineTopSpaceing += eachLine.lineHeight;
        }
        // Only the gaps between rows add vertical spacing, one fewer than the number of rows.
        totalHeight = lineTopSpaceing + (lines.size() - 1) * verticalSpacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    public class Line {
        public int lineWidth;
        public int lineHeight;
        public ArrayList<View> views = new ArrayList<>();

        /**
         * Duplicates are ignored. The first view sets the width, and each later view adds the
         * spacing plus its own width. The height tracks the tallest view.
         */
        public void addView(View view) {
            if (views.contains(view)) {
                return;
            }
            views.add(view);
            if (views.size() == 1) {
                lineWidth = view.getMeasuredWidth();
            } else {
                lineWidth += horizontalSpacing + view.getMeasuredWidth();
            }
            lineHeight = Math.max(lineHeight, view.getMeasuredHeight());
        }
    }

    /**
     * The setters only store the value, which is read on the next measure and layout.
     */
    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
    }


}
