/*
 * Checks the home screen's permission flow when the system says a rationale should be shown.
 * Creating the screen shows a dialog instead of requesting, and pressing the dialog's positive
 * button then requests the permissions. The backend is started once for the class, before any
 * screen is built from the launch intent.
 */
package app.ui.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The home's permission: where the user has said no before, it explains first and asks again from the dialog. */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionsTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppStart.backend();
    }

    @Test
    public void theHomeExplainsItsPermissionThenAsksForIt() {
        String[] permissions = CameraPermissions.cameraPermissions;
        // Only the first permission is flagged for a rationale, which is enough for the screen to
        // explain before asking.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        // The screen is only created, not started, so everything checked comes from its creation.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, AppStart.launch()).create().get();
        // No request yet: at creation the screen only shows its dialog.
        assertNull(shadowOf(home).getLastRequestedPermission());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the request is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Request code 2 and the whole permission array are what the dialog's button passes on.
        assertEquals(2, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
    }
}
