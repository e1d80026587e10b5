package brameno.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.ui.activities.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import audio.equalizer.AudioEffectsManager;
import audio.equalizer.EqualizerPresets;
import brameno.library.base.MyApplication;
import brameno.library.model.Donation;
import brameno.library.tiles.widget.ToggleSwitch;
import brameno.library.ui.activities.PlayerWebViewActivity;
import brameno.library.ui.dialog.impl.OneButtonDialog;
import brameno.library.ui.equalizer.BandView;
import brameno.library.ui.equalizer.EqualizerDialogFragment;
import brameno.library.ui.equalizer.EqualizerStateStore;
import brameno.library.ui.fragments.DonationFragment;
import model.wrapper.Placeholder;
import ui.dialog.LoadingDialog;

/** The library's screens: web player, donation sheet, one-button, rating and loading dialogs, equalizer, toggle, storage provider. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onPlayerClosed(Placeholder placeholder) {
        events.add(placeholder);
    }

    @BeforeClass
    public static void backend() throws Exception {
        AppStart.backend();
    }

    private static FragmentActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void webPlayerLoadsItsPageAndTellsWhenClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerWebViewActivity.class).putExtra("", "http://localhost/embed/1");
        EventBus.getDefault().register(this);
        try {
            ActivityController<PlayerWebViewActivity> controller = Robolectric.buildActivity(PlayerWebViewActivity.class, intent).setup();
            assertEquals("http://localhost/embed/1", shadowOf(controller.get().binding.webView).getLastLoadedUrl());
            assertTrue(events.isEmpty());
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
    }

    @Test
    public void donationSheetListsEachDonation() {
        Donation paypal = MyApplication.getGson().fromJson("{\"title\":\"PayPal\",\"type\":\"paypal\",\"url\":\"https://example.org/pay\"}", Donation.class);
        Donation bitcoin = MyApplication.getGson().fromJson("{\"title\":\"Bitcoin\",\"type\":\"bitcoin\",\"url\":\"bitcoin:abc\"}", Donation.class);
        FragmentActivity activity = host();
        DonationFragment.newInstance(Arrays.asList(paypal, bitcoin)).show(activity.getSupportFragmentManager(), "donate");
        shadowOf(Looper.getMainLooper()).idle();

        DonationFragment sheet = (DonationFragment) activity.getSupportFragmentManager().findFragmentByTag("donate");
        RecyclerView list = sheet.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("PayPal", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void oneButtonDialogAnswersAndCloses() {
        FragmentActivity activity = host();
        OneButtonDialog.OneButtonDialogBuilder builder = OneButtonDialog.builder(activity);
        List<String> clicks = new ArrayList<>();
        builder.dialog.setOnButtonClickCallback(() -> clicks.add("ok"));
        builder.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        builder.dialog.requireView().findViewById(R.id.button_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ok"), clicks);
        assertFalse(builder.dialog.isAdded());
    }

    @Test
    public void leavingTheHomeAsksForARatingWhoseDialogStopsAtItsBinding() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, AppStart.launch()).create().get();
        // the dialog binds its layout by the root's tag, and the mapper's one hidden key names another layout
        assertThrows(ClassCastException.class, home::onBackPressed);
        assertFalse(home.isFinishing());
    }

    @Test
    public void equalizerThatCannotStartSaysSoWithTheAppIcon() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, AppStart.launch()).create().start().get();
        // this device's equalizer has no bands (loading the presets fails): the dialog says so with the app's icon and closes
        EqualizerDialogFragment.open(home, 1);
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(home.getString(R.string.equalizer_not_supported), toast.getText().toString());
        assertNotNull(toast.getCompoundDrawables()[0]);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(EqualizerDialogFragment.class.getName()));
    }

    @Test
    public void movingABandKeepsItsNewLevel() {
        // a device equalizer with one band, whose presets loaded (this host's equalizer has none)
        Equalizer.Settings custom = new Equalizer.Settings();
        custom.bandLevels = new short[]{0};
        EqualizerPresets.presets = new EqualizerPresets.Preset[]{new EqualizerPresets.Preset("Custom", custom)};
        EqualizerPresets.centerFrequencies = new int[]{60000};
        EqualizerPresets.bandLevelMax = 1500;
        try {
            AudioEffectsManager helper = new AudioEffectsManager(host(), 1);
            BandView band = new BandView(new LinearLayout(host()), helper, (short) 0);
            ((SeekBar) band.findViewById(R.id.seekBarBand)).setProgress(1000);
            assertEquals(EqualizerStateStore.levelRange.maxLevel, helper.stateStore.settings.bandLevels[0]);
        } finally {
            EqualizerPresets.presets = null;
        }
    }

    @Test
    public void toggleChangesWhenItsListenerAllows() {
        ToggleSwitch toggle = new ToggleSwitch(host());
        toggle.setOnBeforeCheckedChangeListener((view, checked) -> true);
        toggle.setChecked(true);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void loadingDialogShowsItsProgress() {
        LoadingDialog dialog = new LoadingDialog(host(), false, null);
        dialog.show();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void storageProviderServesNoFiles() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try {
            resolver.openFileDescriptor(Uri.parse("content://com.hd.movies.vidman.movcy.internalstorage/a.jpg"), "r");
            fail();
        } catch (FileNotFoundException expected) {
            assertEquals("/a.jpg", expected.getMessage());
        }
    }
}
