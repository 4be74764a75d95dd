/*
 * Shows the user's orders in a pull-to-refresh ListView with five status tabs, a search box and a
 * footer link to order history, fetching pages from the server through getData. Tab taps,
 * searches, pull-down, activity results, an EventBus refresh event and a token refresh on resume
 * all set page to 1 and call getData with the current status; load-more keeps page. A successful
 * response replaces or extends billItems, advances page and restores the scroll position, while a
 * sequence counter lets only the latest request's success apply. A service contact card is loaded
 * separately, and setListener resets its offset and scroll listener after each bill response.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.PayBillNewAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BillListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Utils;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollListenerToListView;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.header.SinaRefreshView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PayBillListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.lv_pay_bill)
    ListView lv_pay_bill;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.ll_search_all)
    LinearLayout ll_search_all;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Trimmed search text sent with every bill request; it starts empty and changes on each edit,
     * but is only sent when getData next runs.
     */
    private String searchKey = "";

    /**
     * Last parsed bill response, overwritten by every request's parse step, including those whose
     * success is later dropped as stale.
     */
    private BillListBean billListBean;

    private PayBillNewAdapter adapter;
    private LoadingDialog loadingDialog;//圈圈动画
    private final static String[] CHANNELS = new String[]{"全部", "待付款", "待发货", "待收货", "已完成"};
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Fixed-size list over CHANNELS; its size gives the tab count of 5, and its index order must
     * match the status mapping in the tab click handler.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Backing list handed to the adapter; the adapter keeps this same instance, so clearing or
     * appending here and calling notifyDataSetChanged updates the screen.
     */
    private List<BillListBean.Data> billItems = new ArrayList<>();
    /**
     * Items of the most recently applied page; each success replaces it rather than merging.
     */
    private List<BillListBean.Data> fetchedData = new ArrayList<>();

    /**
     * Server status code for the selected tab: "0" for tab 0 and "-1", "1", "2", "3" for tabs 1 to
     * 4.
     */
    private String status = "";
    /**
     * Next page number to request, sent as a string; 1 restarts the list and it only grows after a
     * successful non-empty page.
     */
    private Integer page = 1;
    /**
     * First visible row captured when a request starts and reapplied once its data is shown.
     */
    private int listPosition = 0;
    /**
     * Incremented on every getData call so a success callback can tell whether a newer request has
     * been sent since.
     */
    private int requestSeq = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_pay_bill_list);
    }

    @Override
    public void initWidget() {

        //添加footer
        View view = LayoutInflater.from(mContext).inflate(R.layout.footer_order_history, null);
        // The footer is added once, before getData sets any adapter; it stays under the list
        // across later setAdapter calls.
        lv_pay_bill.addFooterView(view);

        ll_butler_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cwmServiceWechat stays null until getPopCwmService's response has been parsed,
                // so an early tap passes null.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
            }
        });
        //订单历史
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, OrderHistoryActivity.class));
            }
        });
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, OrderHistoryActivity.class));
            }
        });

        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ProductAdviceActivity.class).
                        putExtra("functionId", "7").putExtra("functionName", "我的订单"));
            }
        });

        titleName.setText("我的订单");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down restarts at page 1, while load-more keeps page, which the last
                // non-empty success already advanced.
                page = 1;
                getData(status);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(status);
            }
        });

        // Read after the listeners are set but before initMagicIndicator, which needs it to
        // highlight the matching tab, and before the first getData. A missing extra falls back to
        // "0", the first tab.
        status = getIntent().getStringExtra("status");
        if (status == null) {
            status = "0";
        }

        initMagicIndicator();
        setListener(lv_pay_bill);

        getData(status);

        //尚未弹出过时获取公众号关注提示
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopBillList()) {
            // The helper exists only while the stored flag says the prompt has not popped yet;
            // onWxLoginEvent checks for null because of this.
            goGongzhongUtil = new GoGongzhongUtil(mContext, "PayBillListActivity");
            goGongzhongUtil.getData();
        }

        //搜索文本框监听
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
                // Updated on every edit, yet a request goes out only when the box is emptied or
                // the search button is tapped. Example: typing a brand and deleting it all reloads
                // page 1 with searchKey "". Text of only spaces has length above 0, so it turns
                // the button red without reloading, though searchKey is "".
                searchKey = et_search.getText().toString().trim();
                if (s.length() > 0) {
                    tv_search.setBackgroundResource(R.drawable.shape_red_radio6);
                    tv_search.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_search.setBackgroundResource(R.color.white);
                    tv_search.setTextColor(getResources().getColor(R.color.colorBlack33));

                    // The key is now empty, so this reload shows the unfiltered first page of the
                    // current tab.
                    page = 1;
                    getData(status);
                }
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which Utils.isFastClick returns true are dropped before restarting at
                // page 1.
                if (Utils.isFastClick()) return;
                page = 1;
                getData(status);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The contact card request runs after the base class's initData and independently of the
        // bill list.
        getPopCwmService();
    }

    //加载微信管家
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;

    /**
     * The parse step stores both the wrapper and its data in fields; onSuccess then checks the
     * wrapper's code and updates the card views in a posted Runnable instead of using its response
     * argument.
     */
    private void getPopCwmService() {
        HttpUtils.getInstance(mContext).
                getPopCwmService_V555(
                        "4",
                        "2",
                        new HomePageCallback((PayBillListActivity) mContext) {
                            @Override
                            public void onSuccess(Object response, int id) {
                                // The code string is parsed as an int, so only a value equal to 0
                                // updates the card; any other code leaves the container as it was,
                                // and a non-numeric code makes parseInt throw
                                // NumberFormatException.
                                if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The card is shown only with non-null data and a
                                            // non-empty name; otherwise the container is hidden.
                                            if (cwmServiceWechat != null
                                                    && !TextUtils.isEmpty(cwmServiceWechat.getName())) {
                                                ll_butler_container.setVisibility(View.VISIBLE);
                                                GlideLoader.loadRoundImage(
                                                        mContext,
                                                        cwmServiceWechat.getAvater_image(),
                                                        civ_butler_header);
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

                                String string = response.body().string();

                                Gson gson = new Gson();
                                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                                }.getType();
                                // Both fields are written here and later read by onSuccess.
                                baseCwmBean = gson.fromJson(string, type);
                                cwmServiceWechat =
                                        baseCwmBean.getData();
                                return cwmServiceWechat;
                            }
                        }
                );
    }

    //订阅了公众号没有
    GoGongzhongUtil goGongzhongUtil;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes res) {
        // The WeChat login code is forwarded only if the follow-prompt helper was created in
        // initWidget.
        if (goGongzhongUtil != null) {
            goGongzhongUtil.wxLogin(res.getCode(), goGongzhongUtil.getBaseCallBackBean());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity reloads page 1, whatever the request or result code.
        page = 1;
        getData(status);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Sends one bill list request for searchKey, status and page. The parameter shadows the field,
     * and every caller passes the field itself.
     */
    private void getData(final String status) {
        //获取当前第一个条目位置
        listPosition = lv_pay_bill.getFirstVisiblePosition();
        // Example: tapping tab 2 and then tab 3 quickly gives seq 5 and 6; if the reply for 5
        // arrives last, 5 != 6 and onSuccess drops it.
        final int seq = ++requestSeq;

        // page + "" turns the Integer into text, so page 2 is sent as "2".
        HttpUtils.getInstance(mContext).getBillList(searchKey, status, page + "", new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();

                Gson gson = new Gson();
                BillListBean bean = gson.fromJson(string, BillListBean.class);
                // Stored before onSuccess runs its sequence check.
                billListBean = bean;

                return bean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Refresh animations are stopped on a posted Runnable with a null check; a toast
                // appears for failures other than a JSON parse error.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(PayBillListActivity.this, "网络异常");
                }
                // Rerun so the contact card offset and scroll listener still match billItems after
                // a failed request.
                setListener(lv_pay_bill);
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A stale reply returns here, before it touches views, billItems or page.
                if (seq != requestSeq) {
                    return;
                }
                BillListBean bean = (BillListBean) response;
                // Both animations stop first, whatever the page or return code; the calls further
                // down repeat this.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if ("0".equals(bean.getReturnCode())) {
                    fetchedData = bean.getData().getData();
                    if (page == 1) {
                        refreshLayout.finishRefreshing();
                        // An empty first page clears the list, refreshes an existing adapter and
                        // shows the empty view. An empty later page appends nothing and leaves
                        // page unchanged, so the next load-more asks for the same page again.
                        if (fetchedData.size() == 0) {
                            billItems.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    if (fetchedData.size() > 0) {
                        if (page == 1) {
                            billItems.clear();
                            billItems.addAll(fetchedData);
                            // Each first page builds a new adapter over billItems and sets it,
                            // which resets the list view.
                            adapter = new PayBillNewAdapter(PayBillListActivity.this, billItems);
                            lv_pay_bill.setAdapter(adapter);
                        } else {
                            billItems.addAll(fetchedData);
                            adapter.notifyDataSetChanged();
                        }

                        // Example: if row 12 was first visible when load-more started, selecting
                        // 12 after the append keeps the view from jumping to the top.
                        lv_pay_bill.setSelection(listPosition);

                        // The only place page advances. Example: page 1 returns 10 items, page
                        // becomes 2 and the next load-more sends "2".
                        page++;
                    }
                } else {
                    // A non-"0" return code shows the server's message and leaves the list and
                    // page unchanged.
                    ToastUtil.normalInfo(PayBillListActivity.this, bean.getMessage());
                }
                // Rerun after every applied reply so the card offset follows the new item count.
                setListener(lv_pay_bill);
            }
        });
    }


    /**
     * Builds the five tab titles, the indicator line and 10 dp gaps, then highlights the tab
     * matching status without sending a request.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // The tab selection animation overshoots and runs for 300 ms.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are the same, so only the indicator line marks the
                // selected tab.
                pagerTitleView.setNormalColor(Color.parseColor("#333333"));
                pagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                pagerTitleView.setText(mDataList.get(index));
                pagerTitleView.setTextSize(14);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastClick()) return;

                        fragmentContainerHelper.handlePageSelected(index);

                        // Each tab tap restarts at page 1 and keeps the current searchKey.
                        page = 1;

                        // Tab index to status: 0 gives "0", 1 gives "-1", 2 gives "1", 3 gives
                        // "2", 4 gives "3". This must stay in step with the reverse mapping at the
                        // end of initMagicIndicator.
                        switch (index) {
                            case 1:
                                status = "-1";
                                getData(status);
                                break;
                            case 2:
                                status = "1";
                                getData(status);
                                break;
                            case 3:
                                status = "2";
                                getData(status);
                                break;
                            case 4:
                                status = "3";
                                getData(status);
                                break;
                            case 0:
                                status = "0";
                                getData(status);
                                break;
                            default:
                                getData(status);
                                break;
                        }
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorApp));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set, used only for its width, which puts a 10 dp gap
        // between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(PayBillListActivity.this, 10);
            }
        });
        // Reverse of the click mapping; a status outside these five values leaves no tab
        // highlighted, though getData still sends it.
        if ("-1".equals(status)) {
            fragmentContainerHelper.handlePageSelected(1);
        } else if ("1".equals(status)) {
            fragmentContainerHelper.handlePageSelected(2);
        } else if ("2".equals(status)) {
            fragmentContainerHelper.handlePageSelected(3);
        } else if ("3".equals(status)) {
            fragmentContainerHelper.handlePageSelected(4);
        } else if ("0".equals(status)) {
            fragmentContainerHelper.handlePageSelected(0);
        }
    }

    //滚动
    private void setListener(ListView listView) {
        // Returns without replacing the scroll listener when the list or the card container is
        // null.
        if (billItems == null) {
            return;
        }

        if (ll_butler_container == null) {
            return;
        }

        boolean b = true;
        // Example: with 2 or more items the container is shifted by BGABaseAdapterUtil.a(150.0F)
        // and the flag is false; with 0 or 1 item its translation is 0 and the flag is true.
        if (billItems.size() > 1) {
            b = false;
            ll_butler_container.setTranslationX(cn.bingoogolapple.baseadapter.BGABaseAdapterUtil.a(150.0F));
        } else {
            ll_butler_container.setTranslationX(0);
        }

        // Each call installs a new scroll listener, replacing the previous one.
        listView.setOnScrollListener(new MyScrollListenerToListView(mContext, ll_butler_container, b));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the three subscriber methods run on
        // the main thread only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(BillListReFreshEvent event) {
        // A refresh event from elsewhere reloads the first page of the current tab.
        page = 1;
        getData(status);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored value of 2 triggers one reload; writing 3 makes later resumes skip it until the
        // value is 2 again.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {//token过期刷新
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);

            page = 1;
            getData(status);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission result goes to the udesk call before super; any exception from either is
        // printed and swallowed.
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
