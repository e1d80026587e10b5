/*
 * Runs a CytenixByIdsRequest for the RequestCytenixByIds passed as a serializable extra under
 * RequestCytenixByIds.EXTRA. A CytenixByIdsHandler built around the same call serves as its
 * observer. A null intent or a missing extra means nothing is sent, and the observer goes into a
 * CompositeDisposable that is local to onHandleIntent.
 */
package com.melsaro.zefix.services;

import android.content.Intent;

import com.melsaro.zefix.network.request.RequestCytenixByIds;

import app.cytenix.request.CytenixByIdsRequest;
import app.cytenix.sync.CytenixByIdsHandler;

import io.reactivex.disposables.CompositeDisposable;

import brameno.library.base.BaseIntentService;

public class CytenixUpdateIntentService extends BaseIntentService {

    public CytenixUpdateIntentService() {
        super(CytenixUpdateIntentService.class.getName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            RequestCytenixByIds param = (RequestCytenixByIds) intent.getSerializableExtra(RequestCytenixByIds.EXTRA);
            if (param != null) {
                CompositeDisposable disposables = new CompositeDisposable();
                CytenixByIdsRequest apiCall = new CytenixByIdsRequest(param);
                CytenixByIdsHandler disposableObserver = new CytenixByIdsHandler(apiCall);
                apiCall.execute(disposableObserver);
                disposables.add(disposableObserver);
            }
        }
    }
}
