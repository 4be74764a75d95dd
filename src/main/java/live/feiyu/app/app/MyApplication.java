/*
 * Application subclass that keeps a static reference to itself and, on create, sets up logging,
 * routing, push, the activity stack and the API endpoints' lifecycle callbacks, in that order.
 */
package live.feiyu.app.app;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.baselib.AllBaseApplication;

import cn.jpush.android.api.g_2;
import live.feiyu.app.feiyulog.FYconfigure;
import live.feiyu.mylibrary.api.ApiEndpoints;

/**
 * 应用入口：先准备好日志、路由、推送和页面栈
 */
public class MyApplication extends AllBaseApplication {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws a NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls that follow, so getInstance already returns this object while
        // they run.
        instance = this;
        FYconfigure.getInstance().initFeiyuLog();
        ARouter.init(this);
        g_2.init(this);
        LynActivityManager.getScreenManager().register(this);
        registerActivityLifecycleCallbacks(ApiEndpoints.getInstance());
    }
}
