/*
 * Wraps an inflated player layout and turns touches on it into player controls. Single taps show
 * or fade the playback controls, a double tap in the middle third clicks the play/pause view, and
 * vertical drags on the right or left half change media volume or window brightness. The
 * constructors only inflate the layout. setupUI must run before any touch or layout change,
 * because it supplies the activity, the audio manager, the gesture detector and the layout
 * listener that the gesture code relies on. The layout listener sizes both progress bars, and the
 * drag handlers turn bar progress into a fraction of that maximum.
 */
package brameno.library.widget.exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.hd.movies.vidman.movcy.R;

import brameno.library.base.BaseFragmentActivity;
import brameno.library.databinding.LayoutExoplayerBinding;

import app.security.Decryptor;
import app.device2.AppUtil;
import app.widget.anim.PlayerViewRunnable;

public class ExoPlayerView extends FrameLayout {

    /**
     * Used only by fadeControlsAfter. The no-argument constructor binds it to the looper of the
     * thread that builds the view, so the fades run on that thread.
     */
    public final Handler handler = new Handler();
    public LayoutExoplayerBinding binding;
    public BaseFragmentActivity activity;
    public View rootView;
    public View playbackControls = null;
    /**
     * The gesture handlers compare it against the codes 123, 124 and 128, and this class never
     * assigns it.
     */
    public int currentState = -1;
    public GestureDetector gestureDetector;
    /**
     * Shared maximum of the volume and brightness bars. It stays 0 until the first layout change
     * reaches updateLayoutSizes.
     */
    public int progressMax = 0;
    /**
     * Null until setupUI runs, and the volume getters and setter dereference it directly, so
     * setupUI has to come first.
     */
    public AudioManager audioManager = null;

    public ExoPlayerView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public ExoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ExoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Removes every pending callback on the shared handler first, so a newer fade replaces an
     * older one. The animation starts after delay ms and lasts duration ms. It passes false, the
     * opposite of the flag onSingleTapConfirmed uses to reveal hidden controls.
     */
    public void fadeControlsAfter(long duration, long delay) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.animateView(playbackControls, AnimationUtils.Type.ALPHA, false, duration, 0, null);
            }
        }, delay);
    }

    /**
     * Declared final because all three constructors call it, so a subclass cannot override it
     * before its own fields exist. It caches rootView and playbackControls for the gesture code
     * and keeps the screen on while the layout is shown.
     */
    public final void inflateLayout() {
        binding = LayoutExoplayerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.getRoot().setKeepScreenOn(true);
        rootView = binding.getRoot();
        playbackControls = binding.playbackControlRoot;
    }

    /**
     * Acts only when the bounds actually changed. Example: a 1080x1920 layout gives progressMax =
     * min(1080, 1920) * 0.75 = 810. With media volume 5 of 15, the volume bar is set to (5/15) *
     * 810 = 270. The brightness bar only gets its new maximum here, not a progress value.
     */
    public void updateLayoutSizes(int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            progressMax = (int) (Math.min(right - left, bottom - top) * .75f);
            binding.volumeProgressBar.setMax(progressMax);
            binding.brightnessProgressBar.setMax(progressMax);
            float globalVolume = (float) getGlobalVolume() / getMaxVolume();
            binding.volumeProgressBar.setProgress((int) (globalVolume * binding.volumeProgressBar.getMax()));
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getGlobalVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public View getPlayPauseButton() {
        return new View(getContext());
    }

    /**
     * Depends on activity, which setupUI sets.
     */
    public Window getActivityWindow() {
        return activity.getWindow();
    }

    /**
     * A flags value of 0 requests none of the AudioManager flags, so no system volume panel is
     * asked for when the gesture changes volume.
     */
    public void setGlobalVolume(int index) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    /**
     * The same PlayerGestureListener object serves as the detector callback and the touch
     * listener, so its scrolling flag is shared between onScroll and onTouch. Long press is
     * disabled so that a held finger still ends in scroll or tap callbacks. The layout listener is
     * attached to getRootView(), the top of the view hierarchy, not to the rootView field, so the
     * bar sizes follow that outer view's bounds.
     */
    public void setupUI(BaseFragmentActivity activity) {
        this.activity = activity;
        // The service name is resolved at run time and the result is cast to AudioManager, so the
        // cast fails unless that name gives the audio service.
        audioManager = (AudioManager) getContext().getSystemService(Decryptor.decrypt("KRAIBQA="));
        PlayerGestureListener playerGestureListener = new PlayerGestureListener();
        gestureDetector = new GestureDetector(getContext(), playerGestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        rootView.setOnTouchListener(playerGestureListener);
        getRootView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updateLayoutSizes(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            }
        });
    }

    /**
     * Once a vertical drag is accepted, scrolling latches true and stays set until onTouch sees
     * ACTION_UP. Later small or sideways moves in the same drag therefore keep adjusting.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener implements OnTouchListener {
        public boolean scrolling;

        @Override
        public boolean onDown(MotionEvent e) {
            // onTouch ignores this return value, because it forwards every event and always
            // returns true, so the detector keeps receiving the whole gesture.
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            int width = rootView.getWidth();
            // Splits the width into thirds with integer division. Example: width 900 gives bounds
            // 600 and 300, so x = 700 and x = 200 are consumed, while x = 600 falls to the middle
            // branch and clicks play/pause.
            if (e.getX() > 2 * width / 3) {
                // double taps on the side thirds are consumed without action
                return true;
            } else if (e.getX() < width / 3) {
                return true;
            } else {
                getPlayPauseButton().performClick();
                return true;
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // In state 123 the tap is consumed but the controls are left as they are.
            if (getCurrentState() == 123) {
                return true;
            }

            // Visible controls fade at once over 150 ms through the handler. Hidden or null
            // controls are animated in over 300 ms, with a PlayerViewRunnable for this view passed
            // as the last argument.
            boolean visible = playbackControls != null && playbackControls.getVisibility() == VISIBLE;
            if (visible) {
                fadeControlsAfter(150, 0);
            } else {
                AppUtil.animateView(playbackControls, AnimationUtils.Type.ALPHA, true, 300, 0, new PlayerViewRunnable(ExoPlayerView.this));
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Before the latch is set, a drag is accepted only after it has moved more than 40 px
            // vertically from its start and the latest step is more vertical than horizontal.
            // Example: a start at y = 500 and a current y of 530 is rejected; a current y of 560
            // with distanceX 2 and distanceY 8 is accepted.
            boolean parallel = Math.abs(e2.getY() - e1.getY()) <= 40;
            if (!scrolling && (parallel || Math.abs(distanceX) > Math.abs(distanceY))) {
                return false;
            }

            // State 128 blocks adjustment even in the middle of an accepted drag.
            if (getCurrentState() == 128) {
                return false;
            }
            scrolling = true;
            // The side comes from where the drag started (e1), so crossing the midline during a
            // drag does not switch between volume and brightness.
            boolean right = e1.getX() > rootView.getWidth() / 2, left = !right;
            // distanceY is the previous y minus the current y, so moving up gives a positive step
            // that raises the bar. The int cast drops fractions, so steps under 1 px change
            // nothing.
            if (right) {
                // (up, down) -> (increase, decrease) volume
                binding.volumeProgressBar.incrementProgressBy((int) distanceY);
                float progress = binding.volumeProgressBar.getProgress();
                // ProgressBar clamps progress to 0..max, so percent stays between 0 and 1 once
                // progressMax is set. Example: progress 405 of 810 gives 0.5, and with a maximum
                // volume of 15 the stream is set to (int)(0.5 * 15) = 7.
                float percent = progress / progressMax;

                int globalVolume = ((int) (percent * getMaxVolume()));
                setGlobalVolume(globalVolume);

                // Icon by level: 0 or less is off, under 0.25 is mute, under 0.75 is down, and
                // anything higher is up.
                int resId = R.mipmap.ic_volume_off_white_72dp;
                if (percent <= 0) {
                    resId = R.mipmap.ic_volume_off_white_72dp;
                } else {
                    if (percent < 0.25) {
                        resId = R.mipmap.ic_volume_mute_white_72dp;
                    } else if (percent < 0.75) {
                        resId = R.mipmap.ic_volume_down_white_72dp;
                    } else {
                        resId = R.mipmap.ic_volume_up_white_72dp;
                    }
                }

                binding.volumeImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), resId));

                // Shows the volume indicator and hides the brightness one, so only one indicator
                // is visible during a drag.
                if (binding.volumeRelativeLayout.getVisibility() != VISIBLE) {
                    AppUtil.animateView(binding.volumeRelativeLayout, AnimationUtils.Type.SCALE_AND_ALPHA, true, 200, 0, null);
                }
                if (binding.brightnessRelativeLayout.getVisibility() == VISIBLE) {
                    binding.brightnessRelativeLayout.setVisibility(GONE);
                }
            } else if (left) {
                // up and down to increase decrease brightness
                binding.brightnessProgressBar.incrementProgressBy((int) distanceY);
                float progress = binding.brightnessProgressBar.getProgress();
                float percent = progress / progressMax;

                WindowManager.LayoutParams layoutParams = getActivityWindow().getAttributes();
                // The window brightness takes the bar fraction directly. Example: progress 405 of
                // 810 sets 0.5 and selects the medium icon below.
                layoutParams.screenBrightness = percent;
                getActivityWindow().setAttributes(layoutParams);

                // Under 0.25 shows the low icon, under 0.75 the medium icon, and anything higher
                // the high icon.
                int resId = R.mipmap.ic_brightness_high_white_72dp;
                if (percent < 0.25) {
                    resId = R.mipmap.ic_brightness_low_white_72dp;
                } else if (percent < 0.75) {
                    resId = R.mipmap.ic_brightness_medium_white_72dp;
                } else {
                    resId = R.mipmap.ic_brightness_high_white_72dp;
                }
                binding.brightnessImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), resId));

                if (binding.brightnessRelativeLayout.getVisibility() != VISIBLE) {
                    AppUtil.animateView(binding.brightnessRelativeLayout, AnimationUtils.Type.SCALE_AND_ALPHA, true, 200, 0, null);
                }
                if (binding.volumeRelativeLayout.getVisibility() == VISIBLE) {
                    binding.volumeRelativeLayout.setVisibility(GONE);
                }
            }
            return true;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event goes to the detector first. Returning true claims the rest of the
            // gesture for this view.
            gestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only the end of an accepted drag resets the latch and hides the indicators, each
                // fading over 200 ms after a 200 ms delay.
                if (scrolling) {
                    scrolling = false;
                    // hide indicators
                    if (binding.volumeRelativeLayout.getVisibility() == VISIBLE) {
                        AppUtil.animateView(binding.volumeRelativeLayout, AnimationUtils.Type.SCALE_AND_ALPHA, false, 200, 200, null);
                    }

                    if (binding.brightnessRelativeLayout.getVisibility() == VISIBLE) {
                        AppUtil.animateView(binding.brightnessRelativeLayout, AnimationUtils.Type.SCALE_AND_ALPHA, false, 200, 200, null);
                    }

                    boolean visible = playbackControls != null && playbackControls.getVisibility() == VISIBLE;
                    // In state 124 with the controls showing, schedules a 300 ms fade two seconds
                    // later, replacing any pending fade.
                    if (visible && getCurrentState() == 124) {
                        fadeControlsAfter(300, 2000);
                    }
                }
            }
            return true;
        }
    }
}
