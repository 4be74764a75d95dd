/*
 * Shows the user's cash-back ledger: a paged list of entries, the available and pending amounts, a
 * withdraw button and an optional notice that opens an image popup. getData requests the page held
 * in `page`; its onSuccess either replaces the list (page 1) or appends to it, and advances `page`
 * only when the response had entries. Pull-to-refresh, returning activities, a
 * BillListReFreshEvent and the token flag in onResume all reset `page` to 1 before loading.
 * Withdrawing goes through getStatus, which either starts a WeChat login or reloads page 1 and
 * shows a finish popup. The login's WxRes event leads through wxLogin back to getStatus. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and those events
 * drive the login and reload paths.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.wxapi.WxUtil;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 我的返现
 */

public class NewCashBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are assigned by id in NewCashBackActivity_ViewBinding and cleared again by
     * its unbind.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.lv_cashback)
    ListView lv_cashback;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_cashout)
    TextView tv_cashout;
    @BindView(R.id.tv_money_wait)
    TextView tv_money_wait;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    /**
     * Created once in initWidget; getStatus shows it and both of its callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void setRootView() {
        super.setRootView();
        // Every id bound in NewCashBackActivity_ViewBinding must exist in this layout, or binding
        // throws.
        setContentView(R.layout.act_cashback);
    }

    /**
     * Written in the network parse step of getData and read in its onSuccess rather than the
     * callback argument; the notice popup also takes its image from here.
     */
    private BaseBean<CashBackBean> billListBean;//返现列表
    /**
     * Written by getStatus's parse step and read in its onSuccess.
     */
    private BaseBean<CashBackStatusBean> statusBean;//提现状态
    private CashBackNewAdapter adapter;
    /**
     * Rows the adapter shows: cleared on a page-1 load, appended to on later pages; the item click
     * indexes into it, so it must match the adapter.
     */
    private List<CashBackBean.Detail> lsod = new ArrayList<>();
    private WxUtil wxUtil;
    /**
     * Entries of the latest response only, before they are merged into lsod.
     */
    private List<CashBackBean.Detail> pageDetails = new ArrayList<>();
    /**
     * Next page to request: starts at 1 and grows by one after each non-empty page, so after pages
     * 1 and 2 load it holds 3.
     */
    private Integer page = 1;
    /**
     * Time in milliseconds of the last accepted withdraw tap, used for the 1000 ms tap guard in
     * onClick.
     */
    private Long lastClick = 0l;

    @Override
    public void initWidget() {
        // Opens the feedback screen tagged with function id "9" for this page.
        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ProductAdviceActivity.class).
                        putExtra("functionId","9").
                        putExtra("functionName","我的返现"));
            }
        });
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText("我的返现");
        title_back.setVisibility(View.VISIBLE);
        tv_cashout.setOnClickListener(this);
        tv_notice.setOnClickListener(this);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getStatus uses this to start a WeChat login when the server's status flag is "1".
        wxUtil = new WxUtil(this);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOverScrollBottomShow(false);
        // Refresh resets page to 1 so onSuccess replaces the list; load-more keeps page, which
        // already points past the last loaded page.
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
        setListener(lv_cashback);
        // First load, with page still at its initial value of 1.
        getData();
    }

    /**
     * Any returning activity, whatever its request or result code, reloads the list from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page = 1;
        getData();
    }

    /**
     * Shown after getStatus reports flag "0", alongside the page-1 reload.
     */
    public void showFinishPop(){
        new XPopup.Builder(this).b(Boolean.valueOf(false)).a(Boolean.valueOf(false)).c(Boolean.valueOf(false)).
                a(new FinishPopView(this)).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Popup with the image address from the last list response, so it relies on getData
            // having succeeded at least once.
            case R.id.tv_notice:
                //Vip图片弹窗
                new XPopup.Builder(mContext).b(Boolean.valueOf(true)).
                        a(Boolean.valueOf(false)).
                        c(Boolean.valueOf(false)).d(false).
                        a(new VipImagePopView(mContext,billListBean.getData().getVip_pop_img())).show();
                break;
            case R.id.tv_cashout:
                // A tap within 1000 ms of the last accepted one is ignored: taps at 5000 and 5800
                // ms run getStatus once, and a further tap at 6100 ms runs it again.
                if (System.currentTimeMillis() - lastClick <= 1000) return;
                lastClick = System.currentTimeMillis();
                getStatus();
                break;
        }
    }

    /**
     * 获取返现列表数据
     */
    private void getData(){
        // The page number is sent as a string.
        HttpUtils.getInstance(mContext).getCashBackList(page + "", new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                //泛型
                Type type = new TypeToken<BaseBean<CashBackBean>>() {
                }.getType();
                // The TypeToken keeps the generic BaseBean<CashBackBean> type for Gson, which a
                // plain class literal would lose.
                billListBean = gson.fromJson(string, type);
                return billListBean;
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Both failure kinds stop the refresh and load-more animations, but a JSON parse
                // failure shows no toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(NewCashBackActivity.this, "网络异常");
                }
            }
            @Override
            public void onSuccess(Object response, int id) {
                // Any return code other than "0" only shows the server's message and leaves the
                // list and amounts as they were.
                if ("0".equals(billListBean.getReturnCode())) {
                    pageDetails = billListBean.getData().getDetail();
                    tv_money.setText(billListBean.getData().getReal_available_cash());
                    tv_money_wait.setText(billListBean.getData().getReal_pending_money());

                    // The shown amount comes from real_available_cash, but only the exact string
                    // "0" in prue_available_cash hides the withdraw button.
                    if ("0".equals(billListBean.getData().getPrue_available_cash())) {
                        tv_cashout.setVisibility(View.GONE);
                    } else {
                        tv_cashout.setVisibility(View.VISIBLE);
                    }
                    // The notice row appears only when next_vip_text is non-empty, and then shows
                    // that text.
                    if(ObjectUtils.isNotEmpty(billListBean.getData().getNext_vip_text())){
                        tv_notice.setVisibility(View.VISIBLE);
                        tv_notice.setText(billListBean.getData().getNext_vip_text());
                    }else{
                        tv_notice.setVisibility(View.GONE);
                    }
                    // Only a page-1 load ends the pull-to-refresh and decides the empty view;
                    // every page ends load-more.
                    if(page==1){
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        // An empty first page clears the old rows so a refresh to an empty ledger
                        // does not keep stale entries.
                        if(pageDetails.size()==0){
                            ll_empty.setVisibility(View.VISIBLE);
                            lsod.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            ll_empty.setVisibility(View.GONE);
                        }
                    }else{
                        refreshLayout.finishLoadmore();
                    }
                    // An empty later page leaves the list, the adapter and the page number untouched.
                    if (pageDetails.size() > 0) {
                        if(page==1){
                            lsod.clear();
                            lsod.addAll(pageDetails);
                            // Page 1 builds a new adapter over lsod; later pages reuse it and only
                            // notify.
                            adapter = new CashBackNewAdapter(NewCashBackActivity.this, lsod);
                            lv_cashback.setAdapter(adapter);
                        }else{
                            lsod.addAll(pageDetails);
                            adapter.notifyDataSetChanged();
                        }
                        // Restores the first visible row recorded by the scroll listener when
                        // scrolling last stopped.
                        lv_cashback.setSelection(listPosition);
                        // For example, page 1 returning 10 entries sets page to 2, so the next
                        // load-more requests "2".
                        page++;
                    }
                } else {
                    ToastUtil.normalInfo(NewCashBackActivity.this, billListBean.getMessage());
                }
            }
        });
    }

    /**
     * 获取返现提现状态
     */
    private void getStatus() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getCashBackStatus(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                //泛型
                Type type = new TypeToken<BaseBean<CashBackStatusBean>>() {
                }.getType();
                statusBean = gson.fromJson(string, type);
                return statusBean;
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // Also stops the list's refresh animations, as getData's error path does.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(NewCashBackActivity.this, "网络异常");
                }
            }
            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                if ("0".equals(statusBean.getReturnCode())) {
                    // Flag "1" starts WeChat login, whose result arrives later as a WxRes event;
                    // flag "0" reloads page 1 to update the amounts and shows the finish popup;
                    // any other flag only dismisses the dialog.
                    if ("1".equals(statusBean.getData().getFlag())) {
                        wxUtil.loginToWx();
                    }else if("0".equals(statusBean.getData().getFlag())){
                        page=1;
                        getData();
                        showFinishPop();
                    }
                } else {
                    ToastUtil.normalInfo(NewCashBackActivity.this, statusBean.getMessage());
                }
            }
        });
    }

    /**
     * Runs on the main thread when a WxRes event is posted and passes its code on to the server
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes wxRes){
        wxLogin(wxRes.getCode());
    }

    /**
     * Holds the last parsed login response, written in the parse step and read in onSuccess.
     */
    private LoginGoRegister loginGoRegister;
    //微信登录请求服务器
    private void wxLogin(String code) {
        HttpUtils.getInstance(mContext).wxLoginReq(code, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                loginGoRegister = gson.fromJson(string, LoginGoRegister.class);
                return loginGoRegister;
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(NewCashBackActivity.this.mContext, e.getMessage());
            }
            @Override
            public void onSuccess(Object response, int id) {
                // On success it posts DataMyEvent("name") and calls getStatus again, so the
                // withdrawal resumes after login.
                if (loginGoRegister.getReturnCode().equals("0")) {
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    getStatus();
                } else {
                    ToastUtil.Infotoast(NewCashBackActivity.this.mContext, loginGoRegister.getMessage());
                }
            }
        });
    }

    /**
     * First visible row at the moment scrolling last became idle; getData scrolls back to it after
     * each non-empty load.
     */
    private int listPosition = 0;

    /**
     * 设置List滑动监听
     */
    private void setListener(ListView lv_bill) {
        lv_bill.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        //滑动停止时
                        listPosition = lv_cashback.getFirstVisiblePosition();
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lv_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows with an order_id above 0 open BillInfoActivity, with the id passed as
                // a string.
                if (lsod.get(position).getOrder_id() > 0) {
                    startActivity(new Intent(NewCashBackActivity.this, BillInfoActivity.class).
                            putExtra("entity_id", lsod.get(position).getOrder_id() + ""));
                }
            }
        });
    }

    /**
     * 以下为动态刷新数据的代码
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods below receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(BillListReFreshEvent billListReFreshEvent) {
        page = 1;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent goHomeEvent) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored token-out flag is 2 it is set to 3 before reloading, so later resumes
        // skip the reload until the flag is 2 again.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            page = 1;
            getData();
        }
    }

    /**
     * Popup with the pop_casshback_finish layout; both of its buttons only dismiss it.
     */
    class FinishPopView extends CenterPopupView {
        public FinishPopView(@NonNull Context context) {
            super(context);
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_ok = (TextView)findViewById(R.id.tv_ok);
            TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);
            tv_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Popup that loads imageUrl into its image view through GlideLoader; both of its buttons only
     * dismiss it.
     */
    class VipImagePopView extends CenterPopupView {
        String imageUrl;
        public VipImagePopView(@NonNull Context context,String s) {
            super(context);
            imageUrl=s;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            ImageView iv_image=(ImageView)findViewById(R.id.iv_image);
            TextView tv_confirm=(TextView)findViewById(R.id.tv_confirm);
            TextView tv_cancel=(TextView)findViewById(R.id.tv_cancel);
            GlideLoader.GlideHeadOptions(NewCashBackActivity.this.mContext,imageUrl, iv_image);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_conpous_useall_tip;
        }
    }

}
