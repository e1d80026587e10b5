/*
 * Shows a list with one row per ad unit and opens a detail screen for the row that is tapped.
 * initialize builds the row items from the ad units, then wraps them in a single-section adapter
 * whose click listener launches MaxDebuggerAdUnitDetailActivity and hands it the matching ad unit.
 * onCreate attaches the adapter stored in c_3 to the layout's ListView. That field is null until
 * initialize runs, so the list only shows rows if initialize is called before onCreate.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.MotionEvent;
import android.widget.ListView;

import com.applovin.impl.mediation.debugger.ui.a_2;
import com.applovin.impl.mediation.debugger.ui.adapter.e_2;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class c
        extends a_2 {
    private List<com.applovin.impl.mediation.debugger.a.a.a> a_4;
    private CoreSdk b_3;
    private com.applovin.impl.mediation.debugger.ui.adapter.d c_3;
    /**
     * Row items built once in initialize, one per ad unit and in the same order, so a row index is
     * also an index into the ad unit list.
     */
    private List<com.applovin.impl.mediation.debugger.ui.adapter.c> d;
    private ListView e_4;

    /**
     * Static accessor that lets the anonymous adapter inside initialize read the private row list.
     */
    public static List a(final c activity) {
        return activity.d;
    }

    /**
     * Each row's detail text has two lines, each a gray label followed by a black value:
     * adUnit.a() on the first line and adUnit.c() on the second. The list is presized to the
     * input, and an empty input gives an empty list.
     */
    private List<com.applovin.impl.mediation.debugger.ui.adapter.c> a(final List<com.applovin.impl.mediation.debugger.a.a.a> list) {
        final ArrayList<com.applovin.impl.mediation.debugger.ui.adapter.c> items = new ArrayList<com.applovin.impl.mediation.debugger.ui.adapter.c>(list.size());
        for (final com.applovin.impl.mediation.debugger.a.a.a adUnit : list) {
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringUtils.createListItemDetailSubSpannedString(StringDecryptor.decrypt(""), Color.GRAY));
            spannableStringBuilder.append(StringUtils.createListItemDetailSpannedString(adUnit.a(), Color.BLACK));
            spannableStringBuilder.append(new SpannedString("\n"));
            spannableStringBuilder.append(StringUtils.createListItemDetailSubSpannedString(StringDecryptor.decrypt(""), Color.GRAY));
            spannableStringBuilder.append(StringUtils.createListItemDetailSpannedString(adUnit.c(), Color.BLACK));
            // The row title is adUnit.b() in black, at size 18 with style flag 1.
            items.add(com.applovin.impl.mediation.debugger.ui.adapter.c.a(com.applovin.impl.mediation.debugger.ui.adapter.c.b.d).a(StringUtils.createSpannedString(adUnit.b(), Color.BLACK, 18, 1)).b(new SpannedString(spannableStringBuilder)).a(this).a(true).a());
        }
        return items;
    }

    /**
     * Static bridge so the anonymous click listener can reach the inherited startActivity.
     */
    public static void a(final c activity, final Class activityClass, final com.applovin.impl.sdk.a_2 launchParams, final a_2.a callback) {
        activity.startActivity(activityClass, launchParams, callback);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Every touch is first passed to DetectTouchUtils; the result is whatever normal dispatch
        // returns.
        DetectTouchUtils.activityOnTouch("com.applovin", ev);
        return super.dispatchTouchEvent(ev);
    }

    public void initialize(final List<com.applovin.impl.mediation.debugger.a.a.a> adUnits, final CoreSdk sdk) {
        this.a_4 = adUnits;
        this.b_3 = sdk;
        // Rows are built before the adapter is created, so the adapter's c(section) returns a
        // filled list from the start.
        this.d = this.a(adUnits);
        // Single section listing one row per ad unit
        (this.c_3 = new com.applovin.impl.mediation.debugger.ui.adapter.d(this) {
            @Override
            public int a(final int section) {
                // The count comes from adUnits while the rows come from d. They agree only because
                // d was built from this same list; if the list changes afterwards, the two no
                // longer match.
                return adUnits.size();
            }

            @Override
            public int b() {
                return 1;
            }

            @Override
            public com.applovin.impl.mediation.debugger.ui.adapter.c b(final int section) {
                // The section header is an item with empty text.
                return new e_2("");
            }

            @Override
            public List<com.applovin.impl.mediation.debugger.ui.adapter.c> c(final int section) {
                return c.a(c.this);
            }
        }).a(new com.applovin.impl.mediation.debugger.ui.adapter.d.a() {
            @Override
            public void a(final com.applovin.impl.mediation.debugger.ui.adapter.ListItemPosition position, final com.applovin.impl.mediation.debugger.ui.adapter.c item) {
                c.a(c.this, MaxDebuggerAdUnitDetailActivity.class, sdk.ad(), new a_2.a<MaxDebuggerAdUnitDetailActivity>() {
                    @Override
                    public void a(final MaxDebuggerAdUnitDetailActivity activity) {
                        // position.b() is used directly as an index into adUnits, which depends on
                        // the rows keeping the ad units' order. The second argument is always null
                        // here.
                        activity.initialize(adUnits.get(position.b()), null, sdk);
                    }
                });
            }
        });
        // Called after the click listener is set, so a ListView that is already attached refreshes
        // with the new rows.
        this.c_3.notifyDataSetChanged();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        Logger.d("AppLovin|SafeDK: Execution> Lcom/applovin/impl/mediation/debugger/ui/a/c;->onCreate(Landroid/os/Bundle;)V");
        this.getIntent();
        // Logs the call and then delegates all setup to the method below; the getIntent result is
        // not used.
        this.safedk_c_onCreate_e50b5500412ad712099d082f95633640(bundle);
    }

    // Actual activity setup, invoked from the instrumented onCreate
    public void safedk_c_onCreate_e50b5500412ad712099d082f95633640(final Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle(StringDecryptor.decrypt(""));
        this.setContentView(R.layout.list_view);
        (this.e_4 = (ListView) this.findViewById(R.id.listView)).setAdapter(this.c_3);
    }
}
