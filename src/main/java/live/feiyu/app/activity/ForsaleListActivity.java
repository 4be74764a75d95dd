/*
 * Shows the user's consignment items as a paged list filtered by status tabs and an optional
 * search code, with pull-to-refresh and load-more. getData is the single loader: it sends the
 * shared code, status and page fields to the list endpoint, and mHandler applies the parsed
 * billListBean on the main thread, replacing the list on page 1 and appending on later pages
 * before advancing page. Tab taps, search, pull-down, child-activity results, EventBus events and
 * the return-confirm popup set page to 1 and call getData with the current status. Separate
 * requests fill the butler card, and tapping the tip fetches return details that CustomPopup
 * shows; its confirm button posts the return and reloads the list.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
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
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ForsaleListAdapter;
import live.feiyu.app.adapter.ForsalePopListAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleListBean;
import live.feiyu.app.bean.ForsalePopListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.OutStockCancelEvent;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Utils;
import live.feiyu.app.view.FixItemListView;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollListenerToListView;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的寄售
 */
public class ForsaleListActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;

    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_search_all)
    LinearLayout ll_search_all;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    /**
     * Set by the parse step of getBackInfo; its onSuccess reads this field rather than the
     * callback argument, so the parse must run first.
     */
    BaseBean<ForsalePopListBean> forsalePop;
    /**
     * Created only when the shared preference getIsPopForsale is false, so it can stay null;
     * onWxLoginEvent checks for that.
     */
    GoGongzhongUtil goGongzhongUtil;
    /**
     * Filled in the parse step of getPopCwmService and read in its onSuccess; cwmServiceWechat
     * stays null until that response arrives, and the butler click passes whatever value it holds
     * at that moment to the WeChat dialog.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Built once in initMagicIndicator; the success branch of mHandler calls it again after each
     * good list response.
     */
    private CommonNavigator commonNavigator;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.lv_pay_bill)
    ListView lv_pay_bill;
    /**
     * Filled from CHANNELS once in initMagicIndicator; its size is the tab count and its entries
     * are the tab labels.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * The adapter was built around this list object, so it is only changed in place with clear and
     * addAll; replacing the reference would detach it from the adapter. pageProducts holds just
     * the most recent page.
     */
    private List<ForsaleListBean.Data> productList = new ArrayList<>();
    private List<ForsaleListBean.Data> pageProducts = new ArrayList<>();
    private ForsaleListAdapter adapter;
    /**
     * Holds the server status code for the selected tab, not the tab index: tabs 0, 1, 2, 3, 4, 5
     * map to "0", "1", "2", "6", "3", "4".
     */
    private String status = "";
    private ForsaleListBean billListBean;
    /**
     * Next page to request. It starts at 1 and rises only after a non-empty page is added, so
     * after page 1 returns items it is 2 and the next load-more asks for page 2.
     */
    private volatile Integer page = 1;
    /**
     * Trimmed search text, refreshed on every edit and sent with every list request, so tab
     * switches and refreshes keep the current filter.
     */
    private String code = "";
    /**
     * Created in setRootView because every request path calls loadingDialog.show() before sending.
     */
    private LoadingDialog loadingDialog;
    // 渐变时使用
    private net.lucode.hackware.magicindicator.FragmentContainerHelper fragmentContainerHelper;
    /**
     * The array order is the tab index order used by the click mapping, the count badges at
     * indexes 3 to 5 and the initial selection in initMagicIndicator.
     */
    private static final String[] CHANNELS = new String[]{"全部", "审核中", "定价中", "已定价", "上架中", "已售出"};
    private BaseBean cancelBaseBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_forsale_bill_list);
        // The dialog is created here, before initWidget, which calls getData and shows the dialog.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        // The adapter reads productList directly, so each in-place change below is followed by
        // notifyDataSetChanged.
        adapter = new ForsaleListAdapter(ForsaleListActivity.this, productList);
        lv_pay_bill.setAdapter(adapter);
        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the advice screen for this feature, passing function id "8" and the screen
                // name.
                startActivity(new Intent(mContext, ProductAdviceActivity.class)
                        .putExtra("functionId", "8")//我的寄售id
                        .putExtra("functionName", "我的寄售"));
            }
        });
        titleName.setText("我的寄售");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_butler_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开弹窗
                DialogControl.openWechatDialog(mContext,cwmServiceWechat);
            }
        });
        //点击提示获取寄售退货信息
        tv_tip.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shown here is dismissed either in the parse step or in onError of
                // getBackInfo.
                loadingDialog.show();
                getBackInfo();
            }
        });



        SinaRefreshView headerView  = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down resets to page 1 so the handler clears the list before adding.
                // Load-more keeps page as it was advanced by the last non-empty response.
                page = 1;
                getData(status);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(status);
            }
        });
        // The starting tab comes from the "status" extra, with "0" (all) when it is missing. It
        // must be set before initMagicIndicator, which selects the tab matching this value.
        status = getIntent().getStringExtra("status");
        if (status == null) {
            status = "0";
        }
        initMagicIndicator();
        // At this point productList is still empty, so the butler container starts at translation
        // 0 with the hide flag set to true.
        setListener(lv_pay_bill);

        getData(status);

        // The official-account helper is only created, and its data only fetched, while the
        // preference flag is false.
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopForsale()) {
            goGongzhongUtil = new GoGongzhongUtil(mContext, "ForsaleListActivity");
            goGongzhongUtil.getData();//获取公众号值
        }

        et_search.setHint("支持商品编号、品牌搜索订单");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // code follows every edit, but only an empty field triggers a reload; non-empty
                // text is searched only when tv_search is tapped.
                code = et_search.getText().toString().trim();
                if (s.length() > 0) {//搜索按键高亮显示
                    tv_search.setBackgroundResource(R.drawable.shape_red_radio6);
                    tv_search.setTextColor(getResources().getColor(R.color.white));
                } else {//搜索按键恢复默认，重新加载列表
                    tv_search.setBackgroundResource(R.color.white);
                    tv_search.setTextColor(getResources().getColor(R.color.colorBlack33));
                    // Clearing the field reloads page 1 without a filter, because code is now
                    // empty.
                    page = 1;
                    getData(status);
                }
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps return early, so the same search request is not sent twice.
                if (Utils.isFastClick())
                    return;
                page = 1;
                getData(status);
            }
        });
    }

    @Override
    public void initData() {
        // Butler info is requested here, separately from the list, which initWidget already
        // started.
        super.initData();
        getPopCwmService();//获取管家列表
    }

    /**
     * //获取管家列表
     */
    private void getPopCwmService() {
        // The parse step stores both the wrapper and its data in fields. onSuccess acts only when
        // the wrapper's code parses to 0, and then posts the view update as a Runnable. The card
        // is shown only if the data has a non-empty name; otherwise it is hidden.
        HttpUtils.getInstance(mContext).getPopCwmService_V555("4", "1", new HomePageCallback((ForsaleListActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseCwmBean = gson.fromJson(json, type);
                cwmServiceWechat = baseCwmBean.getData();
                return cwmServiceWechat;
            }

            @Override
            public void onSuccess(Object o, int i) {
                if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getName())){
                                ll_butler_container.setVisibility(View.VISIBLE);
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
                                tv_butler_name.setText(cwmServiceWechat.getName());
                                tv_butler_desc.setText(cwmServiceWechat.getDescription());
                            }else {
                                ll_butler_container.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 登录回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes event) {
        // Forwards the WeChat login code to the helper. The helper exists only if initWidget
        // created it.
        if (goGongzhongUtil != null)
            goGongzhongUtil.wxLogin(event.getCode(), goGongzhongUtil.getBaseCallBackBean());
    }


    /**
     * 取消寄售
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(OutStockCancelEvent event) {
        // A cancel needs both the spu id and the order id; events missing either are ignored. The
        // spu id is passed as the second argument of cancelOut.
        boolean isJump = event.isJump();
        String WhOutId = event.getSpuID();
        String orderId = event.getOrderID();
        if (!TextUtils.isEmpty(WhOutId) && !TextUtils.isEmpty(orderId)) {
            cancelOut(orderId, WhOutId, event.getProductID(), isJump);
        }
    }


    /**
     * 取消寄售
     */
    private void cancelOut(String orderId, String s, String productId, boolean isJump) {
        // On returnCode "0" the list reloads from page 1. If isJump is also set,
        // FastReduceActivity opens with the product id and page_type "2", and the return skips the
        // toast. In every other case, success without a jump or failure, the server message is
        // shown.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).cancelOut_V558(orderId, s, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                cancelBaseBean = gson.fromJson(json, type);
                return cancelBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                // JSON parse failures are not toasted; all other errors show the network-error
                // toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(ForsaleListActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                loadingDialog.dismiss();
                if ("0".equals(cancelBaseBean.getReturnCode())) {
                    page = 1;
                    getData(status);
                    if (isJump) {
                        Intent fastReduceIntent = new Intent(mContext, FastReduceActivity.class);
                        fastReduceIntent.putExtra("mp_id", productId);
                        fastReduceIntent.putExtra("page_type", "2");
                        mContext.startActivity(fastReduceIntent);
                        return;
                    }
                }
                ToastUtil.normalInfo(ForsaleListActivity.this, cancelBaseBean.getMessage());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a child activity reloads page 1, whatever the request or result code.
        page = 1;
        getData(status);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Read before each request and restored after new rows are added. An append therefore keeps
     * the user's place, and a page-1 reload returns to the same row index.
     */
    private int listPosition = 0;//用于恢复列表的滚动位置

    /**
     * The parameter shadows the status field; every caller passes the field. Results are not
     * applied in the callback but handed to mHandler as message 0 on success and 1 on error.
     */
    private void getData(final String status) {
        loadingDialog.show();
        listPosition = lv_pay_bill.getFirstVisiblePosition();
        HttpUtils.getInstance(mContext).getForsaleList(code, status,page+"", new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                // billListBean is replaced on each response. mHandler reads it for the list, and
                // the tab titles read their counts from it.
                billListBean = new Gson().fromJson(json, ForsaleListBean.class);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                // Every error, a JsonSyntaxException included, sends message 1, so the toast and
                // the finish calls in case 1 run for it.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object o, int i) {
                loadingDialog.dismiss();
                mHandler.sendEmptyMessage(0);
            }
        });
    }


    /**
     * Message 0 applies billListBean and message 1 reports a network error. Both end with
     * setListener, so the butler scroll behaviour follows the new list size.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    if ("0".equals(billListBean.getReturnCode())) {
                        commonNavigator.c();

                        // The tip is shown only when the server flag is "1", and its text is
                        // rendered from HTML.
                        if ("1".equals(billListBean.getData().getIs_wh_out_receipt_itme())) {

                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText(Html.fromHtml(billListBean.getData().getIs_wh_out_receipt_itme_msg()));
                        } else {
                            tv_tip.setVisibility(View.GONE);
                        }
                        // From here the list is updated, but only when returnCode is "0"; any
                        // other code just shows the server message and leaves the list unchanged.
                        pageProducts = billListBean.getData().getProduct_data();
                        refreshLayout.setVisibility(View.VISIBLE);
                        // A non-empty page replaces the list on page 1 or is appended otherwise,
                        // and page then rises by one. An empty page clears the list and shows the
                        // empty view only on page 1. On later pages it changes nothing and page
                        // stays put: with pages 1 and 2 loaded, page is 3, and an empty page 3
                        // leaves it at 3.
                        if (pageProducts != null && pageProducts.size() > 0) {
                            //如果page等于1，刷新，清除数据
                            if (page == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefreshing();
                                }
                                if (pageProducts.size() == 0) {
                                    productList.clear();
                                    adapter.notifyDataSetChanged();
                                    ll_empty.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            if (pageProducts.size() > 0) {
                                if (page == 1) {
                                    productList.clear();
                                    productList.addAll(pageProducts);
                                } else {
                                    productList.addAll(pageProducts);
                                }

                                adapter.notifyDataSetChanged();
                                // Scrolls back to the row that was first visible when the request
                                // started.
                                lv_pay_bill.setSelection(listPosition);
                                page++;
                            }
                        } else {
                            if (page == 1) {
                                productList.clear();
                                adapter.notifyDataSetChanged();
                                ll_empty.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        ToastUtil.normalInfo(ForsaleListActivity.this, billListBean.getMessage());
                    }
                    break;
                case 1:
                    ToastUtil.normalInfo(ForsaleListActivity.this, "网络异常");
                    // Refresh and load-more are finished only while the layout is visible; the
                    // empty view hides it with GONE.
                    if (refreshLayout != null && refreshLayout.getVisibility() == View.VISIBLE) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
            setListener(lv_pay_bill);
        }

    };


    /**
     * 初始化Tab指示器
     */
    private void initMagicIndicator() {

        // Runs once, from initWidget, so the labels are added only once.
        mDataList.addAll(Arrays.asList(CHANNELS));
        commonNavigator = new CommonNavigator(this);
        fragmentContainerHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.a(new OvershootInterpolator(2f));
        fragmentContainerHelper.b(300);

        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                // Counts appear only once a list response exists, so titles built before the first
                // response show the plain labels.
                if (billListBean != null && billListBean.getData() != null) {
                    ForsaleListBean.ForsaleListData forsale_data = billListBean.getData();
                    String order_total_count = forsale_data.getTotal_priced_count();//已定价
                    String order_total__on_shelves_count = forsale_data.getTotal_put_on_shelves_count();//上架中
                    String order_total_sold_out_count = forsale_data.getTotal_sold_out_count();//已售出

                    String title = "";
                    // Only tabs 3 (priced), 4 (on shelves) and 5 (sold) get a count, and only when
                    // it parses to more than 0; above 99 it reads "99+". A count of "7" gives "已定价
                    // 7", and "150" gives "已定价 99+".
                    if (index==3&&!TextUtils.isEmpty(order_total_count)&&Integer.parseInt(order_total_count)>0){
                        title = mDataList.get(index) + " " + order_total_count;
                        if (Integer.parseInt(order_total_count) > 99) {
                            title = mDataList.get(index) + " " + "99+";
                        }

                    }else if (index==4&&!TextUtils.isEmpty(order_total__on_shelves_count)&&Integer.parseInt(order_total__on_shelves_count)>0){
                        title = mDataList.get(index) + " " + order_total__on_shelves_count;
                        if (Integer.parseInt(order_total__on_shelves_count) > 99) {
                            title = mDataList.get(index) + " " + "99+";
                        }

                    }else if (index==5&&!TextUtils.isEmpty(order_total_sold_out_count)&&Integer.parseInt(order_total_sold_out_count)>0){
                        title = mDataList.get(index) + " " + order_total_sold_out_count;
                        if (Integer.parseInt(order_total_sold_out_count) > 99) {
                            title = mDataList.get(index) + " " + "99+";
                        }
                    }
                    if (!TextUtils.isEmpty(title)){
                        // The span runs from the end of the label to the end of the title, so only
                        // the space and the count shrink to 0.9. For "上架中 12" it covers characters
                        // 3 to 6.
                        SpannableString spannableString = new SpannableString(title);
                        spannableString.setSpan(new
                                        RelativeSizeSpan(0.9F),
                                mDataList.get(index).length(),
                                title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        colorTransitionPagerTitleView.setText(spannableString);
                    }

                }

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastClick())
                            return;//快速点击
                        fragmentContainerHelper.a(index);//渐变
                        // A tab tap resets to page 1, maps the tab index to its server status
                        // (same mapping as the status field) and reloads.
                        page = 1;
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
                                status = "6";
                                break;
                            case 4:
                                status = "3";
                                break;
                            case 5:
                                status = "4";
                                break;
                            default:
                                break;
                        }
                        getData(status);

                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.colorApp));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A plain ColorDrawable has no intrinsic width, so this override gives the middle dividers
        // between titles their width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.a(ForsaleListActivity.this, 6);
            }
        });

        // The reverse of the click mapping selects the tab for the starting status; a status
        // outside these six values selects none.
        if ("1".equals(status)) {
            fragmentContainerHelper.a(1);
        } else if ("2".equals(status)) {
            fragmentContainerHelper.a(2);
        } else if ("6".equals(status)) {
            fragmentContainerHelper.a(3);
        } else if ("3".equals(status)) {
            fragmentContainerHelper.a(4);
        } else if ("4".equals(status)) {
            fragmentContainerHelper.a(5);
        }else if ("0".equals(status)) {
            fragmentContainerHelper.a(0);
        }
    }


    /**
     * The early returns skip the setup when the list or the butler view is missing. With more than
     * one item, the container gets an offset and the listener gets isHide false. With zero or one
     * item, it sits at translation 0 with isHide true. Each call installs a new scroll listener
     * that replaces the last one.
     */
    private void setListener(ListView myListView) {
        if (productList == null) {
            return;
        }
        if (ll_butler_container == null) {
            return;
        }
        //控制屏幕滑动时，管家按钮显示隐藏
        boolean isHide;

        if (productList.size() > 1) {//有数据，暂时默认显示
            isHide = false;
            ll_butler_container.setTranslationX(cn.bingoogolapple.baseadapter.BGABaseAdapterUtil.a(150));
        } else {
            isHide = true;
            ll_butler_container.setTranslationX(0);
        }
        MyScrollListenerToListView myScrollListener = new MyScrollListenerToListView(mContext, ll_butler_container,isHide);

        myListView.setOnScrollListener(myScrollListener);
    }

    /**
     * 注册
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits the @Subscribe methods to the
        // activity's lifetime.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * 反注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * 列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(BillListReFreshEvent event) {
        // Index -1 keeps the current tab and status, and indexes outside 0 to 5 leave status
        // unchanged. Every event still reloads page 1.
        int index = event.getIndex();
        if (index != -1) {
            fragmentContainerHelper.a(index);//渐变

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
                    status = "6";
                    break;
                case 4:
                    status = "3";
                    break;
                case 5:
                    status = "4";
                    break;
                default:
                    break;
            }
        }

        page = 1;
        getData(status);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        // Any GoHomeEvent closes this screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the token flag is 2 it is set to 3 and the list is fetched once. page is not reset
        // here, so the request uses whatever page value is current.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            getData(status);
        }
    }

    //寄售退货
    private void getBackInfo() {
        HttpUtils.getInstance(mContext).ForsaleBackInfo(new HomePageCallback((ForsaleListActivity)mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed in the parse step, so it closes on success and on a
                // non-zero return code; onError dismisses it for failed requests.
                loadingDialog.dismiss();
                String json = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ForsalePopListBean>>() {
                }.getType();
                forsalePop = gson.fromJson(json, type);
                return forsalePop;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                // On returnCode "0" the popup is built from the return details, including the
                // warehouse-out id that the confirm button sends; otherwise the server message is
                // shown.
                if ("0".equals(forsalePop.getReturnCode())) {
                    new com.lxj.xpopup.XPopup.Builder(mContext)
                            .b(Boolean.valueOf(false))
                            .a(Boolean.valueOf(false))
                            .c(Boolean.valueOf(false))
                            .d(false)
                            .a(new CustomPopup(ForsaleListActivity.this, forsalePop.getData().getProduct(), forsalePop.getData().getPost_style(), forsalePop.getData().getSend_to_name(), forsalePop.getData().getSend_to_mobile(), forsalePop.getData().getAddress(), forsalePop.getData().getWh_out_id())).show();
                } else {
                    ToastUtil.normalInfo(mContext, forsalePop.getMessage());
                }
            }
        });
    }

    /**
     * Centered popup that lists the items to be returned, with the return method, recipient, phone
     * and address. It holds the activity only through a WeakReference and passes its get() value
     * to the adapter and to doBackConfirm.
     */
    public class CustomPopup extends CenterPopupView {
        WeakReference<ForsaleListActivity> popContext;
        String postName;
        List<ForsaleListBean.Data> popProducts;
        private ForsalePopListAdapter popConpousAdapter;
        String name;
        String phone;
        String address;
        String id;
        private BaseBean baseBean;

        public CustomPopup(@NonNull ForsaleListActivity context, List<ForsaleListBean.Data> popProducts, String postName, String name, String phone, String address, String id) {
            super(context);
            this.popContext = new WeakReference<>(context);
            this.popProducts = popProducts;
            this.postName = postName;
            this.name = name;
            this.phone = phone;
            this.address = address;
            this.id = id;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_forsale_back;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            final TextView tv_post_name = (TextView) findViewById(R.id.tv_post_name);
            final TextView tv_name = (TextView) findViewById(R.id.tv_name);
            final TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
            final TextView tv_address = (TextView) findViewById(R.id.tv_address);
            FixItemListView lv_pop = (FixItemListView) findViewById(R.id.lv_pop);
            ImageView iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
            Button bt_tosee = (Button) findViewById(R.id.bt_tosee);


            tv_post_name.setText("寄回方式：" + postName);
            tv_name.setText("收件人：" + name);
            tv_phone.setText("手机号：" + phone);
            tv_address.setText("收件地址：" + address);
            // The adapter shows the product list passed in from the return-info response.
            popConpousAdapter = new ForsalePopListAdapter(popContext.get(), popProducts);
            lv_pop.setFixItemCount(2);
            lv_pop.setAdapter(popConpousAdapter);

            iv_cancel.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            bt_tosee.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // The confirm request is sent and the popup is dismissed at once, without
                    // waiting for the response.
                    doBackConfirm(popContext.get(), id);
                    dismiss();
                }
            });
        }
        //寄售退货确认
        private void doBackConfirm (Context context, String wh_out_id){
            // The context is cast to ForsaleListActivity for the callback. On returnCode "0" a
            // confirmation toast shows and the outer list reloads from page 1 with the current
            // status; otherwise the server message is shown.
            HttpUtils.getInstance(context).ConfirmForsaleBack(wh_out_id, new HomePageCallback((ForsaleListActivity)context) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String json = response.body().string();
                    baseBean = new Gson().fromJson(json, BaseBean.class);
                    return baseBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (!(e instanceof JsonSyntaxException)) {
                        ToastUtil.normalInfo(context, "网络异常");
                    }
                }

                @Override
                public void onSuccess(Object response, int id) {
                    if ("0".equals(baseBean.getReturnCode())) {
                        ToastUtil.normalInfo(context, "我们将尽快寄回您的商品");
                        page = 1;
                        getData(status);
                    } else {
                        ToastUtil.normalInfo(context, baseBean.getMessage());
                    }
                }
            });
        }

    }

    /**
     * udesk sdk 权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Permission results go first to the udesk helper and then to the superclass. Any
        // exception is printed and swallowed, so if the helper throws, the super call is skipped.
        try {
            cn.udesk.f.b_2.a(this,
                    requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
