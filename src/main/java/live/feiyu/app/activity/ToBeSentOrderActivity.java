/*
 * Shows a paged list of items waiting to be sent, lets the user tick items and opens one of two
 * follow-up screens with the ticked ids. onResume and pull-to-refresh reset page to 1 and call
 * getData, while load-more calls it with the current page. getData shows the loading dialog and
 * posts the parsed reply to mHandler, tagged with the page it asked for. The handler drops replies
 * for any other page, replaces or extends displayList and advances page. Selection is the checked
 * flag on each bean in displayList, and the select-all box is recomputed from those flags after
 * loads and selection events.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ToBeSentListAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.ForsaleListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.ToBeSentSelectEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

/**
 * @Des 待寄送商品
 */
public class ToBeSentOrderActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.lv_pay_bill)
    ListView lv_pay_bill;
    @BindView(R.id.root_view)
    FrameLayout root_view;
    @BindView(R.id.cb_choose_all)
    CheckBox cb_choose_all;
    @BindView(R.id.btn_appointment_send)
    Button btn_appointment_send;
    private ToBeSentListAdapter adapter;
    /**
     * Next page to request. Refresh and onResume reset it to 1, and only a non-empty successful
     * reply increments it. The handler compares it with the page carried in each message.
     */
    private volatile Integer page = 1;
    /**
     * The adapter receives this list object in initWidget, and the handler changes it only in
     * place with clear and addAll.
     */
    private List<ForsaleListBean.Data> displayList = new ArrayList<>();//要展示的数据列表
    /**
     * The network parse step writes this. The handler reads the bean carried by its own message
     * instead.
     */
    private ForsaleListBean billListBean;
    private List<ForsaleListBean.Data> fetchedProducts = new ArrayList<>();//从服务器取到的数据
    /**
     * Created in setRootView, shown by getData and dismissed by the handler on every message.
     * setRootView must therefore run before the first getData call.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(mContext, "click_WaitingSend");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_tobesent_order_layout);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("待寄送商品");
        title_back.setVisibility(View.VISIBLE);
        // The adapter and the selection helpers below read the same displayList, so the checked
        // flags they set are what getSelectedData later collects.
        adapter = new ToBeSentListAdapter(mContext, displayList);
        lv_pay_bill.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOverScrollBottomShow(false);
        // Refresh sets page back to 1 so the reply replaces the list. Load-more keeps page as it
        // is, so the reply is appended.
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
        // Sets every bean's flag to the box's new state, then redraws the rows so their own check
        // marks follow.
        cb_choose_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(cb_choose_all.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @OnClick({R.id.btn_appointment_send, R.id.btn_batch_send, R.id.title_back_button})
    public void onClick(View v) {
        // Computed for every click, including the back button, which ignores it.
        String ids = getSelectedData();
        // Both send buttons need at least one ticked item. With none ticked, a toast is shown and
        // no screen opens.
        if ((v.getId() == R.id.btn_appointment_send || v.getId() == R.id.btn_batch_send) && TextUtils.isEmpty(ids)) {
            ToastUtil.Infotoast(mContext, "请选择商品");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_appointment_send://预约寄送
                // Both targets receive the ids under the extra key "mp_ids" as one comma-joined
                // string.
                mContext.startActivity(new Intent(mContext, AppointmentSentOrderActivity.class).putExtra("mp_ids", ids));
                break;
            case R.id.btn_batch_send://批量寄送
                mContext.startActivity(new Intent(mContext, ForsaleGoOrderActivity.class).putExtra("mp_ids", ids));
                break;
            case R.id.title_back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    /**
     * On each ToBeSentSelectEvent the select-all box is recomputed, so unticking one row clears it
     * and ticking the last unticked row sets it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(ToBeSentSelectEvent event) {
        cb_choose_all.setChecked(isSelectAll());
    }

    /**
     * 全选或全不选
     *
     * @param selectAll true/false
     */
    private void selectAll(boolean selectAll) {
        for (ForsaleListBean.Data bean : displayList) {
            bean.setChecked(selectAll);
        }
    }

    /**
     * Joins the ids of the ticked beans with commas in list order and drops the trailing comma.
     * For example, ticked ids 12 and 15 give "12,15". With nothing ticked, the result is the empty
     * string.
     */
    private String getSelectedData() {
        String ids = "";
        for (ForsaleListBean.Data bean : displayList) {
            if (bean.isChecked()) {
                ids += (bean.getId() + ",");
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Returns true only if no bean is unticked, so an empty list also counts as all selected.
     */
    private boolean isSelectAll() {
        for (ForsaleListBean.Data bean : displayList) {
            if (!bean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 刷新消息
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so failures and stale replies also close the dialog.
            loadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    ToastUtil.normalInfo(ToBeSentOrderActivity.this, "网络异常");
                    if (refreshLayout != null && refreshLayout.getVisibility() == View.VISIBLE) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 0:
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    // Drops stale replies. For example, if a load-more for page 3 is in flight and
                    // the user refreshes, page becomes 1 and the late reply with arg1 = 3 is
                    // ignored. The refresh and load-more indicators have already been stopped
                    // above.
                    if (msg.arg1 != page) {
                        break;
                    }
                    ForsaleListBean billListBean = (ForsaleListBean) msg.obj;
                    if ("0".equals(billListBean.getReturnCode())) {
                        String is_appointment = billListBean.getData().getIs_appointment();
                        // The appointment button is shown only when the server sends
                        // is_appointment equal to "1". Any other value, including none, hides it.
                        if (!TextUtils.isEmpty(is_appointment) && "1".equals(is_appointment)) {
                            btn_appointment_send.setVisibility(View.VISIBLE);
                        } else {
                            btn_appointment_send.setVisibility(View.GONE);
                        }
                        fetchedProducts = billListBean.getData().getProduct_data();
                        root_view.setVisibility(View.VISIBLE);
                        if (fetchedProducts != null && fetchedProducts.size() > 0) {
                            if (page == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefreshing();
                                }
                                if (fetchedProducts.size() == 0) {
                                    displayList.clear();
                                    adapter.notifyDataSetChanged();
                                    ll_empty.setVisibility(View.VISIBLE);
                                    root_view.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                    root_view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            // Page 1 replaces the list and later pages append to it. Page advances
                            // only here, so after page 1 is applied the next load-more asks for 2.
                            if (fetchedProducts.size() > 0) {
                                if (page == 1) {
                                    displayList.clear();
                                    displayList.addAll(fetchedProducts);
                                } else {
                                    displayList.addAll(fetchedProducts);
                                }
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        } else {
                            // An empty first page clears the list and shows the empty view. An
                            // empty later page changes nothing and leaves page unchanged, so the
                            // next load-more asks for the same page again.
                            if (page == 1) {
                                displayList.clear();
                                adapter.notifyDataSetChanged();
                                ll_empty.setVisibility(View.VISIBLE);
                                root_view.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A return code other than "0" shows the server's message and leaves the
                        // list and page untouched.
                        ToastUtil.normalInfo(ToBeSentOrderActivity.this, billListBean.getMessage());
                    }
                    // Resynced after every reply that passes the page check. With an empty list
                    // the box ends up checked.
                    cb_choose_all.setChecked(isSelectAll());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example back from either send screen, reloads from the
        // first page.
        page = 1;
        getData();
    }

    private void getData() {
        loadingDialog.show();
        // Captured at send time so the reply is tagged with the page it asked for, even if page
        // changes before it arrives.
        final int requestPage = page;
        HttpUtils.getInstance(mContext).getForsaleList("", "5", requestPage + "", new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                // The parsed bean is returned so onSuccess can pass it to the handler with its
                // page.
                billListBean = new Gson().fromJson(json, ForsaleListBean.class);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Every failure, including a JSON syntax error, leads to the network-error
                // message.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Passes what 0, the requested page as arg1 and the bean as obj to mHandler, so
                // all view updates happen in handleMessage.
                mHandler.obtainMessage(0, requestPage, 0, o).sendToTarget();
            }
        });
    }

}
