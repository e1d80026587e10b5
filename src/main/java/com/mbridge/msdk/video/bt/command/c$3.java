package com.mbridge.msdk.video.bt.command;

import com.mbridge.msdk.foundation.db.g_2;
import com.mbridge.msdk.foundation.db.j_2;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.f_2;
import com.mbridge.msdk.foundation.tools.Logger2;

import app.strings.StringDecryptor;

public final class c$3 implements Runnable {
   public final CampaignEx val$a;
   public final c this$0;

   public c$3(c outer, CampaignEx campaign) {
      this.this$0 = outer;
      this.val$a = campaign;
   }

   @Override
   public final void run() {
      try {
         j_2 store = j_2.a(g_2.a(com.mbridge.msdk.foundation.controller.a.e().g()));
         if (store != null) {
            // Creates a record for an unknown campaign id, otherwise updates the stored one.
            if (!store.a(this.val$a.getId())) {
               f_2 record = new f_2();
               record.a(this.val$a.getId());
               record.a(this.val$a.getFca());
               record.b(this.val$a.getFcb());
               record.d(0);
               record.c(1);
               record.a(System.currentTimeMillis());
               store.a(record);
            } else {
               store.b(this.val$a.getId());
            }
         }

         c.a(this.this$0, this.val$a.getCampaignUnitId(), this.val$a);
      } catch (Throwable e) {
         Logger2.d(StringDecryptor.decrypt(""), e.getMessage(), e);
      }

   }
}
