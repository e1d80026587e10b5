package com.melsaro.zefix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.network.model.PushNotification;
import com.melsaro.zefix.receiver.ShareDoneReceiver;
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

import java.util.ArrayList;
import java.util.List;

import app.MainLoop;
import app.shared.core.events.ShareDoneEvent;
import brameno.library.eventbus.EnumEventBus;
import io.realm.Realm;

/** The background jobs: the config service, the favorite sync, pushes and the share-done receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onConfig(ConfigDataEventBus event) {
        events.add(event);
    }

    @Subscribe
    public void onShareDone(ShareDoneEvent event) {
        events.add(event);
    }

    @BeforeClass
    public static void backend() throws Exception {
        AppStart.backend();
    }

    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void configServiceReportsTheFetch() throws Exception {
        EventBus.getDefault().register(this);
        Intent start = new Intent(app, TaskConfigIntentService.class);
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
        title.doActionFavorite();

        Realm realm = Realm.getDefaultInstance();
        assertTrue(realm.where(CytenixSearchRealm.class).equalTo("id", "m1").findFirst().isFavorite());
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(CytenixFavoriteIntentService.class.getName(), send.getComponent().getClassName());
        assertEquals("m1", send.getStringExtra(""));
        // The service finds the stored title by its key, a Realm field named by a hidden string.
        assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildIntentService(CytenixFavoriteIntentService.class, send).create().get().onHandleIntent(send));
    }

    @Test
    public void pushSchedulesItsNotificationWork() throws Exception {
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notStarted) {
            // The OS creates the app's startup provider, which starts WorkManager, when the app starts.
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        }
        PushNotification push = new PushNotification();
        Bundle data = new Bundle();
        data.putString(PushNotification.EXTRA, push.toJson());
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWork.class.getName()).get();
        assertEquals(1, work.size());
    }

    @Test
    public void shareDoneReceiverReportsTheChosenApp() {
        EventBus.getDefault().register(this);
        Intent chosen = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(app.getPackageName(), "Share"));
        new ShareDoneReceiver().onReceive(app, chosen);
        assertTrue(events.get(0) instanceof ShareDoneEvent);
    }
}
