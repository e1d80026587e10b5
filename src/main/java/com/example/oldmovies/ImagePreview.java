/*
 * Shows one image full screen. The URL comes from the starting intent, and Glide loads it into the
 * image view with fit-center scaling and a cross-fade. A progress view stays visible until the
 * image is ready. Without a URL the screen closes at once, and the close button also finishes it.
 */
package com.example.oldmovies;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.strings.StringDecryptor;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.example.oldmovies.base.CheckActivity;
import com.melsaro.zefix.databinding.ImagePreviewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImagePreview extends CheckActivity {


    @Override
    public void onCallCreate(@Nullable Bundle savedInstanceState) {
        super.onCallCreate(savedInstanceState);
        ImagePreviewBinding binding = ImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra's key comes from StringDecryptor, so a caller must put the URL under that same
        // key or the activity closes straight away.
        String url = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        if (url == null) {
            finish();
            return;
        }
        // Glide.with(this) ties the request to this activity's lifecycle, so the load stops when
        // the screen is destroyed.
        RequestBuilder<Drawable> requestManager = Glide.with(this).asDrawable();
        requestManager.load(url);
        RequestBuilder<Drawable> requestBuilder = requestManager
                .apply(RequestOptions.fitCenterTransform());
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            // Hides the progress view as soon as the drawable is ready; returning false lets Glide
            // still set the drawable on the image view.
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                binding.cpb.setVisibility(View.GONE);
                return false;
            }

            // Returning false leaves the failure to Glide's normal handling of the target; the
            // progress view is not changed here.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        };
        requestBuilder.listener(listener);
        // into() is what starts the request.
        requestBuilder.into(binding.iv);
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
