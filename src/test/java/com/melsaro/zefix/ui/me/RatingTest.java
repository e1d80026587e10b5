/*
 * Checks RatingActivity.launch. The first call starts RatingActivity; the second starts nothing
 * and reports onCancelled to the listener. Finally the intent recorded by the first call is used
 * to create the activity, which must throw InflateException.
 */
package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.InflateException;

import com.melsaro.zefix.ui.me.rate.RatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating prompt: shown while its launch count is under the total, then cancelled at once. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Test
    public void showsOnceThenCancels() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An array, so the anonymous listener can change the captured value.
        boolean[] cancelled = {false};
        // Only onCancelled is recorded; the other callbacks are not expected in this flow.
        RatingActivity.RatingListener listener = new RatingActivity.RatingListener() {
            @Override
            public void onRatedOnStore() {
            }

            @Override
            public void onFeedbackRequested() {
            }

            @Override
            public void onCancelled() {
                cancelled[0] = true;
            }
        };

        RatingActivity.launch(host, "Rate", "Stars", listener);
        Intent rating = shadowOf(host).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());

        // The count and the total are kept under one hidden key, so after one launch they are equal.
        RatingActivity.launch(host, "Rate", "Stars", listener);
        // The first start was already consumed, so null means the second launch queued no new
        // start.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(cancelled[0]);

        // The stars' paint colour is a hidden string: Color.parseColor("") stops the layout's inflation.
        assertThrows(InflateException.class, () -> Robolectric.buildActivity(RatingActivity.class, rating).create());
    }
}
