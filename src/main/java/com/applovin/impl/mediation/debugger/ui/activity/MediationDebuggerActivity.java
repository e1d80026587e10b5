/*
 * Shows one ad unit's debugger details as a list and reacts to taps and to communicator messages.
 * initialize must run first: it creates the adapter that onCreate binds to the ListView and that
 * onMessageReceived reads. A tap in the MULTI_AD_ITEMS section opens MaxDebuggerMultiAdActivity
 * for multi-ad units, resets the mediation service for single-ad units, and otherwise shows an
 * alert. A message whose ad unit id matches this unit's id reloads the adapter and refreshes the
 * list on the UI thread.
 */
package com.applovin.impl.mediation.debugger.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.mediation.debugger.model.adunit.AdUnit;
import com.applovin.impl.mediation.debugger.ui.adapter.ItemAdapter;
import com.applovin.impl.mediation.debugger.ui.adapter.ListItem;
import com.applovin.impl.mediation.debugger.ui.adapter.ListItemPosition;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxDebuggerMultiAdActivity;
import com.applovin.sdk.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import static app.strings.StringDecryptor.decrypt;

public class MediationDebuggerActivity
        extends com.applovin.impl.mediation.debugger.ui.a_2
{
    private ListView listView;
    private AdUnitAdapter adapter;

    public MediationDebuggerActivity()
    {
        // Adds two entries to the inherited communicatorTopics list at construction time, before
        // any lifecycle callback runs.
        communicatorTopics.add( decrypt( "" ) );
        communicatorTopics.add( decrypt( "" ) );
    }

    /**
     * Passes the target class, launch parameters and callback to the inherited startActivity on
     * the given activity; the callback later receives the new activity instance through
     * onActivityReady.
     */
    public static void launchActivity(MediationDebuggerActivity thisActivity, Class cls, com.applovin.impl.sdk.a_2 launchParams,
            ActivityCallback activityCallback)
    {
        thisActivity.startActivity( cls, launchParams, activityCallback );
    }


    /**
     * Sets the title, builds the adapter and installs its click handler; this must happen before
     * onCreate binds the adapter and before any message arrives, or both will see a null adapter.
     */
    public void initialize(final AdUnit adUnit)
    {
        setTitle( adUnit.getTitle() );

        adapter = new AdUnitAdapter( adUnit, this );
        adapter.setItemClickListener( new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ListItemPosition position, ListItem item)
            {
                final String message;
                // The section index comes from ItemAdapter.findPosition, so only child rows of
                // MULTI_AD_ITEMS take the ad-unit-type branch; any other row goes straight to the
                // generic alert.
                if ( position.getSection() == AdUnitAdapter.Section.MULTI_AD_ITEMS.ordinal() )
                {
                    final CoreSdk sdk = adUnit.getSdk();
                    final AdUnit.AdUnitType adUnitType = adUnit.getAdUnitType();

                    if ( AdUnit.AdUnitType.MULTI_AD == adUnitType )
                    {
                        // Once the multi-ad activity is ready, it is handed the same AdUnit so it
                        // can show that unit's data.
                        launchActivity( MediationDebuggerActivity.this, MaxDebuggerMultiAdActivity.class, sdk.getAdLaunchParams(), new ActivityCallback< MaxDebuggerMultiAdActivity >()
                        {
                            @Override
                            public void onActivityReady(MaxDebuggerMultiAdActivity multiAdActivity)
                            {
                                multiAdActivity.initialize( adUnit );
                            }
                        } );

                        // Returning here skips the alert at the end, because opening the new
                        // screen is the whole response to the tap.
                        return;
                    }
                    else if ( AdUnit.AdUnitType.SINGLE_AD == adUnitType )
                    {
                        // For single-ad units the mediation service is reset before the alert is
                        // shown.
                        sdk.getMediationService().reset();
                        message = decrypt( "" );
                    }
                    else
                    {
                        message = decrypt( "" );
                    }
                }
                else
                {
                    message = decrypt( "" );
                }

                // The alert title is the message chosen above, and the body is the tapped item's
                // own message.
                Utils.showAlert( message, item.getMessage(), MediationDebuggerActivity.this );
            }
        } );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch and then returns the result of normal dispatch, so touch handling is
        // unchanged.
        DetectTouchUtils.activityOnTouch("",ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logs and calls getIntent, then passes the real setup to the method below.
        Logger.d("");
        getIntent();

        safedk_a_onCreate_1af33748847e6410258a3a1bdca61605(savedInstanceState);
    }

    @Override
    public void onMessageReceived(final AppLovinCommunicatorMessage message) {
        final Bundle messageData = message.getMessageData();
        // A missing key yields the supplied default instead of null, so the equals check below
        // always receives a String.
        final String adUnitIdentifier = messageData.getString( decrypt( "" ), "" );

        if ( adapter.getAdUnit().getAdUnitId().equals( adUnitIdentifier ) )
        {
            // reloadData refreshes the adapter's source data, and refreshOnUiThread posts
            // notifyDataSetChanged to the UI thread, where ItemAdapter rebuilds its flattened row
            // list.
            adapter.reloadData();
            adapter.refreshOnUiThread();
        }
    }

    public void safedk_a_onCreate_1af33748847e6410258a3a1bdca61605(Bundle savedInstanceState)
    {
        // super.onCreate has to run before setContentView and findViewById.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.list_view );

        listView = (ListView) findViewById( R.id.listView );
        // Binds the adapter that initialize created.
        listView.setAdapter( adapter );
    }

}
