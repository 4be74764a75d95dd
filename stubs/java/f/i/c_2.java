// Stand-in for RxJava 1's Schedulers (obfuscated as f.i.c_2): e() = io(), rx's pool for blocking work.
package f.i;

import f.h;

import rx.schedulers.Schedulers;

public final class c_2 {

    private static final h IO = new h(Schedulers.io());

    public static h e() {
        return IO;
    }
}
