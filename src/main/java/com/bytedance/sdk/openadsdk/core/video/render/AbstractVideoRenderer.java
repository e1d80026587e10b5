/*
 * Base class for a video renderer that ties a view controller, a PlayerState player and a render
 * surface (SurfaceHolder or SurfaceTexture) together. The surface callbacks set surfaceReady, hand
 * the new surface to the player and then drain the pending-task queue. postOrRun runs an action at
 * once when the view and surface are ready, otherwise it queues the action for the next surface
 * callback. Mute, audio, playing, position and completion state are cached in fields so the
 * getters work even when there is no player.
 */
package com.bytedance.sdk.openadsdk.core.video.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;

import com.bykv.vk.openvk.component.video.api.PlayerState;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.bykv.vk.openvk.component.video.api.renderview.SSRenderTextureView;
import com.bykv.vk.openvk.component.video.api.view.VideoView;
import com.bykv.vk.openvk.component.video.api.view.VideoViewCallback;
import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoListener;
import com.bytedance.sdk.openadsdk.device.CompatUtils;
import com.bytedance.sdk.openadsdk.device.RomUtils;

import app.log2.Logger2;
import app.log2.WeakHandler;

import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractVideoRenderer implements VideoPlayer, VideoViewCallback, WeakHandler.MessageCallback, NativeVideoListener {
    public NativeVideoController controller;
    public WeakReference<Context> contextRef;
    public AdRequestInfo adModel;
    /**
     * The player that receives surfaces and start calls; it may be null, and most accessors check
     * it before use.
     */
    public PlayerState mediaController;

    public long currentPosition = 0;
    /**
     * Highest position ever passed to updatePosition, while currentPosition holds the latest one.
     */
    public long maxPosition = 0;

    public long progress;

    /**
     * True from surface creation or texture availability until the matching destroy callback;
     * postOrRun checks it.
     */
    public boolean surfaceReady = false;
    /**
     * Bound to the main looper with this class as callback; onMessage does nothing, so only posted
     * runnables take effect.
     */
    public final WeakHandler mainHandler = new WeakHandler(Looper.getMainLooper(), this);

    public boolean playing = false;
    public boolean audioEnabled = true;
    public boolean muted = false;
    public boolean completed = false;
    public boolean hidden = false;

    private long lastPosition = 0;
    public SurfaceHolder surfaceHolder;
    public SurfaceTexture surfaceTexture;

    /**
     * Created lazily by addPendingTask and drained by runPendingTasks on each surface callback.
     */
    public List<Runnable> pendingTasks;

    /**
     * Pushes whichever surface matches the render view type to the player, only when it differs
     * from the player's current one; a null surface is never pushed.
     */
    public void updateSurface() {
        PlayerState mc = mediaController;
        if (mc == null) {
            return;
        }
        if (isUsingTextureView()) {
            if (surfaceTexture != null && surfaceTexture != mc.getSurfaceTexture()) {
                mc.setSurfaceTexture(surfaceTexture);
            }
        } else {
            if (surfaceHolder != null && surfaceHolder != mc.getSurfaceHolder()) {
                mc.setSurfaceHolder(surfaceHolder);
            }
        }
    }

    /**
     * The texture path is chosen by the render view's runtime type; with no controller the holder
     * path is used.
     */
    public boolean isUsingTextureView() {
        NativeVideoController vc = controller;
        return vc != null && vc.getRenderView() instanceof SSRenderTextureView;
    }

    public boolean hasContext() {
        return contextRef != null && contextRef.get() != null;
    }

    /**
     * Called from the surface-created, texture-available and texture-destroyed callbacks; does
     * nothing when no task was queued.
     */
    public void runPendingTasks() {
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        if (pendingTasks == null || pendingTasks.isEmpty()) {
            return;
        }

        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // 创建副本避免并发修改异常
        List<Runnable> copy = new ArrayList<>(pendingTasks);
        for (Runnable task : copy) {
            task.run();
        }
        pendingTasks.clear();
    }

    public void postRenderCallback() {
        // Front-of-queue posting lets start run before other queued main-thread messages; the
        // player is read when the runnable runs, so nothing happens if it is null by then.
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                PlayerState mc = mediaController;
                if (mc != null) {
                    Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), surfaceReady);
                    mc.start();
                }
            }
        });
    }

    /**
     * Logs the surface state and hands off to postRenderCallback to start playback on the main
     * thread.
     */
    public Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), surfaceReady);
            postRenderCallback();
        }
    };

    public NativeVideoController getController() {
        return controller;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    @Override
    public void updatePosition(long duration) {
        currentPosition = duration;
        // Example: updates of 5000 and then 3000 leave currentPosition at 3000 and maxPosition at
        // 5000.
        maxPosition = maxPosition > duration ? maxPosition : duration;
    }

    @Override
    public void onMessage(Message message) {
    }

    public void addPendingTask(Runnable task) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(task);
    }

    @Override
    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getDuration() {
        // Reports 0 when there is no player.
        return getMediaController() == null ? 0L : getMediaController().getDuration();
    }

    @Override
    public int getBufferPercentage() {
        PlayerState mc = mediaController;
        return mc == null ? 0 : mc.getBufferPercentage();
    }

    @Override
    public long getPlayerPosition() {
        PlayerState mc = mediaController;
        return mc == null ? 0 : mc.getCurrentPosition();
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public PlayerState getMediaController() {
        return mediaController;
    }

    @Override
    public VideoView getVideoView() {
        return getController();
    }

    @Override
    public void surfaceChanged(VideoView videoController, SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(final VideoView controller, final SurfaceHolder holder) {

        // The flag and holder are set before runPendingTasks so queued tasks that call postOrRun
        // see the surface as ready.
        surfaceReady = true;
        surfaceHolder = holder;

        PlayerState mc = mediaController;
        if (mc != null) {
            mc.setSurfaceHolder(holder);
        }

        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        // 执行待处理的任务
        runPendingTasks();
    }

    @Override
    public void surfaceDestroyed(VideoView videoController, SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        // Dropping the holder keeps updateSurface from handing the destroyed surface back to the
        // player.
        this.surfaceHolder = null;
        PlayerState mc = mediaController;
        if (mc != null) {
            mc.setSurfaceValid(false);
        }
    }

    @Override
    public void surfaceTextureAvailable(final VideoView controller, SurfaceTexture surface) {

        surfaceReady = true;
        surfaceTexture = surface;

        // 更新 mediaController surface
        final PlayerState mc = mediaController;
        if (mc != null) {
            mc.setSurfaceTexture(surface);
            // Unlike the holder path, the texture path also marks the surface valid on the player.
            mc.setSurfaceValid(surfaceReady);
        }
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        runPendingTasks();
    }

    @Override
    public void surfaceTextureDestroyed(VideoView videoController, SurfaceTexture surfaceTexture) {
        surfaceReady = false;
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        PlayerState mc = mediaController;
        if (mc != null) {
            mc.setSurfaceValid(false);
        }

        // Pending tasks still run after the texture is gone, with surfaceReady now false.
        this.surfaceTexture = null;

        runPendingTasks();
    }

    @Override
    public void onViewCreated(VideoView videoController, View view) {
    }

    @Override
    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public void setMuted(boolean mute) {
        // The flag is cached even with no player, so isMuted reflects the last request.
        muted = mute;
        PlayerState mc = mediaController;
        if (mc != null) {
            mc.setMute(mute);
        }
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        // Audio enabling goes to the view controller, not to the player.
        audioEnabled = enable;
        NativeVideoController vc = controller;
        if (vc != null) {
            vc.setAudioEnabled(enable);
        }
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Compat mode is on if any check passes, in order: player type 1 below API 23, the ROM marker
     * class on API 30 or higher, CompatUtils.needsCompat, then the global force flag. Example:
     * player type 1 on API 21 returns true at the first check. A null adModel skips the first
     * check but is still passed to needsCompat.
     */
    @Override
    public boolean useCompatMode() {
        int osVersionCode = Build.VERSION.SDK_INT;
        if (adModel != null && adModel.getPlayerType() == 1 && osVersionCode < 23) {
            return true;
        }
        if (RomUtils.hasMarkerClass() && osVersionCode >= 30) {
            return true;
        }
        if (CompatUtils.needsCompat(adModel)) {
            return true;
        }
        return AdCoreManager.getInstance().isCompatModeForced();
    }

    // Runs the action now when the view and surface are ready, otherwise queues it.
    public void postOrRun(Runnable action) {
        if (action == null) return;

        // controller must be set before this is called because it is dereferenced without a check;
        // a null action is ignored.
        NativeVideoController vc = controller;
        if (vc.isViewReady() && surfaceReady) {
            action.run();
        } else {
            addPendingTask(action);
        }
    }

    @Override
    public void release() {
        PlayerState mc = mediaController;
        if (mc != null) {
            mc.release();
        }
    }
}
