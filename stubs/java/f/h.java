// Stand-in for RxJava 1's Scheduler, as the obfuscated scheduler factories (f.i.c_2, f.a.b.a_2) give it:
// holds the rx.Scheduler that the observable is handed.
package f;

import rx.Scheduler;

public class h {

    final Scheduler scheduler;

    public h(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
