// Stand-in for AppLovin's mediation-debugger base activity: subscribes to its communicator topics while
// alive and starts the next debugger screen, handing it to a callback once it exists.
package com.applovin.impl.mediation.debugger.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends Activity implements AppLovinCommunicatorSubscriber {
    /** Told the started screen once it is created. */
    public interface a<T extends Activity> {
        void a(T activity);
    }

    protected final List<String> communicatorTopics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String topic : communicatorTopics) AppLovinCommunicator.getInstance(this).subscribe(this, topic);
    }

    @Override
    protected void onDestroy() {
        for (String topic : communicatorTopics) AppLovinCommunicator.getInstance(this).unsubscribe(this, topic);
        super.onDestroy();
    }

    @Override
    public String getCommunicatorId() {
        return getClass().getSimpleName();
    }

    @Override
    public void onMessageReceived(AppLovinCommunicatorMessage message) {
    }

    /** Starts the screen and hands it to the callback when it is created. */
    @SuppressWarnings("unchecked")
    public void startActivity(final Class activityClass, final com.applovin.impl.sdk.a_2 lifecycle, final a callback) {
        if (lifecycle != null && callback != null) {
            lifecycle.a(new com.applovin.impl.sdk.utils.a() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (activityClass.isInstance(activity)) {
                        callback.a(activity);
                        lifecycle.b(this);
                    }
                }
            });
        }
        startActivity(new Intent(this, activityClass));
    }
}
