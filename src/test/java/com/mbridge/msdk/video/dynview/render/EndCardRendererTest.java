package com.mbridge.msdk.video.dynview.render;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.video.dynview.DynViewData;
import com.mbridge.msdk.video.dynview.campaign.TemplateConfigFactory;
import com.mbridge.msdk.video.dynview.listener.RenderCallback;
import com.mbridge.msdk.video.dynview.error.DynViewError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * End card: the renderer picks the template for the campaign and reports the result to its callback, once; the
 * end card's data is built for a campaign without a reward template too.
 */
@RunWith(RobolectricTestRunner.class)
public class EndCardRendererTest {
    @Test
    public void endCardWithoutTemplateNameReportsTemplateEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfoManager.getInstance().setContext(app);
        List<Object> results = new ArrayList<>();

        new EndCardRenderer(app, Collections.singletonList(new CampaignEx()), new RenderCallback() {
            @Override
            public void onSuccess(View view) {
                results.add(view);
            }

            @Override
            public void onFailed(DynViewError error) {
                results.add(error);
            }
        }, null);

        assertEquals(Collections.singletonList(DynViewError.TEMPLATE_EMPTY), results);
    }

    @Test
    public void configForCampaignWithoutRewardTemplateTakesTheDefaultMode() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfoManager.getInstance().setContext(app);

        DynViewData data = new TemplateConfigFactory().buildConfig(new View(app), new CampaignEx());

        assertEquals(102, data.getTemplateMode());
    }
}
