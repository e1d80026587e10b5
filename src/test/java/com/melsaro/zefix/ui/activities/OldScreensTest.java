/*
 * Opens each older screen through its own static opener from a plain host activity, builds the
 * screen from the intent Robolectric recorded, and checks the type of the fragment in
 * contentFragment. Where a screen's start throws, the test pins the exception type and still
 * checks the fragment, which create has already attached. rootOf unwraps the cause chain for the
 * settings screen, whose error arrives wrapped in an InflateException.
 */
package com.melsaro.zefix.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.InflateException;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.dao.model.QueryCytenix;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.services.DownloadService;
import com.melsaro.zefix.ui.fragments.DetailFragment;
import com.melsaro.zefix.ui.fragments.DownloadFragment;
import com.melsaro.zefix.ui.fragments.NotificationFragment;
import com.melsaro.zefix.ui.fragments.SearchFragment;
import com.melsaro.zefix.ui.fragments.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import io.realm.Sort;

/** The older screens, each hosting its fragment in activity_single. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * JUnit creates a new test instance for each method, so every test gets a freshly set-up host
     * whose started-activity record holds nothing from other tests.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Looks the fragment up by the container id that every one of these screens uses;
     * findFragmentById returns null when no fragment is there.
     */
    private Fragment content(ActivityController<? extends androidx.fragment.app.FragmentActivity> screen) {
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.contentFragment);
    }

    @Test
    public void detailLooksTheTitleUpLocally() {
        Cytenix title = new Cytenix();
        title.setId("m1");
        // openActivity only starts an intent on the host; the recorded intent is then built into
        // the real activity.
        DetailActivity.openActivity(host, title);
        // Only create() runs here, so the start step can be checked for its exception on its own.
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).create();
        // DetailFragment reads the title from Realm by its key, a field named by a hidden string.
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, detail::start);
        assertTrue(stop.getMessage().contains("field ''"));
        // Checked after the throw; the fragment was already added during create.
        assertTrue(content(detail) instanceof DetailFragment);
    }

    @Test
    public void downloadsStartTheDownloadService() {
        DownloadActivity.start(host);
        // setup() completes for this screen, so the fragment's view exists and its pause button
        // can be clicked.
        ActivityController<DownloadActivity> downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        assertTrue(content(downloads) instanceof DownloadFragment);

        content(downloads).getView().findViewById(R.id.pause).performClick();
        // The service start is recorded on the activity that owns the fragment, so it is read from
        // that activity's shadow.
        Intent start = shadowOf(downloads.get()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void moreAndSearchHostTheRealmSearch() {
        MoreActivity.open(host, new QueryCytenix("Heat", "", Sort.DESCENDING, new ArrayList<>(), ""));
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class, shadowOf(host).getNextStartedActivity()).create();
        // SearchFragment picks its adapter by the search type's name; every name is hidden, so none is picked.
        assertThrows(NullPointerException.class, more::start);
        // Holds even though start threw, because create had already added the fragment.
        assertTrue(content(more) instanceof SearchFragment);

        // For the search screen only the started intent's component is checked; the activity is
        // not built.
        SearchActivity.open(host, "Heat");
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsShowThePushedMoviesOrNone() {
        NotificationActivity.open(host);
        // setup() completes here, so the fragment's view can be inspected for its empty-state
        // view.
        ActivityController<NotificationActivity> notifications = Robolectric.buildActivity(NotificationActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Fragment pushed = content(notifications);
        assertTrue(pushed instanceof NotificationFragment);
        // The pushed movies are stored in a file with a hidden name, so none are read back.
        assertEquals(View.VISIBLE, pushed.getView().findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void settingsBuildTheirTiles() {
        SettingActivity.open(host);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).create();
        // SettingFragment's layout holds ChildSettingFragment, whose notification tile asks for the notification
        // service by a hidden name (AppUtils.createChannel) and gets none.
        InflateException stop = assertThrows(InflateException.class, settings::start);
        // The InflateException wraps the error; rootOf walks to the innermost cause to find the
        // NullPointerException.
        assertTrue(rootOf(stop) instanceof NullPointerException);
        assertTrue(content(settings) instanceof SettingFragment);
    }

    @Test
    public void previewGetsItsExtrasUnderOneKey() {
        Cytenix title = new Cytenix();
        title.setId("m1");
        PreviewImageActivity.start(host, title, new ArrayList<>(), PreviewImageActivity.PREVIEW_TYPE_POSTER);
        Intent preview = shadowOf(host).getNextStartedActivity();
        // The title, the images and the type all go under the hidden key: the type, put last, is what arrives.
        assertEquals(PreviewImageActivity.PREVIEW_TYPE_POSTER, preview.getStringExtra(""));
        // create() alone is enough to reach the ClassCastException, so the activity is not taken
        // any further.
        assertThrows(ClassCastException.class, () -> Robolectric.buildActivity(PreviewImageActivity.class, preview).create());
    }

    /**
     * Follows getCause until it returns null; a throwable with no cause is returned unchanged.
     */
    private static Throwable rootOf(Throwable t) {
        while (t.getCause() != null) {
            t = t.getCause();
        }
        return t;
    }
}
