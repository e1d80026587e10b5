/*
 * Shows one backdrop image. newInstance stores only the Image's file_path in the arguments.
 * setupUI rebuilds an Image from that path and loads it at the detail backdrop height. A tap on
 * the view posts an ImageHolder event with that image to the default EventBus. The toolbar,
 * screen-view and ads hooks do nothing here.
 */
package com.melsaro.zefix.ui.fragments;


import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.FragmentBackdropBinding;
import com.uwetrottmann.tmdb2.entities.Image;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.events.ImageHolder;

public class BackdropFragment extends BaseFragment<FragmentBackdropBinding> {

    public static BackdropFragment newInstance(@NonNull Image image) {

        BackdropFragment fragment = new BackdropFragment();
        Bundle b = new Bundle();
        b.putString(StringDecryptor.decrypt(""), image.file_path);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_backdrop;
    }

    @Override
    public void setupUI() {
        // Only file_path survives the round trip through the arguments, so every other Image field
        // in the posted event is left at its default.
        Image image = new Image();
        image.file_path = getArguments().getString(StringDecryptor.decrypt(""));

        AppUtils.loadImageIntoView(mBinding.backdrop, image.file_path, R.dimen.detail_backdrop_height);

        mBinding.getRoot().setOnClickListener(v -> EventBus.getDefault().post(new ImageHolder(image)));
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void logScreenView() {

    }

    public void loadAds() {

    }
}
