/*
 * Drives the paywall activity through Robolectric. A plain host activity starts it with
 * startFromReal, and the recorded intent is used to build a real Zefix_VipActivity. Its weekly
 * subscription, invite and close buttons are then clicked in turn. The static
 * MovieApplication.sIsVip flag is shared state, so it is set before the purchase attempt and
 * checked after it.
 */
package com.melsaro.zefix.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.me.Zefix_InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The paywall: a subscription can't be bought (billing answers unpaid), the invite button opens the invite screen. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Test
    public void subscribingStaysUnpaidAndInviteOpens() {
        // Reset because sIsVip is static and outlives other tests in the same sandbox; a leftover
        // true would leave the later false check proving nothing.
        MovieApplication.sIsVip = false;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Zefix_VipActivity.startFromReal(host, false);
        Zefix_VipActivity vip = Robolectric.buildActivity(Zefix_VipActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The count is taken before the click, so the check is relative; with 2 earlier toasts, 3
        // are expected afterwards.
        int toasts = ShadowToast.shownToastCount();
        vip.findViewById(R.id.week_subs_btn).performClick();
        // Runs what the click posted to the main looper, so the toast is shown before it is
        // counted.
        ShadowLooper.idleMainLooper();
        // No Play billing service answers here: the connection ends as not supported and the screen says so.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(MovieApplication.sIsVip);
        assertFalse(vip.isFinishing());

        vip.findViewById(R.id.invite_btn).performClick();
        // Only the start is recorded on the shadow; the invite screen itself is never built here.
        assertEquals(Zefix_InviteActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        vip.findViewById(R.id.close_btn).performClick();
        assertTrue(vip.isFinishing());
    }
}
