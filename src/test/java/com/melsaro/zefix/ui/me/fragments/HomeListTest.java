package com.melsaro.zefix.ui.me.fragments;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.HomeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.HomeCache;

/** A film list of the home: the cached first page with its MREC slot at position 6, a full row of the grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    @Test
    public void firstPageGetsTheMrecSlotAtSix() {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"Movie ").append(i).append("\"}");
        }
        // The trending list's first page as HomeCache.fetchHome caches a reply.
        HomeCache.cacheHomeModel(1, 1, 1, new Gson().fromJson("{\"filter_minfo\":[" + items + "]}", HomeModel.class));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Zefix_TrendingFragment list = Zefix_TrendingFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        RecyclerView movies = list.getView().findViewById(R.id.rvMovies);
        assertEquals(9, movies.getAdapter().getItemCount());
        assertEquals(4, movies.getAdapter().getItemViewType(5));
        assertEquals(1, movies.getAdapter().getItemViewType(6));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) movies.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(5));
        assertEquals(3, spans.getSpanSize(6));
    }
}
