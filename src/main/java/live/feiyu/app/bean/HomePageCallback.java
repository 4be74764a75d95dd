/*
 * Base for home page network callbacks. Each non-null response is re-read as a BaseCallBackBean to
 * check its return code. An expired-login code updates the stored login state and is not passed
 * on. Any other response goes to onSuccess, but only while the activity is still open.
 */
package live.feiyu.app.bean;

import okhttp3.Call;

import com.a.a.a.b.b_2;
import com.google.gson.Gson;

import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.mylibrary.util.ObjectUtils;

public abstract class HomePageCallback<T> extends b_2<Object> {
    private BaseActivity activity;

    public HomePageCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        if (response != null) {
            // Converting the response to JSON and parsing it again lets the return code be read
            // whatever type the response object has.
            String s = new Gson().toJson(response);
            BaseCallBackBean baseCallBackBean = new Gson().fromJson(s, BaseCallBackBean.class);
            // A return code of "-1" means the login token has expired
            if (ObjectUtils.isNotEmpty(baseCallBackBean.getReturnCode()) && "-1".equals(baseCallBackBean.getReturnCode())) {
                // This runs before the activity checks below, so the login state is reset even if
                // the screen has already closed.
                SharedPreferencesUtils.getInstance(activity).setIsLogin(null);
                SharedPreferencesUtils.getInstance(activity).setIsTokenOut(1);
                return;
            }
            if (activity == null) {
                return;
            }
            else if (activity.isFinishing()) {
                return;
            }
            // This cast is unchecked because T is erased, so a wrong T shows up as a
            // ClassCastException inside the subclass and not here.
            onSuccess((T) response, id);
        }
    }

    public abstract void onSuccess(T response, int id);

    @Override
    public void onError(Call call, Exception e, int id) {

    }

}
