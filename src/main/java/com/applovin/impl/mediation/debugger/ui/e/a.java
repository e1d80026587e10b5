/*
 * Shows a list of ad units in a single-section list, where the row whose id matches the value from
 * sdk.H().c() is drawn with a check mark and a fixed color. initialize() must run before
 * onCreate(), because onCreate() hands the adapter it builds to the list view. Tapping a row calls
 * H().a(id) if a value is already set and otherwise calls H().b(id) and shows an alert, then
 * refreshes the adapter. A communicator message rebuilds every row from the stored source list.
 */
package com.applovin.impl.mediation.debugger.ui.e;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.mediation.debugger.ui.a_2;
import com.applovin.impl.mediation.debugger.ui.adapter.c;
import com.applovin.impl.mediation.debugger.ui.adapter.d;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class a
        extends a_2 {
    /**
     * Adapter built in initialize(); it stays null until then, so onCreate() would give the list
     * view a null adapter.
     */
    private d c_3;
    /**
     * Rows currently shown. onMessageReceived() replaces the whole list rather than editing it in
     * place.
     */
    private List<c> d;
    /**
     * Source ad units, kept so the rows can be rebuilt when a message arrives.
     */
    private List<com.applovin.impl.mediation.debugger.a.b.b> b_3;
    private ListView e_4;
    private CoreSdk a_4;

    /**
     * Subscribing to a topic is what makes onMessageReceived() fire and rebuild the rows.
     */
    public a() {
        communicatorTopics.add(StringDecryptor.decrypt(""));
    }

    /**
     * These static accessors let the anonymous subclasses below read the private fields. They read
     * the field at call time, so they see a list that has since been rebuilt.
     */
    public static List a(com.applovin.impl.mediation.debugger.ui.e.a activity) {
        return activity.d;
    }

    public static d b(com.applovin.impl.mediation.debugger.ui.e.a activity) {
        return activity.c_3;
    }

    public static CoreSdk c(com.applovin.impl.mediation.debugger.ui.e.a activity) {
        return activity.a_4;
    }

    /**
     * Builds one row per ad unit in source order. Selection is checked each time a row asks for
     * its color or icon, not when the row is built, so notifyDataSetChanged() is enough to move
     * the highlight.
     */
    private List<c> a(List<com.applovin.impl.mediation.debugger.a.b.b> listItemsSource) {
        ArrayList listItems = new ArrayList(listItemsSource.size());

        for (int i = 0; i < listItemsSource.size(); i++) {
            final com.applovin.impl.mediation.debugger.a.b.b adUnit = listItemsSource.get(i);
            listItems.add(new com.applovin.impl.mediation.debugger.ui.b.a.a(adUnit, this) {
                @Override
                public int g() {
                    // The null check must come first because equals() is called on the selected
                    // value. With no selection, every row falls back to the default color.
                    return com.applovin.impl.mediation.debugger.ui.e.a.c(com.applovin.impl.mediation.debugger.ui.e.a.this).H().c() != null
                            && com.applovin.impl.mediation.debugger.ui.e.a.c(com.applovin.impl.mediation.debugger.ui.e.a.this).H().c().equals(adUnit.g()) ? -16776961 : super.g();
                }

                @Override
                public int f() {
                    // Same test as g(): the check-mark drawable for the selected unit, 0 for all
                    // others.
                    return com.applovin.impl.mediation.debugger.ui.e.a.c(com.applovin.impl.mediation.debugger.ui.e.a.this).H().c() != null
                            && com.applovin.impl.mediation.debugger.ui.e.a.c(com.applovin.impl.mediation.debugger.ui.e.a.this).H().c().equals(adUnit.g()) ? R.drawable.applovin_ic_check_mark_borderless : 0;
                }

                @Override
                public String m() {
                    return StringDecryptor.decrypt("") + adUnit.h() + StringDecryptor.decrypt("");
                }
            });
        }

        return listItems;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("", event);
        return super.dispatchTouchEvent(event);
    }

    public void initialize(List<com.applovin.impl.mediation.debugger.a.b.b> listItems, final CoreSdk sdk) {
        this.a_4 = sdk;
        b_3 = listItems;
        this.d = this.a(listItems);
        c_3 = new d(this) {
            @Override
            public int a(int sectionIndex) {
                // The section index is ignored because there is only one section. The size is read
                // through the accessor, so it follows a rebuilt list.
                return com.applovin.impl.mediation.debugger.ui.e.a.a(com.applovin.impl.mediation.debugger.ui.e.a.this).size();
            }

            @Override
            public List<c> c(int sectionIndex) {
                return com.applovin.impl.mediation.debugger.ui.e.a.a(com.applovin.impl.mediation.debugger.ui.e.a.this);
            }

            @Override
            public c b(int sectionIndex) {
                // A new header item is built on every request.
                return new c.a(c.b.b).a(StringDecryptor.decrypt("")).a();
            }

            @Override
            public int b() {
                return 1;
            }
        };
        c_3.a(new d.a() {
            @Override
            public void a(com.applovin.impl.mediation.debugger.ui.adapter.ListItemPosition itemPosition, c item) {
                // Branches on whether a value is already set. Example: with none set, the tapped
                // id goes to b() and an alert shows the row's m() text; with one set, the id goes
                // to a() and no alert is shown.
                if (StringUtils.isValidString(sdk.H().c())) {
                    sdk.H().a(((com.applovin.impl.mediation.debugger.ui.b.a.a) item).d().g());
                } else {
                    sdk.H().b(((com.applovin.impl.mediation.debugger.ui.b.a.a) item).d().g());
                    Utils.showAlert(StringDecryptor.decrypt(""), item.m(), com.applovin.impl.mediation.debugger.ui.e.a.this);
                }

                // Forces rows to re-run g() and f() so the highlight reflects the new state.
                com.applovin.impl.mediation.debugger.ui.e.a.b(com.applovin.impl.mediation.debugger.ui.e.a.this).notifyDataSetChanged();
            }
        });
        c_3.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("");
        getIntent();
        safedk_a_onCreate_90c287181c2d0527dbc2e43e1061005a(savedInstanceState);
    }

    @Override
    public void onMessageReceived(AppLovinCommunicatorMessage message) {
        // Depends on initialize() having set b_3 and c_3; the rebuilt list is picked up through
        // the accessor on the adapter's next read.
        d = a(b_3);
        c_3.i();
    }

    public void safedk_a_onCreate_90c287181c2d0527dbc2e43e1061005a(Bundle savedInstanceState) {
        // super.onCreate() must run before setContentView() and findViewById().
        super.onCreate(savedInstanceState);
        setTitle(StringDecryptor.decrypt(""));
        setContentView(R.layout.list_view);
        e_4 = findViewById(R.id.listView);
        e_4.setAdapter(c_3);
    }
}
