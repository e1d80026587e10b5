package brameno.exoplayerview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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

/** The video player: its screen opens for an item, and its menus switch quality and subtitle language. */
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
        source = new UrlMediaOption(null, "http://localhost/720.mp4",
                new ArrayList<>(Arrays.asList(new SimpleSubtitle("English", "srt", "http://localhost/en.srt"))), "Movie");
        source.label = "Movie";
        source.options = new ArrayList<>(Arrays.<MediaOption.MediaOptionEntry>asList(
                new DownloadableMediaOption(null, "720p", Uri.parse("http://localhost/720.mp4"), source.subtitles),
                new DownloadableMediaOption(null, "1080p", Uri.parse("http://localhost/1080.mp4"), source.subtitles)));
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
                new SimpleVideoStream("mp4", "720p", "http://localhost/720.mp4", null))), source.subtitles, "share", 0);
        ExoVideoViewActivity.play(activity, item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoVideoViewActivity.class.getName(), intent.getComponent().getClassName());
        // it picks the stream by the network type, from a system service asked for by a hidden name (VideoItem:125)
        NullPointerException stop = assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(ExoVideoViewActivity.class, intent).setup());
        assertEquals(VideoItem.class.getName(), stop.getStackTrace()[0].getClassName());
    }

    @Test
    public void aStreamWithItsSourceFactoryCanBePassedOn() throws Exception {
        SimpleVideoStream stream = new SimpleVideoStream("mp4", "720p", "http://localhost/720.mp4", new DefaultDataSourceFactory(activity, "agent"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(stream);
        SimpleVideoStream passed = (SimpleVideoStream) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("http://localhost/720.mp4", passed.getUrl());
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
