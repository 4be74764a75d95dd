/*
 * Fetches the user's binding and subscription status from the server and, depending on flags in
 * the reply, shows one of two centred popups: a prompt that starts a login through WxUtil, or a
 * QR-code popup with copy and download actions. getData first records in shared preferences that
 * the popup was shown for this page type, then sends the bindInfo request. The parsed reply is
 * kept in baseCallBackBean, which onSuccess then reads. wxLogin is a second entry point: it sends
 * a login code and, on success, shows the same QR popup for a bean the caller supplies. Both
 * popups are inner classes, so they share the outer mContext and wxUtil.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.GoGongzBean;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.DonwloadSaveImg;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.wxapi.WxUtil;

/**
 * 关注公众号工具类
 */

public class GoGongzhongUtil {
    /**
     * Picks which shared-preference flag getData sets; only "PayBillListActivity",
     * "ForsaleListActivity" and "follow" have any effect.
     */
    private String pageType;
    private Context mContext;
    private LoadingDialog loadingDialog;
    private BaseBean<GoGongzBean> baseCallBackBean;
    private WxUtil wxUtil;
    private LoginGoRegister loginGoRegister;

    /**
     * mContext must be an Activity if the QR popup's download button is used, because that handler
     * casts it to Activity.
     */
    public GoGongzhongUtil(Context mContext, String pageType) {
        this.mContext = mContext;
        this.pageType = pageType;
        loadingDialog = new LoadingDialog(mContext);
        wxUtil = new WxUtil(mContext);
    }

    public BaseBean<GoGongzBean> getBaseCallBackBean() {
        return baseCallBackBean;
    }

    public void setBaseCallBackBean(BaseBean<GoGongzBean> baseCallBackBean) {
        this.baseCallBackBean = baseCallBackBean;
    }

    /**
     * The preference flag is set before the request is sent, so a failed request still marks the
     * popup as shown. For example, pageType "follow" sets only the follow flag, and any other
     * string sets none.
     */
    public void getData() {
        if (pageType.equals("PayBillListActivity")) {
            SharedPreferencesUtils.getInstance(mContext).setIsPopBillList(true);
        } else if (pageType.equals("ForsaleListActivity")){
            SharedPreferencesUtils.getInstance(mContext).setIsPopForsale(true);
        } else if (pageType.equals("follow")) {
            SharedPreferencesUtils.getInstance(mContext).setIsPopFollow(true);
        }
        loadingDialog.show();
        HttpUtils.getInstance(mContext).bindInfo("", new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed as soon as a response arrives, before parsing, so a
                // parse exception does not leave it showing.
                loadingDialog.dismiss();
                String json = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<GoGongzBean>>() {

                }.getType();

                // onSuccess reads this field rather than its data argument, so the field must be
                // assigned here before that callback runs.
                baseCallBackBean = gson.fromJson(json, type);
                setBaseCallBackBean(baseCallBackBean);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception exception, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object data, int id) {
                // A return code other than "0" only shows the server message. With code "0", is_wx
                // "0" opens the login prompt, and is_wx "1" with is_subscribe "0" opens the QR
                // popup. Any other flag combination shows nothing.
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    if ("0".equals(baseCallBackBean.getData().getIs_wx())) {
                        //弹窗，引导绑定微信
                        new XPopup.Builder(mContext)
                                .b(false)
                                .a(false)
                                .c(false)
                                .d(false)
                                .asCustom(new WxLoginTipPopup(mContext, baseCallBackBean.getData().getNo_wx_alert()))
                                .show();
                    } else if ("1".equals(baseCallBackBean.getData().getIs_wx()) && "0".equals(baseCallBackBean.getData().getIs_subscribe()) ) {
//                    显示下载二维码弹窗
                        new XPopup.Builder(mContext)
                                .b(false)
                                .a(false)
                                .c(false)
                                .asCustom(new WxFollowPopup(mContext, baseCallBackBean))
                                .show();
                    }

                } else {
                    ToastUtil.normalInfo(mContext, baseCallBackBean.getMessage());
                }

            }
        });
    }

    /**
     * Shows the QR code, icon, note and account name from the bean's data; getData() must be
     * non-null, or onCreate throws.
     */
    class WxFollowPopup extends CenterPopupView {
        BaseBean<GoGongzBean> baseBean;

        public WxFollowPopup(@NonNull Context context, BaseBean<GoGongzBean> bean) {
            super(context);
            baseBean = bean;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_go_wx;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView title = findViewById(R.id.tv_title);
            LinearLayout layout = findViewById(R.id.ll_pop_all);
            TextView cancel = findViewById(R.id.tv_cancel);
            TextView confirm = findViewById(R.id.tv_confirm);
            TextView confirmLoad = findViewById(R.id.tv_confirm_load);
            TextView content = findViewById(R.id.tv_content);
            TextView tip = findViewById(R.id.tv_tip);
            ImageView myImage = findViewById(R.id.iv_my);
            ImageView qrImage = findViewById(R.id.iv_ewm);
            // The button labels and title are set here in code, and the generic content text is
            // hidden.
            confirm.setText("复制公众号");
            confirmLoad.setText("下载二维码");
            content.setVisibility(View.GONE);
            title.setText("扫码关注示例公众号");
            tip.setText(baseBean.getData().getNote());
            GlideLoader.GlideOptions(mContext, baseBean.getData().getIcon(), myImage);
            GlideLoader.GlideOptions(mContext, baseBean.getData().getQr_img(), qrImage);
            confirm.setOnClickListener(new OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View view) {
                    // The copy scheme runs before the open scheme. The gzh value is appended as-is
                    // after "content=".
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/copy?content=" + baseBean.getData().getGzh());
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/openWechat");
                    dismiss();
                }
            });
            confirmLoad.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for write-storage permission with request code 2 before saving the QR
                    // image to storage.
                    cn.udesk.f.b_2.a((Activity) mContext,
                            2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new cn.udesk.f.b_2.a_2() {
                                @Override
                                public void a() {
                                    // Runs only once the permission is granted; it downloads the
                                    // same qr_img URL that the popup displays.
                                    DonwloadSaveImg.donwloadImg(mContext, baseBean.getData().getQr_img());
                                    dismiss();
                                }

                                @Override
                                public void a(String[] deniedPermission, boolean hasPermissionDeniedForever) {
                                    // On denial the popup stays open, so the user can try again.
                                    Toast.makeText(mContext, "您拒绝了存储权限，无法正常保存", Toast.LENGTH_SHORT).show();
                                }
                            });

                }
            });
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

    }

    /**
     * Shows the image passed in (no_wx_alert from the bindInfo reply). Confirm starts the login
     * through the outer wxUtil, and cancel only closes the popup.
     */
    class WxLoginTipPopup extends CenterPopupView {
        String imageUrl;

        public WxLoginTipPopup(@NonNull Context context, String url) {
            super(context);
            imageUrl = url;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_conpous_useall_tip;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageView image = findViewById(R.id.iv_image);
            TextView confirm = findViewById(R.id.tv_confirm);
            TextView cancel = findViewById(R.id.tv_cancel);
            GlideLoader.GlideHeadOptions(mContext, imageUrl, image);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    wxUtil.loginToWx();
                    dismiss();

                }
            });
        }
    }

    /**
     * 微信登录成功后弹出关注公众号弹窗
     *
     * @param code
     * @param baseBean
     */
    public void wxLogin(String code, BaseBean<GoGongzBean> baseBean) {
        // Returns early when data is null, because the QR popup reads every field from it; no
        // request is sent in that case.
        if (baseBean.getData() == null) {
            ToastUtil.Infotoast(mContext, "数据开小叉了，请刷新重试");
            return;
        }
        HttpUtils.getInstance(mContext).wxLoginReq(code, new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                // As in getData, the reply is stored in a field, and onSuccess reads that field.
                loginGoRegister = new Gson().fromJson(json, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception exception, int id) {
                ToastUtil.normalInfo(mContext, exception.getMessage());
            }

            @Override
            public void onSuccess(Object data, int id) {
                // On return code "0" the popup shows the caller's bindInfo bean, not anything from
                // the login reply.
                if (loginGoRegister.getReturnCode().equals("0")) {
                    new XPopup.Builder(mContext)
                            .b(false)
                            .a(false)
                            .c(false)
                            .asCustom(new WxFollowPopup(mContext, baseBean))
                            .show();
                } else {
                    ToastUtil.Infotoast(mContext, loginGoRegister.getMessage());
                }
            }

        });
    }

}
