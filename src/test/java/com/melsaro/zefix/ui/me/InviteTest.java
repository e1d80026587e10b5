package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.HomeCache;

/**
 * The invite screen shows the user's free days and, with no invite link made yet, shares the app. The user is what
 * the form API's user reply leaves in HomeCache (UserCallback); here that request stops before it is sent (HttpRequests
 * reads the Android id under a hidden name), so the test puts the user there.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @After
    public void forgetUser() {
        HomeCache.currentUser = null;
    }

    /** The invite screen as the app opens it. */
    private static Zefix_InviteActivity opened() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Zefix_InviteActivity.open(host, "");
        return Robolectric.buildActivity(Zefix_InviteActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheFreeDaysLeftAndSharesTheApp() {
        HomeCache.currentUser = new Gson().fromJson("{\"inviteCode\":\"K7Q2\",\"remindingSeconds\":216000}", UserModel.class);
        Zefix_InviteActivity invite = opened();

        // two and a half days are three (the unit after the number is a hidden string)
        assertEquals("3", ((TextView) invite.findViewById(R.id.remaining)).getText().toString());
        invite.findViewById(R.id.invite_btn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(invite).getNextStartedActivity().getAction());
    }

    @Test
    public void opensWithNoUserAndSharesTheApp() {
        // no user cached, as where the user fetch stops
        Zefix_InviteActivity invite = opened();

        assertEquals("", ((TextView) invite.findViewById(R.id.remaining)).getText().toString());
        invite.findViewById(R.id.invite_btn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(invite).getNextStartedActivity().getAction());
    }
}
