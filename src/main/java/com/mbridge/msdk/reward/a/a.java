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

public class a {
	public static String a_4;
	private static Map<String, Integer> K = new HashMap<>();
	// bid tokens by token key
	private static ConcurrentHashMap<String, String> L = new ConcurrentHashMap<>();
	// show listeners by unit id
	public static Map<String, ShowListener> b_3 = new HashMap<>();
	// whether the listener is notified about the current load
	private boolean E;
	private Queue<Integer> M;
	private String N;
	private List<CampaignEx> W;
	private List<CampaignEx> X;
	private Context h;
	private int i;
	private CampaignReadyChecker j;
	private VideoConfig k;
	private CacheConfig l;
	private volatile InterVideoOutListener m;
	private volatile LoadResultDispatcher n;
	private String o;
	private String p;
	private MBridgeIds q;
	private String r;
	private volatile String s;
	private String t;
	private int x;
	private int y;
	private int z;
	private int u = 0;
	private int w = 2;
	private boolean A = false;
	private boolean B = false;
	private boolean C = false;
	private boolean D = false;
	private boolean F = false;
	private ArrayList<Integer> G = new ArrayList<>(7);
	private boolean H = false;
	private final Object I = new Object();
	// an ad is being shown
	private boolean J = false;
	private CacheDatabase O = null;
	private volatile boolean P = true;
	// the load success callback was sent
	private volatile boolean R = false;
	// the video load success callback was sent
	private volatile boolean S = false;
	private volatile boolean T = false;
	private volatile boolean U = false;
	private volatile boolean V = false;
	public volatile boolean c_3 = false;
	public volatile boolean d_3 = false;
	public volatile boolean e_4 = false;
	public volatile boolean f = false;
	public volatile boolean g = false;
	private Handler v = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message message) {
			switch (message.what) {
				case 8:
					if (a.getCampaigns(a.this) != null && a.getCampaigns(a.this).size() > 0) {
						boolean hasCmpt = a.b(a.this) != null && a.b(a.this).size() > 0
								? !TextUtils.isEmpty(((CampaignEx) a.b(a.this).get(0)).getCMPTEntryUrl()) : false;
						int nscpt = ((CampaignEx) a.getCampaigns(a.this).get(0)).getNscpt();
						if (a.getAdapter(a.this) != null && a.getAdapter(a.this).isReady(a.getCampaigns(a.this), hasCmpt, nscpt)) {
							if (a.getDispatcher(a.this) != null && a.shouldNotifyListener(a.this)) {
								LoadResultDispatcher.a(a.getDispatcher(a.this), a.getPlacementId(a.this), a.getUnitId(a.this));
							}
							break;
						}
						if (a.getDispatcher(a.this) != null && a.shouldNotifyListener(a.this)) {
							NoticeSender.flush();
							NoticeSender.clear();
							LoadResultDispatcher.a(a.getDispatcher(a.this), StringDecryptor.decrypt(""));
						}
					}
					break;
				case 9:
					if (a.getListener(a.this) != null && a.shouldNotifyListener(a.this)) {
						Object obj = message.obj;
						if (obj instanceof String) {
							obj.toString();
						}
						Bundle data = message.getData();
						if (data != null && data.containsKey(MBridgeConstans.PLACEMENT_ID)) {
							TextUtils.isEmpty(data.getString(MBridgeConstans.PLACEMENT_ID));
						}
						try {
							if (a.isBidding(a.this)) {
								a.updateBidToken(a.this);
							}
							a.getListener(a.this).onVideoLoadSuccess(a.getIds(a.this));
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					break;
				case 16:
				case 18:
					if (a.getListener(a.this) != null && a.shouldNotifyListener(a.this)) {
						Object obj = message.obj;
						String reason = obj instanceof String ? obj.toString() : "";
						NoticeSender.flush();
						NoticeSender.clear();
						try {
							if (a.isBidding(a.this)) {
								a.updateBidToken(a.this);
							}
							a.getListener(a.this).onVideoLoadFail(a.getIds(a.this), reason);
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					break;
				case 17:
					if (a.getListener(a.this) != null && a.shouldNotifyListener(a.this)) {
						Object obj = message.obj;
						if (obj instanceof String) {
							obj.toString();
						}
						Bundle data = message.getData();
						if (data != null && data.containsKey(MBridgeConstans.PLACEMENT_ID)) {
							TextUtils.isEmpty(data.getString(MBridgeConstans.PLACEMENT_ID));
						}
						try {
							if (a.isBidding(a.this)) {
								a.updateBidToken(a.this);
							}
							a.getListener(a.this).onLoadSuccess(a.getIds(a.this));
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					break;
				// reload
				case 1001001:
					a.this.d(false);
					break;
				// load timed out: report whatever is ready by now
				case 1001002:
					{
						int loadTimeout;
						if (a.getVideoConfig(a.this) != null) {
							loadTimeout = a.getVideoConfig(a.this).getTimeoutMs();
						} else {
							loadTimeout = 0;
						}
						if (a.getAdapter(a.this) != null) {
							if (a.getAdapter(a.this).isVideoReady()) {
								if (a.getDispatcher(a.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt(""));
									try {
										List campaigns = a.getAdapter(a.this).getCampaigns();
										if (campaigns != null && campaigns.size() > 0) {
											RewardReporter.reportRewardWithTime((CampaignEx) campaigns.get(0),
													DeviceInfoManager.getInstance().getContext(),
													StringDecryptor.decrypt("")
													+ loadTimeout + StringDecryptor.decrypt(""), a.getUnitId(a.this), a.isBidding(a.this), "",
													"", loadTimeout);
											RewardReporter.reportCampaignList(a.getContext(a.this), campaigns, a.getUnitId(a.this), 0L);
										}
									} catch (Throwable t) {
										Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
									}
									LoadResultDispatcher.b(a.getDispatcher(a.this), a.getPlacementId(a.this), a.getUnitId(a.this));
								}
								break;
							}
							if (a.getAdapter(a.this).hasCachedCampaigns(false)) {
								if (a.getAdapter(a.this).isVideoReady()) {
									if (a.getDispatcher(a.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt(""));
										a.getAdapter(a.this).useCachedCampaigns(false);
										try {
											List campaigns = a.getAdapter(a.this).getCampaigns();
											if (campaigns != null && campaigns.size() > 0) {
												RewardReporter.reportRewardWithTime((CampaignEx) campaigns.get(0),
														DeviceInfoManager.getInstance().getContext(),
														StringDecryptor.decrypt("")
														+ loadTimeout + StringDecryptor.decrypt(""), a.getUnitId(a.this), a.isBidding(a.this),
														"", "", loadTimeout);
												RewardReporter.reportCampaignList(a.getContext(a.this), campaigns, a.getUnitId(a.this), 0L);
											}
										} catch (Throwable t) {
											Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
										}
										LoadResultDispatcher.b(a.getDispatcher(a.this), a.getPlacementId(a.this), a.getUnitId(a.this));
									}
									break;
								}
								a.getAdapter(a.this).clearCachedCampaigns(false);
								if (a.getAdapter(a.this).hasCachedCampaigns(true)) {
									if (a.getAdapter(a.this).isVideoReady()) {
										if (a.getDispatcher(a.this) != null) {
											Logger2.d(StringDecryptor.decrypt(""),
													StringDecryptor.decrypt(""));
											a.getAdapter(a.this).useCachedCampaigns(true);
											try {
												List campaigns = a.getAdapter(a.this).getCampaigns();
												if (campaigns != null && campaigns.size() > 0) {
													RewardReporter.reportRewardWithTime((CampaignEx) campaigns.get(0),
															DeviceInfoManager.getInstance().getContext(),
															StringDecryptor.decrypt("")
															+ loadTimeout + StringDecryptor.decrypt(""), a.getUnitId(a.this),
															a.isBidding(a.this), "", "", loadTimeout);
													RewardReporter.reportCampaignList(a.getContext(a.this), campaigns, a.getUnitId(a.this), 0L);
												}
											} catch (Throwable t) {
												Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
											}
											LoadResultDispatcher.b(a.getDispatcher(a.this), a.getPlacementId(a.this), a.getUnitId(a.this));
										}
										break;
									}
									if (a.getDispatcher(a.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt("")
												+ loadTimeout + StringDecryptor.decrypt(""));
									}
									a.getAdapter(a.this).clearCachedCampaigns(true);
									break;
								}
								if (a.getDispatcher(a.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt("")
											+ loadTimeout + StringDecryptor.decrypt(""));
								}
								break;
							}
							if (a.getAdapter(a.this).hasCachedCampaigns(true)) {
								if (a.getAdapter(a.this).isVideoReady()) {
									if (a.getDispatcher(a.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt(""));
										a.getAdapter(a.this).useCachedCampaigns(true);
										try {
											List campaigns = a.getAdapter(a.this).getCampaigns();
											if (campaigns != null && campaigns.size() > 0) {
												RewardReporter.reportRewardWithTime((CampaignEx) campaigns.get(0),
														DeviceInfoManager.getInstance().getContext(),
														StringDecryptor.decrypt("")
														+ loadTimeout + StringDecryptor.decrypt(""), a.getUnitId(a.this), a.isBidding(a.this),
														"", "", loadTimeout);
												RewardReporter.reportCampaignList(a.getContext(a.this), campaigns, a.getUnitId(a.this), 0L);
											}
										} catch (Throwable t) {
											Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
										}
										LoadResultDispatcher.b(a.getDispatcher(a.this), a.getPlacementId(a.this), a.getUnitId(a.this));
									}
									break;
								}
								if (a.getDispatcher(a.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt("")
											+ loadTimeout + StringDecryptor.decrypt(""));
								}
								a.getAdapter(a.this).clearCachedCampaigns(true);
								break;
							}
							if (a.getDispatcher(a.this) != null) {
								Logger2.d(StringDecryptor.decrypt(""),
										StringDecryptor.decrypt("")
										+ loadTimeout + StringDecryptor.decrypt(""));
							}
							break;
						}
						if (a.getDispatcher(a.this) != null) {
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

	public static List getCampaigns(a controller) {
		return controller.W;
	}

	public static List b(a controller) {
		return controller.X;
	}

	public static CampaignReadyChecker getAdapter(a controller) {
		return controller.j;
	}

	public static LoadResultDispatcher getDispatcher(a controller) {
		return controller.n;
	}

	public static boolean shouldNotifyListener(a controller) {
		return controller.E;
	}

	public static String getPlacementId(a controller) {
		return controller.s;
	}

	public static String getUnitId(a controller) {
		return controller.p;
	}

	public static InterVideoOutListener getListener(a controller) {
		return controller.m;
	}

	public static boolean isBidding(a controller) {
		return controller.B;
	}

	public static void insertExcludeId(String unitId, CampaignEx campaign) {
		if (!TextUtils.isEmpty(unitId) && campaign != null && DeviceInfoManager.getInstance().getContext() != null) {
			CampaignCacheUtil.addCampaignRecord(unitId, campaign, "");
		}
	}

	// checks the unit against the stored records and the configured limit
	private boolean j() {
		boolean result = false;
		try {
			if (O == null) {
				O = CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext());
			}
			ImpressionDao dao = ImpressionDao.getInstance(O);
			if (k == null) {
				k = ConfigManager.getInstance().getUnitConfigOrDefault(DeviceInfoManager.getInstance().getUserId(), p, A);
			}
			int limit = k.getMaxPlayCount();
			if (dao != null && dao.exceedsLimit(p, limit)) {
				result = true;
			}
		} catch (Throwable t) {
			Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		}
		return result;
	}

	public static MBridgeIds getIds(a controller) {
		return controller.q;
	}

	public static VideoConfig getVideoConfig(a controller) {
		return controller.k;
	}

	public static Context getContext(a controller) {
		return controller.h;
	}

	public static ArrayList getReloadEvents(a controller) {
		return controller.G;
	}

	public static String getRewardId(a controller) {
		return controller.t;
	}

	public static boolean isInterstitial(a controller) {
		return controller.A;
	}

	public static Handler getHandler(a controller) {
		return controller.v;
	}

	public static boolean r(a controller) {
		return controller.F;
	}

	public static int getMode(a controller) {
		return controller.w;
	}

	public static boolean isLoadSuccessSent(a controller) {
		return controller.R;
	}

	public static boolean isVideoLoadSuccessSent(a controller) {
		return controller.S;
	}

	public static boolean v(a controller) {
		return controller.T;
	}

	public static boolean w(a controller) {
		return controller.V;
	}

	public static boolean x(a controller) {
		return controller.U;
	}

	public static void a(a controller, String message) {
		controller.c(message);
	}

	public static boolean b(a controller, boolean value) {
		controller.H = value;
		return value;
	}

	public static boolean setLoadSuccessSent(a controller, boolean value) {
		controller.R = value;
		return value;
	}

	public static boolean setVideoLoadSuccessSent(a controller, boolean value) {
		controller.S = value;
		return value;
	}

	public static boolean e(a controller, boolean value) {
		controller.T = value;
		return value;
	}

	public static boolean f(a controller, boolean value) {
		controller.U = value;
		return value;
	}

	private boolean g() {
		if (j == null) {
			i();
		}
		List<CampaignRecord> records = CampaignCache.getInstance().getCampaignsByUnit(p);
		boolean found = false;
		if (records != null && records.size() > 0) {
			String campaignId = CampaignCacheUtil.peekCampaignId(p);
			if (!TextUtils.isEmpty(campaignId)) {
				found = b(records, campaignId);
			}
			if (!found) {
				for (CampaignRecord record : records) {
					if (record != null) {
						j.setRequestId(record.getRequestId());
						if (j.isVideoReady()) {
							return true;
						}
					}
				}
				return found;
			}
		}
		return found;
	}

	private boolean h() {
		if (j == null) {
			i();
		}
		List<CampaignRecord> records = CampaignCache.getInstance().getCampaignsByUnit(p);
		if (records != null && records.size() > 0) {
			for (CampaignRecord record : records) {
				if (record != null) {
					j.setRequestId(record.getRequestId());
					if (j.isCampaignReady()) {
						return true;
					}
					CampaignCache.getInstance().deleteCampaignById(p, record.getRequestId());
				}
			}
		}
		return false;
	}

	private void i() {
		(j = new CampaignReadyChecker(h, s, p)).setInterstitial(A);
		j.setBidding(B);
		if (A) {
			j.setRewardAlert(x, y, z);
		}
		j.setConfig(k);
	}

	public static boolean setShowing(a controller, boolean value) {
		controller.J = value;
		return value;
	}

	private void e() {
		try {
			List<ConfigRule> rules = k.getCampaignList();
			if (rules != null && rules.size() > 0) {
				for (int index = 0; index < rules.size(); index++) {
					ConfigRule rule = rules.get(index);
					PreferenceUtils.putValue(h, s + StringDecryptor.decrypt("") + rule.getIndex(), 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean f() {
		try {
			List<ConfigRule> rules = k.getCampaignList();
			if (l == null) {
				l = ConfigManager.getInstance().getConfig();
			}
			Map limits = l.getLimits();
			if (rules != null && rules.size() > 0) {
				for (int index = 0; index < rules.size(); index++) {
					ConfigRule rule = rules.get(index);
					int limit = limits.containsKey("" + rule.getIndex()) ? ((Integer) limits.get("" + rule.getIndex())).intValue() : 0;
					Object stored = PreferenceUtils.getValue(h, s + StringDecryptor.decrypt("") + rule.getIndex(), 0);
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

	public final void b(boolean value) {
		B = value;
	}

	public final void c(boolean value) {
		F = value;
	}

	public final void d(boolean notifyListener) {
		a(notifyListener, "");
	}

	private void c() {
		CampaignDao.getInstance(CacheDatabase.getInstance(h)).clearRecords(p, CampaignDao.PENDING_NOTICE);
	}

	private void d() {
		try {
			List<CampaignEx> campaigns = CampaignDao.getInstance(CacheDatabase.getInstance(h)).query(p, 0, 0, 0, CampaignDao.PENDING_NOTICE);
			if (campaigns != null && campaigns.size() > 0) {
				for (CampaignEx campaign : campaigns) {
					if (!TextUtils.isEmpty(campaign.getCMPTEntryUrl())) {
						NoticeSender.send(p + StringDecryptor.decrypt("") + campaign.getRequestId() + StringDecryptor.decrypt("")
								+ campaign.getCMPTEntryUrl());
						if (campaign.getRewardTemplateMode() != null && !TextUtils.isEmpty(campaign.getRewardTemplateMode().getTemplateId())) {
							NoticeSender.send(p + StringDecryptor.decrypt("") + campaign.getId() + StringDecryptor.decrypt("")
									+ campaign.getRequestId() + StringDecryptor.decrypt("") + campaign.getRewardTemplateMode().getTemplateId());
						}
						continue;
					}
					NoticeSender.send(campaign.getAdType(), campaign);
				}
			}
		} catch (Exception ignored) {}
	}

	public final void a(boolean value) {
		A = value;
	}

	public final void b() {
		if (H) {
			ConcurrentHashMap<String, String> tokens = L;
			if (tokens != null && tokens.containsKey(a())) {
				L.remove(a());
			}
		}
	}

	public final void a(int mode) {
		this.w = mode;
	}

	private void c(String message) {
		if (n != null) {
			U = true;
			LoadResultDispatcher.a(n, message);
		}
	}

	public final String a() {
		CampaignReadyChecker adapter = this.j;
		if (adapter != null) {
			return adapter.getTokenKey(H);
		}
		return "";
	}

	public final void b(String placementId, String unitId) {
		try {
			h = DeviceInfoManager.getInstance().getContext();
			this.p = unitId;
			this.s = placementId;
			q = new MBridgeIds(this.s, this.p);
			l = ConfigManager.getInstance().getConfig();
			RewardReporter.reportCachedEvents(h, this.p);
			FileIoUtils.init();
			DownloadManager.getInstance().setActive(true);
			ConfigManager.getInstance().prefetchUnit(this.p);
			if (!TextUtils.isEmpty(this.p)) {
				List<CampaignEx> campaigns = CampaignCache.getInstance().getCampaigns(this.p, 1);
				if (campaigns != null && campaigns.size() > 0) {
					DownloadManager.getInstance().createUnitCache(h, this.p, campaigns, 94, null);
				}
			}
			if (O == null) {
				O = CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext());
			}
		} catch (Throwable t) {
			Logger2.d(StringDecryptor.decrypt(""), t.getMessage(), t);
		}
	}

	public final void a(String firstValue, String secondValue, String thirdValue, String fourthValue) {
		if (!TextUtils.isEmpty(firstValue)) {
			PreferenceUtils.putValue(h, StringDecryptor.decrypt("") + p, firstValue.trim());
		}
		if (!TextUtils.isEmpty(secondValue)) {
			PreferenceUtils.putValue(h, StringDecryptor.decrypt("") + p, secondValue.trim());
		}
		if (!TextUtils.isEmpty(fourthValue)) {
			PreferenceUtils.putValue(h, StringDecryptor.decrypt("") + p, fourthValue.trim());
		}
		if (!TextUtils.isEmpty(thirdValue)) {
			PreferenceUtils.putValue(h, StringDecryptor.decrypt("") + p, thirdValue.trim());
		}
	}

	public final boolean e(boolean flag) {
		boolean ready = false;
		try {
			if (!j()) {
				if (B) {
					try {
						ready = g();
					} catch (Exception ignored) {}
				} else {
					if (this.j == null) {
						i();
					}
					CampaignReadyChecker adapter = this.j;
					if (adapter != null) {
						boolean hasReady = adapter.isVideoReady();
						ready = !hasReady ? this.j.isCampaignReady() : hasReady;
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

	public static void updateBidToken(a controller) {
		if (controller.q != null) {
			String bidToken;
			if (controller.H) {
				String tokenKey = controller.a();
				if (TextUtils.isEmpty(tokenKey)) {
					return;
				}
				ConcurrentHashMap<String, String> tokens = L;
				if (tokens != null && tokens.containsKey(tokenKey) && !TextUtils.isEmpty(L.get(tokenKey))) {
					bidToken = L.get(tokenKey);
				} else {
					bidToken = "";
				}
			} else {
				bidToken = "";
			}
			controller.q.setBidToken(bidToken);
		}
	}

	private void d(String rewardId) {
		try {
			CacheConfig settings = this.l;
			Map<String, Integer> limits;
			int maxShows;
			if (settings != null && (limits = settings.getLimits()) != null && limits.containsKey(StringDecryptor.decrypt(""))) {
				maxShows = limits.get(StringDecryptor.decrypt("")).intValue();
			} else {
				maxShows = 0;
			}
			if (PreferenceUtils.getValue(h, this.s + StringDecryptor.decrypt("") + "", 0) != null) {
				i = (Integer) PreferenceUtils.getValue(h, this.s + StringDecryptor.decrypt("") + "", 0);
			}
			if (j == null) {
				i();
			}
			if (j != null) {
				Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				if (B ? g() : j.isVideoReady()) {
					if (i >= maxShows && maxShows > 0) {
						return;
					}
					Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
					ShowListener listener = new ShowListener(this, 1, v);
					b_3.put(p, listener);
					j.show(listener, rewardId, this.o, w, r);
					return;
				}
				if (B ? h() : j.isCampaignReady()) {
					Logger2.info(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					ShowListener listener = new ShowListener(this, 1, v);
					b_3.put(p, listener);
					j.show(listener, rewardId, this.o, w, r);
					return;
				}
			}
			if (i != 0) {
				PreferenceUtils.putValue(h, this.s + StringDecryptor.decrypt("") + "", 0);
				d(rewardId);
				return;
			}
			if (m != null) {
				try {
					m.onShowFail(q, StringDecryptor.decrypt(""));
				} catch (Exception e) {
					if (MBridgeConstans.DEBUG) {
						e.printStackTrace();
					}
				}
			}
			if (!A && !B) {
				VideoConfig config = this.k;
				if (config != null && config.containsAllowedType(4) && n != null && LoadResultDispatcher.getState(n) != 1 && LoadResultDispatcher.getState(n) != 3) {
					d(false);
				}
			}
		} catch (Exception e) {
			if (MBridgeConstans.DEBUG) {
				Logger2.e(StringDecryptor.decrypt(""), e.getLocalizedMessage());
			}
			if (m != null) {
				try {
					m.onShowFail(q, StringDecryptor.decrypt(""));
				} catch (Exception inner) {
					if (MBridgeConstans.DEBUG) {
						inner.printStackTrace();
					}
				}
			}
			if (!A && !B) {
				VideoConfig config = this.k;
				if (config != null && config.containsAllowedType(4) && n != null && LoadResultDispatcher.getState(n) != 1 && LoadResultDispatcher.getState(n) != 3) {
					d(false);
				}
			}
		}
	}

	public final void a(int showMode, int triggerType, int triggerValue) {
		this.x = showMode;
		this.y = triggerType;
		if (triggerType == CommonKeys.TRIGGER_BY_TIME) {
			z = triggerValue < 0 ? 5 : triggerValue;
		}
		if (triggerType == CommonKeys.TRIGGER_BY_PERCENT) {
			z = triggerValue < 0 ? 80 : triggerValue;
		}
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecryptor.decrypt(""), 1);
			json.put(StringDecryptor.decrypt(""), showMode == CommonKeys.SHOW_MODE_DEFAULT ? 0 : 1);
			json.put(StringDecryptor.decrypt(""), triggerType == CommonKeys.TRIGGER_BY_PERCENT ? 0 : 1);
			json.put(StringDecryptor.decrypt(""), triggerValue);
			SettingCacheManager.getInstance();
			String unitId = this.p;
			String value = json.toString();
			KeyValueStore.getInstance().put(StringDecryptor.decrypt("") + unitId, value);
		} catch (Exception e) {
			Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		}
	}

	private void b(boolean notifyListener, String bidToken) {
		if (n != null) {
			if (!B) {
				V = b(p);
				if (V) {
					if (!j()) {
						List<CampaignEx> campaigns = W;
						if (campaigns != null && campaigns.size() > 0) {
							LoadResultDispatcher.c(n, this.s, p);
							CampaignEx first = campaigns.get(0);
							n.setBidding(B);
							CampaignReadyChecker adapter = this.j;
							if (adapter != null && adapter.isReady(campaigns, !TextUtils.isEmpty(first.getCMPTEntryUrl()), first.getNscpt())) {
								RewardReporter.reportCampaignList(h, W, p, 0L);
								LoadResultDispatcher.b(n, this.s, p);
							} else {
								a(campaigns, this.j);
							}
							if (P) {
								CampaignReadyChecker currentAdapter = this.j;
								if (currentAdapter != null) {
									currentAdapter.setCampaigns(W);
								}
								a(M, notifyListener, bidToken);
							}
						}
					} else {
						V = false;
						CampaignReadyChecker adapter = this.j;
						if (adapter != null) {
							adapter.setCampaigns(W);
						}
						n.setBidding(B);
						a(M, notifyListener, bidToken);
					}
				} else {
					V = false;
					CampaignReadyChecker adapter = this.j;
					if (adapter != null) {
						adapter.setCampaigns(W);
					}
					n.setBidding(B);
					a(M, notifyListener, bidToken);
				}
			} else {
				List<CampaignEx> campaigns = CampaignCache.getInstance().getLoadedCampaigns(p, 1, B, "");
				if (campaigns != null && campaigns.size() > 0) {
					if (!j()) {
						List<CampaignEx> tokenCampaigns = b(bidToken, campaigns);
						if (tokenCampaigns != null && tokenCampaigns.size() > 0) {
							a(tokenCampaigns, bidToken);
							return;
						}
						List<CampaignEx> requestCampaigns = a(bidToken, campaigns);
						if (requestCampaigns != null && requestCampaigns.size() > 0) {
							a(requestCampaigns, bidToken);
							CampaignDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()))
									.insert(requestCampaigns, p, bidToken, 0);
							CampaignReadyChecker adapter = this.j;
							if (adapter != null) {
								adapter.setCampaigns(requestCampaigns);
							}
						}
						V = false;
						n.setBidding(B);
						a(M, notifyListener, bidToken);
					} else {
						CampaignCache.getInstance().removeCampaign(p, bidToken);
						if (notifyListener && n != null) {
							LoadResultDispatcher.c(n, StringDecryptor.decrypt(""));
						}
					}
				} else if (!j()) {
					V = false;
					n.setBidding(B);
					a(M, notifyListener, bidToken);
				} else {
					CampaignCache.getInstance().removeCampaign(p, bidToken);
					if (notifyListener && n != null) {
						LoadResultDispatcher.c(n, StringDecryptor.decrypt(""));
					}
				}
			}
		}
	}

	public static void a(String key, int value) {
		try {
			if (K != null && DataValidator.isNotEmpty(key)) {
				K.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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

	public static void a(String key, String token) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (TextUtils.isEmpty(token)) {
			return;
		}
		ConcurrentHashMap<String, String> tokens = L;
		if (tokens != null && !tokens.containsKey(key)) {
			L.put(key, token);
		}
	}

	public final void a(InterVideoOutListener listener) {
		this.m = listener;
		n = new LoadResultDispatcher(this, listener, v, p);
	}

	public final void a(boolean notifyListener, String bidToken) {
		if (n != null && LoadResultDispatcher.getState(n) == 1) {
			if (E) {
				if (notifyListener) {
					List<CampaignEx> campaigns = W;
					if (campaigns != null && campaigns.size() > 0) {
						RewardReporter.reportRewardEvent(W.get(0), h, StringDecryptor.decrypt(""), p, B,
								"", "");
					}
					LoadResultDispatcher.b(n, StringDecryptor.decrypt(""));
				}
			} else if (notifyListener) {
				E = notifyListener;
			}
			return;
		}
		if (n != null && LoadResultDispatcher.getState(n) == 3) {
			P = false;
		} else {
			P = true;
			LoadResultDispatcher.setState(n, 1);
		}
		E = notifyListener;
		this.v.removeMessages(1001001);
		S = false;
		R = false;
		T = false;
		U = false;
		d();
		c();
		RewardLoader.getInstance().reset();
		try {
			if (TextUtils.isEmpty(bidToken)) {
				if (A) {
					com.mbridge.msdk.c.AdUnitRegistry.getInstance().addInterstitialList(this.s, p);
				} else {
					com.mbridge.msdk.c.AdUnitRegistry.getInstance().addRewardList(this.s, p);
				}
			}
			if (B && TextUtils.isEmpty(bidToken)) {
				if (n != null) {
					List<CampaignEx> campaigns = W;
					if (campaigns != null && campaigns.size() > 0) {
						RewardReporter.reportRewardEvent(W.get(0), h, StringDecryptor.decrypt(""), p, B, "", "");
					}
					LoadResultDispatcher.c(n, StringDecryptor.decrypt(""));
				}
				return;
			}
			if (DeviceInfoManager.getInstance().getContext() == null) {
				if (n != null) {
					List<CampaignEx> campaigns = W;
					if (campaigns != null && campaigns.size() > 0) {
						RewardReporter.reportRewardEvent(W.get(0), h, StringDecryptor.decrypt(""), p, B, "", "");
					}
					LoadResultDispatcher.c(n, StringDecryptor.decrypt(""));
				}
				return;
			}
			if ((k = ConfigManager.getInstance().getUnitConfig(DeviceInfoManager.getInstance().getUserId(), p))
					== null) {
				N = DeviceInfoManager.getInstance().getUserId();
				ConfigManager.getInstance()
						.fetchConfig(N, DeviceInfoManager.getInstance().getDeviceId(), p,
						new UnitConfigCallback() {
					@Override
					public final void onLoadSuccess(String message) {}

					@Override
					public final void onLoadFailed(String message) {}
				});
				k = ConfigManager.getInstance().getUnitConfigOrDefault(DeviceInfoManager.getInstance().getUserId(), p, A);
			}
			if (!TextUtils.isEmpty(this.s)) {
				k.setCampaignId(this.s);
			}
			int timeoutMillis = k.getTimeoutMs() * 1000;
			Handler handler = this.v;
			if (handler != null) {
				handler.sendEmptyMessageDelayed(1001002, timeoutMillis);
			}
			M = k.getIdList();
			try {
				if (f()) {
					e();
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
			try {
				b(notifyListener, bidToken);
			} catch (Exception e) {
				try {
					if (W != null && W.size() > 0) {
						RewardReporter.reportRewardWithTime(W.get(0), h,
								StringDecryptor.decrypt("") + e.getMessage(), p, B, "", "", 0L);
					}
				} catch (Exception ignored) {}
				if (n != null) {
					LoadResultDispatcher.a(n, StringDecryptor.decrypt(""));
				}
			}
		} catch (Exception e) {
			if (n != null) {
				LoadResultDispatcher.a(n, StringDecryptor.decrypt(""));
				List<CampaignEx> campaigns = W;
				if (campaigns != null && campaigns.size() > 0) {
					RewardReporter.reportRewardEvent(W.get(0), h,
							LogFormatter.buildExceptionMessage("", new StringBuilder(), e), p, B, "", "");
				}
			}
			if (MBridgeConstans.DEBUG) {
				e.printStackTrace();
			}
		}
	}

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

	private boolean b(String unitId) {
		try {
			CampaignReadyChecker adapter = this.j;
			if (adapter == null || !unitId.equals(adapter.getUnitId())) {
				(this.j = new CampaignReadyChecker(h, this.s, unitId)).setInterstitial(A);
				this.j.setBidding(B);
			}
			this.j.setMode(w);
			this.j.setConfig(k);
		} catch (Exception ignored) {}
		List<CampaignEx> campaigns = CampaignCache.getInstance().getReadyCampaigns(unitId, 1, B);
		X = CampaignCache.getInstance().queryCampaigns(unitId, 1, B);
		if (campaigns != null && campaigns.size() > 0) {
			List<CampaignEx> current = W;
			if (current == null) {
				W = new ArrayList<>();
			} else {
				current.clear();
			}
			W.addAll(campaigns);
			return true;
		}
		List<CampaignEx> current = W;
		if (current != null) {
			current.clear();
		}
		return false;
	}

	public final void b(int type) {
		try {
			if (O == null) {
				O = CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext());
			}
			ImpressionDao dao = ImpressionDao.getInstance(O);
			if (dao != null) {
				dao.recordImpression(p);
			}
		} catch (Throwable t) {
			Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		}
		if (type == 1) {
			PreferenceUtils.putValue(h, s + StringDecryptor.decrypt("") + type, this.i + 1);
		}
	}

	private void a(List<CampaignEx> campaigns, String bidToken) {
		if (campaigns != null && campaigns.size() > 0) {
			V = true;
			n.setBidding(B);
			LoadResultDispatcher.c(n, this.s, p);
			CampaignEx first = campaigns.get(0);
			a(first.getRequestId(), bidToken);
			CampaignReadyChecker adapter = this.j;
			if (adapter != null && adapter.isReady(campaigns, !TextUtils.isEmpty(first.getCMPTEntryUrl()), first.getNscpt())) {
				RewardReporter.reportCampaignList(h, W, p, 0L);
				LoadResultDispatcher.b(n, this.s, p);
			} else {
				a(campaigns, this.j);
			}
		}
	}

	private boolean b(List<CampaignRecord> records, String campaignId) {
		boolean found = false;
		if (records == null) {
			return false;
		}
		for (CampaignRecord record : records) {
			if (record == null || !campaignId.equals(record.getCampaignId())) {
				continue;
			}
			j.setRequestId(record.getRequestId());
			if (j.isVideoReady()) {
				found = true;
				break;
			}
		}
		return found;
	}

	// picks the first request group of token-rule campaigns once enough requests are cached
	private List<CampaignEx> a(String bidToken, List<CampaignEx> campaigns) {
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
					if (otherGroups.size() + tokenGroups.size() >= maxVcn && tokenGroups.size() > 0 && tokenGroups.entrySet() != null
							&& tokenGroups.entrySet().iterator() != null && tokenGroups.entrySet().iterator().next() != null
							&& ((Map.Entry) tokenGroups.entrySet().iterator().next()).getValue() != null) {
						result.addAll((Collection) ((Map.Entry) tokenGroups.entrySet().iterator().next()).getValue());
						CampaignCacheUtil.addCampaignId(p, bidToken, maxVcn);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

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
		Context context = this.h;
		boolean bidding = B;
		int adType = A ? 287 : 94;
		String placementId = this.s;
		String unitId = this.p;
		String requestId = first.getRequestId();
		ListLoadListener loadCallback = new ListLoadListener(this, hasCmpt, first, adapter, nscpt);
		RewardLoader.NoticeCallback noticeCallback = new RewardLoader.NoticeCallback() {
			@Override
			public final void onResourceFailed(String placement, String key, String extra, String code, String reason) {
				a controller = a.this;
				com.mbridge.msdk.reward.a.a.a(controller, key, com.mbridge.msdk.reward.a.a.b(controller));
				if (!hasCmpt && com.mbridge.msdk.reward.a.a.getDispatcher(a.this) != null) {
					if (!a.this.f) {
						a.this.f = true;
						if (com.mbridge.msdk.reward.a.a.getCampaigns(a.this) != null
								&& com.mbridge.msdk.reward.a.a.getCampaigns(a.this).size() > 0) {
							RewardReporter.reportRewardWithAdSpace((CampaignEx) com.mbridge.msdk.reward.a.a.getCampaigns(a.this).get(0),
									com.mbridge.msdk.reward.a.a.getContext(a.this), LogFormatter.concat("", reason),
									com.mbridge.msdk.reward.a.a.getUnitId(a.this), com.mbridge.msdk.reward.a.a.isBidding(a.this), extra,
									first.getRequestIdNotice());
						}
						com.mbridge.msdk.reward.a.a.LoadResultDispatcher.d(com.mbridge.msdk.reward.a.a.getDispatcher(a.this),
								StringDecryptor.decrypt(""));
					}
				} else if (nscpt == 1 && !a.this.f && com.mbridge.msdk.reward.a.a.getDispatcher(a.this) != null) {
					a.this.f = true;
					if (com.mbridge.msdk.reward.a.a.getCampaigns(a.this) != null
							&& com.mbridge.msdk.reward.a.a.getCampaigns(a.this).size() > 0) {
						RewardReporter.reportRewardWithAdSpace((CampaignEx) com.mbridge.msdk.reward.a.a.getCampaigns(a.this).get(0),
								com.mbridge.msdk.reward.a.a.getContext(a.this),
								StringDecryptor.decrypt(""),
								com.mbridge.msdk.reward.a.a.getUnitId(a.this), com.mbridge.msdk.reward.a.a.isBidding(a.this), extra,
								first.getRequestIdNotice());
					}
					com.mbridge.msdk.reward.a.a.LoadResultDispatcher.d(com.mbridge.msdk.reward.a.a.getDispatcher(a.this),
							StringDecryptor.decrypt(""));
				}
			}

			@Override
			public final void onResourceSaved(String placement, String key, String extra, String code) {}
		};
		int savedNscpt = nscpt;
		boolean savedHasCmpt = hasCmpt;
		CampaignEx savedCampaign = first;
		loader.loadCampaigns(context, hasCmpt, nscpt, bidding, adType, placementId, unitId, requestId, campaigns, loadCallback, noticeCallback);
		if (savedHasCmpt) {
			RewardLoader.getInstance()
					.loadTemplate(this.h, savedCampaign, this.s, this.p, savedCampaign.getRequestId(), new SingleLoadListener(this, savedCampaign, campaigns, adapter, savedHasCmpt, savedNscpt));
		}
	}

	private void a(Queue<Integer> queue, boolean notifyListener, String bidToken) {
		int defaultTimeout = 8;
		try {
			int timeout = queue != null && queue.size() > 0 ? queue.poll().intValue() : defaultTimeout;
			try {
				a(1, timeout, notifyListener, bidToken);
			} catch (Exception e) {
				if (W != null && W.size() > 0) {
					RewardReporter.reportRewardEvent(W.get(0), h, StringDecryptor.decrypt("") + e.getMessage(),
							p, B, "", "");
				}
				c(StringDecryptor.decrypt("") + e.getMessage());
			}
		} catch (Exception e) {
			List<CampaignEx> campaigns = W;
			if (campaigns != null && campaigns.size() > 0) {
				RewardReporter.reportRewardEvent(W.get(0), h, StringDecryptor.decrypt(""), p,
						B, "", "");
			}
			c(StringDecryptor.decrypt(""));
			if (MBridgeConstans.DEBUG) {
				e.printStackTrace();
			}
		}
	}

	private void a(int type, int timeout, boolean notifyListener, String bidToken) {
		try {
			CampaignReadyChecker adapter = this.j;
			if (adapter == null || !p.equals(adapter.getUnitId())) {
				(this.j = new CampaignReadyChecker(h, this.s, p)).setInterstitial(A);
				this.j.setBidding(B);
			}
			if (A) {
				this.j.setRewardAlert(x, y, this.z);
			}
			this.j.setMode(w);
			this.j.setConfig(k);
			LoadTimeoutTask timeoutTask = new LoadTimeoutTask(this.j, type, notifyListener);
			AdapterLoadListener loadListener = new AdapterLoadListener(this.j, notifyListener);
			loadListener.setTimeoutTask(timeoutTask);
			this.j.setLoadListener(loadListener);
			v.postDelayed(timeoutTask, timeout * 1000);
			this.j.load(type, timeout, notifyListener, bidToken, F);
		} catch (Exception e) {
			List<CampaignEx> campaigns = W;
			if (campaigns != null && campaigns.size() > 0) {
				RewardReporter.reportRewardEvent(W.get(0), h, e.getMessage(), p, B, "", "");
			}
			c(e.getMessage());
		}
	}

	public final void a(String rewardId, String extraData, String extraParam) {
		try {
			this.t = rewardId;
			this.o = extraData;
			this.r = extraParam;
			synchronized (I) {
				if (J) {
					if (m != null) {
						try {
							m.onShowFail(q, StringDecryptor.decrypt(""));
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					return;
				}
				J = true;
			}
			if (n != null && LoadResultDispatcher.getStateRef(n).get() == 1) {
				if (m != null) {
					try {
						m.onShowFail(q, StringDecryptor.decrypt(""));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				if (!A && !B) {
					VideoConfig config = this.k;
					if (config != null && config.containsAllowedType(4) && n != null && LoadResultDispatcher.getState(n) != 1 && LoadResultDispatcher.getState(n) != 3) {
						a(false, "");
					}
				}
				return;
			}
			Context context = this.h;
			if (context == null) {
				if (m != null) {
					try {
						m.onShowFail(q, StringDecryptor.decrypt(""));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				if (!A && !B) {
					VideoConfig config = this.k;
					if (config != null && config.containsAllowedType(4) && n != null && LoadResultDispatcher.getState(n) != 1 && LoadResultDispatcher.getState(n) != 3) {
						a(false, "");
					}
				}
				return;
			}
			if (A && !DensityUtil.isNetworkAvailable(context)) {
				if (m != null) {
					try {
						m.onShowFail(q, StringDecryptor.decrypt(""));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				if (!A && !B) {
					VideoConfig config = this.k;
					if (config != null && config.containsAllowedType(4) && n != null && LoadResultDispatcher.getState(n) != 1 && LoadResultDispatcher.getState(n) != 3) {
						a(false, "");
					}
				}
				return;
			}
			if (j()) {
				if (m != null) {
					try {
						m.onShowFail(q, StringDecryptor.decrypt(""));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				if (!A && !B) {
					VideoConfig config = this.k;
					if (config != null && config.containsAllowedType(4) && n != null && LoadResultDispatcher.getState(n) != 1 && LoadResultDispatcher.getState(n) != 3) {
						a(false, "");
					}
				}
				return;
			}
			if (TextUtils.isEmpty(this.o)) {
				this.o = DeviceUtils.getAdvertisingId();
			}
			// a new day resets the stored show count
			try {
				String today = new SimpleDateFormat(StringDecryptor.decrypt("")).format(new Date());
				String storedDay = (String) PreferenceUtils.getValue(this.h, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				if (!TextUtils.isEmpty(storedDay) && !TextUtils.isEmpty(today) && !storedDay.equals(today)) {
					PreferenceUtils.putValue(this.h, StringDecryptor.decrypt(""), today);
					PreferenceUtils.putValue(this.h, this.s + StringDecryptor.decrypt("") + "", 0);
				}
			} catch (Exception ignored) {}
			d(rewardId);
		} catch (Exception e) {
			if (MBridgeConstans.DEBUG) {
				Logger2.e(StringDecryptor.decrypt(""), e.getLocalizedMessage());
			}
			if (m != null) {
				try {
					m.onShowFail(q, StringDecryptor.decrypt(""));
				} catch (Exception inner) {
					if (MBridgeConstans.DEBUG) {
						inner.printStackTrace();
					}
				}
			}
			if (!A && !B) {
				VideoConfig config = this.k;
				if (config != null && config.containsAllowedType(4) && n != null && LoadResultDispatcher.getState(n) != 1 && LoadResultDispatcher.getState(n) != 3) {
					d(false);
				}
			}
		}
	}

	public static void a(a controller, String key, List campaigns) {
		if (campaigns != null && campaigns.size() > 0 && !controller.S) {
			CampaignDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext())).insert(campaigns, key, CampaignDao.PENDING_NOTICE, 0);
		}
	}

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

		@Override
		public final void onAdsLoaded(String reason) {
			if (timeoutTask != null) {
				a.getHandler(a.this).removeCallbacks(timeoutTask);
			}
			if (a.getDispatcher(a.this) != null) {
				LoadResultDispatcher.d(a.getDispatcher(a.this), a.getPlacementId(a.this), a.getUnitId(a.this));
			}
		}

		@Override
		public final void onVideoReady() {
			if (timeoutTask != null) {
				a.getHandler(a.this).removeCallbacks(timeoutTask);
			}
			if (a.getDispatcher(a.this) != null) {
				LoadResultDispatcher.a(a.getDispatcher(a.this), a.getPlacementId(a.this), a.getUnitId(a.this));
			}
		}

		@Override
		public final void onLoadFailed(String reason) {
			if (timeoutTask != null) {
				a.getHandler(a.this).removeCallbacks(timeoutTask);
			}
			com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.adapter;
			if (adapter != null) {
				adapter.setLoadListener(null);
				this.adapter = null;
			}
			if (a.getDispatcher(a.this) != null) {
				LoadResultDispatcher.a(a.getDispatcher(a.this), reason);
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

		@Override
		public final void run() {
			String tag = StringDecryptor.decrypt("");
			StringBuilder builder = new StringBuilder();
			builder.append(StringDecryptor.decrypt(""));
			LogFormatter.appendIntPrefix(builder, type, "");
			Logger2.e(tag, builder.append(notifyListener).toString());
			RewardReporter.reportRewardEvent(null, a.getContext(a.this), StringDecryptor.decrypt(""), a.getUnitId(a.this),
					a.isBidding(a.this), "", "");
			a.a(a.this, StringDecryptor.decrypt(""));
		}
	}

	// forwards load results to the listener through the main handler
	public static final class LoadResultDispatcher {
		private final a outer;
		private boolean bidding;
		private WeakReference<InterVideoOutListener> listenerRef;
		// 0 idle, 1 loading, 2 done, 3 loading with a ready result
		private volatile AtomicInteger state;
		private Handler handler;
		private String unitId;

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

		public static void c(LoadResultDispatcher dispatcher, String message) {
			dispatcher.state.set(2);
			dispatcher.postVideoLoadFail(message);
		}

		public static void d(LoadResultDispatcher dispatcher, String message) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null) {
				a.f(dispatcher.outer$0(), true);
				if (message.contains(StringDecryptor.decrypt(""))) {
					a.e(dispatcher.outer$0(), true);
				}
				if (a.x(dispatcher.outer$0()) && a.v(dispatcher.outer$0()) && !a.isVideoLoadSuccessSent(dispatcher.outer$0())) {
					dispatcher.state.set(2);
					Message msg = Message.obtain();
					msg.obj = message;
					msg.what = 16;
					dispatcher.handler.sendMessage(msg);
				}
			}
		}

		private LoadResultDispatcher(a outer, InterVideoOutListener listener, Handler handler, String unitId) {
			this.outer = outer;
			listenerRef = new WeakReference<>(listener);
			state = new AtomicInteger(0);
			this.handler = handler;
			this.unitId = unitId;
		}

		public static void b(LoadResultDispatcher dispatcher, String message) {
			dispatcher.postVideoLoadFail(message);
		}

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
				if (!a.isVideoLoadSuccessSent(dispatcher.outer$0())) {
					a.setVideoLoadSuccessSent(dispatcher.outer$0(), true);
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();
					bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
					bundle.putString(StringDecryptor.decrypt(""), unitId);
					msg.setData(bundle);
					msg.obj = unitId;
					msg.what = 9;
					dispatcher.handler.sendMessage(msg);
					if (a.v(dispatcher.outer$0())) {
						dispatcher.state.set(2);
					}
				}
			}
		}

		public static void c(LoadResultDispatcher dispatcher, String placementId, String unitId) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && dispatcher.handler != null && !a.isLoadSuccessSent(dispatcher.outer$0())) {
				a.setLoadSuccessSent(dispatcher.outer$0(), true);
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

		public static void a(LoadResultDispatcher dispatcher, String placementId, String unitId) {
			Handler handler = dispatcher.handler;
			if (handler != null) {
				handler.removeMessages(1001002);
			}
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null) {
				dispatcher.state.set(2);
				if (!a.isVideoLoadSuccessSent(dispatcher.outer$0())) {
					a.setVideoLoadSuccessSent(dispatcher.outer$0(), true);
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

		public static void d(LoadResultDispatcher dispatcher, String placementId, String unitId) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null && !a.isLoadSuccessSent(dispatcher.outer$0())) {
				a.setLoadSuccessSent(dispatcher.outer$0(), true);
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

		public static void a(LoadResultDispatcher dispatcher, String message) {
			Handler handler = dispatcher.handler;
			if (handler != null) {
				handler.removeMessages(1001002);
			}
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.listenerRef;
			if (listenerRef != null && listenerRef.get() != null && (dispatcher.state.get() == 1 || dispatcher.state.get() == 3)
					&& dispatcher.handler != null) {
				a.e(dispatcher.outer$0(), true);
				if (!a.w(dispatcher.outer$0()) || message.contains(StringDecryptor.decrypt(""))) {
					a.f(dispatcher.outer$0(), true);
				}
				if (a.isVideoLoadSuccessSent(dispatcher.outer$0())) {
					dispatcher.state.set(2);
				}
				if (a.v(dispatcher.outer$0()) && a.x(dispatcher.outer$0()) && !a.isVideoLoadSuccessSent(dispatcher.outer$0())) {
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

		public static void setState(LoadResultDispatcher dispatcher, int state) {
			dispatcher.state.set(state);
		}

		private a outer$0() {
			return outer;
		}
	}

	// forwards show events to the listener
	public static final class ShowListener implements RewardShowListener {
		private final a outer;
		private int e_4 = 0;
		private a b_3;
		private int c_3;
		private Handler d_3;

		public static a a(ShowListener listener) {
			return listener.b_3;
		}

		@Override
		public final void onEndcardShow(String placementId, String unitId) {
			try {
				a owner = this.b_3;
				if (owner != null && a.getListener(owner) != null) {
					try {
						a.getListener(this.b_3).onEndcardShow(a.getIds(outer));
						KeyValueStore.getInstance().putInt(unitId + StringDecryptor.decrypt("") + "", 2);
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
					e_4 = 6;
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		private ShowListener(a owner, int type, Handler handler) {
			this.outer = owner;
			this.b_3 = owner;
			this.c_3 = type;
			this.d_3 = handler;
		}

		@Override
		public final void onAdShow() {
			a.setShowing(outer, false);
			try {
				a owner = this.b_3;
				if (owner != null) {
					a.b(owner, true);
					if (a.getAdapter(this.b_3) != null) {
						a.getAdapter(this.b_3).shownRequestId = "";
					}
					this.b_3.b(c_3);
					if (a.isBidding(outer)) {
						a.updateBidToken(outer);
					}
					if (a.getListener(this.b_3) != null) {
						a.getListener(this.b_3).onAdShow(a.getIds(outer));
						e_4 = 2;
					}
				}
			} catch (Throwable t) {
				if (MBridgeConstans.DEBUG) {
					t.printStackTrace();
				}
			}
		}

		@Override
		public final void onAdClose(boolean rewarded, Reward reward) {
			try {
				a owner = this.b_3;
				if (owner != null && a.getListener(owner) != null) {
					if (reward == null) {
						reward = Reward.forId(a.getRewardId(this.b_3));
					}
					if (a.isBidding(outer)) {
						a.updateBidToken(outer);
						outer.b();
						CampaignCacheUtil.removeRequestRecord(a.getUnitId(outer), outer.a());
					}
					RewardInfo info = new RewardInfo(rewarded, reward.getName(), String.valueOf(reward.getAmount()));
					a.getListener(this.b_3).onAdClose(a.getIds(outer), info);
					e_4 = 7;
					a.b(this.b_3, false);
					a.getReloadEvents(outer).clear();
					this.b_3 = null;
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public final void onShowFail(String reason) {
			try {
				a.setShowing(outer, false);
				if (b_3 != null) {
					if (a.isBidding(outer)) {
						a.updateBidToken(outer);
					}
					a.b(b_3, false);
					if (a.getListener(b_3) != null) {
						try {
							if (a.getCampaigns(outer) != null && a.getCampaigns(outer).size() > 0) {
								RewardReporter.reportRewardWithTime((CampaignEx) a.getCampaigns(outer).get(0),
										DeviceInfoManager.getInstance().getContext(),
										StringDecryptor.decrypt("") + reason, a.getUnitId(outer), a.isBidding(outer), "", "", 0L);
							}
						} catch (Exception ignored) {}
						try {
							a.getListener(b_3).onShowFail(a.getIds(outer), reason);
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
						e_4 = 4;
					}
				}
			} catch (Exception e) {
				e_4 = 0;
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public final void onVideoAdClicked(boolean clickedInVideo, String placementId, String unitId) {
			try {
				a owner = this.b_3;
				if (owner != null && a.getListener(owner) != null) {
					if (a.isBidding(outer)) {
						a.updateBidToken(outer);
					}
					a.b(this.b_3, false);
					try {
						a.getListener(this.b_3).onVideoAdClicked(clickedInVideo, a.getIds(outer));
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

		@Override
		public final void onVideoComplete(String placementId, String unitId) {
			try {
				a owner = this.b_3;
				if (owner != null && a.getListener(owner) != null) {
					try {
						a.getListener(this.b_3).onVideoComplete(a.getIds(outer));
					} catch (Exception e) {
						if (MBridgeConstans.DEBUG) {
							e.printStackTrace();
						}
					}
					e_4 = 5;
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public final void onAdCloseWithIVReward(boolean rewarded, int status) {
			try {
				a owner = this.b_3;
				if (owner != null && a.getListener(owner) != null) {
					try {
						RewardInfo info = new RewardInfo(rewarded, status);
						a.getListener(this.b_3).onAdCloseWithIVReward(a.getIds(outer), info);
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
			this.e_4 = event;
			a owner = this.b_3;
			if (owner != null && !a.isBidding(owner) && !a.isInterstitial(this.b_3) && a.getVideoConfig(this.b_3) != null && a.getVideoConfig(this.b_3).containsAllowedType(this.e_4)
					&& a.getDispatcher(this.b_3) != null && LoadResultDispatcher.getState(a.getDispatcher(this.b_3)) != 1 && LoadResultDispatcher.getState(a.getDispatcher(this.b_3)) != 3) {
				if (a.getReloadEvents(outer).contains(this.e_4)) {
					return;
				}
				a.getReloadEvents(outer).add(Integer.valueOf(this.e_4));
				int delay = a.getVideoConfig(this.b_3).getDelayTime() * 1000;
				if (this.e_4 == 4) {
					delay = 3000;
				}
				Handler handler = this.d_3;
				if (handler != null) {
					handler.removeMessages(1001001);
					this.d_3.sendEmptyMessageDelayed(1001001, delay);
				} else {
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public final void run() {
							if (ShowListener.a(ShowListener.this) != null) {
								ShowListener.a(ShowListener.this).d(false);
							}
						}
					}, delay);
				}
			}
		}
	}
}
