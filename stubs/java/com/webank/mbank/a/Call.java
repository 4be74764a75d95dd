// Stand-in for OkHttp's Call as the OCR SDK shades it (com.webank.mbank.a): one request, run now (execute) or on
// the dispatcher's worker thread (enqueue); a() is the request, c() cancels it.
package com.webank.mbank.a;

import java.io.IOException;

public final class Call {
    private final OkHttpClient client;
    private final Request request;
    private volatile boolean canceled;

    Call(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Request a() {
        return request;
    }

    public void c() {
        canceled = true;
    }

    /**
     * OkHttp throws IllegalStateException when a call is executed or enqueued twice; this stub has
     * no such check and lets the same call run again.
     */
    public Response execute() throws IOException {
        client.v().started(this);
        try {
            if (canceled) {
                throw new IOException("Canceled");
            }
            Response response = new RealChain(0, request).a(request);
            if (canceled) {
                throw new IOException("Canceled");
            }
            return response;
        } finally {
            client.v().finished(this);
        }
    }

    public void enqueue(final Callback callback) {
        client.v().enqueue(this, new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(Call.this, e);
                    return;
                }
                // OkHttp does not call onFailure after onResponse has already thrown; this stub
                // does.
                try {
                    callback.onResponse(Call.this, response);
                } catch (IOException e) {
                    callback.onFailure(Call.this, e);
                }
            }
        });
    }

    /** Hands the request to the interceptor at index, and after the last one to the network. */
    private final class RealChain implements Interceptor.Chain {
        private final int index;
        private final Request request;

        RealChain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request a() {
            return request;
        }

        @Override
        public Response a(Request request) throws IOException {
            if (index < client.interceptors.size()) {
                return client.interceptors.get(index).intercept(new RealChain(index + 1, request));
            }
            return client.send(request);
        }

        @Override
        public Connection b() {
            return new Connection();
        }
    }
}
