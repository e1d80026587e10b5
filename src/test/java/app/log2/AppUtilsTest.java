package app.log2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.device2.AppUtil;
import app.security.Decryptor;
import brameno.library.model.SettingApp;

/** AppUtils: the app's styled dialogs, the country of a first run, and sharing; the shake detector and the SDK's preferences. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void aConfirmDialogRunsItsActionOnYes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] confirmed = {false};
        AppUtils.showConfirmDialog(activity, "Clear the history?", (dialog, which) -> confirmed[0] = true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clear the history?", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void aFirstRunSavesNewSettingsThenAsksForTheCountryByAHiddenServiceName() {
        Context app = RuntimeEnvironment.getApplication();
        AppUtil.saveString(app, Decryptor.decrypt(""), null);

        // the telephony service is asked for by a hidden name, which names none
        NullPointerException stop = assertThrows(NullPointerException.class, () -> SettingApp.getSettingApp(app));
        assertEquals(AppUtils.class.getName(), stop.getStackTrace()[0].getClassName());
        assertEquals("detectCountryCode", stop.getStackTrace()[0].getMethodName());
        SettingApp saved = new Gson().fromJson(AppUtil.readString(app, Decryptor.decrypt("")), SettingApp.class);
        assertNotNull(saved.getUuid());
    }

    @Test
    public void sharingTheAppOpensAChooser() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppUtils.shareApp(activity);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }

    @Test
    public void aRotationHeldStillIsOneShake() {
        ShakeDetector detector = new ShakeDetector(RuntimeEnvironment.getApplication());
        List<Integer> shakes = new ArrayList<>();
        detector.listener = shakes::add;
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR);
        for (float x : new float[] {0.1f, 0.6f, 0.6f}) {
            detector.lastRotationTime = 0; // two seconds have passed since any shake
            detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(rotation).setValues(new float[] {x, 0.2f, 0.3f}).setTimestamp(1).build());
        }
        assertEquals(List.of(2), shakes);
    }

    @Test
    public void anAbsentStringSetReadsAsTheDefault() {
        SharedPrefs prefs = SharedPrefs.getInstance("app.log2.test", RuntimeEnvironment.getApplication());
        assertEquals(Set.of("a"), prefs.getStringSet("absent", Set.of("a")));
    }
}
