package com.melsaro.zefix.ui.me.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.HomeModel;
import com.melsaro.zefix.ui.me.model.TvShowModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.device.HomeCache;

/** The film and TV lists of the home: the cached first page with its MREC slot at position 6, a full row of the grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    private static HomeModel firstPage() {
        return firstPage("filter_minfo", HomeModel.class);
    }

    private static <T> T firstPage(String list, Class<T> model) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"Movie ").append(i).append("\"}");
        }
        return new Gson().fromJson("{\"" + list + "\":[" + items + "]}", model);
    }

    /** Every film tab's first page cached: trending, top, new, cam, HBO Max. */
    private static void cacheEveryFilmTab() {
        HomeCache.cacheHomeModel(1, 1, 1, firstPage());
        HomeCache.cacheHomeModel(1, 2, 1, firstPage());
        HomeCache.cacheHomeModel(1, 3, 1, firstPage());
        HomeCache.cacheHomeModel(1, 1, 1014, firstPage());
        HomeCache.cacheHomeModel(1, 1, 401, firstPage());
    }

    /** The home with its tab lists on the cached pages, turned: the lists are made again on those pages. */
    private static void turned(Fragment home) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPageGetsTheMrecSlotAtSix() {
        // The trending list's first page as HomeCache.fetchHome caches a reply.
        HomeCache.cacheHomeModel(1, 1, 1, firstPage());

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

    @Test
    public void aTabLeftAndRevisitedKeepsOneMrecSlot() {
        cacheEveryFilmTab();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, Zefix_FilmFragment.newInstance()).commitNow();
        ViewPager tabs = host.findViewById(R.id.view_pager);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        // the trending list's 8 movies and one MREC slot
        assertEquals(9, HomeCache.homeMain.getFilter_minfo().size());
    }

    @Test
    public void aTurnedHomeKeepsOneMrecSlotInEachList() {
        cacheEveryFilmTab();
        turned(Zefix_FilmFragment.newInstance());

        assertEquals(9, HomeCache.homeMain.getFilter_minfo().size());
        assertEquals(9, HomeCache.homeTab2.getFilter_minfo().size());
        assertEquals(9, HomeCache.homeTab3.getFilter_minfo().size());
        assertEquals(9, HomeCache.homeTab4.getFilter_minfo().size());
        assertEquals(9, HomeCache.homeTab5.getFilter_minfo().size());
    }

    @Test
    public void aTurnedTvHomeKeepsOneMrecSlotInEachList() {
        for (int list : new int[]{1000001, 1000003, 1000004, 1000011, 1000012, 1000050}) {
            HomeCache.cacheTvShowModel(1, 1, list, firstPage("filter_tinfo", TvShowModel.class));
        }
        turned(Zefix_TvFragment.newInstance());

        assertEquals(9, HomeCache.tvMain.getFilter_tinfo().size());
        assertEquals(9, HomeCache.tvTab2.getFilter_tinfo().size());
        assertEquals(9, HomeCache.tvTab3.getFilter_tinfo().size());
        assertEquals(9, HomeCache.tvTab4.getFilter_tinfo().size());
        assertEquals(9, HomeCache.tvTab5.getFilter_tinfo().size());
        assertEquals(9, HomeCache.tvTab6.getFilter_tinfo().size());
    }
}
