/*
 * Builds and shows the app's centered XPopup dialogs. Each static open method records its context
 * and arguments, wraps a CenterPopupView subclass in an XPopup builder and shows it. Each popup
 * inflates the layout named by getImplLayoutId, wires its views in onCreate and dismisses itself
 * once an action is taken. Several popups read shared static fields instead of constructor
 * arguments, so the matching open method must run first: ImagePop reads imageUrl, WechatServicePop
 * reads cwmServiceWechat and loadingDialog, CommentPop reads btnStr, and PhoneProtectPop reads
 * callFeiyuBean, which only a finished callFeiyu request fills. Popups that call the server go
 * through HttpUtils, parse the body with Gson in parseNetworkResponse into a stored field, then
 * act on that field in onSuccess or show a toast in onError.
 */
package live.feiyu.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.activity.BargainingRangeAdjustActivity;
import live.feiyu.app.activity.BillDetailActivity;
import live.feiyu.app.activity.FastRecoveryActivity;
import live.feiyu.app.activity.FastReduceActivity;
import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.adapter.BargainingPopAdapter;
import live.feiyu.app.adapter.ProfitShareUserAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BargainingUserInputBean;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.CallFeiyuBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.PopFastSaleBean;
import live.feiyu.app.bean.PopProfitBean;
import live.feiyu.app.bean.ProductBargainingStatusBean;
import live.feiyu.app.decoration.SpacesItemDecoration;
import live.feiyu.app.event.IntentEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.DonwloadSaveImg;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ShareUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.StarRatingView;

/**
 * Only static members and nested popup classes, so every open call shares one set of fields across
 * all dialogs in the process.
 */
public class DialogControl {

    /**
     * Overwritten by every open method. Popups read it when they build their views and when a
     * button is clicked, so it always refers to the context passed to the most recent open call.
     * Several handlers cast it to Activity, BaseActivity or ShopDetailActivity.
     */
    private static Context mContext;

    /**
     * Set by openImageDialog just before ImagePop is created. ImagePop reads it in onCreate.
     */
    private static String imageUrl;

    /**
     * Passes the bean straight to ProfitPop. Unlike the static fields, it is not stored anywhere
     * else.
     */
    public static void openProfitPop(Context context, PopProfitBean profitBean) {
        mContext = context;
        new XPopup.Builder(mContext)
                .b(false)
                .a(false)
                .c(false)
                .asCustom(new ProfitPop(mContext, profitBean))
                .show();
    }

    public static void openFloatingPermissionGuide(Context context) {
        mContext = context;
        new XPopup.Builder(mContext)
                .b(false)
                .a(false)
                .c(false)
                .asCustom(new FloatingPermissionPop(mContext))
                .show();
    }

    /**
     * Both listeners run only after BasicPop has dismissed itself. Either one may be null.
     */
    public static void openBasicPop(Context context, String title, String content, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        mContext = context;
        new XPopup.Builder(mContext)
                .b(false)
                .a(false)
                .c(false)
                .asCustom(new BasicPop(mContext, title, content, sureListener, cancelListener))
                .show();
    }

    /**
     * Same as the five-argument version, but with no cancel listener, so cancel only closes the
     * popup.
     */
    public static void openBasicPop(Context context, String title, String content, View.OnClickListener sureListener) {
        mContext = context;
        new XPopup.Builder(mContext)
                .b(false)
                .a(false)
                .c(false)
                .asCustom(new BasicPop(mContext, title, content, sureListener, null))
                .show();
    }

    /**
     * The context must be a ShopDetailActivity, because BargainingPayPop casts mContext to that
     * type when it submits a price and when it opens the bill screen.
     */
    public static void showBargainingPayPop(Context context, String entityId, String mpId, ProductBargainingStatusBean statusBean) {
        mContext = context;
        new XPopup.Builder(mContext)
                .b(false)
                .a(false)
                .c(false)
                .asCustom(new BargainingPayPop(mContext, entityId, mpId, statusBean))
                .show();
    }

    public static void openFastSale(Context context, PopFastSaleBean fastSaleBean) {
        mContext = context;
        new XPopup.Builder(mContext)
                .b(false)
                .a(false)
                .c(false)
                .asCustom(new FastSalePop(mContext, fastSaleBean))
                .show();
    }

    /**
     * Label for CommentPop's submit button. It is replaced only by a non-empty argument to
     * openCommentDialog, so a later call with null or "" keeps whatever label was set last.
     */
    private static String btnStr = "提交";
    /**
     * openCommentDialog sets this to false every time it runs. Nothing in this class sets it back
     * to true.
     */
    public static boolean isShowComment = true;

    public static void openCommentDialog(Context context, String str) {
        mContext = context;
        isShowComment = false;

        if (!TextUtils.isEmpty(str)) {
            btnStr = str;
        }

        new XPopup.Builder(mContext)
                .b(false)
                .a(false)
                .c(false)
                .asCustom(new CommentPop(mContext))
                .show();
    }

    /**
     * The URL goes through the static imageUrl rather than the constructor. Opening a second image
     * popup before the first is built would make both read the newer URL.
     */
    public static void openImageDialog(Context context, String url) {
        mContext = context;
        imageUrl = url;

        new XPopup.Builder(mContext)
                .b(true)
                .a(false)
                .c(false)
                .asCustom(new ImagePop(mContext))
                .show();
    }

    /**
     * Stores the service data and a loading dialog in static fields for WechatServicePop and
     * callFeiyu, then logs two analytics events before showing the popup. With this overload the
     * call button sends an empty phone string.
     */
    public static void openWechatDialog(Context context, MineNewRes.CwmServiceWechat cwmServiceWechat) {
        mContext = context;
        DialogControl.cwmServiceWechat = cwmServiceWechat;
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        MobclickAgent.onEvent(mContext, "click_consultantWechat");//管家微信弹框点击事件
        MobclickAgent.onEvent(mContext, "click_HousekeeperPop");
        new XPopup.Builder(mContext)
                .b(true)
                .a(false)
                .c(false)
                .asCustom(new WechatServicePop(mContext))
                .show();
    }

    /**
     * Same as the two-argument version, but logs only the first analytics event and hands the
     * phone number to the popup for its call button.
     */
    public static void openWechatDialog(Context context, MineNewRes.CwmServiceWechat cwmServiceWechat, String phone) {
        mContext = context;
        DialogControl.cwmServiceWechat = cwmServiceWechat;
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        MobclickAgent.onEvent(mContext, "click_consultantWechat");//管家微信弹框点击事件
        new XPopup.Builder(mContext)
                .b(true)
                .a(false)
                .c(false)
                .asCustom(new WechatServicePop(mContext, phone))
                .show();
    }

    //拨打电话相关
    static class WechatServicePop extends CenterPopupView {

        /**
         * Stays "" unless the two-argument constructor supplies a number. It is passed unchanged
         * to callFeiyu.
         */
        private String phone = "";

        public WechatServicePop(@NonNull Context context) {
            super(context);
            phone = "";
        }

        public WechatServicePop(@NonNull Context context, String phone) {
            super(context);
            this.phone = phone;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_help = findViewById(R.id.tv_help);
            TextView title = findViewById(R.id.tv_title);
            TextView tipTv = findViewById(R.id.tv_tip);
            TextView contenTv = findViewById(R.id.tv_content);
            LinearLayout ivPopAll = findViewById(R.id.ll_pop_all);
            TextView cancle = findViewById(R.id.tv_cancel);
            TextView confirm = findViewById(R.id.tv_confirm);
            TextView confirmLoad = findViewById(R.id.tv_confirm_load);
            ImageView myImage = findViewById(R.id.iv_my);
            ImageView qrIamge = findViewById(R.id.iv_ewm);
            // Every label and image comes from the static cwmServiceWechat, so openWechatDialog
            // must have stored it before show triggers onCreate.
            title.setText(cwmServiceWechat.getName());
            tipTv.setText(cwmServiceWechat.getTitle1());
            contenTv.setText(cwmServiceWechat.getTitle2());
            GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), myImage);
            GlideLoader.GlideOptions(mContext, cwmServiceWechat.getWechat_image(), qrIamge);
            // A has_kefu_url of exactly 1 selects the consult flow, with the label "consult now".
            // Any other value selects the QR download flow, with the label "download QR code". The
            // click handler below repeats the same test.
            if (cwmServiceWechat.getHas_kefu_url() == 1) {
                confirm.setText("立即咨询");
            } else {
                confirm.setText("下载二维码");
            }
            confirm.setOnClickListener(view -> {
                if (cwmServiceWechat.getHas_kefu_url() == 1) {
                    //立即咨询企业微信
                    MobclickAgent.onEvent(mContext, "click_ConsultWechat");//咨询微信事件点击打点
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    // The request carries the corp id and customer-service URL from
                    // cwmServiceWechat. The popup closes right after sendReq, whatever the
                    // outcome.
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = cwmServiceWechat.getCorp_id();
                    req.url = cwmServiceWechat.getKefu_url();
                    api.sendReq(req);
                    WechatServicePop.this.dismiss();
                } else {
                    // Without a customer-service URL the button saves the QR image instead. The
                    // first callback downloads wechat_image and closes the popup. The second only
                    // toasts that storage permission was refused, leaving the popup open so the
                    // user can try again.
                    cn.udesk.f.b_2.a((Activity) mContext, 2,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new cn.udesk.f.b_2.a_2() {
                        @Override
                        public void a() {
                            //保存二维码
                            DonwloadSaveImg.donwloadImg(mContext, cwmServiceWechat.getWechat_image());
                            WechatServicePop.this.dismiss();
                        }

                        @Override
                        public void a(String[] permissions, boolean never) {
                            Toast.makeText(mContext, "您拒绝了存储权限，无法正常保存", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            confirmLoad.setOnClickListener(view -> {
                //拨打电话
                MobclickAgent.onEvent(mContext, "click_consultantCall");//咨询电话事件点击打点
                // The popup closes at once. A PhoneProtectPop appears later, but only if the
                // server answers with return code "0".
                callFeiyu(phone);
                WechatServicePop.this.dismiss();
            });
            tv_help.setOnClickListener(view -> {
                //无法联系到管家
                MobclickAgent.onEvent(mContext, "click_UnableHousekeeper");//无法联系到管家事件点击打点
                WechatServicePop.this.dismiss();
                // The current popup is dismissed first, then a separate UnableContactPop is shown
                // with the same mContext.
                new XPopup.Builder(mContext)
                        .b(true)
                        .a(false)
                        .c(false)
                        .asCustom(new UnableContactPop(mContext))
                        .show();
            });
            cancle.setOnClickListener(view -> WechatServicePop.this.dismiss());
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_go_wx;
        }

    }

    /**
     * Fixed-text popup offering a call to a single hard-coded number through a feiyulive tel
     * scheme link.
     */
    static class UnableContactPop extends CenterPopupView {

        public UnableContactPop(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView title = findViewById(R.id.tv_title);
            TextView contenTv = findViewById(R.id.tv_content);
            TextView cancle = findViewById(R.id.tv_cancel);
            TextView confirm = findViewById(R.id.tv_confirm);
            title.setText("无法联系到管家？");
            confirm.setText("打电话给管家总机");
            contenTv.setText("拨打示例管家团队电话，由当班的其他管家为您提供及时服务。");
            confirm.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // The number is appended as the phone query parameter of the scheme URL handed
                    // to WmbbUtils.openWmbbScheme.
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/tel?phone=" + "10000000000");
                    UnableContactPop.this.dismiss();
                }
            });
            cancle.setOnClickListener(view -> UnableContactPop.this.dismiss());
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_call_feiyu;
        }

    }

    /**
     * Built only in callFeiyu's onSuccess after return code "0", so callFeiyuBean already holds
     * the parsed response when onCreate reads it.
     */
    static class PhoneProtectPop extends CenterPopupView {

        public PhoneProtectPop(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView title = findViewById(R.id.tv_title);
            TextView contenTv = findViewById(R.id.tv_content);
            TextView cancle = findViewById(R.id.tv_cancel);
            TextView confirm = findViewById(R.id.tv_confirm);
            title.setText("手机号码保护");
            confirm.setText("立即拨打");
            CallFeiyuBean data = callFeiyuBean.getData();
            // The tips text is rendered as HTML, so markup sent by the server shows as formatting,
            // not as raw tags.
            contenTv.setText(android.text.Html.fromHtml(data.getTips()));
            confirm.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // Uses small_phone from the same stored response as the phone parameter of the
                    // tel scheme link.
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/tel?phone=" + callFeiyuBean.getData().getSmall_phone());
                    PhoneProtectPop.this.dismiss();
                }
            });
            cancle.setOnClickListener(view -> PhoneProtectPop.this.dismiss());
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_call_feiyu;
        }

    }

    /**
     * Written by callFeiyu's parseNetworkResponse and read by its onSuccess and by
     * PhoneProtectPop. It holds only the latest response.
     */
    private static MyBaseBean<CallFeiyuBean> callFeiyuBean;
    /**
     * Created by openWechatDialog and shown by callFeiyu. The call button therefore only works in
     * a popup opened through openWechatDialog.
     */
    private static LoadingDialog loadingDialog;

    /**
     * Requires mContext to be a BaseActivity, because of the callback cast, and requires
     * loadingDialog to have been set by openWechatDialog. The result arrives asynchronously after
     * WechatServicePop has already closed.
     */
    private static void callFeiyu(String phone) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).callFeiyu(phone, new HomePageCallback((BaseActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Closing the spinner here, and again in onError, hides it on both the success and
                // the failure path before any further popup or toast appears.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<MyBaseBean<CallFeiyuBean>>() {
                }.getType();
                callFeiyuBean = gson.fromJson(string, type);
                return callFeiyuBean;
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                String returnCode = callFeiyuBean.getReturnCode();
                // Return code "0" opens the phone-protection popup. Any other code shows the
                // server message as a toast, if there is one.
                if (returnCode.equals("0")) {
                    //打开弹框显示电话号码页面
                    new XPopup.Builder(mContext)
                            .b(true)
                            .a(false)
                            .c(false)
                            .asCustom(new PhoneProtectPop(mContext))
                            .show();
                } else {
                    if (callFeiyuBean != null && !TextUtils.isEmpty(callFeiyuBean.getMessage())) {
                        ToastUtil.normalInfo(mContext, callFeiyuBean.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Set by both openWechatDialog overloads and read by WechatServicePop in onCreate and in its
     * button handlers.
     */
    private static MineNewRes.CwmServiceWechat cwmServiceWechat;

    /**
     * Guides the user to the overlay permission screen. The close button instead posts an
     * IntentEvent on the default EventBus so a subscriber can carry on without the permission.
     */
    static class FloatingPermissionPop extends CenterPopupView {

        public FloatingPermissionPop(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RelativeLayout delete = findViewById(R.id.rl_delete);
            TextView confirm = findViewById(R.id.tv_confirm);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new IntentEvent());
                    FloatingPermissionPop.this.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 若未授权则请求权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + mContext.getPackageName()));
                    ((Activity) mContext).startActivityForResult(intent, 0);
                    FloatingPermissionPop.this.dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_permission_guide_layout;
        }

    }

    /**
     * Shows either the user's received reward with a share history list, or a process guide image,
     * then offers to share an applet page.
     */
    static class ProfitPop extends CenterPopupView {

        private PopProfitBean profitBean;

        public ProfitPop(@NonNull Context context, PopProfitBean profitBean) {
            super(context);
            this.profitBean = profitBean;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            TextView title = findViewById(R.id.tv_title);
            ImageView imgGuide = findViewById(R.id.img_guide);
            LinearLayout llMoneyContainer = findViewById(R.id.ll_money_container);
            TextView tvMoney = findViewById(R.id.tv_money);
            RecyclerView recyclerView = findViewById(R.id.recyclerView);

            // copy_writing drives the title, the reward amount and the guide image.
            PopProfitBean.CopyWritingBean copyWriting = profitBean.getCopy_writing();

            String totalTitle = copyWriting.getRemark_title();
            // An empty remark_title keeps the title set in the layout.
            if (!TextUtils.isEmpty(totalTitle)) {
                title.setText(totalTitle);
            }

            String received_award_amount = copyWriting.getReceived_award_amount();
            // The amount must be non-empty and parse above 0. For example, "12.5" hides the guide,
            // shows "￥12.5" and the share history list, while "" or "0" loads the process_images
            // picture into the guide view instead.
            if (!TextUtils.isEmpty(received_award_amount) && !(Double.valueOf(received_award_amount) <= 0)) {
                imgGuide.setVisibility(View.GONE);
                llMoneyContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

                tvMoney.setText("￥" + received_award_amount);

                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Each onCreate adds a new SpacesItemDecoration with 15 on every side to this
                // RecyclerView.
                recyclerView.addItemDecoration(new SpacesItemDecoration(15, 15, 15, 15));
                ProfitShareUserAdapter adapter = new ProfitShareUserAdapter(mContext, profitBean.getShareHistory());
                recyclerView.setAdapter(adapter);
            } else {
                String picUrl = copyWriting.getProcess_images();
                GlideLoader.GlideOptions(mContext, picUrl, imgGuide);
            }

            RelativeLayout delete = findViewById(R.id.rl_delete);
            LinearLayout llConfirm = findViewById(R.id.ll_confirm);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitPop.this.dismiss();
                }
            });

            llConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopProfitBean.ShareAppletBean applet = profitBean.getShare_applet();
                    // Without share_applet data the confirm button only closes the popup.
                    if (applet == null) {
                        ProfitPop.this.dismiss();
                        return;
                    }
                    // Link URL and description are sent empty, and shareType "1" is sent together
                    // with the applet's title, image and path.
                    Map<String, String> map = new HashMap<>();
                    map.put("linkUrl", "");
                    map.put("title", applet.getShare_title());
                    map.put("thumb", applet.getShare_image());
                    map.put("description", "");
                    map.put("shareType", "1");
                    map.put("sharePath", applet.getShare_path());
                    // Both share callbacks are empty, and the popup closes right after the share
                    // starts, so the share result is not shown here.
                    new ShareUtils().shareThis((Activity) mContext, 1, map, new ShareUtils.ShareListener() {
                        @Override
                        public void onShareSuccess(String platform) {

                        }

                        @Override
                        public void onShareFail(String error) {

                        }
                    });
                    ProfitPop.this.dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_profit_layout;
        }

    }

    /**
     * Shows the single image whose URL openImageDialog stored in imageUrl.
     */
    static class ImagePop extends CenterPopupView {

        public ImagePop(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            ImageView image = findViewById(R.id.image);
            RelativeLayout layout = findViewById(R.id.rl_close);

            // Loads imageUrl with 8 as the radius argument to GlideRadiusCustomer.
            GlideLoader.GlideRadiusCustomer(mContext, imageUrl, 8, image);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePop.this.dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_image_layout;
        }

    }

    /**
     * Rating form with four star bars, an optional recommend checkbox and a free-text description.
     * It submits all four scores together and closes only when the server accepts them.
     */
    static class CommentPop extends CenterPopupView {

        public CommentPop(@NonNull Context context) {
            super(context);
        }

        /**
         * Holds the latest parsed submit response. onSuccess reads it rather than the response
         * argument.
         */
        private BaseBean result;

        private LinearLayout checkContainer;
        private CheckBox checkBox;
        private EditText descEdit;
        private Button commitButton;
        private StarRatingView serviceRating, professionalRating, priceRating, withdrawRating;
        private String description = "";
        private String recommendFlag = "";
        /**
         * A score of 0 means the bar has not been rated yet, and the submit handler refuses to
         * send until all four are non-zero.
         */
        private int serviceScore = 0, professionalScore = 0, priceScore = 0, withdrawScore = 0;
        private Animation shakeAnimation;

        /**
         * Sends the four scores, the trimmed description and recommendFlag, all of which the
         * commit handler fills just before calling this. Casts mContext to BaseActivity.
         */
        private void submitRating() {
            HttpUtils.getInstance(mContext).setRatingStatus(serviceScore, professionalScore, priceScore, withdrawScore, description, recommendFlag, new HomePageCallback((BaseActivity) mContext) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseBean>() {
                    }.getType();
                    result = gson.fromJson(string, type);
                    return result;
                }

                @Override
                public void onSuccess(Object response, int id) {
                    if (result == null) return;
                    if (!TextUtils.isEmpty(result.getMessage())) ToastUtil.normalInfo(mContext, result.getMessage());
                    // Only return code "0" closes the popup. Any other code leaves the form open,
                    // with its values, so the user can submit again after the message toast.
                    if ("0".equals(result.getReturnCode())) {
                        MobclickAgent.onEvent(mContext, "PopHousekeeperEvaluate_submit");//管家评价提交点击打点
                        CommentPop.this.dismiss();
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    ToastUtil.Infotoast(mContext, "网络异常，请重试");
                }
            });
        }

        /**
         * Each bar's rate is halved and truncated into its score, so a rate of 7 gives 3 and a
         * rate of 10 gives 5. The checkbox visibility is then updated from the new scores.
         */
        private StarRatingView.OnRateChangeListener onRateChangeListener = (view, rate) -> {
            switch (view.getId()) {
                case R.id.price_rating:
                    priceScore = (int) (rate / 2);
                    break;
                case R.id.withdraw_rating:
                    withdrawScore = (int) (rate / 2);
                    break;
                case R.id.professional_rating:
                    professionalScore = (int) (rate / 2);
                    break;
                case R.id.service_rating:
                    serviceScore = (int) (rate / 2);
                    break;
                default:
                    break;
            }
            // Only the service and professional scores affect the checkbox. INVISIBLE keeps its
            // space in the layout, so the form does not jump when it toggles.
            if (view.getId() == R.id.service_rating || view.getId() == R.id.professional_rating) {
                if (shouldShowCheckBox()) {
                    checkContainer.setVisibility(View.VISIBLE);
                } else {
                    checkContainer.setVisibility(View.INVISIBLE);
                }
            }
        };

        @Override
        protected void onCreate() {
            super.onCreate();
            FrameLayout flClose = findViewById(R.id.fl_close);
            flClose.setOnClickListener(view -> {
                MobclickAgent.onEvent(mContext, "PopHousekeeperEvaluate_Close");//管家评价弹窗关闭打点
                CommentPop.this.dismiss();
            });
            checkContainer = findViewById(R.id.check_container);
            checkBox = findViewById(R.id.cb_check);
            commitButton = findViewById(R.id.commit);
            // Reads the static btnStr at creation, so the label is whatever the last
            // openCommentDialog call left there.
            commitButton.setText(btnStr);
            descEdit = findViewById(R.id.desc_edit);
            // Returning false lets the EditText still handle the touch itself. The parent is asked
            // not to intercept only while the text can scroll, and is released again on ACTION_UP.
            descEdit.setOnTouchListener((v, event) -> {
                // edittext可滑动的时候，按住EditText不放手，禁止父控件和祖宗控件拦截事件
                if (descEdit.canScrollVertically(1) || descEdit.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            });
            commitButton.setOnClickListener(view -> {
                // The shake animation is loaded on the first failed submit and reused for later
                // ones.
                if (shakeAnimation == null)
                    shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
                // The four scores are checked in a fixed order and only the first unrated bar
                // shakes. For example, with service 4 and the rest 0, the professional bar shakes.
                if (serviceScore == 0) {
                    ToastUtil.Infotoast(mContext, "请进行评分");
                    serviceRating.startAnimation(shakeAnimation);
                    return;
                }
                if (professionalScore == 0) {
                    ToastUtil.Infotoast(mContext, "请进行评分");
                    professionalRating.startAnimation(shakeAnimation);
                    return;
                }
                if (priceScore == 0) {
                    ToastUtil.Infotoast(mContext, "请进行评分");
                    priceRating.startAnimation(shakeAnimation);
                    return;
                }
                if (withdrawScore == 0) {
                    ToastUtil.Infotoast(mContext, "请进行评分");
                    withdrawRating.startAnimation(shakeAnimation);
                    return;
                }
                // The flag is "1" only when the checkbox is currently eligible and checked. A box
                // checked earlier but hidden by later ratings sends "0".
                if (shouldShowCheckBox()) {
                    if (checkBox.isChecked()) {
                        recommendFlag = "1";
                    } else {
                        recommendFlag = "0";
                    }
                } else {
                    recommendFlag = "0";
                }
                description = descEdit.getText().toString().trim();
                submitRating();
            });
            // The bars are looked up after the commit handler that uses them is set. This works
            // because a click can only arrive after onCreate returns.
            serviceRating = findViewById(R.id.service_rating);
            professionalRating = findViewById(R.id.professional_rating);
            priceRating = findViewById(R.id.price_rating);
            withdrawRating = findViewById(R.id.withdraw_rating);
            serviceRating.setOnRateChangeListener(onRateChangeListener);
            professionalRating.setOnRateChangeListener(onRateChangeListener);
            priceRating.setOnRateChangeListener(onRateChangeListener);
            withdrawRating.setOnRateChangeListener(onRateChangeListener);
        }

        /**
         * Decides from the service and professional scores whether to offer the recommend
         * checkbox. For example, 0 and 0 hides it, 3 and 0 shows it, 5 and 0 hides it, 5 and 4
         * shows it, and 5 and 5 hides it. So it appears once either score is set and any set score
         * is below 5.
         */
        private boolean shouldShowCheckBox() {
            if (serviceScore == 0 && professionalScore == 0) return false;
            if ((serviceScore < 5 && professionalScore == 0) || (professionalScore < 5 && serviceScore == 0) || ((professionalScore != 5 || serviceScore != 5) && serviceScore > 0 && professionalScore > 0)) {
                return true;
            }
            return false;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_comment_layout;
        }

    }

    /**
     * Lists up to three selling options, each shown only when the bean enables it, and launches
     * the matching screen for the button tapped.
     */
    static class FastSalePop extends CenterPopupView implements View.OnClickListener {

        /**
         * Keeps its own context, so the screens it starts use the context it was built with, even
         * if a later open call changes mContext.
         */
        private Context context;
        private PopFastSaleBean fastSaleBean;

        public FastSalePop(@NonNull Context context, PopFastSaleBean fastSaleBean) {
            super(context);
            this.context = context;
            this.fastSaleBean = fastSaleBean;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            int pageType = fastSaleBean.getPage_type();
            // Only page_type 2 shows the recovery option.
            boolean recoveryFlag = (pageType == 2);

            findViewById(R.id.ll_close).setOnClickListener(this);

            LinearLayout llBargainingContainer = findViewById(R.id.ll_bargaining_container);
            // is_open_bargain and show_jj_btn must each equal 1 for their section to be visible.
            // Any other value hides it with GONE.
            if (fastSaleBean.getIs_open_bargain() == 1) {
                llBargainingContainer.setVisibility(View.VISIBLE);

                TextView tvTitleBargaining = findViewById(R.id.tv_title_bargaining);
                TextView tvDescBargaining = findViewById(R.id.tv_desc_bargaining);
                tvTitleBargaining.setText(fastSaleBean.getTitle3() + "");
                tvDescBargaining.setText(fastSaleBean.getDesc3() + "");
            } else {
                llBargainingContainer.setVisibility(View.GONE);
            }

            LinearLayout llReduceContainer = findViewById(R.id.ll_reduce_container);
            if (fastSaleBean.getShow_jj_btn() == 1) {
                llReduceContainer.setVisibility(View.VISIBLE);

                TextView tvTitleReduce = findViewById(R.id.tv_title_reduce);
                TextView tvDescReduce = findViewById(R.id.tv_desc_reduce);
                tvTitleReduce.setText(fastSaleBean.getTitle2());
                tvDescReduce.setText(fastSaleBean.getDesc2());
            } else {
                llReduceContainer.setVisibility(View.GONE);
            }

            LinearLayout llRecoveryContainer = findViewById(R.id.ll_recovery_container);
            if (recoveryFlag) {
                llRecoveryContainer.setVisibility(View.VISIBLE);

                TextView tvTitleRecovery = findViewById(R.id.tv_title_recovery);
                TextView tvDescRecovery = findViewById(R.id.tv_desc_recovery);
                tvTitleRecovery.setText(fastSaleBean.getTitle1());
                tvDescRecovery.setText(fastSaleBean.getDesc1());
            } else {
                llRecoveryContainer.setVisibility(View.GONE);
            }

            // Listeners are attached even to buttons inside hidden sections. Those sections are
            // GONE, so their buttons cannot be tapped.
            findViewById(R.id.tv_btn_reduce).setOnClickListener(this);
            findViewById(R.id.tv_btn_recovery).setOnClickListener(this);
            findViewById(R.id.tv_btn_bargaining).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_close:
                    this.dismiss();
                    break;
                case R.id.tv_btn_bargaining:
                    context.startActivity(new Intent(context, BargainingRangeAdjustActivity.class)
                            .putExtra("mp_id", fastSaleBean.getMp_id()));
                    this.dismiss();
                    break;
                case R.id.tv_btn_reduce:
                    Intent intent1 = new Intent(context, FastReduceActivity.class);
                    intent1.putExtra("mp_id", fastSaleBean.getMp_id());
                    // The page_type extra is a string fixed per button, "2" for the reduce screen
                    // and "1" for the recovery screen, and does not depend on the bean's
                    // page_type.
                    intent1.putExtra("page_type", "2");
                    context.startActivity(intent1);
                    this.dismiss();
                    break;
                case R.id.tv_btn_recovery:
                    Intent intent2 = new Intent(context, FastRecoveryActivity.class);
                    intent2.putExtra("mp_id", fastSaleBean.getMp_id());
                    intent2.putExtra("page_type", "1");
                    context.startActivity(intent2);
                    this.dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_fast_sale_layout;
        }
    }

    /**
     * Collects a bargaining price, checks it with the server and either replaces it with a
     * suggested range price or moves on to the bill screen.
     */
    private static class BargainingPayPop extends CenterPopupView implements View.OnClickListener {

        private String entityId;
        private String mpId;
        private ProductBargainingStatusBean statusBean;
        private BargainingUserInputBean inputBean;
        private BaseBean<BargainingUserInputBean> inputResult;
        /**
         * Its own loading dialog, separate from the static loadingDialog used by the phone flow.
         */
        private LoadingDialog loadingDialog;

        private EditText priceEdit;

        public BargainingPayPop(@NonNull Context context, String entityId, String mpId, ProductBargainingStatusBean statusBean) {
            super(context);
            this.statusBean = statusBean;
            this.mpId = mpId;
            this.entityId = entityId;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

            TextView tvTitle1 = findViewById(R.id.tv_title1);
            TextView tvTitle2 = findViewById(R.id.tv_title2);
            TextView tvTitle3 = findViewById(R.id.tv_title3);

            TextView tvDesc1 = findViewById(R.id.tv_desc1);
            TextView tvDesc2 = findViewById(R.id.tv_desc2);

            ImageView ivProcess = findViewById(R.id.iv_process);
            priceEdit = findViewById(R.id.et_price);
            TextView tvSubmit = findViewById(R.id.tv_submit);
            TextView tvTip = findViewById(R.id.tv_tip);

            // The what text and pay_refund text are shown as given. The process image is shown
            // only when its URL is non-empty.
            tvDesc1.setText(statusBean.getWhat());

            String image = statusBean.getImage();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(mContext).load(image).into(ivProcess);
                ivProcess.setVisibility(View.VISIBLE);
            } else {
                ivProcess.setVisibility(View.GONE);
            }

            tvDesc2.setText(statusBean.getPay_refund());

            // With remaining bargains, the tip joins care_reason with care_reason_red wrapped in a
            // #FF4713 font tag. For example, "A" and "B" give "A" followed by a colored "B", while
            // an empty care_reason leaves only the colored part. With none left, a fixed message
            // is shown in the same color.
            if (statusBean.getBargain_num() > 0) {
                String reason = "";

                String remark1 = statusBean.getCare_reason();
                String remark2 = statusBean.getCare_reason_red();

                // When both reasons are empty the tip is hidden.
                if (TextUtils.isEmpty(remark1) && TextUtils.isEmpty(remark2)) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    reason = TextUtils.isEmpty(remark1) ? reason : remark1;
                    tvTip.setText(Html.fromHtml(TextUtils.isEmpty(remark2) ? reason : reason + "<font color='#FF4713'>" + remark2 + "</font>"));
                }
            } else {
                tvTip.setText("您的议价购买特权已用完，请联系管家");
                tvTip.setTextColor(Color.parseColor("#FF4713"));
            }

            List<String> desc3Array = statusBean.getShow_btn();
            // The grid of show_btn labels, two per row, appears only for a non-empty list.
            // Otherwise the RecyclerView keeps its layout visibility.
            if (desc3Array != null && desc3Array.size() > 0) {
                BargainingPopAdapter adapter = new BargainingPopAdapter(mContext, R.layout.item_bargaining_pop_layout, desc3Array);
                RecyclerView recyclerView = findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.addItemDecoration(new SpacesItemDecoration(10, 10, 10, 10));
                recyclerView.setAdapter(adapter);

                recyclerView.setVisibility(View.VISIBLE);
            }

            findViewById(R.id.tv_submit).setOnClickListener(this);
            findViewById(R.id.ll_close).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_close:
                    this.dismiss();
                    break;
                case R.id.tv_submit:
                    String price = priceEdit.getText().toString().trim();

                    // The price must be non-empty and parse to more than 0, for example "0" or
                    // "0.00" is rejected. Non-numeric input is rejected too.
                    boolean invalidPrice;
                    try {
                        invalidPrice = TextUtils.isEmpty(price) || Double.valueOf(price) <= 0;
                    } catch (NumberFormatException e) {
                        invalidPrice = true;
                    }
                    if (invalidPrice) {
                        ToastUtil.normalInfo(mContext, "请输入金额");
                        return;
                    }

                    // Reached only with a price above 0, which is sent unchanged to the server
                    // check.
                    checkBargainingPrice(price);
                    break;
                default:
                    break;
            }
        }

        /**
         * Shows the loading dialog, posts the price for mpId and stores both the parsed response
         * and its data for onSuccess. Casts mContext to ShopDetailActivity.
         */
        private void checkBargainingPrice(String price) {
            loadingDialog.show();
            HttpUtils.getInstance(mContext).checkBargainingUserInput_V557(mpId, price, new HomePageCallback((ShopDetailActivity) mContext) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseBean<BargainingUserInputBean>>() {
                    }.getType();
                    inputResult = gson.fromJson(string, type);
                    inputBean = inputResult.getData();
                    return inputResult;
                }

                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    loadingDialog.dismiss();
                    ToastUtil.normalInfo(mContext, "网络异常，请重试");
                }

                @Override
                public void onSuccess(Object response, int id) {
                    loadingDialog.dismiss();
                    String returnCode = inputResult.getReturnCode();
                    // Return code "0" with a data code of "200" means the price was not accepted
                    // as is. The message is toasted, the field is replaced with range_price and
                    // the caret is moved to the end, leaving the popup open for another submit. A
                    // "0" with any other data code, or with no data, closes the popup and opens
                    // the bill screen.
                    if (returnCode.equals("0")) {
                        if (inputBean != null && !TextUtils.isEmpty(inputBean.getCode()) && inputBean.getCode().equals("200")) {
                            ToastUtil.normalInfo(mContext, inputBean.getMessage());
                            priceEdit.setText(inputBean.getRange_price());
                            priceEdit.setSelection(priceEdit.getText().toString().length());
                        } else {
                            BargainingPayPop.this.dismiss();
                            ((ShopDetailActivity) mContext).startActivityForResult(new Intent(mContext, BillDetailActivity.class)
                                            .putExtra("entity_id", entityId)
                                            .putExtra("entity_type", "1")
                                            .putExtra("price", price)
                                    , 2);
                        }
                    } else {
                        // A non-"0" return code keeps the popup open and shows the server message.
                        ToastUtil.normalInfo(mContext, inputResult.getMessage());
                    }
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_bargaining_pay_layout;
        }

    }

    /**
     * Generic confirm dialog with optional title and content and caller-supplied sure and cancel
     * actions.
     */
    static class BasicPop extends CenterPopupView {

        private Context context;
        private String title;
        private String content;
        private View.OnClickListener sureListener;
        private View.OnClickListener cancelListener;

        public BasicPop(@NonNull Context context, String title, String content, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
            super(context);
            this.context = context;
            this.sureListener = sureListener;
            this.cancelListener = cancelListener;
            this.title = title;
            this.content = content;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            TextView tvTitle = findViewById(R.id.pop_title);
            TextView tvContent = findViewById(R.id.pop_content);
            TextView tvSure = findViewById(R.id.pop_sure);
            TextView tvCancel = findViewById(R.id.pop_cancel);

            // An empty title or content hides its view rather than leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }

            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(content);
            }

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the caller's listener runs, so the listener can
                    // safely open another popup. A null listener just closes it.
                    BasicPop.this.dismiss();
                    if (sureListener != null) {
                        sureListener.onClick(v);
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasicPop.this.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_basic_layout;
        }

    }

}
