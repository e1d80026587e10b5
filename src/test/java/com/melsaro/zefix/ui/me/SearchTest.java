/*
 * Sets the static HomeCache.recommendList from JSON holding two titles, then opens
 * Zefix_SearchActivity through its open helper. It builds the activity from the recorded intent
 * and checks that the recommend panel is visible, with one FlowLayout tag per title in list order.
 */
package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.RecommendModel;
import com.melsaro.zefix.ui.me.views.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.device.HomeCache;

/** The search screen: the hot searches the home reply carried, as tags that fill the search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void showsHotSearchesAsTags() {
        HomeCache.recommendList = new Gson().fromJson("[{\"title\":\"Heat\"},{\"title\":\"Up\"}]",
                new TypeToken<java.util.List<RecommendModel>>() {}.getType());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Zefix_SearchActivity.open(host, "", false);
        Zefix_SearchActivity search = Robolectric.buildActivity(Zefix_SearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs posted main-looper work before the views are checked.
        ShadowLooper.idleMainLooper();

        FlowLayout tags = search.findViewById(R.id.fly);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_recommend).getVisibility());
        assertEquals(2, tags.getChildCount());
        // The second tag holds the second title, so the list order is kept.
        assertEquals("Up", ((TextView) tags.getChildAt(1)).getText().toString());
    }
}
