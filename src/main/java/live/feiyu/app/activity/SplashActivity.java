/*
 * Requests the startup config; on a "0" return code it caches the reply under the key the ad
 * screen reads and stores the chat switch. The flow moves on whether the request succeeds, returns
 * another code or fails. goOn picks the guide screen on first launch and the ad screen otherwise,
 * then finishes this screen.
 */
package live.feiyu.app.activity;

import android.content.Intent;

import com.google.gson.Gson;

import live.feiyu.app.R;
import live.feiyu.app.base.SharedPreferencesSava;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.SystemUpdateRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.SharedPreferencesUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 启动页：取启动配置存进 ACache（广告页从 "api/appSystem/start" 读），第一次打开去引导页，以后去启动广告页
 */
public class SplashActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_launcher);
    }

    @Override
    public void initData() {
        HttpUtils.getInstance(mContext).getSystemReqURL(new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Runs before onSuccess, whose cast expects exactly this SystemUpdateRes result.
                return new Gson().fromJson(response.body().string(), SystemUpdateRes.class);
            }

            @Override
            public void onSuccess(Object response, int id) {
                SystemUpdateRes updateRes = (SystemUpdateRes) response;
                // Other codes skip caching, so the ad screen reads whatever the cache already
                // holds under that key.
                if ("0".equals(updateRes.getReturnCode())) {
                    ACache.get(mContext).put("api/appSystem/start", updateRes);
                    // 客服聊天入口是否打开（"1" 打开）
                    SharedPreferencesUtils.getInstance(mContext).setImOpen(updateRes.getData().getIm_open());
                }
                // Runs for any successful reply, cached or not, so a bad return code does not stop
                // the app at this screen.
                goOn();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request also continues, so startup does not depend on the config call.
                goOn();
            }
        });
    }

    private void goOn() {
        // The reply can arrive after the screen is closing; without this check a closed splash
        // would still open the next screen.
        if (isFinishing()) {
            return;
        }
        // A true flag leads to GuideActivity, false to AdvertisementActivity; this screen reads
        // the flag but never writes it.
        boolean firstIn = SharedPreferencesSava.getInstance().readFirstInFlag(mContext);
        startActivity(new Intent(mContext, firstIn ? GuideActivity.class : AdvertisementActivity.class));
        // Finishing removes the splash, so back from the next screen does not return here.
        finish();
    }
}
