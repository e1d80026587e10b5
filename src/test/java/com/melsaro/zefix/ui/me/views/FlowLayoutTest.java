/*
 * Gives a FlowLayout three 100 by 40 children, measures and lays it out at an exact width of 250
 * px, and checks the number of lines, the measured height and the gap between lines.
 */
package com.melsaro.zefix.ui.me.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen's tag cloud: tags wrap to a new line when the next one passes the width. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void wrapsTagsThatDoNotFitOnTheLine() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View tag = new View(flow.getContext());
            tag.setMinimumWidth(100);
            tag.setMinimumHeight(40);
            flow.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Two 100 px tags fit in 250 px, but a third would need at least 300, so it wraps; a
        // height spec of 0 is UNSPECIFIED.
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), 0);
        flow.layout(0, 0, 250, flow.getMeasuredHeight());

        // lines is read directly from the layout's field.
        assertEquals(2, flow.lines.size());
        // Two 40 px lines with 15 px between them and nothing after the last one.
        assertEquals(40 + 15 + 40, flow.getMeasuredHeight());
        // The third tag starts 15 px below the first line's bottom.
        assertEquals(flow.getChildAt(0).getBottom() + 15, flow.getChildAt(2).getTop());
    }
}
