/*
 * Runs the SDK's start-up and report flushing through one lazily created singleton. init runs its
 * full sequence only once: it stores app-supplied properties and prepares device info. It then
 * syncs two cached identifier values between SharedPreferences and a key-value store, starts a
 * class loaded by name, and flushes pending reports. The flush thread reads stored records,
 * events, logs and report files and posts them to a main-looper Handler, which sends each one
 * through ReportSender or queues it with ReportManager while batching. When device info is ready,
 * dispatchUnit either fetches fresh settings or applies cached ones to the host and URL globals.
 */
package com.mbridge.msdk.foundation.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.plugin.PluginHolder;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.config.SettingLoader;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.EventQuery;
import com.mbridge.msdk.foundation.db.LogQuery;
import com.mbridge.msdk.foundation.db.ReportQuery;
import com.mbridge.msdk.foundation.entity.AdUnit;
import com.mbridge.msdk.foundation.entity.LogRecord;
import com.mbridge.msdk.foundation.entity.ClickReport;
import com.mbridge.msdk.foundation.entity.ReportRecord;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.same.report.scheduler.ReportScheduler;
import com.mbridge.msdk.foundation.same.report.crash.CrashHandler;
import com.mbridge.msdk.foundation.same.reporting.ExecutorHolder;
import com.mbridge.msdk.foundation.tools.AppInfoUtils;
import com.mbridge.msdk.foundation.tools.Base64Util;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.FileIoUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import app.strings.StringDecryptor;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Controller for SDK start-up, setting loading and report flushing.
 */
public final class SdkInitializer {

	// ----- [Constants and Fields] -----
	private static SdkInitializer instance;
	/**
	 * Read from the init properties; handed to DeviceInfoManager.setUserId and returned by
	 * getAppKey.
	 */
	private String appKey;
	/**
	 * Handed to DeviceInfoManager as the device id and passed to SettingLoader.fetchAppConfig in
	 * dispatchUnit.
	 */
	private String appSecret;
	/**
	 * Handed to DeviceInfoManager.setAppKey, not used as a user agent in this class.
	 */
	private String userAgent;
	private String appId;
	/**
	 * Set to true only at the end of the first full init with a non-null context; later init calls
	 * take the short path and return early.
	 */
	private boolean initialized = false;
	private Context appContext;
	/**
	 * Message.what codes the handler switches on; the flush thread posts types 2, 3, 4 and 5, and
	 * the handler also accepts a literal type 9.
	 */
	public final int msgTypeBase = 1;
	public final int msgTypeBatch = 2; // Type: Batch
	public final int msgTypeFile = 3; // Type: File
	public final int msgTypeSummary = 4;
	public final int msgTypeRaw = 5;
	public final int msgTypeEvent = 6;
	/**
	 * Bound to the main looper, so every report send it performs runs on the main thread whatever
	 * thread posted the message.
	 */
	public Handler messageHandler;
	/**
	 * Written by dispatchParams only after the plugin status check passes.
	 */
	private Map<String, Object> params;
	private PluginHolder pluginHolder;
	private int paramsMode;

	private boolean running = false;

	// ----- [Lifecycle] -----
	private SdkInitializer() {
		// Created in the constructor so messages can be posted before init has run.
		messageHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public final void handleMessage(Message message) {
				// Any exception while handling a message is logged and swallowed, so one bad
				// message cannot crash the main thread.
				try {
					switch (message.what) {
						case msgTypeEvent:
							Object object = message.obj;
							// Event payloads that are null or not a String are dropped.
							if (object == null || !(object instanceof String))
								break;
							String content = (String) object;
							if (!TextUtils.isEmpty(content)) {
								// While ReportManager is batching, content is queued there instead
								// of sent at once; message types 4 and 5 follow the same rule.
								if (ReportManager.getInstance().isBatching()) {
									ReportManager.getInstance().add(content);
								} else {
									ReportSender sender = new ReportSender(getContext(SdkInitializer.this), 0);
									sender.send(StringDecryptor.decrypt(""), content, null, null);
								}
							}
							break;
						case msgTypeBatch:
							Object obj = message.obj;
							if (obj instanceof List) {
								@SuppressWarnings("unchecked")
								List<ReportRecord> records = (List<ReportRecord>) obj;
								if (records != null && records.size() > 0) {
									ReportSender sender = new ReportSender(getContext(SdkInitializer.this), 0);
									for (int i = 0; i < records.size(); i++) {
										ReportRecord record = records.get(i);
										// The flag is true only for the last record, e.g. with 3
										// records the calls get false, false, true.
										sender.send(record, i == records.size() - 1);
									}
								}
							}
							break;
						case msgTypeFile:
							// A non-File payload throws ClassCastException here, which the outer
							// catch logs.
							File file = (File) message.obj;
							if (file != null) {
								String recordContent = FileIoUtils.readFile(file);
								if (!TextUtils.isEmpty(recordContent)) {
									String urlAndBodyStr = StringDecryptor.decrypt("");
									// split treats the separator as a regex; the first piece is
									// taken as the URL, or the whole text when the separator does
									// not occur.
									String[] urlAndBody = recordContent.split(urlAndBodyStr);
									if (urlAndBody.length > 0) {
										String url = urlAndBody[0];
										ReportSender idReceiptor = new ReportSender(getContext(SdkInitializer.this));
										// The file itself is passed along with the URL, so the
										// sender gets both the target and the stored content.
										idReceiptor.send(url, file);
									}
								}
							}
							break;
						case msgTypeSummary:
							String flushContent = (String) message.obj;
							if (!TextUtils.isEmpty(flushContent)) {
								if (ReportManager.getInstance().isBatching()) {
									ReportManager.getInstance().add(flushContent);
								} else {
									ReportSender sender = new ReportSender(getContext(SdkInitializer.this), 0);
									sender.send(StringDecryptor.decrypt(""), flushContent, null, null);
								}
							}
							break;
						case msgTypeRaw:
							String rawContent = (String) message.obj;
							if (!TextUtils.isEmpty(rawContent)) {
								if (ReportManager.getInstance().isBatching()) {
									ReportManager.getInstance().add(rawContent);
								} else {
									ReportSender sender = new ReportSender(getContext(SdkInitializer.this), 0);
									sender.send(StringDecryptor.decrypt(""), rawContent, null, null);
								}
							}
							break;

						case 9:
							// Type 9 carries an SdkConfig, and the crash handler is installed only
							// when its thread count is exactly 1.
							if(((SdkConfig)message.obj).getThreadCount() == 1){
								CrashHandler handler = CrashHandler.getInstance(getContext(SdkInitializer.this));
								handler.install();
							}

					}
				} catch (Exception e) {
					Logger2.eLog(StringDecryptor.decrypt(""), e.getMessage());
				}
			}

		};
	}

	// ----- [ Lifecycle: Getters ] -----

	public static void startInit(SdkInitializer thisClass) {
		// Static entry point that lets other code run the private reflective start.
		thisClass.startSdkReflectively();
	}

	public static String getAppKey(SdkInitializer thisClass) {
		return thisClass.appKey;
	}

	public static Context getContext(SdkInitializer thisClass) {
		return thisClass.appContext;
	}

	/**
	 * Loads a class by name, obtains an object from its static method and
	 * invokes a declared method on that object.
	 */
	private void startSdkReflectively() {
		try {
			// The getMethod result is invoked with a null receiver, so it must be a public static
			// no-argument method; it returns the object the declared method is then called on.
			Class<?> policyChecker = Class.forName(StringDecryptor.decrypt(""));
			Method method = policyChecker.getMethod(StringDecryptor.decrypt(""));
			Object sdk = method.invoke(null);
			Method aSuit = policyChecker
					.getDeclaredMethod(StringDecryptor.decrypt(""));
			aSuit.invoke(sdk);
		} catch (Throwable e) {
			// Any failure, including a missing class or method, is logged and start-up continues.
			Logger2.eLog(StringDecryptor.decrypt(""), e.getMessage(), e);
		}

	}

	private void loadAdapters() {
		try {
			// Runs before init sets the user id from appKey, so the lookup uses whatever id
			// DeviceInfoManager already holds.
			String currentUserId = DeviceInfoManager.getInstance().getUserId();
			SdkConfig storedConfig = SettingCacheManager.getInstance().loadSetting(currentUserId);
			if (storedConfig != null) {
				List<AdUnit> entries = storedConfig.getAdUnits();
				if (entries != null && entries.size() > 0) {
					for (AdUnit entry : entries) {
						// Units with id 287 or 94 each get a class loaded by name, constructed
						// with an empty string and the unit's param, then a no-argument method
						// invoked; id 287 is skipped when appContext is null.
						if (entry.getId() == 287) {
							Class<?> bytedanceClazz = Class.forName(StringDecryptor.decrypt(""));
							if (appContext != null) {
								Object obj = bytedanceClazz.getConstructor(String.class, String.class)
										.newInstance("",
												entry.getParam());
								if (obj != null) {
									Method method = bytedanceClazz
											.getMethod(StringDecryptor.decrypt(""));
									method.invoke(obj);
								}
							}
						} else if (entry.getId() == 94) {
							Class<?> admobClass = Class.forName(StringDecryptor.decrypt(""));
							Object admobAdapter = admobClass.getConstructor(String.class, String.class)
									.newInstance("",
											entry.getParam());
							if (admobAdapter != null) {
								Method method = admobClass.getMethod(StringDecryptor.decrypt(""));
								method.invoke(admobAdapter);
							}
						}
					}
				}
			}

		} catch (Throwable e) {
			// One throwing unit ends the whole loop, so later units are not processed; the trace
			// is printed only in debug builds.
			if (MBridgeConstans.DEBUG) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the single shared instance.
	 */
	public static synchronized SdkInitializer getInstance() {
		// Synchronized lazy creation keeps a single instance, and with it a single message
		// handler.
		if (SdkInitializer.instance == null) {
			SdkInitializer.instance = new SdkInitializer();
		}
		return SdkInitializer.instance;
	}

	public final void clearMessages() {
		if (messageHandler != null) {
			// Drops every queued message and callback, including reports posted but not yet sent.
			messageHandler.removeCallbacksAndMessages(null);
		}

	}

	/**
	 * Hands stored report records, events, logs and report files to the handler.
	 */
	public final void flushPendingReports() {
		// Each call starts a new thread for the database and file work; only the resulting
		// Messages reach the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ReportScheduler.run();
					// stored report records
					List<ReportRecord> records = null;
					Context context = getContext(SdkInitializer.this);
					if (context != null) {
						// Fetches at most 5 stored records per flush, and only when a context
						// exists and the table is not empty.
						if (ReportQuery.forDatabase(CacheDatabase.getInstance(context)).count() > 0) {
							records = ReportQuery.forDatabase(CacheDatabase.getInstance(context)).fetch(5);
						}
					}
					if (records != null && records.size() > 0) {

						Message msg = messageHandler.obtainMessage();
						msg.what = msgTypeBatch;
						msg.obj = records;
						messageHandler.sendMessage(msg);
					}

					// event records
					CacheDatabase database = CacheDatabase.getInstance(getContext(SdkInitializer.this));
					EventQuery eventQuery = EventQuery.forDatabase(database);
					// Events need at least 20 rows; exactly 20 are fetched and joined into one
					// summary, so with 19 rows nothing is posted.
					if (eventQuery.count() >= 20) {
						String summary = ClickReport.buildReportLines(eventQuery.fetch(20));
						Message msgEvent = Message.obtain();
						msgEvent.obj = summary;
						msgEvent.what = msgTypeSummary;
						messageHandler.sendMessage(msgEvent);
					}

					// log records
					LogQuery query = LogQuery.forDatabase(database);
					// Logs need strictly more than 20 rows, unlike events: 20 rows wait, 21 rows
					// fetch 20.
					if (query.count() > 20) {
						List<LogRecord> logRecords = query.fetch(20);
						String content = null;
						if (logRecords != null && logRecords.size() > 0) {
							StringBuffer logTextBuffer = new StringBuffer();
							for (LogRecord logRecord : logRecords) {
								// The permission check runs once per record; when it is allowed,
								// the source and URL are appended as well.
								boolean shouldReportStack = AuthorityController.getInstance().isAllowed(StringDecryptor.decrypt(""));
								if (shouldReportStack) {
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getTag());
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getMessage());
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getStack());
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getThread());
									logTextBuffer.append(StringDecryptor.decrypt(""));
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getTime());
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getSource());
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getUrl());
								} else {
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getTag());
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getMessage());
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getStack());
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getThread());
									logTextBuffer.append(StringDecryptor.decrypt(""));
									logTextBuffer.append(StringDecryptor.decrypt("") + logRecord.getTime());
								}
								// Records of type 1 get one extra marker string.
								if (logRecord.getType() == 1) {
									logTextBuffer.append(StringDecryptor.decrypt(""));
								}
								// Every record ends with its extra field and a newline, giving one
								// line per record.
								logTextBuffer.append(StringDecryptor.decrypt("")+logRecord.getExtra()+"\n");
							}
							content = logTextBuffer.toString();

						}
						// Posted even when content is null; the handler's empty check then drops
						// it.
						Message msgLog = Message.obtain();
						msgLog.obj = content;
						msgLog.what = msgTypeRaw;
						messageHandler.sendMessage(msgLog);
					}

					// files left in the report folder
					String folderPath = LayoutManager.getPath(Constants.crashDir);
					String separator = StringDecryptor.decrypt("");
					File folder = new File(folderPath);
					// Every entry in the folder becomes its own type-3 message; nothing here
					// deletes the files.
					if (folder.exists() && folder.isDirectory() && folder.list().length > 0) {
						for (String child : folder.list()) {
							File file = new File(folderPath + separator + child);

							Message msgFile = Message.obtain();
							msgFile.obj = file;
							msgFile.what = msgTypeFile;
							messageHandler.sendMessage(msgFile);
						}
					}

				} catch (Exception e) {
					Logger2.eLog(StringDecryptor.decrypt(""), e.getMessage());
				}

			}
		}).start();
	}

	/**
	 * Initialize SDK components
	 */
	@SuppressWarnings("deprecation")
	public final void init(final Map properties, final Context context) {

		// Nothing happens for a null context; with a non-null context, properties must be
		// non-null, or containsKey throws.
		if (context != null) {
			if (properties.containsKey(StringDecryptor.decrypt(""))) {
				// Read before the initialized check, so repeat calls can still replace appKey.
				appKey = (String) properties.get(StringDecryptor.decrypt(""));
			}
			// Keeps the application context rather than the one passed in, so a passed Activity is
			// not retained.
			appContext = context.getApplicationContext();
			DeviceInfoManager.getInstance().setContext(appContext);
			try {
				String ua = (String) properties.get(StringDecryptor.decrypt(""));
				if (!TextUtils.isEmpty(ua)) {
					KeyValueStore.getInstance().put(StringDecryptor.decrypt(""), ua);
				}

			} catch (Exception error) {
				error.printStackTrace();

			} catch (Throwable error) {
				error.printStackTrace();
			}

			// Repeat calls stop here after a ReportSender send, so everything below runs once per
			// process.
			if (initialized) {
				ReportSender idReceiptor = new ReportSender(context);
				idReceiptor.send();
				return;
			}

			DeviceUtils.prepareDevice(context);

			// Device data is refreshed 300 ms later on the main thread, after prepareDevice has
			// run.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					DeviceUtils.refreshDevice(context);
				}
			}, 300);
			if (properties.containsKey(StringDecryptor.decrypt(""))) {
				this.appKey = (String) properties.get(StringDecryptor.decrypt(""));
			}
			if (properties.containsKey(StringDecryptor.decrypt(""))) {
				this.appSecret = (String) properties.get(StringDecryptor.decrypt(""));
			}
			if (properties.containsKey(StringDecryptor.decrypt(""))) {
				this.userAgent = (String) properties.get(StringDecryptor.decrypt(""));
			}

			if (properties.containsKey(StringDecryptor.decrypt(""))) {
				this.appId = (String) properties.get(StringDecryptor.decrypt(""));
			}

			// adapters
			loadAdapters();

			// These setters map appKey to user id, appSecret to device id and userAgent to app
			// key.
			DeviceInfoManager.getInstance().setUserId(appKey);
			DeviceInfoManager.getInstance().setDeviceId(appSecret);
			DeviceInfoManager.getInstance().setAppKey(userAgent);

			// Readiness calls back into dispatchUnit with the unit id; the handler is passed along
			// so messages can be posted to it.
			DeviceInfoManager.getInstance().initialize(new DeviceInfoManager.InitListener() {
				@Override
				public void onDeviceInfoReady(String unitId) {
					dispatchUnit(SdkInitializer.this, unitId);
				}
			}, messageHandler);
			Context ctx = appContext.getApplicationContext();
			try {
				// The preferences file name and its keys are Base64 encodings of strings.
				SharedPreferences spUid = ctx.getSharedPreferences(Base64Util.encode(StringDecryptor.decrypt("")),
						Context.MODE_PRIVATE);
				String valueOne = "", valueTwo = "";
				if (spUid != null) {
					valueOne = spUid.getString(Base64Util.encode(StringDecryptor.decrypt("")), "");
					valueTwo = spUid.getString(Base64Util.encode(StringDecryptor.decrypt("")), "");
				}

				// The static cached values are filled from KeyValueStore only when both are empty.
				if (TextUtils.isEmpty(CommonKeys.cachedValueOne)
						&& TextUtils.isEmpty(CommonKeys.cachedValueTwo)) {
					CommonKeys.cachedValueOne = KeyValueStore.getInstance().get(StringDecryptor.decrypt(""));
					CommonKeys.cachedValueTwo = KeyValueStore.getInstance().get(StringDecryptor.decrypt(""));
				}

				// Empty preferences are filled from the cached values when either is set;
				// otherwise preferences win. For example, empty preferences with a cached value
				// copy that value into preferences, while a stored value overwrites both the cache
				// and KeyValueStore.
				if (TextUtils.isEmpty(valueOne) && TextUtils.isEmpty(valueTwo)) {
					if ((!TextUtils.isEmpty(CommonKeys.cachedValueOne)
							|| !TextUtils.isEmpty(CommonKeys.cachedValueTwo)) && spUid != null) {
						SharedPreferences.Editor spEdit = spUid.edit();
						spEdit.putString(Base64Util.encode(StringDecryptor.decrypt("")), CommonKeys.cachedValueOne);
						spEdit.putString(Base64Util.encode(StringDecryptor.decrypt("")), CommonKeys.cachedValueTwo);
						spEdit.apply();
					}
				} else {
					CommonKeys.cachedValueOne = valueOne;
					CommonKeys.cachedValueTwo = valueTwo;
					KeyValueStore.getInstance().put(StringDecryptor.decrypt(""), CommonKeys.cachedValueOne);
					KeyValueStore.getInstance().put(StringDecryptor.decrypt(""), CommonKeys.cachedValueTwo);
				}
			} catch (Throwable e) {
				Logger2.eLog(StringDecryptor.decrypt(""), e.getMessage(), e);
			}

			try {
				// With INIT_UA_IN the start always runs on the executor; otherwise it runs on the
				// executor only from the main thread and inline on any other thread.
				if (MBridgeConstans.INIT_UA_IN) {
					ExecutorHolder.getExecutor().execute(new Runnable() {
						@Override
						public void run() {
							startSdkReflectively();
						}
					});

				} else {
					if (Looper.myLooper() == Looper.getMainLooper()) {
						ExecutorHolder.getExecutor().execute(new Runnable() {
							@Override
							public void run() {
								startSdkReflectively();
							}
						});
					} else {
						startSdkReflectively();
					}

				}
			} catch (Exception e) {
				Logger2.eLog(StringDecryptor.decrypt(""), e.getMessage());
			}
			// The flush runs on its own thread, so init continues to AppInfoUtils without waiting
			// for it.
			flushPendingReports();

			AppInfoUtils.init(appContext);

			initialized = true;
		}
	}

	/**
	 * Stores the parameters and, once the SDK is loaded, passes them on to a
	 * class loaded by name.
	 */
	public final void dispatchParams(Map<String, Object> params, int mode) {
		// Until plugin loading is COMPLETED the call returns at once and the params are not
		// stored.
		if (MBridgeSDKFactory.getMBridgeSDK().getStatus() != MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
			return;
		}
		this.params = params;
		this.paramsMode = mode;
		DeviceInfoManager.getInstance().getUserId();
		if (this.params != null) {
			if (pluginHolder == null) {
				pluginHolder = new PluginHolder();
			}
			try {
				if (this.params != null && this.params.size() > 0
						&& this.params.containsKey(StringDecryptor.decrypt(""))) {
					// The value is unboxed as an Integer, so another type throws and is caught
					// below; only 0 forwards the params.
					if (((int) this.params
							.get(StringDecryptor.decrypt(""))) == 0) {
						Map<String, Object> currentParams = this.params;
						int currentMode = this.paramsMode;
						try {
							// A fresh instance is made by the no-argument constructor on every
							// forwarding call, and a method taking a Map and an int is invoked on
							// it.
							Class<?> targetClass = Class.forName(StringDecryptor.decrypt(""));
							Object target = targetClass.newInstance();
							targetClass.getMethod(StringDecryptor.decrypt(""), Map.class, int.class)
									.invoke(target, currentParams, currentMode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Loads the setting for the given id, or applies the cached one.
	 */
	public static void dispatchUnit(SdkInitializer sdk, String unitId) {
		SettingCacheManager manager = SettingCacheManager.getInstance();
		if (manager == null) {
			return;
		}
		// tryAcquireFrequency is evaluated only for expired settings; a fetch needs both an expiry
		// and a frequency permit, and every other case takes the cached path.
		if (manager.isSettingExpired(unitId)
				&& manager.tryAcquireFrequency(unitId, 1, null)) {
			SettingLoader loader = new SettingLoader();
			loader.fetchAppConfig(sdk.appContext, unitId, sdk.appSecret);
		} else {
			ReportSender idReceiptor = new ReportSender(sdk.appContext);
			idReceiptor.send();
			SettingCacheManager settingCacheManager = SettingCacheManager.getInstance();
			if (settingCacheManager != null) {
				SdkConfig config = settingCacheManager.loadSetting(unitId);
				if (config != null) {
					// Host base is set before updateCurrentUrls, so the URLs are rebuilt from the
					// cached config's host.
					MBridgeConstans.OMID_JS_SERVICE_URL = config.getUserAgent();
					HostManager.getInstance().currentBase = config.getDefaultHost();
					HostManager.getInstance().updateCurrentUrls();
				} else {
					// With no cached config the global falls back to a string from
					// StringDecryptor, and the hosts are left unchanged.
					MBridgeConstans.OMID_JS_SERVICE_URL = StringDecryptor.decrypt("");
				}
			}
		}
	}

}
