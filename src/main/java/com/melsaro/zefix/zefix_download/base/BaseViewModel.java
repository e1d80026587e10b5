/*
 * ViewModel that also observes a lifecycle: on ON_DESTROY it clears compositeDisposable, disposing
 * the RxJava subscriptions subclasses added. It must be registered as a lifecycle observer, and
 * stays usable afterwards.
 */
package com.melsaro.zefix.zefix_download.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

public class BaseViewModel extends ViewModel implements LifecycleEventObserver {
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onStateChanged(@NonNull @NotNull LifecycleOwner source, @NonNull @NotNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            compositeDisposable.clear();
        }
    }
}
