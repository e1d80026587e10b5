// Stand-in for the Mintegral SDK's shown-campaign record: campaign id and request id.
package com.mbridge.msdk.foundation.same.record;

public class RecordItem {
    private final String id;
    private final String requestId;

    public RecordItem(String id, String requestId) {
        this.id = id;
        this.requestId = requestId;
    }

    public String getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }
}
