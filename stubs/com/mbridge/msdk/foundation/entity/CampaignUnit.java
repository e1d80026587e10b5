// Stand-in for the Mintegral SDK's ad server reply for one unit: its ads (or frames of ads), request and session
// ids and the server's message.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Frame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CampaignUnit {
    private final ArrayList<CampaignEx> ads = new ArrayList<>();
    private final List<Frame> listFrames = new ArrayList<>();
    private String msg;
    private String requestId;
    private String sessionId;

    public ArrayList<CampaignEx> getAds() {
        return ads;
    }

    public List<Frame> getListFrames() {
        return listFrames;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public static CampaignUnit parseCampaignUnit(JSONObject json) {
        return parseCampaignUnit(json, "");
    }

    /** Reads the reply; each ad gets the unit id and the request id of the reply. */
    public static CampaignUnit parseCampaignUnit(JSONObject json, String unitId) {
        if (json == null) {
            return null;
        }
        CampaignUnit unit = new CampaignUnit();
        unit.msg = json.optString("msg");
        unit.requestId = json.optString("request_id");
        unit.sessionId = json.optString("session_id");
        unit.ads.addAll(parseAds(json.optJSONArray("ads"), unit.requestId, unitId));
        JSONArray frames = json.optJSONArray("frames");
        for (int i = 0; frames != null && i < frames.length(); i++) {
            JSONObject frame = frames.optJSONObject(i);
            if (frame != null) {
                unit.listFrames.add(new Frame(parseAds(frame.optJSONArray("ads"), unit.requestId, unitId)));
            }
        }
        return unit;
    }

    /** The version 5 reply keeps the same fields. */
    public static CampaignUnit parseV5CampaignUnit(JSONObject json) {
        return parseCampaignUnit(json, "");
    }

    public static CampaignUnit parseV5CampaignUnit(JSONObject json, String unitId) {
        return parseCampaignUnit(json, unitId);
    }

    private static List<CampaignEx> parseAds(JSONArray array, String requestId, String unitId) {
        List<CampaignEx> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject ad = array.optJSONObject(i);
            if (ad == null) {
                continue;
            }
            try {
                if (!ad.has("request_id")) {
                    ad.put("request_id", requestId);
                }
                if (!ad.has("unit_id") && unitId != null) {
                    ad.put("unit_id", unitId);
                }
            } catch (JSONException ignored) {
            }
            list.add(new CampaignEx(ad));
        }
        return list;
    }
}
