/*
 * Feeds a hand-built OkHttp response to CheckCallback and checks the parsed CheckBean, the
 * provider that UpdateChecker and ApiConfig then return, and the dialog that showUpdateDialog
 * opens. The other tests cover the same-version and forced cases, and check that pickRandom can
 * return every element without shrinking its input.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.MainLoop;
import app.device.ApiConfig;
import brameno.library.base.CheckBean;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The update check: its reply fills the CheckBean (provider, version) and a newer version opens the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void theCheckReplyGivesTheProviderAndANewerVersionShowsTheDialog() throws Exception {
        // Clearing the singleton makes getInstance build a fresh checker, with no bean left from
        // another test.
        UpdateChecker.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        UpdateChecker checker = UpdateChecker.getInstance();
        checker.appContext = app;
        // the check's own address is hidden (checkUpdate returns at once): the callback gets a reply, its provider in Base64
        String provider = "http://provider.invalid/";
        // uvcode 202 must exceed this build's version code for the dialog to show; the provider is
        // sent in Base64 and expected back decoded.
        String reply = "{\"content\":\"Faster lists.\",\"vercode\":202,\"uvcode\":202,\"isForce\":false,\"provider\":[\""
                + Base64.getEncoder().encodeToString(provider.getBytes(StandardCharsets.UTF_8)) + "\"]}";
        Request request = new Request.Builder().url(provider).build();
        // The Call is never executed; onResponse gets it only as an argument, along with the JSON
        // reply.
        new CheckCallback(checker, app).onResponse(new OkHttpClient().newCall(request), new Response.Builder().request(request)
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(MediaType.get("application/json"), reply)).build());

        assertEquals(202, checker.checkBean.uvcode);
        assertEquals(provider, UpdateChecker.getProvider(app));
        // Clearing the cached base url makes getBaseUrl resolve it again, now to the stored
        // provider.
        ApiConfig.baseUrl = null;
        assertEquals(provider, ApiConfig.getBaseUrl(app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        checker.showUpdateDialog(activity, checker.checkBean);
        // The dialog may be posted to the main thread, so the looper runs until one appears.
        MainLoop.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        assertEquals(checker.checkBean.content, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // isForce false in the reply leaves the dialog cancelable.
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theInstalledVersionGetsNoDialogAndAForcedOneCannotBeCancelled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckBean bean = new CheckBean();
        // Equal to the installed version, so no dialog is expected.
        bean.uvcode = UpdateChecker.getVersionCode(activity);
        UpdateChecker.getInstance().showUpdateDialog(activity, bean);
        assertNull(ShadowDialog.getLatestDialog());

        // One above the installed version and forced: the dialog cannot be cancelled and hides its
        // cancel button.
        bean.uvcode++;
        bean.isForce = true;
        UpdateChecker.getInstance().showUpdateDialog(activity, bean);
        MainLoop.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void aRandomProviderCanBeAnyOfTheListWhichStaysWhole() {
        List<String> providers = new ArrayList<>(Arrays.asList("a", "b", "c"));
        Set<Object> picked = new HashSet<>();
        // If picks are uniform, the chance of missing one of three items in 300 draws is at most
        // 3*(2/3)^300, below 1e-52.
        for (int i = 0; i < 300; i++) {
            picked.add(UpdateChecker.pickRandom(providers, 1).get(0));
        }
        assertEquals(3, picked.size());
        // pickRandom must leave the list it is given at size 3.
        assertEquals(3, providers.size());
    }
}
