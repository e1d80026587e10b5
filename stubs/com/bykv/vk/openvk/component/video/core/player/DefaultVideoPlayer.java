// Stand-in for the Pangle SDK's media player wrapper: drives the in-tree MediaVideoPlayer and reports to a PlayerState.Listener.
package com.bykv.vk.openvk.component.video.core.player;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.PlayerState;
import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;

import java.io.File;

public class DefaultVideoPlayer implements PlayerState {
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4,
            STOPPED = 5, COMPLETED = 6, ERROR = 7, RELEASED = 8;
    private static final long PROGRESS_INTERVAL = 500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaVideoPlayer player;
    private Listener listener;
    private VideoInfo2 video;
    private int state = IDLE;
    private boolean startWhenPrepared;
    private long pendingSeek;
    private boolean muted;
    private int bufferPercent;
    private SurfaceTexture surfaceTexture;
    private SurfaceHolder surfaceHolder;
    private long playStartedAt;
    private long playedTime;
    private long bufferStartedAt;
    private long bufferTime;
    private long prepareStartedAt;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STARTED && player != null) {
                if (listener != null) {
                    listener.onProgress(DefaultVideoPlayer.this, player.getCurrentPosition(), player.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(VideoInfo2 video) {
        this.video = video;
        release();
        state = IDLE;
        player = new MediaVideoPlayer();
        player.setPreparedListener(new VideoPlayer.PreparedListener() {
            @Override
            public void onPrepared(VideoPlayer p) {
                state = PREPARED;
                applySurface();
                applyMute();
                if (listener != null) listener.onPrepared(DefaultVideoPlayer.this);
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    if (pendingSeek > 0) seekTo(pendingSeek);
                    pendingSeek = 0;
                    startPlayer();
                }
            }
        });
        player.setCompletionListener(new VideoPlayer.CompletionListener() {
            @Override
            public void onCompletion(VideoPlayer p) {
                stopClock();
                state = COMPLETED;
                if (listener != null) listener.onCompletion(DefaultVideoPlayer.this);
            }
        });
        player.setBufferingListener(new VideoPlayer.BufferingListener() {
            @Override
            public void onBufferingUpdate(VideoPlayer p, int percent) {
                bufferPercent = percent;
                if (listener != null) listener.onBufferingUpdate(DefaultVideoPlayer.this, percent);
            }
        });
        player.setSeekCompleteListener(new VideoPlayer.SeekCompleteListener() {
            @Override
            public void onSeekComplete(VideoPlayer p) {
                if (listener != null) listener.onSeekComplete(DefaultVideoPlayer.this, true);
            }
        });
        player.setVideoSizeListener(new VideoPlayer.VideoSizeListener() {
            @Override
            public void onVideoSizeChanged(VideoPlayer p, int width, int height, int sarNum, int sarDen) {
                if (listener != null) listener.onSizeChanged(DefaultVideoPlayer.this, width, height);
            }
        });
        player.setErrorListener(new VideoPlayer.ErrorListener() {
            @Override
            public boolean onError(VideoPlayer p, int what, int extra) {
                fail(what, extra, "media player error " + what + "/" + extra);
                return true;
            }
        });
        player.setInfoListener(new VideoPlayer.InfoListener() {
            @Override
            public boolean onInfo(VideoPlayer p, int what, int extra) {
                if (listener == null) return false;
                if (what == 3) { // MEDIA_INFO_VIDEO_RENDERING_START
                    listener.onFirstFrame(DefaultVideoPlayer.this, SystemClock.elapsedRealtime() - prepareStartedAt);
                } else if (what == 701) { // MEDIA_INFO_BUFFERING_START
                    bufferStartedAt = SystemClock.elapsedRealtime();
                    listener.onBufferStart(DefaultVideoPlayer.this, what, extra, 0);
                } else if (what == 702) { // MEDIA_INFO_BUFFERING_END
                    if (bufferStartedAt > 0) bufferTime += SystemClock.elapsedRealtime() - bufferStartedAt;
                    bufferStartedAt = 0;
                    listener.onBufferEnd(DefaultVideoPlayer.this, what);
                }
                return false;
            }
        });
        try {
            if (video == null || TextUtils.isEmpty(video.getUrl())) {
                throw new IllegalArgumentException("no video url");
            }
            File cached = cachedFile();
            if (cached != null) {
                player.setDataSource(cached.getAbsolutePath());
            } else if (Build.VERSION.SDK_INT >= 23 && !TextUtils.isEmpty(video.getCacheDir())) {
                player.setDataSource(video);
            } else {
                player.setDataSource(video.getUrl());
            }
        } catch (Throwable t) {
            fail(-1, 0, String.valueOf(t.getMessage()));
        }
    }

    private File cachedFile() {
        if (video == null || TextUtils.isEmpty(video.getCacheDir()) || TextUtils.isEmpty(video.getFileName())) {
            return null;
        }
        File file = new File(video.getCacheDir(), video.getFileName());
        return file.isFile() && file.length() > 0 ? file : null;
    }

    private void fail(int what, int extra, String message) {
        stopClock();
        state = ERROR;
        if (listener != null) listener.onError(this, new VideoError(what, extra, message));
    }

    @Override
    public void start(boolean firstStart, long position, boolean mute) {
        muted = mute;
        if (player == null || state == ERROR || state == RELEASED) {
            return;
        }
        if (state == IDLE) {
            startWhenPrepared = true;
            pendingSeek = position;
            state = PREPARING;
            prepareStartedAt = SystemClock.elapsedRealtime();
            player.prepareAsync();
        } else if (state == PREPARING) {
            startWhenPrepared = true;
            pendingSeek = position;
        } else {
            applyMute();
            if (position > 0) seekTo(position);
            startPlayer();
        }
    }

    @Override
    public void start() {
        start(false, 0, muted);
    }

    private void startPlayer() {
        try {
            boolean resumed = state == PAUSED;
            player.start();
            state = STARTED;
            playStartedAt = SystemClock.elapsedRealtime();
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
            if (resumed && listener != null) listener.onResume(this);
        } catch (Throwable t) {
            fail(-2, 0, String.valueOf(t.getMessage()));
        }
    }

    private void stopClock() {
        handler.removeCallbacks(progressTask);
        if (playStartedAt > 0) {
            playedTime += SystemClock.elapsedRealtime() - playStartedAt;
            playStartedAt = 0;
        }
    }

    @Override
    public void pause() {
        if (state == PREPARING) {
            startWhenPrepared = false;
            return;
        }
        if (state != STARTED || player == null) return;
        try {
            player.pause();
        } catch (Throwable ignored) {
        }
        stopClock();
        state = PAUSED;
        if (listener != null) listener.onPause(this);
    }

    @Override
    public void resume() {
        if (state == PAUSED || state == PREPARED || state == COMPLETED) {
            startPlayer();
        } else if (state == PREPARING) {
            startWhenPrepared = true;
        }
    }

    @Override
    public void seekTo(long position) {
        if (player == null || state < PREPARED || state >= ERROR) {
            pendingSeek = position;
            return;
        }
        try {
            player.seekTo(Math.max(0, position));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(progressTask);
        if (player == null) return;
        stopClock();
        MediaVideoPlayer p = player;
        player = null;
        try {
            p.release();
        } catch (Throwable ignored) {
        }
        state = RELEASED;
        if (listener != null) listener.onReleased(this);
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
        applyMute();
    }

    @Override
    public void toggleMute() {
        setMute(!muted);
    }

    private void applyMute() {
        if (player == null) return;
        try {
            player.setMuted(muted);
        } catch (Throwable ignored) {
        }
    }

    private void applySurface() {
        if (player == null) return;
        try {
            if (surfaceTexture != null) {
                player.setSurface(new Surface(surfaceTexture));
            } else if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        surfaceTexture = texture;
        surfaceHolder = null;
        applySurface();
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        surfaceTexture = null;
        applySurface();
    }

    @Override
    public void setSurfaceValid(boolean valid) {
        if (!valid && state == STARTED) {
            pause();
        }
    }

    @Override
    public long getDuration() {
        return player == null || state < PREPARED || state >= ERROR ? 0 : player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player == null || state < PREPARED || state >= ERROR ? 0 : player.getCurrentPosition();
    }

    @Override
    public int getBufferPercentage() {
        return isCached() ? 100 : bufferPercent;
    }

    @Override
    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    @Override
    public long getPlayedTime() {
        return playedTime + (playStartedAt > 0 ? SystemClock.elapsedRealtime() - playStartedAt : 0);
    }

    @Override
    public long getBufferTime() {
        return bufferTime;
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public boolean isPaused() {
        return state == PAUSED;
    }

    @Override
    public boolean isStopped() {
        return state == STOPPED || state == COMPLETED || state == RELEASED;
    }

    @Override
    public boolean isPrepared() {
        return state >= PREPARED && state < ERROR;
    }

    @Override
    public boolean isCompleted() {
        return state == COMPLETED;
    }

    @Override
    public boolean isError() {
        return state == ERROR;
    }

    @Override
    public boolean isCached() {
        return cachedFile() != null;
    }
}
