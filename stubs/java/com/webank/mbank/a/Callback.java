// Stand-in for OkHttp's Callback as the OCR SDK shades it (com.webank.mbank.a): the answer of an enqueued call,
// on the worker thread.
package com.webank.mbank.a;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
