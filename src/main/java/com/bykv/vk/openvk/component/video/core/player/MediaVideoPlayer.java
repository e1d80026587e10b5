/*
 * Adapts Android's MediaPlayer to the VideoPlayer contract by forwarding each call to one
 * MediaPlayer created in the constructor. Engine callbacks come back through a PlayerListener that
 * reaches this object through a weak reference and calls the inherited notify methods. The wrapper
 * also owns the Surface it was given and, from API 23, a cache-backed data source, and it closes
 * the data source on reset and release. A volatile released flag marks the engine as freed, and
 * setDisplay checks it on the app handler thread. After resetPlayer or release the engine
 * callbacks stay attached, but the caller's listeners are cleared and must be set again.
 */
package com.bykv.vk.openvk.component.video.core.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.RequiresApi;

import com.bykv.vk.openvk.component.video.cache.CacheDataSource;
import com.bykv.vk.openvk.component.video.api.AppContext;
import com.bykv.vk.openvk.component.video.cache2.CacheManager;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.utils.VideoLog;
import app.strings.StringDecryptor;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MediaVideoPlayer extends BaseVideoPlayer
{
	private final MediaPlayer mediaPlayer;
	private final PlayerListener listener;
	/**
	 * Taken by the display update that setDisplay posts; the constructor also creates the engine
	 * under it.
	 */
	private final Object lock = new Object();
	/**
	 * Set once release has run; volatile because setDisplay reads it from the app handler thread.
	 */
	private volatile boolean released;
	/**
	 * Surface handed to setSurface; this object releases it when a new one is set, on release and
	 * on finalize.
	 */
	private Surface surface;
	/**
	 * Non-null only between setDataSource(VideoInfo2) and the next closeDataSource.
	 */
	private CacheDataSource cacheDataSource;

	public MediaVideoPlayer()
	{
		synchronized(lock)
		{
			this.mediaPlayer = new MediaPlayer();
		}

		// Runs before any listener is attached; if it fails, the failure is logged and the player
		// is still built.
		applyHandlerWorkaround(mediaPlayer);
		// Audio goes to the music stream; a failure here is only logged.
		try
		{
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
		}
		// One PlayerListener serves all seven engine callbacks and is reused each time the
		// listeners are reattached.
		this.listener = new PlayerListener(this);
		attachListeners();
	}

	@Override
	public void start() throws Throwable
	{
		mediaPlayer.start();
	}

	@Override
	public void stop() throws Throwable
	{
		mediaPlayer.stop();
	}

	@Override
	public void finalize() throws Throwable
	{
		// Releases the Surface if the wrapper is collected; the engine itself is not released
		// here.
		super.finalize();
		releaseSurface();
	}

	@Override
	public void pause() throws Throwable
	{
		mediaPlayer.pause();
	}

	@Override
	public void prepareAsync()
	{
		final MediaPlayer mediaPlayer = this.mediaPlayer;
		if(mediaPlayer != null)
			mediaPlayer.prepareAsync();
	}

	@Override
	public long getCurrentPosition()
	{
		// Any Throwable from the engine is logged and reported as position 0; getDuration does the
		// same.
		try
		{
			return mediaPlayer.getCurrentPosition();
		}
		catch(Throwable ignored)
		{

			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			return 0;
		}
	}

	@Override
	public long getDuration()
	{
		try
		{
			return mediaPlayer.getDuration();
		}
		catch(Throwable ignored)
		{

			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			return 0;
		}
	}

	@Override
	public void release() throws Throwable
	{
		// The released flag keeps the engine from being released twice, while the surface, data
		// source and listeners are still cleared on every call.
		if(!released)
			mediaPlayer.release();
		released = true;
		releaseSurface();

		closeDataSource();

		reset();

		// Reattaches the engine callbacks to PlayerListener after reset cleared the caller's
		// listeners.
		attachListeners();
	}

	@Override
	public void resetPlayer() throws Throwable
	{

		try
		{
			// A failing engine reset is logged and the cleanup below still runs.
			mediaPlayer.reset();
		}
		catch(Throwable ignored)
		{

			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
		}

		closeDataSource();

		reset();

		// The engine keeps routing callbacks to this wrapper, while the caller's own listeners
		// must be set again because reset cleared them.
		attachListeners();
	}

	@Override
	public int getVideoWidth()
	{
		if(mediaPlayer != null)
			return mediaPlayer.getVideoWidth();
		return 0;
	}

	@Override
	public int getVideoHeight()
	{
		if(mediaPlayer != null)
			return mediaPlayer.getVideoHeight();
		return 0;
	}

	private void closeDataSource()
	{
		// The cache data source is only created from API 23, by setDataSource(VideoInfo2), so on
		// older versions there is nothing to close.
		if(Build.VERSION.SDK_INT >= 23)
		{
			if(cacheDataSource != null)
			{
				try
				{
					cacheDataSource.close();
				}
				catch(Throwable ignored)
				{
					VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
				}
				// Cleared even if close threw, so a later call does not close it again.
				cacheDataSource = null;
			}
		}
	}

	// Below API 28, reflectively builds a helper object, gives it a fresh Handler and hands it to the player.
	private void applyHandlerWorkaround(final MediaPlayer mp)
	{
		if(Build.VERSION.SDK_INT >= 28)
			return;
		try
		{
			Class<?> ctorSecondParamClass = Class.forName(StringDecryptor.decrypt(""));
			Class<?> injectedClass = Class.forName(StringDecryptor.decrypt(""));
			Class<?> methodSecondParamClass = Class.forName(StringDecryptor.decrypt(""));
			Class<?> ctorThirdParamClass = Class.forName(StringDecryptor.decrypt(""));
			// The helper is built with the application context and null for its other two
			// constructor arguments.
			Constructor<?> constructor = injectedClass.getConstructor(Context.class, ctorSecondParamClass, ctorThirdParamClass);
			Object injected = constructor.newInstance(AppContext.getContext(), null, null);
			final Field handlerField = injectedClass.getDeclaredField(StringDecryptor.decrypt(""));
			handlerField.setAccessible(true);
			// If the handler cannot be stored, accessibility is restored and the method returns
			// without passing the helper to the player.
			try
			{
				handlerField.set(injected, new Handler());
			}
			catch(Throwable ex)
			{
				try
				{
					VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ex);
				}
				finally
				{
					handlerField.setAccessible(false);
				}
				return;
			}
			handlerField.setAccessible(false);
			// The helper goes to the player through a public method looked up by name, with null
			// as its second argument.
			Method method = mp.getClass().getMethod(StringDecryptor.decrypt(""), injectedClass, methodSecondParamClass);
			method.invoke(mp, injected, null);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
		}
	}

	private void attachListeners()
	{
		mediaPlayer.setOnPreparedListener(listener);
		mediaPlayer.setOnBufferingUpdateListener(listener);
		mediaPlayer.setOnCompletionListener(listener);
		mediaPlayer.setOnSeekCompleteListener(listener);
		mediaPlayer.setOnVideoSizeChangedListener(listener);
		mediaPlayer.setOnErrorListener(listener);
		mediaPlayer.setOnInfoListener(listener);
	}

	@Override
	public void setLooping(final boolean looping) throws Throwable
	{
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setMuted(final boolean isMuted) throws Throwable
	{
		final MediaPlayer mediaPlayer = this.mediaPlayer;
		if(mediaPlayer == null)
			return;
		// Muting sets both channel volumes to 0, and unmuting restores both to full volume 1.
		if(isMuted)
			mediaPlayer.setVolume(0.F, 0.F);
		else
			mediaPlayer.setVolume(1.F, 1.F);
	}

	@Override
	public void setDisplay(final SurfaceHolder holder) throws Throwable
	{

		// The change is posted to the front of the app handler's queue, so it runs on that thread
		// ahead of pending messages and this method returns before it is applied.
		AppContext.getHandler().postAtFrontOfQueue(new Runnable()
		{
			@Override
			public void run()
			{
				// The released check skips the update when the engine was released before the task
				// ran; errors are printed and not rethrown.
				synchronized(lock)
				{
					try
					{
						if(!released)
							mediaPlayer.setDisplay(holder);
					}
					catch(Throwable ignore)
					{
						ignore.printStackTrace();
					}
				}
			}
		});
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void setSurface(final Surface surface)
	{
		// The previous surface is released before the new one is stored, so the wrapper owns one
		// surface at a time; passing null releases the old one and clears the engine's surface.
		releaseSurface();
		this.surface = surface;
		mediaPlayer.setSurface(surface);
	}

	@Override
	public void setDataSource(String path) throws Throwable
	{
		Uri uri = Uri.parse(path);
		String scheme = uri.getScheme();
		// When the URI's scheme matches a fixed value, ignoring case, only the URI's path goes to
		// the engine; a missing scheme or any other scheme passes the whole string unchanged.
		if(!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(StringDecryptor.decrypt("")))
			mediaPlayer.setDataSource(uri.getPath());
		else
			mediaPlayer.setDataSource(path);
	}

	@Override
	public void setDataSource(final FileDescriptor fd) throws Throwable
	{
		mediaPlayer.setDataSource(fd);
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public synchronized void setDataSource(VideoInfo2 videoInfo2)
	{
		// The cache data source is kept so closeDataSource can close it, and any cache job for the
		// same video is cancelled before the engine is given the source.
		cacheDataSource = CacheDataSource.create(AppContext.getContext(), videoInfo2);
		CacheManager.cancelCache(videoInfo2);
		mediaPlayer.setDataSource(cacheDataSource);
	}

	@Override
	public void setScreenOnWhilePlaying(final boolean screenOn) throws Throwable
	{
		mediaPlayer.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public void seekTo(final long msec) throws Throwable
	{
		// Milliseconds are narrowed to int, so only positions up to Integer.MAX_VALUE, about 24.8
		// days, keep their value.
		mediaPlayer.seekTo((int) msec);
	}

	@Override
	public void setWakeMode(final Context context, final int mode) throws Throwable
	{
		mediaPlayer.setWakeMode(context, mode);
	}

	private void releaseSurface()
	{
		// A Throwable from Surface.release is swallowed, and the field is nulled only after a
		// successful release.
		try
		{
			if(surface != null)
			{
				surface.release();
				surface = null;
			}
		}
		catch(Throwable ignored)
		{

		}
	}

	// Holds the player weakly so the MediaPlayer callbacks do not keep it alive.
	public static class PlayerListener implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener
	{
		/**
		 * Each callback looks the player up again and does nothing once it has been collected.
		 */
		private final WeakReference<MediaVideoPlayer> playerRef;

		public PlayerListener(MediaVideoPlayer player)
		{
			playerRef = new WeakReference<>(player);
		}

		@Override
		public void onBufferingUpdate(final MediaPlayer mp, final int percent)
		{
			try
			{
				final MediaVideoPlayer player = playerRef.get();
				if(player != null)
					player.notifyBufferingUpdate(percent);
			}
			catch(Throwable ignored)
			{
				VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			}
		}

		@Override
		public void onCompletion(final MediaPlayer mp)
		{
			try
			{
				final MediaVideoPlayer player = playerRef.get();
				if(player != null)
					player.notifyCompletion();
			}
			catch(Throwable ignored)
			{
				VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			}
		}

		@Override
		public boolean onError(final MediaPlayer mp, final int what, final int extra)
		{
			try
			{
				// The engine's what and extra codes are logged before being forwarded.
				VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), what, extra);
				final MediaVideoPlayer player = playerRef.get();

				// A collected player or a false answer from the listener returns false to
				// MediaPlayer.
				return player != null && player.notifyError(what, extra);
			}
			catch(Throwable ignored)
			{
				VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
				return false;
			}
		}

		@Override
		public boolean onInfo(final MediaPlayer mp, final int what, final int extra)
		{
			try
			{
				VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				final MediaVideoPlayer player = playerRef.get();

				// True only if a live player's info listener reports the event as handled.
				return player != null && player.notifyInfo(what, extra);
			}
			catch(Throwable ignored)
			{

				VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
				return false;
			}
		}

		@Override
		public void onPrepared(final MediaPlayer mp)
		{
			try
			{
				final MediaVideoPlayer player = playerRef.get();
				if(player != null)
					player.notifyPrepared();
			}
			catch(Throwable ignored)
			{
				VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			}
		}

		@Override
		public void onSeekComplete(final MediaPlayer mp)
		{
			try
			{
				final MediaVideoPlayer player = playerRef.get();
				if(player != null)
					player.notifySeekComplete();
			}
			catch(Throwable ignored)
			{
				VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			}
		}

		@Override
		public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height)
		{
			try
			{
				final MediaVideoPlayer player = playerRef.get();
				// MediaPlayer gives no sample aspect ratio here, so 1 and 1 are passed as sarNum
				// and sarDen.
				if(player != null)
					player.notifyVideoSizeChanged(width, height, 1, 1);
			}
			catch(Throwable ignored)
			{
				VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			}
		}
	}
}
