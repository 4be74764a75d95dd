/*
 * Shows a paged list of stock-out records, filtered by a status chosen from four tabs. initWidget
 * sets up the list, pull-to-refresh and tabs, then requests page 1. A pull, a load-more, a tab
 * click or a BillListReFreshEvent each call getData with a page number and the current status. The
 * network callback parses the JSON into rootBean and baseBean. On a "0" return code it posts a
 * message to the handler, which closes the progress indicators and lets initData merge baseBean's
 * list into dataBeanList, the adapter's backing list.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.OutStockAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.OutStockDataBean;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Utils;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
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
 *  出库单列表
 */
public class OutStockListActivity extends BaseActivity {

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.title_name)
    TextView titleName;

    //请求返回的实体
    private BaseBean<BaseBean<List<OutStockDataBean>>> rootBean;
    /**
     * Written by the network callback and read afterwards by initData, so initData always works on
     * the most recently parsed response.
     */
    private BaseBean<List<OutStockDataBean>> baseBean;
    private OutStockAdapter outStockAdapter; //出库单列表适配器

    private CommonNavigator commonNavigator;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * A tab's index doubles as the status string sent to the server; for example, the third tab
     * (index 2) sends "2".
     */
    private static final String[] CHANNELS = new String[]{"全部", "待出库", "出库中", "出库完成"};

    private LoadingDialog loadingDialog;

    /**
     * The highest page loaded so far. Load-more asks for currrentPage + 1, and only initData moves
     * it forward; refreshes and tab changes reset it to 1.
     */
    private int currrentPage = 1;
    /**
     * The status filter sent with every request; "0" matches the first tab.
     */
    private String status = "0";


    //返回当前类的视图
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_out_stock_layout);
    }

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<OutStockDataBean> dataBeanList = new ArrayList<>();

    //初始化事件
    @Override
    public void initWidget() {
        super.initWidget();
        // Paired with unregister in onDestroy so that refresh events stop once the activity is
        // destroyed.
        EventBus.getDefault().register(this);
        // Must exist before the first getData, which shows it; the handler and the callback
        // dismiss it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

        titleName.setText(getString(R.string.title_name_text_35));

        title_back.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        outStockAdapter= new OutStockAdapter(R.layout.item_out_stock_layout, dataBeanList);
        recyclerView.setAdapter(outStockAdapter);

        SinaRefreshView headreView = new SinaRefreshView(mContext);
        headreView.setArrowResource(R.drawable.pulls);
        headreView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headreView);

        LoadingView loadView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadView);
        refreshLayout.setOverScrollBottomShow(false);

        refreshLayout.setOnRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull resets to page 1, so initData clears the old rows before adding the new
                // ones.
                currrentPage = 1;
                getData(currrentPage, status);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Does not change currrentPage itself; initData bumps it only if the requested
                // page returned items.
                getData(currrentPage + 1, status);
            }
        });

        // The tabs are built before the first request so that the tab matching the initial status
        // is highlighted.
        initMagicIndicator();

        getData(currrentPage, status);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 收到刷新事件后重新加载第一页
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(BillListReFreshEvent event){
        currrentPage = 1;
        getData(currrentPage, status);
    }

    private List<String> mDataList = new ArrayList<>();

    private void initMagicIndicator() {
        // Backs getCount and the tab titles; it is filled once from CHANNELS.
        mDataList.addAll(Arrays.asList(CHANNELS));
        commonNavigator = new CommonNavigator(this);
        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14.0f);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when Utils.isFastClick reports true, so such a tap neither
                        // switches the tab nor sends a request.
                        if (Utils.isFastClick()) return;

                        // No ViewPager drives the indicator, so the selection is pushed to it by
                        // hand through fragmentContainerHelper.
                        fragmentContainerHelper.handlePageSelected(index);
                        currrentPage = 1;

                        // Maps the tab index to the status; for example, tapping the fourth tab
                        // sets status "3" and reloads page 1 with that filter.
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
                        }
                        getData(currrentPage, status);
                    }
                });

                return simplePagerTitleView;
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
        // The divider is a ColorDrawable with no color set, used only for its intrinsic width,
        // which leaves a 37 dp gap between tab titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(OutStockListActivity.this, 37.0);
            }
        });

        // Highlights the tab that matches the current status; with the initial "0" the first tab
        // is selected.
        if ("0".equals(status)) {
            fragmentContainerHelper.handlePageSelected(0);
        }else if ("1".equals(status)) {
            fragmentContainerHelper.handlePageSelected(1);
        }else if ("2".equals(status)) {
            fragmentContainerHelper.handlePageSelected(2);
        }else if ("3".equals(status)) {
            fragmentContainerHelper.handlePageSelected(3);
        }else if ("4".equals(status)) {
            fragmentContainerHelper.handlePageSelected(4);
        }
    }

    @OnClick({R.id.title_back_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button: //返回按钮
                finish();
                break;
        }
    }

    /**
     * Built when the activity is constructed, so its messages run on that thread; the network
     * callback posts here so that view changes and initData happen there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both refresh animations and the dialog are closed on every message, whichever action
            // started the request.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            loadingDialog.dismiss();

            switch (msg.what) {
                case 0:
                    // 有数据
                    initData(msg.arg1);
                    break;

                case 1:
                    // A network failure hides the whole list, including pages loaded earlier, and
                    // shows the empty view.
                    ToastUtil.normalInfo(OutStockListActivity.this, "网络异常");

                    refreshLayout.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    // 填充列表数据, 第一页时先清空
    public void initData(int page) {
        // Page 1 replaces the rows. For a later page, the counter moves only when rows came back.
        // From currrentPage 1, a load-more for page 2 that returns rows sets it to 2, but an empty
        // reply leaves it at 1, so the next load-more asks for page 2 again.
        if (page == 1) {
            dataBeanList.clear();
        }else if (baseBean.getData()!=null && baseBean.getData().size()>0){
            currrentPage++;
        }

        // A null list in the response adds nothing, leaving existing rows as they are.
        if (baseBean.getData() != null) {
            dataBeanList.addAll(baseBean.getData());
        }

        // Visibility follows the merged list, not just this response, so an empty later page keeps
        // the earlier rows on screen.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            outStockAdapter.notifyDataSetChanged();
        }else {
            refreshLayout.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    //获取出库单列表
    private void getData( final int page, String op_status) {
        // The dialog is shown for every request, including pulls and load-mores.
        loadingDialog.show();
        // The page number is sent as a decimal string.
        HttpUtils.getInstance(mContext).getMyWhOutReceiptList_V558(page + "", op_status, new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, final int id) throws Exception {
                String payInfoResponse = response.body().string();
                Gson gson = new Gson();
                Type type1 = new TypeToken<BaseBean<BaseBean<List<OutStockDataBean>>>>() {
                }.getType();
                // The outer envelope carries the return code and message; its data is a second
                // envelope whose data is the list of records.
                rootBean = gson.fromJson(payInfoResponse, type1);
                baseBean = rootBean.getData();
                return rootBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object arg0, int i) {
                // Reads the rootBean stored by parseNetworkResponse for this same response.
                String code = rootBean.getReturnCode();
                if ("0".equals(code)) {
                    Message msg = new Message();
                    msg.what = 0;
                    // The page travels with the message, because currrentPage may not yet reflect
                    // this request.
                    msg.arg1 = page;
                    handler.sendMessage(msg);
                }else {
                    // The dialog and the refresh indicators are closed on a non-zero code; the
                    // list keeps its earlier contents.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    loadingDialog.dismiss();
                    ToastUtil.normalInfo(OutStockListActivity.this, rootBean.getMessage());
                }
            }
        });
    }
}
