package com.mbridge.msdk.reward.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.config.b_2;
import com.mbridge.msdk.foundation.db.g_2;
import com.mbridge.msdk.foundation.db.h_2;
import com.mbridge.msdk.foundation.db.i_2;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.e_2;
import com.mbridge.msdk.foundation.tools.m_2;
import com.mbridge.msdk.foundation.tools.o_2;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.u_2;
import com.mbridge.msdk.foundation.tools.w_2;
import com.mbridge.msdk.foundation.tools.x_2;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.videocommon.download.j_2;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;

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
	public static Map<String, d> b_3 = new HashMap<>();
	// whether the listener is notified about the current load
	private boolean E;
	private Queue<Integer> M;
	private String N;
	private List<CampaignEx> W;
	private List<CampaignEx> X;
	private Context h;
	private int i;
	private com.mbridge.msdk.reward.adapter.d j;
	private com.mbridge.msdk.videocommon.d.c k;
	private com.mbridge.msdk.videocommon.d.a l;
	private volatile InterVideoOutListener m;
	private volatile c n;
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
	private g_2 O = null;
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
					if (a.a(a.this) != null && a.a(a.this).size() > 0) {
						boolean hasCmpt = a.b(a.this) != null && a.b(a.this).size() > 0
								? !TextUtils.isEmpty(((CampaignEx) a.b(a.this).get(0)).getCMPTEntryUrl()) : false;
						int nscpt = ((CampaignEx) a.a(a.this).get(0)).getNscpt();
						if (a.c(a.this) != null && a.c(a.this).a(a.a(a.this), hasCmpt, nscpt)) {
							if (a.d(a.this) != null && a.e(a.this)) {
								c.a(a.d(a.this), a.f(a.this), a.g(a.this));
							}
							break;
						}
						if (a.d(a.this) != null && a.e(a.this)) {
							com.mbridge.msdk.videocommon.a_2.a();
							com.mbridge.msdk.videocommon.a_2.b();
							c.a(a.d(a.this), StringDecryptor.decrypt(""));
						}
					}
					break;
				case 9:
					if (a.h(a.this) != null && a.e(a.this)) {
						Object obj = message.obj;
						if (obj instanceof String) {
							obj.toString();
						}
						Bundle data = message.getData();
						if (data != null && data.containsKey(MBridgeConstans.PLACEMENT_ID)) {
							TextUtils.isEmpty(data.getString(MBridgeConstans.PLACEMENT_ID));
						}
						try {
							if (a.i(a.this)) {
								a.j(a.this);
							}
							a.h(a.this).onVideoLoadSuccess(a.k(a.this));
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					break;
				case 16:
				case 18:
					if (a.h(a.this) != null && a.e(a.this)) {
						Object obj = message.obj;
						String reason = obj instanceof String ? obj.toString() : "";
						com.mbridge.msdk.videocommon.a_2.a();
						com.mbridge.msdk.videocommon.a_2.b();
						try {
							if (a.i(a.this)) {
								a.j(a.this);
							}
							a.h(a.this).onVideoLoadFail(a.k(a.this), reason);
						} catch (Exception e) {
							if (MBridgeConstans.DEBUG) {
								e.printStackTrace();
							}
						}
					}
					break;
				case 17:
					if (a.h(a.this) != null && a.e(a.this)) {
						Object obj = message.obj;
						if (obj instanceof String) {
							obj.toString();
						}
						Bundle data = message.getData();
						if (data != null && data.containsKey(MBridgeConstans.PLACEMENT_ID)) {
							TextUtils.isEmpty(data.getString(MBridgeConstans.PLACEMENT_ID));
						}
						try {
							if (a.i(a.this)) {
								a.j(a.this);
							}
							a.h(a.this).onLoadSuccess(a.k(a.this));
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
						if (a.l(a.this) != null) {
							loadTimeout = a.l(a.this).E();
						} else {
							loadTimeout = 0;
						}
						if (a.c(a.this) != null) {
							if (a.c(a.this).b()) {
								if (a.d(a.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt(""));
									try {
										List campaigns = a.c(a.this).d();
										if (campaigns != null && campaigns.size() > 0) {
											com.mbridge.msdk.reward.b.a.a((CampaignEx) campaigns.get(0),
													com.mbridge.msdk.foundation.controller.a.e().g(),
													StringDecryptor.decrypt("")
													+ loadTimeout + StringDecryptor.decrypt(""), a.g(a.this), a.i(a.this), "",
													"", loadTimeout);
											com.mbridge.msdk.reward.b.a.a(a.m(a.this), campaigns, a.g(a.this), 0L);
										}
									} catch (Throwable t) {
										Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
									}
									c.b(a.d(a.this), a.f(a.this), a.g(a.this));
								}
								break;
							}
							if (a.c(a.this).f(false)) {
								if (a.c(a.this).b()) {
									if (a.d(a.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt(""));
										a.c(a.this).d(false);
										try {
											List campaigns = a.c(a.this).d();
											if (campaigns != null && campaigns.size() > 0) {
												com.mbridge.msdk.reward.b.a.a((CampaignEx) campaigns.get(0),
														com.mbridge.msdk.foundation.controller.a.e().g(),
														StringDecryptor.decrypt("")
														+ loadTimeout + StringDecryptor.decrypt(""), a.g(a.this), a.i(a.this),
														"", "", loadTimeout);
												com.mbridge.msdk.reward.b.a.a(a.m(a.this), campaigns, a.g(a.this), 0L);
											}
										} catch (Throwable t) {
											Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
										}
										c.b(a.d(a.this), a.f(a.this), a.g(a.this));
									}
									break;
								}
								a.c(a.this).e(false);
								if (a.c(a.this).f(true)) {
									if (a.c(a.this).b()) {
										if (a.d(a.this) != null) {
											Logger2.d(StringDecryptor.decrypt(""),
													StringDecryptor.decrypt(""));
											a.c(a.this).d(true);
											try {
												List campaigns = a.c(a.this).d();
												if (campaigns != null && campaigns.size() > 0) {
													com.mbridge.msdk.reward.b.a.a((CampaignEx) campaigns.get(0),
															com.mbridge.msdk.foundation.controller.a.e().g(),
															StringDecryptor.decrypt("")
															+ loadTimeout + StringDecryptor.decrypt(""), a.g(a.this),
															a.i(a.this), "", "", loadTimeout);
													com.mbridge.msdk.reward.b.a.a(a.m(a.this), campaigns, a.g(a.this), 0L);
												}
											} catch (Throwable t) {
												Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
											}
											c.b(a.d(a.this), a.f(a.this), a.g(a.this));
										}
										break;
									}
									if (a.d(a.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt("")
												+ loadTimeout + StringDecryptor.decrypt(""));
									}
									a.c(a.this).e(true);
									break;
								}
								if (a.d(a.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt("")
											+ loadTimeout + StringDecryptor.decrypt(""));
								}
								break;
							}
							if (a.c(a.this).f(true)) {
								if (a.c(a.this).b()) {
									if (a.d(a.this) != null) {
										Logger2.d(StringDecryptor.decrypt(""),
												StringDecryptor.decrypt(""));
										a.c(a.this).d(true);
										try {
											List campaigns = a.c(a.this).d();
											if (campaigns != null && campaigns.size() > 0) {
												com.mbridge.msdk.reward.b.a.a((CampaignEx) campaigns.get(0),
														com.mbridge.msdk.foundation.controller.a.e().g(),
														StringDecryptor.decrypt("")
														+ loadTimeout + StringDecryptor.decrypt(""), a.g(a.this), a.i(a.this),
														"", "", loadTimeout);
												com.mbridge.msdk.reward.b.a.a(a.m(a.this), campaigns, a.g(a.this), 0L);
											}
										} catch (Throwable t) {
											Logger2.e(StringDecryptor.decrypt(""), t.getMessage());
										}
										c.b(a.d(a.this), a.f(a.this), a.g(a.this));
									}
									break;
								}
								if (a.d(a.this) != null) {
									Logger2.d(StringDecryptor.decrypt(""),
											StringDecryptor.decrypt("")
											+ loadTimeout + StringDecryptor.decrypt(""));
								}
								a.c(a.this).e(true);
								break;
							}
							if (a.d(a.this) != null) {
								Logger2.d(StringDecryptor.decrypt(""),
										StringDecryptor.decrypt("")
										+ loadTimeout + StringDecryptor.decrypt(""));
							}
							break;
						}
						if (a.d(a.this) != null) {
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

	public static List a(a controller) {
		return controller.W;
	}

	public static List b(a controller) {
		return controller.X;
	}

	public static com.mbridge.msdk.reward.adapter.d c(a controller) {
		return controller.j;
	}

	public static c d(a controller) {
		return controller.n;
	}

	public static boolean e(a controller) {
		return controller.E;
	}

	public static String f(a controller) {
		return controller.s;
	}

	public static String g(a controller) {
		return controller.p;
	}

	public static InterVideoOutListener h(a controller) {
		return controller.m;
	}

	public static boolean i(a controller) {
		return controller.B;
	}

	public static void insertExcludeId(String unitId, CampaignEx campaign) {
		if (!TextUtils.isEmpty(unitId) && campaign != null && com.mbridge.msdk.foundation.controller.a.e().g() != null) {
			i_2 excludeDao = i_2.a(g_2.a(com.mbridge.msdk.foundation.controller.a.e().g()));
			e_2 excludeRecord = new e_2();
			excludeRecord.a(System.currentTimeMillis());
			excludeRecord.b(unitId);
			excludeRecord.a(campaign.getId());
			excludeDao.a(excludeRecord);
		}
	}

	// checks the unit against the stored records and the configured limit
	private boolean j() {
		boolean result = false;
		try {
			if (O == null) {
				O = g_2.a(com.mbridge.msdk.foundation.controller.a.e().g());
			}
			h_2 dao = h_2.a(O);
			if (k == null) {
				k = com.mbridge.msdk.videocommon.d.b.a().a(com.mbridge.msdk.foundation.controller.a.e().h(), p, A);
			}
			int limit = k.d();
			if (dao != null && dao.a(p, limit)) {
				result = true;
			}
		} catch (Throwable t) {
			Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		}
		return result;
	}

	public static MBridgeIds k(a controller) {
		return controller.q;
	}

	public static com.mbridge.msdk.videocommon.d.c l(a controller) {
		return controller.k;
	}

	public static Context m(a controller) {
		return controller.h;
	}

	public static ArrayList n(a controller) {
		return controller.G;
	}

	public static String o(a controller) {
		return controller.t;
	}

	public static boolean p(a controller) {
		return controller.A;
	}

	public static Handler q(a controller) {
		return controller.v;
	}

	public static boolean r(a controller) {
		return controller.F;
	}

	public static int s(a controller) {
		return controller.w;
	}

	public static boolean t(a controller) {
		return controller.R;
	}

	public static boolean u(a controller) {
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

	public static boolean c(a controller, boolean value) {
		controller.R = value;
		return value;
	}

	public static boolean d(a controller, boolean value) {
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
		List<com.mbridge.msdk.foundation.entity.b> records = com.mbridge.msdk.videocommon.a.a.a().a(p);
		boolean found = false;
		if (records != null && records.size() > 0) {
			String campaignId = com.mbridge.msdk.foundation.same.a.d.c(p);
			if (!TextUtils.isEmpty(campaignId)) {
				found = b(records, campaignId);
			}
			if (!found) {
				for (com.mbridge.msdk.foundation.entity.b record : records) {
					if (record != null) {
						j.a(record.b());
						if (j.b()) {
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
		List<com.mbridge.msdk.foundation.entity.b> records = com.mbridge.msdk.videocommon.a.a.a().a(p);
		if (records != null && records.size() > 0) {
			for (com.mbridge.msdk.foundation.entity.b record : records) {
				if (record != null) {
					j.a(record.b());
					if (j.c()) {
						return true;
					}
					com.mbridge.msdk.videocommon.a.a.a().b(p, record.b());
				}
			}
		}
		return false;
	}

	private void i() {
		(j = new com.mbridge.msdk.reward.adapter.d(h, s, p)).b(A);
		j.c(B);
		if (A) {
			j.a(x, y, z);
		}
		j.a(k);
	}

	public static boolean a(a controller, boolean value) {
		controller.J = value;
		return value;
	}

	private void e() {
		try {
			List<com.mbridge.msdk.videocommon.b.b> rules = k.w();
			if (rules != null && rules.size() > 0) {
				for (int index = 0; index < rules.size(); index++) {
					com.mbridge.msdk.videocommon.b.b rule = rules.get(index);
					w_2.a(h, s + StringDecryptor.decrypt("") + rule.a(), 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean f() {
		try {
			List<com.mbridge.msdk.videocommon.b.b> rules = k.w();
			if (l == null) {
				l = com.mbridge.msdk.videocommon.d.b.a().b();
			}
			Map limits = l.h();
			if (rules != null && rules.size() > 0) {
				for (int index = 0; index < rules.size(); index++) {
					com.mbridge.msdk.videocommon.b.b rule = rules.get(index);
					int limit = limits.containsKey("" + rule.a()) ? ((Integer) limits.get("" + rule.a())).intValue() : 0;
					Object stored = w_2.b(h, s + StringDecryptor.decrypt("") + rule.a(), 0);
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
		com.mbridge.msdk.foundation.db.e_2.a(g_2.a(h)).a(p);
	}

	private void d() {
		try {
			List<CampaignEx> campaigns = com.mbridge.msdk.foundation.db.e_2.a(g_2.a(h)).b(p);
			if (campaigns != null && campaigns.size() > 0) {
				for (CampaignEx campaign : campaigns) {
					if (!TextUtils.isEmpty(campaign.getCMPTEntryUrl())) {
						com.mbridge.msdk.videocommon.a_2.b(p + StringDecryptor.decrypt("") + campaign.getRequestId() + StringDecryptor.decrypt("")
								+ campaign.getCMPTEntryUrl());
						if (campaign.getRewardTemplateMode() != null && !TextUtils.isEmpty(campaign.getRewardTemplateMode().e())) {
							com.mbridge.msdk.videocommon.a_2.b(p + StringDecryptor.decrypt("") + campaign.getId() + StringDecryptor.decrypt("")
									+ campaign.getRequestId() + StringDecryptor.decrypt("") + campaign.getRewardTemplateMode().e());
						}
						continue;
					}
					com.mbridge.msdk.videocommon.a_2.b(campaign.getAdType(), campaign);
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
			c.a(n, message);
		}
	}

	public final String a() {
		com.mbridge.msdk.reward.adapter.d adapter = this.j;
		if (adapter != null) {
			return adapter.a(H);
		}
		return "";
	}

	public final void b(String placementId, String unitId) {
		try {
			h = com.mbridge.msdk.foundation.controller.a.e().g();
			this.p = unitId;
			this.s = placementId;
			q = new MBridgeIds(this.s, this.p);
			l = com.mbridge.msdk.videocommon.d.b.a().b();
			com.mbridge.msdk.reward.b.a.a(h, this.p);
			o_2.b();
			j_2.a().b();
			com.mbridge.msdk.videocommon.download.h_2.a().b();
			com.mbridge.msdk.videocommon.d.b.a().a(this.p);
			if (!TextUtils.isEmpty(this.p)) {
				List<CampaignEx> campaigns = com.mbridge.msdk.videocommon.a.a.a().a(this.p, 1);
				if (campaigns != null && campaigns.size() > 0) {
					com.mbridge.msdk.videocommon.download.c.getInstance().createUnitCache(h, this.p, campaigns, 94, null);
				}
			}
			if (O == null) {
				O = g_2.a(com.mbridge.msdk.foundation.controller.a.e().g());
			}
		} catch (Throwable t) {
			Logger2.d(StringDecryptor.decrypt(""), t.getMessage(), t);
		}
	}

	public final void a(String firstValue, String secondValue, String thirdValue, String fourthValue) {
		if (!TextUtils.isEmpty(firstValue)) {
			w_2.a(h, StringDecryptor.decrypt("") + p, firstValue.trim());
		}
		if (!TextUtils.isEmpty(secondValue)) {
			w_2.a(h, StringDecryptor.decrypt("") + p, secondValue.trim());
		}
		if (!TextUtils.isEmpty(fourthValue)) {
			w_2.a(h, StringDecryptor.decrypt("") + p, fourthValue.trim());
		}
		if (!TextUtils.isEmpty(thirdValue)) {
			w_2.a(h, StringDecryptor.decrypt("") + p, thirdValue.trim());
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
					com.mbridge.msdk.reward.adapter.d adapter = this.j;
					if (adapter != null) {
						boolean hasReady = adapter.b();
						ready = !hasReady ? this.j.c() : hasReady;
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

	public static void j(a controller) {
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
			com.mbridge.msdk.videocommon.d.a settings = this.l;
			Map<String, Integer> limits;
			int maxShows;
			if (settings != null && (limits = settings.h()) != null && limits.containsKey(StringDecryptor.decrypt(""))) {
				maxShows = limits.get(StringDecryptor.decrypt("")).intValue();
			} else {
				maxShows = 0;
			}
			if (w_2.b(h, this.s + StringDecryptor.decrypt("") + "", 0) != null) {
				i = (Integer) w_2.b(h, this.s + StringDecryptor.decrypt("") + "", 0);
			}
			if (j == null) {
				i();
			}
			if (j != null) {
				Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				if (B ? g() : j.b()) {
					if (i >= maxShows && maxShows > 0) {
						return;
					}
					Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
					d listener = new d(this, 1, v);
					b_3.put(p, listener);
					j.a(listener, rewardId, this.o, w, r);
					return;
				}
				if (B ? h() : j.c()) {
					Logger2.info(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					d listener = new d(this, 1, v);
					b_3.put(p, listener);
					j.a(listener, rewardId, this.o, w, r);
					return;
				}
			}
			if (i != 0) {
				w_2.a(h, this.s + StringDecryptor.decrypt("") + "", 0);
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
				com.mbridge.msdk.videocommon.d.c config = this.k;
				if (config != null && config.s(4) && n != null && c.a(n) != 1 && c.a(n) != 3) {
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
				com.mbridge.msdk.videocommon.d.c config = this.k;
				if (config != null && config.s(4) && n != null && c.a(n) != 1 && c.a(n) != 3) {
					d(false);
				}
			}
		}
	}

	public final void a(int showMode, int triggerType, int triggerValue) {
		this.x = showMode;
		this.y = triggerType;
		if (triggerType == com.mbridge.msdk.foundation.same.a_2.q) {
			z = triggerValue < 0 ? 5 : triggerValue;
		}
		if (triggerType == com.mbridge.msdk.foundation.same.a_2.p) {
			z = triggerValue < 0 ? 80 : triggerValue;
		}
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecryptor.decrypt(""), 1);
			json.put(StringDecryptor.decrypt(""), showMode == com.mbridge.msdk.foundation.same.a_2.n ? 0 : 1);
			json.put(StringDecryptor.decrypt(""), triggerType == com.mbridge.msdk.foundation.same.a_2.p ? 0 : 1);
			json.put(StringDecryptor.decrypt(""), triggerValue);
			b_2.a();
			String unitId = this.p;
			String value = json.toString();
			com.mbridge.msdk.foundation.a.a.a.a().a(StringDecryptor.decrypt("") + unitId, value);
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
							c.c(n, this.s, p);
							CampaignEx first = campaigns.get(0);
							n.a(B);
							com.mbridge.msdk.reward.adapter.d adapter = this.j;
							if (adapter != null && adapter.a(campaigns, !TextUtils.isEmpty(first.getCMPTEntryUrl()), first.getNscpt())) {
								com.mbridge.msdk.reward.b.a.a(h, W, p, 0L);
								c.b(n, this.s, p);
							} else {
								a(campaigns, this.j);
							}
							if (P) {
								com.mbridge.msdk.reward.adapter.d currentAdapter = this.j;
								if (currentAdapter != null) {
									currentAdapter.a(W);
								}
								a(M, notifyListener, bidToken);
							}
						}
					} else {
						V = false;
						com.mbridge.msdk.reward.adapter.d adapter = this.j;
						if (adapter != null) {
							adapter.a(W);
						}
						n.a(B);
						a(M, notifyListener, bidToken);
					}
				} else {
					V = false;
					com.mbridge.msdk.reward.adapter.d adapter = this.j;
					if (adapter != null) {
						adapter.a(W);
					}
					n.a(B);
					a(M, notifyListener, bidToken);
				}
			} else {
				List<CampaignEx> campaigns = com.mbridge.msdk.videocommon.a.a.a().a(p, 1, B, "");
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
							com.mbridge.msdk.foundation.db.b.a(com.mbridge.msdk.foundation.controller.a.e().g())
									.a(bidToken, requestCampaigns);
							com.mbridge.msdk.reward.adapter.d adapter = this.j;
							if (adapter != null) {
								adapter.a(requestCampaigns);
							}
						}
						V = false;
						n.a(B);
						a(M, notifyListener, bidToken);
					} else {
						com.mbridge.msdk.videocommon.a.a.a().a(p, bidToken);
						if (notifyListener && n != null) {
							c.c(n, StringDecryptor.decrypt(""));
						}
					}
				} else if (!j()) {
					V = false;
					n.a(B);
					a(M, notifyListener, bidToken);
				} else {
					com.mbridge.msdk.videocommon.a.a.a().a(p, bidToken);
					if (notifyListener && n != null) {
						c.c(n, StringDecryptor.decrypt(""));
					}
				}
			}
		}
	}

	public static void a(String key, int value) {
		try {
			if (K != null && x_2.b(key)) {
				K.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int a(String key) {
		try {
			if (x_2.b(key)) {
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
		n = new c(listener, v, p);
	}

	public final void a(boolean notifyListener, String bidToken) {
		if (n != null && c.a(n) == 1) {
			if (E) {
				if (notifyListener) {
					List<CampaignEx> campaigns = W;
					if (campaigns != null && campaigns.size() > 0) {
						com.mbridge.msdk.reward.b.a.b(W.get(0), h, StringDecryptor.decrypt(""), p, B,
								"", "");
					}
					c.b(n, StringDecryptor.decrypt(""));
				}
			} else if (notifyListener) {
				E = notifyListener;
			}
			return;
		}
		if (n != null && c.a(n) == 3) {
			P = false;
		} else {
			P = true;
			c.a(n, 1);
		}
		E = notifyListener;
		this.v.removeMessages(1001001);
		S = false;
		R = false;
		T = false;
		U = false;
		d();
		c();
		com.mbridge.msdk.reward.adapter.c.a().b();
		try {
			if (TextUtils.isEmpty(bidToken)) {
				if (A) {
					com.mbridge.msdk.c.b.getInstance().addInterstitialList(this.s, p);
				} else {
					com.mbridge.msdk.c.b.getInstance().addRewardList(this.s, p);
				}
			}
			if (B && TextUtils.isEmpty(bidToken)) {
				if (n != null) {
					List<CampaignEx> campaigns = W;
					if (campaigns != null && campaigns.size() > 0) {
						com.mbridge.msdk.reward.b.a.b(W.get(0), h, StringDecryptor.decrypt(""), p, B, "", "");
					}
					c.c(n, StringDecryptor.decrypt(""));
				}
				return;
			}
			if (com.mbridge.msdk.system.a.a_4 == null) {
				if (n != null) {
					List<CampaignEx> campaigns = W;
					if (campaigns != null && campaigns.size() > 0) {
						com.mbridge.msdk.reward.b.a.b(W.get(0), h, StringDecryptor.decrypt(""), p, B, "", "");
					}
					c.c(n, StringDecryptor.decrypt(""));
				}
				return;
			}
			if ((k = com.mbridge.msdk.videocommon.d.b.a().a(com.mbridge.msdk.foundation.controller.a.e().h(), p))
					== null) {
				N = com.mbridge.msdk.foundation.controller.a.e().h();
				com.mbridge.msdk.videocommon.d.b.a()
						.a(N, com.mbridge.msdk.foundation.controller.a.e().i(), p,
						new com.mbridge.msdk.videocommon.c.c() {
					@Override
					public final void a(String message) {}

					@Override
					public final void b(String message) {}
				});
				k = com.mbridge.msdk.videocommon.d.b.a().a(com.mbridge.msdk.foundation.controller.a.e().h(), p, A);
			}
			if (!TextUtils.isEmpty(this.s)) {
				k.b(this.s);
			}
			int timeoutMillis = k.E() * 1000;
			Handler handler = this.v;
			if (handler != null) {
				handler.sendEmptyMessageDelayed(1001002, timeoutMillis);
			}
			M = k.A();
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
						com.mbridge.msdk.reward.b.a.a(W.get(0), h,
								StringDecryptor.decrypt("") + e.getMessage(), p, B, "", "", 0L);
					}
				} catch (Exception ignored) {}
				if (n != null) {
					c.a(n, StringDecryptor.decrypt(""));
				}
			}
		} catch (Exception e) {
			if (n != null) {
				c.a(n, StringDecryptor.decrypt(""));
				List<CampaignEx> campaigns = W;
				if (campaigns != null && campaigns.size() > 0) {
					com.mbridge.msdk.reward.b.a.b(W.get(0), h,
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
			com.mbridge.msdk.reward.adapter.d adapter = this.j;
			if (adapter == null || !unitId.equals(adapter.a())) {
				(this.j = new com.mbridge.msdk.reward.adapter.d(h, this.s, unitId)).b(A);
				this.j.c(B);
			}
			this.j.a(w);
			this.j.a(k);
		} catch (Exception ignored) {}
		List<CampaignEx> campaigns = com.mbridge.msdk.videocommon.a.a.a().a(unitId, 1, B);
		X = com.mbridge.msdk.videocommon.a.a.a().b(unitId, 1, B);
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
				O = g_2.a(com.mbridge.msdk.foundation.controller.a.e().g());
			}
			h_2 dao = h_2.a(O);
			if (dao != null) {
				dao.a(p);
			}
		} catch (Throwable t) {
			Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		}
		if (type == 1) {
			w_2.a(h, s + StringDecryptor.decrypt("") + type, this.i + 1);
		}
	}

	private void a(List<CampaignEx> campaigns, String bidToken) {
		if (campaigns != null && campaigns.size() > 0) {
			V = true;
			n.a(B);
			c.c(n, this.s, p);
			CampaignEx first = campaigns.get(0);
			a(first.getRequestId(), bidToken);
			com.mbridge.msdk.reward.adapter.d adapter = this.j;
			if (adapter != null && adapter.a(campaigns, !TextUtils.isEmpty(first.getCMPTEntryUrl()), first.getNscpt())) {
				com.mbridge.msdk.reward.b.a.a(h, W, p, 0L);
				c.b(n, this.s, p);
			} else {
				a(campaigns, this.j);
			}
		}
	}

	private boolean b(List<com.mbridge.msdk.foundation.entity.b> records, String campaignId) {
		boolean found = false;
		if (records == null) {
			return false;
		}
		for (com.mbridge.msdk.foundation.entity.b record : records) {
			if (record == null || !campaignId.equals(record.a())) {
				continue;
			}
			j.a(record.b());
			if (j.b()) {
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
						com.mbridge.msdk.foundation.same.a.d.a(p, bidToken, maxVcn);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private void a(List<CampaignEx> campaigns, com.mbridge.msdk.reward.adapter.d adapter) {
		CampaignEx first = campaigns.get(0);
		boolean hasCmpt = !TextUtils.isEmpty(first.getCMPTEntryUrl());
		int nscpt = first.getNscpt();
		c_3 = false;
		d_3 = false;
		e_4 = false;
		f = false;
		g = false;
		com.mbridge.msdk.reward.adapter.c loader = com.mbridge.msdk.reward.adapter.c.a();
		Context context = this.h;
		boolean bidding = B;
		int adType = A ? 287 : 94;
		String placementId = this.s;
		String unitId = this.p;
		String requestId = first.getRequestId();
		a$3 loadCallback = new a$3(this, hasCmpt, first, adapter, nscpt);
		com.mbridge.msdk.reward.adapter.c.i_2 noticeCallback = new com.mbridge.msdk.reward.adapter.c.i_2() {
			@Override
			public final void a(String placement, String key, String extra, String code, String reason) {
				a controller = a.this;
				com.mbridge.msdk.reward.a.a.a(controller, key, com.mbridge.msdk.reward.a.a.b(controller));
				if (!hasCmpt && com.mbridge.msdk.reward.a.a.d(a.this) != null) {
					if (!a.this.f) {
						a.this.f = true;
						if (com.mbridge.msdk.reward.a.a.a(a.this) != null
								&& com.mbridge.msdk.reward.a.a.a(a.this).size() > 0) {
							com.mbridge.msdk.reward.b.a.a((CampaignEx) com.mbridge.msdk.reward.a.a.a(a.this).get(0),
									com.mbridge.msdk.reward.a.a.m(a.this), LogFormatter.concat("", reason),
									com.mbridge.msdk.reward.a.a.g(a.this), com.mbridge.msdk.reward.a.a.i(a.this), extra,
									first.getRequestIdNotice());
						}
						com.mbridge.msdk.reward.a.a.c.d(com.mbridge.msdk.reward.a.a.d(a.this),
								StringDecryptor.decrypt(""));
					}
				} else if (nscpt == 1 && !a.this.f && com.mbridge.msdk.reward.a.a.d(a.this) != null) {
					a.this.f = true;
					if (com.mbridge.msdk.reward.a.a.a(a.this) != null
							&& com.mbridge.msdk.reward.a.a.a(a.this).size() > 0) {
						com.mbridge.msdk.reward.b.a.a((CampaignEx) com.mbridge.msdk.reward.a.a.a(a.this).get(0),
								com.mbridge.msdk.reward.a.a.m(a.this),
								StringDecryptor.decrypt(""),
								com.mbridge.msdk.reward.a.a.g(a.this), com.mbridge.msdk.reward.a.a.i(a.this), extra,
								first.getRequestIdNotice());
					}
					com.mbridge.msdk.reward.a.a.c.d(com.mbridge.msdk.reward.a.a.d(a.this),
							StringDecryptor.decrypt(""));
				}
			}

			@Override
			public final void a(String placement, String key, String extra, String code) {}
		};
		int savedNscpt = nscpt;
		boolean savedHasCmpt = hasCmpt;
		CampaignEx savedCampaign = first;
		loader.a(context, hasCmpt, nscpt, bidding, adType, placementId, unitId, requestId, campaigns, loadCallback, noticeCallback);
		if (savedHasCmpt) {
			com.mbridge.msdk.reward.adapter.c.a()
					.a(this.h, savedCampaign, this.s, this.p, savedCampaign.getRequestId(), new a$5(this, savedCampaign, campaigns, adapter, savedHasCmpt, savedNscpt));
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
					com.mbridge.msdk.reward.b.a.b(W.get(0), h, StringDecryptor.decrypt("") + e.getMessage(),
							p, B, "", "");
				}
				c(StringDecryptor.decrypt("") + e.getMessage());
			}
		} catch (Exception e) {
			List<CampaignEx> campaigns = W;
			if (campaigns != null && campaigns.size() > 0) {
				com.mbridge.msdk.reward.b.a.b(W.get(0), h, StringDecryptor.decrypt(""), p,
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
			com.mbridge.msdk.reward.adapter.d adapter = this.j;
			if (adapter == null || !p.equals(adapter.a())) {
				(this.j = new com.mbridge.msdk.reward.adapter.d(h, this.s, p)).b(A);
				this.j.c(B);
			}
			if (A) {
				this.j.a(x, y, this.z);
			}
			this.j.a(w);
			this.j.a(k);
			a_2 timeoutTask = new a_2(this.j, type, notifyListener);
			b loadListener = new b(this.j, notifyListener);
			loadListener.a(timeoutTask);
			this.j.a(loadListener);
			v.postDelayed(timeoutTask, timeout * 1000);
			this.j.a(type, timeout, notifyListener, bidToken, F);
		} catch (Exception e) {
			List<CampaignEx> campaigns = W;
			if (campaigns != null && campaigns.size() > 0) {
				com.mbridge.msdk.reward.b.a.b(W.get(0), h, e.getMessage(), p, B, "", "");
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
			if (n != null && c.b(n).get() == 1) {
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
					com.mbridge.msdk.videocommon.d.c config = this.k;
					if (config != null && config.s(4) && n != null && c.a(n) != 1 && c.a(n) != 3) {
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
					com.mbridge.msdk.videocommon.d.c config = this.k;
					if (config != null && config.s(4) && n != null && c.a(n) != 1 && c.a(n) != 3) {
						a(false, "");
					}
				}
				return;
			}
			if (A && !u_2.c(context)) {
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
					com.mbridge.msdk.videocommon.d.c config = this.k;
					if (config != null && config.s(4) && n != null && c.a(n) != 1 && c.a(n) != 3) {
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
					com.mbridge.msdk.videocommon.d.c config = this.k;
					if (config != null && config.s(4) && n != null && c.a(n) != 1 && c.a(n) != 3) {
						a(false, "");
					}
				}
				return;
			}
			if (TextUtils.isEmpty(this.o)) {
				this.o = m_2.i();
			}
			// a new day resets the stored show count
			try {
				String today = new SimpleDateFormat(StringDecryptor.decrypt("")).format(new Date());
				String storedDay = (String) w_2.b(this.h, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				if (!TextUtils.isEmpty(storedDay) && !TextUtils.isEmpty(today) && !storedDay.equals(today)) {
					w_2.a(this.h, StringDecryptor.decrypt(""), today);
					w_2.a(this.h, this.s + StringDecryptor.decrypt("") + "", 0);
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
				com.mbridge.msdk.videocommon.d.c config = this.k;
				if (config != null && config.s(4) && n != null && c.a(n) != 1 && c.a(n) != 3) {
					d(false);
				}
			}
		}
	}

	public static void a(a controller, String key, List campaigns) {
		if (campaigns != null && campaigns.size() > 0 && !controller.S) {
			com.mbridge.msdk.foundation.db.e_2.a(g_2.a(com.mbridge.msdk.foundation.controller.a.e().g())).a(campaigns, key);
		}
	}

	public final class b implements com.mbridge.msdk.reward.adapter.b {
		private Runnable d;
		private com.mbridge.msdk.reward.adapter.a b;
		private boolean c_3;

		public b(com.mbridge.msdk.reward.adapter.a adapter, boolean notifyListener) {
			b = adapter;
			this.c_3 = notifyListener;
		}

		public final void a(Runnable timeoutTask) {
			d = timeoutTask;
		}

		@Override
		public final void b(String reason) {
			if (d != null) {
				a.q(a.this).removeCallbacks(d);
			}
			if (a.d(a.this) != null) {
				c.d(a.d(a.this), a.f(a.this), a.g(a.this));
			}
		}

		@Override
		public final void a() {
			if (d != null) {
				a.q(a.this).removeCallbacks(d);
			}
			if (a.d(a.this) != null) {
				c.a(a.d(a.this), a.f(a.this), a.g(a.this));
			}
		}

		@Override
		public final void a(String reason) {
			if (d != null) {
				a.q(a.this).removeCallbacks(d);
			}
			com.mbridge.msdk.reward.adapter.a adapter = b;
			if (adapter != null) {
				adapter.a(null);
				b = null;
			}
			if (a.d(a.this) != null) {
				c.a(a.d(a.this), reason);
			}
		}
	}

	// fires when a load takes longer than its timeout
	public final class a_2 implements Runnable {
		private com.mbridge.msdk.reward.adapter.a b;
		private int c;
		private boolean d;

		public a_2(com.mbridge.msdk.reward.adapter.a adapter, int type, boolean notifyListener) {
			b = adapter;
			c = type;
			d = notifyListener;
		}

		@Override
		public final void run() {
			String tag = StringDecryptor.decrypt("");
			StringBuilder builder = new StringBuilder();
			builder.append(StringDecryptor.decrypt(""));
			LogFormatter.appendIntPrefix(builder, c, "");
			Logger2.e(tag, builder.append(d).toString());
			com.mbridge.msdk.reward.b.a.b(null, a.m(a.this), StringDecryptor.decrypt(""), a.g(a.this),
					a.i(a.this), "", "");
			a.a(a.this, StringDecryptor.decrypt(""));
		}
	}

	// forwards load results to the listener through the main handler
	public final class c {
		private boolean f;
		private WeakReference<InterVideoOutListener> b;
		// 0 idle, 1 loading, 2 done, 3 loading with a ready result
		private volatile AtomicInteger c;
		private Handler d;
		private String e_4;

		private void a(String message) {
			if (d != null) {
				Message msg = Message.obtain();
				msg.obj = message;
				msg.what = 18;
				d.sendMessage(msg);
			}
		}

		public static AtomicInteger b(c dispatcher) {
			return dispatcher.c;
		}

		public static void c(c dispatcher, String message) {
			dispatcher.c.set(2);
			dispatcher.a(message);
		}

		public static void d(c dispatcher, String message) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.b;
			if (listenerRef != null && (InterVideoOutListener) listenerRef.get() != null && (dispatcher.c.get() == 1 || dispatcher.c.get() == 3)
					&& dispatcher.d != null) {
				a.f(dispatcher.outer$0(), true);
				if (message.contains(StringDecryptor.decrypt(""))) {
					a.e(dispatcher.outer$0(), true);
				}
				if (a.x(dispatcher.outer$0()) && a.v(dispatcher.outer$0()) && !a.u(dispatcher.outer$0())) {
					dispatcher.c.set(2);
					Message msg = Message.obtain();
					msg.obj = message;
					msg.what = 16;
					dispatcher.d.sendMessage(msg);
				}
			}
		}

		private c(InterVideoOutListener listener, Handler handler, String unitId) {
			b = new WeakReference<>(listener);
			c = new AtomicInteger(0);
			d = handler;
			this.e_4 = unitId;
		}

		public static void b(c dispatcher, String message) {
			dispatcher.a(message);
		}

		public static void b(c dispatcher, String placementId, String unitId) {
			Handler handler = dispatcher.d;
			if (handler != null) {
				handler.removeMessages(1001002);
			}
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.b;
			if (listenerRef != null && (InterVideoOutListener) listenerRef.get() != null && (dispatcher.c.get() == 1 || dispatcher.c.get() == 3)
					&& dispatcher.d != null) {
				if (dispatcher.c.get() == 1) {
					dispatcher.c.set(3);
				}
				if (!a.u(dispatcher.outer$0())) {
					a.d(dispatcher.outer$0(), true);
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();
					bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
					bundle.putString(StringDecryptor.decrypt(""), unitId);
					msg.setData(bundle);
					msg.obj = unitId;
					msg.what = 9;
					dispatcher.d.sendMessage(msg);
					if (a.v(dispatcher.outer$0())) {
						dispatcher.c.set(2);
					}
				}
			}
		}

		public static void c(c dispatcher, String placementId, String unitId) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.b;
			if (listenerRef != null && (InterVideoOutListener) listenerRef.get() != null && dispatcher.d != null && !a.t(dispatcher.outer$0())) {
				a.c(dispatcher.outer$0(), true);
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
				bundle.putString(StringDecryptor.decrypt(""), unitId);
				msg.setData(bundle);
				msg.obj = unitId;
				msg.what = 17;
				dispatcher.d.sendMessage(msg);
			}
		}

		public final void a(boolean value) {
			this.f = value;
		}

		public static void a(c dispatcher, String placementId, String unitId) {
			Handler handler = dispatcher.d;
			if (handler != null) {
				handler.removeMessages(1001002);
			}
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.b;
			if (listenerRef != null && (InterVideoOutListener) listenerRef.get() != null && (dispatcher.c.get() == 1 || dispatcher.c.get() == 3)
					&& dispatcher.d != null) {
				dispatcher.c.set(2);
				if (!a.u(dispatcher.outer$0())) {
					a.d(dispatcher.outer$0(), true);
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();
					bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
					bundle.putString(StringDecryptor.decrypt(""), unitId);
					msg.setData(bundle);
					msg.obj = unitId;
					msg.what = 9;
					dispatcher.d.sendMessage(msg);
				}
			}
		}

		public static void d(c dispatcher, String placementId, String unitId) {
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.b;
			if (listenerRef != null && (InterVideoOutListener) listenerRef.get() != null && (dispatcher.c.get() == 1 || dispatcher.c.get() == 3)
					&& dispatcher.d != null && !a.t(dispatcher.outer$0())) {
				a.c(dispatcher.outer$0(), true);
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
				bundle.putString(StringDecryptor.decrypt(""), unitId);
				msg.setData(bundle);
				msg.obj = unitId;
				msg.what = 17;
				dispatcher.d.sendMessage(msg);
			}
		}

		public static void a(c dispatcher, String message) {
			Handler handler = dispatcher.d;
			if (handler != null) {
				handler.removeMessages(1001002);
			}
			WeakReference<InterVideoOutListener> listenerRef = dispatcher.b;
			if (listenerRef != null && (InterVideoOutListener) listenerRef.get() != null && (dispatcher.c.get() == 1 || dispatcher.c.get() == 3)
					&& dispatcher.d != null) {
				a.e(dispatcher.outer$0(), true);
				if (!a.w(dispatcher.outer$0()) || message.contains(StringDecryptor.decrypt(""))) {
					a.f(dispatcher.outer$0(), true);
				}
				if (a.u(dispatcher.outer$0())) {
					dispatcher.c.set(2);
				}
				if (a.v(dispatcher.outer$0()) && a.x(dispatcher.outer$0()) && !a.u(dispatcher.outer$0())) {
					dispatcher.c.set(2);
					Message msg = Message.obtain();
					msg.obj = message;
					msg.what = 16;
					dispatcher.d.sendMessage(msg);
				}
			}
		}

		public static int a(c dispatcher) {
			return dispatcher.c.get();
		}

		public static void a(c dispatcher, int state) {
			dispatcher.c.set(state);
		}

		private a outer$0() {
			return a.this;
		}
	}

	// forwards show events to the listener
	public final class d implements com.mbridge.msdk.video.bt.module.b.h_2 {
		private int e_4 = 0;
		private a b_3;
		private int c_3;
		private Handler d_3;

		public static a a(d listener) {
			return listener.b_3;
		}

		@Override
		public final void b(String placementId, String unitId) {
			try {
				a owner = this.b_3;
				if (owner != null && a.h(owner) != null) {
					try {
						a.h(this.b_3).onEndcardShow(a.k(a.this));
						com.mbridge.msdk.foundation.b.b.a().c(unitId + StringDecryptor.decrypt("") + "", 2);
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

		private d(a owner, int type, Handler handler) {
			this.b_3 = owner;
			this.c_3 = type;
			this.d_3 = handler;
		}

		@Override
		public final void a() {
			a.a(a.this, false);
			try {
				a owner = this.b_3;
				if (owner != null) {
					a.b(owner, true);
					if (a.c(this.b_3) != null) {
						a.c(this.b_3).b_3 = "";
					}
					this.b_3.b(c_3);
					if (a.i(a.this)) {
						a.j(a.this);
					}
					if (a.h(this.b_3) != null) {
						a.h(this.b_3).onAdShow(a.k(a.this));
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
		public final void a(boolean rewarded, com.mbridge.msdk.videocommon.b.c reward) {
			try {
				a owner = this.b_3;
				if (owner != null && a.h(owner) != null) {
					if (reward == null) {
						reward = com.mbridge.msdk.videocommon.b.c.b(a.o(this.b_3));
					}
					if (a.i(a.this)) {
						a.j(a.this);
						a.this.b();
						com.mbridge.msdk.foundation.same.a.d.d(a.g(a.this), a.this.a());
					}
					RewardInfo info = new RewardInfo(rewarded, reward.a(), String.valueOf(reward.b()));
					a.h(this.b_3).onAdClose(a.k(a.this), info);
					e_4 = 7;
					a.b(this.b_3, false);
					a.n(a.this).clear();
					this.b_3 = null;
				}
			} catch (Exception e) {
				if (MBridgeConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public final void a(String reason) {
			try {
				a.a(a.this, false);
				if (b_3 != null) {
					if (a.i(a.this)) {
						a.j(a.this);
					}
					a.b(b_3, false);
					if (a.h(b_3) != null) {
						try {
							if (a.a(a.this) != null && a.a(a.this).size() > 0) {
								com.mbridge.msdk.reward.b.a.a((CampaignEx) a.a(a.this).get(0),
										com.mbridge.msdk.foundation.controller.a.e().g(),
										StringDecryptor.decrypt("") + reason, a.g(a.this), a.i(a.this), "", "", 0L);
							}
						} catch (Exception ignored) {}
						try {
							a.h(b_3).onShowFail(a.k(a.this), reason);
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
		public final void a(boolean clickedInVideo, String placementId, String unitId) {
			try {
				a owner = this.b_3;
				if (owner != null && a.h(owner) != null) {
					if (a.i(a.this)) {
						a.j(a.this);
					}
					a.b(this.b_3, false);
					try {
						a.h(this.b_3).onVideoAdClicked(clickedInVideo, a.k(a.this));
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
		public final void a(String placementId, String unitId) {
			try {
				a owner = this.b_3;
				if (owner != null && a.h(owner) != null) {
					try {
						a.h(this.b_3).onVideoComplete(a.k(a.this));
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
		public final void a(boolean rewarded, int status) {
			try {
				a owner = this.b_3;
				if (owner != null && a.h(owner) != null) {
					try {
						RewardInfo info = new RewardInfo(rewarded, status);
						a.h(this.b_3).onAdCloseWithIVReward(a.k(a.this), info);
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
		public final void a(int event, String placementId, String unitId) {
			this.e_4 = event;
			a owner = this.b_3;
			if (owner != null && !a.i(owner) && !a.p(this.b_3) && a.l(this.b_3) != null && a.l(this.b_3).s(this.e_4)
					&& a.d(this.b_3) != null && c.a(a.d(this.b_3)) != 1 && c.a(a.d(this.b_3)) != 3) {
				if (a.n(a.this).contains(this.e_4)) {
					return;
				}
				a.n(a.this).add(Integer.valueOf(this.e_4));
				int delay = a.l(this.b_3).z() * 1000;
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
							if (d.a(d.this) != null) {
								d.a(d.this).d(false);
							}
						}
					}, delay);
				}
			}
		}
	}
}
