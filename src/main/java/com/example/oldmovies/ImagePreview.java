package com.example.oldmovies;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.image.ImageRequest;
import app.log2.AppUtils;
import app.strings.StringDecryptor;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.example.oldmovies.base.CheckActivity;
import com.melsaro.zefix.databinding.ImagePreviewBinding;

import e.f.a.g_2;
import e.f.a.l.k.e.c;
import e.f.a.p.d;
import e.f.a.p.f.h_2;

public class ImagePreview extends CheckActivity {


    @Override
    public void onCallCreate(@Nullable Bundle savedInstanceState) {
        super.onCallCreate(savedInstanceState);
        ImagePreviewBinding binding = ImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        if (url == null) {
            finish();
            return;
        }
        g_2 requestManager = AppUtils.getPresenter(this).k();
        requestManager.m0(url);
        ImageRequest requestBuilder = ((ImageRequest) requestManager)
                .o0(d.f0());
        requestBuilder.r0(c.d());
        e.f.a.p.c listener = new e.f.a.p.c() {
            @Override
            public boolean b(Object resource, Object model, h_2 target, DataSource dataSource, boolean isFirstResource) {
                binding.cpb.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean a(@Nullable GlideException e, Object model, h_2 target, boolean isFirstResource) {
                return false;
            }
        };
        requestBuilder.G = null;
        requestBuilder.f0(listener);
        requestBuilder.k0(binding.iv);
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
