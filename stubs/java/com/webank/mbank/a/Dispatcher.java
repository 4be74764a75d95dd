// Stand-in for OkHttp's Dispatcher as the OCR SDK shades it (com.webank.mbank.a): runs enqueued calls on worker
// threads; d() cancels every call, e() lists the calls waiting for a thread, f() the calls running.
package com.webank.mbank.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Dispatcher {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "WeBank Http Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private final List<Call> queued = new ArrayList<>();
    private final List<Call> running = new ArrayList<>();

    synchronized void enqueue(final Call call, final Runnable work) {
        queued.add(call);
        EXECUTOR.execute(() -> {
            synchronized (Dispatcher.this) {
                queued.remove(call);
            }
            work.run();
        });
    }

    synchronized void started(Call call) {
        running.add(call);
    }

    synchronized void finished(Call call) {
        running.remove(call);
    }

    public synchronized void d() {
        for (Call call : queued) {
            call.c();
        }
        for (Call call : running) {
            call.c();
        }
    }

    public synchronized List<Call> e() {
        return new ArrayList<>(queued);
    }

    public synchronized List<Call> f() {
        return new ArrayList<>(running);
    }
}
