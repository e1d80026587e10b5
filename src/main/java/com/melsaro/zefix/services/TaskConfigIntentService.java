/*
 * Runs in a background intent service: for each intent it first makes sure the local database has
 * been initialised, then starts the config request and reacts to its outcome. The request's
 * observer parses the reply as a ResponseConfig, caches the parsed config and schedules a later
 * check for a new database. After that it posts a success or error ConfigDataEventBus, followed by
 * a TargetMessageEventBus, to the default EventBus. A failed call posts an error event that
 * carries the exception. Each observer is kept in compositeDisposable after the call is started.
 */
package com.melsaro.zefix.services;

import android.content.Intent;

import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.network.request.RequestConfigPage;
import com.melsaro.zefix.network.response.ResponseConfig;
import com.melsaro.zefix.work.DbWork;

import app.cytenix.request.ConfigRequest;

import io.reactivex.disposables.CompositeDisposable;

import brameno.library.base.BaseIntentService;
import brameno.library.eventbus.EnumEventBus;
import brameno.library.eventbus.TargetMessageEventBus;

import retrofit2.Response;

import app.network.client.ApiCall;
import app.network.client.ResponseObserver;

import org.greenrobot.eventbus.EventBus;

public class TaskConfigIntentService extends BaseIntentService {
        public static final int DEFAULT_FLAG = 0;

        /**
         * Holds each request observer that onHandleIntent starts, so they can be disposed together
         * as one CompositeDisposable.
         */
        public CompositeDisposable compositeDisposable = new CompositeDisposable();

        /**
         * The simple class name becomes the worker name passed to the base intent service.
         */
        public TaskConfigIntentService() {
                super(TaskConfigIntentService.class.getSimpleName());
        }

        @Override
        public void onHandleIntent(final Intent inputIntent) {
                // INIT DATABASE IF NOT EXISTED
                if (!MovieApplication.getDatabasePreference().isInitedLocalDB()) {
                        // Runs before the request is built. Once the preference reports the
                        // database as initialised, later intents skip this step.
                        DbWork.initLocalDatabase(serviceContext);
                }

                // START REQUEST
                final ApiCall<RequestConfigPage, Response, ResponseConfig> apiCall = new ConfigRequest();

                // The same observer parses the reply, publishes the outcome and reports failures.
                final ResponseObserver responseObserver = new ResponseObserver() {
                        @Override
                        public Class<?> getResultClass() {
                                return ResponseConfig.class;
                        }

                        // Success is judged by the HTTP status on the Retrofit Response, not by
                        // the parsed body. Both branches then post a TargetMessageEventBus, so its
                        // listeners hear of every delivered reply.
                        public void onNext(final Response value) {
                                if (value.isSuccessful()) {
                                        EventBus.getDefault().post(ConfigDataEventBus.newInstant(EnumEventBus.SUCCESS));
                                } else {
                                        EventBus.getDefault().post(ConfigDataEventBus.newInstant(EnumEventBus.ERROR));
                                }

                                EventBus.getDefault().post(new TargetMessageEventBus());
                        }

                        @Override
                        public void parseResponse(final Object request, final Response body) throws Exception {
                                super.parseResponse(request, body);

                                super.parseResponse(request, body);
                                // The cast relies on the base parse having set result to an
                                // instance of the class that getResultClass names, ResponseConfig.
                                Config.saveToCache(((ResponseConfig) result).getResult());

                                // SCHEDULE CHECKING NEW DATABASE
                                DbWork.scheduleCheckNewDB(serviceContext);
                        }

                        @Override
                        public void onError(final Throwable e) {
                                // Unlike onNext, a failure posts only the error event with the
                                // throwable attached, and no TargetMessageEventBus.
                                EventBus.getDefault().post(ConfigDataEventBus.newInstant(EnumEventBus.ERROR)
                                        .setException(e));
                        }

                        @Override
                        public void onNext(final Object value) {
                                // Bridges the untyped callback to the Response overload. A value
                                // that is not a Response would throw ClassCastException here.
                                onNext((Response) value);
                        }
                };
                apiCall.execute(responseObserver);
                // The observer is registered only after execute has been called on it.
                compositeDisposable.add(responseObserver);
        }
}
