package live.feiyu.app.bean;

import com.a.a.a.b.b_2;

import okhttp3.Call;

/**
 * Base callback for requests that need no activity: a parsed, non-null response goes on to onSuccess.
 * Errors are ignored unless a subclass overrides onError.
 */
public abstract class BaseCallback extends b_2<Object> {

    @Override
    public void onResponse(Object response, int id) {
        if (response != null) {
            onSuccess(response, id);
        }
    }

    public abstract void onSuccess(Object response, int id);

    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
