/*
 * Shows the user's paged list of identification orders fetched from the server, and lets each one
 * be paid for or deleted. Each HomePageCallback first parses the body with Gson in
 * parseNetworkResponse into a field, then onSuccess reads that field, so the two phases share
 * state. Pull-to-refresh, a successful delete or free payment, and a PayFinishEvent all reset page
 * to 1 and reload. Load-more asks for the page after the last non-empty one. EventBus is
 * registered between onCreate and onDestroy, and a GoHomeEvent closes the screen.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.GraphicIdentifiOrderAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.GraphicOrderBean;
import live.feiyu.app.bean.GraphicOrderInfoBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.PayResultBean;
import live.feiyu.app.event.PayFinishEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.PayUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

public class GraphicIdentifyOrderActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.identifi_number_text)
    TextView identifi_number_text;
    @BindView(R.id.data_container)
    FrameLayout data_container;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Filled by getData's parseNetworkResponse and read by its onSuccess. orderBean is its data
     * part and also supplies the free-service count used when an order is paid.
     */
    private BaseBean<GraphicOrderBean<GraphicOrderInfoBean>> baseBean;
    private GraphicOrderBean orderBean;
    private List<GraphicOrderInfoBean> productList;
    private String identifiStr;
    private GraphicIdentifiOrderAdapter identifiOrderAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Next page to request, where 1 means reload from the top. It advances only after a non-empty
     * page is appended, so an empty load-more asks for the same page again.
     */
    private Integer page = 1;
    /**
     * Each pay request writes its own result field in parseNetworkResponse, for its onSuccess to
     * read.
     */
    private PayResultBean payFreeReturnBean;
    private PayResultBean payReturnBean;
    /**
     * 删除订单
     */
    private BaseBean deleteBaseBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_graphic_orders_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MobclickAgent.onEvent(mContext,"my_authenticate_list");
        // One dialog serves all requests: it is shown before each call and dismissed in
        // parseNetworkResponse or onError.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText("我的鉴定");
        title_back.setVisibility(View.VISIBLE);
        tv_empty.setText("暂无数据");

        // Added before setAdapter below, because older ListView versions reject footers added
        // after an adapter is set.
        View  footerView =  LayoutInflater.from(mContext).inflate(R.layout.footer_identify_layout, null);
        recyclerView.addFooterView(footerView);

        final SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        final LoadingView bottomView = new LoadingView(mContext);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Only refresh resets page. Load-more keeps the value already advanced by the last
                // successful load.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });

        // The adapter gets orderInfoBeans itself, already created by its field initializer.
        // getData changes that list in place and then calls notifyDataSetChanged.
        identifiOrderAdapter = new GraphicIdentifiOrderAdapter(mContext, orderInfoBeans);
        identifiOrderAdapter.setOnSelectClick(onSelectClickListener);
        recyclerView.setAdapter(identifiOrderAdapter);

        getData();
    }

    private GraphicIdentifiOrderAdapter.OnSelectClickListener onSelectClickListener = new GraphicIdentifiOrderAdapter.OnSelectClickListener() {
        @Override
        public void selectClick(int position) {

            // position indexes orderInfoBeans. Status "0" goes to payment: with free_service_count
            // "2" the free path is taken, and with "0" the WX path. Any other status deletes the
            // order. The count comes from the last list response and must parse as an integer.
            returnOrderBean = orderInfoBeans.get(position);
            if (returnOrderBean.getStatus().equals("0")) {
                int freeCount = Integer.parseInt(orderBean.getFree_service_count());
                if (freeCount > 0) {
                    graphicFreePay(returnOrderBean.getId());
                } else {
                    graphicWXPay(returnOrderBean.getId());
                }
            } else {
                deleteIdentifyOrder(returnOrderBean.getId());
            }

        }
    };

    @Override
    @OnClick({R.id.title_back_button, R.id.quick_identifi_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            // Opens the identification screen and closes this list rather than stacking on top of
            // it.
            case R.id.quick_identifi_container:
                startActivity(new Intent(mContext, GraphicIdentificationActivity.class));
                finish();
                break;
        }
    }

    private void deleteIdentifyOrder(String productId) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).deleteIdentifyOrder(productId, new HomePageCallback(this) {

            @Override
            public void onSuccess(Object response, int id) {
                // deleteBaseBean was set by parseNetworkResponse, which runs before this. Return
                // code "0" means the order was deleted, so the list reloads from page 1.
                if ("0".equals(deleteBaseBean.getReturnCode())) {
                    onRefresh();
                    ToastUtil.Infotoast(mContext, "删除成功");
                } else {
                    ToastUtil.Infotoast(mContext, deleteBaseBean.getMessage());
                }

            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissing during parsing hides the dialog before onSuccess runs, whatever the
                // return code.
                loadingDialog.dismiss();
                String tokenString = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                deleteBaseBean = gson.fromJson(tokenString, type);
                return deleteBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext, e.toString());
            }

        });
    }

    /**
     * Same reset as a pull-to-refresh, used after a delete, a free payment or a PayFinishEvent.
     */
    private void onRefresh() {
        page = 1;
        getData();
    }

    /**
     * The first visible row is captured when a request starts and restored by setSelection after
     * rows are appended, so a load-more keeps the user's scroll place.
     */
    private int listPosition = 0;

    private void getData() {
        loadingDialog.show();
        listPosition = recyclerView.getFirstVisiblePosition();

        HttpUtils.getInstance(mContext).getIdentifyOrders(page, new HomePageCallback(this) {

            @Override
            public void onSuccess(Object response, int id) {
                // Both states are ended whatever started the request, since getData is also called
                // outside the refresh gestures.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if ("0".equals(baseBean.getReturnCode())) {
                    // The count text is set only from the first successful response; later reloads
                    // leave it as it is.
                    if(TextUtils.isEmpty(identifiStr)){
                        // 显示鉴定数量
                        identifiStr = orderBean.getFree_count_des();
                        identifi_number_text.setText(identifiStr);
                    }

                    // 订单列表
                    productList = orderBean.getProduct_data();
                    // The empty view depends only on the first page; an empty later page leaves it
                    // hidden.
                    if (page == 1) {
                        refreshLayout.finishRefreshing();
                        if (productList.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                    } else {
                        refreshLayout.finishLoadmore();
                    }


                    if (productList.size() > 0) {
                        // A first page replaces the old rows. For example, a refresh returning 10
                        // orders clears the list, appends 10, and moves page from 1 to 2 for the
                        // next load-more.
                        if (page == 1) {
                            orderInfoBeans.clear();
                            initData();
                        }

                        orderInfoBeans.addAll(productList);
                        identifiOrderAdapter.notifyDataSetChanged();
                        recyclerView.setSelection(listPosition);
                        page++;

                    } else {//-----------加载完毕-------------

                        // An empty first page still clears stale rows. An empty later page changes
                        // nothing and leaves page where it is.
                        if (page == 1) {
                            orderInfoBeans.clear();
                            identifiOrderAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    ToastUtil.Infotoast(mContext, baseBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String tokenString = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<GraphicOrderBean<GraphicOrderInfoBean>>>() {
                }.getType();
                baseBean = gson.fromJson(tokenString, type);
                // orderBean is taken here, so onSuccess and later item clicks see the newest
                // response.
                orderBean = baseBean.getData();
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext, e.toString());
                // Both refresh states are ended on failure as well as on success.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

            }

        });

    }

    /**
     * Although declared here, it is initialized at construction, before initWidget hands it to the
     * adapter.
     */
    private List<GraphicOrderInfoBean> orderInfoBeans = new ArrayList<>();


    private GraphicOrderInfoBean returnOrderBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach only a live
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        // The event is delivered on the main thread, so finish() runs there.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPayMessageEvent(PayFinishEvent event) {
        ToastUtil.Infotoast(mContext, "支付成功");
        // Reloads from page 1 after a payment finishes.
        onRefresh();
    }

    /**
     * 支付
     */
    private void graphicFreePay(String id) {
        // Chosen when free_service_count is above zero. The result code is compared as an int,
        // unlike the string codes of the list and delete responses.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).graphicFreePay(id, new HomePageCallback(this) {

            @Override
            public void onSuccess(Object response, int id) {

                if (payFreeReturnBean.getReturnCode() == 0) {
                    ToastUtil.Infotoast(mContext, "支付成功");
                    onRefresh();
                } else {
                    ToastUtil.Infotoast(mContext, payFreeReturnBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String tokenString = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<PayResultBean>() {
                }.getType();
                payFreeReturnBean = gson.fromJson(tokenString, type);
                return payFreeReturnBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext, e.toString());
            }

        });
    }

    /**
     * 微信支付
     */
    private void graphicWXPay(String id) {
        // On success the pay result is handed to PayUtil.wxPay. This path does not reload the list
        // itself; onPayMessageEvent does that when a PayFinishEvent arrives.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).graphicWXPay(id, new HomePageCallback(this) {

            @Override
            public void onSuccess(Object response, int id) {
                if (payReturnBean.getReturnCode() == 0) {
                    PayUtil.getInstance().wxPay(payReturnBean, mContext);
                } else {
                    ToastUtil.Infotoast(mContext, payReturnBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String tokenString = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<PayResultBean>() {
                }.getType();
                payReturnBean = gson.fromJson(tokenString, type);
                return payReturnBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext, e.toString());
            }

        });
    }

}
