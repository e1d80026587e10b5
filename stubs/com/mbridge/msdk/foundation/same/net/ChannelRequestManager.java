// Stand-in for the Mintegral SDK's socket channel: sends one line of parameters to the configured address and
// port and hands the JSON reply (or the failure) to the listener on the main thread.
package com.mbridge.msdk.foundation.same.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ChannelRequestManager {
    private static final ChannelRequestManager INSTANCE = new ChannelRequestManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String address = "";

    public static ChannelRequestManager getInstance() {
        return INSTANCE;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void send(final String params, final ResponseListener listener) {
        final String host = address;
        final int port = PortManager.getInstance().getPort();
        new Thread(() -> {
            NetworkResponse response;
            if (TextUtils.isEmpty(host) || port <= 0) {
                response = NetworkResponse.error(new NetworkError(4, null));
            } else {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(host, port), 10000);
                    socket.setSoTimeout(10000);
                    OutputStream out = socket.getOutputStream();
                    out.write((params + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String line = in.readLine();
                    response = NetworkResponse.success(new JSONObject(line == null ? "" : line), null);
                } catch (org.json.JSONException e) {
                    response = NetworkResponse.error(new NetworkError(8, null));
                } catch (Exception e) {
                    response = NetworkResponse.error(new NetworkError(2, null));
                }
            }
            final NetworkResponse result = response;
            if (listener != null) {
                main.post(() -> {
                    if (result.isSuccess()) {
                        listener.onResponse(result);
                    } else {
                        listener.onError(result.error);
                    }
                });
            }
        }).start();
    }
}
