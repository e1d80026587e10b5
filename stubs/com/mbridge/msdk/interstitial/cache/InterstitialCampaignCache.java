// Stand-in for the Mintegral SDK's interstitial ad cache: ready ads per unit with the time they came.
package com.mbridge.msdk.interstitial.cache;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InterstitialCampaignCache {
    private static final InterstitialCampaignCache INSTANCE = new InterstitialCampaignCache();
    private final Map<String, List<Entry>> byUnit = new ConcurrentHashMap<>();

    private static final class Entry {
        final CampaignEx campaign;
        final long time = System.currentTimeMillis();

        Entry(CampaignEx campaign) {
            this.campaign = campaign;
        }
    }

    public static InterstitialCampaignCache getInstance() {
        return INSTANCE;
    }

    private List<Entry> entries(String unitId) {
        List<Entry> list = byUnit.get(unitId);
        if (list == null) {
            list = new ArrayList<>();
            byUnit.put(unitId, list);
        }
        return list;
    }

    public synchronized void addCampaign(CampaignEx campaign, String unitId) {
        List<Entry> list = entries(unitId);
        for (Iterator<Entry> it = list.iterator(); it.hasNext(); ) {
            if (it.next().campaign.getId().equals(campaign.getId())) {
                it.remove();
            }
        }
        list.add(new Entry(campaign));
    }

    /** Up to count ready ads of the unit, oldest first. */
    public synchronized List<CampaignEx> getCampaigns(String unitId, int count) {
        List<CampaignEx> result = new ArrayList<>();
        for (Entry entry : entries(unitId)) {
            if (result.size() >= count) {
                break;
            }
            result.add(entry.campaign);
        }
        return result;
    }

    /** Drops the unit's ads older than the given age. */
    public synchronized void removeExpired(long maxAgeMillis, String unitId) {
        long now = System.currentTimeMillis();
        for (Iterator<Entry> it = entries(unitId).iterator(); it.hasNext(); ) {
            if (now - it.next().time > maxAgeMillis) {
                it.remove();
            }
        }
    }
}
