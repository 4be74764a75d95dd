/*
 * Shows the screen reached after a sale submission. It fills the header from a picture URL, title
 * and note passed in the launching Intent, then asks the server for a butler contact and shows or
 * hides a clickable card with it. setRootView, initWidget and initData override BaseActivity
 * hooks. initWidget dereferences the @BindView fields, so they must already be bound when it runs.
 * The network callback stores the parsed response in baseCwmBean and cwmServiceWechat, which
 * onSuccess and the card's click listener then read. Two buttons leave the screen by starting
 * another activity and finishing this one.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollTouchListener;

public class ForsaleEndActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_see)
    TextView tv_see;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    /**
     * Filled from Intent extras in initWidget. Each is null when the sender did not put that key.
     */
    private String picUrl;
    private String title;
    private String note_str;
    /**
     * Written by parseNetworkResponse and read by onSuccess. baseCwmBean carries the response code
     * and cwmServiceWechat its data payload.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Created while the activity is instantiated on the main thread, so its Handler is bound to
     * the main looper and posted Runnables may touch views.
     */
    Handler handler2 = new Handler();
    private LoadingDialog loadingDialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_forsale_end);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The dialog is created with an empty message.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        // These keys must match the ones the launching code puts on the Intent.
        picUrl = getIntent().getStringExtra("picUrl");
        title = getIntent().getStringExtra("title");
        note_str = getIntent().getStringExtra("note_str");
        titleName.setText("提交成功");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ForsaleEndActivity.this.finish();
            }
        });
        tv_title.setText(title);
        tv_tip.setText(note_str);
        // Glide.with(this) ties the request to this activity's lifecycle, so the load is cancelled
        // when the activity is destroyed.
        Glide.with(this).load(picUrl).into(iv_pic);
        // The butler card starts moved along X by BGABaseAdapterUtil.a(150.0f). MyScrollTouchListener below is
        // handed this same container.
        ll_butler_container.setTranslationX(BGABaseAdapterUtil.a(150.0f));
        scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, Boolean.valueOf(false)));
        setListener();
    }

    @Override
    public void initData() {
        super.initData();
        // The butler card's content depends entirely on this request's response.
        getPopCwmService();
    }

    private void getPopCwmService() {
        // The cast assumes mContext is this activity; any other context would throw
        // ClassCastException.
        HttpUtils.getInstance(mContext).getPopCwmService("3", new HomePageCallback((ForsaleEndActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // string() consumes the OkHttp body, which can be read only once, so the text is
                // kept in serverData.
                String serverData = response.body().string();
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument, so Gson builds a CwmServiceWechat for
                // data rather than a generic map.
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                ForsaleEndActivity.this.baseCwmBean = (BaseBean) gson.fromJson(serverData, type);
                ForsaleEndActivity.this.cwmServiceWechat = (MineNewRes.CwmServiceWechat) ForsaleEndActivity.this.baseCwmBean.getData();
                return ForsaleEndActivity.this.cwmServiceWechat;
            }

            @Override
            public void onSuccess(Object o, int code) {
                // The code string is parsed as an int, so a null or non-numeric code throws
                // NumberFormatException. Any non-zero code leaves the card exactly as the layout
                // set it.
                if (Integer.parseInt(ForsaleEndActivity.this.baseCwmBean.getCode()) == 0) {
                    // The view updates are posted to handler2 so they run on the main looper.
                    ForsaleEndActivity.this.handler2.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            // The card is hidden when data is missing or the name is empty. For
                            // example, a response with code "0" and name "" hides the card even
                            // though the request succeeded.
                            if (ForsaleEndActivity.this.cwmServiceWechat == null || TextUtils.isEmpty(ForsaleEndActivity.this.cwmServiceWechat.getName())) {
                                ForsaleEndActivity.this.ll_butler_container.setVisibility(View.GONE);
                                return;
                            }
                            ForsaleEndActivity.this.ll_butler_container.setVisibility(View.VISIBLE);
                            GlideLoader.loadRoundImage(ForsaleEndActivity.this.mContext, ForsaleEndActivity.this.cwmServiceWechat.getAvater_image(), ForsaleEndActivity.this.civ_butler_header);
                            ForsaleEndActivity.this.tv_butler_name.setText(ForsaleEndActivity.this.cwmServiceWechat.getName());
                            ForsaleEndActivity.this.tv_butler_desc.setText(ForsaleEndActivity.this.cwmServiceWechat.getDescription());
                        }
                    });
                }
            }
        });
    }

    private void setListener() {
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Finishes after starting the next screen, so Back from
                // ChooseForsaleConfirmActivity does not return here.
                ForsaleEndActivity.this.startActivity(new Intent(ForsaleEndActivity.this.mContext, ChooseForsaleConfirmActivity.class));
                ForsaleEndActivity.this.finish();
            }
        });
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Like the button above, this button replaces the current screen rather than
                // stacking on top of it.
                ForsaleEndActivity.this.startActivity(new Intent(ForsaleEndActivity.this.mContext, ForsaleListActivity.class));
                ForsaleEndActivity.this.finish();
            }
        });
        ll_butler_container.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Passes whatever cwmServiceWechat holds at tap time. If no response has been
                // parsed yet, that value is null.
                DialogControl.openWechatDialog(ForsaleEndActivity.this.mContext, ForsaleEndActivity.this.cwmServiceWechat);
            }
        });
    }
}
