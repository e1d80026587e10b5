// Stand-in for AppLovin's mediation debugger ad unit screen list: the unit's info and its ads.
package com.applovin.impl.mediation.debugger.ui.activity;

import android.content.Context;
import android.text.SpannedString;

import com.applovin.impl.mediation.debugger.model.adunit.AdUnit;
import com.applovin.impl.mediation.debugger.ui.adapter.ItemAdapter;
import com.applovin.impl.mediation.debugger.ui.adapter.ListItem;
import com.applovin.impl.mediation.debugger.ui.adapter.c;

import java.util.ArrayList;
import java.util.List;

public class AdUnitAdapter extends ItemAdapter {
    /** The list's sections. */
    public enum Section {
        INFO, MULTI_AD_ITEMS
    }

    private final AdUnit adUnit;
    private List<ListItem> infoItems = new ArrayList<>();
    private List<ListItem> adItems = new ArrayList<>();

    public AdUnitAdapter(AdUnit adUnit, Context context) {
        super(context);
        this.adUnit = adUnit;
        reloadData();
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    /** Rebuilds the rows from the ad unit. */
    public void reloadData() {
        infoItems = new ArrayList<>();
        infoItems.add(c.a(c.b.d).a("Ad unit ID").b(adUnit.getAdUnitId()).a());
        infoItems.add(c.a(c.b.d).a("Type").b(adUnit.getAdUnitType().name()).a());
        adItems = new ArrayList<>();
        adItems.add(c.a(c.b.c).a(new SpannedString("Load an ad")).a(true).a());
        notifyDataSetChanged();
    }

    @Override
    public int getChildCount(int section) {
        return getChildItems(section).size();
    }

    @Override
    public ListItem getHeaderItem(int section) {
        return new com.applovin.impl.mediation.debugger.ui.adapter.e_2(section == Section.INFO.ordinal() ? "AD UNIT" : "ADS");
    }

    @Override
    public List<ListItem> getChildItems(int section) {
        return section == Section.INFO.ordinal() ? infoItems : adItems;
    }

    @Override
    public int getSectionCount() {
        return Section.values().length;
    }
}
