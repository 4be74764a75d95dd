// Stand-in for OkHttp's Call (okhttp3.Call): one request, run now or on a worker thread.
package okhttp3;

import java.io.IOException;

public interface Call {
    Response execute() throws IOException;

    void enqueue(Callback responseCallback);
}
