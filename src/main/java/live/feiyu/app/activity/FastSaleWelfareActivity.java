/*
 * Shows the fast-sale welfare screen. initWidget requests the welfare data, parseNetworkResponse
 * stores the reply in baseBean and welfareBean, and updateUI fills the coupon image, the tips and
 * the service contact card, hiding each part that has no data. A single onClick switches on the
 * view id to close the screen, open a sale-confirmation screen, show a coupon popup built from
 * CMSFragment's static consignmentNoviceBanner, open a WeChat dialog, or request contact data. The
 * popup either opens a scheme link or sends a request through getSideBannerData. A successful
 * contact request shows CallFeiyuPopup. Each network reply is kept in a field by
 * parseNetworkResponse and read later by onSuccess or by the popup.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.base.BaseBean;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.CallFeiyuBean;
import live.feiyu.app.bean.FastSaleWelfareBean;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.fragment.CMSFragment;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ScreenUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class FastSaleWelfareActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;

    /**
     * Created in setRootView and shown by getData and callFeiyu, so it must exist before either
     * runs.
     */
    private LoadingDialog loadingDialog;
    /**
     * Both are written in parseNetworkResponse and read afterwards by onSuccess and updateUI.
     */
    private BaseBean<FastSaleWelfareBean> baseBean;
    private FastSaleWelfareBean welfareBean;
    @BindView(R.id.fl_coupon)
    FrameLayout fl_coupon;
    @BindView(R.id.img_coupon)
    ImageView img_coupon;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.text_tip)
    TextView text_tip;
    @BindView(R.id.ll_butler)
    LinearLayout ll_butler;
    @BindView(R.id.card_only)
    CardView card_only;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name_lable)
    TextView tv_name_lable;
    @BindView(R.id.tv_only_des)
    TextView tv_only_des;
    @BindView(R.id.civ_only)
    ImageView civ_only;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    /**
     * Set by updateUI; it stays null until welfare data arrives, so an iv_wx click before then
     * does nothing.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Replaced with a new window on every coupon click; the popup's own click handlers dismiss it
     * through this field.
     */
    private PopupWindow mActWindow;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.fastsale_welfare_layout);
        // Only created here, not shown; getData shows it from initWidget, so setRootView has to
        // run first or getData would dereference a null dialog.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        titleName.setText(getString(R.string.title_name_text_10));
        title_back.setVisibility(View.VISIBLE);
        getData();
    }

    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getWelfareInfoForApp(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // body().string() reads and consumes the body, so it is read only here; the parsed
                // bean is kept in fields, and onSuccess reads it from those fields.
                String result = response.body().string();
                Gson gson = new Gson();
                Type typeOf = new TypeToken<BaseBean<FastSaleWelfareBean>>() {
                }.getType();
                baseBean = gson.fromJson(result, typeOf);
                // welfareBean is null when the JSON carries no data; updateUI then returns without
                // touching any view.
                welfareBean = baseBean.getData();
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismissed on both outcomes so the loading dialog never stays up after a reply.
                loadingDialog.dismiss();
                ToastUtil.Infotoast(FastSaleWelfareActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                // A return code of 0 means success; any other code shows the server's message and
                // leaves the views as the layout defines them.
                if (baseBean.getReturnCode() == 0) updateUI();
                else
                    ToastUtil.Infotoast(FastSaleWelfareActivity.this, baseBean.getMessage());
            }
        });
    }

    private void updateUI() {
        if (welfareBean == null) return;
        List<String> tips = welfareBean.getTips();
        // A null or empty image URL hides the coupon frame; otherwise Glide loads the URL into
        // img_coupon.
        if (TextUtils.isEmpty(welfareBean.getImg())) {
            fl_coupon.setVisibility(View.GONE);
        } else {
            fl_coupon.setVisibility(View.VISIBLE);
            GlideLoader.AdGlide(mContext, welfareBean.getImg(), img_coupon);
        }
        // Null or empty tips hide the whole tip block.
        if (tips == null || tips.isEmpty()) ll_tip.setVisibility(View.GONE);
        else {
            ll_tip.setVisibility(View.VISIBLE);
            for (String s : tips) {
                // Each tip is appended after the existing text with a trailing newline, so tips
                // ["A","B"] on an empty view give "A\nB\n"; any text already in text_tip stays in
                // front.
                text_tip.setText(text_tip.getText() + s + "\n");
            }
        }
        cwmServiceWechat = welfareBean.getCwmServiceWechat();
        // The service card needs a non-empty name; the tag and description are then set as given,
        // even if they are empty.
        if (cwmServiceWechat == null || TextUtils.isEmpty(cwmServiceWechat.getName()))
            ll_butler.setVisibility(View.GONE);
        else {
            ll_butler.setVisibility(View.VISIBLE);
            tv_name.setText(cwmServiceWechat.getName());
            tv_name_lable.setText(cwmServiceWechat.getPersonal_tag());
            tv_only_des.setText(cwmServiceWechat.getService_description());
            GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_only);
            // A tap on the avatar opens the URL from getAvater_image_ori in the image viewer,
            // which is separate from the getAvater_image URL drawn in the card.
            civ_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageScanUtil.getInstance().LookPic(mContext, civ_only, cwmServiceWechat.getAvater_image_ori());
                }
            });
        }
        // card_only is hidden only when both the tips and the service block are gone; the coupon
        // frame plays no part in this rule.
        if (ll_butler.getVisibility() == View.GONE && ll_tip.getVisibility() == View.GONE)
            card_only.setVisibility(View.GONE);
    }


    @Override
    @OnClick({R.id.title_back_button, R.id.view_coupon, R.id.text_submit_left, R.id.text_submit_right, R.id.iv_wx, R.id.iv_call})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.text_submit_left:
                // The left button opens ChooseForsaleConfirmActivity with no extras; the right one
                // opens ForsaleConfirmActivity with typeId "500" and flag "direct".
                startActivity(new Intent(mContext, ChooseForsaleConfirmActivity.class));
                break;
            case R.id.text_submit_right:
                startActivity(new Intent(mContext, ForsaleConfirmActivity.class).putExtra("typeId", "500")
                        .putExtra("flag", "direct"));
                break;
            case R.id.view_coupon:
                // consignmentNoviceBanner is a static field of CMSFragment; while it is null, the
                // click only shows a toast.
                if (CMSFragment.consignmentNoviceBanner == null) {
                    ToastUtil.Infotoast(mContext, "数据有误");
                    return;
                }
                // Only the first entry of getItem_data is used; an empty event ends the click with
                // no popup.
                String event = CMSFragment.consignmentNoviceBanner.getItem_data().get(0).getEvent();
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                HomeItemData homeItemData = CMSFragment.consignmentNoviceBanner.getItem_data().get(0);
                if (homeItemData == null) {
                    return;
                }

                String imag_url;
                // Event "2" takes request_image and any other event takes jump_image, so for
                // example event "1" shows the jump image; an empty result ends the click with no
                // popup.
                if (event.equals("2")) {
                    imag_url = homeItemData.getRequest_image();
                } else {
                    imag_url = homeItemData.getJump_image();
                }

                if (TextUtils.isEmpty(imag_url)) {
                    return;
                }

                String jump_url = homeItemData.getJump_url();
                String request_url = homeItemData.getRequest_url();

                // jump_url is passed as web_url, and request_url is used only if the popup later
                // sends a request.
                showPopupWindow2(jump_url, request_url, event, imag_url);
                break;
            case R.id.iv_wx:
                // Does nothing until updateUI has set cwmServiceWechat.
                if (cwmServiceWechat != null)
                    DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                break;
            case R.id.iv_call:
                callFeiyu();
                break;
        }
    }

    /**
     * 活动弹窗
     */
    private void showPopupWindow2(String web_url, String request_url, String event, String imag_url) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popuplayout_act, null);
        // The window is focusable and touchable outside, so a tap outside its content dismisses
        // it.
        mActWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(mContext), ScreenUtils.getStatusHeight(mContext), true);
        mActWindow.setContentView(view);
        mActWindow.setOutsideTouchable(true);//设置是否点击外部区域消失
        mActWindow.setFocusable(true);
        LinearLayout ll_delete_container = view.findViewById(R.id.ll_delete_container);
        // Hides the delete container and shows the close and click areas that the handlers below
        // rely on.
        ll_delete_container.setVisibility(View.GONE);
        final View close_popuplayout = view.findViewById(R.id.view_close);
        final View view_click = view.findViewById(R.id.view_click);
        close_popuplayout.setVisibility(View.VISIBLE);
        view_click.setVisibility(View.VISIBLE);

        ImageView activeView = view.findViewById(R.id.act_click);
        GlideLoader.GlideHeadOptions(mContext, imag_url, activeView);
        close_popuplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActWindow.dismiss();
            }
        });
        view_click.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {

                // Event "1", after trimming, opens web_url as a scheme link; any other event,
                // including "2", sends request_url through getSideBannerData. Either way the popup
                // closes afterwards.
                if (event.trim().equals("1")) {
                    WmbbUtils.openWmbbScheme(mContext, web_url);
                } else {
                    getSideBannerData(request_url, web_url);
                }
                //点击了活动弹窗
                mActWindow.dismiss();
            }
        });
        // With clipping disabled, the window may extend past the screen bounds.
        mActWindow.setClippingEnabled(false);
        if (!mActWindow.isShowing()) {
            mActWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            // fl_coupon supplies only the window token; the popup is centered with no offset.
            mActWindow.showAtLocation(fl_coupon, Gravity.CENTER, 0, 0);
            mActWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Written by parseNetworkResponse in getSideBannerData and read in its onSuccess.
     */
    private live.feiyu.app.bean.BaseBean sideBannerBaseBean;

    private void getSideBannerData(String request_url, final String web_url) {
        HttpUtils.getInstance(mContext).getSideBannerData(request_url, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String result2 = response.body().string();
                Gson gson2 = new Gson();
                Type typeOf = new TypeToken<live.feiyu.app.bean.BaseBean>() {
                }.getType();
                sideBannerBaseBean = gson2.fromJson(result2, typeOf);

                return sideBannerBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The refresh event is posted before the return code is checked, so subscribers
                // refresh whether or not the request succeeded.
                EventBus.getDefault().post(new HomeLivingRefreshEvent());
                // Here returnCode is a String compared with "0", unlike the int check in getData.
                if (sideBannerBaseBean.getReturnCode().equals("0")) {
                    ToastUtil.Infotoast(mContext, getString(R.string.title_name_text_10_0));
                } else {
                    ToastUtil.Infotoast(mContext, sideBannerBaseBean.getMessage());
                }

                // The coupon list opens with status "1" after either toast.
                startActivity(new Intent(mContext, ConpousListActivity.class).putExtra("status", "1"));

            }
        });

    }

    private void callFeiyu() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).callFeiyu(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed here once the reply arrives, so onSuccess does not
                // dismiss it again; onError dismisses it itself.
                loadingDialog.dismiss();
                String result2 = response.body().string();
                Gson gson2 = new Gson();
                Type typeOf = new TypeToken<MyBaseBean<CallFeiyuBean>>() {
                }.getType();
                callFeiyuBean = gson2.fromJson(result2, typeOf);

                return callFeiyuBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Only on "0" is the popup shown; its onCreate reads callFeiyuBean, so it must not
                // be shown before this reply is parsed.
                if (callFeiyuBean.getReturnCode().equals("0")) {
                    new XPopup.Builder(mContext)
                            .b(false)
                            .a(false)
                            .c(false)
                            .a(new CallFeiyuPopup(mContext))
                            .show();
                } else {
                    ToastUtil.normalInfo(mContext, callFeiyuBean.getMessage());
                }
            }
        });
    }

    /**
     * Written by parseNetworkResponse in callFeiyu and read by onSuccess and by CallFeiyuPopup.
     */
    private MyBaseBean<CallFeiyuBean> callFeiyuBean;

    /**
     * A centered popup built from pop_call_feiyu; it reads the outer activity's callFeiyuBean for
     * its text and phone number.
     */
    class CallFeiyuPopup extends CenterPopupView {

        public CallFeiyuPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_title = findViewById(R.id.tv_title);
            TextView tv_content = findViewById(R.id.tv_content);
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView tv_confirm = findViewById(R.id.tv_confirm);
            tv_title.setText(getString(R.string.title_name_text_9_3));
            tv_confirm.setText(getString(R.string.title_name_text_9_4));

            // The tips are treated as HTML and rendered through Html.fromHtml.
            tv_content.setText(Html.fromHtml(callFeiyuBean.getData().getTips()));
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm appends getSmall_phone as the phone parameter of a tel scheme link,
                    // opens it through openWmbbScheme, and then closes the popup.
                    WmbbUtils.openWmbbScheme(FastSaleWelfareActivity.this.mContext, "feiyulive://www.scheme-host.example/tel?phone=" + callFeiyuBean.getData().getSmall_phone());
                    dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_call_feiyu;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        try {
            // Permission results go to cn.udesk.f.b_2.a first and then to super; an exception from
            // either is caught and printed, so the callback never throws.
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
