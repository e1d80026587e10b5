package com.example.oldmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.google.android.material.tabs.TabLayout;
import com.hd.movies.vidman.movcy.R;
import com.example.oldmovies.db.entity.AppArticle;
import com.example.oldmovies.ui.detail.DetailAdapter;
import com.example.oldmovies.ui.detail.ImagesFragment;
import com.example.oldmovies.ui.search.MovieListFragment;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.LoopbackServer;
import app.MainLoop;
import app.config2.UpdateChecker;
import app.network.api.RetrofitClient;

import brameno.library.ui.dialog.impl.TwoButtonDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The old-movies front: the YouTube player asks before leaving, the image preview closes, and the feed, its lists and
 * the detail's images stop where they meet a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMoviesTest {

    private static View dialogButton(PlayActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TwoButtonDialog) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no exit dialog");
    }

    /**
     * Starts the home and runs the main loop until its error consumers, which print the stack trace, have printed the
     * given frames in this order, one right after the other. Returns the home, or null when no such trace came.
     */
    private static MovieVpActivity startHomeUntilPrinted(String... frames) {
        StringBuilder calls = new StringBuilder();
        for (String frame : frames) {
            calls.append(calls.length() == 0 ? "" : "\\(.*\\R\\s+at ").append(Pattern.quote(frame));
        }
        Pattern trace = Pattern.compile(calls.toString());
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        try {
            UpdateChecker.getInstance().appContext = RuntimeEnvironment.getApplication();
            MovieVpActivity home = Robolectric.buildActivity(MovieVpActivity.class).setup().get();
            return MainLoop.runUntil(() -> trace.matcher(printed.toString()).find()) ? home : null;
        } finally {
            System.setErr(err);
        }
    }

    @Test
    public void playerLeavesOnlyWhenExitIsConfirmed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("", "videoId");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(activity, R.id.negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(activity, R.id.positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsTheFeedTabsAndOpensVip() {
        UpdateChecker.getInstance().appContext = RuntimeEnvironment.getApplication();
        MovieVpActivity home = Robolectric.buildActivity(MovieVpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        int feeds = home.getResources().getStringArray(R.array.category_feeds).length;
        assertEquals(feeds + 2, tabs.getTabCount());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.vip));
        assertEquals(Zefix_VipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleThatCannotBeReadClosesTheDetail() throws Exception {
        // the stored article is looked up first, in the Room database named by a hidden string: opening it fails before any fetch
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("", MovieApplication.getInstance().getBaseUrl() + "feed/1");
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        assertTrue(MainLoop.runUntil(detail::isFinishing));
    }

    @Test
    public void imagePreviewShowsTheImageClosesAndNeedsAnImage() throws Exception {
        try (LoopbackServer server = new LoopbackServer(LoopbackServer.png(40, 30))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreview.class).putExtra("", server.url("/poster.png"));
            ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, intent).setup().get();
            ImageView image = preview.findViewById(R.id.iv);
            // Glide fetches and decodes the image, shows it and hides the progress
            assertTrue(MainLoop.runUntil(() -> image.getDrawable() != null));
            assertEquals(List.of("/poster.png"), server.paths);
            assertEquals(View.GONE, preview.findViewById(R.id.cpb).getVisibility());
            // with the sizes of the app's Glide module
            int pool = new MemorySizeCalculator.Builder(preview).build().getBitmapPoolSize();
            assertEquals((int) (pool * 1.4F), Glide.get(preview).getBitmapPool().getMaxSize());
            assertFalse(preview.isFinishing());
            preview.findViewById(R.id.close).performClick();
            assertTrue(preview.isFinishing());
        }

        ImagePreview empty = Robolectric.buildActivity(ImagePreview.class).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void homeFeedFetchStopsAtTheHiddenBaseUrl() {
        // FeedFetchTask takes its service from FeedClient, whose RetrofitClient is built on baseUrl(""): no client is kept
        assertNotNull(startHomeUntilPrinted("app.network.api.RetrofitClient.<init>", "app.network.api.BaseRepository.<init>",
                "app.network.api.callback.FeedClient.<init>", "com.example.oldmovies.MovieVpActivity.lambda$onCallCreate$"));
        assertNull(RetrofitClient.sInstance);
    }

    @Test
    public void homeListsLoadTheirFeedUntilTheHiddenDatabaseName() {
        // each page asks ArticleCache for its feed, which opens the Room database named by a hidden string
        MovieVpActivity home = startHomeUntilPrinted("com.example.oldmovies.db.OurDatabase.get",
                "app.store.ArticleCache.loadArticles", "com.example.oldmovies.ui.search.MovieListFragment$");
        assertNotNull(home);
        List<MovieListFragment> lists = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MovieListFragment) {
                lists.add((MovieListFragment) fragment);
            }
        }
        assertEquals(3, lists.size());
        // the page titled by a hidden string listens for the feed's reload; no page shows a list or its empty note
        int listening = 0;
        for (MovieListFragment list : lists) {
            listening += EventBus.getDefault().isRegistered(list) ? 1 : 0;
            assertNull(((RecyclerView) list.requireView().findViewById(R.id.rv)).getAdapter());
            assertEquals(View.GONE, list.requireView().findViewById(R.id.empty).getVisibility());
        }
        assertEquals(1, listening);
    }

    @Test
    public void detailPageOfAnArticleWithoutContentShowsNoText() {
        AppArticle article = new AppArticle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment detail = new DetailAdapter(host.getSupportFragmentManager(), 2, article).getItem(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        assertEquals("", ((TextView) detail.requireView().findViewById(R.id.content_html)).getText().toString());
    }

    @Test
    public void imagesPageStopsAtTheHiddenImageTag() {
        // the detail's second page, as its adapter gives it (the detail itself stops before, at the database's name)
        AppArticle article = new AppArticle();
        article.content = "<p>text</p>";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment images = new DetailAdapter(host.getSupportFragmentManager(), 2, article).getItem(1);
        // the page reads its article back from its arguments and parses the content; the image tag's name is hidden
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, images).commitNow());
        StackTraceElement at = Arrays.stream(stop.getStackTrace())
                .filter(frame -> !frame.getClassName().startsWith("org.jsoup.")).findFirst().get();
        assertEquals(ImagesFragment.class.getName() + ".fillView", at.getClassName() + "." + at.getMethodName());
    }
}
