// Stand-in for RxJava 1's Func1 (obfuscated as f.d.o): a(t) = call(t).
package f.d;

public interface o<T, R> {

    R a(T t);
}
