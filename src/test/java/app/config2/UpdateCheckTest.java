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
import com.melsaro.zefix.AppStart;

import java.util.ArrayList;
import java.util.Arrays;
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
import backend.Backend;
import brameno.library.base.CheckBean;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The update check: its reply fills the CheckBean (provider, version) and a newer version opens the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void theCheckReplyGivesTheProviderAndANewerVersionShowsTheDialog() throws Exception {
        Backend backend = AppStart.backend();
        UpdateChecker.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        UpdateChecker checker = UpdateChecker.getInstance();
        checker.appContext = app;
        Call call = new OkHttpClient().newCall(new Request.Builder().url(backend.updateUrl()).build());
        new CheckCallback(checker, app).onResponse(call, call.execute());

        assertEquals(202, checker.checkBean.uvcode);
        assertEquals(backend.providerUrl(), UpdateChecker.getProvider(app));
        ApiConfig.baseUrl = null;
        assertEquals(backend.providerUrl(), ApiConfig.getBaseUrl(app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        checker.showUpdateDialog(activity, checker.checkBean);
        MainLoop.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        assertEquals(checker.checkBean.content, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theInstalledVersionGetsNoDialogAndAForcedOneCannotBeCancelled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckBean bean = new CheckBean();
        bean.uvcode = UpdateChecker.getVersionCode(activity);
        UpdateChecker.getInstance().showUpdateDialog(activity, bean);
        assertNull(ShadowDialog.getLatestDialog());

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
        for (int i = 0; i < 300; i++) {
            picked.add(UpdateChecker.pickRandom(providers, 1).get(0));
        }
        assertEquals(3, picked.size());
        assertEquals(3, providers.size());
    }
}
