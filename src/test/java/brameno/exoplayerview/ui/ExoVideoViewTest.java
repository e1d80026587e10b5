package brameno.exoplayerview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.player.DownloadableMediaOption;
import app.player.PlayerPreferences;
import app.player.UrlMediaOption;
import app.source.MediaOption;
import app.source.MediaSourceFactory;
import brameno.exoplayerview.activity.ExoVideoViewActivity;
import brameno.exoplayerview.model.SimpleSubtitle;
import brameno.exoplayerview.model.SimpleVideoStream;
import brameno.exoplayerview.model.VideoItem;
import menu.ResolutionMenuClickListener;
import menu.SourceMenuClickListener;

/** The video player's view: pauses and resumes with the screen, switches quality and subtitle language from its menus. */
@RunWith(RobolectricTestRunner.class)
public class ExoVideoViewTest {
    private FragmentActivity activity;
    private ExoVideoView view;
    private UrlMediaOption source;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        view = new ExoVideoView(activity);
        activity.setContentView(view);
        source = new UrlMediaOption(null, "http://127.0.0.1/720.mp4",
                new ArrayList<>(Arrays.asList(new SimpleSubtitle("English", "srt", "http://127.0.0.1/en.srt"))), "Movie");
        source.label = "Movie";
        source.options = new ArrayList<>(Arrays.<MediaOption.MediaOptionEntry>asList(
                new DownloadableMediaOption(null, "720p", Uri.parse("http://127.0.0.1/720.mp4"), source.subtitles),
                new DownloadableMediaOption(null, "1080p", Uri.parse("http://127.0.0.1/1080.mp4"), source.subtitles)));
        view.mediaSourceFactory = new MediaSourceFactory(activity, null);
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(activity, new DefaultRenderersFactory(activity), view.mediaSourceFactory.trackSelector);
        view.setPlayer(player);
        view.controlView.setMediaSource(source);
        view.controlView.setVisibilityCallback(view.new ControllerVisibilityCallback(source));
        player.setPlayWhenReady(view.shouldPlayWhenReady());
    }

    @Test
    public void playOpensThePlayerScreenForAnItem() {
        VideoItem item = new VideoItem("Movie", null, new ArrayList<>(Arrays.asList(
                new SimpleVideoStream("mp4", "720p", "http://127.0.0.1/720.mp4", null))), source.subtitles, "share", 0);
        ExoVideoViewActivity.play(activity, item);
        assertEquals(ExoVideoViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pausesWithTheScreenAndKeepsTheUsersPause() {
        view.pausePlayer();
        assertFalse(view.player.getPlayWhenReady());
        view.resumePlayer();
        assertTrue(view.player.getPlayWhenReady());

        view.controlView.playPauseButton.performClick();
        view.pausePlayer();
        view.resumePlayer();
        assertFalse(view.player.getPlayWhenReady());
    }

    @Test
    public void qualityAndLanguageMenusSwitchAndRemember() {
        view.controlView.hide();
        view.controlView.show();
        assertEquals(View.VISIBLE, view.controlView.qualityButton.getVisibility());
        assertEquals(View.VISIBLE, view.controlView.languageButton.getVisibility());

        Menu menu = new PopupMenu(view.getContext(), view).getMenu();
        ExoVideoView.MenuHandler handler = new ExoVideoView.MenuHandler(view, source);
        new SourceMenuClickListener(handler).onMenuItemClick(menu.add(0, 1, 1, "1080p"));
        assertEquals("1080p", view.controlView.qualityButton.getText().toString());
        assertEquals("1080p", PlayerPreferences.getInstance(view.getContext()).getResolution());

        new ResolutionMenuClickListener(handler).onMenuItemClick(menu.add(0, 0, 0, "English"));
        assertEquals("English", view.controlView.languageButton.getText().toString());
        assertEquals("English", view.mediaSourceFactory.trackSelector.label);
        assertEquals("English", PlayerPreferences.getInstance(view.getContext()).getLanguage());
    }
}
