/*
 * Hosts a debugger list screen whose content and behaviour come from adapter b, which
 * setListAdapter supplies. setListAdapter registers a DataSetObserver on that adapter; whenever
 * the data changes, the observer removes the loading spinner and may show the adapter's alert one
 * time. onStart attaches the adapter and shows a spinner overlay on the content frame if the
 * adapter's a() is false. The share menu item renders the list as a bitmap, caches it as a JPEG
 * and offers it through a chooser intent. Row taps are routed by section to alerts or to other
 * debugger activities.
 */
package com.applovin.impl.mediation.debugger.ui.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.applovin.impl.mediation.debugger.ui.adapter.c;
import com.applovin.impl.mediation.debugger.ui.adapter.d;
import com.applovin.impl.sdk.AppLovinContentProviderUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxDebuggerAdUnitsListActivity;
import com.applovin.mediation.MaxDebuggerDetailActivity;
import com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity;
import com.applovin.sdk.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import app.strings.StringDecryptor;

public class a_2
        extends com.applovin.impl.mediation.debugger.ui.a_2 {
    /**
     * Set only by setListAdapter. onStart and onDestroy use it without a null check, so
     * setListAdapter must run before onStart.
     */
    private b a_4;
    /**
     * Observer that belongs to the current adapter; it is replaced together with the adapter and
     * unregistered in onDestroy.
     */
    private DataSetObserver b_3;
    /**
     * Frame found by numeric id in onCreate; the spinner overlay is added to it so the overlay
     * covers the list.
     */
    private FrameLayout c;
    private ListView d;
    /**
     * Spinner overlay; non-null only while it is shown.
     */
    private com.applovin.impl.adview.a e_4;

    /**
     * Stops the overlay through its b(), detaches it and clears the field; does nothing when no
     * overlay is shown.
     */
    private void c() {
        if (this.e_4 != null) {
            this.e_4.b();
            this.c.removeView(this.e_4);
            this.e_4 = null;
        }
    }

    /**
     * Share path: the adapter draws the ListView into a bitmap. If the bitmap or the cached image
     * URI is null, the method returns without any message to the user.
     */
    private void a() {
        final Bitmap bitmap = this.a_4.a(this.d);
        if (bitmap == null) {
            return;
        }
        final Uri imageUri = AppLovinContentProviderUtils.cacheJPEGImageWithFileName(bitmap, StringDecryptor.decrypt(""));
        if (imageUri == null) {
            return;
        }
        final Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.setType(StringDecryptor.decrypt(""));
        intent.putExtra(StringDecryptor.decrypt(""), imageUri);
        // The receiving app needs read permission to open the content URI returned by the cache
        // call.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, Intent.createChooser(intent, StringDecryptor.decrypt("")));
    }

    /**
     * The alert shows only if g() is a valid string and the adapter's c() flag is false. The flag
     * is set to true before the alert is posted, so later observer callbacks do not queue another
     * copy.
     */
    private void a(final Context context) {
        // Show the adapter's alert only once
        if (StringUtils.isValidString(this.a_4.g()) && !this.a_4.c()) {
            this.a_4.a(true);
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted with runOnUiThread because this method is also reached from the
                    // observer callback; f() and g() are passed to showAlert.
                    Utils.showAlert(a_2.b(a_2.this).f(), a_2.b(a_2.this).g(), context);
                }
            });
        }
    }

    /**
     * The static helpers below let the anonymous observer and listener reach private members and
     * the inherited startActivity.
     */
    public static void a(final a_2 activity) {
        activity.c();
    }

    public static void a(final a_2 activity, final Context context) {
        activity.a(context);
    }

    public static void a(final a_2 activity, final Class activityClass, final com.applovin.impl.sdk.a_2 launchParams,
            final com.applovin.impl.mediation.debugger.ui.a_2.a callback) {
        activity.startActivity(activityClass, launchParams, callback);
    }

    public static b b(final a_2 activity) {
        return activity.a_4;
    }

    private void b() {
        // Any existing overlay is removed first, so at most one spinner is ever attached.
        this.c();
        (this.e_4 = new com.applovin.impl.adview.a(this, 50, android.R.attr.progressBarStyleLarge)).setColor(-3355444);
        this.c.addView(this.e_4, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Brought to the front so the overlay is drawn above the ListView already in the frame.
        this.c.bringChildToFront(this.e_4);
        this.e_4.a();
    }

    public static void b(final a_2 activity, final Class activityClass, final com.applovin.impl.sdk.a_2 launchParams,
            final com.applovin.impl.mediation.debugger.ui.a_2.a callback) {
        activity.startActivity(activityClass, launchParams, callback);
    }

    public static void c(final a_2 activity, final Class activityClass, final com.applovin.impl.sdk.a_2 launchParams,
            final com.applovin.impl.mediation.debugger.ui.a_2.a callback) {
        activity.startActivity(activityClass, launchParams, callback);
    }

    /**
     * Logs the call and ignores a null intent; any other intent goes through
     * BrandSafetyUtils.detectAdClick before it is started.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(final Activity activity, final Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is first passed to DetectTouchUtils before normal dispatch.
        DetectTouchUtils.activityOnTouch("", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        Logger.d("");
        this.getIntent();
        this.safedk_a_onCreate_4bf979a0543182e89bb3b1127eee1f16(bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.mediation_debugger_activity_menu, menu);
        // Returning true makes the inflated menu, which includes the share item, visible.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy; this throws if setListAdapter was never called.
        this.a_4.unregisterDataSetObserver(this.b_3);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean handled;
        // Only the share item is handled here; any other item goes to the default handling.
        if (R.id.action_share == menuItem.getItemId()) {
            this.a();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the adapter is reattached and the spinner check repeats each
        // time the screen returns.
        this.d.setAdapter(this.a_4);
        if (!this.a_4.a()) {
            this.b();
        }
    }

    // Actual activity setup, invoked from the instrumented onCreate
    public void safedk_a_onCreate_4bf979a0543182e89bb3b1127eee1f16(final Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle(StringDecryptor.decrypt(""));
        this.setContentView(R.layout.list_view);
        this.c = (FrameLayout) this.findViewById(16908290);
        this.d = (ListView) this.findViewById(R.id.listView);
    }

    /**
     * Order matters: the previous adapter's observer is removed first, then the new observer is
     * created, the alert check runs once right away, and only after that are the observer and
     * click listener attached to the new adapter.
     */
    public void setListAdapter(final b adapter, final com.applovin.impl.sdk.a_2 sdkContext) {
        final BaseAdapter bridgeAdapter = this.a_4;
        if (bridgeAdapter != null) {
            final DataSetObserver adapterObserver = this.b_3;
            if (adapterObserver != null) {
                bridgeAdapter.unregisterDataSetObserver(adapterObserver);
            }
        }
        this.a_4 = adapter;
        this.b_3 = new DataSetObserver() {
            @Override
            public void onChanged() {
                // The spinner is removed before the alert check, so the alert is not covered by
                // the overlay.
                a_2.a(a_2.this);
                a_2.a(a_2.this, a_2.this);
            }
        };
        // Cast selects the Context overload instead of the static one
        this.a((Context) this);
        this.a_4.registerDataSetObserver(this.b_3);
        this.a_4.a(new d.a() {
            @Override
            public void a(final com.applovin.impl.mediation.debugger.ui.adapter.ListItemPosition listItemPosition, final c listItem) {
                // Section 1 shows an alert built from the item's l() and m(). Section 3, row 0,
                // opens the ad unit list, and row 1 opens the live network test. Sections 4 and 5
                // open a detail screen. Any other section does nothing.
                final int section = listItemPosition.a();
                if (section != 1) {
                    if (section != 3) {
                        if (section == 4 || section == 5) {
                            // In sections 4 and 5, items of any other type are ignored.
                            if (listItem instanceof com.applovin.impl.mediation.debugger.ui.b.a.a) {
                                a_2.c(a_2.this, MaxDebuggerDetailActivity.class, sdkContext, new com.applovin.impl.mediation.debugger.ui.a_2.a<MaxDebuggerDetailActivity>() {
                                    @Override
                                    public void a(final MaxDebuggerDetailActivity maxDebuggerDetailActivity) {
                                        maxDebuggerDetailActivity.initialize(((com.applovin.impl.mediation.debugger.ui.b.a.a) listItem).d());
                                    }
                                });
                            }
                        }
                    } else {
                        if (listItemPosition.b() != 0) {
                            if (listItemPosition.b() != 1) {
                                // Rows past index 1 in section 3 do nothing.
                                return;
                            }

                            // If h() is empty, a fixed alert is shown instead of opening the test
                            // screen.
                            if (a_2.b(a_2.this).h().size() > 0) {
                                // When d().H().a() is true, an alert with the item's m() text is
                                // shown and the test screen is not opened.
                                if (a_2.b(a_2.this).d().H().a()) {
                                    Utils.showAlert(StringDecryptor.decrypt(""), listItem.m(), a_2.this);
                                } else {
                                    a_2.b(a_2.this, MaxDebuggerTestLiveNetworkActivity.class, sdkContext, new com.applovin.impl.mediation.debugger.ui.a_2.a<MaxDebuggerTestLiveNetworkActivity>() {
                                        @Override
                                        public void a(final MaxDebuggerTestLiveNetworkActivity maxDebuggerTestLiveNetworkActivity) {
                                            maxDebuggerTestLiveNetworkActivity.initialize(a_2.b(a_2.this).h(), a_2.b(a_2.this).d());
                                        }
                                    });
                                }
                            } else {
                                Utils.showAlert(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), a_2.this);
                            }
                        } else if (a_2.b(a_2.this).e().size() > 0) {
                            a_2.a(a_2.this, MaxDebuggerAdUnitsListActivity.class, sdkContext, new com.applovin.impl.mediation.debugger.ui.a_2.a<MaxDebuggerAdUnitsListActivity>() {
                                @Override
                                public void a(final MaxDebuggerAdUnitsListActivity maxDebuggerAdUnitsListActivity) {
                                    maxDebuggerAdUnitsListActivity.initialize(a_2.b(a_2.this).e(), a_2.b(a_2.this).d());
                                }
                            });
                        } else {
                            Utils.showAlert(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), a_2.this);
                        }
                    }
                } else {
                    Utils.showAlert(listItem.l(), listItem.m(), a_2.this);
                }
            }
        });
    }
}
