/*
 * Turns integer player events into changes on the video view and its container view: the click
 * overlay, sound and progress controls, the close button, alerts and the end card or end cover. It
 * keeps three pieces of state across events: whether closing is already allowed, whether the video
 * has finished, and a timer that hides the click overlay later. After its own handling, every call
 * ends in VideoPlayController.onEvent, which does the tracking and informs the listener. The event
 * passed on may be changed first: a close-type event 2 or 6 becomes 16 when no end card is shown
 * here.
 */
package com.mbridge.msdk.video.module.playback;

import android.os.Handler;
import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.module.listener.VideoListener;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;
import com.mbridge.msdk.videocommon.download.DownloadOptions;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.Timer;
import java.util.TimerTask;

public final class VideoInteractionController extends VideoPlayController {
    /**
     * Created with the constructing thread's looper; the hide-overlay timer posts through it so
     * the view calls run on that looper and not on the Timer thread.
     */
    private Handler handler = new Handler();
    private MBridgeContainerView containerView;
    /**
     * True once the close button is available. It starts true when the skip time is 0, each
     * progress event overwrites it, and it is set true after this class shows the close button.
     */
    private boolean canClose;
    /**
     * Holds the one pending 3-second hide of the click overlay; cancelTimer stops it and sets it
     * to null.
     */
    private Timer timer;
    private int endCardType;
    private MBridgeVideoView videoView;
    private int clickThreshold;
    /**
     * Set only by event 10; event 12 checks it to decide whether to send impressions and show the
     * end card.
     */
    private boolean videoFinished;
    /**
     * Used by event 12 only when the video has not finished: 0 leaves the end card unshown, and 1
     * sends page-view and impression calls before showing it.
     */
    private int endAction = 1;

    public VideoInteractionController(MBridgeVideoView videoView, MBridgeContainerView containerView, CampaignEx campaignEx, AdUnitConfig config, DownloadOptions downloadOptions, String unitId, String placementId, int endCardType, int clickThreshold, VideoListener videoListener, int showType, boolean enabled, int endAction) {
        super(campaignEx, config, downloadOptions, unitId, placementId, videoListener, showType, enabled);
        this.canClose = false;
        this.videoFinished = false;
        this.endAction = 1;
        this.videoView = videoView;
        this.containerView = containerView;
        this.endCardType = endCardType;
        this.clickThreshold = clickThreshold;
        this.endAction = endAction;
        if (videoView != null) {
            // A skip time of 0 means the close button may be shown from the start.
            if (videoView.getVideoSkipTime() == 0) {
                this.canClose = true;
            } else {
                this.canClose = false;
            }
        }
        // Clearing the inherited flag makes onEvent skip all local handling, so no view method is
        // called on a null view; the event still reaches the superclass.
        if (videoView == null || containerView == null)
        {
            this.initialized = false;
        }
    }

    @Override
    public final void onEvent(int event, Object data) {
        if (this.initialized) {
            switch (event) {
                // Event 1 is a tap on the video and does nothing while the end card is showing. An
                // interactive type of -2 shows the mini card view if it has loaded; -1 toggles the
                // click overlay; any other value does nothing here.
                case 1:
                    if (!this.containerView.endCardShowing()) {
                        int interactiveType = this.containerView.getVideoInteractiveType();
                        if (interactiveType != -2) {
                            if (interactiveType == -1) {
                                // When isLast is true, the overlay and sound change are shown and
                                // then undone 3000 ms later by the timer. When it is false, they
                                // are undone at once and any pending timer is dropped.
                                if (this.containerView.isLast()) {
                                    this.containerView.showVideoClickView(1);
                                    this.videoView.soundOperate(0, 1);
                                    try {
                                        // Cancels any earlier timer first, so repeated taps leave
                                        // only one hide pending.
                                        cancelTimer();
                                        this.timer = new Timer();
                                        TimerTask hideClickViewTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        containerView.showVideoClickView(-1);
                                                        videoView.soundOperate(0, 2);
                                                    }
                                                });
                                            }
                                        };
                                        this.timer.schedule(hideClickViewTask, 3000L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    this.containerView.showVideoClickView(-1);
                                    this.videoView.soundOperate(0, 2);
                                    cancelTimer();
                                }
                            }
                        } else if (this.containerView.miniCardLoaded()) {
                            this.containerView.showVideoClickView(2);
                        }
                    }
                    break;
                // Event 10 marks the video as finished and applies state 2 to the sound and
                // progress controls.
                case 10:
                    this.videoFinished = true;
                    this.videoView.soundOperate(0, 2);
                    this.videoView.progressOperate(0, 2);
                    break;
                // Event 11 stops playback through the bridge (operation 3) and closes alerts. The
                // view is hidden unless the end type is 3 or the ad space type is 2. Ad space type
                // 2 shows the end cover instead of the end card; for example, end type 1 with ad
                // space 2 keeps the view's visibility and shows the cover.
                case 11:
                    SpecialsBridge.MBridgeVideoView_videoOperate(this.videoView, 3);
                    this.videoView.dismissAllAlert();
                    if(this.campaign.getVideo_end_type() != 3){
                        if(this.campaign.getAdSpaceT() != 2){
                            this.videoView.setVisibility(View.GONE);
                        }

                    }else{
                        this.videoView.setVisibility(View.VISIBLE);
                    }
                    if(this.campaign.getAdSpaceT() == 2){

                        this.containerView.showVideoEndCover();
                    }else {
                        this.containerView.showEndcard(this.campaign.getVideo_end_type());
                    }
                    break;
                // Event 12 sends the video tracking URL, stops playback and hides the view unless
                // the end type is 3. What follows depends on videoFinished and endAction.
                case 12:
                    sendVideoTrackingUrl();
                    SpecialsBridge.MBridgeVideoView_videoOperate(this.videoView, 3);
                    this.videoView.dismissAllAlert();
                    if(this.campaign.getVideo_end_type() != 3){
                        this.videoView.setVisibility(View.GONE);
                    }else{
                        this.videoView.setVisibility(View.VISIBLE);
                    }

                    if(!this.videoFinished && this.endAction == 0){

                        // Leaves the switch without showing an end card; the superclass still
                        // receives event 12.
                        break;
                    }
                    if(!this.videoFinished && this.endAction == 1){
                        // These are the same calls the superclass makes on each progress event 15.
                        // Here they are made before the end card when playback stopped early.
                        this.sendPvUrls();
                        sendImpression();
                        sendOnlyImpression();
                    }

                    if(this.campaign.getAdSpaceT() == 2 ){
                        this.containerView.showVideoEndCover();
                    }else{
                        this.containerView.showEndcard(this.campaign.getVideo_end_type());
                    }
                    break;
                // Event 8 shows the web alert if the container can show it and tells the video
                // view about it. Otherwise, or with no container, the video view shows its own
                // alert.
                case 8:
                    if(this.containerView != null){
                        if(!this.containerView.showAlertWebView()){
                            if(this.videoView != null){
                                this.videoView.showAlertView();
                            }
                        }else{
                            if(this.videoView != null){
                                this.videoView.alertWebViewShowed();
                            }
                        }
                    }else{
                        if(this.videoView != null){
                            this.videoView.showAlertView();
                        }
                    }
                    break;
                // Events 2 and 6 close alerts and stop playback. The end card is shown only when
                // endCardType is 2, no end card is showing and the ad space type is not 2. In
                // every other case the event becomes 16 before it is passed on, so the listener
                // sees 16.
                case 2:
                case 6:
                    this.videoView.dismissAllAlert();
                    SpecialsBridge.MBridgeVideoView_videoOperate(this.videoView, 3);
                    if(this.endCardType == 2 && !this.containerView.endCardShowing()
                            && this.campaign.getAdSpaceT() != 2){
                        this.containerView.showEndcard(this.campaign.getVideo_end_type());
                    }else{

                        event = 16;
                    }
                    break;
                case 5:
                    if (data != null && data instanceof Integer) {
                        // A value of 1 maps to sound operation 2, and any other Integer maps to 1;
                        // for example, data 0 gives soundOperate(1, -1).
                        int soundOperation = ((Integer) data).intValue() == 1 ? 2 : 1;
                        videoView.soundOperate(soundOperation, -1);
                    }
                    break;
                case 15:
                    if (data != null && data instanceof MBridgeVideoView.ProgressInfo) {
                        MBridgeVideoView.ProgressInfo progress = (MBridgeVideoView.ProgressInfo) data;
                        int interactiveType = this.containerView.getVideoInteractiveType();
                        // Ad space type 2 shows the click overlay on every progress event.
                        // Otherwise a non-negative interactive type acts as the position at which
                        // the overlay appears and the sound changes.
                        if (campaign.getAdSpaceT() == 2) {
                            this.containerView.showVideoClickView(1);
                        } else {
                            if (interactiveType >= 0 && progress.position >= interactiveType) {
                                this.containerView.showVideoClickView(1);
                                this.videoView.soundOperate(0, 1);
                            }
                        }

                        this.canClose = progress.canClose;
                        byte closeReached;
                        // closeReached becomes 1 when clickThreshold is non-negative and the
                        // position has reached it or equals the duration. Otherwise it becomes 1
                        // when a complete time above 0 has been passed or the position equals the
                        // duration. For example, threshold -1, complete time 5, position 6 and
                        // duration 30 give 1; threshold 10, position 4, duration 30 and complete
                        // time 0 give 0.
                        if (clickThreshold < 0
                                || (progress.position < clickThreshold
                                && progress.position != progress.duration)) {

                            if (campaign.getVideoCompleteTime() > 0)
                            {
                                if (progress.position <= campaign.getVideoCompleteTime()
                                        && progress.position != progress.duration) {
                                    closeReached = 0;
                                } else {
                                    closeReached = 1;
                                }
                            } else {
                                closeReached = 0;
                            }
                        } else {
                            closeReached = 1;
                        }

                        // Shows the close button once and marks canClose so the same event does
                        // not show it again, unless the next progress info resets canClose to
                        // false.
                        if (closeReached != 0) {
                            if (!this.canClose) {
                                this.videoView.closeVideoOperate(0, 2);
                                this.canClose = true;
                            }
                        }
                    }
                    break;
                case 13:
                    // Event 13 shows the close button (state 2) whatever canClose holds.
                    this.videoView.closeVideoOperate(0, 2);
                    break;
                case 14: {
                    // Event 14 applies close state 1 only while closing is not yet allowed.
                    if(this.canClose == false){
                        this.videoView.closeVideoOperate(0, 1);
                    }
                    break;
                }

            }
        }

        // Runs after every branch, including when the controller is not initialized, and passes
        // the possibly rewritten event.
        super.onEvent(event, data);
    }

    /**
     * Stops and clears the pending overlay timer; any exception is only printed, so callers
     * continue.
     */
    private void cancelTimer() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
