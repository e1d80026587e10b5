/*
 * Holds one optional callback per playback event and forwards events to it through final notify
 * methods that subclasses call when their engine reports something. Each notify method does
 * nothing when its listener is unset. It catches and logs any Throwable the listener throws, so a
 * failing callback never reaches the engine's callback thread. Setters simply replace the stored
 * listener, and reset clears all seven at once, after which callers must register them again.
 */
package com.bykv.vk.openvk.component.video.core.player;

import com.bykv.vk.openvk.component.video.api.utils.VideoLog;
import app.strings.StringDecryptor;

public abstract class BaseVideoPlayer implements VideoPlayer
{
	/**
	 * Each listener field holds at most one callback: setting another replaces it, and setting
	 * null turns that event off.
	 */
	private PreparedListener preparedListener;
	private CompletionListener completionListener;
	private BufferingListener bufferingListener;
	private SeekCompleteListener seekCompleteListener;
	private VideoSizeListener videoSizeListener;
	private ErrorListener errorListener;
	private InfoListener infoListener;

	public BaseVideoPlayer()
	{
	}

	@Override
	public final void setPreparedListener(final PreparedListener preparedListener)
	{
		this.preparedListener = preparedListener;
	}

	public final void notifyPrepared()
	{
		try
		{
			if(preparedListener != null)
				preparedListener.onPrepared(this);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
		}
	}

	public final void notifyCompletion()
	{
		try
		{
			if(completionListener != null)
				completionListener.onCompletion(this);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
		}
	}

	public final void notifySeekComplete()
	{
		try
		{
			if(seekCompleteListener != null)
				seekCompleteListener.onSeekComplete(this);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
		}
	}

	@Override
	public final void setCompletionListener(final CompletionListener completionListener)
	{
		this.completionListener = completionListener;
	}

	@Override
	public final void setBufferingListener(final BufferingListener bufferingListener)
	{
		this.bufferingListener = bufferingListener;
	}

	@Override
	public final void setSeekCompleteListener(final SeekCompleteListener seekCompleteListener)
	{
		this.seekCompleteListener = seekCompleteListener;
	}

	/**
	 * Returns the listener's answer, or false when no listener is set or it throws;
	 * MediaVideoPlayer passes this value back to MediaPlayer as whether the info event was
	 * handled.
	 */
	public final boolean notifyInfo(final int code, final int extra)
	{
		try
		{
			return infoListener != null && infoListener.onInfo(this, code, extra);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			return false;
		}
	}

	/**
	 * Only drops the registered callbacks and touches no engine state; MediaVideoPlayer calls it
	 * after resetting or releasing its engine.
	 */
	public void reset()
	{
		this.preparedListener = null;
		this.bufferingListener = null;
		this.completionListener = null;
		this.seekCompleteListener = null;
		this.videoSizeListener = null;
		this.errorListener = null;
		this.infoListener = null;
	}

	@Override
	public final void setErrorListener(final ErrorListener errorListener)
	{
		this.errorListener = errorListener;
	}

	@Override
	public final void setInfoListener(final InfoListener infoListener)
	{
		this.infoListener = infoListener;
	}

	@Override
	public final void setVideoSizeListener(final VideoSizeListener videoSizeListener)
	{
		this.videoSizeListener = videoSizeListener;
	}

	public final void notifyBufferingUpdate(final int percent)
	{
		try
		{
			if(bufferingListener != null)
				bufferingListener.onBufferingUpdate(this, percent);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
		}
	}

	/**
	 * MediaVideoPlayer always sends 1 and 1 for sarNum and sarDen.
	 */
	public final void notifyVideoSizeChanged(final int width, final int height, final int sarNum, final int sarDen)
	{
		try
		{
			if(videoSizeListener != null)
				videoSizeListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
		}
	}

	/**
	 * Returns false when no listener is set or the listener throws; for MediaPlayer a false result
	 * means the error counts as unhandled and its completion callback follows.
	 */
	public final boolean notifyError(final int what, final int extra)
	{
		try
		{
			return errorListener != null && errorListener.onError(this, what, extra);
		}
		catch(Throwable ignored)
		{
			VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ignored);
			return false;
		}
	}
}
