package com.mbridge.msdk.mbbid.common.bidresponse;

import android.content.Context;
import android.os.Build;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.config.b_2;
import com.mbridge.msdk.foundation.same.net.header2.d;
import com.mbridge.msdk.foundation.same.net.header2.e_2;
import com.mbridge.msdk.foundation.same.net.header2.f_2;
import com.mbridge.msdk.foundation.tools.m_2;

public final class BidDeviceInfoRequest extends f_2 {
    public BidDeviceInfoRequest(Context context) {
        super(context);
    }

    @Override
    public final void a(String str, d requestParams) {
        super.a(str, requestParams);
        if (LogFormatter.getAdInstance(b_2.a()) == null) {
            b_2.a().b();
        }
        requestParams.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        requestParams.a(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
        requestParams.a(StringDecryptor.decrypt(""), m_2.k(this.a_4));
        requestParams.a(StringDecryptor.decrypt(""), m_2.f(this.a_4));
        requestParams.a(StringDecryptor.decrypt(""), "" + m_2.e(this.a_4));
        requestParams.a(StringDecryptor.decrypt(""), m_2.a());
        requestParams.a(StringDecryptor.decrypt(""), m_2.c());
        requestParams.a(StringDecryptor.decrypt(""), "");
        requestParams.a(StringDecryptor.decrypt(""), m_2.j());
        int n = m_2.n(this.a_4);
        requestParams.a(StringDecryptor.decrypt(""), "" + n);
        requestParams.a(StringDecryptor.decrypt(""), "" + m_2.a(this.a_4, n));
        requestParams.a(StringDecryptor.decrypt(""), m_2.c(this.a_4));
        requestParams.a(StringDecryptor.decrypt(""), m_2.e());
        requestParams.a(StringDecryptor.decrypt(""), m_2.d());
        requestParams.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        requestParams.a(StringDecryptor.decrypt(""), m_2.h(this.a_4) + StringDecryptor.decrypt("") + m_2.i(this.a_4));
        e_2.a(requestParams, this.a_4);
        e_2.a(requestParams);
    }
}
