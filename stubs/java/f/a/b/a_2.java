// Stand-in for RxAndroid's AndroidSchedulers (obfuscated as f.a.b.a_2): a() = mainThread(), an rx
// scheduler that runs its work through a Handler on the main looper.
package f.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import f.h;

import rx.schedulers.Schedulers;

public final class a_2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final h MAIN_THREAD = new h(Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    }));

    public static h a() {
        return MAIN_THREAD;
    }
}
