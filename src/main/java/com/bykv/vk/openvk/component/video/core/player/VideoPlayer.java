/*
 * Defines the operations a video player backend offers, from choosing a source through preparing,
 * playback, seeking and release. It also declares seven single-method callback interfaces, and
 * each callback receives the player that raised it as its first argument.
 */
package com.bykv.vk.openvk.component.video.core.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;

import java.io.FileDescriptor;

public interface VideoPlayer
{
	void setPreparedListener(PreparedListener preparedListener);

	void setCompletionListener(CompletionListener completionListener);

	void setBufferingListener(BufferingListener bufferingListener);

	void setSeekCompleteListener(SeekCompleteListener seekCompleteListener);

	void setVideoSizeListener(VideoSizeListener videoSizeListener);

	void setErrorListener(ErrorListener errorListener);

	void setInfoListener(InfoListener infoListener);

	void setDataSource(String path) throws Throwable;

	/**
	 * Unlike the other source setters it declares no Throwable; MediaVideoPlayer supports it only
	 * from API 23.
	 */
	void setDataSource(VideoInfo2 videoInfo2);

	void setDataSource(FileDescriptor fd) throws Throwable;

	@Deprecated
	void setWakeMode(Context context, int mode) throws Throwable;

	void setScreenOnWhilePlaying(boolean screenOn) throws Throwable;

	void start() throws Throwable;

	void stop() throws Throwable;

	void pause() throws Throwable;
	
	void prepareAsync();

	long getCurrentPosition() throws Throwable;

	long getDuration() throws Throwable;

	void seekTo(long msec) throws Throwable;

	void release() throws Throwable;

	/**
	 * Returns the engine to a state where a new source can be set; in MediaVideoPlayer it also
	 * clears every registered listener.
	 */
	void resetPlayer() throws Throwable;

	int getVideoWidth();

	int getVideoHeight();

	void setDisplay(SurfaceHolder sh) throws Throwable;

	void setSurface(Surface surface) throws Throwable;

	void setLooping(boolean looping) throws Throwable;

	void setMuted(boolean isMuted) throws Throwable;

	interface PreparedListener
	{
		void onPrepared(VideoPlayer player);
	}

	interface CompletionListener
	{
		void onCompletion(VideoPlayer player);
	}

	interface BufferingListener
	{
		void onBufferingUpdate(VideoPlayer player, int percent);
	}

	interface SeekCompleteListener
	{
		void onSeekComplete(VideoPlayer player);
	}

	interface VideoSizeListener
	{
		/**
		 * sarNum over sarDen is the sample aspect ratio of each pixel.
		 */
		void onVideoSizeChanged(VideoPlayer player, int width, int height, int sarNum, int sarDen);
	}

	interface InfoListener
	{
		/**
		 * The result tells the engine whether the event was handled.
		 */
		boolean onInfo(VideoPlayer player, int what, int extra);
	}

	interface ErrorListener
	{
		/**
		 * Return true to mark the error as handled.
		 */
		boolean onError(VideoPlayer player, int what, int extra);
	}
}
