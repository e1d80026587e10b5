package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.device.HomeCache;

/**
 * The invite screen shows the user's invite code and free days. The user comes from the form API's user request,
 * which stops before it is sent (HttpRequests reads the Android id under a hidden name), so there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void withoutAUserShowsNoFreeDaysThenStops() {
        HomeCache.currentUser = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Zefix_InviteActivity.open(host, "");
        ActivityController<Zefix_InviteActivity> invite = Robolectric.buildActivity(Zefix_InviteActivity.class,
                shadowOf(host).getNextStartedActivity());

        assertThrows(NullPointerException.class, invite::create);
        assertEquals("", ((TextView) invite.get().findViewById(R.id.remaining)).getText().toString());
    }
}
