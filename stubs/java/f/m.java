// Stand-in for RxJava 1's Observer (obfuscated as f.m): D_() = onCompleted, a(e) = onError, d_(t) = onNext.
package f;

public interface m<T> {

    void D_();

    void a(Throwable e);

    void d_(T t);
}
