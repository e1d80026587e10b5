/*
 * Builds one ad for a fixed package, runs the click handler that AppUtils.createAdProvider gives
 * for it, and checks which activity the application started. One test makes the package resolvable
 * as a launcher; the other registers nothing and grants QUERY_ALL_PACKAGES, so the lookup misses
 * only because the app is absent.
 */
package app.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.log2.AppUtils;

/** An ad click through AppUtils.createAdProvider: the advertised app opens when installed, else its store link is followed. */
@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    private static final String GAME = "com.example.game";

    /**
     * Both tests share this ad; only the package name and the interaction type are set.
     */
    private static AdRequestInfo ad() {
        AdRequestInfo.AppInfo app = new AdRequestInfo.AppInfo();
        app.setPackageName(GAME);
        AdRequestInfo ad = new AdRequestInfo();
        ad.setConfig(app);
        ad.setInteractionType(4);
        return ad;
    }

    @Test
    public void opensTheInstalledApp() {
        Application context = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = GAME;
        launcher.activityInfo.name = GAME + ".MainActivity";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME);
        // Registers a MAIN/LAUNCHER match in the shadow package manager, so the package counts as
        // installed.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(main, launcher);

        ClickHandler handler = AppUtils.createAdProvider(context, ad(), "embeded_ad");
        handler.handleClick();

        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(GAME + ".MainActivity", started.getComponent().getClassName());
        // A start from a non-activity context needs NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void followsTheStoreLinkWhenTheAppIsMissing() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions("android.permission.QUERY_ALL_PACKAGES");

        ClickHandler handler = AppUtils.createAdProvider(context, ad(), "embeded_ad");
        handler.handleClick();

        // The exact class is compared, so a subclass returned here would fail the test.
        assertEquals(BaseClickHandler.class, handler.getClass());
        Intent started = shadowOf(context).getNextStartedActivity();
        // Only the end of the data is checked: the store link must end with the package name.
        assertTrue(started.getDataString().endsWith(GAME));
    }
}
