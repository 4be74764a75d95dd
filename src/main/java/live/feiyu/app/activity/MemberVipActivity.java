/*
 * Builds a membership-benefits screen from three server calls and keeps it up to date each time
 * the screen comes back into view. initWidget sets up the tab strip, click listeners and the
 * butler panel. initData asks once for the cash-back notice, and every onResume restarts the
 * marquee and calls getData, whose parse step also starts the butler request. Each request parses
 * JSON into a field inside parseNetworkResponse, and its onSuccess then reads that field, so those
 * fields carry state between the two steps. The isVip value chosen in getData decides the card
 * style, the rights list adapter and which butler panel is shown.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.stx.xmarqueeview.XMarqueeView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.MarqVipTrendsAdapter;
import live.feiyu.app.adapter.MemberVipGridAdapter;
import live.feiyu.app.adapter.MermberPrefitAdapter;
import live.feiyu.app.adapter.RightsAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.CashBackBean;
import live.feiyu.app.bean.CashBackStatusBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MemberVipBean;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.VerticalProgressBar;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.mylibrary.util.ObjectUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MemberVipActivity extends BaseActivity {

    /**
     * Filled by getVIPData's parse step and read by its onSuccess and by the notice popup's image
     * URL.
     */
    private BaseBean<CashBackBean> billListBean;
    private BaseBean<CashBackStatusBean> statusBean;
    private BaseBean baseCallBackBean;
    /**
     * Butler response envelope; its code is checked in getPopCwmService's onSuccess, and its data
     * is copied into cwmServiceWechat.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    /**
     * Created in initWidget; getData and conmmitData show it, and it is dismissed either in
     * parseNetworkResponse or in onError.
     */
    private LoadingDialog loadingDialog;
    //全部权益、尊享权益
    private static final String[] CHANNELS = new String[]{"全部权益", "尊享权益"};
    /**
     * Set by getData's parse step; the grid item click in initWidget also indexes into its
     * vip_rights list.
     */
    private BaseBean<MemberVipBean> memberVipBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * A fixed-size list view over CHANNELS; its size (2) is the tab count and its entries are the
     * tab titles.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    //滚动文字
    MarqVipTrendsAdapter marqVipTrendsAdapter;


    @BindView(R.id.iv_vip_call)
    ImageView iv_vip_call;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_current_num)
    TextView tv_current_num;
    @BindView(R.id.tv_next_num)
    TextView tv_next_num;
    @BindView(R.id.tv_current_num_level)
    TextView tv_current_num_level;
    @BindView(R.id.tv_next_num_level)
    TextView tv_next_num_level;
    @BindView(R.id.pb_vip)
    VerticalProgressBar pb_vip;
    @BindView(R.id.btn_deadline)
    Button btn_deadline;
    @BindView(R.id.gv_rights)
    GridView gv_rights;
    @BindView(R.id.rv_rights_list)
    RecyclerView rv_rights_list;
    @BindView(R.id.tv_year_money)
    TextView tv_year_money;
    @BindView(R.id.tv_renew)
    TextView tv_renew;
    @BindView(R.id.ll_pay_container)
    LinearLayout ll_pay_container;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_vipcard_bg)
    LinearLayout ll_vipcard_bg;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rv_rights)
    RecyclerView rv_rights;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.ll_btn_butler)
    LinearLayout ll_btn_butler;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.ll_vip_butler)
    RelativeLayout ll_vip_butler;
    @BindView(R.id.mv_trends)
    XMarqueeView mv_trends;

    /**
     * 初始化顶部的tabplayout
     */
    private void initMagicIndicator() {
        //导航条
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Builds one title view per mDataList entry and a single line indicator under them.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //获得数量
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            //获取导航条的各种视图
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are both black, so selecting a tab never changes its
                // text colour.
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(mDataList.get(position));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the second tab reacts to a click, by scrolling to the bottom of the
                        // page; a click on the first tab does nothing.
                        if (position == 1) {
                            // Posting queues the scroll behind work already waiting on the view,
                            // so fullScroll runs after the views are laid out.
                            scroll_view.post(new Runnable() {
                                @Override
                                public void run() {
                                    scroll_view.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            //获得指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        // Clicks only scroll the page; no pager is attached, so the indicator does not follow the
        // scroll position.
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        // Runs after the base setup and supplies this screen's layout.
        setContentView(R.layout.act_member_vip);
    }

    /**
     * Requests the butler contact with fixed arguments; the parse step stores the result in
     * baseCwmBean and cwmServiceWechat, and onSuccess shows the matching panel. It is started from
     * getData's parse step, so it runs again on every resume.
     */
    private void getPopCwmService() {
        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", "2", 1, new HomePageCallback((MemberVipActivity) mContext) {
            @Override
            public void onSuccess(Object response, int id) {
                if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
                    // handler2 is bound to the thread that built the activity (the main thread),
                    // so the visibility and text changes below run there.
                    handler2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getName())) {
                                // Reads isVip as it stands when this runs; getData's onSuccess
                                // assigns it. Non-members ("0") get the button version of the
                                // panel, and everyone else gets the larger card version.
                                if ("0".equals(isVip)) {
                                    ll_btn_butler.setVisibility(View.VISIBLE);
                                    ll_vip_butler.setVisibility(View.GONE);
                                } else {
                                    ll_vip_butler.setVisibility(View.VISIBLE);
                                    ll_btn_butler.setVisibility(View.GONE);
                                }
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
                                tv_butler_name.setText(cwmServiceWechat.getName());
                                tv_butler_desc.setText(cwmServiceWechat.getDescription());
                            } else {
                                // With no contact or an empty name, both butler panels are hidden.
                                ll_btn_butler.setVisibility(View.GONE);
                                ll_vip_butler.setVisibility(View.GONE);
                            }

                        }
                    });

                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // The body is read once into a string and parsed with a TypeToken, so Gson keeps
                // the generic data type of the envelope.
                String value = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseCwmBean = gson.fromJson(value, type);
                cwmServiceWechat = baseCwmBean.getData();
                return cwmServiceWechat;
            }
        });
    }


    /**
     * Slides the floating butler container 150dp to the right and hands it to the scroll touch
     * listener. All three butler views then open the same dialog with the current
     * cwmServiceWechat.
     */
    private void setButlerListener() {
        ll_butler_container.setTranslationX(BGABaseAdapterUtil.dp2px(150.0F));
        scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, false));
        // Passes whatever cwmServiceWechat holds at click time; it is filled only after
        // getPopCwmService's response is parsed.
        ll_butler_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //私人管家
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
            }
        });
        ll_btn_butler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //私人管家
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
            }
        });
        ll_vip_butler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //私人管家
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
            }
        });

    }

    /**
     * Fetches cash-back data with argument "1" and, on return code "0", shows next_vip_text in
     * tv_notice, or hides the notice when the text is empty.
     */
    private void getVIPData() {
        HttpUtils.getInstance(mContext).getCashBackList("1", new HomePageCallback(MemberVipActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {

                String value = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<CashBackBean>>() {
                }.getType();
                billListBean = gson.fromJson(value, type);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Gson parse failures are dropped without a message; any other error shows a
                // network-error toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(MemberVipActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                if ("0".equals(billListBean.getReturnCode())) {
                    // tv_notice becomes visible only on this path, which means billListBean
                    // already holds data when its click listener opens the popup.
                    if (ObjectUtils.isNotEmpty(billListBean.getData().getNext_vip_text())) {
                        tv_notice.setVisibility(View.VISIBLE);
                        tv_notice.setText(billListBean.getData().getNext_vip_text());
                    } else {
                        tv_notice.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.normalInfo(MemberVipActivity.this, billListBean.getMessage());
                }

            }
        });
    }


    /**
     * Main refresh, called from onResume. It shows the loading dialog, then fills the header,
     * progress bar, card style, rights lists and marquee from the member data.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getVipData(new HomePageCallback(MemberVipActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // The dialog is dismissed as soon as the body arrives, before it is parsed.
                loadingDialog.dismiss();
                String value = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MemberVipBean>>() {
                }.getType();
                // After the member data is stored, the butler request is started from here, so
                // each refresh chains the two calls.
                memberVipBean = gson.fromJson(value, type);
                //获取管家的数据
                getPopCwmService();
                return memberVipBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int i) {
                // Return code "0" means the data can be shown; any other code only shows the
                // server's message.
                if ("0".equals(memberVipBean.getReturnCode())) {
                    GlideLoader.GlideHeadOptionsDefault(mContext, memberVipBean.getData().getAvater(), iv_avatar);
                    tv_name.setText(memberVipBean.getData().getNick_name());
                    tv_total_money.setText(memberVipBean.getData().getVip_profit().getVip_card_profit());
                    Integer vip_val = memberVipBean.getData().getVip_val();//当前的VIP分数
                    Integer pre_vip_val = memberVipBean.getData().getPre_vip_val();
                    Integer next_vip_val = memberVipBean.getData().getNext_vip_val();
                    // Stays 0 when any of the three values is missing. Example: vip_val 1500, pre
                    // 1000, next 3000 gives (500*100)/2000 = 25, and integer division drops any
                    // remainder.
                    Integer result = 0;
                    if (vip_val != null && pre_vip_val != null && next_vip_val != null) {
                        // When both thresholds are equal, e.g. at the highest level, the bar is full.
                        result = next_vip_val.equals(pre_vip_val) ? 100 : (vip_val - pre_vip_val) * 100 / (next_vip_val - pre_vip_val);
                    }
                    // The result is a percentage in 0..100 only while vip_val lies between the two
                    // thresholds.
                    pb_vip.setProgress(result);
                    tv_current_num.setText("¥" + memberVipBean.getData().getPre_vip_val());
                    tv_next_num.setText("升级值\n¥" + memberVipBean.getData().getNext_vip_val());
                    tv_current_num_level.setText(memberVipBean.getData().getVip_level_val());
                    tv_next_num_level.setText(memberVipBean.getData().getNext_vip_level_val());
                    if (ObjectUtils.isNotEmpty(memberVipBean.getData().getVip_profit().getEnd_time())) {
                        btn_deadline.setVisibility(View.VISIBLE);
                        btn_deadline.setText(memberVipBean.getData().getVip_profit().getEnd_time());
                    } else {
                        btn_deadline.setVisibility(View.GONE);
                    }

                    // "0" means not a card holder: white card text, default background, pay row
                    // shown and renew hidden. Any other value gives black text, the member
                    // background and the renew link.
                    isVip = memberVipBean.getData().getVip_profit().getIs_vip_card();
                    if ("0".equals(isVip)) {
                        //默认规则
                        setCradChildColor(getResources().getColor(R.color.white));
                        ll_vipcard_bg.setBackgroundResource(R.drawable.bg_default_vip);
                        ll_pay_container.setVisibility(View.VISIBLE);
                        tv_renew.setVisibility(View.GONE);
                        // Only an exactly empty price string hides the yearly price; any other
                        // text is shown as is.
                        if ("".equals(memberVipBean.getData().getVip_price_year_cards())) {
                            tv_year_money.setVisibility(View.GONE);
                        } else {
                            tv_year_money.setVisibility(View.VISIBLE);
                            tv_year_money.setText(memberVipBean.getData().getVip_price_year_cards());
                        }
                    } else {
                        //已是VIP
                        setCradChildColor(getResources().getColor(R.color.black));
                        ll_vipcard_bg.setBackgroundResource(R.drawable.bg_member_vip);
                        tv_renew.setVisibility(View.VISIBLE);
                        ll_pay_container.setVisibility(View.GONE);
                    }
                    //设置权益
                    if (memberVipBean.getData().getVip_rights().size() > 0) {
                        // More than four rights go into a horizontal RecyclerView, for example 6
                        // rights become one scrolling row, while 1 to 4 go into the grid. An empty
                        // list leaves both views without a new adapter.
                        if (memberVipBean.getData().getVip_rights().size() > 4) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv_rights.setLayoutManager(linearLayoutManager);
                            rv_rights.setAdapter(new MermberPrefitAdapter(mContext, R.layout.item_vip_prefit, memberVipBean.getData().getVip_rights()));
                        } else {
                            gv_rights.setAdapter(new MemberVipGridAdapter(mContext, memberVipBean.getData().getVip_rights()));
                        }

                    }

                    //设置继续享有的权益
                    if (memberVipBean.getData().getVip_rights_list().size() > 0) {
                        // The continued-rights list is vertical and receives isVip so its items
                        // can differ for members.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        rv_rights_list.setLayoutManager(linearLayoutManager);
                        rv_rights_list.setAdapter(new RightsAdapter(mContext, R.layout.item_rights_layout, memberVipBean.getData().getVip_rights_list(), isVip));
                    }

                    // The first successful refresh creates the marquee adapter and attaches it;
                    // later refreshes only replace its data.
                    if (!isFirst2) {
                        marqVipTrendsAdapter.setData(memberVipBean.getData().getMember_vip_profit());
                    } else {
                        isFirst2 = false;
                        marqVipTrendsAdapter = new MarqVipTrendsAdapter(memberVipBean.getData().getMember_vip_profit(), mContext);
                        mv_trends.setAdapter(marqVipTrendsAdapter);
                    }
                } else {
                    ToastUtil.normalInfo(mContext, memberVipBean.getMessage());
                }
            }
        });
    }

    /**
     * Sets one colour on every text view that sits on the card background, so the text stays
     * readable on either background.
     */
    private void setCradChildColor(int paramColor) {
        tv_total_money.setTextColor(paramColor);
        tv_desc.setTextColor(paramColor);
        tv_next_num.setTextColor(paramColor);
        tv_current_num.setTextColor(paramColor);
        tv_next_num_level.setTextColor(paramColor);
        tv_current_num_level.setTextColor(paramColor);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The dialog must exist before onResume calls getData, which shows it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText("权益中心");
        title_back.setVisibility(View.VISIBLE);
        initMagicIndicator();
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开通会员事件
                MobclickAgent.onEvent(mContext, "click_OpenMembershipCard");
                startActivity(new Intent(mContext, MemberVipPayActivity.class));

            }
        });
        tv_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MemberVipPayActivity.class));
            }
        });
        iv_vip_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer-service scheme opens only when the stored IM flag is "1"; otherwise
                // the click does nothing.
                if ("1".equals(SharedPreferencesUtils.getInstance(mContext).getImOpen())) {
                    WmbbUtils.openWmbbScheme(mContext, WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/customerService");
                }
            }
        });

        gv_rights.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes straight into vip_rights, the same list the grid
                // adapter was built from, and the item's card_url is opened as a scheme link.
                WmbbUtils.openWmbbScheme(mContext, memberVipBean.getData().getVip_rights().get(i).getCard_url());
            }
        });

        tv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the popup with the image from billListBean; the single-letter builder
                // options are passed as they stand.
                new XPopup.Builder(mContext).b(true).a(false).c(false).d(false).asCustom(new VipPopupImage(mContext, billListBean.getData().getVip_pop_img())).show();
            }
        });

        setButlerListener();
    }

    @Override
    public void initData() {
        super.initData();
        // The cash-back notice is fetched from here, while the member data reloads on every
        // resume.
        getVIPData();
    }


    /**
     * Created as a field, so it binds to the looper of the thread that constructs the activity.
     */
    Handler handler2 = new Handler();

    /**
     * Posts bindBackCard with an empty argument while the loading dialog shows; return code "0"
     * closes the activity, and any other code shows the server message.
     */
    private void conmmitData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).bindBackCard("", new HomePageCallback(this) {


            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                loadingDialog.dismiss();
                String value = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                baseCallBackBean = gson.fromJson(value, type);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // 网络异常
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int i) {
                // The envelope is parsed without a data type, so only the return code and message
                // are read.
                if (!"0".equals(baseCallBackBean.getReturnCode())) {
                    ToastUtil.normalInfo(mContext, baseCallBackBean.getMessage());
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Starts as "0", meaning not a member, until getData's onSuccess replaces it.
     */
    private String isVip = "0";
    /**
     * Marks that the marquee adapter has not yet been created; the first successful getData clears
     * it.
     */
    private boolean isFirst2 = true;

    @Override
    public void onStop() {
        super.onStop();
        if (mv_trends != null) {
            // Stops the marquee while the screen is hidden; onResume starts it again.
            mv_trends.stopFlipping();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mv_trends != null) {
            mv_trends.startFlipping();
        }
        // Reloads member data, rights and the butler panel each time the screen returns to the
        // foreground.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * An inner class, so it can reach the activity's mContext to load the image; it shows the
     * notice image with two buttons.
     */
    class VipPopupImage extends CenterPopupView {
        String imageUrl;


        public VipPopupImage(@NonNull Context context, String imageUrl) {
            super(context);
            this.imageUrl = imageUrl;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_conpous_useall_tip; // 加载Popup视图
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // 绑定事件
            ImageView ivImage = (ImageView) findViewById(R.id.iv_image);
            TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
            TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
            // Loads the image URL given to the constructor into the popup's image view.
            GlideLoader.GlideHeadOptions(MemberVipActivity.this.mContext, imageUrl, ivImage);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Confirm and cancel both only dismiss the popup.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
