// Stand-in for the Pangle SDK's service holder: the context and the ad-event uploader, which posts the events to the SDK's log URL from its settings.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.cache2.AdResult;
import com.bytedance.sdk.openadsdk.core.EventFactory;
import com.bytedance.sdk.openadsdk.cache2.EventRecord;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.download.DownloadInfo;
import app.download.file.BodyRequest;

public final class SdkContainer {
    private static volatile EventFactory<EventRecord> eventFactory;

    private SdkContainer() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static EventFactory<EventRecord> getEventFactory() {
        if (eventFactory == null) {
            synchronized (SdkContainer.class) {
                if (eventFactory == null) eventFactory = new Uploader();
            }
        }
        return eventFactory;
    }

    /** Posts event batches as JSON; the answer's HTTP code decides the result. */
    public static final class Uploader implements EventFactory<EventRecord> {
        @Override
        public AdResult send(List<EventRecord> events) {
            JSONArray array = new JSONArray();
            for (EventRecord record : events) array.put(record.getJson());
            JSONObject body = new JSONObject();
            try {
                body.put("events", array);
            } catch (Exception ignored) {
            }
            return build(body);
        }

        @Override
        public AdResult build(JSONObject body) {
            String url = AppContext.getSettings().getDataUrl();
            if (TextUtils.isEmpty(url)) return new AdResult(false, 0, false, "no event url");
            BodyRequest request = ImageManager.getInstance().getLoader().newRequest();
            request.url = url;
            request.setJsonBody(body);
            DownloadInfo info = request.execute();
            if (info == null) return new AdResult(false, 0, false, "no response");
            return new AdResult(info.resumable, info.responseCode, false, info.contentType);
        }
    }
}
