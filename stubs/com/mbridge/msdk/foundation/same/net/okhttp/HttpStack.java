// Stand-in for the Mintegral SDK's HTTP transport contract.
package com.mbridge.msdk.foundation.same.net.okhttp;

import com.mbridge.msdk.foundation.same.net.Request2;
import com.mbridge.msdk.foundation.same.net.executor.HttpResponse;

import java.io.IOException;

public interface HttpStack {
    HttpResponse performRequest(Request2<?> request) throws IOException;
}
