/*
 * Shows a paged list of order history that pull-to-refresh resets and load-more extends. Every
 * onResume sets page to 1 and calls getData. getData saves the first visible row and sends the
 * current page. Its network callbacks only store the parsed bean in billListBean and post message
 * 0 or 1 to mHandler, which updates the list, the empty view and page. The adapter is created once
 * in initWidget over displayedData, so the handler changes that list in place and only notifies
 * the adapter.
 */
package live.feiyu.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.PayBillNewAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BillListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

/**
 * 订单明细界面
 */

public class OrderHistoryActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.lv_pay_bill)
    ListView lv_pay_bill;

    /**
     * Written by the parse step of getData and read by message 0 in mHandler.
     */
    private BillListBean billListBean;
    private PayBillNewAdapter adapter;
    /**
     * The next page to request. It rises by one only after a non-empty reply. For example, page 1
     * with rows makes page 2; an empty page 2 leaves page at 2, so the next load-more asks for
     * page 2 again.
     */
    private Integer page = 1;
    /**
     * The same list the adapter was built with, so it is changed in place and never replaced.
     */
    private List<BillListBean.Data> displayedData = new ArrayList<>();
    private List<BillListBean.Data> fetchedData = new ArrayList<>();
    private LoadingDialog loadingDialog;


    /**
     * The network callbacks only post messages here. Message 0 means a parsed response is in
     * billListBean; message 1 means a failed request. The handler is bound to the thread that
     * creates the activity.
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
                        fetchedData = billListBean.getData().getData();
                        // This uses page as it is when the message is handled, not the value that
                        // was sent with the request.
                        if (page == 1) {
                            refreshLayout.finishRefreshing();
                            if (fetchedData.size() == 0) {
                                displayedData.clear();
                                // adapter is never null here because initWidget creates it before
                                // any request is sent.
                                adapter.notifyDataSetChanged();
                                ll_empty.setVisibility(View.VISIBLE);
                            } else {
                                ll_empty.setVisibility(View.GONE);
                            }
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        if (fetchedData.size() > 0) {
                            if (page == 1) {
                                displayedData.clear();
                                displayedData.addAll(fetchedData);
                            } else {
                                displayedData.addAll(fetchedData);

                            }
                            adapter.notifyDataSetChanged();
                            lv_pay_bill.setSelection(listPosition);
                            // Only a non-empty reply moves page forward.
                            page++;
                        }
                    } else {
                        ToastUtil.normalInfo(OrderHistoryActivity.this, billListBean.getMessage());
                    }
                    break;
                case 1:
                    ToastUtil.normalInfo(OrderHistoryActivity.this, "网络异常");
                    // The null check guards the failure path in case refreshLayout is no longer
                    // bound.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };
    /**
     * Set by getData just before each request and restored with setSelection after a non-empty
     * reply.
     */
    private int listPosition = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_order_history_layout);
    }

    @Override
    public void initWidget() {

        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText(getString(R.string.title_name_text_7));
        title_back.setVisibility(View.VISIBLE);
        // The adapter is built once over displayedData; later loads only notify it.
        adapter = new PayBillNewAdapter(this, displayedData, false);
        lv_pay_bill.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initWidget sends no request, so loading comes from here, including on the first resume.
        // Every return to this screen reloads from page 1.
        page = 1;
        getData();
    }

    @Override
    @OnClick({R.id.title_back_button})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back_button) {
            finish();
        }
    }


    private void getData() {
        // The scroll position is saved before the request so that the handler can restore it after
        // the list changes.
        listPosition = lv_pay_bill.getFirstVisiblePosition();

        HttpUtils.getInstance(mContext).getOrderHistory(page + "", new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                billListBean = new Gson().fromJson(string, BillListBean.class);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Parse errors are reported the same way as other errors.
                if (e instanceof JsonSyntaxException) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The bean has already been stored by parseNetworkResponse, so only the signal is
                // posted here.
                mHandler.sendEmptyMessage(0);
            }
        });
    }

}
