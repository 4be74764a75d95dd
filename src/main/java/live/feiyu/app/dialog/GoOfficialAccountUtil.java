/*
 * Fetches a product's WeChat-service popup data and shows it. It can also fetch call data and show
 * a phone-number-protection popup. showDialog stores product_id (and optionally code), then
 * getData posts the request. Its parse step saves the JSON into baseCallBackBean, which
 * WechatServicePopup reads in onCreate, so that popup must only be built after a successful parse.
 * The popup's buttons open WeChat customer service, save the QR image, post a contact tag, or
 * start callFeiyu. callFeiyu fills the static callFeiyuBean, which PhoneProtectPopup reads the
 * same way.
 */
package live.feiyu.app.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.CallFeiyuBean;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.GoGongzBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.ClipboardUtils;
import live.feiyu.app.utils.DonwloadSaveImg;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class GoOfficialAccountUtil {
    private Context mContext;
    private BaseBean baseBean;
    private FollowRes followRes;
    private String product_id;
    /**
     * Written in getData's parse step and read both by that request's onSuccess and by
     * WechatServicePopup.onCreate.
     */
    private BaseBean<GoGongzBean> baseCallBackBean;

    private LoadingDialog loadingDialog;
    /**
     * Static, so every instance shares the last call response; PhoneProtectPopup reads its data
     * when it is created.
     */
    private static MyBaseBean<CallFeiyuBean> callFeiyuBean;
    /**
     * Starts empty, so the consult button skips the clipboard step; the one-argument showDialog
     * does not reset it, so a code set earlier on the same instance stays in use.
     */
    private String code = "";
    /**
     * One loading dialog per instance, shown and hidden around each popup-info request.
     */
    public GoOfficialAccountUtil(Context mContext) {
        this.mContext = mContext;
        loadingDialog = new LoadingDialog(mContext);
    }

    /**
     * The loading dialog is shown before the request and hidden in both parse and onError.
     * onSuccess then picks the popup or an error toast from the return code saved in the field.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getOfficialAccountPopInfo_V550(product_id, new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<GoGongzBean>>() {

                }.getType();
                baseCallBackBean = gson.fromJson(string, type);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();

                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object baseBean, int id) {
                // Return code "0" counts as success; putting the constant first sends a null code
                // to the else branch instead of throwing.
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    // The Umeng event is logged only on success, just before the popup is shown.
                    MobclickAgent.onEvent(mContext, "click_HousekeeperPop");
                    new com.lxj.xpopup.XPopup.Builder(mContext)
                            .b(true)
                            .a(false)
                            .c(false)
                            .a(new WechatServicePopup(mContext))
                            .show();
                }else{
                    ToastUtil.normalInfo(mContext, baseCallBackBean.getMessage());
                }
            }
        });
    }

    /**设置联系标签
     * @param status
     */
    private void setContactTags(int status) {
        // The 0/1 status is sent as a string, e.g. status 1 becomes "1".
        HttpUtils.getInstance(mContext).setPrivateSphereContactTags_V553(product_id, status + "", new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {

                }.getType();
                baseBean = gson.fromJson(string, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object baseBean, int id) {
                // The parameter named baseBean hides the field, so the outer instance's parsed
                // field is named explicitly to get the server message.
                ToastUtil.Infotoast(mContext, GoOfficialAccountUtil.this.baseBean.getMessage());
            }
        });
    }

    /**关注接口
     * @param isFollow
     */
    private void requestFollow(int isFollow) {
        // The callback takes mContext cast to BaseActivity, so this needs an activity context of
        // that type. The parsed FollowRes is kept in the field, and onSuccess does nothing else.
        HttpUtils.getInstance(mContext).follow(product_id, "1", isFollow, new HomePageCallback((BaseActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                followRes = gson.fromJson(string, FollowRes.class);
                return followRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object followRes, int id) {

            }
        });
    }

    public void showDialog(String product_id) {
        // Only product_id is set; code keeps whatever value it already had.
        this.product_id = product_id;
        getData();
    }

    public void showDialog(String product_id, String code) {
        this.product_id = product_id;
        // A non-empty code is copied to the clipboard before the WeChat consult opens.
        this.code = code;
        getData();
    }


    /**
     * Inner (non-static) class, so it reads the outer product_id, code and baseCallBackBean and
     * can call setContactTags and callFeiyu.
     */
    class WechatServicePopup extends CenterPopupView implements View.OnClickListener {

        private GoGongzBean gongzBean;

        public WechatServicePopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_go_wx;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            LinearLayout llPopAll = (LinearLayout) findViewById(R.id.ll_pop_all);
            TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
            TextView tv_confirm_load = (TextView) findViewById(R.id.tv_confirm_load);
            TextView tvContent = (TextView) findViewById(R.id.tv_content);
            TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
            ImageView iv_my = (ImageView) findViewById(R.id.iv_my);
            ImageView iv_ewm = (ImageView) findViewById(R.id.iv_ewm);
            TextView tv_contact_me = (TextView) findViewById(R.id.tv_contact_me);
            CheckBox cb_isdefault = (CheckBox) findViewById(R.id.cb_isdefault);
            cb_isdefault.setVisibility(View.VISIBLE);
            // Taken from the response parsed just before the popup was built; the checks below
            // rely on this data.
            gongzBean = baseCallBackBean.getData();
            // Status 1 marks the box both checked and selected; the selected flag is what the
            // click handler below toggles and reports.
            if (gongzBean.getStatus() == 1) {
                cb_isdefault.setChecked(true);
                cb_isdefault.setSelected(true);
            }
            // The same has_kefu_url check decides the button text here and the click action below:
            // 1 means consult in WeChat, anything else means save the QR image.
            if (gongzBean.getHas_kefu_url() == 1){
                tvConfirm.setText("立即咨询");
            }else {
                tvConfirm.setText("下载二维码");
            }
            tvContent.setVisibility(View.GONE);
            if (TextUtils.isEmpty(gongzBean.getTitle())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(gongzBean.getTitle());
            }
            tv_tip.setText(gongzBean.getNote());
            GlideLoader.GlideOptions(mContext, gongzBean.getIcon(), iv_my);

            GlideLoader.GlideOptions(mContext, gongzBean.getQr_img(), iv_ewm);

            // Tapping the QR image hands the view and its URL to ImageScanUtil for a larger view.
            iv_ewm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageScanUtil.getInstance().LookPic(mContext, iv_ewm, gongzBean.getQr_img());
                }
            });

            tvConfirm.setOnClickListener(v -> {
                if (gongzBean.getHas_kefu_url() == 1){
                    MobclickAgent.onEvent(mContext, "click_ConsultWechat");

                    // With a code, it is copied and a toast is shown, and the WeChat request runs
                    // 800 ms later on this thread's Handler. With no code, the request runs at
                    // once.
                    if (!TextUtils.isEmpty(code)){
                        ClipboardUtils.doCopy(mContext, code);
                        ToastUtil.Infotoast(mContext, "已复制商品编码，微信咨询中可直接粘贴");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The request carries the corp ID and customer-service URL from
                                // the response; the popup is dismissed only after sendReq.
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                                req.corpId = gongzBean.getCorp_id(); // 企业ID
                                req.url = gongzBean.getKefu_url(); // 客服URL
                                api.sendReq(req);
                                WechatServicePopup.this.dismiss();
                            }
                        },800);
                    }else{
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        req.corpId = gongzBean.getCorp_id(); // 企业ID
                        req.url = gongzBean.getKefu_url(); // 客服URL
                        api.sendReq(req);
                        WechatServicePopup.this.dismiss();
                    }


                }else {
                    // Passes the storage-write permission with request code 2. The no-argument
                    // callback saves the QR image and dismisses the popup. The two-argument
                    // callback only shows a denial toast and leaves the popup open.
                    cn.udesk.f.b_2.a((Activity) mContext, 2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new cn.udesk.f.b_2.a_2() {

                        @Override
                        public void a() {
                            DonwloadSaveImg.donwloadImg(mContext, gongzBean.getQr_img());
                            dismiss();
                        }

                        @Override
                        public void a(String[] deniedPermissions, boolean alwaysDenied) {
                            Toast.makeText(mContext, "您拒绝了存储权限，无法正常保存", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            });

            // The popup is dismissed before callFeiyu starts, so the phone popup from that request
            // replaces it rather than stacking on it.
            tv_confirm_load.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    callFeiyu();
                }
            });

            cb_isdefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected state is flipped by hand and then sent as 1 or 0. For example,
                    // a box opened with status 1 starts selected; one click clears it and posts 0,
                    // and a second click posts 1.
                    cb_isdefault.setSelected(!cb_isdefault.isSelected());
                    setContactTags(cb_isdefault.isSelected() ? 1 : 0);
                }
            });

            // Only the cancel view uses the popup's own onClick below; the other buttons have
            // their own listeners set above.
            tvCancel.setOnClickListener(this);

        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onClick(View view) {
            // Dispatches by view id among the three ids; any other id is ignored.
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_confirm:
                    // The WeChat name is put raw into the copy scheme URL, then a second scheme
                    // opens WeChat, and the popup closes.
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/copy?content=" + gongzBean.getWechat_name());
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/openWechat");
                    dismiss();
                    break;
                case R.id.tv_confirm_load:
                    // Same storage-permission flow as the save branch of the confirm lambda: save
                    // and close when granted, toast when refused.
                    cn.udesk.f.b_2.a((Activity) mContext, 2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new cn.udesk.f.b_2.a_2() {

                        @Override
                        public void a() {
                            DonwloadSaveImg.donwloadImg(mContext, gongzBean.getQr_img());
                            dismiss();
                        }

                        @Override
                        public void a(String[] deniedPermissions, boolean alwaysDenied) {
                            Toast.makeText(mContext, "您拒绝了存储权限，无法正常保存", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        }

        }

    /**获取拨号信息并弹出手机号保护弹窗
     *
     */
    private void callFeiyu() {
        // The response goes into the static callFeiyuBean, which PhoneProtectPopup reads later.
        // Errors show the exception message as a toast.
        HttpUtils.getInstance(mContext).callFeiyu("1", new HomePageCallback((BaseActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<MyBaseBean<CallFeiyuBean>>() {

                }.getType();
                callFeiyuBean = gson.fromJson(string, type);
                return callFeiyuBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object callFeiyuBean, int id) {
                // The parameter hides the static field, so the class name is used. The popup opens
                // only for a non-null response with code "0".
                if (GoOfficialAccountUtil.callFeiyuBean != null && "0".equals(GoOfficialAccountUtil.callFeiyuBean.getReturnCode())) {
                    new com.lxj.xpopup.XPopup.Builder(mContext)
                            .b(true)
                            .a(false)
                            .c(false)
                            .a(new PhoneProtectPopup(mContext))
                            .show();
                } else {
                    // On failure a toast appears only if the server sent a non-empty message;
                    // otherwise nothing is shown.
                    if (GoOfficialAccountUtil.callFeiyuBean != null && !TextUtils.isEmpty(GoOfficialAccountUtil.callFeiyuBean.getMessage())) {
                        ToastUtil.normalInfo(mContext, GoOfficialAccountUtil.callFeiyuBean.getMessage());
                    }
                }

            }
        });
    }

    /**
     * 手机号保护弹窗
     */
    private class PhoneProtectPopup extends CenterPopupView {
        /**
         * Keeps the construction context for the tel scheme call on the confirm button.
         */
        private Context popupContext;

        public PhoneProtectPopup(@NonNull Context context) {
            super(context);
            this.popupContext = context;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_call_feiyu;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            TextView tv_title=findViewById(R.id.tv_title);
            TextView tv_content=findViewById(R.id.tv_content);
            TextView tv_cancel=findViewById(R.id.tv_cancel);
            TextView tv_confirm=findViewById(R.id.tv_confirm);
            tv_title.setText("手机号码保护");

            tv_confirm.setText("立即拨打");
            // The tips text is parsed as HTML, so markup sent by the server shows as styled text
            // instead of raw tags.
            tv_content.setText(Html.fromHtml(callFeiyuBean.getData().getTips()));
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View view) {
                    // The small_phone value from the shared call response is added to the tel
                    // scheme URL, and the popup closes after the scheme is opened.
                    WmbbUtils.openWmbbScheme(popupContext, "feiyulive://www.scheme-host.example/tel?phone=" + callFeiyuBean.getData().getSmall_phone());
                    dismiss();
                }
            });
            // Cancel only closes the popup; no request is sent.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

    }


}
