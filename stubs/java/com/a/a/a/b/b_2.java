// Stand-in for okhttputils' Callback<T>, under the obfuscated name com.a.a.a.b.b_2 that the app extends:
// parseNetworkResponse runs on the worker thread, onResponse and onError on the main thread.
package com.a.a.a.b;

import okhttp3.Call;
import okhttp3.Response;

public abstract class b_2<T> {
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
