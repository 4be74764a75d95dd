/*
 * Shows the detail of one identification order whose number arrives as the "order_no" extra.
 * initWidget sets up a horizontal image list and a contact panel that starts offset to the side,
 * then sends two requests. getData loads the order into orderDetailBean, and on return code "0"
 * updateData copies it into the views. getPopCwmService loads a contact record that decides
 * whether the panel is shown. The activity stays registered with EventBus from onCreate to
 * onDestroy and finishes when a GoHomeEvent arrives.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.GraphicItemImageAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.GraphicOrderDetailBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollTouchListener;

public class GraphicServiceDetailActivity extends BaseActivity {

    @BindView(R.id.template_image)
    ImageView template_image;
    private BaseBean<GraphicOrderDetailBean> baseBean;
    private GraphicOrderDetailBean orderDetailBean;
    private String identify_no;
    private BaseBean<MineNewRes.CwmServiceWechat> popbBseBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Created with the activity and used to post the contact-panel view changes from the contact
     * request's onSuccess.
     */
    Handler handler2 = new Handler();

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without this registration, GoHomeEvent posts
        // would not reach goHome.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen whenever a GoHomeEvent is posted, delivered on the main thread as the
     * subscription's thread mode requests.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent obj) {
        finish();
    }

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.content_container)
    NestedScrollView content_container;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.identify_status_text)
    TextView identify_status_text;
    @BindView(R.id.brand_name_text)
    TextView brand_name_text;
    @BindView(R.id.amount_text)
    TextView amount_text;
    @BindView(R.id.gemmologist_container)
    CardView gemmologist_container;
    @BindView(R.id.avatar_image)
    ImageView avatar_image;
    @BindView(R.id.gemmologist_name_text)
    TextView gemmologist_name_text;
    @BindView(R.id.gemmologist_info_text)
    TextView gemmologist_info_text;
    @BindView(R.id.gemmologist_grade_text)
    TextView gemmologist_grade_text;
    @BindView(R.id.identify_image)
    ImageView identify_image;
    @BindView(R.id.identify_result_text)
    TextView identify_result_text;
    @BindView(R.id.desc_text)
    TextView desc_text;
    @BindView(R.id.declare_text)
    TextView declare_text;
    @BindView(R.id.copy_text)
    TextView copy_text;
    @BindView(R.id.order_no_text)
    TextView order_no_text;
    @BindView(R.id.order_time_text)
    TextView order_time_text;
    @BindView(R.id.order_pay_type)
    TextView order_pay_type;
    @BindView(R.id.order_money)
    TextView order_money;
    @BindView(R.id.btn_container)
    LinearLayout btn_container;


    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;

    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;

    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;

    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;

    /**
     * Backs itemImageAdapter. updateData refills this same list in place, so the adapter needs
     * only notifyDataSetChanged and never a new list.
     */
    private List<Object> imageList = new ArrayList<>();
    private GraphicItemImageAdapter itemImageAdapter;

    /**
     * Runs only after a "0" return code, with orderDetailBean already set. identify_result and
     * identify_admin_id must hold integer strings, because Integer.parseInt throws on anything
     * else, including null.
     */
    private void updateData(){
        // A result of 1 shows the action buttons and, further down, identify_image; any other
        // value hides both. For example, "1" shows them and "2" hides them.
        if(Integer.parseInt(orderDetailBean.getIdentify_result()) == 1){
            btn_container.setVisibility(View.VISIBLE);
        }else{
            btn_container.setVisibility(View.GONE);
        }
        // An admin id of 0 hides the gemmologist card. A non-zero id leaves the card as the layout
        // set it, because nothing here makes it VISIBLE.
        if(Integer.parseInt(orderDetailBean.getIdentify_admin_id()) == 0){
            gemmologist_container.setVisibility(View.GONE);
        }
        imageList.clear();
        imageList.addAll(orderDetailBean.getImages());
        itemImageAdapter.notifyDataSetChanged();
        identify_status_text.setText(orderDetailBean.getIdentify_result_name());
        GlideLoader.AdGlide(mContext,orderDetailBean.getImage(),template_image);
        amount_text.setText(""+orderDetailBean.getPrice());
        brand_name_text.setText(orderDetailBean.getEnglish_name());
        amount_text.setText(""+orderDetailBean.getPrice());
        GlideLoader.AdGlide(mContext,orderDetailBean.getIdentify_admin_head_image(),avatar_image);
        gemmologist_name_text.setText(orderDetailBean.getIdentify_admin_name());
        gemmologist_grade_text.setText(orderDetailBean.getIdentify_position());
        if(Integer.parseInt(orderDetailBean.getIdentify_result().trim()) == 1){
            identify_image.setVisibility(View.VISIBLE);
        }else{
            identify_image.setVisibility(View.GONE);
        }
        identify_result_text.setText(orderDetailBean.getIdentify_result_desc());
        desc_text.setText(orderDetailBean.getIdentify_desc());
        declare_text.setText(orderDetailBean.getIdentify_statement());
        order_no_text.setText(orderDetailBean.getIdentify_no());
        order_time_text.setText(orderDetailBean.getAdd_time());
        order_pay_type.setText(orderDetailBean.getPay_method_name());
        // The order section shows the price with the yuan sign in front, while amount_text above
        // shows only the number.
        order_money.setText("￥"+orderDetailBean.getPrice());
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_graphic_service_detail_layout);
    }

    /**
     * The list, adapter and panel are set up before getData and getPopCwmService are called,
     * because their callbacks later notify itemImageAdapter and change the panel views.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        MobclickAgent.onEvent(mContext,"my_authenticate_detail");
        titleName.setText(getString(R.string.title_name_text_22));
        title_back.setVisibility(View.VISIBLE);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext,"");
        identify_no = getIntent().getStringExtra("order_no");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        itemImageAdapter = new GraphicItemImageAdapter(mContext,R.layout.item_graphic_image_layout,imageList);
        recyclerView.setAdapter(itemImageAdapter);
        // 管家入口初始横向移出150dp，滑动时由触摸监听控制
        ll_butler_container.setTranslationX(cn.bingoogolapple.baseadapter.BGABaseAdapterUtil.dp2px(150.0f));
        MyScrollTouchListener touchListener = new MyScrollTouchListener(mContext, ll_butler_container, false);
        content_container.setOnTouchListener(touchListener);
        getData();
        getPopCwmService();
    }

    /**
     * evaluation_btn and ll_butler_container do not read orderDetailBean, so they work before the
     * detail has loaded. The panel passes cwmServiceWechat, which stays null until the contact
     * response is parsed.
     */
    @OnClick({R.id.title_back_button,R.id.copy_text,R.id.evaluation_btn,R.id.business_btn,R.id.ll_butler_container,
            R.id.gemmologist_container})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back_button:
                finish();
                break;
            case R.id.copy_text:
                // orderDetailBean is null until the detail request succeeds, so these handlers
                // do nothing until it is loaded.
                if (orderDetailBean == null) break;
                OpenUtils.isCopy(mContext,orderDetailBean.getIdentify_no());
                break;
            case R.id.evaluation_btn:
                startActivity(new Intent(mContext, ChooseForsaleConfirmActivity.class));
                break;
            case R.id.business_btn:
                if (orderDetailBean == null) break;
                // Passes the loaded order's parent type, brand id and brand name, fixed defaults
                // of 0 for the level position and empty strings for the level and mp_id, and the
                // whole bean as "order_data".
                startActivity(new Intent(mContext, ForsaleConfirmActivity.class)
                        .putExtra("typeId", orderDetailBean.getParent_type_id())
                        .putExtra("brandId", orderDetailBean.getBrand_id())
                        .putExtra("brandName", orderDetailBean.getBrand_name())
                        .putExtra("type_level_position", 0)
                        .putExtra("type_level", "")
                        .putExtra("mp_id", "")
                        .putExtra("order_data",orderDetailBean));
                break;
            case R.id.gemmologist_container:
                if (orderDetailBean == null) break;
                DialogControl.openImageDialog(mContext,orderDetailBean.getIdentify_admin_pop());
                break;
            case R.id.ll_butler_container:
                DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                break;
        }
    }

    /**
     * Requests the contact record with the type argument "7". Parsing stores both the wrapper and
     * its data. onSuccess acts only when the code parses to 0: it shows the panel when the data
     * has a non-empty name and hides it otherwise. Any other code leaves the panel as it was.
     */
    private void getPopCwmService() {
        HttpUtils.getInstance(mContext).getPopCwmService("7", new HomePageCallback((GraphicServiceDetailActivity) mContext) {
            @Override
            public void onSuccess(Object response, int id) {
                if (Integer.parseInt(popbBseBean.getCode()) == 0) {
                    // The view changes are posted to handler2, which was created along with the
                    // activity, so they run on that handler's looper and not inside the callback.
                    handler2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getName())) {
                                ll_butler_container.setVisibility(View.VISIBLE);
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
                                tv_butler_name.setText(cwmServiceWechat.getName());
                                tv_butler_desc.setText(cwmServiceWechat.getDescription());
                            } else {
                                ll_butler_container.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String st = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                popbBseBean = gson.fromJson(st, type);
                cwmServiceWechat = popbBseBean.getData();
                return cwmServiceWechat;
            }
        });
    }

    /**
     * Shows the loading dialog, then requests the detail for identify_no. The parsed wrapper and
     * its data go into fields so that onSuccess, updateData and the click handlers can read them.
     */
    private void getData(){
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getIdentifyOrderDetail(identify_no, new HomePageCallback(GraphicServiceDetailActivity.this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Closed before the body is read or parsed, so a malformed response still leaves
                // no dialog on screen.
                loadingDialog.dismiss();
                String st =  response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<GraphicOrderDetailBean>>(){}.getType();
                baseBean = gson.fromJson(st, type);
                orderDetailBean = baseBean.getData();
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // A JsonSyntaxException closes the dialog without any message; every other error
                // shows its text as a toast.
                if(!(e instanceof JsonSyntaxException)){
                    ToastUtil.normalInfo(mContext, e.toString());
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Only the return code "0" fills the views. Any other code shows the server
                // message, and the views keep their layout defaults.
                if ("0".equals(baseBean.getReturnCode())) {
                    updateData();
                }else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });
    }
}
