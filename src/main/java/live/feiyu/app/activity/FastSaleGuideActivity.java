/*
 * Shows a fast-sale guide screen: it loads guide data from the server, fills up to eight images
 * and an optional contact card, then handles taps that open videos, start one of two sale flows,
 * request a call or open a WeChat dialog. setRootView creates the loading dialog before initWidget
 * calls getData. The reply is parsed into fields, and onSuccess then calls updateUI. fastSaleBean,
 * cwmServiceWechat and callFeiyuBean are written by network callbacks and read later by click
 * handlers and popups, so a tap that comes before a reply sees null. Videos play in a popup
 * player, and onPause and onBackPressed both call the player's static methods.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.c.i;
import com.lxj.xpopup.core.CenterPopupView;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.base.BaseBean;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.CallFeiyuBean;
import live.feiyu.app.bean.FastSaleBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class FastSaleGuideActivity extends BaseActivity {


    /**
     * Filled by ButterKnife binding from the layout set in setRootView; these stay null until that
     * binding has run.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.img_guide1)
    ImageView img_guide1;
    @BindView(R.id.img_guide2)
    ImageView img_guide2;
    @BindView(R.id.img_guide3)
    ImageView img_guide3;
    @BindView(R.id.img_guide4)
    ImageView img_guide4;
    @BindView(R.id.img_guide5)
    ImageView img_guide5;
    @BindView(R.id.img_guide6)
    ImageView img_guide6;
    @BindView(R.id.img_guide7)
    ImageView img_guide7;
    @BindView(R.id.img_guide8)
    ImageView img_guide8;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;

    @BindView(R.id.card_only)
    CardView card_only;
    @BindView(R.id.civ_only)
    ImageView civ_only;
    @BindView(R.id.tv_only_des)
    TextView tv_only_des;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name_lable)
    TextView tv_name_lable;
    @BindView(R.id.tv_name)
    TextView tv_name;


    /**
     * Null until the guide request is parsed. The video click cases check for null, but updateUI
     * is only reached after a successful parse.
     */
    private FastSaleBean fastSaleBean = null;
    private BaseBean<FastSaleBean> baseBean;
    /**
     * Written by callFeiyu's parse step and read later by CallFeiyuPopupView, which is only built
     * after a reply with code "0".
     */
    private MyBaseBean<CallFeiyuBean> callFeiyuBean;
    /**
     * Created in setRootView. Both getData and callFeiyu show it, so setRootView must run before
     * either of them.
     */
    private LoadingDialog loadingDialog;

    /**
     * Taken from the guide data in updateUI. If the data has no entry, it stays null and the
     * WeChat icon tap does nothing.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_fastsale_guide_layout);
        // Created here with an empty message but not shown; each request shows it and dismisses it
        // again.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_21));
        title_back.setVisibility(View.VISIBLE);

        // Fires the guide request once per screen creation; the shown code never retries on
        // failure.
        getData();
    }

    private  void getData(){
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getGuideInfoForApp(new HomePageCallback( this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Parsing in this step stores both the wrapper and its data in fields for
                // onSuccess and later clicks. The TypeToken keeps the generic argument, so Gson
                // builds a FastSaleBean for the data part.
                String result = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<FastSaleBean>>() {
                }.getType();
                baseBean = gson.fromJson(result, type);
                fastSaleBean = baseBean.getData();
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both getData outcomes dismiss the loading dialog, so a failed request doesn't
                // leave the screen blocked.
                loadingDialog.dismiss();
                ToastUtil.Infotoast(FastSaleGuideActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                // An integer code of 0 means success and fills the screen; any other code only
                // shows the server's message and leaves the images unloaded.
                if (baseBean.getReturnCode() == 0) {
                    updateUI();
                } else {
                    ToastUtil.Infotoast(FastSaleGuideActivity.this, baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Each image loads only when its URL is non-empty; an empty one leaves that view as the layout
     * draws it. The head images in img_guide2, 4 and 6 are also the video triggers in onClick.
     */
    private void updateUI(){
        if(!TextUtils.isEmpty(fastSaleBean.getImg_title())){
            GlideLoader.AdGlide(mContext, fastSaleBean.getImg_title(),img_guide1);
        }

        if(!TextUtils.isEmpty(fastSaleBean.getImg_head1())){
            GlideLoader.AdGlide(mContext, fastSaleBean.getImg_head1(),img_guide2);
        }

        if(!TextUtils.isEmpty(fastSaleBean.getImg_desc1())){
            GlideLoader.AdGlide(mContext, fastSaleBean.getImg_desc1(),img_guide3);
        }

        if(!TextUtils.isEmpty(fastSaleBean.getImg_head2())){
            GlideLoader.AdGlide(mContext, fastSaleBean.getImg_head2(),img_guide4);
        }

        if(!TextUtils.isEmpty(fastSaleBean.getImg_desc2())){
            GlideLoader.AdGlide(mContext, fastSaleBean.getImg_desc2(),img_guide5);
        }

        if(!TextUtils.isEmpty(fastSaleBean.getImg_head3())){
            GlideLoader.AdGlide(mContext, fastSaleBean.getImg_head3(),img_guide6);
        }

        if(!TextUtils.isEmpty(fastSaleBean.getImg_desc3())){
            GlideLoader.AdGlide(mContext, fastSaleBean.getImg_desc3(),img_guide7);
        }

        if(!TextUtils.isEmpty(fastSaleBean.getImg_desc4())){
            GlideLoader.AdGlide(mContext, fastSaleBean.getImg_desc4(),img_guide8);
        }

        cwmServiceWechat = fastSaleBean.getCwmServiceWechat();
        // The contact card appears only when an entry exists with a non-empty name; otherwise it
        // is set to GONE so it takes no space.
        if(cwmServiceWechat!=null && !TextUtils.isEmpty(cwmServiceWechat.getName())){
            card_only.setVisibility(View.VISIBLE);
            tv_name.setText(cwmServiceWechat.getName());
            tv_name_lable.setText(cwmServiceWechat.getPersonal_tag());
            tv_only_des.setText(cwmServiceWechat.getService_description());
            GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_only);
            // The card shows the avatar image, but a tap opens the _ori image URL in the image
            // viewer.
            civ_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageScanUtil.getInstance().LookPic(mContext, civ_only, cwmServiceWechat.getAvater_image_ori());
                }
            });
        }else{
            card_only.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife wires these eight ids to this method, and the switch below picks the action by
     * the clicked view's id.
     */
    @OnClick({R.id.title_back_button, R.id.text_submit_left, R.id.text_submit_right, R.id.img_guide2,
            R.id.img_guide4, R.id.img_guide6, R.id.iv_call, R.id.iv_wx})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.text_submit_left:
                startActivity(new Intent(mContext, ChooseForsaleConfirmActivity.class));
                break;
            case R.id.text_submit_right:
                // Passes typeId "500" and flag "direct" as extras; their meaning is defined by the
                // confirm screen that reads them.
                startActivity(new Intent(mContext, ForsaleConfirmActivity.class).putExtra("typeId", "500").putExtra("flag","direct"));
                break;
            case R.id.img_guide2:
                // The null check covers taps before the guide data arrives; popVideo then shows
                // the "no video" toast instead of opening a player.
                popVideo(fastSaleBean == null ? null : fastSaleBean.getUpload_video());
                break;
            case R.id.img_guide4:
                popVideo(fastSaleBean == null ? null : fastSaleBean.getExpress_video());
                break;
            case R.id.img_guide6:
                popVideo(fastSaleBean == null ? null : fastSaleBean.getShift_video());
                break;
            case R.id.iv_call:
                callFeiyu();
                break;
            case R.id.iv_wx:
                // Null until updateUI finds an entry, so taps before that, or with no entry, do
                // nothing.
                if(cwmServiceWechat!=null){
                    DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                }
                break;
            default:
                break;
        }
    }

    private void popVideo(String url) {
        // A null or empty URL stops here with a toast, so the player is never opened without a
        // source.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.Infotoast(mContext, "无视频内容");
            return;
        }
        new XPopup.Builder(mContext)
                .a(new i() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {

                    }

                    @Override
                    public void c() {

                    }

                    // This is the only callback here with a body; it makes the same Jzvd call as
                    // onPause.
                    @Override
                    public void d() {
                        Jzvd.E();
                    }

                    @Override
                    public boolean e() {
                        return false;
                    }
                })
                .b(true)
                .a(true)
                .c(false)
                .d(false)
                .a(new VideoPopupView(url))
                .show();
    }

    /**
     * Holds the URL until onCreate, when the popup's layout exists and the player view can be
     * found.
     */
    class VideoPopupView extends CenterPopupView {
        private JzvdStd videoPlayer;
        private String videoUrl;

        public VideoPopupView(String videoUrl) {
            super(FastSaleGuideActivity.this.mContext);
            this.videoUrl = videoUrl;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_guide_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            videoPlayer = (JzvdStd) findViewById(R.id.videoplayer);
            // Hides the player's fullscreen control, so playback stays inside the popup.
            videoPlayer.getRootView().findViewById(R.id.fullscreen).setVisibility(View.GONE);
            videoPlayer.a(videoUrl, "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.E();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.F() returns true, the back press is used up here and the activity stays open;
        // otherwise the normal back handling runs.
        if (Jzvd.F()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Asks the server for call details. On code "0" it shows a confirm popup built from the stored
     * reply; on any other code it shows the server's message.
     */
    private void callFeiyu() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).callFeiyu(new HomePageCallback(FastSaleGuideActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String result = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<MyBaseBean<CallFeiyuBean>>() {
                }.getType();
                callFeiyuBean = gson.fromJson(result, type);
                return callFeiyuBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The code here is a string compared with "0", unlike the integer code in the
                // guide reply.
                if (callFeiyuBean.getReturnCode().equals("0")) {
                    new XPopup.Builder(mContext)
                            .b(false)
                            .a(false)
                            .c(false)
                            .a(new CallFeiyuPopupView(mContext))
                            .show();
                } else {
                    ToastUtil.normalInfo(mContext, callFeiyuBean.getMessage());
                }
            }
        });
    }

    class CallFeiyuPopupView extends CenterPopupView {

        public CallFeiyuPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_call_feiyu;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            TextView tv_content = (TextView) findViewById(R.id.tv_content);
            TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
            TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
            tv_title.setText(getString(R.string.title_name_text_9_3));
            tv_confirm.setText(getString(R.string.title_name_text_9_4));
            // The tips come as HTML from the server, and Html.fromHtml lets their markup style the
            // text.
            tv_content.setText(Html.fromHtml(callFeiyuBean.getData().getTips()));
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm opens an in-app scheme carrying the phone number from the reply,
                    // then closes the popup; cancel only closes it.
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/tel?phone=" + callFeiyuBean.getData().getSmall_phone());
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
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Sends the permission result to cn.udesk.f.b_2.a first, then to the superclass. Any
        // exception is printed and swallowed, so if the first call throws, the superclass call is
        // skipped.
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
