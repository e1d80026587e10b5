/*
 * Runs one Request2 synchronously through OkHttp and turns the result into an HttpResponse. For
 * each call it derives a client from one shared base client, applies the request's timeouts and
 * the allowed protocols, and copies the request headers. It then maps the integer method code to
 * an HTTP verb and executes the call. The status code, the non-null response headers and the
 * unread body stream are handed back. The base client is never reconfigured, because every change
 * is made on a builder from newBuilder.
 */
package com.mbridge.msdk.foundation.same.net.okhttp;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.Request2;
import com.mbridge.msdk.foundation.same.net.executor.HttpResponse;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.tools.Logger2;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class OkHttpStack implements HttpStack {
   /**
    * Shared base client taken from the provider holder. The clients built from it with newBuilder
    * share its connection pool and dispatcher.
    */
   private final OkHttpClient client = OkHttpClientProvider.Holder.getInstance().get();

   @Override
   public final HttpResponse performRequest(Request2<?> request) throws IOException {
      int timeout = request.getTimeout();
      int connectTimeout = request.getConnectTimeout();
      int readTimeout = request.getReadTimeout();
      int writeTimeout = request.getWriteTimeout();
      int callTimeout = request.getCallTimeout();
      // A per-phase timeout of zero falls back to the general timeout. For example, timeout 10000
      // with readTimeout 0 gives a 10000 ms read timeout, while a readTimeout of 3000 is kept as
      // it is.
      if (connectTimeout == 0) {
         connectTimeout = timeout;
      }

      if (readTimeout == 0) {
         readTimeout = timeout;
      }

      if (writeTimeout == 0) {
         writeTimeout = timeout;
      }

      // OkHttp requires HTTP/1.1 in this list. HTTP/2 is used only where the server negotiates it.
      ArrayList<Protocol> protocols = new ArrayList<>();
      protocols.add(Protocol.HTTP_1_1);
      protocols.add(Protocol.HTTP_2);
      OkHttpClient.Builder baseBuilder = this.client.newBuilder();
      OkHttpClient.Builder protocolBuilder = baseBuilder.protocols(protocols);
      TimeUnit unit = TimeUnit.MILLISECONDS;
      OkHttpClient.Builder clientBuilder = protocolBuilder.readTimeout((long)readTimeout, unit).connectTimeout((long)connectTimeout, unit).writeTimeout((long)writeTimeout, unit);
      // The call timeout is applied only when it is positive. Otherwise the value inherited from
      // the base client stays.
      if (callTimeout > 0) {
         clientBuilder.callTimeout((long)callTimeout, TimeUnit.MILLISECONDS);
      }

      // Log line with the four effective timeouts. A zero call timeout is written as fixed text
      // instead of the number.
      StringBuilder message = new StringBuilder();
      message.append(StringDecryptor.decrypt(""));
      message.append(connectTimeout);
      message.append(StringDecryptor.decrypt(""));
      message.append(readTimeout);
      message.append(StringDecryptor.decrypt(""));
      message.append(writeTimeout);
      message.append(StringDecryptor.decrypt(""));
      Object callTimeoutText;
      if (callTimeout == 0) {
         callTimeoutText = StringDecryptor.decrypt("");
      } else {
         callTimeoutText = callTimeout;
      }

      message.append(callTimeoutText);
      Logger2.info(StringDecryptor.decrypt(""), message.toString());
      Request.Builder requestBuilder = new Request.Builder();
      Iterator iterator = request.getHeaders().entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         requestBuilder.addHeader((String)entry.getKey(), (String)entry.getValue());
      }

      RequestBody body;
      // Codes 0 to 7 select GET, POST, PUT, DELETE, HEAD, two verbs given by name, and PATCH. Only
      // codes 1, 2 and 7 send a body, and any other code throws IllegalStateException.
      switch(request.getMethod()) {
      case 0:
         requestBuilder.get();
         break;
      case 1:
         body = buildRequestBody(request);
         requestBuilder.post(body);
         break;
      case 2:
         body = buildRequestBody(request);
         requestBuilder.put(body);
         break;
      case 3:
         requestBuilder.delete();
         break;
      case 4:
         requestBuilder.head();
         break;
      case 5:
         // The verb is passed by name and sent with no body.
         requestBuilder.method(StringDecryptor.decrypt(""), (RequestBody)null);
         break;
      case 6:
         requestBuilder.method(StringDecryptor.decrypt(""), (RequestBody)null);
         break;
      case 7:
         body = buildRequestBody(request);
         requestBuilder.patch(body);
         break;
      default:
         throw new IllegalStateException(StringDecryptor.decrypt(""));
      }

      Request httpRequest = requestBuilder.url(request.getUrl()).build();
      OkHttpClient httpClient = clientBuilder.build();
      // execute() blocks the calling thread until the response headers arrive. An IOException goes
      // straight to the caller.
      Response response = httpClient.newCall(httpRequest).execute();
      Headers headers = response.headers();
      ArrayList<HeaderPair> headerPairs = new ArrayList<>();
      int size = headers.size();

      for(int index = 0; index < size; ++index) {
         String name = headers.name(index);
         String value = headers.value(index);
         // Headers with a null name are skipped, so headerPairs can be shorter than
         // headers.size().
         if (name != null) {
            headerPairs.add(new HeaderPair(name, value));
         }
      }

      // The body stream is returned open and unread, so the connection stays in use until the
      // consumer of HttpResponse reads or closes it.
      return new HttpResponse(response.code(), headerPairs, response.body().byteStream());
   }

   /**
    * Returns null when the request has no body bytes. Otherwise it wraps the bytes with no content
    * type.
    */
   private static RequestBody buildRequestBody(Request2<?> request) {
      byte[] bytes = request.getBody();
      return bytes == null ? null : RequestBody.create(null, bytes);
   }
}
