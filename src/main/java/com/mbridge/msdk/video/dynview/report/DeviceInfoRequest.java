package com.mbridge.msdk.video.dynview.report;

import android.content.Context;
import android.os.Build;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.header2.b;
import com.mbridge.msdk.foundation.same.net.header2.d;
import com.mbridge.msdk.foundation.same.net.header2.e_2;
import com.mbridge.msdk.foundation.tools.m_2;

public final class DeviceInfoRequest extends b {
	public DeviceInfoRequest(Context context) {
		super(context);
	}

	@Override
	public final void a(String str, d requestParams) {
		super.a(str, requestParams);
		requestParams.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		requestParams.a(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
		requestParams.a(StringDecryptor.decrypt(""), m_2.k(this.a_4));
		requestParams.a(StringDecryptor.decrypt(""), m_2.f(this.a_4));
		requestParams.a(StringDecryptor.decrypt(""), "" + m_2.e(this.a_4));
		requestParams.a(StringDecryptor.decrypt(""), "" + m_2.d(this.a_4));
		requestParams.a(StringDecryptor.decrypt(""), m_2.a());
		requestParams.a(StringDecryptor.decrypt(""), m_2.c());
		requestParams.a(StringDecryptor.decrypt(""), "");
		requestParams.a(StringDecryptor.decrypt(""), m_2.j());
		int typeCode = m_2.n(this.a_4);
		requestParams.a(StringDecryptor.decrypt(""), "" + typeCode);
		requestParams.a(StringDecryptor.decrypt(""), "" + m_2.a(this.a_4, typeCode));
		requestParams.a(StringDecryptor.decrypt(""), m_2.c(this.a_4));
		requestParams.a(StringDecryptor.decrypt(""), m_2.e());
		requestParams.a(StringDecryptor.decrypt(""), m_2.d());
		requestParams.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		e_2.a(requestParams, this.a_4);
		e_2.a(requestParams);
	}
}
