package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Part of the RxLife stand-in: a(observer) subscribes, delivering on the main thread, and disposes
 * the observer when the lifecycle owner is destroyed.
 */
public class ObservableLife<T> {
    private final Observable<T> observable;
    private final h_2 life;

    public ObservableLife(Observable<T> observable, h_2 life) {
        this.observable = observable;
        this.life = life;
    }

    public void a(DisposableObserver<T> observer) {
        Lifecycle lifecycle = life.owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                observer.dispose();
            }
        });
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
