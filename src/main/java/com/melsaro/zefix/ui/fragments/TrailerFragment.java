/*
 * Shows a trailer video inside a bottom sheet dialog using the androidyoutubeplayer
 * YouTubePlayerView. newInstance stores a Trailer in the argument Bundle. setupUI reads it back,
 * builds a player view, ties the view to the fragment lifecycle and adds it to the binding's
 * player container. Once the player reports ready, it loads the trailer's id from the start.
 * onDestroy releases the player view that setupUI created.
 */
package com.melsaro.zefix.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.FragmentTrailerBinding;
import com.melsaro.zefix.network.model.Trailer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.strings.StringDecryptor;

import brameno.library.base.BaseBottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

public class TrailerFragment extends BaseBottomSheetDialogFragment<FragmentTrailerBinding> {

    /**
     * Passes the trailer through fragment arguments rather than a constructor, so it is restored
     * when the system recreates the fragment; putSerializable requires Trailer to be Serializable.
     */
    public static TrailerFragment newInstance(@NonNull Trailer trailer){
        TrailerFragment fragment = new TrailerFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecryptor.decrypt(""), trailer);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Assigned only in setupUI, so it stays null if the fragment is destroyed before its UI was
     * set up.
     */
    private YouTubePlayerView mYouTubePlayerView;

    @Override
    public int layoutId() {
        return R.layout.fragment_trailer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers destruction before setupUI ran, when there is no player to
        // release.
        if (mYouTubePlayerView != null){
            mYouTubePlayerView.release();
        }
    }

    @Override
    public void logScreenView() {

    }


    @Override
    public void setupUI() {
        // Reads back the object stored by newInstance; the lookup key must match the one used
        // there. getArguments() only has this entry when the fragment came from newInstance.
        final Trailer trailer = (Trailer) getArguments().getSerializable(StringDecryptor.decrypt(""));

        // The player view is built in code rather than in the layout, then sized to full width and
        // to the height of its content.
        mYouTubePlayerView = new YouTubePlayerView(getContext());

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        mYouTubePlayerView.setLayoutParams(params);

        // As a lifecycle observer, the player view receives the fragment's lifecycle events
        // without manual forwarding.
        getLifecycle().addObserver(mYouTubePlayerView);

        mYouTubePlayerView.addYouTubePlayerListener(new YouTubePlayerListener() {
            @Override
            public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                // This runs only after the player signals it is ready, so the load call reaches a
                // usable player; the 0 starts playback at second zero.
                youTubePlayer.loadVideo(trailer.getId(), 0);
            }

            @Override
            public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState state) {

            }

            @Override
            public void onPlaybackQualityChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackQuality quality) {

            }

            @Override
            public void onPlaybackRateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackRate rate) {

            }

            @Override
            public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError error) {

            }

            @Override
            public void onApiChange(@NotNull YouTubePlayer youTubePlayer) {

            }

            @Override
            public void onCurrentSecond(@NotNull YouTubePlayer youTubePlayer, float second) {
                // Every playback position report is written to the log at error level.
                Log.e(StringDecryptor.decrypt(""), Float.toString(second));
            }

            @Override
            public void onVideoDuration(@NotNull YouTubePlayer youTubePlayer, float duration) {

            }

            @Override
            public void onVideoLoadedFraction(@NotNull YouTubePlayer youTubePlayer, float fraction) {

            }

            @Override
            public void onVideoId(@NotNull YouTubePlayer youTubePlayer, @NotNull String videoId) {

            }
        });


        // The view is attached last, after its layout params, lifecycle observer and listener are
        // set.
        binding.playerContainer.addView(mYouTubePlayerView);
    }
}
