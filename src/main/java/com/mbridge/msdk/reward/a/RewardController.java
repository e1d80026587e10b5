/*
 * Loads and shows one reward or interstitial video unit. init sets the ids and warms the caches,
 * and setListener builds a LoadResultDispatcher. load checks cached campaigns and starts a
 * CampaignReadyChecker load guarded by a timeout. show picks a ready campaign and passes a fresh
 * ShowListener to the checker. Load results come back through AdapterLoadListener, LoadTimeoutTask
 * and resource callbacks into LoadResultDispatcher, which moves an atomic state among 0, 1, 3 and
 * 2 and posts numbered messages to a main-thread Handler that calls the InterVideoOutListener.
 * init must run before setListener, because the dispatcher copies unitId when it is built.
 */
package com.mbridge.msdk.reward.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.ImpressionDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.tools.DataValidator;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.FileIoUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.PreferenceUtils;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.reward.adapter.CampaignReadyChecker;
import com.mbridge.msdk.reward.adapter.RewardLoader;
import com.mbridge.msdk.reward.controller.ListLoadListener;
import com.mbridge.msdk.reward.controller.SingleLoadListener;
import com.mbridge.msdk.reward.report.RewardReporter;
import com.mbridge.msdk.video.bt.module.b.RewardShowListener;
import com.mbridge.msdk.videocommon.NoticeSender;
import com.mbridge.msdk.videocommon.cache.CampaignCache;
import com.mbridge.msdk.videocommon.cache2.CacheConfig;
import com.mbridge.msdk.videocommon.cache2.ConfigManager;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;
import com.mbridge.msdk.videocommon.config.ConfigRule;
import com.mbridge.msdk.videocommon.config.Reward;
import com.mbridge.msdk.videocommon.download.DownloadManager;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;
import com.mbridge.msdk.videocommon.request.UnitConfigCallback;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class RewardController {
	public static String a_4;
	/**
	 * Process-wide integer per key, shared by all instances. a(String, int) writes it and
	 * a(String) reads it, returning 0 for an empty or unknown key.
	 */
	private static Map<String, Integer> K = new HashMap<>();
	// bid tokens by token key
	private static ConcurrentHashMap<String, String> bidTokens = new ConcurrentHashMap<>();
	// show listeners by unit id
	public static Map<String, ShowListener> showListeners = new HashMap<>();
	// whether the listener is notified about the current load
	private boolean notifyingListener;
	/**
	 * Per-load timeouts in seconds, taken from the unit config at each load. Each call to a(Queue,
	 * boolean, String) polls one value off the head.
	 */
	private Queue<Integer> timeoutQueue;
	private String userId;
	/**
	 * Campaigns the cache reports as ready for the unit. b(String) clears and refills this same
	 * list object rather than replacing it, and the failure reports take its first element.
	 */
	private List<CampaignEx> readyCampaigns;
	/**
	 * Filled in b(String) from the cache query that runs beside the ready lookup. Message 8 and
	 * the resource-failure callback read it.
	 */
	private List<CampaignEx> X;
	private Context context;
	/**
	 * Read from preferences in d(String). recordImpression stores this value plus one for type 1.
	 */
	private int showCount;
	/**
	 * Built lazily by i(), b(String) or a(int, int, boolean, String). The last two replace it
	 * whenever its unit id differs from unitId.
	 */
	private CampaignReadyChecker checker;
	/**
	 * load re-reads it at every call. j() fills in the unit's config, or the default for its type,
	 * if it is still null.
	 */
	private VideoConfig videoConfig;
	private CacheConfig cacheConfig;
	/**
	 * Replaced together with the dispatcher by setListener. The dispatcher holds the listener only
	 * weakly, so this field is what keeps it reachable.
	 */
	private volatile InterVideoOutListener listener;
	private volatile LoadResultDispatcher dispatcher;
	private String extraData;
	private String unitId;
	private MBridgeIds ids;
	private String extraParam;
	private volatile String placementId;
	private String rewardId;
	private int alertShowMode;
	private int alertTriggerType;
	private int alertTriggerValue;
	private int u = 0;
	/**
	 * Passed to the checker through setMode before each load and as an argument to show; it starts
	 * at 2.
	 */
	private int mode = 2;
	private boolean interstitial = false;
	private boolean bidMode = false;
	private boolean C = false;
	private boolean D = false;
	private boolean F = false;
	/**
	 * Show events that have already scheduled a reload during the current show. onShowEvent checks
	 * it and onAdClose clears it, so each event type reloads at most once per show.
	 */
	private ArrayList<Integer> reloadEvents = new ArrayList<>(7);
	/**
	 * Set true by onAdShow and false on close, click and show failure. getTokenKey, updateBidToken
	 * and removeBidToken only use the stored bid token while it is true.
	 */
	private boolean H = false;
	/**
	 * Guards the check-and-set of showing in show, so two concurrent show calls cannot both pass
	 * the in-progress test.
	 */
	private final Object showLock = new Object();
	// an ad is being shown
	private boolean showing = false;
	private CacheDatabase cacheDatabase = null;
	/**
	 * Set false when a load starts while the dispatcher is already in state 3. b(boolean, String)
	 * then serves the cached result without starting another network load on that path.
	 */
	private volatile boolean P = true;
	// the load success callback was sent
	private volatile boolean loadSuccessSent = false;
	// the video load success callback was sent
	private volatile boolean videoLoadSuccessSent = false;
	/**
	 * Set by the dispatcher failure paths. A failure (message 16) is only posted once both this
	 * and U are true and video success has not been sent.
	 */
	private volatile boolean T = false;
	/**
	 * Set by c(String) and by LoadResultDispatcher's failure paths. It is the second condition,
	 * next to T, for posting message 16.
	 */
	private volatile boolean U = false;
	/**
	 * True while the current load serves campaigns already in the cache. While it is set,
	 * LoadResultDispatcher.a sets U only if the message contains a fixed substring, so a network
	 * failure alone does not end such a load.
	 */
	private volatile boolean V = false;
	public volatile boolean c_3 = false;
	public volatile boolean d_3 = false;
	public volatile boolean e_4 = false;
	/**
	 * Reset before each resource download and set by its first resource failure, so that failure
	 * is reported and passed on only once.
	 */
	public volatile boolean f = false;
	public volatile boolean g = false;
	/**
	 * Bound to the main looper, so every listener callback posted here runs on the UI thread.
	 * Message 1001001 reloads and message 1001002 handles the load timeout.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message message) {
			// Branches 9, 16, 17 and 18 run only with a listener set and notifyingListener true;
			// in bid mode each first refreshes the bid token in the ids.
			switch (message.what) {
				case 8:
					// Re-checks the ready campaigns. If the checker reports them playable, the
					// video-success path runs; otherwise pending notices are flushed and cleared
					// and the load fails.
					if (RewardController.getCampaigns(RewardController.this) != null && RewardController.getCampaigns(RewardController.this).size() > 0) {
						// Whether a CMPT entry URL exists is judged from the first element of the
						// queried list, not the ready list, and is false when that list is null or
						// empty.
						boolean hasCmpt = RewardController.b(RewardController.this) != null && RewardController.b(RewardController.this).size() > 0
								? !TextUtils.isEmpty(((CampaignEx) RewardController.b(RewardController.this).get(0)).getCMPTEntryUrl()) : false;
						int nscpt = ((CampaignEx) RewardController.getCampaigns(RewardController.this).get(0)).getNscpt();
						if (RewardController.getAdapter(RewardController.this) != null && RewardController.getAdapter(RewardController.this).isReady(RewardController.getCampaigns(RewardController.this), hasCmpt, nscpt)) {
							if (RewardController.getDispatcher(RewardController.this) != null && RewardController.shouldNotifyListener(RewardController.this)) {
								LoadResultDispatcher.a(RewardController.getDispatcher(RewardController.this), RewardController.getPlacementId(RewardController.this), RewardController.getUnitId(RewardController.this));
							}
							break;
						}
						if (RewardController.getDispatcher(RewardController.this) != null && RewardController.shouldNotifyListener(RewardController.this)) {
							// Pending notices are flushed and cleared before the failure goes to
							// the dispatcher, as in the 16 and 18 branch below.
							NoticeSender.flush();
							NoticeSender.clear();
							LoadResultDispatcher.a(RewardController.getDispatcher(RewardController.this), StringDecryptor.decrypt(""));
						}
					}
					break;
				case 9:
					if (RewardController.getListener(RewardController.this) != null && RewardController.shouldNotifyListener(RewardController.this)) {
						Object obj = message.obj;
						if (obj instanceof String) {
							obj.toString();
						}
						Bundle data = message.getData();
						if (data != null && data.containsKey(MBridgeConstans.PLACEMENT_ID)) {
							TextUtils.isEmpty(data.getString(MBridgeConstans.PLACEMENT_ID));
						}
						try {
							if (RewardController.isBidding(RewardController.this)) {
								RewardController.updateBidToken(RewardController.this);
							}
							RewardController.getListener(RewardController.this).onVideoLoadSuccess(RewardController.getIds(RewardController.this));
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					break;
				case 16:
				case 18:
					if (RewardController.getListener(RewardController.this) != null && RewardController.shouldNotifyListener(RewardController.this)) {
						Object obj = message.obj;
						// A payload that is not a String gives an empty reason string to
						// onVideoLoadFail.
						String reason = obj instanceof String ? obj.toString() : "";
						// Notices are flushed and then cleared before the listener hears of the
						// failure.
						NoticeSender.flush();
						NoticeSender.clear();
						try {
							if (RewardController.isBidding(RewardController.this)) {
								RewardController.updateBidToken(RewardController.this);
							}
							RewardController.getListener(RewardController.this).onVideoLoadFail(RewardController.getIds(RewardController.this), reason);
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					break;
				case 17:
					if (RewardController.getListener(RewardController.this) != null && RewardController.shouldNotifyListener(RewardController.this)) {
						Object obj = message.obj;
						if (obj instanceof String) {
							obj.toString();
						}
						Bundle data = message.getData();
						if (data != null && data.containsKey(MBridgeConstans.PLACEMENT_ID)) {
							TextUtils.isEmpty(data.getString(MBridgeConstans.PLACEMENT_ID));
						}
						try {
							if (RewardController.isBidding(RewardController.this)) {
								RewardController.updateBidToken(RewardController.this);
							}
							RewardController.getListener(RewardController.this).onLoadSuccess(RewardController.getIds(RewardController.this));
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					break;
				// reload
				case 1001001:
					// Scheduled by onShowEvent; a reload always runs silently, with notifyListener
					// false.
					RewardController.this.load(false);
					break;
				// load timed out: report whatever is ready by now
				case 1001002:
					{
						int loadTimeout;
						if (RewardController.getVideoConfig(RewardController.this) != null) {
							loadTimeout = RewardController.getVideoConfig(RewardController.this).getTimeoutMs();
						} else {
							loadTimeout = 0;
						}
						// Fallback order on timeout: a video already ready wins. Otherwise the
						// adapter's cached set for false is tried, then the one for true, and a
						// cached set that is still not video-ready is cleared before moving on.
						// The branches that find nothing only log, and when the adapter is null
						// nothing is sent either.
						if (RewardController.getAdapter(RewardController.this) != null) {
							if (RewardController.getAdapter(RewardController.this).isVideoReady()) {
								if (RewardController.getDispatcher(RewardController.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt(""));
									try {
										List campaigns = RewardController.getAdapter(RewardController.this).getCampaigns();
										if (campaigns != null && campaigns.size() > 0) {
											RewardReporter.reportRewardWithTime((CampaignEx) campaigns.get(0),
													DeviceInfoManager.getInstance().getContext(),
													StringDecryptor.decrypt("")
													+ loadTimeout + StringDecryptor.decrypt(""), RewardController.getUnitId(RewardController.this), RewardController.isBidding(RewardController.this), "",
													"", loadTimeout);
											RewardReporter.reportCampaignList(RewardController.getContext(RewardController.this), campaigns, RewardController.getUnitId(RewardController.this), 0L);
										}
									} catch (Throwable t) {
										Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
									}
									// Posts video success through dispatcher.b, which moves state
									// 1 to 3 and only ends the load (state 2) if T is already set.
									LoadResultDispatcher.b(RewardController.getDispatcher(RewardController.this), RewardController.getPlacementId(RewardController.this), RewardController.getUnitId(RewardController.this));
								}
								break;
							}
							if (RewardController.getAdapter(RewardController.this).hasCachedCampaigns(false)) {
								if (RewardController.getAdapter(RewardController.this).isVideoReady()) {
									if (RewardController.getDispatcher(RewardController.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt(""));
										// The adapter switches to its cached campaigns before they
										// are read back for the report, so the report describes
										// what will be shown.
										RewardController.getAdapter(RewardController.this).useCachedCampaigns(false);
										try {
											List campaigns = RewardController.getAdapter(RewardController.this).getCampaigns();
											if (campaigns != null && campaigns.size() > 0) {
												RewardReporter.reportRewardWithTime((CampaignEx) campaigns.get(0),
														DeviceInfoManager.getInstance().getContext(),
														StringDecryptor.decrypt("")
														+ loadTimeout + StringDecryptor.decrypt(""), RewardController.getUnitId(RewardController.this), RewardController.isBidding(RewardController.this),
														"", "", loadTimeout);
												RewardReporter.reportCampaignList(RewardController.getContext(RewardController.this), campaigns, RewardController.getUnitId(RewardController.this), 0L);
											}
										} catch (Throwable t) {
											Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
										}
										LoadResultDispatcher.b(RewardController.getDispatcher(RewardController.this), RewardController.getPlacementId(RewardController.this), RewardController.getUnitId(RewardController.this));
									}
									break;
								}
								// This cached set is not playable, so it is discarded before the
								// second cached set is tried.
								RewardController.getAdapter(RewardController.this).clearCachedCampaigns(false);
								if (RewardController.getAdapter(RewardController.this).hasCachedCampaigns(true)) {
									if (RewardController.getAdapter(RewardController.this).isVideoReady()) {
										if (RewardController.getDispatcher(RewardController.this) != null) {
											Logger2.d(StringDecryptor.decrypt(""),
													StringDecryptor.decrypt(""));
											RewardController.getAdapter(RewardController.this).useCachedCampaigns(true);
											try {
												List campaigns = RewardController.getAdapter(RewardController.this).getCampaigns();
												if (campaigns != null && campaigns.size() > 0) {
													RewardReporter.reportRewardWithTime((CampaignEx) campaigns.get(0),
															DeviceInfoManager.getInstance().getContext(),
															StringDecryptor.decrypt("")
															+ loadTimeout + StringDecryptor.decrypt(""), RewardController.getUnitId(RewardController.this),
															RewardController.isBidding(RewardController.this), "", "", loadTimeout);
													RewardReporter.reportCampaignList(RewardController.getContext(RewardController.this), campaigns, RewardController.getUnitId(RewardController.this), 0L);
												}
											} catch (Throwable t) {
												Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
											}
											LoadResultDispatcher.b(RewardController.getDispatcher(RewardController.this), RewardController.getPlacementId(RewardController.this), RewardController.getUnitId(RewardController.this));
										}
										break;
									}
									if (RewardController.getDispatcher(RewardController.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt("")
												+ loadTimeout + StringDecryptor.decrypt(""));
									}
									RewardController.getAdapter(RewardController.this).clearCachedCampaigns(true);
									break;
								}
								if (RewardController.getDispatcher(RewardController.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt("")
											+ loadTimeout + StringDecryptor.decrypt(""));
								}
								break;
							}
							if (RewardController.getAdapter(RewardController.this).hasCachedCampaigns(true)) {
								if (RewardController.getAdapter(RewardController.this).isVideoReady()) {
									if (RewardController.getDispatcher(RewardController.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt(""));
										RewardController.getAdapter(RewardController.this).useCachedCampaigns(true);
										try {
											List campaigns = RewardController.getAdapter(RewardController.this).getCampaigns();
											if (campaigns != null && campaigns.size() > 0) {
												RewardReporter.reportRewardWithTime((CampaignEx) campaigns.get(0),
														DeviceInfoManager.getInstance().getContext(),
														StringDecryptor.decrypt("")
														+ loadTimeout + StringDecryptor.decrypt(""), RewardController.getUnitId(RewardController.this), RewardController.isBidding(RewardController.this),
														"", "", loadTimeout);
												RewardReporter.reportCampaignList(RewardController.getContext(RewardController.this), campaigns, RewardController.getUnitId(RewardController.this), 0L);
											}
										} catch (Throwable t) {
											Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
										}
										LoadResultDispatcher.b(RewardController.getDispatcher(RewardController.this), RewardController.getPlacementId(RewardController.this), RewardController.getUnitId(RewardController.this));
									}
									break;
								}
								if (RewardController.getDispatcher(RewardController.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt("")
											+ loadTimeout + StringDecryptor.decrypt(""));
								}
								RewardController.getAdapter(RewardController.this).clearCachedCampaigns(true);
								break;
							}
							if (RewardController.getDispatcher(RewardController.this) != null) {
								Logger2.d(StringDecryptor.decrypt(""),
										StringDecryptor.decrypt("")
										+ loadTimeout + StringDecryptor.decrypt(""));
							}
							break;
						}
						if (RewardController.getDispatcher(RewardController.this) != null) {
							Logger2.d(StringDecryptor.decrypt(""),
									StringDecryptor.decrypt(""));
						}
						break;
					}
				default:
					break;
			}
		}
	};

	public static List getCampaigns(RewardController controller) {
		return controller.readyCampaigns;
	}

	/**
	 * Returns the list queried next to the ready campaigns in b(String); it is null before the
	 * first load.
	 */
	public static List b(RewardController controller) {
		return controller.X;
	}

	public static CampaignReadyChecker getAdapter(RewardController controller) {
		return controller.checker;
	}

	public static LoadResultDispatcher getDispatcher(RewardController controller) {
		return controller.dispatcher;
	}

	public static boolean shouldNotifyListener(RewardController controller) {
		return controller.notifyingListener;
	}

	public static String getPlacementId(RewardController controller) {
		return controller.placementId;
	}

	public static String getUnitId(RewardController controller) {
		return controller.unitId;
	}

	public static InterVideoOutListener getListener(RewardController controller) {
		return controller.listener;
	}

	public static boolean isBidding(RewardController controller) {
		return controller.bidMode;
	}

	/**
	 * Does nothing unless the unit id is non-empty, the campaign is non-null and the app context
	 * has been set.
	 */
	public static void insertExcludeId(String unitId, CampaignEx campaign) {
		if (!TextUtils.isEmpty(unitId) && campaign != null && DeviceInfoManager.getInstance().getContext() != null) {
			CampaignCacheUtil.addCampaignRecord(unitId, campaign, "");
		}
	}

	// checks the unit against the stored records and the configured limit
	private boolean j() {
		// Any throwable, including a missing database, leaves the result false, so an error here
		// never counts as reaching the play limit.
		boolean result = false;
		try {
			if (cacheDatabase == null) {
				cacheDatabase = CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext());
			}
			ImpressionDao dao = ImpressionDao.getInstance(cacheDatabase);
			// A null config is filled in before its maximum play count is read and passed with the
			// unit id to exceedsLimit.
			if (videoConfig == null) {
				videoConfig = ConfigManager.getInstance().getUnitConfigOrDefault(DeviceInfoManager.getInstance().getUserId(), unitId, interstitial);
			}
			int limit = videoConfig.getMaxPlayCount();
			if (dao != null && dao.exceedsLimit(unitId, limit)) {
				result = true;
			}
		} catch (Throwable t) {
			Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		}
		return result;
	}

	public static MBridgeIds getIds(RewardController controller) {
		return controller.ids;
	}

	public static VideoConfig getVideoConfig(RewardController controller) {
		return controller.videoConfig;
	}

	public static Context getContext(RewardController controller) {
		return controller.context;
	}

	public static ArrayList getReloadEvents(RewardController controller) {
		return controller.reloadEvents;
	}

	public static String getRewardId(RewardController controller) {
		return controller.rewardId;
	}

	public static boolean isInterstitial(RewardController controller) {
		return controller.interstitial;
	}

	public static Handler getHandler(RewardController controller) {
		return controller.handler;
	}

	public static boolean r(RewardController controller) {
		return controller.F;
	}

	public static int getMode(RewardController controller) {
		return controller.mode;
	}

	public static boolean isLoadSuccessSent(RewardController controller) {
		return controller.loadSuccessSent;
	}

	public static boolean isVideoLoadSuccessSent(RewardController controller) {
		return controller.videoLoadSuccessSent;
	}

	public static boolean v(RewardController controller) {
		return controller.T;
	}

	public static boolean w(RewardController controller) {
		return controller.V;
	}

	public static boolean x(RewardController controller) {
		return controller.U;
	}

	public static void a(RewardController controller, String message) {
		controller.c(message);
	}

	public static boolean b(RewardController controller, boolean value) {
		controller.H = value;
		return value;
	}

	public static boolean setLoadSuccessSent(RewardController controller, boolean value) {
		controller.loadSuccessSent = value;
		return value;
	}

	public static boolean setVideoLoadSuccessSent(RewardController controller, boolean value) {
		controller.videoLoadSuccessSent = value;
		return value;
	}

	public static boolean e(RewardController controller, boolean value) {
		controller.T = value;
		return value;
	}

	public static boolean f(RewardController controller, boolean value) {
		controller.U = value;
		return value;
	}

	/**
	 * Readiness check for bid mode. It first looks for the campaign id peeked from the cache
	 * records, then falls back to any record whose request id makes the checker video-ready. Each
	 * attempt sets the checker's request id, so after a true result the checker is left on the
	 * matching request, which d(String) then shows.
	 */
	private boolean g() {
		if (checker == null) {
			i();
		}
		List<CampaignRecord> records = CampaignCache.getInstance().getCampaignsByUnit(unitId);
		boolean found = false;
		if (records != null && records.size() > 0) {
			String campaignId = CampaignCacheUtil.peekCampaignId(unitId);
			if (!TextUtils.isEmpty(campaignId)) {
				found = b(records, campaignId);
			}
			if (!found) {
				for (CampaignRecord record : records) {
					if (record != null) {
						checker.setRequestId(record.getRequestId());
						if (checker.isVideoReady()) {
							return true;
						}
					}
				}
				return found;
			}
		}
		return found;
	}

	/**
	 * Campaign readiness for bid mode. It walks the unit's records in order and returns true at
	 * the first one whose request the checker reports ready, deleting each record tried before it
	 * that was not ready. Example: records r1 (not ready) and r2 (ready) delete r1 and leave the
	 * checker on r2.
	 */
	private boolean h() {
		if (checker == null) {
			i();
		}
		List<CampaignRecord> records = CampaignCache.getInstance().getCampaignsByUnit(unitId);
		if (records != null && records.size() > 0) {
			for (CampaignRecord record : records) {
				if (record != null) {
					checker.setRequestId(record.getRequestId());
					if (checker.isCampaignReady()) {
						return true;
					}
					CampaignCache.getInstance().deleteCampaignById(unitId, record.getRequestId());
				}
			}
		}
		return false;
	}

	/**
	 * Builds a checker for the current placement and unit. The reward alert is applied only to
	 * interstitial units, and the config may still be null when this runs from isReady or show.
	 */
	private void i() {
		(checker = new CampaignReadyChecker(context, placementId, unitId)).setInterstitial(interstitial);
		checker.setBidding(bidMode);
		if (interstitial) {
			checker.setRewardAlert(alertShowMode, alertTriggerType, alertTriggerValue);
		}
		checker.setConfig(videoConfig);
	}

	public static boolean setShowing(RewardController controller, boolean value) {
		controller.showing = value;
		return value;
	}

	/**
	 * Resets the stored counter of every campaign rule to 0. The key joins placementId, a fixed
	 * separator and the rule index; errors are printed and ignored.
	 */
	private void e() {
		try {
			List<ConfigRule> rules = videoConfig.getCampaignList();
			if (rules != null && rules.size() > 0) {
				for (int index = 0; index < rules.size(); index++) {
					ConfigRule rule = rules.get(index);
					PreferenceUtils.putValue(context, placementId + StringDecryptor.decrypt("") + rule.getIndex(), 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false as soon as any rule's stored counter is below its limit. It returns true when
	 * every rule has reached its limit, when there are no rules, or when an exception is thrown. A
	 * rule missing from the limits gets limit 0, which any stored value of 0 or more meets.
	 * Example: limits {1:3, 2:2} with counters 3 and 1 give false; counters 3 and 2 give true, and
	 * load then resets them through e().
	 */
	private boolean f() {
		try {
			List<ConfigRule> rules = videoConfig.getCampaignList();
			if (cacheConfig == null) {
				cacheConfig = ConfigManager.getInstance().getConfig();
			}
			Map limits = cacheConfig.getLimits();
			if (rules != null && rules.size() > 0) {
				for (int index = 0; index < rules.size(); index++) {
					ConfigRule rule = rules.get(index);
					int limit = limits.containsKey("" + rule.getIndex()) ? ((Integer) limits.get("" + rule.getIndex())).intValue() : 0;
					Object stored = PreferenceUtils.getValue(context, placementId + StringDecryptor.decrypt("") + rule.getIndex(), 0);
					if ((stored != null ? ((Integer) stored).intValue() : 0) < limit) {
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger2.e(StringDecryptor.decrypt(""), e.getMessage());
		}
		return true;
	}

	public final void setBidMode(boolean value) {
		bidMode = value;
	}

	/**
	 * Stored in F, which a(int, int, boolean, String) passes as the last argument of the checker's
	 * load.
	 */
	public final void c(boolean value) {
		F = value;
	}

	/**
	 * Same as load(notifyListener, "") with no bid token; in bid mode that path always fails the
	 * load.
	 */
	public final void load(boolean notifyListener) {
		load(notifyListener, "");
	}

	/**
	 * Deletes the unit's pending-notice rows. load runs it right after d(), so rows are sent
	 * before they are removed.
	 */
	private void c() {
		CampaignDao.getInstance(CacheDatabase.getInstance(context)).clearRecords(unitId, CampaignDao.PENDING_NOTICE);
	}

	/**
	 * Sends every pending-notice campaign stored for the unit. Campaigns with a CMPT entry URL go
	 * out as a string of unit, request id and URL, plus a second string carrying the template id
	 * when one is set; the rest are sent by ad type. Any exception ends the loop silently.
	 */
	private void d() {
		try {
			List<CampaignEx> campaigns = CampaignDao.getInstance(CacheDatabase.getInstance(context)).query(unitId, 0, 0, 0, CampaignDao.PENDING_NOTICE);
			if (campaigns != null && campaigns.size() > 0) {
				for (CampaignEx campaign : campaigns) {
					if (!TextUtils.isEmpty(campaign.getCMPTEntryUrl())) {
						NoticeSender.send(unitId + StringDecryptor.decrypt("") + campaign.getRequestId() + StringDecryptor.decrypt("")
								+ campaign.getCMPTEntryUrl());
						if (campaign.getRewardTemplateMode() != null && !TextUtils.isEmpty(campaign.getRewardTemplateMode().getTemplateId())) {
							NoticeSender.send(unitId + StringDecryptor.decrypt("") + campaign.getId() + StringDecryptor.decrypt("")
									+ campaign.getRequestId() + StringDecryptor.decrypt("") + campaign.getRewardTemplateMode().getTemplateId());
						}
						continue;
					}
					NoticeSender.send(campaign.getAdType(), campaign);
				}
			}
		} catch (Exception ignored) {}
	}

	public final void setInterstitial(boolean value) {
		interstitial = value;
	}

	/**
	 * Acts only while H is true, dropping the token stored under the current token key. onAdClose
	 * calls it before H is cleared for that reason.
	 */
	public final void removeBidToken() {
		if (H) {
			ConcurrentHashMap<String, String> tokens = bidTokens;
			if (tokens != null && tokens.containsKey(getTokenKey())) {
				bidTokens.remove(getTokenKey());
			}
		}
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Sets U before forwarding, so LoadResultDispatcher.a posts the failure even when V is set,
	 * because a also sets T. With no dispatcher the message is dropped.
	 */
	private void c(String message) {
		if (dispatcher != null) {
			U = true;
			LoadResultDispatcher.a(dispatcher, message);
		}
	}

	/**
	 * Returns an empty key while no checker exists; updateBidToken then leaves the ids unchanged.
	 */
	public final String getTokenKey() {
		CampaignReadyChecker adapter = this.checker;
		if (adapter != null) {
			return adapter.getTokenKey(H);
		}
		return "";
	}

	/**
	 * Must run before setListener, which copies unitId into the dispatcher. It reports cached
	 * events, turns on the download manager, prefetches the unit config and, when cached campaigns
	 * exist, builds the download cache for them with ad type 94. Any throwable is logged and can
	 * leave the controller only partly set up.
	 */
	public final void init(String placementId, String unitId) {
		try {
			context = DeviceInfoManager.getInstance().getContext();
			this.unitId = unitId;
			this.placementId = placementId;
			ids = new MBridgeIds(this.placementId, this.unitId);
			cacheConfig = ConfigManager.getInstance().getConfig();
			RewardReporter.reportCachedEvents(context, this.unitId);
			FileIoUtils.init();
			DownloadManager.getInstance().setActive(true);
			ConfigManager.getInstance().prefetchUnit(this.unitId);
			if (!TextUtils.isEmpty(this.unitId)) {
				List<CampaignEx> campaigns = CampaignCache.getInstance().getCampaigns(this.unitId, 1);
				if (campaigns != null && campaigns.size() > 0) {
					DownloadManager.getInstance().createUnitCache(context, this.unitId, campaigns, 94, null);
				}
			}
			if (cacheDatabase == null) {
				cacheDatabase = CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext());
			}
		} catch (Throwable t) {
			Logger2.d(StringDecryptor.decrypt(""), t.getMessage(), t);
		}
	}

	/**
	 * Stores each non-empty argument, trimmed, in preferences under a key made of a fixed prefix
	 * and unitId, in the order first, second, fourth, third. Null or empty arguments are skipped.
	 */
	public final void a(String firstValue, String secondValue, String thirdValue, String fourthValue) {
		if (!TextUtils.isEmpty(firstValue)) {
			PreferenceUtils.putValue(context, StringDecryptor.decrypt("") + unitId, firstValue.trim());
		}
		if (!TextUtils.isEmpty(secondValue)) {
			PreferenceUtils.putValue(context, StringDecryptor.decrypt("") + unitId, secondValue.trim());
		}
		if (!TextUtils.isEmpty(fourthValue)) {
			PreferenceUtils.putValue(context, StringDecryptor.decrypt("") + unitId, fourthValue.trim());
		}
		if (!TextUtils.isEmpty(thirdValue)) {
			PreferenceUtils.putValue(context, StringDecryptor.decrypt("") + unitId, thirdValue.trim());
		}
	}

	/**
	 * False whenever j() reports the play limit reached or anything throws. In bid mode the answer
	 * comes from g(). Otherwise a checker is built if needed; a ready video counts, with a ready
	 * campaign as fallback. The flag argument is not read.
	 */
	public final boolean isReady(boolean flag) {
		boolean ready = false;
		try {
			if (!j()) {
				if (bidMode) {
					try {
						ready = g();
					} catch (Exception ignored) {}
				} else {
					if (this.checker == null) {
						i();
					}
					CampaignReadyChecker adapter = this.checker;
					if (adapter != null) {
						boolean hasReady = adapter.isVideoReady();
						ready = !hasReady ? this.checker.isCampaignReady() : hasReady;
					}
				}
			}
		} catch (Throwable t) {
			if (MBridgeConstans.DEBUG) {
				t.printStackTrace();
			}
		}
		return ready;
	}

	/**
	 * Copies the token stored for the current token key into the ids, or an empty token when H is
	 * false or nothing is stored. When the key itself is empty it returns and leaves the ids
	 * untouched; a null ids does nothing.
	 */
	public static void updateBidToken(RewardController controller) {
		if (controller.ids != null) {
			String bidToken;
			if (controller.H) {
				String tokenKey = controller.getTokenKey();
				if (TextUtils.isEmpty(tokenKey)) {
					return;
				}
				ConcurrentHashMap<String, String> tokens = bidTokens;
				if (tokens != null && tokens.containsKey(tokenKey) && !TextUtils.isEmpty(bidTokens.get(tokenKey))) {
					bidToken = bidTokens.get(tokenKey);
				} else {
					bidToken = "";
				}
			} else {
				bidToken = "";
			}
			controller.ids.setBidToken(bidToken);
		}
	}

	/**
	 * Performs the show once show's guards have passed. The cap comes from the config limits,
	 * where 0 means no cap, and the count from preferences. A ready video is shown unless the cap
	 * is reached; failing that, a ready campaign is shown without checking the cap. Example: cap 3
	 * and count 3 with a ready video sets showing false and returns with no fail callback.
	 */
	private void d(String rewardId) {
		try {
			CacheConfig settings = this.cacheConfig;
			Map<String, Integer> limits;
			int maxShows;
			if (settings != null && (limits = settings.getLimits()) != null && limits.containsKey(StringDecryptor.decrypt(""))) {
				maxShows = limits.get(StringDecryptor.decrypt("")).intValue();
			} else {
				maxShows = 0;
			}
			if (PreferenceUtils.getValue(context, this.placementId + StringDecryptor.decrypt("") + "", 0) != null) {
				showCount = (Integer) PreferenceUtils.getValue(context, this.placementId + StringDecryptor.decrypt("") + "", 0);
			}
			if (checker == null) {
				i();
			}
			if (checker != null) {
				Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				if (bidMode ? g() : checker.isVideoReady()) {
					if (showCount >= maxShows && maxShows > 0) {
						showing = false;
						return;
					}
					Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
					// Each show registers a fresh listener for the unit, replacing the old one in
					// the static map.
					ShowListener listener = new ShowListener(this, 1, handler);
					showListeners.put(unitId, listener);
					checker.show(listener, rewardId, this.extraData, mode, extraParam);
					return;
				}
				// In bid mode h() may delete stale records while searching, and leaves the checker
				// on the ready request.
				if (bidMode ? h() : checker.isCampaignReady()) {
					Logger2.info(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					ShowListener listener = new ShowListener(this, 1, handler);
					showListeners.put(unitId, listener);
					checker.show(listener, rewardId, this.extraData, mode, extraParam);
					return;
				}
			}
			// When nothing is ready but a count is stored, the stored count is set to 0 and the
			// show runs again.
			if (showCount != 0) {
				PreferenceUtils.putValue(context, this.placementId + StringDecryptor.decrypt("") + "", 0);
				d(rewardId);
				return;
			}
			showing = false;
			if (listener != null) {
				try {
					listener.onShowFail(ids, StringDecryptor.decrypt(""));
				} catch (Exception e) {
					if (MBridgeConstans.DEBUG) {
						e.printStackTrace();
					}
				}
			}
			// After a failed show, a non-bid reward unit reloads silently when its config allows
			// type 4 and no load is running (state neither 1 nor 3).
			if (!interstitial && !bidMode) {
				VideoConfig config = this.videoConfig;
				if (config != null && config.containsAllowedType(4) && dispatcher != null && LoadResultDispatcher.getState(dispatcher) != 1 && LoadResultDispatcher.getState(dispatcher) != 3) {
					load(false);
				}
			}
		} catch (Exception e) {
			if (MBridgeConstans.DEBUG) {
				Logger2.e(StringDecryptor.decrypt(""), e.getLocalizedMessage());
			}
			showing = false;
			if (listener != null) {
				try {
					listener.onShowFail(ids, StringDecryptor.decrypt(""));
				} catch (Exception inner) {
					if (MBridgeConstans.DEBUG) {
						inner.printStackTrace();
					}
				}
			}
			if (!interstitial && !bidMode) {
				VideoConfig config = this.videoConfig;
				if (config != null && config.containsAllowedType(4) && dispatcher != null && LoadResultDispatcher.getState(dispatcher) != 1 && LoadResultDispatcher.getState(dispatcher) != 3) {
					load(false);
				}
			}
		}
	}

	/**
	 * A negative trigger value gets a default: 5 for time triggers and 80 for percent triggers, so
	 * (TRIGGER_BY_TIME, -1) keeps 5 in the field. For other trigger types the previous field value
	 * stays. The JSON written to the key-value store carries the raw argument, so -1 is written
	 * there as -1.
	 */
	public final void setRewardAlert(int showMode, int triggerType, int triggerValue) {
		this.alertShowMode = showMode;
		this.alertTriggerType = triggerType;
		if (triggerType == CommonKeys.TRIGGER_BY_TIME) {
			alertTriggerValue = triggerValue < 0 ? 5 : triggerValue;
		}
		if (triggerType == CommonKeys.TRIGGER_BY_PERCENT) {
			alertTriggerValue = triggerValue < 0 ? 80 : triggerValue;
		}
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecryptor.decrypt(""), 1);
			json.put(StringDecryptor.decrypt(""), showMode == CommonKeys.SHOW_MODE_DEFAULT ? 0 : 1);
			json.put(StringDecryptor.decrypt(""), triggerType == CommonKeys.TRIGGER_BY_PERCENT ? 0 : 1);
			json.put(StringDecryptor.decrypt(""), triggerValue);
			SettingCacheManager.getInstance();
			String unitId = this.unitId;
			String value = json.toString();
			KeyValueStore.getInstance().put(StringDecryptor.decrypt("") + unitId, value);
		} catch (Exception e) {
			Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		}
	}

	/**
	 * Decides how a load proceeds once the config is ready. Outside bid mode, ready cached
	 * campaigns under the play limit produce load success at once, then video success if the
	 * checker finds them playable or a resource download otherwise, and a network load follows
	 * only while P is true. With no cache, or with the limit reached, the network load starts
	 * directly. In bid mode, cached campaigns for the token are served by exact token match or
	 * else by request group; reaching the limit there removes the token's cache and fails the
	 * load.
	 */
	private void b(boolean notifyListener, String bidToken) {
		if (dispatcher != null) {
			if (!bidMode) {
				V = b(unitId);
				if (V) {
					if (!j()) {
						List<CampaignEx> campaigns = readyCampaigns;
						if (campaigns != null && campaigns.size() > 0) {
							// Load success goes out before readiness is known, so the listener can
							// hear onLoadSuccess even if the download later fails.
							LoadResultDispatcher.c(dispatcher, this.placementId, unitId);
							CampaignEx first = campaigns.get(0);
							dispatcher.setBidding(bidMode);
							CampaignReadyChecker adapter = this.checker;
							if (adapter != null && adapter.isReady(campaigns, !TextUtils.isEmpty(first.getCMPTEntryUrl()), first.getNscpt())) {
								RewardReporter.reportCampaignList(context, readyCampaigns, unitId, 0L);
								LoadResultDispatcher.b(dispatcher, this.placementId, unitId);
							} else {
								a(campaigns, this.checker);
							}
							// P false means the load began in state 3, so no further network
							// request starts on this path.
							if (P) {
								CampaignReadyChecker currentAdapter = this.checker;
								if (currentAdapter != null) {
									currentAdapter.setCampaigns(readyCampaigns);
								}
								a(timeoutQueue, notifyListener, bidToken);
							}
						}
					} else {
						// The play limit is reached, so the cached campaigns are not served and
						// the load goes straight to the network.
						V = false;
						CampaignReadyChecker adapter = this.checker;
						if (adapter != null) {
							adapter.setCampaigns(readyCampaigns);
						}
						dispatcher.setBidding(bidMode);
						a(timeoutQueue, notifyListener, bidToken);
					}
				} else {
					V = false;
					CampaignReadyChecker adapter = this.checker;
					if (adapter != null) {
						adapter.setCampaigns(readyCampaigns);
					}
					dispatcher.setBidding(bidMode);
					a(timeoutQueue, notifyListener, bidToken);
				}
			} else {
				// Bid mode reads the loaded campaigns for the unit instead of the ready list.
				List<CampaignEx> campaigns = CampaignCache.getInstance().getLoadedCampaigns(unitId, 1, bidMode, "");
				if (campaigns != null && campaigns.size() > 0) {
					if (!j()) {
						// An exact bid-token match is served and ends this call with no network
						// load.
						List<CampaignEx> tokenCampaigns = b(bidToken, campaigns);
						if (tokenCampaigns != null && tokenCampaigns.size() > 0) {
							a(tokenCampaigns, bidToken);
							return;
						}
						// Otherwise a(String, List) may pick a request group. When it does, the
						// group is served, saved to the campaign table under the token and handed
						// to the checker, and a network load still follows.
						List<CampaignEx> requestCampaigns = a(bidToken, campaigns);
						if (requestCampaigns != null && requestCampaigns.size() > 0) {
							a(requestCampaigns, bidToken);
							CampaignDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()))
									.insert(requestCampaigns, unitId, bidToken, 0);
							CampaignReadyChecker adapter = this.checker;
							if (adapter != null) {
								adapter.setCampaigns(requestCampaigns);
							}
						}
						V = false;
						dispatcher.setBidding(bidMode);
						a(timeoutQueue, notifyListener, bidToken);
					} else {
						// Play limit reached in bid mode: the token's cached campaigns are
						// dropped, and the load ends in state 2 with a failure message only when
						// this load asked for callbacks.
						CampaignCache.getInstance().removeCampaign(unitId, bidToken);
						if (notifyListener && dispatcher != null) {
							LoadResultDispatcher.c(dispatcher, StringDecryptor.decrypt(""));
						}
					}
				} else if (!j()) {
					V = false;
					dispatcher.setBidding(bidMode);
					a(timeoutQueue, notifyListener, bidToken);
				} else {
					CampaignCache.getInstance().removeCampaign(unitId, bidToken);
					if (notifyListener && dispatcher != null) {
						LoadResultDispatcher.c(dispatcher, StringDecryptor.decrypt(""));
					}
				}
			}
		}
	}

	/**
	 * Empty keys are ignored; a later value for a key replaces the earlier one.
	 */
	public static void a(String key, int value) {
		try {
			if (K != null && DataValidator.isNotEmpty(key)) {
				K.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 for an empty key, an unknown key or a null stored value; errors are printed and
	 * also give 0.
	 */
	public static int a(String key) {
		try {
			if (DataValidator.isNotEmpty(key)) {
				Map<String, Integer> values = K;
				if (values != null && values.containsKey(key)) {
					Integer value = K.get(key);
					if (value != null) {
						return value;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Keeps the first token seen for a key. Empty keys or tokens are ignored and an existing entry
	 * is never overwritten; storing tokens A then B for r1 leaves A.
	 */
	public static void a(String key, String token) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (TextUtils.isEmpty(token)) {
			return;
		}
		ConcurrentHashMap<String, String> tokens = bidTokens;
		if (tokens != null && !tokens.containsKey(key)) {
			bidTokens.put(key, token);
		}
	}

	/**
	 * Each call builds a new dispatcher in state 0 with the current unitId, so any load state the
	 * old dispatcher held is dropped. The dispatcher keeps the listener weakly and this field
	 * keeps it strongly.
	 */
	public final void setListener(InterVideoOutListener listener) {
		this.listener = listener;
		dispatcher = new LoadResultDispatcher(this, listener, handler, unitId);
	}

	/**
	 * While a load is in progress (state 1), no second load starts. If the running load already
	 * notifies and this call wants callbacks, this request fails at once; if the running load is
	 * silent and this call wants callbacks, it is upgraded to notify. Otherwise state 3 is kept
	 * with P false and any other state moves to 1. The per-load flags are then reset and the
	 * config, timeout and cache steps run before b(boolean, String).
	 */
	public final void load(boolean notifyListener, String bidToken) {
		if (dispatcher != null && LoadResultDispatcher.getState(dispatcher) == 1) {
			if (notifyingListener) {
				if (notifyListener) {
					List<CampaignEx> campaigns = readyCampaigns;
					if (campaigns != null && campaigns.size() > 0) {
						RewardReporter.reportRewardEvent(readyCampaigns.get(0), context, StringDecryptor.decrypt(""), unitId, bidMode,
								"", "");
					}
					// The single-argument dispatcher b posts a failure without changing the state,
					// so the running load carries on.
					LoadResultDispatcher.b(dispatcher, StringDecryptor.decrypt(""));
				}
			} else if (notifyListener) {
				notifyingListener = notifyListener;
			}
			return;
		}
		if (dispatcher != null && LoadResultDispatcher.getState(dispatcher) == 3) {
			P = false;
		} else {
			P = true;
			LoadResultDispatcher.setState(dispatcher, 1);
		}
		notifyingListener = notifyListener;
		// A pending silent reload is cancelled because this load replaces it.
		this.handler.removeMessages(1001001);
		videoLoadSuccessSent = false;
		loadSuccessSent = false;
		T = false;
		U = false;
		// d() must run before c(): pending notices are sent first and only then removed from the
		// table.
		d();
		c();
		RewardLoader.getInstance().reset();
		try {
			// Only loads without a bid token register the unit with the registry, as interstitial
			// or reward.
			if (TextUtils.isEmpty(bidToken)) {
				if (interstitial) {
					com.mbridge.msdk.c.AdUnitRegistry.getInstance().addInterstitialList(this.placementId, unitId);
				} else {
					com.mbridge.msdk.c.AdUnitRegistry.getInstance().addRewardList(this.placementId, unitId);
				}
			}
			// Bid mode needs a token; without one the load ends in state 2 with a failure message.
			if (bidMode && TextUtils.isEmpty(bidToken)) {
				if (dispatcher != null) {
					List<CampaignEx> campaigns = readyCampaigns;
					if (campaigns != null && campaigns.size() > 0) {
						RewardReporter.reportRewardEvent(readyCampaigns.get(0), context, StringDecryptor.decrypt(""), unitId, bidMode, "", "");
					}
					LoadResultDispatcher.c(dispatcher, StringDecryptor.decrypt(""));
				}
				return;
			}
			// Without an app context nothing can be read, so the load ends in state 2 with a
			// failure message.
			if (DeviceInfoManager.getInstance().getContext() == null) {
				if (dispatcher != null) {
					List<CampaignEx> campaigns = readyCampaigns;
					if (campaigns != null && campaigns.size() > 0) {
						RewardReporter.reportRewardEvent(readyCampaigns.get(0), context, StringDecryptor.decrypt(""), unitId, bidMode, "", "");
					}
					LoadResultDispatcher.c(dispatcher, StringDecryptor.decrypt(""));
				}
				return;
			}
			// A missing unit config triggers a fetch whose callbacks do nothing. This load does
			// not wait for it and carries on with the default config for the unit type.
			if ((videoConfig = ConfigManager.getInstance().getUnitConfig(DeviceInfoManager.getInstance().getUserId(), unitId))
					== null) {
				userId = DeviceInfoManager.getInstance().getUserId();
				ConfigManager.getInstance()
						.fetchConfig(userId, DeviceInfoManager.getInstance().getDeviceId(), unitId,
						new UnitConfigCallback() {
					@Override
					public final void onLoadSuccess(String message) {}

					@Override
					public final void onLoadFailed(String message) {}
				});
				videoConfig = ConfigManager.getInstance().getUnitConfigOrDefault(DeviceInfoManager.getInstance().getUserId(), unitId, interstitial);
			}
			if (!TextUtils.isEmpty(this.placementId)) {
				videoConfig.setCampaignId(this.placementId);
			}
			// The config value is multiplied by 1000, so 30 schedules message 1001002 30000 ms
			// later. The dispatcher's success and failure methods remove it.
			int timeoutMillis = videoConfig.getTimeoutMs() * 1000;
			Handler handler = this.handler;
			if (handler != null) {
				handler.sendEmptyMessageDelayed(1001002, timeoutMillis);
			}
			// Refreshed at every load, so the per-request timeouts start again from the config's
			// list.
			timeoutQueue = videoConfig.getIdList();
			try {
				// When every rule counter has reached its limit, all counters are reset to 0 to
				// start a new round.
				if (f()) {
					e();
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
			try {
				// An exception inside b(boolean, String) is reported with the first ready campaign
				// and turned into a load failure.
				b(notifyListener, bidToken);
			} catch (Exception e) {
				try {
					if (readyCampaigns != null && readyCampaigns.size() > 0) {
						RewardReporter.reportRewardWithTime(readyCampaigns.get(0), context,
								StringDecryptor.decrypt("") + e.getMessage(), unitId, bidMode, "", "", 0L);
					}
				} catch (Exception ignored) {}
				if (dispatcher != null) {
					LoadResultDispatcher.a(dispatcher, StringDecryptor.decrypt(""));
				}
			}
		} catch (Exception e) {
			if (dispatcher != null) {
				LoadResultDispatcher.a(dispatcher, StringDecryptor.decrypt(""));
				List<CampaignEx> campaigns = readyCampaigns;
				if (campaigns != null && campaigns.size() > 0) {
					RewardReporter.reportRewardEvent(readyCampaigns.get(0), context,
							LogFormatter.buildExceptionMessage("", new StringBuilder(), e), unitId, bidMode, "", "");
				}
			}
			if (MBridgeConstans.DEBUG) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects campaigns whose bid token equals the given one, in list order. An empty token or
	 * list gives an empty list, never null.
	 */
	private List<CampaignEx> b(String bidToken, List<CampaignEx> campaigns) {
		ArrayList<CampaignEx> matched = new ArrayList<>();
		if (campaigns != null && campaigns.size() > 0 && !TextUtils.isEmpty(bidToken)) {
			for (CampaignEx campaign : campaigns) {
				if (campaign != null && bidToken.equals(campaign.getBidToken())) {
					matched.add(campaign);
				}
			}
		}
		return matched;
	}

	/**
	 * Makes sure the checker targets the given unit and carries the current mode and config. It
	 * then reads the ready campaigns and the queried list from the cache and refills
	 * readyCampaigns in place. Returns true when at least one campaign is ready; errors while
	 * preparing the checker are ignored and the cache read still runs.
	 */
	private boolean b(String unitId) {
		try {
			CampaignReadyChecker adapter = this.checker;
			if (adapter == null || !unitId.equals(adapter.getUnitId())) {
				(this.checker = new CampaignReadyChecker(context, this.placementId, unitId)).setInterstitial(interstitial);
				this.checker.setBidding(bidMode);
			}
			this.checker.setMode(mode);
			this.checker.setConfig(videoConfig);
		} catch (Exception ignored) {}
		List<CampaignEx> campaigns = CampaignCache.getInstance().getReadyCampaigns(unitId, 1, bidMode);
		X = CampaignCache.getInstance().queryCampaigns(unitId, 1, bidMode);
		if (campaigns != null && campaigns.size() > 0) {
			List<CampaignEx> current = readyCampaigns;
			if (current == null) {
				readyCampaigns = new ArrayList<>();
			} else {
				current.clear();
			}
			readyCampaigns.addAll(campaigns);
			return true;
		}
		List<CampaignEx> current = readyCampaigns;
		if (current != null) {
			current.clear();
		}
		return false;
	}

	/**
	 * Counts the impression for the unit in the database. For type 1 it also stores showCount plus
	 * one, using the value read in d(String), so a count of 2 is stored as 3.
	 */
	public final void recordImpression(int type) {
		try {
			if (cacheDatabase == null) {
				cacheDatabase = CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext());
			}
			ImpressionDao dao = ImpressionDao.getInstance(cacheDatabase);
			if (dao != null) {
				dao.recordImpression(unitId);
			}
		} catch (Throwable t) {
			Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		}
		if (type == 1) {
			PreferenceUtils.putValue(context, placementId + StringDecryptor.decrypt("") + type, this.showCount + 1);
		}
	}

	/**
	 * Serves bid campaigns. It sets V, sends load success and records the first campaign's request
	 * id against the token. It then posts video success if the checker finds the campaigns
	 * playable, and otherwise starts the resource download.
	 */
	private void a(List<CampaignEx> campaigns, String bidToken) {
		if (campaigns != null && campaigns.size() > 0) {
			V = true;
			dispatcher.setBidding(bidMode);
			LoadResultDispatcher.c(dispatcher, this.placementId, unitId);
			CampaignEx first = campaigns.get(0);
			a(first.getRequestId(), bidToken);
			CampaignReadyChecker adapter = this.checker;
			if (adapter != null && adapter.isReady(campaigns, !TextUtils.isEmpty(first.getCMPTEntryUrl()), first.getNscpt())) {
				RewardReporter.reportCampaignList(context, readyCampaigns, unitId, 0L);
				LoadResultDispatcher.b(dispatcher, this.placementId, unitId);
			} else {
				a(campaigns, this.checker);
			}
		}
	}

	/**
	 * Returns true at the first record with the given campaign id whose request makes the checker
	 * video-ready, and the checker keeps that request id. campaignId must be non-null; g() only
	 * calls this with a non-empty id.
	 */
	private boolean b(List<CampaignRecord> records, String campaignId) {
		boolean found = false;
		if (records == null) {
			return false;
		}
		for (CampaignRecord record : records) {
			if (record == null || !campaignId.equals(record.getCampaignId())) {
				continue;
			}
			checker.setRequestId(record.getRequestId());
			if (checker.isVideoReady()) {
				found = true;
				break;
			}
		}
		return found;
	}

	// picks the first request group of token-rule campaigns once enough requests are cached
	private List<CampaignEx> a(String bidToken, List<CampaignEx> campaigns) {
		// Campaigns are grouped by request id in first-seen order and split by whether their token
		// rule is 1; those with an empty request id are skipped. The first token-rule group is
		// returned only when the total number of groups reaches the largest vcn seen, which is at
		// least 1, and that count is then recorded for the token. Example: vcn 3 with token group
		// r1 and other group r2 gives 2 < 3 and an empty result; adding group r3 returns the
		// campaigns of r1.
		ArrayList<CampaignEx> result = new ArrayList<>();
		LinkedHashMap tokenGroups = new LinkedHashMap<>();
		LinkedHashMap otherGroups = new LinkedHashMap<>();
		if (campaigns != null) {
			try {
				if (campaigns.size() > 0) {
					Iterator<CampaignEx> iterator = campaigns.iterator();
					int maxVcn = 1;
					while (iterator.hasNext()) {
						CampaignEx campaign = iterator.next();
						if (campaign != null) {
							if (campaign.getVcn() > maxVcn) {
								maxVcn = campaign.getVcn();
							}
							if (campaign.getTokenRule() == 1) {
								String requestId = campaign.getRequestId();
								if (!TextUtils.isEmpty(requestId)) {
									if (tokenGroups.containsKey(requestId)) {
										((List) tokenGroups.get(requestId)).add(campaign);
										continue;
									}
									ArrayList group = new ArrayList<>();
									group.add(campaign);
									tokenGroups.put(requestId, group);
								}
								continue;
							}
							String requestId = campaign.getRequestId();
							if (!TextUtils.isEmpty(requestId)) {
								if (otherGroups.containsKey(requestId)) {
									((List) otherGroups.get(requestId)).add(campaign);
									continue;
								}
								ArrayList group = new ArrayList<>();
								group.add(campaign);
								otherGroups.put(requestId, group);
							}
						}
					}
					// LinkedHashMap keeps insertion order, so the first entry is the token-rule
					// request that appeared earliest in the campaign list.
					if (otherGroups.size() + tokenGroups.size() >= maxVcn && tokenGroups.size() > 0 && tokenGroups.entrySet() != null
							&& tokenGroups.entrySet().iterator() != null && tokenGroups.entrySet().iterator().next() != null
							&& ((Map.Entry) tokenGroups.entrySet().iterator().next()).getValue() != null) {
						result.addAll((Collection) ((Map.Entry) tokenGroups.entrySet().iterator().next()).getValue());
						CampaignCacheUtil.addCampaignId(unitId, bidToken, maxVcn);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Starts downloading resources for the campaigns, judging the CMPT URL and nscpt from the
	 * first one. The five public flags are reset first, so the first resource failure of this
	 * download can still report.
	 */
	private void a(List<CampaignEx> campaigns, CampaignReadyChecker adapter) {
		CampaignEx first = campaigns.get(0);
		boolean hasCmpt = !TextUtils.isEmpty(first.getCMPTEntryUrl());
		int nscpt = first.getNscpt();
		c_3 = false;
		d_3 = false;
		e_4 = false;
		f = false;
		g = false;
		RewardLoader loader = RewardLoader.getInstance();
		Context context = this.context;
		boolean bidding = bidMode;
		// Ad type 287 is used for interstitial units and 94 for reward units, matching the 94 init
		// uses for its cache.
		int adType = interstitial ? 287 : 94;
		String placementId = this.placementId;
		String unitId = this.unitId;
		String requestId = first.getRequestId();
		ListLoadListener loadCallback = new ListLoadListener(this, hasCmpt, first, adapter, nscpt);
		RewardLoader.NoticeCallback noticeCallback = new RewardLoader.NoticeCallback() {
			// First stores the queried list as pending notices unless video success was already
			// sent. A failure is then passed on once per download: always when there is no CMPT
			// URL, and with a CMPT URL only when nscpt is 1.
			@Override
			public final void onResourceFailed(String placement, String key, String extra, String code, String reason) {
				RewardController controller = RewardController.this;
				com.mbridge.msdk.reward.a.RewardController.a(controller, key, com.mbridge.msdk.reward.a.RewardController.b(controller));
				if (!hasCmpt && com.mbridge.msdk.reward.a.RewardController.getDispatcher(RewardController.this) != null) {
					if (!RewardController.this.f) {
						RewardController.this.f = true;
						if (com.mbridge.msdk.reward.a.RewardController.getCampaigns(RewardController.this) != null
								&& com.mbridge.msdk.reward.a.RewardController.getCampaigns(RewardController.this).size() > 0) {
							RewardReporter.reportRewardWithAdSpace((CampaignEx) com.mbridge.msdk.reward.a.RewardController.getCampaigns(RewardController.this).get(0),
									com.mbridge.msdk.reward.a.RewardController.getContext(RewardController.this), LogFormatter.concat("", reason),
									com.mbridge.msdk.reward.a.RewardController.getUnitId(RewardController.this), com.mbridge.msdk.reward.a.RewardController.isBidding(RewardController.this), extra,
									first.getRequestIdNotice());
						}
						// The message form of dispatcher d sets U and posts a failure only when T
						// is also set, so this alone may not end the load.
						com.mbridge.msdk.reward.a.RewardController.LoadResultDispatcher.d(com.mbridge.msdk.reward.a.RewardController.getDispatcher(RewardController.this),
								StringDecryptor.decrypt(""));
					}
				} else if (nscpt == 1 && !RewardController.this.f && com.mbridge.msdk.reward.a.RewardController.getDispatcher(RewardController.this) != null) {
					RewardController.this.f = true;
					if (com.mbridge.msdk.reward.a.RewardController.getCampaigns(RewardController.this) != null
							&& com.mbridge.msdk.reward.a.RewardController.getCampaigns(RewardController.this).size() > 0) {
						RewardReporter.reportRewardWithAdSpace((CampaignEx) com.mbridge.msdk.reward.a.RewardController.getCampaigns(RewardController.this).get(0),
								com.mbridge.msdk.reward.a.RewardController.getContext(RewardController.this),
								StringDecryptor.decrypt(""),
								com.mbridge.msdk.reward.a.RewardController.getUnitId(RewardController.this), com.mbridge.msdk.reward.a.RewardController.isBidding(RewardController.this), extra,
								first.getRequestIdNotice());
					}
					com.mbridge.msdk.reward.a.RewardController.LoadResultDispatcher.d(com.mbridge.msdk.reward.a.RewardController.getDispatcher(RewardController.this),
							StringDecryptor.decrypt(""));
				}
			}

			@Override
			public final void onResourceSaved(String placement, String key, String extra, String code) {}
		};
		int savedNscpt = nscpt;
		boolean savedHasCmpt = hasCmpt;
		CampaignEx savedCampaign = first;
		// The campaign list load runs first. The template load for a CMPT campaign is started
		// after it and reports through its own SingleLoadListener.
		loader.loadCampaigns(context, hasCmpt, nscpt, bidding, adType, placementId, unitId, requestId, campaigns, loadCallback, noticeCallback);
		if (savedHasCmpt) {
			RewardLoader.getInstance()
					.loadTemplate(this.context, savedCampaign, this.placementId, this.unitId, savedCampaign.getRequestId(), new SingleLoadListener(this, savedCampaign, campaigns, adapter, savedHasCmpt, savedNscpt));
		}
	}

	/**
	 * Takes the next timeout from the queue, or 8 seconds when the queue is null or empty. poll
	 * removes the value, so [10, 20] gives 10 s to this request and 20 s to the next one that
	 * reads the same queue. Exceptions are reported and turned into a load failure through
	 * c(String).
	 */
	private void a(Queue<Integer> queue, boolean notifyListener, String bidToken) {
		int defaultTimeout = 8;
		try {
			int timeout = queue != null && queue.size() > 0 ? queue.poll().intValue() : defaultTimeout;
			try {
				a(1, timeout, notifyListener, bidToken);
			} catch (Exception e) {
				if (readyCampaigns != null && readyCampaigns.size() > 0) {
					RewardReporter.reportRewardEvent(readyCampaigns.get(0), context, StringDecryptor.decrypt("") + e.getMessage(),
							unitId, bidMode, "", "");
				}
				c(StringDecryptor.decrypt("") + e.getMessage());
			}
		} catch (Exception e) {
			List<CampaignEx> campaigns = readyCampaigns;
			if (campaigns != null && campaigns.size() > 0) {
				RewardReporter.reportRewardEvent(readyCampaigns.get(0), context, StringDecryptor.decrypt(""), unitId,
						bidMode, "", "");
			}
			c(StringDecryptor.decrypt(""));
			if (MBridgeConstans.DEBUG) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Prepares the checker for the unit, then wires a fresh AdapterLoadListener and
	 * LoadTimeoutTask to it. The task is posted before the load starts, so a result that arrives
	 * at once can still cancel it; a timeout of 8 posts it 8000 ms later. Any exception is
	 * reported and becomes a load failure through c(String).
	 */
	private void a(int type, int timeout, boolean notifyListener, String bidToken) {
		try {
			CampaignReadyChecker adapter = this.checker;
			if (adapter == null || !unitId.equals(adapter.getUnitId())) {
				(this.checker = new CampaignReadyChecker(context, this.placementId, unitId)).setInterstitial(interstitial);
				this.checker.setBidding(bidMode);
			}
			if (interstitial) {
				this.checker.setRewardAlert(alertShowMode, alertTriggerType, this.alertTriggerValue);
			}
			this.checker.setMode(mode);
			this.checker.setConfig(videoConfig);
			LoadTimeoutTask timeoutTask = new LoadTimeoutTask(this.checker, type, notifyListener);
			AdapterLoadListener loadListener = new AdapterLoadListener(this.checker, notifyListener);
			loadListener.setTimeoutTask(timeoutTask);
			this.checker.setLoadListener(loadListener);
			handler.postDelayed(timeoutTask, timeout * 1000);
			this.checker.load(type, timeout, notifyListener, bidToken, F);
		} catch (Exception e) {
			List<CampaignEx> campaigns = readyCampaigns;
			if (campaigns != null && campaigns.size() > 0) {
				RewardReporter.reportRewardEvent(readyCampaigns.get(0), context, e.getMessage(), unitId, bidMode, "", "");
			}
			c(e.getMessage());
		}
	}

	/**
	 * Runs a chain of guards. The first one, a show already in progress, only reports onShowFail
	 * and leaves that show alone. Each later guard clears showing, reports onShowFail and may
	 * start a silent reload: a load in state 1, no context, an interstitial without network, and
	 * the play limit reached. After that, extraData falls back to the advertising id, the stored
	 * count resets on a new day and d(String) does the show.
	 */
	public final void show(String rewardId, String extraData, String extraParam) {
		try {
			this.rewardId = rewardId;
			this.extraData = extraData;
			this.extraParam = extraParam;
			synchronized (showLock) {
				if (showing) {
					if (listener != null) {
						try {
							listener.onShowFail(ids, StringDecryptor.decrypt(""));
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					return;
				}
				showing = true;
			}
			// A load still in state 1 blocks the show. State 3, where a cached result is already
			// ready, lets it through.
			if (dispatcher != null && LoadResultDispatcher.getStateRef(dispatcher).get() == 1) {
				showing = false;
				if (listener != null) {
					try {
						listener.onShowFail(ids, StringDecryptor.decrypt(""));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				if (!interstitial && !bidMode) {
					VideoConfig config = this.videoConfig;
					if (config != null && config.containsAllowedType(4) && dispatcher != null && LoadResultDispatcher.getState(dispatcher) != 1 && LoadResultDispatcher.getState(dispatcher) != 3) {
						load(false, "");
					}
				}
				return;
			}
			Context context = this.context;
			if (context == null) {
				showing = false;
				if (listener != null) {
					try {
						listener.onShowFail(ids, StringDecryptor.decrypt(""));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				if (!interstitial && !bidMode) {
					VideoConfig config = this.videoConfig;
					if (config != null && config.containsAllowedType(4) && dispatcher != null && LoadResultDispatcher.getState(dispatcher) != 1 && LoadResultDispatcher.getState(dispatcher) != 3) {
						load(false, "");
					}
				}
				return;
			}
			// The network check applies to interstitial units only; reward units may show offline
			// from cache.
			if (interstitial && !DensityUtil.isNetworkAvailable(context)) {
				showing = false;
				if (listener != null) {
					try {
						listener.onShowFail(ids, StringDecryptor.decrypt(""));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				if (!interstitial && !bidMode) {
					VideoConfig config = this.videoConfig;
					if (config != null && config.containsAllowedType(4) && dispatcher != null && LoadResultDispatcher.getState(dispatcher) != 1 && LoadResultDispatcher.getState(dispatcher) != 3) {
						load(false, "");
					}
				}
				return;
			}
			if (j()) {
				showing = false;
				if (listener != null) {
					try {
						listener.onShowFail(ids, StringDecryptor.decrypt(""));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				if (!interstitial && !bidMode) {
					VideoConfig config = this.videoConfig;
					if (config != null && config.containsAllowedType(4) && dispatcher != null && LoadResultDispatcher.getState(dispatcher) != 1 && LoadResultDispatcher.getState(dispatcher) != 3) {
						load(false, "");
					}
				}
				return;
			}
			if (TextUtils.isEmpty(this.extraData)) {
				this.extraData = DeviceUtils.getAdvertisingId();
			}
			// a new day resets the stored show count
			try {
				// Dates are compared as strings in the configured format. When the stored day is
				// empty, neither the day nor the count is written.
				String today = new SimpleDateFormat(StringDecryptor.decrypt("")).format(new Date());
				String storedDay = (String) PreferenceUtils.getValue(this.context, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				if (!TextUtils.isEmpty(storedDay) && !TextUtils.isEmpty(today) && !storedDay.equals(today)) {
					PreferenceUtils.putValue(this.context, StringDecryptor.decrypt(""), today);
					PreferenceUtils.putValue(this.context, this.placementId + StringDecryptor.decrypt("") + "", 0);
				}
			} catch (Exception ignored) {}
			d(rewardId);
		} catch (Exception e) {
			if (MBridgeConstans.DEBUG) {
				Logger2.e(StringDecryptor.decrypt(""), e.getLocalizedMessage());
			}
			showing = false;
			if (listener != null) {
				try {
					listener.onShowFail(ids, StringDecryptor.decrypt(""));
				} catch (Exception inner) {
					if (MBridgeConstans.DEBUG) {
						inner.printStackTrace();
					}
				}
			}
			if (!interstitial && !bidMode) {
				VideoConfig config = this.videoConfig;
				if (config != null && config.containsAllowedType(4) && dispatcher != null && LoadResultDispatcher.getState(dispatcher) != 1 && LoadResultDispatcher.getState(dispatcher) != 3) {
					load(false);
				}
			}
		}
	}

	/**
	 * Saves the campaigns as pending notices under the given key unless video success was already
	 * sent for this load. Empty or null lists are ignored.
	 */
	public static void a(RewardController controller, String key, List campaigns) {
		if (campaigns != null && campaigns.size() > 0 && !controller.videoLoadSuccessSent) {
			CampaignDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext())).insert(campaigns, key, CampaignDao.PENDING_NOTICE, 0);
		}
	}

	/**
	 * Receives the checker's results for one load. Each callback first cancels that load's timeout
	 * task, so the task cannot fire after a result.
	 */
	public final class AdapterLoadListener implements com.mbridge.msdk.reward.adapter.RewardLoadListener {
		private Runnable timeoutTask;
		private com.mbridge.msdk.reward.adapter.RewardAdapter adapter;
		private boolean notifyListener;

		public AdapterLoadListener(com.mbridge.msdk.reward.adapter.RewardAdapter adapter, boolean notifyListener) {
			this.adapter = adapter;
			this.notifyListener = notifyListener;
		}

		public final void setTimeoutTask(Runnable timeoutTask) {
			this.timeoutTask = timeoutTask;
		}

		/**
		 * Campaign data arrived; the dispatcher posts load success once, and only while the load
		 * is in state 1 or 3.
		 */
		@Override
		public final void onAdsLoaded(String reason) {
			if (timeoutTask != null) {
				RewardController.getHandler(RewardController.this).removeCallbacks(timeoutTask);
			}
			if (RewardController.getDispatcher(RewardController.this) != null) {
				LoadResultDispatcher.d(RewardController.getDispatcher(RewardController.this), RewardController.getPlacementId(RewardController.this), RewardController.getUnitId(RewardController.this));
			}
		}

		/**
		 * Ends the load in state 2 and posts video success once.
		 */
		@Override
		public final void onVideoReady() {
			if (timeoutTask != null) {
				RewardController.getHandler(RewardController.this).removeCallbacks(timeoutTask);
			}
			if (RewardController.getDispatcher(RewardController.this) != null) {
				LoadResultDispatcher.a(RewardController.getDispatcher(RewardController.this), RewardController.getPlacementId(RewardController.this), RewardController.getUnitId(RewardController.this));
			}
		}

		/**
		 * Detaches from the adapter so no further results reach this listener, then forwards the
		 * failure through LoadResultDispatcher.a.
		 */
		@Override
		public final void onLoadFailed(String reason) {
			if (timeoutTask != null) {
				RewardController.getHandler(RewardController.this).removeCallbacks(timeoutTask);
			}
			com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.adapter;
			if (adapter != null) {
				adapter.setLoadListener(null);
				this.adapter = null;
			}
			if (RewardController.getDispatcher(RewardController.this) != null) {
				LoadResultDispatcher.a(RewardController.getDispatcher(RewardController.this), reason);
			}
		}
	}

	// fires when a load takes longer than its timeout
	public final class LoadTimeoutTask implements Runnable {
		private com.mbridge.msdk.reward.adapter.RewardAdapter adapter;
		private int type;
		private boolean notifyListener;

		public LoadTimeoutTask(com.mbridge.msdk.reward.adapter.RewardAdapter adapter, int type, boolean notifyListener) {
			this.adapter = adapter;
			this.type = type;
			this.notifyListener = notifyListener;
		}

		/**
		 * Logs, reports without a campaign and routes the timeout through c(String). Since c sets
		 * U and LoadResultDispatcher.a sets T, a timeout during a load ends it with a failure
		 * unless video success was already sent.
		 */
		@Override
		public final void run() {
			String tag = StringDecryptor.decrypt("");
			StringBuilder builder = new StringBuilder();
			builder.append(StringDecryptor.decrypt(""));
			LogFormatter.appendIntPrefix(builder, type, "");
			Logger2.e(tag, builder.append(notifyListener).toString());
			RewardReporter.reportRewardEvent(null, RewardController.getContext(RewardController.this), StringDecryptor.decrypt(""), RewardController.getUnitId(RewardController.this),
					RewardController.isBidding(RewardController.this), "", "");
			RewardController.a(RewardController.this, StringDecryptor.decrypt(""));
		}
	}

	// forwards load results to the listener through the main handler
	public static final class LoadResultDispatcher {
		/**
		 * Holds the load state and turns results into handler messages. Every posting path
		 * requires a handler, and most require the weakly held listener to still be reachable.
		 */
		private final RewardController outer;
		private boolean bidding;
		private WeakReference<InterVideoOutListener> listenerRef;
		// 0 idle, 1 loading, 2 done, 3 loading with a ready result
		private volatile AtomicInteger state;
		private Handler handler;
		private String unitId;

		/**
		 * Posts message 18 without checking the state or the listener.
		 */
		private void postVideoLoadFail(String message) {
			if (handler != null) {
				Message msg = Message.obtain();
				msg.obj = message;
				msg.what = 18;
				handler.sendMessage(msg);
			}
		}

		public static AtomicInteger getStateRef(LoadResultDispatcher dispatcher) {
			return dispatcher.state;
		}

		/**
		 * Ends the load in state 2 and posts a failure whatever the current state is.
		 */
		public static void c(LoadResultDispatcher dispatcher, String message) {
			dispatcher.state.set(2);
			dispatcher.postVideoLoadFail(message);
		}

		/**
		 * Acts only while loading (state 1 or 3). It always sets U and sets T only when the
		 * message contains a fixed substring. A failure is posted, ending the load, only when both
		 * are set and video success has not been sent.
		 */
		public static void d(LoadResultDispatcher dispatcher, String message) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null) {
				RewardController.f(dispatcher.getOuter(), true);
				if (message.contains(StringDecryptor.decrypt(""))) {
					RewardController.e(dispatcher.getOuter(), true);
				}
				if (RewardController.x(dispatcher.getOuter()) && RewardController.v(dispatcher.getOuter()) && !RewardController.isVideoLoadSuccessSent(dispatcher.getOuter())) {
					dispatcher.state.set(2);
					Message msg = Message.obtain();
					msg.obj = message;
					msg.what = 16;
					dispatcher.handler.sendMessage(msg);
				}
			}
		}

		/**
		 * Starts in state 0, so a new dispatcher treats the unit as idle.
		 */
		private LoadResultDispatcher(RewardController outer, InterVideoOutListener listener, Handler handler, String unitId) {
			this.outer = outer;
			listenerRef = new WeakReference<>(listener);
			state = new AtomicInteger(0);
			this.handler = handler;
			this.unitId = unitId;
		}

		/**
		 * Posts a failure without touching the state.
		 */
		public static void b(LoadResultDispatcher dispatcher, String message) {
			dispatcher.postVideoLoadFail(message);
		}

		/**
		 * Success for cached campaigns. It cancels the timeout and, while loading, moves state 1
		 * to 3 so later loads keep the cached result. Video success is posted once, and the load
		 * ends in state 2 only if T was already set.
		 */
		public static void b(LoadResultDispatcher dispatcher, String placementId, String unitId) {
			Handler handler = dispatcher.handler;
			if (handler != null) {
				handler.removeMessages(1001002);
			}
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null) {
				if (dispatcher.state.get() == 1) {
					dispatcher.state.set(3);
				}
				if (!RewardController.isVideoLoadSuccessSent(dispatcher.getOuter())) {
					RewardController.setVideoLoadSuccessSent(dispatcher.getOuter(), true);
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();
					bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
					bundle.putString(StringDecryptor.decrypt(""), unitId);
					msg.setData(bundle);
					msg.obj = unitId;
					msg.what = 9;
					dispatcher.handler.sendMessage(msg);
					if (RewardController.v(dispatcher.getOuter())) {
						dispatcher.state.set(2);
					}
				}
			}
		}

		/**
		 * Posts load success once per load; unlike the id-based d, it does not require the load to
		 * be in state 1 or 3.
		 */
		public static void c(LoadResultDispatcher dispatcher, String placementId, String unitId) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && dispatcher.handler != null && !RewardController.isLoadSuccessSent(dispatcher.getOuter())) {
				RewardController.setLoadSuccessSent(dispatcher.getOuter(), true);
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
				bundle.putString(StringDecryptor.decrypt(""), unitId);
				msg.setData(bundle);
				msg.obj = unitId;
				msg.what = 17;
				dispatcher.handler.sendMessage(msg);
			}
		}

		public final void setBidding(boolean value) {
			this.bidding = value;
		}

		/**
		 * Final video success: cancels the timeout, ends the load in state 2 and posts message 9
		 * once.
		 */
		public static void a(LoadResultDispatcher dispatcher, String placementId, String unitId) {
			Handler handler = dispatcher.handler;
			if (handler != null) {
				handler.removeMessages(1001002);
			}
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null) {
				dispatcher.state.set(2);
				if (!RewardController.isVideoLoadSuccessSent(dispatcher.getOuter())) {
					RewardController.setVideoLoadSuccessSent(dispatcher.getOuter(), true);
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();
					bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
					bundle.putString(StringDecryptor.decrypt(""), unitId);
					msg.setData(bundle);
					msg.obj = unitId;
					msg.what = 9;
					dispatcher.handler.sendMessage(msg);
				}
			}
		}

		/**
		 * Posts load success once, only while the load is in state 1 or 3.
		 */
		public static void d(LoadResultDispatcher dispatcher, String placementId, String unitId) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null && !RewardController.isLoadSuccessSent(dispatcher.getOuter())) {
				RewardController.setLoadSuccessSent(dispatcher.getOuter(), true);
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
				bundle.putString(StringDecryptor.decrypt(""), unitId);
				msg.setData(bundle);
				msg.obj = unitId;
				msg.what = 17;
				dispatcher.handler.sendMessage(msg);
			}
		}

		/**
		 * Network failure. It cancels the timeout, sets T, and sets U only when V is false or the
		 * message contains a fixed substring. If video success was already sent, the load just
		 * ends quietly in state 2. Example: V true with a plain message and U still false keeps
		 * the load open until a resource failure sets U.
		 */
		public static void a(LoadResultDispatcher dispatcher, String message) {
			Handler handler = dispatcher.handler;
			if (handler != null) {
				handler.removeMessages(1001002);
			}
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null) {
				RewardController.e(dispatcher.getOuter(), true);
				if (!RewardController.w(dispatcher.getOuter()) || message.contains(StringDecryptor.decrypt(""))) {
					RewardController.f(dispatcher.getOuter(), true);
				}
				if (RewardController.isVideoLoadSuccessSent(dispatcher.getOuter())) {
					dispatcher.state.set(2);
				}
				if (RewardController.v(dispatcher.getOuter()) && RewardController.x(dispatcher.getOuter()) && !RewardController.isVideoLoadSuccessSent(dispatcher.getOuter())) {
					dispatcher.state.set(2);
					Message msg = Message.obtain();
					msg.obj = message;
					msg.what = 16;
					dispatcher.handler.sendMessage(msg);
				}
			}
		}

		public static int getState(LoadResultDispatcher dispatcher) {
			return dispatcher.state.get();
		}

		/**
		 * Used by load to mark the start of a load (state 1).
		 */
		public static void setState(LoadResultDispatcher dispatcher, int state) {
			dispatcher.state.set(state);
		}

		private RewardController getOuter() {
			return outer;
		}
	}

	// forwards show events to the listener
	public static final class ShowListener implements RewardShowListener {
		/**
		 * One listener per show, built in d(String). outer is kept for the whole show, but
		 * controller is set to null in onAdClose, so the callbacks that check controller do
		 * nothing afterwards.
		 */
		private final RewardController outer;
		private int lastEvent = 0;
		private RewardController controller;
		private int type;
		private Handler handler;

		public static RewardController a(ShowListener listener) {
			return listener.controller;
		}

		/**
		 * Stores 2 in the key-value store under a key built from the unit id, then records event
		 * 6.
		 */
		@Override
		public final void onEndcardShow(String placementId, String unitId) {
			try {
				RewardController owner = this.controller;
				if (owner != null && RewardController.getListener(owner) != null) {
					try {
						RewardController.getListener(this.controller).onEndcardShow(RewardController.getIds(outer));
						KeyValueStore.getInstance().putInt(unitId + StringDecryptor.decrypt("") + "", 2);
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
					lastEvent = 6;
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		private ShowListener(RewardController owner, int type, Handler handler) {
			this.outer = owner;
			this.controller = owner;
			this.type = type;
			this.handler = handler;
		}

		/**
		 * showing is cleared before anything else, so a new show can start even if a later step
		 * throws. H is then set and the shown request id cleared. The impression is recorded and
		 * the bid token refreshed before the listener sees onAdShow.
		 */
		@Override
		public final void onAdShow() {
			RewardController.setShowing(outer, false);
			try {
				RewardController owner = this.controller;
				if (owner != null) {
					RewardController.b(owner, true);
					if (RewardController.getAdapter(this.controller) != null) {
						RewardController.getAdapter(this.controller).shownRequestId = "";
					}
					this.controller.recordImpression(type);
					if (RewardController.isBidding(outer)) {
						RewardController.updateBidToken(outer);
					}
					if (RewardController.getListener(this.controller) != null) {
						RewardController.getListener(this.controller).onAdShow(RewardController.getIds(outer));
						lastEvent = 2;
					}
				}
			} catch (Throwable t) {
				if (MBridgeConstans.DEBUG) {
					t.printStackTrace();
				}
			}
		}

		/**
		 * A null reward is rebuilt from the stored rewardId. In bid mode the token is first copied
		 * into the ids and then removed together with its request record; this order matters,
		 * because removeBidToken needs H, which is cleared only afterwards. Reload events are
		 * cleared for the next show.
		 */
		@Override
		public final void onAdClose(boolean rewarded, Reward reward) {
			try {
				RewardController owner = this.controller;
				if (owner != null && RewardController.getListener(owner) != null) {
					if (reward == null) {
						reward = Reward.forId(RewardController.getRewardId(this.controller));
					}
					if (RewardController.isBidding(outer)) {
						RewardController.updateBidToken(outer);
						outer.removeBidToken();
						CampaignCacheUtil.removeRequestRecord(RewardController.getUnitId(outer), outer.getTokenKey());
					}
					RewardInfo info = new RewardInfo(rewarded, reward.getName(), String.valueOf(reward.getAmount()));
					RewardController.getListener(this.controller).onAdClose(RewardController.getIds(outer), info);
					lastEvent = 7;
					RewardController.b(this.controller, false);
					RewardController.getReloadEvents(outer).clear();
					this.controller = null;
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * showing is always cleared. With a controller present, the bid token is refreshed, H is
		 * cleared and the failure is reported before the listener hears it; after close, nothing
		 * else happens.
		 */
		@Override
		public final void onShowFail(String reason) {
			try {
				RewardController.setShowing(outer, false);
				if (controller != null) {
					if (RewardController.isBidding(outer)) {
						RewardController.updateBidToken(outer);
					}
					RewardController.b(controller, false);
					if (RewardController.getListener(controller) != null) {
						try {
							if (RewardController.getCampaigns(outer) != null && RewardController.getCampaigns(outer).size() > 0) {
								RewardReporter.reportRewardWithTime((CampaignEx) RewardController.getCampaigns(outer).get(0),
										DeviceInfoManager.getInstance().getContext(),
										StringDecryptor.decrypt("") + reason, RewardController.getUnitId(outer), RewardController.isBidding(outer), "", "", 0L);
							}
						} catch (Exception ignored) {}
						try {
							RewardController.getListener(controller).onShowFail(RewardController.getIds(outer), reason);
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
						lastEvent = 4;
					}
				}
			} catch (Exception e) {
				lastEvent = 0;
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Clears H before the listener sees the click, so later token lookups give an empty token.
		 */
		@Override
		public final void onVideoAdClicked(boolean clickedInVideo, String placementId, String unitId) {
			try {
				RewardController owner = this.controller;
				if (owner != null && RewardController.getListener(owner) != null) {
					if (RewardController.isBidding(outer)) {
						RewardController.updateBidToken(outer);
					}
					RewardController.b(this.controller, false);
					try {
						RewardController.getListener(this.controller).onVideoAdClicked(clickedInVideo, RewardController.getIds(outer));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Records event 5 only when a controller and listener are present.
		 */
		@Override
		public final void onVideoComplete(String placementId, String unitId) {
			try {
				RewardController owner = this.controller;
				if (owner != null && RewardController.getListener(owner) != null) {
					try {
						RewardController.getListener(this.controller).onVideoComplete(RewardController.getIds(outer));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
					lastEvent = 5;
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Builds the reward info from the rewarded flag and status, without touching the bid token
		 * or H.
		 */
		@Override
		public final void onAdCloseWithIVReward(boolean rewarded, int status) {
			try {
				RewardController owner = this.controller;
				if (owner != null && RewardController.getListener(owner) != null) {
					try {
						RewardInfo info = new RewardInfo(rewarded, status);
						RewardController.getListener(this.controller).onAdCloseWithIVReward(RewardController.getIds(outer), info);
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		// schedules a reload once per event when the config asks for it
		@Override
		public final void onShowEvent(int event, String placementId, String unitId) {
			// Records the event, then schedules a reload only for non-bid reward units whose
			// config allows this event type, and only while no load is running. Each event type
			// reloads at most once per show. The delay is the config delay in seconds times 1000,
			// except event 4, which uses 3000 ms; a delay of 5 with event 2 reloads after 5000 ms.
			this.lastEvent = event;
			RewardController owner = this.controller;
			if (owner != null && !RewardController.isBidding(owner) && !RewardController.isInterstitial(this.controller) && RewardController.getVideoConfig(this.controller) != null && RewardController.getVideoConfig(this.controller).containsAllowedType(this.lastEvent)
					&& RewardController.getDispatcher(this.controller) != null && LoadResultDispatcher.getState(RewardController.getDispatcher(this.controller)) != 1 && LoadResultDispatcher.getState(RewardController.getDispatcher(this.controller)) != 3) {
				if (RewardController.getReloadEvents(outer).contains(this.lastEvent)) {
					return;
				}
				RewardController.getReloadEvents(outer).add(Integer.valueOf(this.lastEvent));
				int delay = RewardController.getVideoConfig(this.controller).getDelayTime() * 1000;
				if (this.lastEvent == 4) {
					delay = 3000;
				}
				Handler handler = this.handler;
				if (handler != null) {
					// Removing first keeps at most one reload pending, so a later event restarts
					// the wait.
					handler.removeMessages(1001001);
					this.handler.sendEmptyMessageDelayed(1001001, delay);
				} else {
					// Without a handler, a one-off main-thread handler runs the reload. It is
					// skipped if the show has closed by then, because controller is null after
					// onAdClose.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public final void run() {
							if (ShowListener.a(ShowListener.this) != null) {
								ShowListener.a(ShowListener.this).load(false);
							}
						}
					}, delay);
				}
			}
		}
	}
}
