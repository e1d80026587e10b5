package com.melsaro.zefix.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.FragmentTrailerBinding;
import com.melsaro.zefix.network.model.Trailer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import e.a.a.a.b.c.d;
import app.strings.StringDecryptor;

import brameno.library.base.BaseBottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

public class TrailerFragment extends BaseBottomSheetDialogFragment<FragmentTrailerBinding> {

    public static TrailerFragment newInstance(@NonNull Trailer trailer){
        TrailerFragment fragment = new TrailerFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecryptor.decrypt(""), trailer);

        fragment.setArguments(args);

        return fragment;
    }

    private YouTubePlayerView mYouTubePlayerView;

    @Override
    public int layoutId() {
        return R.layout.fragment_trailer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mYouTubePlayerView != null){
            mYouTubePlayerView.release();
        }
    }

    @Override
    public void logScreenView() {

    }


    @Override
    public void setupUI() {
        final Trailer trailer = (Trailer) getArguments().getSerializable(StringDecryptor.decrypt(""));

        mYouTubePlayerView = new YouTubePlayerView(getContext());

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        mYouTubePlayerView.setLayoutParams(params);

        getLifecycle().addObserver(mYouTubePlayerView);
        mYouTubePlayerView.getPlayerUiController().c(false);
        mYouTubePlayerView.getPlayerUiController().b(false);

        mYouTubePlayerView.addYouTubePlayerListener(new d() {
            @Override
            public void onReady(@NotNull e.a.a.a.b.a youTubePlayer) {
                youTubePlayer.e(trailer.getId(), 0);
            }

            @Override
            public void onStateChange(@NotNull e.a.a.a.b.a youTubePlayer, @NotNull PlayerConstants$PlayerState state) {

            }

            @Override
            public void onPlaybackQualityChange(@NotNull e.a.a.a.b.a youTubePlayer, @NotNull PlayerConstants$PlaybackQuality quality) {

            }

            @Override
            public void onPlaybackRateChange(@NotNull e.a.a.a.b.a youTubePlayer, @NotNull PlayerConstants$PlaybackRate rate) {

            }

            @Override
            public void onError(@NotNull e.a.a.a.b.a youTubePlayer, @NotNull PlayerConstants$PlayerError error) {

            }

            @Override
            public void onApiChange(@NotNull e.a.a.a.b.a youTubePlayer) {

            }

            @Override
            public void onCurrentSecond(@NotNull e.a.a.a.b.a youTubePlayer, float second) {
                Log.e(StringDecryptor.decrypt(""), Float.toString(second));
            }

            @Override
            public void onVideoDuration(@NotNull e.a.a.a.b.a youTubePlayer, float duration) {

            }

            @Override
            public void onVideoLoadedFraction(@NotNull e.a.a.a.b.a youTubePlayer, float fraction) {

            }

            @Override
            public void onVideoId(@NotNull e.a.a.a.b.a youTubePlayer, @NotNull String videoId) {

            }
        });


        binding.playerContainer.addView(mYouTubePlayerView);
    }
}
