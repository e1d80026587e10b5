/*
 * Records one impression of a campaign in the frequency-cap store, then passes the campaign to the
 * bridge handler. run() gets the DAO through the cache database built from the shared device
 * context. It inserts a new record or increments the one keyed by campaign id, and only then calls
 * BTBridgeHandler.notifyCampaign. Any throwable from either step is logged and swallowed, so a
 * storage error also skips the notification.
 */
package com.mbridge.msdk.video.bt.command;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.FrequencyCapDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.FrequencyCapEntity;
import com.mbridge.msdk.foundation.tools.Logger2;

import app.strings.StringDecryptor;

public final class ImpressionRecordTask implements Runnable {
   public final CampaignEx campaign;
   public final BTBridgeHandler handler;

   public ImpressionRecordTask(BTBridgeHandler handler, CampaignEx campaign) {
      this.handler = handler;
      this.campaign = campaign;
   }

   @Override
   public final void run() {
      try {
         FrequencyCapDao store = FrequencyCapDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()));
         if (store != null) {
            // Creates a record for an unknown campaign id, otherwise updates the stored one.
            if (!store.exists(this.campaign.getId())) {
               FrequencyCapEntity record = new FrequencyCapEntity();
               record.setCampaignId(this.campaign.getId());
               record.setFca(this.campaign.getFca());
               record.setFcb(this.campaign.getFcb());
               record.setClickCount(0);
               // A new record starts at one impression because this run is the first one counted,
               // with no clicks yet; the timestamp is the moment the record is created.
               record.setImpressionCount(1);
               record.setTimestamp(System.currentTimeMillis());
               store.insert(record);
            } else {
               store.addImpression(this.campaign.getId());
            }
         }

         // Runs even when the DAO came back null, so the notification does not depend on the count
         // having been stored.
         BTBridgeHandler.notifyCampaign(this.handler, this.campaign.getCampaignUnitId(), this.campaign);
      } catch (Throwable e) {
         Logger2.d(StringDecryptor.decrypt(""), e.getMessage(), e);
      }

   }
}
