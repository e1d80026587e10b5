/*
 * Configures Glide to use a larger memory cache and bitmap pool than the sizes it computes for the
 * device, and sets default decoding options for every request. The @GlideModule annotation on an
 * AppGlideModule lets Glide's annotation processor find this class at build time.
 */
package com.example.oldmovies.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideAppModule extends AppGlideModule {

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);
    MemorySizeCalculator calculator = calculatorBuilder.build();
    int memoryCacheSize = calculator.getMemoryCacheSize();
    int bitmapPoolSize = calculator.getBitmapPoolSize();

    // Both sizes are scaled by 1.4 and truncated to int. For example, a computed cache of
    // 20,000,000 bytes becomes 28,000,000 bytes.
    int customMemoryCacheSize = (int) (memoryCacheSize * 1.4F);
    int customBitmapPoolSize = (int) (bitmapPoolSize * 1.4F);

    builder.setMemoryCache(
            new LruResourceCache(customMemoryCacheSize));
    builder.setBitmapPool(
            new LruBitmapPool(customBitmapPoolSize));

    BaseRequestOptions<?> baseRequestOptions = new RequestOptions();

    // Bitmaps and GIF frames decode as ARGB_8888. Hardware bitmaps are disabled, so results stay
    // in ordinary memory where their pixels can be read or drawn on software canvases. set returns
    // the base type, hence the cast back to RequestOptions.
    RequestOptions newRequestOptions =
            ((RequestOptions) baseRequestOptions
                    .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                    .disallowHardwareConfig();

    builder.setDefaultRequestOptions(newRequestOptions);
  }
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
  }
}
