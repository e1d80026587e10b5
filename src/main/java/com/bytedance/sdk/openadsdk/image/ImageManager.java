/*
 * Holds one process-wide image download client and a lazily created stats tracker, and starts
 * image loads into views. getInstance builds the single instance on first use from the app
 * context. The constructor sets the timeouts, retries and connection limit before any request is
 * made. display builds a request through ImageLoader, attaches the target view and submits it.
 */
package com.bytedance.sdk.openadsdk.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.image.model.ImageStatsTracker;
import com.bytedance.sdk.openadsdk.loader.ImageLoader;

import app.download.DownloadClient;
import app.image.ImageRequest;
import app.http.core.HttpClient;
import app.strings.StringDecryptor;

import java.util.concurrent.TimeUnit;

public class ImageManager {
   @SuppressLint(
      value = {"StaticFieldLeak"}
   )
   private static volatile ImageManager instance;
   private Context context;
   private final DownloadClient loader;
   private ImageStatsTracker tracker;

   private ImageManager(Context context) {
      Context appContext;
      if(context == null) {
         appContext = AppContext.getContext();
      } else {
         // Keeping only the application context stops the static instance from holding an
         // Activity.
         appContext = context.getApplicationContext();
      }

      this.context = appContext;
      DownloadClient.Builder builder = new DownloadClient.Builder();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // Each timeout defaults to 10000 ms, which toIntMillis converts to an int count of
      // milliseconds.
      builder.connectTimeout = DownloadClient.Builder.toIntMillis(StringDecryptor.decrypt(""), 10000L, unit);
      builder.readTimeout = DownloadClient.Builder.toIntMillis(StringDecryptor.decrypt(""), 10000L, unit);
      builder.writeTimeout = DownloadClient.Builder.toIntMillis(StringDecryptor.decrypt(""), 10000L, unit);
      builder.retryOnFailure = true;
      this.loader = new DownloadClient(builder);
      // Raise the request limit of the shared client.
      HttpClient httpClient = this.loader.httpClient;
      if(httpClient != null) {
         // Locking the client keeps the limit change and apply together against other threads that
         // use it.
         synchronized(httpClient) {
            httpClient.maxConnections = 32;
            httpClient.apply();
         }
      }

   }

   public static ImageManager getInstance() {
      if(instance == null) {
         synchronized(ImageManager.class) {
            if(instance == null) {
               instance = new ImageManager(AppContext.getContext());
            }
         }
      }

      return instance;
   }

   private void ensureTracker() {
      if(this.tracker == null) {
         this.tracker = new ImageStatsTracker();
      }

   }

   public DownloadClient getLoader() {
      return this.loader;
   }

   public ImageStatsTracker getTracker() {
      this.ensureTracker();
      return this.tracker;
   }

   public void display(String url, ImageView imageView) {
      // ImageLoader.load returns a builder that is cast to ImageRequest.Builder; the view is set
      // on it before the request is built and submitted.
      ImageRequest.Builder builder = (ImageRequest.Builder)ImageLoader.load(url);
      builder.imageView = imageView;
      ImageRequest.submitTask(new ImageRequest(builder, null));
   }
}
