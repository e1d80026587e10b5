/*
 * Opens the share popup through DialogShare.startShareDialog, which sets the static showing flag
 * and starts DialogShare with a close callback. The popup is built from the recorded intent, its
 * unlock view is found by its label, and clicking it must start the paywall and finish the popup.
 * A second popup built from the same intent then checks that its close button runs the callback
 * given at the start.
 */
package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;
import com.melsaro.zefix.ui.dialog.DialogShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The share popup: unlocking opens the paywall, closing tells the player. */
@RunWith(RobolectricTestRunner.class)
public class DialogShareTest {

    @Test
    public void unlockOpensThePaywallAndCloseTellsTheCaller() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An array is used because the lambda can only capture an effectively final local, while
        // its element can still change.
        boolean[] closed = {false};
        DialogShare.startShareDialog(host, "Movie", v -> closed[0] = true);
        assertTrue(DialogShare.showing);

        DialogShare popup = Robolectric.buildActivity(DialogShare.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ArrayList<View> unlock = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case, and get(0)
        // takes the first match.
        popup.getWindow().getDecorView().findViewsWithText(unlock, popup.getString(R.string.unlock_movies), View.FIND_VIEWS_WITH_TEXT);
        unlock.get(0).performClick();
        assertEquals(Zefix_VipActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());

        // The callback still fires from a fresh instance built from the same intent, so it is not
        // tied to the first popup instance.
        DialogShare again = Robolectric.buildActivity(DialogShare.class, popup.getIntent()).setup().get();
        again.findViewById(R.id.close_btn).performClick();
        assertTrue(closed[0]);
    }
}
