package live.feiyu.app.schemeutils.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.app.LynActivityManager;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.bean.TaoBaoUserBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.DispatchController;
import live.feiyu.app.schemeutils.model.Parameters;
import live.feiyu.app.schemeutils.view.BrowserActivity;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.ShareUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Tools;
import live.feiyu.app.widget.FloatingButtonService;
import live.feiyu.mylibrary.util.ObjectUtils;

public class WmbbUtils {
    /**
     * These public static fields are not final, so reassigning SCHEME or HOST at runtime changes
     * what isWmbbScheme and openWmbbScheme accept and what fallback URLs are built.
     */
    public static String SCHEME = "feiyulive";
    public static String HOST = "www.scheme-host.example";
    public static String BASE = SCHEME + "://" + HOST + "/native?name=";
    public static String ZMBB_PACKAGE_NAME = "live.feiyu.app";
    /**
     * Written by taobaoLogin's parse callback and read back in its onSuccess; because it is
     * static, a later response overwrites an earlier one.
     */
    public static LoginGoRegister loginGoRegister;
    /**
     * Must be set before taobaoLogin runs, which reads getAva, getNick and getOpenId from it.
     */
    public static TaoBaoUserBean userBean;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Holds the reply parsed in logLiveFrom's parse callback, which that call's onSuccess then
     * reads.
     */
    public static BaseBean baseBean;

    public static boolean isWmbbScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String schemeName = uri.getScheme();
        String authority = uri.getHost();

        return SCHEME.equals(schemeName)
                && HOST.equals(authority);
    }

    /**
     * Returns true when at least one activity can handle the intent; a null or empty result list
     * gives false.
     */
    public static boolean queryActivityIntent(Context mContext,
                                              Intent intent) {
        List<ResolveInfo> resolves = mContext.getPackageManager()
                .queryIntentActivities(intent, 0);

        return (resolves != null && resolves.size() > 0);
    }

    /**
     * This needs API 23 because the dispatcher it delegates to calls Settings.canDrawOverlays in
     * the /outApp branch. It fills the fragment with null, the bundle with null and the request
     * code with -1.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean openWmbbScheme(Context mContext, String url) {
        return openWmbbScheme(mContext, null, url, null, -1);
    }
    /**
     * Delegates to openWmbbSchemes, passing the activity along with a null fragment and bundle and
     * a request code of -1.
     */
    public  static boolean openWmbbsScheme(Context mContext,Activity mActivity,String url){
        return openWmbbSchemes(mContext, mActivity, null, url, null, -1);

    }

    /**
     * Only the /h5 branch returns true, and only after BrowserActivity has been started. Every
     * other path returns false, including routes whose action succeeded, so false does not mean
     * that nothing happened.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean openWmbbScheme(Context mContext, Fragment mFragment,
                                         String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String schemeName = uri.getScheme();

        // The scheme is checked here as a quick reject; the host is checked together with the path
        // further down.
        if (!SCHEME.equals(schemeName)) {
            return false;
        }

        String u = uri.toString();

        if (TextUtils.isEmpty(u)) {
            return false;
        }

        String path = uri.getPath();

        if (TextUtils.isEmpty(path) ||
                !isWmbbScheme(u)) {
            return false;
        }

        // These parsed query parameters feed the login gate and every branch below.
        Parameters params = UrlUtils.getParamsFromUrl(u);

            // This is the generic login gate. When isNeedLogin is "1" and the stored login flag is
            // not the string "true", it shows a toast, opens LoginActivity and returns false
            // without handling the route. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity.
            if ("1".equals(params.getParameter("isNeedLogin")) && !("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin()))){
                Intent intent =new Intent(mContext, LoginActivity.class);
                if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
                return false;
            }
        // The /h5 branch copies nav, url, display, title and share into extras for
        // BrowserActivity, and stores the whole original URI under "jumpuri".
        if ("/h5".equals(path)) {
            if (params != null) {
                String nav = params.getParameter("nav");
                String weburl = params.getParameter("url");
                String display = params.getParameter("display");
                String title = params.getParameter("title");
                String needLogin = params.getParameter("need_login");
                String share = params.getParameter("share");
                Bundle b = new Bundle();
                b.putString("nav", nav);
                b.putString("url", weburl);
                b.putString("display", display);
                b.putString("jumpuri", u);
                b.putString("title", title);
                b.putString("share", share);
                // This second gate uses the key need_login, which is separate from isNeedLogin
                // above. From an Activity, it also applies the activity_open enter animation to
                // the login screen.
                if(!Tools.isEmpty(needLogin) && needLogin.equals("1") && !("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin()))){
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    if (mContext instanceof Activity) {
                        mContext.startActivity(loginIntent);
                        ((Activity)mContext).overridePendingTransition(R.anim.activity_open,0);
                    } else {
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(loginIntent);
                    }

                    return false;
                }
                "1".equals(params.getParameter("display"));

                // From an Activity, the browser opens with request code 240, so that activity's
                // onActivityResult receives 240 when the browser returns. Other contexts start it
                // in a new task with CLEAR_TOP instead.
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtras(b);

                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(intent, 240);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
                return true;
            }
        } else if ("/native".equals(path)) {
            // The name parameter picks the target in DispatchController.parseUrlData, and every
            // other parameter becomes a string extra. For example, "...native?name=detail&id=7"
            // dispatches "detail" with the bundle {id: "7"}.
            String name = params.getParameter("name");
            Bundle bd = new Bundle();

            if (params != null) {
                Set<String> ns = params.getParameterNames();

                if (ns != null) {
                    for (String n : ns) {
                        if (n.equals("name")) {
                            continue;
                        } else {
                            bd.putString(n, params.getParameter(n));
                        }
                    }
                }
            }

            DispatchController.parseUrlData(mContext, name, bd);
        } else if ("/openMiniRentProgram".equals(path)) {
            // A new WeChat API instance is created on each call. The path parameter is forwarded
            // as the mini program page, and the release build is requested. This branch differs
            // from /openMiniProgram only in the userName it sends.
            String env = params.getParameter("env");
            String p_path = params.getParameter("path");
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "RENT_MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
            req.path = p_path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else if ("/openMiniProgram".equals(path)) {
            String env = params.getParameter("env");
            String p_path = params.getParameter("path");

            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
            req.path = p_path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else if ("/outApp".equals(path)) {
            /**
             * 第一步，判断如果没有打开悬浮窗口权限,弹出提示框
             */
            if(SharedPreferencesUtils.getInstance(mContext).getFloatingIsChecked() || !TextUtils.isEmpty(MainActivity.adUrl)) {

                // adUrl is cleared and isNeedClearUrl is set before launching; the else branch
                // sets isNeedClearUrl back to false.
                MainActivity.adUrl="";
                MainActivity.isNeedClearUrl=true;
                // The method's url argument is reused here to hold the external target taken from
                // the url parameter.
                url = params.getParameter("url");
                String live_type = params.getParameter("live_type");//url类型
                String uninstall_tip = params.getParameter("uninstall_tip");//提示语
                String uninstall_h5_url = params.getParameter("uninstall_h5_url");//h5地址
                String entity_id = params.getParameter("entity_id");
                String data_id = params.getParameter("data_id");
                String data_type = params.getParameter("data_type");
                boolean isInstall=true;


                // Both branches fire ACTION_VIEW in a new task. If no app can handle the URL,
                // startActivity throws and the catch falls back. The "0" branch opens the fallback
                // page without a title, while the other branch adds a title parameter.
                if("0".equals(live_type)){
                 try {
                Uri content_url = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // The visit is reported only when entity_id is present, and only after
                // startActivity returned without throwing.
                if (ObjectUtils.isNotEmpty(entity_id)) {
                    logLiveFrom(mContext, entity_id, data_id, data_type);
                }
            } catch (Exception e) {

                if (ObjectUtils.isNotEmpty(uninstall_h5_url)) {
                    WmbbUtils.openWmbbScheme(mContext, SCHEME + "://" + HOST + "/h5?nav=1&url=" + Uri.encode(uninstall_h5_url));
                } else if (ObjectUtils.isNotEmpty(uninstall_tip)) {
                    ToastUtil.Infotoast(mContext, uninstall_tip);
                }
                e.printStackTrace();
                // isInstall set to false stops the floating button from being shown below.
                isInstall = false;
            }
        } else {
            //判断是否安装了url中的应用包名（安装了跳转），否则跳转到相应的h5页面，如果h5地址为空，显示提示语句
            try {
                Uri content_url = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                if (ObjectUtils.isNotEmpty(entity_id)) {
                    logLiveFrom(mContext, entity_id, data_id, data_type);
                }
            } catch (Exception e) {
                if (ObjectUtils.isNotEmpty(uninstall_h5_url)) {
                    WmbbUtils.openWmbbScheme(mContext, SCHEME + "://" + HOST + "/h5?nav=1&title=详情&url=" + Uri.encode(uninstall_h5_url));
                } else if (ObjectUtils.isNotEmpty(uninstall_tip)) {
                    ToastUtil.Infotoast(mContext, uninstall_tip);
                }
                e.printStackTrace();
                isInstall = false;

            }
        }
            // The floating button service starts only when overlay permission is granted and the
            // external launch did not throw.
            if (Settings.canDrawOverlays(mContext)&&isInstall) {
                FloatingButtonService.openFloatingButtonService(mContext);
            }
    } else {
                // The flag is stored as true before the guide is shown, so the next /outApp call
                // passes the check above.
                SharedPreferencesUtils.getInstance(mContext).setFloatingIsChecked(true);
                DialogControl.openFloatingPermissionGuide(mContext);
                MainActivity.isNeedClearUrl=false;
            }
        } else if ("/taokoulin".equals(path)) {//淘口令
            // The text is copied to the clipboard first, whether or not the package is installed.
            // getPackageInfo throws NameNotFoundException when the package is absent, which leads
            // to the return false.
            String taokoulin = params.getParameter("taokoulin");//淘口令
            OpenUtils.isCopy(mContext, taokoulin);
            PackageInfo packageInfo;
            try {
                packageInfo = mContext.getPackageManager().getPackageInfo("com.taobao.taobao", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo == null) {
                return false;
            }
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);
            List<ResolveInfo> ris = mContext.getPackageManager().queryIntentActivities(resolveIntent, 0);
            // Only the first launcher activity found for the package is started; an empty query
            // result starts nothing.
            ResolveInfo ri = (ris == null || ris.isEmpty()) ? null : ris.get(0);
            if (ri != null) {
                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(packageName, className));
                mContext.startActivity(intent);
            }
        } else if ("/event".equals(path)) {//友盟统计
            // event_key names the event, and every other parameter becomes an attribute. For
            // example, "event_key=click&pos=3" sends onEvent(context, "click", {pos: "3"}).
            // Without event_key, the name stays "".
            String event_key = "";
            Map<String, String> map = new HashMap<>();
            if (params != null) {
                Set<String> ns = params.getParameterNames();

                if (ns != null) {
                    for (String n : ns) {
                        if (n.equals("event_key")) {
                            event_key = params.getParameter(n);//事件名
                        } else {
                            map.put(n, params.getParameter(n));//参数
                        }

                    }
                }
            }

            MobclickAgent.onEvent(mContext, event_key, map);

        } else if ("/openWechat".equals(path)) {//打开微信
            // WeChat's LauncherUI component is started explicitly in a new task; when WeChat is
            // not installed, a toast is shown instead.
            if (OpenUtils.isWeixinAvilible(mContext)) {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                mContext.startActivity(intent);
            } else {
                ToastUtil.normalInfo(mContext, "你还没有安装微信哦");
            }

        } else if ("/copy".equals(path)) {//复制
            String content = params.getParameter("content");
            OpenUtils.isCopy(mContext, content);

        } else if ("/tab".equals(path)) {//首页tab选择
            // The index is posted as a DataSynEvent whether or not it is present. A non-empty
            // "home" parameter with an Activity context also clears every activity tracked by
            // LynActivityManager and finishes the current one.
            String index = params.getParameter("index");
            String back_home = params.getParameter("home");

            EventBus.getDefault().post(new DataSynEvent(index));
            if (!TextUtils.isEmpty(back_home) && mContext instanceof Activity) {
                LynActivityManager.getScreenManager().removeAllActivity();
                Activity activity = (Activity) mContext;
                activity.finish();
            }

        } else if ("/close".equals(path)) {//关闭当前页面
            // With a non-Activity context this branch does nothing.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }

        } else if ("/login".equals(path)) {//登录
            // The login screen opens only from an Activity context; any other context gets no
            // response.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.startActivity(new Intent(mContext, LoginActivity.class));
                activity.overridePendingTransition(R.anim.activity_open, 0);

            }

        } else if ("/share".equals(path)) {//分享
            // URL parameters are renamed to ShareUtils keys: img becomes thumb, content becomes
            // description, share_url becomes linkUrl, sb becomes scb and fb becomes fcb. A
            // non-Activity context returns false before sharing.
            String img = params.getParameter("img");
            String title = params.getParameter("title");
            String content = params.getParameter("content");
            String share_url = params.getParameter("share_url");
            String shareType = params.getParameter("shareType");
            String sharePath = params.getParameter("sharePath");
            String sb = params.getParameter("sb");
            String fb = params.getParameter("fb");
            Map<String, String> map = new HashMap<>();
            map.put("thumb", img);
            map.put("description", content);
            map.put("title", title);
            map.put("linkUrl", share_url);
            map.put("sharePath", sharePath);
            map.put("shareType", shareType);
            map.put("scb", sb);
            map.put("fcb", fb);
            if (!(mContext instanceof Activity)) {
                return false;
            }
            new ShareUtils().shareThis((Activity) mContext, 1, map, new ShareUtils.ShareListener() {
                @Override
                public void onShareSuccess(String response) {

                }

                @Override
                public void onShareFail(String response) {

                }
            });


        } else if ("/tel".equals(path)) {//拨打电话
            // /tel and /toCustomer both go to AppUtils.callPhone; they differ only in the
            // parameter read, which is phone or customer_phone.
            String phone=params.getParameter("phone");
            AppUtils.callPhone(phone);

        }else if("/toCustomer".equals(path)){
            String customerPhone=params.getParameter("customer_phone");
            AppUtils.callPhone(customerPhone);
        } else if ("/customerService".equals(path)) {//客服聊天，链接的参数就是聊天页的参数
            // Every query parameter, including any login keys, is passed as a string extra to the
            // ARouter route "/chat/mainchat".
            com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/chat/mainchat");
            for (String name : params.getParameterNames()) {
                postcard.withString(name, params.getParameter(name));
            }
            postcard.navigation(mContext);
        }

        return false;
    }
    /**
     * This reports a visit asynchronously. parseNetworkResponse runs first and stores the parsed
     * body in the static baseBean, which onSuccess then reads instead of its response argument. A
     * return code of "0" sends the from_app_android analytics event; any other code shows the
     * server message in a toast.
     */
    public static void logLiveFrom(Context context, String entityId, String data_id, String data_type) {
        HttpUtils.getInstance().logLiveFrom(entityId, data_id, data_type, new BaseCallback() {


            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                baseBean = new Gson().fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Appending "" turns a null exception message into the text "null" rather than
                // passing null to the toast.
                ToastUtil.normalInfo(context, e.getMessage() + "");

            }

            @Override
            public void onSuccess(Object response, int id) {
                if (baseBean.getReturnCode().equals("0")) {
                    MobclickAgent.onEvent(context, "from_app_android");
                } else {
                    ToastUtil.normalInfo(context, baseBean.getMessage() + "");
                }
            }


        });
    }
    public void call( int require,Context context) {

    }
    /**
     * The value from getAva is URL-encoded as UTF-8 and sent as the second request argument; if
     * encoding threw, null would be sent. The context must be a MainActivity, because it is cast
     * for HomePageCallback.
     */
    public static   void taobaoLogin(Context context, String url) {
        String nickName = null;
        try {
            nickName = URLEncoder.encode(userBean.getAva(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpUtils.getInstance(context)
                .taobaoLoginReq(userBean.getNick(),
                        nickName,
                        userBean.getOpenId(),
                        new HomePageCallback((MainActivity) context) {

                            @Override
                            public Object parseNetworkResponse(Response response, int id) throws Exception {

                                String string = response.body().string();
                                // The parsed reply is kept in the static loginGoRegister, which
                                // onSuccess reads below.
                                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);

                                return loginGoRegister;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.normalInfo(context, e.getMessage());

                            }

                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void onSuccess(Object response, int id) {
                                // An openid of "1" marks the separate login flag. The refresh
                                // token, its expire duration and the current TimeUtil time are
                                // then stored together, along with the anchor flag, nickname and
                                // mobile number.
                                if ("1".equals(loginGoRegister.getData().getOpenid())) {
                                    SharedPreferencesUtils.getInstance(context).setIsLoginTaobao(true);
                                }
                                SharedPreferencesUtils.getInstance(context).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                                SharedPreferencesUtils.getInstance(context).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                                SharedPreferencesUtils.getInstance(context).setTokenOldTime(TimeUtil.getTime());
                                SharedPreferencesUtils.getInstance(context).setIsAnchor(loginGoRegister.getData().getIsNetred());
                                SharedPreferencesUtils.getInstance(context).setUserName(loginGoRegister.getData().getNick_name());
                                SharedPreferencesUtils.getInstance(context).setUserPhone(loginGoRegister.getData().getMobile());
                                      // After the session data is saved, the original URL is
                                      // dispatched again through openWmbbScheme.
                                      openWmbbScheme(context, url);
                            }


                        });
    }


    /**
     * Repeats openWmbbScheme's checks in the same order: empty URL, scheme, empty path, then
     * scheme and host together. It then parses the query, and every path through it returns false.
     */
    public static boolean openWmbbSchemes(Context mContext, Activity mActivity, Fragment mFragment,
                                          String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String schemeName = uri.getScheme();

        if (!SCHEME.equals(schemeName)) {
            return false;
        }

        String u = uri.toString();

        if (TextUtils.isEmpty(u)) {
            return false;
        }

        String path = uri.getPath();

        if (TextUtils.isEmpty(path) ||
                !isWmbbScheme(u)) {
            return false;
        }

        Parameters params = UrlUtils.getParamsFromUrl(u);


        return false;
    }
}
