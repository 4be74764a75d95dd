/*
 * Shows the user's score history list and available score, loaded page by page from the server,
 * and runs the cash-out flow from the tv_cashout button. getData sends the page held in page; its
 * callback either replaces the list (for page 1) or appends to it, then moves page to the next
 * page. The cash-out tap calls getStatus: flag "1" calls wxUtil.loginToWx, whose result comes back
 * as a WxRes event to wxLogin, which calls getStatus again on success; flag "0" reloads page 1 and
 * shows FinishPopView. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so the subscriber methods only run between those two calls.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.CashBackNewAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.CashBackBean;
import live.feiyu.app.bean.CashBackStatusBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.wxapi.WxUtil;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

/**
 * 我的积分
 */

public class NewMyScoreActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The list the adapter shows; a page-1 reply clears and refills it, and later pages append to
     * it, so the adapter and this list share one instance.
     */
    private List<CashBackBean.Detail> displayedDetails = new ArrayList<>();
    private CashBackNewAdapter adapter;
    /**
     * Holds only the detail rows of the most recent successful reply, before they are copied into
     * displayedDetails.
     */
    private List<CashBackBean.Detail> fetchedDetails = new ArrayList<>();

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.lv_cashback)
    ListView lv_cashback;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_cashout)
    TextView tv_cashout;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Set by getStatus's parse step and read by its onSuccess, which uses this field rather than
     * the response argument.
     */
    private BaseBean<CashBackStatusBean> statusBean;
    private BaseBean<CashBackBean> billListBean;
    /**
     * The next page to request. It starts at 1 and is set to requestPage + 1 only after a
     * non-empty reply. For example, page 1 returns 10 rows, so page becomes 2; if page 2 then
     * returns nothing, page stays 2 and the next load-more asks for page 2 again.
     */
    private Integer page = 1;
    /**
     * Time of the last accepted cash-out tap, used by onClick to ignore repeated taps.
     */
    private Long lastClick = 0L;
    private WxUtil wxUtil;
    private LoadingDialog loadingDialog;
    /**
     * First visible row, recorded when scrolling stops and restored with setSelection after each
     * successful load.
     */
    private int listPosition = 0;
    private LoginGoRegister loginGoRegister;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_new_myscore);
    }

    @Override
    public void initWidget() {
        // The dialog kept here is shown by getStatus and dismissed in both of its callbacks.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText("我的积分");
        title_back.setVisibility(View.VISIBLE);
        tv_cashout.setOnClickListener(this);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        wxUtil = new WxUtil(this);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        // ARGB color whose alpha byte ff makes it fully opaque.
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting page to 1 makes the reply replace the list instead of appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is not changed here because it already points to the page after the last
                // non-empty reply.
                getData();
            }
        });
        // The scroll listener is attached before the first load so that listPosition is kept from
        // the first scroll.
        setListener(lv_cashback);
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Another screen can post BillListReFreshEvent to make this list reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(BillListReFreshEvent user) {

        page = 1;
        getData();

    }

    /**
     * A GoHomeEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent user) {
        finish();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity reloads page 1, whatever the request and result codes
        // are.
        page = 1;
        getData();

    }

    /**
     * Called after the cash-out status returns flag "0".
     */
    public void showFinishPop() {
        new XPopup.Builder(NewMyScoreActivity.this)
                .b(false)
                .a(false)
                .c(false)
                .a(new FinishPopView(NewMyScoreActivity.this))
                .show();
    }

    @Override
    public void onClick(View view) {
        // A tap counts only if more than 1000 ms have passed since the last accepted one. For
        // example, taps at 5000 ms and 5600 ms: the second is ignored because 600 is not greater
        // than 1000. lastClick starts at 0, so the first tap always passes.
        if (view.getId() == R.id.tv_cashout && System.currentTimeMillis() - lastClick > 1000) {
            lastClick = System.currentTimeMillis();
            getStatus();
        }
    }


    /**
     * Requests the page held in page. Whether the result replaces or extends the list depends on
     * whether page was 1 when the request was sent.
     */
    private void getData() {

        // The page is captured at send time so that onSuccess knows which page this reply answers,
        // even if a refresh changes page while the request is in flight.
        final int requestPage = page;
        HttpUtils.getInstance(mContext).getMyScoreList(page + "", new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<CashBackBean>>() {
                }.getType();
                // The parsed bean is also kept in this field.
                billListBean = gson.fromJson(string, jsonType);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Parse failures end silently; every other error shows the network-error toast.
                if (e instanceof JsonSyntaxException) {

                } else {
                    ToastUtil.normalInfo(NewMyScoreActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                BaseBean<CashBackBean> billListBean = (BaseBean<CashBackBean>) response;
                // A load-more reply for a page that is no longer the next one is dropped.
                if (requestPage != 1 && page != requestPage) {
                    // Example: a load-more is sent for page 3, then a pull refresh sets page to 1.
                    // When the page-3 reply arrives, page is 1, not 3, so the reply is discarded
                    // instead of being appended to the new list.
                    refreshLayout.finishLoadmore();
                    return;
                }
                // A return code of "0" marks success; any other code shows the server message and
                // leaves the list as it was.
                if ("0".equals(billListBean.getReturnCode())) {

                    fetchedDetails = billListBean.getData().getDetail();
                    // The available score is updated from every successful reply, including
                    // load-more replies.
                    tv_money.setText(billListBean.getData().getAvailable_score());
                    if (requestPage == 1) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        if (fetchedDetails.size() == 0) {
                            displayedDetails.clear();
                            // adapter is null until the first non-empty page-1 reply creates it.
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
                    // An empty reply changes neither the list nor page.
                    if (fetchedDetails.size() > 0) {
                        if (requestPage == 1) {
                            displayedDetails.clear();
                            displayedDetails.addAll(fetchedDetails);
                            // Each non-empty page-1 reply builds a new adapter. Later pages only
                            // notify it, and the adapter exists by then because page rises above 1
                            // only after a non-empty page-1 reply.
                            adapter = new CashBackNewAdapter(NewMyScoreActivity.this, displayedDetails);
                            lv_cashback.setAdapter(adapter);
                        } else {
                            displayedDetails.addAll(fetchedDetails);
                            adapter.notifyDataSetChanged();
                        }
                        lv_cashback.setSelection(listPosition);
                        // page is derived from requestPage rather than incremented, so it always
                        // follows the page that was actually answered.
                        page = requestPage + 1;
                    }
                } else {
                    ToastUtil.normalInfo(NewMyScoreActivity.this, billListBean.getMessage());
                }

            }
        });
    }


    /**
     * A centered popup using the pop_casshback_finish layout; both of its buttons only dismiss it.
     */
    class FinishPopView extends CenterPopupView {

        public FinishPopView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
            TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                }
            });

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_casshback_finish;
        }
    }

    /**
     * Shows the loading dialog and fetches the cash-out status. A flag other than "1" or "0" only
     * dismisses the dialog.
     */
    private void getStatus() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getCashBackStatus(new HomePageCallback(NewMyScoreActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<CashBackStatusBean>>() {
                }.getType();
                statusBean = gson.fromJson(string, jsonType);
                return statusBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // The refresh indicators are also stopped here, even though this request does not
                // start them.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (e instanceof JsonSyntaxException) {

                } else {
                    ToastUtil.normalInfo(NewMyScoreActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                if ("0".equals(statusBean.getReturnCode())) {
                    // Flag "1" starts the login call and flag "0" reloads page 1 and shows the
                    // finish popup.
                    if ("1".equals(statusBean.getData().getFlag())) {
                        wxUtil.loginToWx();
                    } else if ("0".equals(statusBean.getData().getFlag())) {
                        page = 1;
                        getData();
                        showFinishPop();
                    }
                } else {
                    ToastUtil.normalInfo(NewMyScoreActivity.this, statusBean.getMessage());
                }
            }
        });


    }

    /**
     * The WxRes event carries the code that wxLogin sends to the server.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes user) {
        wxLogin(user.getCode());
    }

    /**
     * Sends the code to the server. On return code "0" it posts DataMyEvent("name") and calls
     * getStatus again, so the cash-out flow resumes after login.
     */
    private void wxLogin(String code) {


        HttpUtils.getInstance(mContext).wxLoginReq(code, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);

                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the toast shows the exception's own message.
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (loginGoRegister.getReturnCode().equals("0")) {
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    getStatus();
                } else {
                    ToastUtil.Infotoast(mContext, loginGoRegister.getMessage());
                }


            }
        });
    }

    /**
     * Only the idle state is handled: when scrolling stops, the first visible row is saved for
     * getData's setSelection.
     */
    private void setListener(ListView lv_cashback) {
        lv_cashback.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        listPosition = NewMyScoreActivity.this.lv_cashback.getFirstVisiblePosition();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When the stored token-out value is 2, it is set to 3 before reloading, so later resumes
        // do not reload until the value is 2 again. page is not reset here, so the request uses
        // whatever page is next.
        if(SharedPreferencesUtils.getInstance(NewMyScoreActivity.this).getIsTokenOut() == 2){
            SharedPreferencesUtils.getInstance(NewMyScoreActivity.this).setIsTokenOut(3);
            getData();
        }
    }

}
