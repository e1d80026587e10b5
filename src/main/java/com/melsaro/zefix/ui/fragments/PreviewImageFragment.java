/*
 * Displays one image, given by URL in the arguments, in a Fresco zoomable view that zooms on
 * double-tap. getUrl reads the argument again on every call. getBitmap looks up that same URL in
 * AppUtils' bitmap cache for callers that need the decoded image.
 */
package com.melsaro.zefix.ui.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.zoomable.DoubleTapGestureListener;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.FragmentPreviewImageBinding;

import app.strings.StringDecryptor;
import app.log2.AppUtils;

public class PreviewImageFragment extends BaseFragment<FragmentPreviewImageBinding> {
    public static PreviewImageFragment newInstance(@NonNull String url) {
        PreviewImageFragment fragment = new PreviewImageFragment();
        Bundle args = new Bundle();
        args.putString(StringDecryptor.decrypt(""), url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void logScreenView() {

    }

    public void loadAds() {

    }

    @Override
    public void initToolbar() {
    }

    public Bitmap getBitmap(){
        return AppUtils.getCachedBitmap(getUrl());
    }

    public String getUrl(){
        String url = getArguments().getString(StringDecryptor.decrypt(""));
        return url;
    }

    @Override
    public void setupUI(){
        String url = getUrl();
        // Builds a controller that loads straight from the parsed URI and attaches a
        // caller-context tag to the request.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setCallerContext(StringDecryptor.decrypt(""))
                .build();
        // Lets a parent view intercept touch events even while the image is zoomed in.
        mBinding.image.setAllowTouchInterceptionWhileZoomed(true);
        mBinding.image.setTapListener(new DoubleTapGestureListener(mBinding.image));
        mBinding.image.setController(controller);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_preview_image;
    }
}
