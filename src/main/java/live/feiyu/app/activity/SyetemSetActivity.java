/*
 * Settings screen that shows the app version and cache size, clears caches, opens agreement and
 * policy pages through app scheme links, checks for updates, opens the store page and logs the
 * user out. Most row clicks are routed by BaseActivity into widgetClick, while the back and logout
 * rows carry their own listeners. The handler feeds later results back into the views: message 1
 * after the cache directory is deleted, and message 2 after returning from system settings with
 * request code 0, which re-reads the notification state. Logout asks the server first, then either
 * drops the imitate token or clears the login state, and posts EventBus events so other screens
 * refresh before this one finishes.
 */
package live.feiyu.app.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import cn.udesk.f.b_2;

import com.example.baselib.AllBaseApplication;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import live.feiyu.app.R;
import live.feiyu.app.app.AppConfig;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.bean.SystemUpdateRes;
import live.feiyu.app.downloadapk.DownloadApkUtil;
import live.feiyu.app.event.DataAvaterEvent;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.event.HomeToMainEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.ui.my.EditAcitivty;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.UpdateUtils;
import live.feiyu.app.utils.ZipImage;

public class SyetemSetActivity extends BaseActivity {
    private ImageView igMessage;
    /**
     * Row containers of activity_system_set, looked up in initWidget; most forward their clicks to
     * widgetClick through setOnClickListener(this).
     */
    private LinearLayout ll_loginout, btn_publish, ll_about_us, llBack, ll_customer,
            ll_star, llCache, ll_consignment, llVersion, llAbout, ll_private, llMessage, llJianyi;
    private TextView tvCacheSize;
    private ACache aCache;
    private TextView appVersion;
    private SystemUpdateRes updateRes;
    /**
     * External cache directory resolved in initWidget; widgetClick deletes it on a clear-cache
     * tap, so initWidget must have run before any click.
     */
    File file;
    /**
     * Cache size text computed once in initWidget; handler message 0 writes this stored value back
     * into the label.
     */
    String size;
    String version;

    private LoginGoRegister loginGoRegister;


    /**
     * Created in setRootView and used by logOutTb to null the token timing and anchor values.
     */
    private SharedPreferencesUtils mPreferencesUtils;
    private Boolean isCheck = false;
    private boolean isBug;

    @Override
    public void setRootView() {
        super.setRootView();
        // The layout has to be set before the findViewById calls in initWidget, which return null
        // without it.
        setContentView(R.layout.activity_system_set);
        mPreferencesUtils = SharedPreferencesUtils.getInstance(mContext);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        aCache = ACache.get(mContext);
        appVersion = (TextView) findViewById(R.id.app_version);
        // Concatenating with an empty string turns the version name into text, so a null name is
        // shown as "null" instead of failing.
        appVersion.setText(AppUtils.getVersionName(mContext) + "");
        llVersion = (LinearLayout) findViewById(R.id.current_version);
        llVersion.setOnClickListener(this);
        tvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        igMessage = (ImageView) findViewById(R.id.ig_message);
        file = ZipImage.getExternalCacheDirectory(mContext, "");
        // If getCacheSize throws, the exception is only printed and the label keeps the text from
        // the layout.
        try {
            size = ZipImage.getCacheSize(file);
            tvCacheSize.setText(size);

        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_publish = (LinearLayout) findViewById(R.id.btn_publish);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        ll_star = (LinearLayout) findViewById(R.id.ll_star);
        // The back row finishes directly instead of going through widgetClick.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llJianyi = (LinearLayout) findViewById(R.id.ll_jianyi);
        llJianyi.setOnClickListener(this);
        ll_about_us = (LinearLayout) findViewById(R.id.ll_about_us);
        ll_about_us.setOnClickListener(this);
        llAbout = (LinearLayout) findViewById(R.id.ll_about);
        llAbout.setOnClickListener(this);
        llMessage = (LinearLayout) findViewById(R.id.ll_messge);
        llMessage.setOnClickListener(this);
        ll_loginout = (LinearLayout) findViewById(R.id.ll_loginout);
        llCache = (LinearLayout) findViewById(R.id.ll_cache);
        ll_private = (LinearLayout) findViewById(R.id.ll_private);
        ll_customer = (LinearLayout) findViewById(R.id.ll_customer);
        ll_consignment = (LinearLayout) findViewById(R.id.ll_consignment);
        ll_consignment.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        llCache.setOnClickListener(this);
        ll_star.setOnClickListener(this);
        ll_private.setOnClickListener(this);
        findViewById(R.id.ll_business_license).setOnClickListener(this);
        // Logout is guarded by a confirmation dialog; only the positive button calls logout, and
        // the negative button has no listener, so it just closes the dialog.
        ll_loginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog dialog = new AlertDialog.Builder(SyetemSetActivity.this)
                        .setTitle("确定退出登录？")
                        .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                logout();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();
                // AlertDialog creates its buttons when it is shown, so getButton only returns them
                // after dialog.show(); coloring them earlier would fail.
                dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorApp));
                dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });
        // Sets the initial notification icon: kai when the app may post notifications, guan
        // otherwise, including when the check itself fails.
        if (isNotificationEnabled(mContext)) {
            igMessage.setBackgroundResource(R.drawable.kai);
        } else {
            igMessage.setBackgroundResource(R.drawable.guan);

        }


    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.ll_cache:
                // ACache is cleared on every tap; the directory is deleted only when it exists,
                // and only then does message 1 reset the label, otherwise just the toast appears.
                aCache.clear();
                if (file.exists()) {
                    ZipImage.deleteDir(file);
                    handler.sendEmptyMessage(1);
                } else {
                    Toast.makeText(mContext, "缓存已清空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.current_version:
                httpUpdate();
                break;
            case R.id.ll_about:/*关于*/
                WmbbUtils.openWmbbScheme(mContext
                        , "feiyulive://www.scheme-host.example/h5?url=http://m.shop.example/h5/index/contactus");
                break;/*用户协议*/
            case R.id.ll_customer:
                WmbbUtils.openWmbbScheme(mContext
                        , "feiyulive://www.scheme-host.example/h5?nav=1&title=用户协议&url=http://m.shop.example/h5/static/agreement");

                break;
            case R.id.ll_about_us:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.ll_consignment:/*寄卖*/
                WmbbUtils.openWmbbScheme(mContext,
                        "feiyulive://www.scheme-host.example/h5?nav=1&title=寄卖协议&url=https://h5.mall.example/h5/static/agreement2");
                break;
            /*营业执照*/
            case R.id.ll_business_license:
                WmbbUtils.openWmbbScheme(mContext,
                        "feiyulive://www.scheme-host.example/h5?nav=1&title=营业执照公示&url=https://h5.mall.example/h5/static/license");
                break;
            case R.id.ll_star:/*给个好评*/
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    if ("huawei".equals(AppUtils.getAppMetaData(this, "UMENG_CHANNEL"))) {
                        //如果是华为渠道 跳转华为云市场
                        goToMarket.setClassName("com.huawei.appmarket", "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity");
                    }
                    // NEW_TASK lets the store open in its own task; if no activity handles the
                    // intent, ActivityNotFoundException is caught and the tap does nothing
                    // visible.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }


                break;
            case R.id.ll_messge:
                // Request code 1 pairs with onActivityResult, which closes this screen when the
                // edit screen returns result code 1.
                startActivityForResult(new Intent(mContext, EditAcitivty.class), 1);
                break;
            case R.id.ll_private:
                WmbbUtils.openWmbbScheme(mContext,
                        "feiyulive://www.scheme-host.example/h5?nav=1&title=隐私权政策&url=https://h5.mall.example/static/agreementHw");

                break;

        }
    }

    /**
     * Selected choice in setCustomDialog: loaded from the "flag" preference, changed by the two
     * title taps, and stored again when the confirm input matches.
     */
    private boolean flag;

    private void setCustomDialog() {

        SharedPreferencesUtils.getInstance(mContext);
        // get returns an Object, hence the cast; a missing key yields the default true, which
        // selects the first title.
        flag = (boolean) SharedPreferencesUtils.get("flag", true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.custom_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        final TextView title = (TextView) view.findViewById(R.id.title);
        final TextView title1 = (TextView) view.findViewById(R.id.title1);
        // The selected title is drawn in #FF4713 and the other in #424242; the tap listeners below
        // keep this coloring in step with flag.
        if (flag) {
            flag = true;
            title.setTextColor(Color.parseColor("#FF4713"));
            title1.setTextColor(Color.parseColor("#424242"));

        } else {
            flag = false;
            title.setTextColor(Color.parseColor("#424242"));
            title1.setTextColor(Color.parseColor("#FF4713"));
        }
        final EditText text = (EditText) view.findViewById(R.id.dialog_edit);
        Button button = (Button) view.findViewById(R.id.btn_comfirm);
        // The dialog is created and shown before the listeners are attached; the listeners capture
        // the final view and dialog references.
        final AlertDialog dialog = builder.create();
        dialog.show();

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = true;
                title.setTextColor(Color.parseColor("#FF4713"));
                title1.setTextColor(Color.parseColor("#424242"));
            }
        });
        title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag = false;
                title.setTextColor(Color.parseColor("#424242"));
                title1.setTextColor(Color.parseColor("#FF4713"));
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that differs from the expected literal leaves the dialog open and changes
                // nothing; only a match sets the base URL, saves flag and posts the events.
                if (text.getText().toString() == null || !text.getText().toString().equals("DEBUG_PASSCODE_PLACEHOLDER")) {


                } else {
                    if (!flag) {
                        AppConfig.klBaseURL = "https://api.mall.example/";
                        SharedPreferencesUtils.getInstance(mContext);
                        SharedPreferencesUtils.put("flag", false);

                    } else {
                        AppConfig.klBaseURL = "https://api.mall.example/";
                        SharedPreferencesUtils.getInstance(mContext);
                        SharedPreferencesUtils.put("flag", true);

                    }
                    // Posting these DataSynEvents lets subscribers reload their data after the
                    // base URL change; the dialog closes only after both are posted.
                    EventBus.getDefault().post(new DataSynEvent("name"));
                    EventBus.getDefault().post(new DataSynEvent("wealfare"));

                    dialog.dismiss();
                }
            }
        });


    }


    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the activity; what values: 0 shows the stored size, 1 shows a cleared cache, 2 refreshes the
     * notification icon.
     */
    private Handler handler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    tvCacheSize.setText(size);
                    break;

                case 1:
                    // The label is set to a fixed "0.00M" rather than measured again after
                    // deletion.
                    tvCacheSize.setText("0.00M");
                    Toast.makeText(mContext, "缓存已清空", Toast.LENGTH_SHORT).show();
                    break;
                case 2:

                    // The notification check depends on AppOpsManager, which exists from KITKAT
                    // on, so older devices keep the current icon.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        boolean isOpened = isNotificationEnabled(mContext);
                        if (isOpened) {
                            igMessage.setBackgroundResource(R.drawable.kai);
                        } else {
                            igMessage.setBackgroundResource(R.drawable.guan);
                        }
                    }
                    break;

            }
        }
    };

    /**
     * Asks the server for update info; parseNetworkResponse stores the parsed result in updateRes,
     * which onSuccess then reads. Only a force value of "0" is acted on: an empty URL shows "no
     * new version", getIsDiff true hands off to UpdateUtils.progressVersion, and false downloads
     * through DownloadApkUtil as "feiyu.apk". Network errors are ignored silently.
     */
    private void httpUpdate() {

        HttpUtils.getInstance(mContext).getSystemReqURL(new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String body = response.body().string();
                updateRes = new Gson().fromJson(body, SystemUpdateRes.class);
                return updateRes;
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (updateRes.getData().getUpdate().getForce().equals("0")) {
                    if (updateRes.getData().getUpdate().getUrl().equals("")) {
                        ToastUtil.normalInfo(mContext, "暂无最新版本");
                        return;
                    }
                    String downloadUrl = updateRes.getData().getUpdate().getUrl();
                    // Routing goes by the getIsDiff value whatever the local name says: true goes
                    // to UpdateUtils, false to DownloadApkUtil.
                    boolean isAllDownload = updateRes.getData().getUpdate().getIsDiff();
                    String force = updateRes.getData().getUpdate().getForce();
                    if (isAllDownload) {
                        UpdateUtils.progressVersion(mContext, force, downloadUrl
                                , updateRes.getData().getUpdate().getTitle()
                                , updateRes.getData().getUpdate().getText());
                    } else {

                        DownloadApkUtil downloadApkUtil = new DownloadApkUtil(mContext, false);
                        downloadApkUtil.conmmenUpdate("feiyu.apk", downloadUrl
                                , updateRes.getData().getUpdate().getTitle()
                                , updateRes.getData().getUpdate().getText());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }


    private void showShare() {


    }

    //检查是否开启通知权限
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {

        // Reads whether the app may post notifications by calling AppOpsManager.checkOpNoThrow
        // through reflection with the OP_POST_NOTIFICATION code, this app's uid and package name.
        // It returns true only for MODE_ALLOWED; any reflection failure is printed and yields
        // false.
        AppOpsManager mAppOps = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Class.forName with the class's own name returns AppOpsManager itself, whose members
            // are then looked up by name.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is static, so the object passed to Field.get is ignored and the
            // field's int value is returned.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // The reflective call runs on the system AppOpsManager obtained above; its int result
            // is compared with MODE_ALLOWED.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the general system settings with request code 0, so that on return onActivityResult
     * posts message 2 and the icon reflects any change made there.
     */
    private void goToSet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            Intent localIntent = new Intent(Settings.ACTION_SETTINGS);
            startActivityForResult(localIntent, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent localIntent = new Intent(Settings.ACTION_SETTINGS);
            startActivityForResult(localIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the return from system settings; code 1 with result 1 is the edit screen
        // asking this screen to close as well.
        if (requestCode == 0) {
            handler.sendEmptyMessage(2);
        } else if (requestCode == 1 && resultCode == 1) {
            finish();
        }

    }

    @Override
    protected void initSystemBar() {

    }

    //退出登录
    public void logout() {
        // The imitate token is sent to the server. On return code "0" the token from the response
        // becomes the login token. If an imitate token was set, only it is cleared and the screen
        // closes, leaving the user logged in. Otherwise the login flag is cleared and logOutTb
        // runs. Other codes show the server message, and network errors show a failure message.
        HttpUtils.getInstance(this).loginOut(
                SharedPreferencesUtils.getInstance(this).getImitateToken(),
                new HomePageCallback(this) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String body = response.body().string();
                        // The parsed reply is kept in the loginGoRegister field, which onSuccess
                        // reads instead of its response argument.
                        loginGoRegister = new Gson().fromJson(body, LoginGoRegister.class);
                        return loginGoRegister;
                    }

                    @Override
                    public void onSuccess(Object response, int id) {

                        if (loginGoRegister.getReturnCode().equals("0")) {

                            // Called first on success, before the token is replaced, in both the
                            // imitate and normal branches.
                            AllBaseApplication.getInstance.setImDisconnect();
                            // The token from the reply is saved as the login token even on the
                            // normal logout path.
                            SharedPreferencesUtils.getInstance(SyetemSetActivity.this.mContext)
                                    .setLoginToken(loginGoRegister.getData().getToken());
                            if (!"".equals(SharedPreferencesUtils.getInstance(SyetemSetActivity.this.mContext).getImitateToken())) {
                                // 删除模拟token
                                SharedPreferencesUtils.getInstance(SyetemSetActivity.this.mContext).setImitateToken("");
                                aCache.remove("avater");
                                EventBus.getDefault().post(new DataAvaterEvent("avater"));
                                EventBus.getDefault().post(new DataMyEvent("name"));
                                EventBus.getDefault().post(new DataSynEvent("wealfare"));
                                EventBus.getDefault().post(new FreshEvent());
                                EventBus.getDefault().post(new HomeLivingRefreshEvent());
                                finish();
                            } else {
                                // Clearing the login flag before logOutTb means the login screen
                                // starts with no logged-in state.
                                SharedPreferencesUtils.getInstance(SyetemSetActivity.this.mContext).setIsLogin(null);
                                logOutTb();
                            }

                        } else {
                            ToastUtil.normalInfo(SyetemSetActivity.this, loginGoRegister.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure leaves all stored tokens unchanged and only shows a
                        // failure toast.
                        ToastUtil.normalInfo(SyetemSetActivity.this, "退出登录失败，请检查网络后重试");
                    }
                });
    }

    /**
     * Clears token timing and anchor values, opens LoginActivity, drops the cached "avater" entry,
     * posts refresh events to other screens and finishes this one.
     */
    public void logOutTb() {
        mPreferencesUtils.setTokenOldTime(null);
        mPreferencesUtils.setTokenDuration(null);
        mPreferencesUtils.setIsAnchor(null);
        startActivity(new Intent(mContext, LoginActivity.class));
        aCache.remove("avater");
        // Subscribers update avatar, name, welfare, home and live views from these events;
        // FirEvent is passed as the HomeToMainEvent payload.
        EventBus.getDefault().post(new DataAvaterEvent("avater"));
        EventBus.getDefault().post(new DataSynEvent("name"));
        EventBus.getDefault().post(new DataSynEvent("wealfare"));
        EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));
        EventBus.getDefault().post(new FreshEvent());
        EventBus.getDefault().post(new HomeLivingRefreshEvent());
        finish();
        // Called right after finish so that activity_open is used as the entry animation and 0
        // means no exit animation.
        overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Whenever this screen resumes, a token-out state of 2 moves to 3; other values stay as
        // they are.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        try {
            // b_2.a runs before the superclass handler; an exception from either call is caught
            // and printed, so it never leaves the callback.
            b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
