package com.ironsource.storage;

import android.os.AsyncTask;
import android.util.Pair;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import app.strings.StringDecryptor;
import com.ironsource.network.HttpClient;

/**
 * The send HTTP(s) event task
 */
public final class SendTask extends AsyncTask {

    private SendCallback listener;
    private ArrayList headers;

    /**
     * The default constructor
     */
    public SendTask() {
        // Empty constructor
    }

    /**
     * The constructor sets SendCallback listener object
     *
     * @param listener The callback used to notify the completion of the operation
     */
    public SendTask(final SendCallback listener) {
        this.listener = listener;
    }

    /**
     * Sends the data to the events database URL
     *
     * @param data The data to send, the URL and the list handed back to the callback
     * @return Boolean
     */
    private Boolean sendRequest(final Object... data) {
        try {
            this.headers = (ArrayList) data[2];
            final String url = (String) data[1];
            final String eventsData = (String) data[0];

            final ArrayList<Pair<String, String>> requestHeaders = new ArrayList<>();
            requestHeaders.add(new Pair<>(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));

            return HttpClient.send(url, eventsData, requestHeaders).statusCode == HttpURLConnection.HTTP_OK;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        return sendRequest(params);
    }

    @Override
    public final void onPostExecute(final Object result) {
        final Boolean success = (Boolean) result;
        if (null != this.listener) {
            this.listener.onSendComplete(this.headers, success);
        }
    }
}
