/*
 * Exercises the app's background entry points in one Robolectric JVM against the shared test
 * backend. It runs the config service and the favorite service directly, delivers a push to the
 * messaging service, drives WorkManager jobs through the OS job scheduler and WorkManager's job
 * service, and sends broadcasts to the receivers in the manifest. The test object subscribes to
 * EventBus to collect config and share events, and unregisters after each test. Each WorkManager
 * test first resets and restarts WorkManager, then finds the pending JobInfo for a worker's tag
 * and starts it as the OS would.
 */
package com.melsaro.zefix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.network.model.PushNotification;
import com.melsaro.zefix.receiver.OnBootUpReceiver;
import com.melsaro.zefix.receiver.ShareDoneReceiver;
import com.melsaro.zefix.ui.activities.ReferrerReceiver;
import com.melsaro.zefix.work.DbWork;
import com.melsaro.zefix.work.DownloadWork;
import com.melsaro.zefix.work.NotificationWork;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.LoopbackServer;
import app.MainLoop;
import app.cytenix.sync.PushNotifier;
import app.network.client.ApiCall;
import app.shared.core.events.ShareDoneEvent;
import brameno.library.base.MyApplication;
import brameno.library.eventbus.EnumEventBus;
import io.realm.Case;
import io.realm.Realm;

/** The background jobs: the config service, the favorite sync, pushes, the workers and the receivers. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Robolectric creates a fresh application for each test, and this is that test's instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by both subscriber methods in arrival order. The tests read the first entry.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus calls this by reflection on the posting thread for each ConfigDataEventBus, while
     * this object is registered.
     */
    @Subscribe
    public void onConfig(ConfigDataEventBus event) {
        events.add(event);
    }

    @Subscribe
    public void onShareDone(ShareDoneEvent event) {
        events.add(event);
    }

    /**
     * Runs once, before any test's application is created, so HostApplication finds the property
     * already set and leaves it alone.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppStart.backend();
    }

    @After
    public void stopListening() {
        // Only some tests register, and the default bus is shared by every test in the JVM, so a
        // registration must not outlive its test.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void configServiceReportsTheFetch() throws Exception {
        EventBus.getDefault().register(this);
        Intent start = new Intent(app, TaskConfigIntentService.class);
        // onHandleIntent runs on the test thread. The event may still arrive through the loop,
        // hence the wait below.
        Robolectric.buildIntentService(TaskConfigIntentService.class, start).create().get().onHandleIntent(start);
        assertTrue(MainLoop.runUntil(() -> !events.isEmpty()));
        // The API client names a header by a hidden string, which okhttp refuses: the fetch ends in an error.
        ConfigDataEventBus event = (ConfigDataEventBus) events.get(0);
        assertEquals(EnumEventBus.ERROR, event.getStatus());
        assertEquals("name is empty", event.getException().getMessage());
    }

    @Test
    public void favoriteIsStoredAndSent() {
        Cytenix title = new Cytenix();
        title.setId("m1");
        // Marks the title as a favorite, which both stores it in Realm and starts the service that
        // sends it.
        title.doActionFavorite();

        Realm realm = Realm.getDefaultInstance();
        // The stored copy is looked up by id with a case-sensitive match. findFirst() returning
        // null would fail the test with an exception.
        assertTrue(realm.where(CytenixSearchRealm.class).equalTo("id", "m1", Case.SENSITIVE).findFirst().isFavorite());
        // Takes the service intent out of Robolectric's queue of started services, without running
        // the service.
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(CytenixFavoriteIntentService.class.getName(), send.getComponent().getClassName());
        assertEquals("m1", send.getStringExtra(""));
        // The service finds the stored title by its key, a Realm field named by a hidden string.
        assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildIntentService(CytenixFavoriteIntentService.class, send).create().get().onHandleIntent(send));
    }

    /**
     * Starts WorkManager as the app's process start does: the OS creates WorkManager's initializer provider. Each test
     * is a new process of the app, but the tests share one JVM: the WorkManager of an earlier test is dropped first.
     */
    private void startWorkManager() {
        // Both static fields are cleared, so getInstance cannot return the instance that an
        // earlier test's application created.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // Creating the provider under this authority runs its onCreate, which initializes
        // WorkManager for the current application.
        Robolectric.setupContentProvider(WorkManagerInitializer.class, app.getPackageName() + ".workmanager-init");
    }

    private List<WorkInfo> works(Class<? extends ListenableWorker> worker) {
        try {
            // WorkManager tags every request with its worker's class name, so the tag finds all
            // work of that worker.
            return WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get();
        } catch (Exception e) {
            // Future.get throws checked exceptions, which are turned into a test failure here.
            throw new AssertionError(e);
        }
    }

    /**
     * True once any work of this worker has finished successfully.
     */
    private boolean succeeded(Class<? extends ListenableWorker> worker) {
        return works(worker).stream().anyMatch(work -> work.getState() == WorkInfo.State.SUCCEEDED);
    }

    /** Waits until WorkManager has handed the worker's work to the OS's job scheduler, and returns that job. */
    private JobInfo scheduledJob(Class<? extends ListenableWorker> worker) {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        List<JobInfo> found = new ArrayList<>();
        assertTrue(MainLoop.runUntil(() -> {
            List<WorkInfo> works = works(worker);
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                // WorkManager puts the work spec id into the job's extras under this key. Matching
                // it against the worker's work ids picks that worker's job.
                String work = job.getExtras().getString("EXTRA_WORK_SPEC_ID");
                if (works.stream().anyMatch(info -> info.getId().toString().equals(work))) {
                    found.add(job);
                }
            }
            // The condition stays false until a matching job is pending, so runUntil keeps running
            // the loop.
            return !found.isEmpty();
        }));
        return found.get(0);
    }

    /** Runs a scheduled job as the OS does once its delay is over and its constraints are met: WorkManager's job service starts it. */
    private static void runJob(JobInfo job) {
        // Only the job id and the extras are filled in, since that is what the job service reads
        // to find the work spec. The other fields are null or defaults.
        JobParameters parameters = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null);
        // A new SystemJobService is created and given the job, as the OS would do once the job's
        // delay and constraints are met.
        Robolectric.buildService(SystemJobService.class).create().get().onStartJob(parameters);
    }

    private static boolean hasReceiver(List<BroadcastReceiver> receivers, Class<?> type) {
        // The broadcast lookup returns receiver instances, so the check is by type.
        return receivers.stream().anyMatch(type::isInstance);
    }

    private static PushNotification moviePush() {
        Cytenix movie = new Cytenix();
        movie.setId("m1");
        PushNotification push = new PushNotification();
        push.setTitle("New movie");
        // One movie with a known id, and a title for the notification.
        push.getMovies().add(movie);
        return push;
    }

    @Test
    public void shareDoneReceiverReportsTheChosenApp() {
        EventBus.getDefault().register(this);
        Intent chosen = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(app.getPackageName(), "Share"));
        new ShareDoneReceiver().onReceive(app, chosen);
        assertTrue(events.get(0) instanceof ShareDoneEvent);
    }

    @Test
    public void pushRunsItsNotificationWorkWhichStopsAtTheCountryLookup() throws Exception {
        startWorkManager();
        PushNotification push = moviePush();
        // the OS delivers a push to the service the manifest declares for the messaging action
        Intent delivered = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseMessagingService.class)
                .putExtra(PushNotification.EXTRA, push.toJson());
        // Flags 0 and start id 1, as a first start of the service.
        Robolectric.buildService(MyFirebaseMessagingService.class, delivered).create().startCommand(0, 1);
        // a work with no delay nor constraints: WorkManager runs it at once, in the app's process
        assertTrue(MainLoop.runUntil(() -> succeeded(NotificationWork.class)));
        // One push gives exactly one notification work.
        assertEquals(1, works(NotificationWork.class).size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The work succeeded but showed nothing, because its error is dropped before any
        // notification is posted.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The work reads the push back and shows it; the country lookup first asks for the telephony service by a
        // hidden name, which is null (the work drops the error).
        NullPointerException stop = assertThrows(NullPointerException.class, () -> NotificationWork.showNotification(app, push));
        // The top stack frame pins down where the failure happens, so a failure elsewhere would
        // not pass.
        assertEquals("detectCountryCode", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void pushNotifierStopsAtItsChannel() {
        // as NotificationWork shows a push of movies: its notifier builds the notification on the message channel
        NullPointerException stop = assertThrows(NullPointerException.class, () -> moviePush().showNotification(app));
        assertEquals("createChannel", stop.getStackTrace()[0].getMethodName());
        // Also checks that the failing call came through PushNotifier, not some other notifier.
        assertTrue(List.of(stop.getStackTrace()).stream().anyMatch(frame -> frame.getClassName().equals(PushNotifier.class.getName())));
    }

    @Test
    public void dbWorkRunsAfterItsDelayAndAsksForTheNewerDatabaseUntilItsHeaders() throws Exception {
        startWorkManager();
        List<String> asked = new CopyOnWriteArrayList<>();
        List<Throwable> stops = new CopyOnWriteArrayList<>();
        // Wraps the shared client so every request URL is recorded. A runtime exception from the
        // call is also recorded and then rethrown, so the worker still sees it.
        ApiCall.sharedClient = ApiCall.sharedClient.newBuilder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            try {
                return chain.proceed(chain.request());
            } catch (RuntimeException e) {
                stops.add(e);
                throw e;
            }
        }).build();
        // The current config is kept and put back in finally, so the database entry below does not
        // leak into later tests.
        Config kept = Config.getInstance();
        try (LoopbackServer server = new LoopbackServer(new byte[0])) {
            // the config reply names a database that this device does not have yet
            String db = server.url("/movies.db");
            // The database URL points at the loopback server, so a request that got through would
            // show up in its paths.
            Config.saveToCache(MyApplication.getGson().fromJson("{\"app\":{\"db\":\"" + db + "\",\"dbName\":\"v2\"}}", Config.class));

            // as the config service schedules it after a config reply (which the hidden header names never let through)
            DbWork.scheduleCheckNewDB(app);
            JobInfo job = scheduledJob(DbWork.class);
            // A 10-second delay, minus the time that passed between enqueueing and this check,
            // hence a minimum latency just under 10000 ms.
            assertTrue(job.getMinLatencyMillis() > 9000 && job.getMinLatencyMillis() <= 10000);
            // Nothing was requested before the job ran, so the delay was honored.
            assertTrue(asked.isEmpty());
            runJob(job);
            // The work counts as succeeded even though the request failed, so both conditions are
            // awaited together.
            assertTrue(MainLoop.runUntil(() -> succeeded(DbWork.class) && !stops.isEmpty()));
            // Exactly one request, to the configured database URL.
            assertEquals(List.of(db), asked);
            // The API client names its headers by hidden strings, which okhttp refuses.
            assertEquals("name is empty", stops.get(0).getMessage());
            // The failure happened before the request left the client, so the server saw nothing.
            assertTrue(server.paths.isEmpty());
        } finally {
            Config.saveToCache(kept);
        }
    }

    @Test
    public void downloadCleanupRunsWhenTheDeviceIsIdleAndChargingAndStartsTheDownloadService() {
        startWorkManager();
        // as the boot receiver schedules it (for an action equal to a hidden string, so never at a boot here)
        DownloadWork.initSchedule(app);
        JobInfo job = scheduledJob(DownloadWork.class);
        // The cleanup waits for an idle device and a charger, and the OS would start it only then.
        assertTrue(job.isRequireDeviceIdle() && job.isRequireCharging());
        // No service has been started before the job runs.
        assertNull(shadowOf(app).peekNextStartedService());
        runJob(job);
        assertTrue(MainLoop.runUntil(() -> shadowOf(app).peekNextStartedService() != null));
        Intent started = shadowOf(app).getNextStartedService();
        // Running the job starts the download service.
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bootReceiverGetsTheBootButComparesWithAHiddenAction() throws Exception {
        startWorkManager();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The manifest registers the receiver for the boot action.
        assertTrue(hasReceiver(shadowOf(app).getReceiversForIntent(boot), OnBootUpReceiver.class));
        app.sendBroadcast(boot);
        // Idling the main looper delivers the queued broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver schedules the download cleanup only for an action equal to a hidden string.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(DownloadWork.class.getName()).get().isEmpty());
    }

    @Test
    public void installReferrerIsHandedToTheAttributionReceiver() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store");
        // Checks only that the receiver is registered for the referrer action, and that delivering
        // the broadcast does not throw.
        assertTrue(hasReceiver(shadowOf(app).getReceiversForIntent(referrer), ReferrerReceiver.class));
        app.sendBroadcast(referrer);
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
