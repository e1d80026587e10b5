package com.iab.omid.library.adcolony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.iab.omid.library.adcolony.adsession.CreativeType;
import com.iab.omid.library.adcolony.adsession.ImpressionType;
import com.iab.omid.library.adcolony.adsession.Owner;
import com.iab.omid.library.adcolony.b.WebViewBridge;
import com.iab.omid.library.adcolony.d.DeviceInfo;
import com.iab.omid.library.adcolony.d.JsonUtils2;
import com.iab.omid.library.adcolony.d.Validator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The OMID copy's utilities: device info, dp conversion, validation and the web view bridge. (The volume observer asks
 * for the audio service by a hidden name, which is null, so it stops at its first volume read and is not run here.)
 */
@RunWith(RobolectricTestRunner.class)
public class OmidUtilitiesTest {

    @Test
    public void utilitiesWork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(DeviceInfo.getDeviceName().contains(Build.MODEL));
        assertEquals(Integer.toString(Build.VERSION.SDK_INT), DeviceInfo.getOsVersion());

        assertEquals(300 / JsonUtils2.density, JsonUtils2.pxToDp(300), 0.001f);
        assertFalse(JsonUtils2.areJsonEqual(new JSONObject().put("x", 1), null));

        try {
            Validator.checkNotNull(null, "missing");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            Validator.validateCreative(Owner.NONE, CreativeType.VIDEO, ImpressionType.VIEWABLE);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        WebView webView = new WebView(context);
        assertTrue(WebViewBridge.getInstance().executeScript(webView, "omidBridge.init()"));
        assertEquals("omidBridge.init()", shadowOf(webView).getLastLoadedUrl());
        assertFalse(WebViewBridge.getInstance().executeScript(webView, ""));
    }
}
