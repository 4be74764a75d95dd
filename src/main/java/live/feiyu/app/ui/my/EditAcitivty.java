/*
 * Profile settings screen: it loads the user's profile and shows it with the phone and payment
 * account partly masked. It lets the user change avatar, sex, nickname, phone and payment account,
 * and also clear the cache, rate the app, check for updates, check real-name status and log out.
 * Network callbacks store the parsed reply in a field and post a numbered message to mHandler,
 * which changes the views. The avatar flow runs in order: permission check, initFileAndUriSuccess,
 * camera or gallery, then onActivityResult calls toCrop, and the crop result triggers the upload.
 * EventBus is registered from onCreate to onDestroy to receive refresh and close events and to
 * tell other screens about changes.
 */
package live.feiyu.app.ui.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.example.baselib.AllBaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.activity.BindCardActivity;
import live.feiyu.app.activity.CancelAccountActivity;
import live.feiyu.app.activity.ChangePayActivity;
import live.feiyu.app.activity.EditUserActivity;
import live.feiyu.app.activity.PhoneActivity;
import live.feiyu.app.activity.ProductAdviceActivity;
import live.feiyu.app.activity.RealNameActivity;
import live.feiyu.app.activity.UpdatePayActivity;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.EditRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.bean.MyInfoRes;
import live.feiyu.app.bean.RealNameBean;
import live.feiyu.app.bean.SystemUpdateRes;
import live.feiyu.app.dialog.ActionSheetDialog;
import live.feiyu.app.downloadapk.DownloadApkUtil;
import live.feiyu.app.event.DataAvaterEvent;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.event.HomeToMainEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.UpdateUtils;
import live.feiyu.app.utils.ZipImage;
import live.feiyu.app.utils.camera.FileUtil;
import live.feiyu.app.utils.camera.ImageUtil;
import live.feiyu.app.view.LoadingDialog;

/**
 * @描述：个人资料
 **/

public class EditAcitivty extends BaseActivity {
    private LinearLayout llAvater,llselectsex, llEditName, llBindPhone, llPay, llBack;
    private LinearLayout root;
    private TextView tv_name, tv_sex, tv_phone, tv_pay;
    private CircleImageView avater;
    /**
     * Last profile reply from httpGetInfo; update() reads it, and the phone and payment rows use
     * it, returning early while it or its data is still null.
     */
    private MyInfoRes infoRes;
    /**
     * Reply of the most recent httpSex call; its onSuccess reads this field rather than the
     * callback argument.
     */
    private EditRes edRes;
    /**
     * Disk cache created in setRootView; the "avater" key holds the latest avatar upload or login
     * reply, and the clear-cache row wipes it all.
     */
    private ACache aCache;
    private SharedPreferencesUtils mPreferencesUtils;
    private Button quitLogin;
    /**
     * Shared by upLoadUrl and logout, each of which overwrites it with its own parsed reply before
     * reading it.
     */
    private LoginGoRegister loginGoRegister;
    /**
     * Parsed update-check reply, filled in parseNetworkResponse and read in onSuccess of
     * httpUpdate.
     */
    private SystemUpdateRes updateRes;
    //实名认证
    private BaseBean<RealNameBean> realNameBean;
    //修改用户名
    private String userName ,sex,userPhone;
    /**
     * Built in initWidget; getRealName shows it, and both its parse and error paths dismiss it.
     */
    private LoadingDialog loadingDialog;


    /**
     * Request codes for the photo flow run 0, 1, 2, 3. They stay apart from the 0x04 to 0x06 codes
     * used for the name, payment and phone screens, so onActivityResult can route each result by
     * code alone.
     */
    public static final int REQUEST_PERMISSION = 0;
    public static final int REQUEST_CAMERA = REQUEST_PERMISSION + 1;
    public static final int REQUEST_GALLERY = REQUEST_CAMERA + 1;
    public static final int REQUEST_CROP = REQUEST_GALLERY + 1;

    /**
     * mImageFile and mImageUri are the camera target, and mCropFile and mCropUri are the crop
     * target. All four are reset on each initFileAndUriSuccess call and stay null until the first
     * one.
     */
    private File mImageFile;
    private Uri mImageUri;
    private File mCropFile;
    private Uri mCropUri;

    //更换用户名
    private static final int USERNAME = 0x04;
    //更换绑定支付宝
    private static final int USERPAY = 0x05;
    //修改手机号
    private static final int USERPHONE = 0x06;

    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.current_version)
    LinearLayout current_version;
    @BindView(R.id.ll_band_card)
    LinearLayout ll_band_card;

    @BindView(R.id.ll_star)
    LinearLayout ll_star;
    @BindView(R.id.ll_real_name)
    LinearLayout ll_real_name;
    @BindView(R.id.ll_cache)
    LinearLayout ll_cache;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    /**
     * Text form of the cache directory size from ZipImage.getCacheSize, shown in tv_cache_size.
     */
    String size;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    /**
     * External cache directory found in initWidget; the clear-cache row deletes it and resets the
     * size label.
     */
    File file;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_edit);
        //初始化沉浸式
        setImmerseLayout(this, findViewById(R.id.root));
        aCache = ACache.get(mContext);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Full-screen popup offering camera, gallery or cancel. The constructor shows the window at
     * once, so creating an instance is enough to display it.
     */
    public class PopupWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

            setWidth(WindowManager.LayoutParams.FILL_PARENT);
            setHeight(WindowManager.LayoutParams.FILL_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            // These buttons come from item_popupwindow, and the inline notes name them as take
            // photo, pick from album and cancel.
            Button camera = (Button) view.findViewById(R.id.item_popupwindows_camera);//拍摄照片
            Button photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);//从相册选取照片
            Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);//取消


            camera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The file and Uri must be prepared first, because toCamera passes mImageUri
                    // as the capture output; if preparation fails, nothing is launched.
                    if (initFileAndUriSuccess()) {
                        toCamera();
                    }
                }
            });
            photo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Gallery picks also need this, because the later crop writes into mCropUri.
                    if (initFileAndUriSuccess()) {
                        toGallery();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dismiss();

                }
            });
        }
    }


    /**
     * Sex picker popup that reuses the camera and photo button ids from its own layout for the
     * male and female choices.
     */
    public class SexWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public SexWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.select_sex_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

            setWidth(WindowManager.LayoutParams.FILL_PARENT);
            setHeight(WindowManager.LayoutParams.FILL_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button man = (Button) view.findViewById(R.id.item_popupwindows_camera);//男
            Button woman = (Button) view.findViewById(R.id.item_popupwindows_Photo);//女
            Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);//取消


            man.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The server gets code "1" or "2" under field "sex". The label text is set
                    // before the reply arrives, and message 2 then writes it to tv_sex on the
                    // handler thread.
                    httpSex("sex", "1");

                    sex = "男";
                    mHandler.sendEmptyMessage(2);
                }
            });
            woman.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    httpSex("sex", "2");

                    sex = "女";
                    mHandler.sendEmptyMessage(2);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dismiss();

                }
            });
        }
    }


    //更改昵称或者手机号
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(DataSynEvent event) {
        // Only the "phone" content triggers a profile reload; every other DataSynEvent is ignored
        // here.
        if (event.getContent().equals("phone"))
            httpGetInfo();
    }

    /**
     * A GoHomeEvent from anywhere in the app closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome( GoHomeEvent status) {
        finish();
    }


    @OnClick({R.id.ll_back, R.id.ll_avater, R.id.ll_edit_name, R.id.ll_bind_phone, R.id.ll_pay, R.id.quit_login,
            R.id.ll_band_card, R.id.current_version,R.id.ll_star, R.id.tv_suggest,
            R.id.ll_cache,R.id.ll_real_name,R.id.llselectsex, R.id.ll_more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_suggest:
                // Opens the feedback screen tagged with function id "12" and this screen's title.
                startActivity(new Intent(mContext,ProductAdviceActivity.class).putExtra("functionId","12")
                        .putExtra("functionName","个人资料"));
                break;
            case R.id.ll_cache:
                //清除图片缓存
                aCache.clear();
                if (file.exists()) {
                    ZipImage.deleteDir(file);
                    // The label is reset to a fixed "0.00M" instead of being measured again.
                    tv_cache_size.setText("0.00M");
                    Toast.makeText(mContext, "缓存已清空", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "缓存已清空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_real_name: //实名绑定
                getRealName();
                break;
            case R.id.ll_band_card: //绑卡
                startActivity(new Intent(mContext, BindCardActivity.class));
                break;
            case R.id.ll_more:
                startActivity(new Intent(mContext, CancelAccountActivity.class));
                break;
            case R.id.ll_star:
                // Opens this package's store listing through the market: scheme. When the channel
                // metadata matches one particular store, the intent is pinned to that store's
                // activity by class name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intentStart = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    if ("huawei".equals(AppUtils.getAppMetaData(EditAcitivty.this, "UMENG_CHANNEL"))) {
                        intentStart.setClassName("com.huawei.appmarket","com.huawei.appmarket.service.externalapi.view.ThirdApiActivity");
                    }
                    intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentStart);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_back:
                //返回
                finish();
                break;
            case R.id.llselectsex:
                //选择性别
                dialogSex();
                break;
            case R.id.ll_edit_name:
                //编辑用户名
                Intent intent = new Intent(mContext, EditUserActivity.class);
                intent.putExtra("user",tv_name.getText().toString());
                startActivityForResult(intent,USERNAME);
                break;
            case R.id.ll_bind_phone:
                //修改手机号
                Intent userPhone= new Intent(mContext, PhoneActivity.class);
                // The intent is built before this check, but the phone screen only opens once the
                // profile has loaded.
                if (infoRes == null || infoRes.getData() == null) {
                    break;
                }
                userPhone.putExtra("userphone",infoRes.getData().getMobile());
                startActivityForResult(userPhone,USERPHONE);
                break;
            case R.id.ll_pay:
                //更改支付宝
                if (infoRes == null || infoRes.getData() == null) {
                    break;
                }
                // A null account opens the bind screen; otherwise the change screen opens. Both
                // carry the account under "changepay", so the bind screen receives null.
                if (infoRes.getData().getAlipay_account_no() == null) {
                    Intent intentpay = new Intent(mContext, UpdatePayActivity.class);
                    intentpay.putExtra("changepay" , infoRes.getData().getAlipay_account_no());
                    startActivityForResult(intentpay,USERPAY);
                } else {
                    Intent intentpay = new Intent(mContext, ChangePayActivity.class);
                    intentpay.putExtra("changepay" , infoRes.getData().getAlipay_account_no());
                    startActivityForResult(intentpay,USERPAY);
                }

                break;
            case R.id.quit_login:
                //退出登录
                AlertDialog dialogs = new AlertDialog.Builder(EditAcitivty.this).setTitle("确定退出登录？").setPositiveButton
                        ("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }).setNegativeButton("取消", null).create();
                // AlertDialog creates its buttons when it is shown, so getButton must come after
                // show() or it would return null.
                dialogs.show();
                dialogs.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorApp));
                dialogs.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                break;

            case R.id.ll_avater:

                //更改头像
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {

                    @Override
                    public void onAllPermissionOk(Permission[] grantedPermissions) {
                        //全部同意后调用本方法
                        //存储和相机权限
                        dialog();

                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        //用户拒绝权限后调用本方法，返回已拒绝的权限List
                        Toast.makeText(EditAcitivty.this, "你拒绝了某些必要权限，所以不能进行相片操作", Toast.LENGTH_LONG)
                                .show();
                    }

                });
                break;
            case R.id.current_version:
                //检查更新
                httpUpdate();
                break;
            default:
                break;

        }
    }


    //实名认证
    private void getRealName() {
        // The dialog is dismissed in parseNetworkResponse or onError, so onSuccess runs with it
        // already hidden.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getRealName(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                final String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<RealNameBean>>() {
                }.getType();
                // The result goes to a field, and onSuccess reads that field instead of its own
                // response argument.
                realNameBean = gson.fromJson(string, type);
                return realNameBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {

                // Return code "0" with is_real_name 1 means the user is already verified; any
                // other value opens RealNameActivity, and a non-zero code shows the server
                // message.
                if ("0".equals(realNameBean.getReturnCode())) {
                    if (realNameBean.getData().getIs_real_name() == 1) {
                        ToastUtil.Infotoast(mContext, "您已实名认证");
                    } else {
                        startActivity(new Intent(mContext, RealNameActivity.class));
                    }
                } else {
                    ToastUtil.Infotoast(mContext, realNameBean.getMessage());
                }
            }

        });
    }
    /**
     * Asks the server for update information and acts on it only when the force flag is "0".
     */
    private void httpUpdate() {
        HttpUtils.getInstance(mContext).getSystemReqURL(new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                final String string = response.body().string();
                updateRes = new Gson().fromJson(string, SystemUpdateRes.class);
                return updateRes;
            }

            @Override
            public void onSuccess(Object response, int id) {
                //更新
                String update = updateRes.getData().getUpdate().getForce();
                // Any force value other than "0" leads to no action in this handler.
                if (update.equals("0")) {
                    //没有更新
                    String apkurl = updateRes.getData().getUpdate().getUrl();
                    // An empty download URL means there is no newer version, so the user only gets
                    // a toast.
                    if (apkurl.equals("")) {
                        ToastUtil.Infotoast(mContext, "暂无最新版本");
                    } else {
                        String title = updateRes.getData().getUpdate().getTitle();
                        String versionName = updateRes.getData().getUpdate().getText();
                        boolean isDiff = updateRes.getData().getUpdate().getIsDiff();
                        // For a diff update, the force flag, URL, title and text go to
                        // UpdateUtils; otherwise DownloadApkUtil downloads the full package as
                        // "feiyu.apk".
                        if (isDiff) {
                            String isForce = updateRes.getData().getUpdate().getForce();
                            UpdateUtils.progressVersion(mContext, isForce, apkurl, title, versionName);
                        } else {
                            DownloadApkUtil downloadApkUtil = new DownloadApkUtil(mContext, false);
                            downloadApkUtil.conmmenUpdate("feiyu.apk", apkurl, title, versionName);
                        }
                    }
                }

            }

            // Update-check failures are ignored with no message.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    //将第4到第7位用 *号显示
    private String getDisplayStr(String str) {
        // new String(str) then toCharArray produces a separate array, so the caller's string is
        // never altered.
        char[] charArray = new String(str).toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (i >= 3 && i <= 6) {
                charArray[i] = '*';
            }
        }
        return new String(charArray);

    }


    /**
     * Creates the loading dialog, finds and wires the views, shows the version name, starts the
     * profile request and measures the cache, in that order.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        root = (LinearLayout) findViewById(R.id.root);
        avater = (CircleImageView) findViewById(R.id.avatar);
        tv_name = (TextView) findViewById(R.id.name);
        tv_sex = (TextView) findViewById(R.id.sex);
        tv_phone = (TextView) findViewById(R.id.phone);
        tv_pay = (TextView) findViewById(R.id.payID);
        llAvater = (LinearLayout) findViewById(R.id.ll_avater);
        llselectsex = (LinearLayout) findViewById(R.id.llselectsex);
        llselectsex.setOnClickListener(this);
        llEditName = (LinearLayout) findViewById(R.id.ll_edit_name);
        llEditName.setOnClickListener(this);
        llBindPhone = (LinearLayout) findViewById(R.id.ll_bind_phone);
        llBindPhone.setOnClickListener(this);
        llPay = (LinearLayout) findViewById(R.id.ll_pay);
        llPay.setOnClickListener(this);
        mPreferencesUtils = SharedPreferencesUtils.getInstance(mContext);
        quitLogin = (Button) findViewById(R.id.quit_login);
        quitLogin.setOnClickListener(this);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        appVersion.setText(AppUtils.getVersionName(mContext) + "");
        // The reply arrives later through mHandler message 0. Until then infoRes is null and the
        // phone and payment rows do nothing.
        httpGetInfo();
        // The cache directory is looked up here and kept in file for the clear-cache row.
        file = ZipImage.getExternalCacheDirectory(mContext, "");
        try {
            // If measuring fails, the exception is printed and the size label keeps its layout
            // text.
            size = ZipImage.getCacheSize(file);
            tv_cache_size.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the profile into infoRes. It is called from initWidget, onResume, the phone event and
     * the phone screen's result.
     */
    private void httpGetInfo() {
        //获取用户信息
        HttpUtils.getInstance(mContext).getMyInfoURL(new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                final String string = response.body().string();
                infoRes = new Gson().fromJson(string, MyInfoRes.class);
                return infoRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.Infotoast(EditAcitivty.this, e.getMessage());

            }

            @Override
            public void onSuccess(Object response, int id) {

                // Code "0" refreshes the views through message 0, and "-1" sends the user to login
                // and closes this screen; any other code is ignored.
                if (infoRes.getReturnCode().equals("0")) {
                    mHandler.sendEmptyMessage(0);

                } else if (infoRes.getReturnCode().equals("-1")) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    //修改用户资料（性别、昵称等）
    private void httpSex(String gender, String sex) {
        HttpUtils.getInstance(mContext).editInfoUrl(gender, sex, "", new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                final String string = response.body().string();
                edRes = new Gson().fromJson(string, EditRes.class);
                return edRes;
            }

            @Override
            public void onSuccess(Object response, int id) {
                //更新成功
                if (edRes.getReturnCode().equals("0")) {
                    mHandler.sendEmptyMessage(3);

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }


    /**
     * EXTRA_OUTPUT makes the camera write the full image to mImageUri instead of returning a
     * thumbnail; the result comes back as REQUEST_CAMERA.
     */
    private void toCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The picked image's Uri comes back in data.getData() under REQUEST_GALLERY.
     */
    private void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Both names share one millisecond timestamp, so a timestamp of 123 gives "Origin_123.jpg" and
     * "Crop_123.jpg" in the public Pictures folder. It returns false, and launches nothing, if
     * preparation throws.
     */
    private boolean initFileAndUriSuccess() {
        // 使用系统时间作为文件名，确保唯一性
        Long fileName = System.currentTimeMillis();
        mImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Origin_"+fileName +".jpg");

        mCropFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Crop_"+fileName + ".jpg");
        try {
            // The directory is created only when missing, and in that case an empty file is
            // created as well; if the directory already exists, the files are left to the camera
            // and crop apps.
            if (!mImageFile.getParentFile().exists()) {
                mImageFile.getParentFile().mkdirs();
                mImageFile.createNewFile();
            }
            if (!mCropFile.getParentFile().exists()) {
                mCropFile.getParentFile().mkdirs();
                mCropFile.createNewFile();
            }
            // The camera gets a Uri from FileUtil.getOriginalUriFromFile, while the crop output
            // uses a plain file Uri.
            mImageUri = FileUtil.getOriginalUriFromFile(this, mImageFile);
            mCropUri = Uri.fromFile(mCropFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "为照片预备文件出错", Toast.LENGTH_SHORT).show();
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Starts the system crop action on the source image and writes the result to mCropUri; the
     * result returns as REQUEST_CROP.
     */
    private void toCrop(Uri sourceUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Handles both the profile sub-screens and the camera, gallery and crop steps of the avatar
     * flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name and phone screens return 1 with the new value in "data". The prefs and the name
        // view are updated right away; the phone view is refreshed from the profile request.
        if (requestCode==USERNAME && resultCode==1){
            // The new name is saved to the server, saved to prefs and broadcast to other screens,
            // and message 4 writes it to tv_name.
            userName = data.getStringExtra("data");
            httpSex("nick_name", userName);
            SharedPreferencesUtils.getInstance(mContext).setUserName(userName);
            EventBus.getDefault().post(new DataMyEvent("name"));
            mHandler.sendEmptyMessage(4);
        }
        if (requestCode==USERPHONE && resultCode==1){
            // The phone number is saved to prefs, and the view is refreshed by reloading the
            // profile.
            userPhone = data.getStringExtra("data");
            SharedPreferencesUtils.getInstance(mContext).setUserPhone(userPhone);
            EventBus.getDefault().post(new DataMyEvent("name"));
            httpGetInfo();
        }
        // -1 is RESULT_OK. Once the photo files exist, any other result, such as a cancelled
        // camera (0) or the sub-screens' 1, deletes both files and stops. Before any photo flow,
        // mImageFile is null, so a code of 4 to 6 reaches the switch and falls to default.
        if (resultCode != -1 && mImageFile!=null && mCropFile!=null) {
            mImageFile.delete();
            mCropFile.delete();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera wrote into mImageFile, and a content Uri for it is handed to the crop
                // step.
                Uri imageUri = FileUtil.getContentUriFromFile(this, mImageFile);
                toCrop(imageUri);
                break;
            case REQUEST_GALLERY:
                // The gallery result carries the picked image's Uri, which goes straight to the
                // crop step.
                toCrop(data.getData());
                break;
            case REQUEST_CROP:
                try {
                    // The uncropped original is deleted, and the crop file is kept because message
                    // 1 uploads it.
                    mImageFile.delete();
                    int width = avater.getWidth();
                    int height = avater.getHeight();
                    // The crop is decoded scaled to the avatar view's current size and shown
                    // before the upload starts.
                    Bitmap b = ImageUtil.getScaledBitmap(mCropFile.getAbsolutePath(), width, height);
                    avater.setImageBitmap(b);
                    //上传到服务器
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created on the main thread during activity construction, so handleMessage runs there.
     * Messages: 0 refreshes from infoRes, 1 uploads mCropFile, 2 sets the sex label, 3 shows the
     * success toast, and 4 sets the name label.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    update();
                    break;
                case 1:
                    upLoadUrl(mCropFile);
                    break;
                case 2:
                    tv_sex.setText(sex);
                    break;
                case 3:
                    ToastUtil.Infotoast(mContext, "修改成功");
                    break;
                case 4:
                    tv_name.setText(userName);
                    break;
            }
        }

        ;
    };

    /**
     * isZero starts true only when the avatar is empty, and any non-empty later field clears it.
     * The warning toast therefore appears only when avatar, nickname, sex, mobile and payment
     * account are all empty.
     */
    private void update() {
        boolean isZero = false;
        //获取用户头像成功
        if (!TextUtils.isEmpty(infoRes.getData().getAvater())) {
            GlideLoader.GlideHeadOptions(mContext, infoRes.getData().getAvater(), avater);
            isZero = false;
        } else {
            isZero = true;
        }

        if (!TextUtils.isEmpty(infoRes.getData().getNick_name())) {
            tv_name.setText(infoRes.getData().getNick_name());
            isZero = false;
        }
        if (!TextUtils.isEmpty(infoRes.getData().getSex())) {
            // Sex "1" shows R.string.sex_0, and any other non-empty value shows R.string.sex_1.
            if (infoRes.getData().getSex().equals("1")) {
                tv_sex.setText(getString(R.string.sex_0));
            } else {
                tv_sex.setText(getString(R.string.sex_1));
            }
            isZero = false;
        }
        if (!TextUtils.isEmpty(infoRes.getData().getMobile())) {
            // Both the phone and the payment account are masked with getDisplayStr before display.
            tv_phone.setText(getDisplayStr(infoRes.getData().getMobile()));
            isZero = false;
        }
        if (!TextUtils.isEmpty(infoRes.getData().getAlipay_account_no())) {
            tv_pay.setText(getDisplayStr(infoRes.getData().getAlipay_account_no()));
            isZero = false;
        }
        if (isZero)
            ToastUtil.Infotoast(mContext, "绑定信息有误，请登录其他账号");
    }

    //上传头像
    private void upLoadUrl(File file) {

        HttpUtils.getInstance(mContext).uploadHead(file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.Infotoast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // A null response, or any status other than 200, ends the callback; a non-200
                // response is closed first.
                if (response != null) {
                    if (response.code() != 200) {
                        response.close();
                        return;
                    }
                } else
                    return;
                final String string = response.body().string();
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);
                // On return code "0", the cached "avater" entry is replaced with the reply, and
                // events tell other screens to reload the avatar and name.
                if (loginGoRegister.getReturnCode().equals("0")) {
                    // 复用同一个 key
                    aCache.remove("avater");
                    aCache.put("avater", loginGoRegister);
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                }

            }
        });
    }


    /**
     * Action sheet for sex; each choice sends the code, sets sex and posts message 2, as
     * SexWindows does.
     */
    private void dialogSex() {
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                httpSex("sex", "1");
                                sex = "男";
                                mHandler.sendEmptyMessage(2);
                            }
                        }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                httpSex("sex", "2");
                sex = "女";
                mHandler.sendEmptyMessage(2);
            }
        }).show();

    }

    /**
     * Sheet for choosing the photo source. The camera item checks storage and camera permissions
     * again before preparing files; the album item only prepares files.
     */
    private void dialog() {
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {

                                    @Override
                                    public void onAllPermissionOk(Permission[] grantedPermissions) {
                                        //全部同意后调用本方法
                                        //存储和相机权限
                                        if (initFileAndUriSuccess()) {
                                            toCamera();
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        //用户拒绝权限后调用本方法，返回已拒绝的权限List
                                        Toast.makeText(EditAcitivty
                                                .this, "你拒绝了某些必要权限，所以不能进行相片操作", Toast.LENGTH_LONG).show();
                                    }

                                });
                            }
                        }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (initFileAndUriSuccess()) {
                    toGallery();
                }
            }
        }).show();
    }


    /**
     * Sends the imitate token to the logout endpoint and saves the token returned as the new login
     * token.
     */
    public void logout() {
        HttpUtils.getInstance(EditAcitivty.this).loginOut(SharedPreferencesUtils.getInstance(EditAcitivty.this).getImitateToken(), new HomePageCallback(EditAcitivty.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                final String string = response.body().string();
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onSuccess(Object response, int id) {
                //退出成功
                if (loginGoRegister.getReturnCode().equals("0")) {
                    //清除聊天缓存
                    AllBaseApplication.getInstance.setImDisconnect();

                    //登录登录接口，成功后，将token值保存
                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());

                    // A non-empty imitate token means the session was imitating. It is cleared,
                    // other screens are told to refresh, and only this screen closes, so the user
                    // is not sent to login.
                    if (!"".equals(SharedPreferencesUtils.getInstance(mContext).getImitateToken())) {
                        SharedPreferencesUtils.getInstance(mContext).setImitateToken("");
                        // 复用同一个 key
                        aCache.remove("avater");
                        //更新头像

                        EventBus.getDefault().post(new DataAvaterEvent("avater"));
                        EventBus.getDefault().post(new DataMyEvent("name"));
                        EventBus.getDefault().post(new DataSynEvent("wealfare"));
                        EventBus.getDefault().post(new FreshEvent());
                        EventBus.getDefault().post(new HomeLivingRefreshEvent());

                        finish();


                    } else {

                        // In a normal session the login flag is set to null, and logOutTb finishes
                        // the full sign-out.
                        SharedPreferencesUtils.getInstance(mContext).setIsLogin(null);
                        logOutTb();
                    }
                } else {
                    ToastUtil.Infotoast(EditAcitivty.this, loginGoRegister.getMessage());

                }

            }

            // Logout network failures are ignored, and the screen stays open.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Clears the token timing and anchor prefs, opens login, drops the cached avatar and posts
     * refresh events. It then returns result 1 and closes with the open animation.
     */
    public void logOutTb() {

        //再将mImTokenOldTime，mTokenDuration=null
        mPreferencesUtils.setTokenOldTime(null);
        mPreferencesUtils.setTokenDuration(null);

        mPreferencesUtils.setIsAnchor(null);


        startActivity(new Intent(mContext, LoginActivity.class));
        // 复用同一个 key
        aCache.remove("avater");
        //更新头像
        EventBus.getDefault().post(new DataAvaterEvent("avater"));
        EventBus.getDefault().post(new DataSynEvent("name"));
        EventBus.getDefault().post(new DataSynEvent("wealfare"));
        EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));
        EventBus.getDefault().post(new FreshEvent());
        EventBus.getDefault().post(new HomeLivingRefreshEvent());
        // setResult must come before finish for the caller to receive 1.
        setResult(1);
        finish();
        // Called right after finish so the transition applies to this screen's exit.
        overridePendingTransition(R.anim.activity_open, 0);

    }

    /**
     * Token-out state 2 is moved to 3 before reloading, so the profile reloads only once for each
     * time the state is set to 2.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            httpGetInfo();
        }
    }


    /**
     * Passes the permission result to the helper call first and then to the superclass. An
     * exception from either is printed and swallowed, so if the helper throws, the superclass call
     * is skipped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
