package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.melsaro.zefix.ui.me.model.HomeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/** The form API: the home list's request and the cache its replies fill. */
@RunWith(RobolectricTestRunner.class)
public class HomeCacheTest {

    private static HomeModel model(int items) {
        StringBuilder json = new StringBuilder("{\"filter_minfo\":[");
        for (int i = 0; i < items; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"m").append(i).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), HomeModel.class);
    }

    @Test
    public void fetchHomeFillsTheFormAndStopsAtTheHiddenAndroidIdName() {
        try {
            HomeCache.fetchHome(1, 1, 1, null);
            fail();
        } catch (NullPointerException stop) {
            // HttpRequests.postForm reads Settings.Secure by a hidden name: null here
            assertTrue(stop.getMessage().contains("getBytes"));
        }
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals("" + metrics.heightPixels + metrics.widthPixels, DeviceInfo.screenSize);
    }

    @Test
    public void aSavedPageReplacesTheCacheAndALaterPageIsAppended() {
        HomeModel first = model(2);
        HomeCache.cacheHomeModel(1, 2, 1, first);
        assertSame(first, HomeCache.homeTab2);
        assertEquals(4, first.getFilter_minfo().get(1).getType());

        HomeCache.cacheHomeModel(0, 2, 1, model(3));
        assertEquals(5, HomeCache.homeTab2.getFilter_minfo().size());
        assertEquals(4, HomeCache.homeTab2.getFilter_minfo().get(4).getType());
    }

    @Test
    public void aDetailReplyWithAnErrorStatusEndsInAnError() throws Exception {
        int[] status = {-1};
        NoOpListener listener = new NoOpListener() {
            @Override
            public void onError(int code) {
                status[0] = code;
            }
        };
        Response error = new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(500).message("Server Error").build();
        new DetailCallback(listener).onResponse(null, error);
        assertEquals(0, status[0]);
        // the user's reply too
        status[0] = -1;
        new UserCallback(listener).onResponse(null, error);
        assertEquals(0, status[0]);
    }
}
