// Stand-in for OkHttp's Callback (okhttp3.Callback): the answer of an enqueued call, on the worker thread.
package okhttp3;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
