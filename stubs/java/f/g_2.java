// Stand-in for RxJava 1's Observable (obfuscated as f.g_2): each call hands on to rx.Observable
// (io.reactivex:rxjava 1.3.8). b(value) = just, s = map, d = subscribeOn, a = observeOn, b(observer) = subscribe.
package f;

import f.d.o;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class g_2<T> {

    private final Observable<T> observable;

    private g_2(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> g_2<T> b(T value) {
        return new g_2<>(Observable.just(value));
    }

    public <R> g_2<R> s(final o<? super T, ? extends R> func) {
        return new g_2<R>(observable.map(new Func1<T, R>() {
            @Override
            public R call(T t) {
                return func.a(t);
            }
        }));
    }

    public g_2<T> d(h scheduler) {
        return new g_2<>(observable.subscribeOn(scheduler.scheduler));
    }

    public g_2<T> a(h scheduler) {
        return new g_2<>(observable.observeOn(scheduler.scheduler));
    }

    public Subscription b(final m<? super T> observer) {
        return observable.subscribe(new Observer<T>() {
            @Override
            public void onCompleted() {
                observer.D_();
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }

            @Override
            public void onNext(T t) {
                observer.d_(t);
            }
        });
    }
}
