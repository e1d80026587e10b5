/*
 * Holds process-wide identity data for the SDK in one lazily created instance: user ID, device ID
 * and app key live in fields and are also written through PreferenceUtils, and the getters fall
 * back to the stored values when a field is empty. setContext has to come first, because without a
 * context the setters only update fields and the getters cannot reach stored values. initialize
 * seeds a config object and restores a stored advertising ID. It then starts a worker thread that
 * fetches the advertising ID through AdvertisingIdClient, or by binding a service and reading it
 * over raw Binder transactions, loads settings, posts them to the caller's handler and notifies
 * the listener.
 */
package com.mbridge.msdk.foundation.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController;
import com.mbridge.msdk.foundation.tools.DataValidator;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.PreferenceUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class DeviceInfoManager {
    public static final String TAG = "";
    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * share one object.
     */
    private static DeviceInfoManager instance;
    private String userId;
    private String deviceId;
    private String appKey;
    /**
     * Strong context used for preference reads and writes and by the init thread; it stays null
     * until setContext is called.
     */
    private Context context;
    /**
     * Kept apart from context so that holding it does not keep the referenced context alive.
     */
    private WeakReference<Context> contextRef;
    private JSONObject config;
    private int status = 0;
    private boolean initialized = false;
    private int orientation;
    public static List<String> ids = new ArrayList<>();
    private WeakReference<Activity> activityRef;
    private int interval;

    private DeviceInfoManager() {
    }

    public static synchronized DeviceInfoManager getInstance() {
        if (instance == null) {
            instance = new DeviceInfoManager();
        }

        return instance;
    }

    public final Context getContextRef() {
        // Returns null both when no reference was ever set and when the referent was cleared or
        // collected.
        return this.contextRef == null ? null : this.contextRef.get();
    }

    public final void clearContextRef() {
        // Clearing keeps the WeakReference object itself, so getContextRef returns null until
        // setContextRef is called again.
        try {
            if (this.contextRef != null) {
                this.contextRef.clear();
            }
        } catch (Throwable t) {
            Logger2.d(TAG, t.getMessage());
        }

    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getUserId() {
        try {
            // A non-empty field wins; otherwise the stored value is read with "" as the default,
            // and "" is also returned when no context is set or the read throws.
            if (!TextUtils.isEmpty(this.userId)) {
                return this.userId;
            }

            if (this.context != null) {
                return (String) PreferenceUtils.getValue(this.context, StringDecryptor.decrypt(""), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public final String getDeviceId() {
        // Unlike getUserId, this returns null rather than "" when neither the field nor a context
        // is available, and an exception from the read is not caught here.
        if (!TextUtils.isEmpty(this.deviceId)) {
            return this.deviceId;
        } else {
            return this.context != null ? (String)PreferenceUtils.getValue(this.context, StringDecryptor.decrypt(""), "") : null;
        }
    }

    public final int getStatus() {
        return this.status;
    }

    public final JSONObject getConfig() {
        return this.config;
    }

    public final WeakReference<Activity> getActivityRef() {
        return this.activityRef;
    }

    public final String getPackageName() {
        try {
            if (this.context != null) {
                return this.context.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public final void setDeviceId(String deviceId) {
        try {
            this.deviceId = deviceId;
            // The field is updated even for an empty value, but only non-empty values are stored,
            // so after setDeviceId("abc") then setDeviceId("") getDeviceId finds the empty field
            // and returns the stored "abc".
            if (!TextUtils.isEmpty(deviceId) && this.context != null) {
                 PreferenceUtils.putValue(this.context, StringDecryptor.decrypt(""),deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setActivityRef(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }



    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setContextRef(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void setAppKey(String appKey) {

        try {
            this.appKey = appKey;
            // Same pattern as setDeviceId; the key has no getter here, so it is read back only
            // through storage.
            if (!TextUtils.isEmpty(appKey) && this.context != null) {
               PreferenceUtils.putValue(this.context, StringDecryptor.decrypt(""), appKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUserId(String userId) {
        try {
            this.userId = userId;
            // Same pattern as setDeviceId, so an empty value leaves the earlier stored user ID
            // visible through getUserId.
            if (!TextUtils.isEmpty(userId) && this.context != null) {
               PreferenceUtils.putValue(this.context,StringDecryptor.decrypt(""),userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs setContext first, since both the preference read and the worker thread use the
     * context; the listener is called on the worker thread, not on the handler's thread.
     */
    public final void initialize(final InitListener listener, final Handler handler) {
        if (!this.initialized) {
            try {
                // Replaces any object given earlier to setConfig with a fresh one holding a single
                // key set to 0.
                this.config = new JSONObject();
                this.config.put(StringDecryptor.decrypt(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // The default doubles as a sentinel: a stored value equal to it means nothing was
                // saved, so it is not restored as an ID.
                String defaultValue = StringDecryptor.decrypt("");
                Object stored = PreferenceUtils.getValue(this.context, StringDecryptor.decrypt(""), defaultValue);


                if (stored != null && stored instanceof String) {
                    String storedId = (String)stored;
                    if (DataValidator.isValid(storedId) && !defaultValue.equals(storedId) && AuthorityController.getInstance().hasAuthority(StringDecryptor.decrypt(""))) {
                        DeviceUtils.setAdvertisingId(storedId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            (new Thread(new Runnable() {
                public final void run() {
                    if (AuthorityController.getInstance().hasAuthority(StringDecryptor.decrypt(""))) {
                        try {
                            // If this class cannot be loaded, the ClassNotFoundException lands in
                            // the Exception handler and the bound-service path is tried instead.
                            Class.forName(StringDecryptor.decrypt(""));
                            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(DeviceInfoManager.contextOf(DeviceInfoManager.this));
                            DeviceUtils.setAdvertisingId(info.getId());
                            // persistDeviceId stores the ID only when DataValidator accepts it, so
                            // an empty or rejected ID does not overwrite the stored one.
                            DeviceInfoManager.persistDeviceId(DeviceInfoManager.this, info.getId());
                        } catch (Exception e) {
                            // Falls back to querying the ID over a bound service.
                            try {
                                // Any failure here is swallowed, so the ID restored from
                                // preferences above, if there was one, stays in effect.
                                ServiceIdFetcher.IdResult result = DeviceInfoManager.this.new ServiceIdFetcher().fetchIdInfo(DeviceInfoManager.contextOf(DeviceInfoManager.this));
                                DeviceUtils.setAdvertisingId(result.getId());
                                DeviceInfoManager.persistDeviceId(DeviceInfoManager.this, result.getId());
                            } catch (Exception ignored) {
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                    try {
                        // Runs whether or not the authority check passed or the ID fetch
                        // succeeded; a null handler or listener throws here and is caught,
                        // skipping the rest of this block.
                        SdkConfig setting;
                        SdkConfig loaded = SettingCacheManager.getInstance().loadSetting(DeviceInfoManager.getInstance().getUserId());

                        setting = loaded == null ? SettingCacheManager.getInstance().createDefaultSetting() : loaded;
                        Message message = Message.obtain();
                        message.obj = setting;
                        // The receiving handler must treat what == 9 as carrying an SdkConfig in
                        // obj.
                        message.what = 9;
                        handler.sendMessage(message);
                        listener.onDeviceInfoReady(DeviceInfoManager.getInstance().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Runs after the listener has already been told the data is ready, so
                        // listener code cannot rely on this step having finished.
                        DeviceUtils.init(DeviceInfoManager.contextOf(DeviceInfoManager.this));
                        // userIdOf reads the field directly, without getUserId's fallback to
                        // storage, so it passes null when setUserId was never called.
                        SettingCacheManager.loadCachedEntries(DeviceInfoManager.contextOf(DeviceInfoManager.this), DeviceInfoManager.userIdOf(DeviceInfoManager.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            })).start();
        }

    }

	public interface InitListener {
		void onDeviceInfoReady(String unitId);
	}

    public final void setConfig(JSONObject config) {
        this.config = config;
    }

    /**
     * Static accessors give the anonymous thread class direct access to the instance's fields.
     */
    public static Context contextOf(DeviceInfoManager manager) {
        return manager.context;
    }

    public static String userIdOf(DeviceInfoManager manager) {
        return manager.userId;
    }

    public static void persistDeviceId(DeviceInfoManager manager, String id) {
        try {
            // Rejected IDs are ignored, and an exception from the write, for example with no
            // context set, is caught and printed.
            if (DataValidator.isValid(id)) {
               PreferenceUtils.putValue(manager.context, StringDecryptor.decrypt(""), id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds a service, waits for its binder, runs two transactions on it and then unbinds.
     */
    public final class ServiceIdFetcher {

        public final DeviceInfoManager.ServiceIdFetcher.IdResult fetchIdInfo(Context context) throws Exception {
            // takeBinder blocks until onServiceConnected runs, and Android delivers that callback
            // on the main thread, so waiting there would never end.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(StringDecryptor.decrypt(""));
            } else {
                try {
                    // Fails with NameNotFoundException when the package is not installed, aborting
                    // before any bind attempt.
                    context.getPackageManager().getPackageInfo(StringDecryptor.decrypt(""), 0);
                } catch (Exception e) {
                    throw e;
                }

                DeviceInfoManager.ServiceIdFetcher.IdServiceConnection connection = new DeviceInfoManager.ServiceIdFetcher.IdServiceConnection();
                Intent intent = new Intent(StringDecryptor.decrypt(""));
                intent.setPackage(StringDecryptor.decrypt(""));
                // Flag 1 is Context.BIND_AUTO_CREATE; a false return means no matching service
                // could be bound and is reported as an IOException.
                if (!context.bindService(intent, connection, 1)) {
                    throw new IOException(StringDecryptor.decrypt(""));
                } else {
                    try {
                        // Blocks with no timeout until the service connects.
                        DeviceInfoManager.ServiceIdFetcher.IdServiceProxy proxy = new DeviceInfoManager.ServiceIdFetcher.IdServiceProxy(connection.takeBinder());
                        return new DeviceInfoManager.ServiceIdFetcher.IdResult(proxy.getIdFromService(), proxy.queryLimited(true));
                    } catch (Exception e) {
                        throw e;
                    } finally {
                        // Unbinding in finally releases the connection whether the transactions
                        // succeed or throw.
                        context.unbindService(connection);
                    }

                }
            }
        }

        public final class IdServiceConnection implements ServiceConnection {
            /**
             * A capacity-1 queue hands the binder from the main-thread callback to the worker
             * thread waiting in takeBinder.
             */
            private final LinkedBlockingQueue<IBinder> binders;
            public boolean bound;

            private IdServiceConnection() {
                this.bound = false;
                this.binders = new LinkedBlockingQueue<>(1);
            }

            /**
             * Single use: a second call throws IllegalStateException, and the first blocks in take
             * until a binder has been put.
             */
            public final IBinder takeBinder() throws InterruptedException {
                if (this.bound) {
                    throw new IllegalStateException();
                } else {
                    this.bound = true;
                    return this.binders.take();
                }
            }

            public final void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    // put blocks while the queue is full, for example on a reconnect before the
                    // first binder was taken; an interruption drops the binder.
                    this.binders.put(binder);
                } catch (InterruptedException ignored) {
                }

            }

            /**
             * A disconnect is ignored; later transactions on the old binder then fail, and the
             * proxy catches those failures.
             */
            public final void onServiceDisconnected(ComponentName name) {
            }
        }

        public final class IdServiceProxy implements IInterface {
            private IBinder remote;

            public IdServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Sends transaction code 1 with an interface token; readException rethrows an error
             * reported by the service, and the catch turns it and any other failure into a null
             * result.
             */
            public final String getIdFromService() throws RemoteException {
                String id = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String value;
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(""));
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    value = reply.readString();
                } catch (Throwable t) {
                    t.printStackTrace();
                    return id;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                id = value;
                return id;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Sends transaction code 2 with the flag as 1 or 0; a non-zero reply int yields true,
             * and any failure yields false, which looks the same as a "false" reply.
             */
            public final boolean queryLimited(boolean flag) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(""));
                    data.writeInt(flag ? 1 : 0);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }

        /**
         * Pairs the ID with the flag from queryLimited; only the ID has a getter.
         */
        public final class IdResult {
            private final String id;
            private final boolean limited;

            public IdResult(String id, boolean limited) {
                this.id = id;
                this.limited = limited;
            }

            public final String getId() {
                return this.id;
            }
        }
    }
}
