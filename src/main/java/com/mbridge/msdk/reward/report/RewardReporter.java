/*
 * Builds delimited report strings about reward ad events (reward results, loaded campaign lists
 * and clicks) from device info, ids, campaign fields and two shared cached values. Each public
 * builder either queues its string in the ReportManager while it is batching or sends it at once
 * over HTTP to the host manager's current custom URL. Two private senders do the sending:
 * sendReport uses plain request params, while sendSignedReport uses unit-scoped params from
 * createForUnit; both store the payload as a CacheRecord when the request fails.
 * reportCachedEvents instead reads stored click reports, joins them and sends them without caching
 * a failure. The only state shared across calls is lastRequestId, which reportCampaignList uses to
 * skip repeats.
 */
package com.mbridge.msdk.reward.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.CacheRecordDao;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.CacheRecord;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ClickReport;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import app.strings.StringDecryptor;

import java.util.List;

public class RewardReporter {
	/**
	 * Log tag for every Logger2 call in this class; the anonymous callbacks read it through
	 * getTag.
	 */
	private static final String TAG;

	static {
		TAG = "com.mbridge.msdk.reward.b.a";
	}

	/**
	 * Request id of the last list reported by reportCampaignList. It starts empty, so the first
	 * list is never skipped, and being static it spans all calls in the process.
	 */
	private static String lastRequestId = "";

	public static String getTag() {
		return TAG;
	}

	/**
	 * Sends one payload straight away and does nothing for a null context or empty data. Errors
	 * while building or starting the request are caught and logged, so callers never see them.
	 */
	private static void sendReport(Context context, String data) {
		if (context != null && !TextUtils.isEmpty(data)) {
			try {
				BaseRequest request = new HttpReportExecutor(context);
				RequestParams params = ReportRequestFactory.create(data, context);
				// The custom URL is read at send time, and the failure callback reads it again for
				// the cache record, so a retry targets the host that was current at failure.
				request.send(0, HostManager.getInstance().customUrl, params, new ReportCallback() {
					@Override
					public final void onSuccess(String message) {
						Logger2.d(RewardReporter.getTag(), message);
					}

					// keeps the report in the cache so it can be sent again later
					@Override
					public final void onFailure(String message) {
						CacheRecord record = new CacheRecord();
						record.setData(data);
						// The stored time is when the failure was handled, not when the event
						// happened.
						record.setTime(System.currentTimeMillis());
						record.setType(0);
						record.setKey(StringDecryptor.decrypt(""));
						record.setUrl(HostManager.getInstance().customUrl);
						CacheRecordDao.getInstance(CacheDatabase.getInstance(context)).insert(record);
						Logger2.d(RewardReporter.getTag(), message);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.d(RewardReporter.TAG, e.getMessage());
			}
		}

	}

	/**
	 * Sends every stored click report as one unit-scoped request. Returns early when the unit id
	 * is empty, the report table is unavailable or holds no rows, so an empty table costs only a
	 * count query.
	 */
	public static void reportCachedEvents(Context context, String unitId) {
		if (context != null) {
			try {
				ReportDao reportDao = ReportDao.getInstance(CacheDatabase.getInstance(context));
				if (TextUtils.isEmpty(unitId) || reportDao == null || reportDao.count() <= 0) {
					return;
				}

				// Six queries, each with its own key, split the stored reports into groups, and
				// each group is turned into text by a matching ClickReport builder.
				List<ClickReport> firstList = reportDao.query(StringDecryptor.decrypt(""));
				List<ClickReport> secondList = reportDao.query(StringDecryptor.decrypt(""));
				List<ClickReport> thirdList = reportDao.query(StringDecryptor.decrypt(""));
				List<ClickReport> fourthList = reportDao.query(StringDecryptor.decrypt(""));
				List<ClickReport> fifthList = reportDao.query(StringDecryptor.decrypt(""));
				List<ClickReport> sixthList = reportDao.query(StringDecryptor.decrypt(""));
				// The first two lists are crossed: firstPart comes from secondList and secondPart
				// from firstList, so the second query's group is written first.
				String firstPart = ClickReport.buildReportLines(secondList);
				String secondPart = ClickReport.buildReportEntries(firstList);
				String thirdPart = ClickReport.buildReportBody(thirdList);
				String fourthPart = ClickReport.buildReportRows(fourthList);
				String fifthPart = ClickReport.buildReportItems(fifthList);
				String sixthPart = ClickReport.buildReportRecords(sixthList);
				StringBuilder builder = new StringBuilder();
				// Parts are appended in order from firstPart to sixthPart, and an empty part adds
				// nothing, so a group with no rows leaves no gap.
				if (!TextUtils.isEmpty(firstPart)) {
					builder.append(firstPart);
				}

				if (!TextUtils.isEmpty(secondPart)) {
					builder.append(secondPart);
				}

				if (!TextUtils.isEmpty(thirdPart)) {
					builder.append(thirdPart);
				}

				if (!TextUtils.isEmpty(fourthPart)) {
					builder.append(fourthPart);
				}

				if (!TextUtils.isEmpty(fifthPart)) {
					builder.append(fifthPart);
				}

				if (!TextUtils.isEmpty(sixthPart)) {
					builder.append(sixthPart);
				}

				// If every group produced empty text, no request is made.
				if (!TextUtils.isEmpty(builder.toString())) {
					String report = builder.toString();
					if (!TextUtils.isEmpty(report) && !TextUtils.isEmpty(unitId)) {
						try {
							BaseRequest request = new HttpReportExecutor(context);
							RequestParams params = ReportRequestFactory.createForUnit(report, context, unitId);
							request.send(0, HostManager.getInstance().customUrl, params, new ReportCallback() {
								@Override
								public final void onSuccess(String message) {
									Logger2.d(RewardReporter.getTag(), message);
								}

								// Unlike the two private senders, a failure here is only logged
								// and no CacheRecord is written.
								@Override
								public final void onFailure(String message) {
									Logger2.d(RewardReporter.getTag(), message);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
							Logger2.d(RewardReporter.TAG, e.getMessage());
						}
					}
				}
			} catch (Exception e) {
				// Any error while querying or building is swallowed, so the caller cannot tell
				// whether anything was sent.
				e.printStackTrace();
			}
		}

	}

	/**
	 * Builds a reward-event payload from device info, id, the two cached values when set, a marker
	 * chosen by bidType, optional backData and rewardName, the unit id and a template id. Without
	 * a context, unit id and id it does nothing, and every Throwable is caught.
	 */
	public static void reportRewardEvent(CampaignEx campaignEx, Context context, String unitId, String id, boolean bidType, String backData, String rewardName) {
		try {
			if (context != null && !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(id)) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + DeviceUtils.getDeviceInfo(context) + StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + id + StringDecryptor.decrypt(""));
				// The CommonKeys values are global state; each is appended only when non-empty, so
				// an unset value is left out rather than sent blank.
				if (!TextUtils.isEmpty(CommonKeys.cachedValueOne)) {
					buffer.append(StringDecryptor.decrypt("") + CommonKeys.cachedValueOne + StringDecryptor.decrypt(""));
				}

				if (!TextUtils.isEmpty(CommonKeys.cachedValueTwo)) {
					buffer.append(StringDecryptor.decrypt("") + CommonKeys.cachedValueTwo + StringDecryptor.decrypt(""));
				}

				// Exactly one of the two markers is appended, so this field is present whatever
				// bidType is.
				if (bidType) {
					buffer.append(StringDecryptor.decrypt(""));
				} else {
					buffer.append(StringDecryptor.decrypt(""));
				}

				if (!TextUtils.isEmpty(backData)) {
					buffer.append(StringDecryptor.decrypt(""));
					buffer.append(backData);
					buffer.append(StringDecryptor.decrypt(""));
				}

				if (!TextUtils.isEmpty(rewardName)) {
					buffer.append(StringDecryptor.decrypt(""));
					buffer.append(rewardName);
					buffer.append(StringDecryptor.decrypt(""));
				}

				buffer.append(StringDecryptor.decrypt("") + unitId);
				if (campaignEx != null && campaignEx.getRewardTemplateMode() != null) {
					try {
						// A converted value of -1 counts as no template and is left out; for
						// example a template id that converts to 5 appends 5. A conversion error
						// is ignored so the rest of the payload still goes out.
						int templateId = DensityUtil.toInt(campaignEx.getRewardTemplateMode().getTemplateId());
						if (templateId != -1) {
							buffer.append(StringDecryptor.decrypt(""));
							buffer.append(templateId);
						}
					} catch (Exception ignored) {
					}
				}

				// While the ReportManager is batching, the payload is queued there instead of
				// sent; only the direct path gets the failure cache in sendReport.
				if (ReportManager.getInstance().isBatching()) {
					ReportManager.getInstance().add(buffer.toString());
				} else {
					sendReport(context, buffer.toString());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Like sendReport, but it also needs a non-empty unit id and builds params with createForUnit
	 * so the request carries the unit. A failure also stores a CacheRecord for a later retry.
	 */
	private static void sendSignedReport(Context context, String data, String unitId) {
		if (context != null && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(unitId)) {
			try {
				BaseRequest request = new HttpReportExecutor(context);
				RequestParams params = ReportRequestFactory.createForUnit(data, context, unitId);
				request.send(0, HostManager.getInstance().customUrl, params, new ReportCallback() {
					@Override
					public final void onSuccess(String message) {
						Logger2.d(RewardReporter.getTag(), message);
					}

					// keeps the report in the cache so it can be sent again later
					@Override
					public final void onFailure(String message) {
						CacheRecord record = new CacheRecord();
						record.setData(data);
						record.setTime(System.currentTimeMillis());
						// Type 0 and the current URL are stored with the payload, the same as in
						// sendReport.
						record.setType(0);
						record.setKey(StringDecryptor.decrypt(""));
						record.setUrl(HostManager.getInstance().customUrl);
						CacheRecordDao.getInstance(CacheDatabase.getInstance(context)).insert(record);
						Logger2.d(RewardReporter.getTag(), message);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.d(RewardReporter.TAG, e.getMessage());
			}
		}

	}

	/**
	 * Reports the ids of a freshly loaded campaign list together with its load time. loadTime is
	 * logged first, even when context or list is null and nothing else happens.
	 */
	public static void reportCampaignList(Context context, List<CampaignEx> list, String unitId, long loadTime) {
		Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + loadTime);

		if (context != null && list != null) {
			try {
				if (TextUtils.isEmpty(unitId)) {
					return;
				}

				// the same request is reported only once
				if (list.size() > 0) {
					// Only the first campaign's request id is compared. For example, two calls
					// whose lists both start with request id R send only once, even if the
					// remaining entries differ.
					String requestId = list.get(0).getRequestId();
					if (!TextUtils.isEmpty(lastRequestId) && requestId.equals(lastRequestId)) {
						return;
					}

					// This is recorded before the payload is built or sent, so a later error or
					// failed send still suppresses a repeat of the same request.
					lastRequestId = requestId;
				}

				StringBuffer buffer = new StringBuffer();
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(DeviceUtils.getDeviceInfo(context));
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(unitId);
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(loadTime);
				buffer.append(StringDecryptor.decrypt(""));
				// An empty list returns here, so nothing is sent for it.
				if (list.size() <= 0) {
					return;
				}

				buffer.append(StringDecryptor.decrypt(""));
				StringBuilder typeBuilder = new StringBuilder(StringDecryptor.decrypt(""));

				int index;
				CampaignEx campaign;
				// Campaign ids go into buffer and rtins types into typeBuilder, each followed by a
				// separator. Only the last campaign also adds the bid marker, so the list's bid
				// flag comes from its final entry.
				for (index = 0; index < list.size(); ++index) {
					campaign = list.get(index);
					if (index < list.size() - 1) {
						buffer.append(campaign.getId());
						buffer.append(StringDecryptor.decrypt(""));
						typeBuilder.append(campaign.getRtinsType());
						typeBuilder.append(StringDecryptor.decrypt(""));
					} else {
						buffer.append(campaign.getId());
						buffer.append(StringDecryptor.decrypt(""));
						typeBuilder.append(campaign.getRtinsType());
						typeBuilder.append(StringDecryptor.decrypt(""));
						if (campaign.isBidCampaign()) {
							buffer.append(StringDecryptor.decrypt(""));
						} else {
							buffer.append(StringDecryptor.decrypt(""));
						}
					}
				}

				// The type sequence follows all the ids, so the two sequences line up by index.
				buffer.append(typeBuilder);
				// The request id and template id come from the first campaign only, and only when
				// it has a template mode.
				campaign = list.get(0);
				if (campaign != null && campaign.getRewardTemplateMode() != null) {
					buffer.append(StringDecryptor.decrypt(""));
					buffer.append(campaign.getRequestId());

					try {
						// index is reused to hold the template id and is reset to 0 before the
						// next loop uses it.
						index = DensityUtil.toInt(campaign.getRewardTemplateMode().getTemplateId());
						if (index != -1) {
							buffer.append(StringDecryptor.decrypt(""));
							buffer.append(index);
						}
					} catch (Exception ignored) {
					}
				}

				index = 0;
				String requestIdNotices = "";
				String adSpaceTypes = "";

				// Notices and ad space types are joined with a separator between entries but none
				// after the last; for example, two campaigns give N1, separator, N2.
				for (; index < list.size(); ++index) {
					requestIdNotices = requestIdNotices + list.get(index).getRequestIdNotice();
					adSpaceTypes = adSpaceTypes + list.get(index).getAdSpaceT();
					if (index < list.size() - 1) {
						requestIdNotices = requestIdNotices + StringDecryptor.decrypt("");
						adSpaceTypes = adSpaceTypes + StringDecryptor.decrypt("");
					}
				}

				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(requestIdNotices);
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(adSpaceTypes);
				// Queued while batching; otherwise sent unit-scoped through sendSignedReport.
				if (ReportManager.getInstance().isBatching()) {
					ReportManager.getInstance().add(buffer.toString());
				} else {
					sendSignedReport(context, buffer.toString(), unitId);
				}
			} catch (Exception e) {
				// Errors are printed only when the DEBUG flag is set and are otherwise dropped
				// silently.
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Builds the same payload as reportRewardEvent and, when a campaign is given, appends its ad
	 * space type at the end. It is sent through sendReport, not the unit-scoped sender.
	 */
	public static void reportRewardWithAdSpace(CampaignEx campaignEx, Context context, String unitId, String id, boolean bidType, String backData, String rewardName) {
		try {
			if (context != null && !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(id)) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + DeviceUtils.getDeviceInfo(context) + StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + id + StringDecryptor.decrypt(""));
				if (!TextUtils.isEmpty(CommonKeys.cachedValueOne)) {
					buffer.append(StringDecryptor.decrypt("") + CommonKeys.cachedValueOne + StringDecryptor.decrypt(""));
				}

				if (!TextUtils.isEmpty(CommonKeys.cachedValueTwo)) {
					buffer.append(StringDecryptor.decrypt("") + CommonKeys.cachedValueTwo + StringDecryptor.decrypt(""));
				}

				if (bidType) {
					buffer.append(StringDecryptor.decrypt(""));
				} else {
					buffer.append(StringDecryptor.decrypt(""));
				}

				if (!TextUtils.isEmpty(backData)) {
					buffer.append(StringDecryptor.decrypt(""));
					buffer.append(backData);
					buffer.append(StringDecryptor.decrypt(""));
				}

				if (!TextUtils.isEmpty(rewardName)) {
					buffer.append(StringDecryptor.decrypt(""));
					buffer.append(rewardName);
					buffer.append(StringDecryptor.decrypt(""));
				}

				buffer.append(StringDecryptor.decrypt("") + unitId);
				if (campaignEx != null && campaignEx.getRewardTemplateMode() != null) {
					try {
						int templateId = DensityUtil.toInt(campaignEx.getRewardTemplateMode().getTemplateId());
						if (templateId != -1) {
							buffer.append(StringDecryptor.decrypt(""));
							buffer.append(templateId);
						}
					} catch (Exception ignored) {
					}
				}

				// campaignEx may be null here even though the rest of the payload was built, in
				// which case the ad space field is omitted.
				if (campaignEx != null) {
					buffer.append(StringDecryptor.decrypt(""));
					buffer.append(campaignEx.getAdSpaceT());
				}

				if (ReportManager.getInstance().isBatching()) {
					ReportManager.getInstance().add(buffer.toString());
				} else {
					sendReport(context, buffer.toString());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reports a click on one campaign: campaign id, device info, unit id, the rtins type only for
	 * campaigns DensityUtil.isRtinsCampaign accepts, a bid marker, request id, notice, ad space
	 * type and template id. It needs a context, a campaign and a unit id.
	 */
	public static void reportCampaignClick(Context context, CampaignEx campaignEx, String unitId) {
		try {
			if (context != null && campaignEx != null && !TextUtils.isEmpty(unitId)) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + campaignEx.getId() + StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + DeviceUtils.getDeviceInfo(context) + StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + unitId + StringDecryptor.decrypt(""));
				if (DensityUtil.isRtinsCampaign(campaignEx)) {
					buffer.append(StringDecryptor.decrypt(""));
					buffer.append(campaignEx.getRtinsType());
					buffer.append(StringDecryptor.decrypt(""));
				}

				if (campaignEx.isBidCampaign()) {
					buffer.append(StringDecryptor.decrypt(""));
				} else {
					buffer.append(StringDecryptor.decrypt(""));
				}

				buffer.append(StringDecryptor.decrypt("") + campaignEx.getRequestId() + StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + campaignEx.getRequestIdNotice() + StringDecryptor.decrypt(""));
				buffer.append(StringDecryptor.decrypt("") + campaignEx.getAdSpaceT());
				if (campaignEx.getRewardTemplateMode() != null) {
					try {
						int templateId = DensityUtil.toInt(campaignEx.getRewardTemplateMode().getTemplateId());
						if (templateId != -1) {
							buffer.append(StringDecryptor.decrypt(""));
							buffer.append(templateId);
						}
					} catch (Exception ignored) {
					}
				}

				// While batching the click is queued; otherwise it goes out unit-scoped, so a
				// failure is cached for retry.
				if (ReportManager.getInstance().isBatching()) {
					ReportManager.getInstance().add(buffer.toString());
				} else {
					sendSignedReport(context, buffer.toString(), unitId);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * A variant keyed on appVersion instead of a unit id: id and appVersion must both be
	 * non-empty, time is appended as a number, and id comes last before the template.
	 */
	public static void reportRewardWithTime(CampaignEx campaignEx, Context context, String id, String appVersion, boolean bidType, String backData, String rewardName, long time) {
		try {
			if (context == null || TextUtils.isEmpty(id) || TextUtils.isEmpty(appVersion)) {
				return;
			}

			StringBuffer buffer = new StringBuffer();
			buffer.append(StringDecryptor.decrypt(""));
			buffer.append(StringDecryptor.decrypt("") + DeviceUtils.getDeviceInfo(context) + StringDecryptor.decrypt(""));
			buffer.append(StringDecryptor.decrypt("") + appVersion + StringDecryptor.decrypt(""));
			if (!TextUtils.isEmpty(CommonKeys.cachedValueOne)) {
				buffer.append(StringDecryptor.decrypt("") + CommonKeys.cachedValueOne + StringDecryptor.decrypt(""));
			}

			if (!TextUtils.isEmpty(CommonKeys.cachedValueTwo)) {
				buffer.append(StringDecryptor.decrypt("") + CommonKeys.cachedValueTwo + StringDecryptor.decrypt(""));
			}

			if (bidType) {
				buffer.append(StringDecryptor.decrypt(""));
			} else {
				buffer.append(StringDecryptor.decrypt(""));
			}

			// When backData is empty, the campaign's request id takes its place, and when
			// rewardName is empty, the campaign's request-id notice does. If neither source has a
			// value, that field is left out.
			if (!TextUtils.isEmpty(backData)) {
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(backData);
				buffer.append(StringDecryptor.decrypt(""));
			} else if (campaignEx != null && !TextUtils.isEmpty(campaignEx.getRequestId())) {
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(campaignEx.getRequestId());
				buffer.append(StringDecryptor.decrypt(""));
			}

			if (!TextUtils.isEmpty(rewardName)) {
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(rewardName);
				buffer.append(StringDecryptor.decrypt(""));
			} else if (campaignEx != null && !TextUtils.isEmpty(campaignEx.getRequestIdNotice())) {
				buffer.append(StringDecryptor.decrypt(""));
				buffer.append(campaignEx.getRequestIdNotice());
				buffer.append(StringDecryptor.decrypt(""));
			}

			buffer.append(StringDecryptor.decrypt(""));
			buffer.append(time);
			buffer.append(StringDecryptor.decrypt("") + id);
			if (campaignEx != null && campaignEx.getRewardTemplateMode() != null) {
				try {
					int templateId = DensityUtil.toInt(campaignEx.getRewardTemplateMode().getTemplateId());
					if (templateId != -1) {
						buffer.append(StringDecryptor.decrypt(""));
						buffer.append(templateId);
					}
				} catch (Exception ignored) {
				}
			}

			// As in the other builders, batching queues the payload; otherwise sendReport sends it
			// and caches it on failure.
			if (ReportManager.getInstance().isBatching()) {
				ReportManager.getInstance().add(buffer.toString());
			} else {
				sendReport(context, buffer.toString());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

}
