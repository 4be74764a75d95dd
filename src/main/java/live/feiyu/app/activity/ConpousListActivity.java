/*
 * Shows the user's coupons in three tabs (status "0", "1" and "2"), each fetched from its own
 * server call, with an empty view when a tab has none. The selected tab's `status` code is shared
 * by every load: `getData` dispatches on it, and each success handler drops replies for a tab that
 * is no longer selected. Tapping a coupon with status "1" opens the `AddProList` bottom popup. The
 * popup lists orders, records checked rows in `map` through `BillCheck`, compares the checked
 * total with the coupon's condition money, and submits the checked order ids through `confirmAll`.
 * EventBus events can reload the current tab, close the screen, or claim a coupon by URL and then
 * reload the commission tab.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.core.BottomPopupView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ConpousBillNewAdapter;
import live.feiyu.app.adapter.ConpousListAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ConponsBillConfirmBean;
import live.feiyu.app.bean.ConpousBillListBean;
import live.feiyu.app.bean.CouponsBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.ConpousListEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.header.SinaRefreshView;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The activity is its own listener for both adapters: `ConpousListAdapter` calls `onClickConpous`
 * to open a popup, and `ConpousBillNewAdapter` calls `BillCheck` for each checkbox change in that
 * popup.
 */
public class ConpousListActivity extends BaseActivity implements View.OnClickListener, ConpousBillNewAdapter.onBillCheckListener, ConpousListAdapter.PopUpListener {


    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.lv_pay_bill)
    ListView lv_pay_bill;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Rebuilt on every successful load of any tab, never refilled in place.
     */
    private ConpousListAdapter adapter;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private LoadingDialog loadingDialog;
    /**
     * The coupon list now shown; `onClickConpous` positions, `positions` and the popup all index
     * into it, so it must match the adapter's rows.
     */
    private List<CouponsBean> lscb;
    /**
     * Overwritten by whichever of the three fetches parsed last; success handlers use the object
     * passed to them, not this field.
     */
    private BaseBean<List<CouponsBean>> couponsBean;
    /**
     * Tab titles; a title's index becomes the `status` code, so "0" is coupons, "1" commission
     * coupons and "2" service coupons.
     */
    private static final String[] CHANNELS = new String[]{"优惠券", "佣金券", "服务券"};
    /**
     * Fixed three-element view of `CHANNELS` that sets the navigator's tab count.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Reply of the claim request, written during parsing and read in that request's `onSuccess`.
     */
    private BaseBean sideBannerBaseBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_conpous_list);
        // Created here but shown only by `confirmAll`.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private FragmentContainerHelper fragmentContainerHelper;
    // 佣金券  优惠券
    private String status = "0";

    @Override
    public void initWidget() {
        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens `ProductAdviceActivity`, passing function id "10" and this page's name as
                // extras.
                startActivity(new Intent(mContext, ProductAdviceActivity.class).putExtra("functionId", "10").putExtra("functionName", "我的优惠券"));
            }
        });
        titleName.setText(getString(R.string.title_name_text_25));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SinaRefreshView headers = new SinaRefreshView(mContext);
        headers.setArrowResource(R.drawable.pulls);
        headers.setTextColor(0xff745D5C);
        // Load-more is off, so only pull-down refresh fires; both callbacks reload the current tab
        // from scratch, with no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setHeaderView(headers);
        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });


        // A missing extra becomes "0", so the `equals` calls in `getData` never see null. This
        // must run before `initMagicIndicator`, which picks the starting tab from `status`.
        status = getIntent().getStringExtra("status");
        if (status == null) status = "0";
        initMagicIndicator();
        setListener(lv_pay_bill);
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning screen, whatever the request or result code.
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Built while the activity is constructed, so posted work runs on that (UI) thread; used by
     * `getConponsData`'s error path.
     */
    private Handler handler = new Handler();

    /**
     * Any status other than "0", "1" or "2" starts no request, so the list keeps whatever it
     * showed.
     */
    private void getData() {
        if (status.equals("0")) {      //优惠券
            getConponsData();
        } else if (status.equals("1")) {      //佣金券
            getYongData();
        } else if (status.equals("2")) {      //服务券
            getFuwuData();
        }
    }

    /**
     * Loads the plain coupon tab.
     */
    private void getConponsData() {
        HttpUtils.getInstance(mContext).getConPousList(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read and parsed here, and the result is handed to `onSuccess`.
                String str = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<CouponsBean>>>() {
                }.getType();
                couponsBean = gson.fromJson(str, type);

                return couponsBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Posted through `handler` so that finishing the refresh and the toast run on the
                // UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != refreshLayout) {
                            refreshLayout.finishRefreshing();
                        }
                        // JSON parse failures stop the spinner silently; any other failure shows a
                        // generic network-error toast.
                        if (!(e instanceof JsonSyntaxException)) {
                            ToastUtil.normalInfo(ConpousListActivity.this, "网络异常");
                        }
                    }
                });
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Runs before the tab check, so the spinner stops even when the reply is dropped.
                refreshLayout.finishRefreshing();
                // A reply for a tab that is no longer selected is dropped.
                if (!status.equals("0")) return;
                BaseBean<List<CouponsBean>> couponsBean = (BaseBean<List<CouponsBean>>) o;
                if ("0".equals(couponsBean.getReturnCode())) {
                    // Null data becomes an empty list, so the size check below shows the empty
                    // state instead of throwing.
                    lscb = couponsBean.getData() != null ? couponsBean.getData() : new ArrayList<CouponsBean>();
                    if (lscb.size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        // `status` is passed so the adapter knows which coupon kind it renders.
                        adapter = new ConpousListAdapter(ConpousListActivity.this, lscb, status);
                        lv_pay_bill.setAdapter(adapter);
                    } else {
                        // Setting a null adapter clears rows left from a previous tab before the
                        // empty view appears.
                        lv_pay_bill.setAdapter(null);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.normalInfo(ConpousListActivity.this, couponsBean.getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onConpousClickEvent(ConpousListEvent event) {
        String str = event.getUrl();
        if (!TextUtils.isEmpty(str)) {
            getSideBannerData(str);
        } else {
            ToastUtil.Infotoast(mContext, "优惠券无法使用，请联系管家");
        }
    }

    /**
     * Sends the claim URL, toasts the outcome, then always reloads the commission tab, whether or
     * not the claim succeeded.
     */
    private void getSideBannerData(String str) {
        HttpUtils.getInstance(mContext).getSideBannerData(str, new HomePageCallback((ConpousListActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                sideBannerBaseBean = gson.fromJson(str, type);

                return sideBannerBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows the exception's own message, unlike the list loads, which show a fixed
                // text.
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object o, int id) {
                // A return code of "0" means success here, as in every other reply in this class.
                if (sideBannerBaseBean.getReturnCode().equals("0")) {
                    ToastUtil.Infotoast(mContext, "领取成功");
                } else {
                    ToastUtil.Infotoast(mContext, sideBannerBaseBean.getMessage());
                }
                // If the user is on another tab, this reload's result is dropped by its status
                // check, and only the spinner is stopped.
                getYongData();
            }
        });
    }

    /**
     * Loads the commission coupon tab ("1").
     */
    private void getYongData() {
        HttpUtils.getInstance(mContext).getConPousListYong(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<CouponsBean>>>() {
                }.getType();
                couponsBean = gson.fromJson(str, type);

                return couponsBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefreshing();
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(ConpousListActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                refreshLayout.finishRefreshing();
                if (!status.equals("1")) return;
                BaseBean<List<CouponsBean>> couponsBean = (BaseBean<List<CouponsBean>>) o;
                if ("0".equals(couponsBean.getReturnCode())) {
                    // Empties the previous list object, which the current adapter still holds,
                    // before the reference is replaced.
                    if (lscb != null) {
                        lscb.clear();
                    }

                    lscb = couponsBean.getData() != null ? couponsBean.getData() : new ArrayList<CouponsBean>();
                    if (lscb.size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        adapter = new ConpousListAdapter(ConpousListActivity.this, lscb, status);
                        lv_pay_bill.setAdapter(adapter);
                    } else {
                        lv_pay_bill.setAdapter(null);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.normalInfo(ConpousListActivity.this, couponsBean.getMessage());
                }
            }
        });
    }

    /**
     * Loads the service coupon tab ("2"), with the same steps as `getYongData`.
     */
    private void getFuwuData() {
        HttpUtils.getInstance(mContext).getConPousListFuwu(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<CouponsBean>>>() {
                }.getType();
                couponsBean = gson.fromJson(str, type);

                return couponsBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefreshing();
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(ConpousListActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                refreshLayout.finishRefreshing();
                if (!status.equals("2")) return;
                BaseBean<List<CouponsBean>> couponsBean = (BaseBean<List<CouponsBean>>) o;
                if ("0".equals(couponsBean.getReturnCode())) {
                    if (lscb != null) {
                        lscb.clear();
                    }

                    lscb = couponsBean.getData() != null ? couponsBean.getData() : new ArrayList<CouponsBean>();
                    if (lscb.size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        adapter = new ConpousListAdapter(ConpousListActivity.this, lscb, status);
                        lv_pay_bill.setAdapter(adapter);
                    } else {
                        lv_pay_bill.setAdapter(null);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.normalInfo(ConpousListActivity.this, couponsBean.getMessage());
                }
            }
        });
    }

    /**
     * Views inside the popup, assigned in `AddProList.onCreate`; `BillCheck` and `getBillList`
     * write to them, so they are only set once a popup has been built.
     */
    TextView tv_go_money;
    TextView tv_ok;
    /**
     * Popup opened by `onClickConpous`; closed when a confirm request succeeds.
     */
    AddProList xPopup;

    /**
     * Joins the order id of each checked row's first product with commas, in the map's iteration
     * order. For example, with map {0:true, 1:false, 2:true} and rows holding orders A, B and C,
     * it sends "A,C" after the trailing comma is removed.
     */
    private void confirmAll(String id) {
        String txt = "";
        for (Integer position : map.keySet()) {
            if (map.get(position)) {
                txt += lsod.get(position).getProducts().get(0).getOrder_id() + ",";
            }
        }
        // With no checked row, nothing is sent.
        if (txt.length() == 0) {
            ToastUtil.Infotoast(mContext, "您没有选择核销的订单");
            return;
        }

        txt = txt.substring(0, txt.length() - 1);
        // Dismissed on every outcome: while parsing, on error and on success.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).confirmConpousBill(id, txt, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed before the body is parsed, so a parse failure still leaves no dialog.
                loadingDialog.dismiss();
                String str = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ConponsBillConfirmBean>>() {
                }.getType();
                // Stored in a field because `onSuccess` reads `baseBean` rather than its argument.
                baseBean = gson.fromJson(str, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ConpousListActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                loadingDialog.dismiss();
                // The bill popup is closed before the result dialog opens.
                xPopup.dismiss();
                if ("0".equals(baseBean.getReturnCode())) {
                    // On success, the server's success tip is shown in a dialog. Both buttons
                    // reload the tab, and confirming also opens `NewCashBackActivity`.
                    new com.lxj.xpopup.XPopup.Builder(mContext).b(false).a(getString(R.string.title_name_text_25_0), baseBean.getData().getSucc_tip(), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            getData();
                            startActivity(new Intent(ConpousListActivity.this, NewCashBackActivity.class));
                        }
                    }, new com.lxj.xpopup.c.a_2() {
                        @Override
                        public void onCancel() {
                            getData();
                        }
                    }).b(getString(R.string.title_name_text_25_1)).a(R.layout.pop_add_wx)
                            .show();
                } else {
                    ToastUtil.normalInfo(ConpousListActivity.this, baseBean.getMessage());
                }
            }
        });
    }


    /**
     * Builds the tab strip from `mDataList`. A tab click stores that tab's code in `status` and
     * reloads, and the initial tab comes from the current `status`.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2f));
        fragmentContainerHelper.b(300);
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(Color.parseColor("#666666"));
                pagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                pagerTitleView.setText(mDataList.get(index));
                pagerTitleView.setTextSize(14);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragmentContainerHelper.a(index);
                        // The clicked index becomes a status code with the same digit.
                        switch (index) {
                            case 0:
                                status = "0";
                                break;
                            case 1:
                                status = "1";
                                break;
                            case 2:
                                status = "2";
                                break;
                            case 3:
                                status = "3";
                                break;
                            case 4:
                                status = "4";
                                break;
                        }
                        // Any reply still on its way for the previous tab is dropped by that tab's
                        // status check in `onSuccess`.
                        getData();
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setColors(getResources().getColor(R.color.colorApp));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A `ColorDrawable` with no color set draws nothing, so this only puts 10dp of space
        // between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(ConpousListActivity.this, 10);
            }
        });

        // Passes the tab index that matches the status read in `initWidget`; a status matching
        // none of these passes nothing.
        if ("1".equals(status)) {
            fragmentContainerHelper.a(1);
        } else if ("2".equals(status)) {
            fragmentContainerHelper.a(2);
        } else if ("3".equals(status)){
            fragmentContainerHelper.a(3);
        }else if ("4".equals(status)){
            fragmentContainerHelper.a(4);
        }else  if ("0".equals(status)){
            fragmentContainerHelper.a(0);
        }
    }

    /**
     * Checked state of each order row in the open popup, keyed by row position. The `AddProList`
     * constructor recreates it empty, and `confirmAll` and `BillCheck` read it.
     */
    HashMap<Integer, Boolean> map;

    /**
     * Records the first visible row each time scrolling stops.
     */
    private void setListener(ListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    listPosition = lv_pay_bill.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private int listPosition = 0;
    /**
     * Orders shown in the popup; its indexes match the keys of `map`.
     */
    private List<ConpousBillListBean.Data> lsod = new ArrayList<>();
    BaseBean<ConponsBillConfirmBean> baseBean;
    /**
     * Index into `lscb` of the coupon whose popup was opened last, set by the `AddProList`
     * constructor.
     */
    int positions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in `onDestroy` limits event delivery to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(BillListReFreshEvent model) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent model) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored flag is 2, it is set to 3 before reloading, so later resumes skip the
        // reload until the flag is set to 2 again.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            getData();
        }
    }

    @Override
    public void onClickConpous(int position) {
        if (lscb.get(position).getStatus().equals("1")) {
            xPopup = (AddProList) new com.lxj.xpopup.XPopup.Builder(this)
                    .a(true).b(false)
                    .a(new AddProList(this, position))
                    .show();
        }
    }

    /**
     * A non-static inner class, so it reads the activity's `lscb`, `positions`, `lsod` and `map`
     * directly and fills the activity's `tv_ok` and `tv_go_money`.
     */
    public class AddProList extends BottomPopupView {
        private final WeakReference<ConpousListActivity> mActivity;
        private ConpousBillListBean billListBean;
        private ConpousBillNewAdapter adapter;
        LinearLayout ll_empty, ll_bill, ll_bottom;
        TextView tv_close, tv_time, tv_tip;
        ListView lv_go_order;

        /**
         * Opening a popup resets `map`, so no order starts checked.
         */
        public AddProList(@NonNull ConpousListActivity activity, int position) {
            super(activity);
            this.mActivity = new WeakReference<>(activity);
            positions = position;
            map = new HashMap<>();
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Looks up views inside the popup's own layout, `pop_conpons_add_bill`, even where the
            // ids match the activity's.
            lv_go_order = findViewById(R.id.lv_pay_bill);
            ll_empty = findViewById(R.id.ll_empty);
            tv_close = findViewById(R.id.tv_close);
            tv_go_money = findViewById(R.id.tv_go_money);
            tv_ok = findViewById(R.id.tv_ok);
            tv_time = findViewById(R.id.tv_time);
            tv_tip = findViewById(R.id.tv_tip);
            ll_bottom = findViewById(R.id.ll_bottom);
            ll_bill = findViewById(R.id.ll_bill);
            tv_time.setText(lscb.get(positions).getSub_title());
            tv_close.setText(lscb.get(positions).getCondition_money_str());
            // For an order-restricted coupon ("1"), the button starts in the app color with the
            // cash-back label; otherwise it shows the condition money.
            if (lscb.get(positions).getIs_restrict_order().equals("1")) {
                tv_ok.setBackgroundColor(getResources().getColor(R.color.colorApp));
                tv_ok.setText(getString(R.string.title_name_text_25_2) + lscb.get(positions).getMoney() + getString(R.string.act_member_vip_text_2));
            } else {
                tv_ok.setText(getString(R.string.title_name_text_25_3) + lscb.get(positions).getCondition_money());
            }
            tv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submits only when the label does not start with the `title_name_text_25_4`
                    // string, so the labels set in `onCreate` and `BillCheck` decide whether a tap
                    // sends anything.
                    if (!tv_ok.getText().toString().startsWith(getString(R.string.title_name_text_25_4))) {
                        confirmAll(lscb.get(positions).getId());
                    }
                }
            });
            // Loads the orders that can be used with this coupon's id.
            getBillList(lscb.get(positions).getId(), lscb.get(positions).getIs_restrict_order());
        }

        private void getBillList(String id, String order) {
            HttpUtils.getInstance(ConpousListActivity.this.mContext).getConpousBillList(id, new HomePageCallback(ConpousListActivity.this) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String str = response.body().string();
                    billListBean = new Gson().fromJson(str, ConpousBillListBean.class);
                    return billListBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failure also stops the activity's refresh and load-more animations.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    if (!(e instanceof JsonSyntaxException)) {
                        ToastUtil.normalInfo(ConpousListActivity.this, "网络异常");
                    }
                }

                @Override
                public void onSuccess(Object o, int id) {
                    if ("0".equals(billListBean.getReturnCode())) {
                        if (lsod != null) {
                            lsod.clear();
                        }

                        lsod = billListBean.getData().getOrders();
                        if (lsod.size() > 0) {
                            // The tip shows only when more than one order is listed.
                            if (lsod.size() != 1) {
                                tv_tip.setVisibility(View.VISIBLE);
                            }

                            String isHexiao = billListBean.getData().getIs_can_hexiao();

                            // A null or empty `is_can_hexiao` counts as 0 and hides the bottom
                            // bar; a non-numeric value makes `parseInt` throw.
                            if (Integer.parseInt(isHexiao == null || isHexiao.isEmpty() ? "0" : isHexiao) == 0) {
                                ll_bottom.setVisibility(View.GONE);
                            } else {
                                ll_bottom.setVisibility(View.VISIBLE);
                                if (order.equals("1")) {
                                    if (lsod != null && lsod.size() > 0) {
                                        // For restricted coupons, the first order starts checked
                                        // and its total text is shown. `BillCheck` is not called
                                        // here, so the label from `onCreate` stays.
                                        map.put(0, true);
                                        tv_go_money.setText("" + lsod.get(0).getAll_total_str());
                                    }
                                }
                            }

                            adapter = new ConpousBillNewAdapter(ConpousListActivity.this, lsod, order);
                            lv_go_order.setAdapter(adapter);
                        } else {
                            // With no orders, the empty view replaces both the list and the bottom
                            // bar.
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_bill.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.normalInfo(ConpousListActivity.this, billListBean.getMessage());
                    }
                }
            });
        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_conpons_add_bill;
        }
    }

    @Override
    public void BillCheck(int position, boolean isCheck) {
        map.put(position, isCheck);
        BigDecimal jiesuan = BigDecimal.ZERO;
        for (Integer pp : map.keySet()) {
            if (map.get(pp)) {
                // `BigDecimal.valueOf` uses the double's shortest string form, so "0.1" stays
                // exactly 0.1; a non-numeric total throws.
                jiesuan = jiesuan.add(BigDecimal.valueOf(Double.parseDouble(lsod.get(pp).getAll_total())));
            }
        }
        // The test is inclusive: a sum equal to the condition money counts as reached.
        if (jiesuan.compareTo(BigDecimal.valueOf(Double.parseDouble(lscb.get(positions).getCondition_money()))) >= 0) {
            tv_ok.setBackgroundColor(getResources().getColor(R.color.colorApp));
            tv_ok.setText(getString(R.string.title_name_text_25_2) + lscb.get(positions).getMoney() + "返现");
        } else {
            tv_ok.setBackgroundColor(getResources().getColor(R.color.color99));
            tv_ok.setText(getString(R.string.title_name_text_25_3) + lscb.get(positions).getCondition_money());
        }
        // Shows the exact decimal sum, e.g. "¥200.5", without rounding.
        tv_go_money.setText("¥" + jiesuan.toPlainString());
    }
}
