/*
 * Runnable that posts one serialized event using its EventSender's configuration; EventSender.send
 * submits it to the sender's single-thread executor, so events go out one at a time. For one
 * configured method it hands the data to HttpClient.send as the body. For another, it also encodes
 * the data into the URL query before calling HttpClient.execute.
 */
package com.ironsource.request;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;

import app.strings.StringDecryptor;
import com.ironsource.network.HttpClient;
import com.ironsource.network.HttpResponse;

/**
 * An event sending task
 */
public final class SendEventTask implements Runnable {

    private EventSender sender;

    private String data;

    /**
     * The default constructor.
     *
     * @param sender The sender object
     * @param data   The data to send
     */
    public SendEventTask(final EventSender sender, final String data) {
        this.sender = sender;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            // Placeholder response, so the status log still has a value when the method matches
            // neither branch.
            HttpResponse response = new HttpResponse();
            // A null headers list in the config throws here; the catch below swallows it, so
            // nothing is sent.
            final ArrayList<Pair<String, String>> headers = new ArrayList<>(this.sender.config.headers);

            if (StringDecryptor.decrypt("").equals(this.sender.config.method)) {
                response = HttpClient.send(this.sender.config.url, this.data, headers);
            } else if (StringDecryptor.decrypt("").equals(this.sender.config.method)) {
                // Add encoded query params
                final String urlWithQueryString = Uri.parse(this.sender.config.url).buildUpon()
                        .encodedQuery(data).build().toString();

                final HttpClient.HttpRequest.RequestBuilder builder = new HttpClient.HttpRequest.RequestBuilder();
                builder.url = urlWithQueryString;
                builder.body = data;
                builder.method = StringDecryptor.decrypt("");
                builder.addHeaders(headers);

                response = HttpClient.execute(builder.build());
            }

            this.sender.log(StringDecryptor.decrypt("") + response.statusCode);
        } catch (Exception exc) {
            // Any failure, including IOExceptions that HttpClient.execute rethrows, is printed and
            // dropped; the event is not retried.
            exc.printStackTrace();
        }
    }
}
