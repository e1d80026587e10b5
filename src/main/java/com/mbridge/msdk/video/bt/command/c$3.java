package com.mbridge.msdk.video.bt.command;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.FrequencyCapDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.FrequencyCapEntity;
import com.mbridge.msdk.foundation.tools.Logger2;

import app.strings.StringDecryptor;

public final class c$3 implements Runnable {
   public final CampaignEx val$a;
   public final BTBridgeHandler this$0;

   public c$3(BTBridgeHandler outer, CampaignEx campaign) {
      this.this$0 = outer;
      this.val$a = campaign;
   }

   @Override
   public final void run() {
      try {
         FrequencyCapDao store = FrequencyCapDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()));
         if (store != null) {
            // Creates a record for an unknown campaign id, otherwise updates the stored one.
            if (!store.exists(this.val$a.getId())) {
               FrequencyCapEntity record = new FrequencyCapEntity();
               record.setCampaignId(this.val$a.getId());
               record.setFca(this.val$a.getFca());
               record.setFcb(this.val$a.getFcb());
               record.setClickCount(0);
               record.setImpressionCount(1);
               record.setTimestamp(System.currentTimeMillis());
               store.insert(record);
            } else {
               store.addImpression(this.val$a.getId());
            }
         }

         BTBridgeHandler.notifyCampaign(this.this$0, this.val$a.getCampaignUnitId(), this.val$a);
      } catch (Throwable e) {
         Logger2.d(StringDecryptor.decrypt(""), e.getMessage(), e);
      }

   }
}
