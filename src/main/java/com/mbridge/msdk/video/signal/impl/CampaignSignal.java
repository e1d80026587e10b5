/*
 * Supplies an ad page with JSON about the current campaign, unit, device, cached settings and
 * video config. It also turns clicks and reports from that page into campaign clicks, stored click
 * reports and activity closing. getPostData builds the full payload once through buildPostData and
 * reuses it until clearCachedJson empties it, while getSignalData builds one smaller section per
 * request type. Clicks pass through mergeCampaignData, which folds page-sent JSON into the
 * campaign before the shared ClickHandler runs. Setters must be called before the payload is first
 * built, because later changes do not reach the cached string.
 */
package com.mbridge.msdk.video.signal.impl;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.click.ClickUrlUtils;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ClickReport;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.tools.ClientInfo;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.PreferenceUtils;
import com.mbridge.msdk.video.module.tracking.VideoTrackingHelper;
import com.mbridge.msdk.videocommon.cache2.CacheConfig;
import com.mbridge.msdk.videocommon.cache2.ConfigManager;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;

import app.strings.StringDecryptor;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignSignal extends BaseSignal {

	/**
	 * Extra user string sent inside the user object of the post data; it starts empty rather than
	 * null.
	 */
	private String userData = "";
	/**
	 * Campaign used for single-campaign payloads and for clicks; click type 1 falls back to the
	 * first entry of campaigns when this is null.
	 */
	private CampaignEx campaign;
	private String sessionId;
	private Activity activity;
	private String extraData = "";
	/**
	 * Position stored by setIndex and returned by getIndex; nothing else in this class reads it.
	 */
	private int index;
	/**
	 * Post data cached by getPostData; a null or empty value makes the next call rebuild it.
	 */
	private String cachedJson;
	/**
	 * When non-empty, the post data lists all of these campaigns instead of the single campaign.
	 */
	private List<CampaignEx> campaigns;
	private boolean preload = false;
	/**
	 * Selects which of two fixed values goes into the last post data field.
	 */
	private boolean needDecode = false;

	public CampaignSignal(Activity activity, CampaignEx campaign) {
		this.activity = activity;
		this.campaign = campaign;
	}

	public CampaignSignal(Activity activity, CampaignEx campaign, List<CampaignEx> campaigns) {
		this.activity = activity;
		this.campaign = campaign;
		this.campaigns = campaigns;
	}

	@Override
	public final void setSessionId(String id) {
		if (!TextUtils.isEmpty(id)) {
			this.sessionId = id;
		}
	}

	@Override
	public final String getSessionId() {
		Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		return this.sessionId;
	}

	@Override
	public final String getPostData() {
		this.callback.onDataRequested();
		this.postDataSent = true;
		if (TextUtils.isEmpty(cachedJson)) {
			this.cachedJson = buildPostData();
		}
		return this.cachedJson;
	}

	@Override
	public final String getSignalData(int signalType) {
		JSONObject data;
		switch (signalType) {
			case 1:
				data = buildStatusJson();
				break;
			case 2:
				data = buildUnitIdJson();
				break;
			case 3:
				data = buildSettingsJson();
				break;
			case 4:
				data = buildVideoStateJson();
				break;
			case 5:
				data = buildDeviceJson();
				break;
			case 6:
				data = buildUserJson();
				break;
			default:
				data = buildCampaignJson();
				break;
		}
		return data.toString();
	}

	/**
	 * Copies four per-unit preference values, each read under a prefix joined with unitId, into
	 * the given settings object. Empty values are left out, so existing keys are not overwritten
	 * with blanks. A failure is printed and leaves the object partly filled.
	 */
	private void putStoredSettings(JSONObject sdkJson) {
		try {
			Context context = DeviceInfoManager.getInstance().getContext();
			String ivU = PreferenceUtils.getValue(context, StringDecryptor.decrypt("") + this.unitId, "").toString();
			String muteU = PreferenceUtils.getValue(context, StringDecryptor.decrypt("") + this.unitId, "").toString();
			String backU = PreferenceUtils.getValue(context, StringDecryptor.decrypt("") + this.unitId, "").toString();
			String endCardU = PreferenceUtils.getValue(context, StringDecryptor.decrypt("") + this.unitId, "").toString();

			if (!TextUtils.isEmpty(ivU)) {
				sdkJson.put(StringDecryptor.decrypt(""), ivU);
			}
			if (!TextUtils.isEmpty(muteU)) {
				sdkJson.put(StringDecryptor.decrypt(""), muteU);
			}
			if (!TextUtils.isEmpty(backU)) {
				sdkJson.put(StringDecryptor.decrypt(""), backU);
			}
			if (!TextUtils.isEmpty(endCardU)) {
				sdkJson.put(StringDecryptor.decrypt(""), endCardU);
			}
			if (!TextUtils.isEmpty(endCardU)) {
				sdkJson.put(StringDecryptor.decrypt(""), endCardU);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes CampaignEx.isSpareOffer the config's retry seconds and the user setting's idle
	 * timeout in milliseconds, e.g. an idle timeout of 30 becomes 30000. A missing user id,
	 * setting or config leaves that value at 0. Any exception or a null campaign yields false.
	 */
	private boolean checkSpareOffer(CampaignEx spareCampaignEx) {
		try {
			String userId = DeviceInfoManager.getInstance().getUserId();
			long currentTimeMillis = 0;
			boolean hasUserId = !TextUtils.isEmpty(userId);
			long longValue;
			if (hasUserId) {
				SdkConfig loadSetting = SettingCacheManager.getInstance().loadSetting(userId);
				if (loadSetting != null) {
					currentTimeMillis = loadSetting.getIdleTimeout() * 1000L;
				}
			}
			CacheConfig config = ConfigManager.getInstance().getConfig();
			if (config != null) {
				longValue = config.getRetrySeconds();
			} else {
				longValue = 0;
			}
			return spareCampaignEx != null && spareCampaignEx.isSpareOffer(longValue, currentTimeMillis);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Builds the full payload: unit id, user object, client info, campaign array, video config,
	 * cached settings merged with stored per-unit values and unit settings, and cache config. A
	 * Throwable stops further fields, but the partly built object is still returned as a string.
	 */
	private String buildPostData() {
		JSONObject postData = new JSONObject();
		ClientInfo clientInfo = new ClientInfo(DeviceInfoManager.getInstance().getContext());

		try {
			postData.put(StringDecryptor.decrypt(""), this.unitId);

			JSONObject userData = new JSONObject();
			userData.put(StringDecryptor.decrypt(""), this.extraData);
			userData.put(StringDecryptor.decrypt(""), this.userData);
			userData.put(StringDecryptor.decrypt(""), this.preload);
			String fixedValue = StringDecryptor.decrypt("");
			postData.put(StringDecryptor.decrypt(""), fixedValue);
			userData.put(StringDecryptor.decrypt(""), this.adType);
			postData.put(StringDecryptor.decrypt(""), userData);

			postData.put(StringDecryptor.decrypt(""), clientInfo.getInfo());
			JSONArray campaigns = new JSONArray();

			// Each listed campaign carries its own ready flag and spare-offer result; the
			// single-campaign branch uses the plain conversion without them.
			if (this.campaigns != null && this.campaigns.size() > 0) {
				List<CampaignEx> list = this.campaigns;
				for (CampaignEx spare : list) {
					JSONObject campaignJb = CampaignEx.campaignToJsonObject(spare, spare.isReady(), checkSpareOffer(spare));
					campaigns.put(campaignJb);
				}
			} else {
				JSONObject campaignJb = CampaignEx.campaignToJsonObject(this.campaign);
				campaigns.put(campaignJb);
			}
			postData.put(StringDecryptor.decrypt(""), campaigns);

			JSONObject videoState = buildVideoStateOrEmpty();
			postData.put(StringDecryptor.decrypt(""), videoState);

			String userId = DeviceInfoManager.getInstance().getUserId();
			String dataString = SettingCacheManager.getInstance().readCachedString(userId);

			// Cached settings are added only when a string exists for the current user. Unit
			// settings are nested here as a parsed object, while buildCampaignJson nests them as a
			// raw string.
			if (!TextUtils.isEmpty(dataString)) {
				JSONObject dataObj = new JSONObject(dataString);
				putStoredSettings(dataObj);

				String unitSettings = SettingCacheManager.getInstance().readPrefixedString(this.unitId);
				if (!TextUtils.isEmpty(unitSettings)) {
					JSONObject unitObj = new JSONObject(unitSettings);
					dataObj.put(StringDecryptor.decrypt(""), unitObj);
				}
				postData.put(StringDecryptor.decrypt(""), dataObj);
			}

			JSONObject videoSettings = buildVideoSettingsJson();
			postData.put(StringDecryptor.decrypt(""), videoSettings);

			if (!TextUtils.isEmpty(this.unitId)) {
				postData.put(StringDecryptor.decrypt(""), this.unitId);
			}
			postData.put(StringDecryptor.decrypt(""),
					StringDecryptor.decrypt(this.needDecode ? "" : ""));
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return postData.toString();
	}

	/**
	 * Creates the handler lazily with the unitId current at first use; later unitId changes do not
	 * reach an existing handler.
	 */
	private ClickHandler getClickHandler() {
		if (this.clickHandler == null) {
			this.clickHandler = new ClickHandler(DeviceInfoManager.getInstance().getContext(), this.unitId);
		}
		return this.clickHandler;
	}

	@Override
	public final void click(int clickType, String data) {
		super.click(clickType, data);
		switch (clickType) {
			case 1:
				try {
					if (this.campaign == null && this.campaigns != null && this.campaigns.size() > 0) {
						this.campaign = this.campaigns.get(0);
					}
					if (this.campaign == null) {
						return;
					}
					CampaignEx merged = mergeCampaignData(data, this.campaign);
					String urlStr = merged.getNoticeUrl();
					// Reads the track type query parameter of the notice URL; a missing or
					// non-numeric value leaves 0, and only 2 turns the callback's track flag on.
					int impTrackType = 0;
					try {
						String trackTypeStr = Uri.parse(urlStr).getQueryParameter(CommonKeys.TRACK_TYPE_KEY);
						if (!TextUtils.isEmpty(trackTypeStr)) {
							impTrackType = Integer.parseInt(trackTypeStr);
						}
					} catch (Throwable e) {
						Logger2.logError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
					}

					this.callback.setTrackFlag(impTrackType == 2);
					// The callback is attached before handleClick so the handler reports through
					// that same callback.
					getClickHandler().setCallback(this.callback);
					getClickHandler().handleClick(merged);
					VideoTrackingHelper.trackClick(DeviceInfoManager.getInstance().getContext(), merged);
				} catch (Throwable e) {
					Logger2.logError(StringDecryptor.decrypt(""), e.getMessage(), e);
				}
				break;
			case 3:
				try {
					int loadCount;
					// A campaign value above -2 wins; otherwise the video config's max load count
					// is used, or 1 without a config. Only -1 starts the extra task, e.g. a
					// campaign value of -1 triggers it, while -2 defers to the config.
					if (this.campaign != null && this.campaign.getCbd() > -2) {
						loadCount = this.campaign.getCbd();
					} else {
						VideoConfig videoConfig = this.videoConfig;
						loadCount = videoConfig != null ? videoConfig.getMaxLoadCount() : 1;
					}
					if (loadCount == -1) {
						execute(new BaseSignal.BaseSignalTask(this, this.callback));
					}
					click(1, data);
				} catch (Throwable e) {
					Logger2.logError(StringDecryptor.decrypt(""), e.getMessage(), e);
				}
				break;
		}
	}

	// Returns a copy of the campaign with the data sent by the page applied to it.
	private CampaignEx mergeCampaignData(String signalResponseJson, CampaignEx baseCampaign) {
		// An empty page string returns the campaign unchanged. If the string contains a marker
		// key, every top-level page value is written as a string over the campaign JSON, which is
		// parsed back into a new campaign; otherwise only click position data is applied.
		if (TextUtils.isEmpty(signalResponseJson)) {
			return baseCampaign;
		} else if (!TextUtils.isEmpty(signalResponseJson) || baseCampaign != null) {
			if (signalResponseJson.contains(StringDecryptor.decrypt(""))) {
				try {
					JSONObject baseJson = CampaignEx.campaignToJsonObject(baseCampaign);
					JSONObject signalJson = new JSONObject(signalResponseJson);

					try {
						// When the page omits this key, it is set to an empty string in the
						// campaign JSON so the earlier value does not survive the merge.
						if (!signalJson.has(StringDecryptor.decrypt(""))) {
							baseJson.put(StringDecryptor.decrypt(""), "");
						}
					} catch (Exception e) {
					}

					// A JSON failure in this loop skips the re-parse, so the click proceeds with
					// the campaign as passed in.
					Iterator<String> keys = signalJson.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						String value = signalJson.getString(key);
						baseJson.put(key, value);
					}

					baseCampaign = CampaignEx.parseCampaignWithBackData(baseJson);
					applyUnitId(baseJson, baseCampaign);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return baseCampaign;
			} else {
				try {
					JSONObject baseJson = CampaignEx.campaignToJsonObject(baseCampaign);

					// A null parse result falls back to the original campaign, so the URL edits
					// below always have a target.
					CampaignEx parsedCampaign = CampaignEx.parseCampaignWithBackData(baseJson);
					if (parsedCampaign == null) {
						parsedCampaign = baseCampaign;
					}

					if (!TextUtils.isEmpty(signalResponseJson)) {
						applyUnitId(baseJson, parsedCampaign);
						JSONObject adSpaceT = new JSONObject(signalResponseJson).optJSONObject(CommonKeys.POSITION_KEY);
						String wxStr = StringDecryptor.decrypt("");
						String hyStr = StringDecryptor.decrypt("");
						// Position x and y are scaled by DensityUtil against the activity before
						// being appended to the click URL; without a position object the two fixed
						// defaults are used.
						if (adSpaceT != null) {
							wxStr = String.valueOf(DensityUtil.convertSize(this.activity, Integer.valueOf(adSpaceT.getString(CommonKeys.X_KEY)).intValue()));
							hyStr = String.valueOf(DensityUtil.convertSize(this.activity, Integer.valueOf(adSpaceT.getString(CommonKeys.Y_KEY)).intValue()));
						}
						String clickUrlNew = ClickUrlUtils.appendClickPosition(parsedCampaign.getClickURL(), wxStr, hyStr);
						parsedCampaign.setClickURL(clickUrlNew);

						String noticeUrl = parsedCampaign.getNoticeUrl();
						if (adSpaceT != null) {
							// Every position entry is appended to the notice URL as separator,
							// key, joiner and value, with x and y scaled the same way. A
							// non-numeric x or y throws and is caught below, so baseCampaign stays
							// the campaign passed in.
							Iterator<String> keys = adSpaceT.keys();
							StringBuilder trackParams = new StringBuilder();
							while (keys.hasNext()) {
								trackParams.append(StringDecryptor.decrypt(""));
								String k = keys.next();
								String v = adSpaceT.optString(k);
								if (CommonKeys.X_KEY.equals(k) || CommonKeys.Y_KEY.equals(k)) {
									v = String.valueOf(DensityUtil.convertSize(this.activity, Integer.valueOf(v).intValue()));
								}
								trackParams.append(k);
								trackParams.append(StringDecryptor.decrypt(""));
								trackParams.append(v);
							}
							noticeUrl = noticeUrl + trackParams;
							parsedCampaign.setNoticeUrl(noticeUrl);
						}
					}
					baseCampaign = parsedCampaign;
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			return baseCampaign;
		} else {
			return null;
		}
	}

	/**
	 * Replaces the campaign's unit id with the one in the JSON when present; a null campaign
	 * throws and the error is only printed.
	 */
	private void applyUnitId(JSONObject json, CampaignEx campaign) {
		try {
			String unitId = json.optString(StringDecryptor.decrypt(""));
			if (!TextUtils.isEmpty(unitId)) {
				campaign.setCampaignUnitId(unitId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Default getSignalData section: like buildPostData but with one campaign, no unit id or
	 * preload fields, and the settings object stored as a string.
	 */
	private JSONObject buildCampaignJson() {
		JSONObject report = new JSONObject();
		ClientInfo clientInfo = new ClientInfo(DeviceInfoManager.getInstance().getContext());
		try {
			JSONObject userData = new JSONObject();
			userData.put(StringDecryptor.decrypt(""), this.adType);
			report.put(StringDecryptor.decrypt(""), userData);

			report.put(StringDecryptor.decrypt(""), clientInfo.getInfo());

			JSONArray campaigns = new JSONArray();
			JSONObject campaignJb = CampaignEx.campaignToJsonObject(this.campaign);
			campaigns.put(campaignJb);
			report.put(StringDecryptor.decrypt(""), campaigns);

			JSONObject videoState = buildVideoStateOrEmpty();
			report.put(StringDecryptor.decrypt(""), videoState);

			String userId = DeviceInfoManager.getInstance().getUserId();
			String dataString = SettingCacheManager.getInstance().readCachedString(userId);

			if (!TextUtils.isEmpty(dataString)) {
				JSONObject dataObj = new JSONObject(dataString);
				putStoredSettings(dataObj);

				String unitSettings = SettingCacheManager.getInstance().readPrefixedString(this.unitId);
				if (!TextUtils.isEmpty(unitSettings)) {
					dataObj.put(StringDecryptor.decrypt(""), unitSettings);
				}
				report.put(StringDecryptor.decrypt(""), dataObj.toString());
			}

			JSONObject videoSettings = buildVideoSettingsJson();
			report.put(StringDecryptor.decrypt(""), videoSettings);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return report;
	}

	private JSONObject buildStatusJson() {
		// Returns an object holding one fixed key and value.
		JSONObject reportData = new JSONObject();
		try {
			reportData.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reportData;
	}

	private JSONObject buildUnitIdJson() {
		// Returns an empty object when unitId is empty.
		JSONObject report = new JSONObject();
		try {
			if (!TextUtils.isEmpty(this.unitId)) {
				report.put(StringDecryptor.decrypt(""), this.unitId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return report;
	}

	private JSONObject buildSettingsJson() {
		// Missing or unparsable cached settings yield an empty object rather than an error.
		JSONObject report = new JSONObject();
		try {
			String userId = DeviceInfoManager.getInstance().getUserId();
			String dataString = SettingCacheManager.getInstance().readCachedString(userId);
			if (!TextUtils.isEmpty(dataString)) {
				JSONObject dataObj = new JSONObject(dataString);
				report.put(StringDecryptor.decrypt(""), dataObj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
		return report;
	}

	private JSONObject buildVideoStateJson() {
		// Wraps the video config under one key, whereas buildVideoStateOrEmpty returns the config
		// JSON itself.
		JSONObject report = new JSONObject();
		try {
			if (this.videoConfig != null) {
				report.put(StringDecryptor.decrypt(""), this.videoConfig.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return report;
	}

	private JSONObject buildDeviceJson() {
		JSONObject report = new JSONObject();
		try {
			ClientInfo clientInfo = new ClientInfo(DeviceInfoManager.getInstance().getContext());
			report.put(StringDecryptor.decrypt(""), clientInfo.getInfo());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return report;
	}

	private JSONObject buildUserJson() {
		JSONObject report = new JSONObject();
		try {
			JSONObject userData = new JSONObject();
			userData.put(StringDecryptor.decrypt(""), this.adType);
			userData.put(StringDecryptor.decrypt(""), this.extraData);
			report.put(StringDecryptor.decrypt(""), userData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return report;
	}

	private JSONObject buildVideoStateOrEmpty() {
		// Used by the full payloads, where a missing video config becomes an empty object instead
		// of an absent field.
		JSONObject report = new JSONObject();
		if (this.videoConfig != null) {
			return this.videoConfig.toJson();
		} else {
			return report;
		}
	}

	private JSONObject buildVideoSettingsJson() {
		// Returns the cache config JSON, or an empty object when ConfigManager has none.
		JSONObject report = new JSONObject();

		CacheConfig config = ConfigManager.getInstance().getConfig();
		if (config != null) {
			return config.toJson();
		} else {
			return report;
		}
	}

	@Override
	public final void notifyClosed() {
		// Superclass handling runs first; the callback is told only when one is set.
		super.notifyClosed();
		if (this.callback != null) {
			this.callback.onClose();
		}
	}

	@Override
	public final void handlerH5Exception(int exceptionEvent, String exception) {
		// A missing callback is logged instead of being thrown to the page.
		super.handlerH5Exception(exceptionEvent, exception);
		try {
			this.callback.onH5Exception(exceptionEvent, exception);
		} catch (Throwable e) {
			Logger2.logError(StringDecryptor.decrypt(""), e.getMessage(), e);
		}
	}

	@Override
	public final void saveReport(int clickType, String data) {
		// Only click type 2 is saved. The page JSON supplies three coordinates, each with a fixed
		// default, and an id that defaults to unitId. These are stored with the campaign id and
		// current network type in the report database. A null activity or campaign, or invalid
		// JSON, is logged and nothing is stored.
		super.saveReport(clickType, data);
		try {
			if (clickType == 2) {
				JSONObject possData = new JSONObject(data);
				String x1 = possData.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				String y1 = possData.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				String x2 = possData.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				String exceptionId = possData.optString(StringDecryptor.decrypt(""), this.unitId);
				int net = DeviceUtils.getNetworkType(this.activity.getApplication());
				String network = DeviceUtils.getNetworkTypeName(this.activity.getApplication(), net);
				ClickReport report = new ClickReport(StringDecryptor.decrypt(""), x1, y1, x2, exceptionId, this
						.campaign.getId(), net, network);
				ReportDao.getInstance(CacheDatabase.getInstance(this.activity.getApplication())).insert(report);
			}
		} catch (Throwable e) {
			Logger2.logError(StringDecryptor.decrypt(""), e.getMessage(), e);
		}
	}

	@Override
	public final void closeActivity() {
		// Finishes the hosting activity after the superclass step; a null activity is skipped.
		super.closeActivity();
		try {
			if (this.activity != null) {
				this.activity.finish();
			}
		} catch (Throwable e) {
			Logger2.logError(StringDecryptor.decrypt(""), e.getMessage(), e);
		}
	}

	/**
	 * Does not clear cachedJson; call clearCachedJson so the change reaches getPostData.
	 */
	public final void setCampaign(CampaignEx campaignEx) {
		this.campaign = campaignEx;
	}

	@Override
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	public final void setCampaigns(List<CampaignEx> campaigns) {
		this.campaigns = campaigns;
	}

	public final void setPreload(boolean preload) {
		this.preload = preload;
	}

	public final void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public final void setUserData(String userData) {
		this.userData = userData;
	}

	public final void setNeedDecode(boolean needDecode) {
		this.needDecode = needDecode;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getIndex() {
		return this.index;
	}

	/**
	 * Empties the cache so the next getPostData rebuilds it from the current fields.
	 */
	public final void clearCachedJson() {
		this.cachedJson = "";
	}
}
