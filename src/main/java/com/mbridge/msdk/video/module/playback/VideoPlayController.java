/*
 * Handles the tracking side of the player's integer events and then passes each event to the
 * listener. One-shot flags make sure the close, start and progress URLs fire at most once per
 * controller. Each progress event sends impressions, percent-based and position-based trackers,
 * and the ad URLs the first time; it also detects completion and rewrites the event to 17 once.
 * Click and close events save records and stop downloads. Everything runs inside a catch of
 * Throwable, so a failure is logged and not thrown to the caller.
 */
package com.mbridge.msdk.video.module.playback;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.module.listener.VideoListener;
import com.mbridge.msdk.video.module.tracking.VideoTrackingHelper;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;
import com.mbridge.msdk.videocommon.download.DownloadManager;
import com.mbridge.msdk.videocommon.download.DownloadOptions;

import app.strings.StringDecryptor;

import java.util.Map;

public class VideoPlayController extends VideoCampaignTracker {
	/**
	 * Guards the close tracking shared by events 2, 6 and 16, so it fires once however many of
	 * them arrive.
	 */
	private boolean readyTracked;
	private int lastProgress;
	private boolean progressTracked;
	/**
	 * Guards the single fireVideoStartTrack call made for operate type 2.
	 */
	private boolean pauseTracked;
	private boolean completeTracked;
	/**
	 * Guards the single fireVideoProgressTrack call made for operate type 1.
	 */
	private boolean playTracked;
	/**
	 * Position at which completion is reported; 0 means the video's duration is used instead.
	 */
	public int completeTime;
	/**
	 * Position-keyed tracker map, read only when initialized. Entries are removed as they fire, so
	 * each one fires once.
	 */
	private Map<Integer,String> impTrackers;
	public VideoPlayController(CampaignEx campaignEx, AdUnitConfig config, DownloadOptions downloadOptions, String unitId, String placementId, VideoListener videoListener, int showType, boolean enabled) {
		super(campaignEx, downloadOptions, config, unitId, placementId, videoListener, showType, enabled);
		this.completeTracked = false;
		this.completeTime = 0;
		this.lastProgress = -1;
		if (initialized) {
			this.impTrackers = campaignEx.getAdvImpList();
		}
		completeTime = campaignEx.getVideoCompleteTime();
	}

	@Override
	public void onEvent(int event, Object data) {
		try {
			switch(event) {
				case 2:
				case 6:
				case 16:
					if (this.initialized && !this.readyTracked) {
						this.readyTracked = true;
						// The download is cancelled before the close URLs are sent, and only the
						// first close-type event does this.
						cancelDownload();
						VideoTrackingHelper.fireVideoCloseTrack(DeviceInfoManager.getInstance().getContext(), this.campaign);
					}
					break;
					case 7:
						if (this.initialized && data != null && data instanceof  Integer){
							int operateType = ((Integer) data).intValue();
							if(operateType == 2){
								if(!this.pauseTracked){
									this.pauseTracked = true;
									VideoTrackingHelper.fireVideoStartTrack(DeviceInfoManager.getInstance().getContext(), this.campaign);
								}
							}else{
								if(operateType == 1 && !this.playTracked){
									this.playTracked = true;
									VideoTrackingHelper.fireVideoProgressTrack(DeviceInfoManager.getInstance().getContext(), this.campaign);
								}
							}
						}
						break;
					case 15:
						sendPvUrls();
						sendImpression();
						sendOnlyImpression();
						int duration = 0;
						int position;
						// Without a ProgressInfo the position is 0 and the duration comes from the
						// campaign's video length.
						if (data != null && data instanceof MBridgeVideoView.ProgressInfo) {
							position = ((MBridgeVideoView.ProgressInfo) data).position;
							duration = ((MBridgeVideoView.ProgressInfo) data).duration;
						} else {
							position = 0;
						}
						if (duration == 0 && this.campaign != null) {
							duration = this.campaign.getVideoLength();
						}
						Context context = DeviceInfoManager.getInstance().getContext();
						VideoTrackingHelper.fireProgressTrackings(context, this.campaign, position, duration, this.showType);
						VideoTrackingHelper.fireTrackingsForKey(this.campaign, this.impTrackers, this.unitId, position);
						if(!this.progressTracked){
							this.progressTracked = true;
							VideoTrackingHelper.fireAdUrls(campaign, unitId);
						}
						// Completion is reported once. For example, with completeTime 0, duration
						// 30 and position 30, the event becomes 17, so the listener gets 17
						// instead of 15 for that progress tick.
						if(!this.completeTracked){
							int completeAt = this.completeTime;
							if(completeAt == 0){
								completeAt = duration;
							}
							if (position >= completeAt) {
								this.completeTracked = true;
								event = 17;
							}
						}

						Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position);
						this.lastProgress = position;
						break;
					// Event 12 saves the click record when data is a String. It then stops the
					// download, saves the impression, caches the campaign, deletes the video file
					// and deactivates the download manager.
					case 12:
						if (data != null && data instanceof String) {
							saveClickRecord((String) data);
						}
						cancelDownload();
						saveImpressionRecord();
						cacheVideoCampaign();
						deleteVideoFile();
						DownloadManager.getInstance().setActive(false);
						break;
					case 13:
						saveImpressionRecord();
						cacheVideoCampaign();
						break;
					// Event 11 deactivates the download manager and cancels the download; as the
					// last case it needs no break.
					case 11:
						DownloadManager.getInstance().setActive(false);
						cancelDownload();
				}
			// The listener gets the event after any rewrite above. If an earlier step throws, the
			// listener is not called for this event.
			listener.onEvent(event, data);
		} catch (Throwable caughtException) {
			Logger2.e(StringDecryptor.decrypt(""), caughtException.getMessage(), caughtException);
		}
	}

}
