// Stand-in for the Pangle SDK's dislike reporter: sends the ad and the picked reasons through the SDK's event uploader.
package com.bytedance.sdk.openadsdk.dislike;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.core.SdkContainer;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.task.PriorityTask;
import app.task.ThreadPools;

public final class DislikeManager {
    private static final DislikeManager INSTANCE = new DislikeManager();

    public static DislikeManager getInstance() {
        return INSTANCE;
    }

    public void submit(final AdRequestInfo ad, final List<FilterWord> words) {
        if (ad == null || words == null || words.isEmpty()) return;
        ThreadPools.executeBackground(new PriorityTask("dislike") {
            @Override
            public void run() {
                try {
                    JSONArray reasons = new JSONArray();
                    for (FilterWord word : words) {
                        if (word != null && word.isValid()) reasons.put(new JSONObject().put("id", word.getId()).put("name", word.getName()));
                    }
                    JSONObject body = new JSONObject();
                    body.put("ad", ad.toJsonObject());
                    body.put("filter_words", reasons);
                    SdkContainer.getEventFactory().build(body);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
