package m.f.i;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.core.Observable;

/**
 * Part of the RxHttp stand-in: the parsed answer, bound with g() to a lifecycle.
 */
public class ObservableCall<T> {
    private final Observable<T> observable;

    ObservableCall(Observable<T> observable) {
        this.observable = observable;
    }

    public ObservableLife<T> g(h_2 life) {
        return new ObservableLife<>(observable, life);
    }
}
