/*
 * Sends a favorite request for a stored Cytenix entry that is found by a key taken from the
 * intent. It reads the key extra, loads the matching CytenixSearchRealm through RealmDao, wraps
 * its Cytenix in a RequestCytenixFavorite and runs a FavoriteRequest. A null intent, an empty key
 * or a missing record ends the call without sending a request.
 */
package com.melsaro.zefix.services;


import app.device2.Logger2;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.network.request.RequestCytenixFavorite;
import com.melsaro.zefix.network.response.ResponseCytenix;

import app.strings.StringDecryptor;
import app.cytenix.request.FavoriteRequest;
import app.network.client.ApiCall;
import app.network.client.ResponseObserver;
import app.data.realm.RealmDao;
import io.reactivex.disposables.CompositeDisposable;

import brameno.library.base.BaseIntentService;

public class CytenixFavoriteIntentService extends BaseIntentService {

    public CytenixFavoriteIntentService() {
        super(CytenixFavoriteIntentService.class.getName());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            String key = intent.getStringExtra(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(key)) {
                RealmDao<CytenixSearchRealm> realmDao = new RealmDao<>(CytenixSearchRealm.class);
                CytenixSearchRealm realm = realmDao.findByKey(key);
                if (realm != null) {
                    CompositeDisposable disposables = new CompositeDisposable();
                    ApiCall<RequestCytenixFavorite, retrofit2.Response, ResponseCytenix> cytenixApiCall = new FavoriteRequest(new RequestCytenixFavorite(realm.getCytenix()));
                    // This observer adds handling only for errors, which it logs through Logger2,
                    // and its getResultClass returns null.
                    ResponseObserver disposableObserver = new ResponseObserver<RequestCytenixFavorite, retrofit2.Response, ResponseCytenix>() {

                        @Override
                        public void onError(Throwable e) {
                            Logger2.logThrowable(e);
                        }

                        @Override
                        public Class<?> getResultClass() {
                            return null;
                        }
                    };
                    // execute is given the observer before the observer is added to the
                    // CompositeDisposable, and that container lives only for this method call.
                    cytenixApiCall.execute(disposableObserver);
                    disposables.add(disposableObserver);
                }
            }
        }
    }
}
