/*
 * Shows a service page whose content comes from a network request. `getServiceData` parses the
 * JSON reply with Gson into the `baseBean` and `serviceBean` fields, then posts a code to
 * `handler`. On the main thread, `handler` hides the skeleton and either fills the images, the
 * count text and a horizontal list, or shows the no-network views. Pull-to-refresh, the retry
 * image and a `FreshEvent` from EventBus all run the same fetch again. A second request stores a
 * `CwmServiceWechat` record in fields, and card clicks open screens, open a scheme link or post an
 * event.
 */
package live.feiyu.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.GraphicIdentificationActivity;
import live.feiyu.app.activity.MemberVipActivity;
import live.feiyu.app.activity.NetErroractivity;
import live.feiyu.app.adapter.ForsaleTeamAdapter;
import live.feiyu.app.base.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.ServiceBean;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.NoLoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.bases.BaseLazyFragment;

public class ServiceFragment extends BaseLazyFragment {
    @BindView(R.id.card_1)
    CardView card1;
    @BindView(R.id.card_identify)
    CardView card_identify;
    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.text_identify)
    TextView text_identify;
    @BindView(R.id.img_welfare)
    ImageView img_welfare;
    @BindView(R.id.img_about)
    ImageView img_about;
    @BindView(R.id.img_welfare2)
    ImageView img_welfare2;
    @BindView(R.id.img_identify_title)
    ImageView img_identify_title;
    @BindView(R.id.rv_forsale_team)
    RecyclerView rv_forsale_team;
    @BindView(R.id.img_identify_process)
    ImageView img_identify_process;
    @BindView(R.id.root_view)
    NestedScrollView root_view;

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.net_error)
    ImageView netError;

    @BindView(R.id.my_reflesh)
    TwinklingRefreshLayout my_reflesh;
    @BindView(R.id.skeleton_container)
    LinearLayout skeleton_container;

    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;

    private ForsaleTeamAdapter adapterTeam;
    private Handler handler2 = new Handler();
    /**
     * Holds the last parsed reply, even one without data; `getServiceData`'s `onSuccess` reads it
     * to choose the handler code.
     */
    private BaseBean<ServiceBean> baseBean;
    /**
     * Replaced only when a reply carries data, so a later failed or empty reply keeps the earlier
     * content; the handler's error branch uses this to tell a first load from a reload.
     */
    private ServiceBean serviceBean;
    private LoadingDialog loadingDialog;
    /**
     * Both Cwm fields are cleared at the start of every `getPopCwmService` call and filled by its
     * parser, so a failed request leaves them null rather than stale.
     */
    private live.feiyu.app.bean.BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    /**
     * Receives clicks for all six ids through the listeners set up in
     * `ServiceFragment_ViewBinding`, and branches on the clicked view's id.
     */
    @Override
    @OnClick({R.id.card_1, R.id.card_identify, R.id.ll_no_net, R.id.net_error, R.id.card_2,R.id.card_3})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_1:
                startActivity(new Intent(mContext, MemberVipActivity.class));
                break;
            case R.id.card_identify:
                startActivity(new Intent(mContext, GraphicIdentificationActivity.class));
                break;
            case R.id.ll_no_net:
                startActivity(new Intent(mContext, NetErroractivity.class));
                break;
            case R.id.net_error:
                // Shows the dialog before refetching; the handler dismisses it once the request
                // ends with any code.
                loadingDialog.show();
                llNoNet.setVisibility(View.GONE);
                netError.setVisibility(View.GONE);
                getServiceData();
                break;
            case R.id.card_2:
                // Opens the scheme only when the loaded service data carries a non-empty value for
                // it.
                if (!TextUtils.isEmpty(serviceBean.getWx_app_service())){
                    WmbbUtils.openWmbbScheme(mContext,serviceBean.getWx_app_service());
                }
                break;
            case R.id.card_3:
                // Opens nothing itself; it broadcasts a `DataSynEvent` carrying "2" on the default
                // EventBus.
                EventBus.getDefault().post(new DataSynEvent("2"));
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_service_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment. Codes: 0 means a reply with data, 1 means the request failed, and anything else
     * (`getServiceData` sends 2) means a reply without data.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Runs before the switch, so the dialog and skeleton go away whatever the outcome.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            skeleton_container.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    llNoNet.setVisibility(View.GONE);
                    netError.setVisibility(View.GONE);
                    updateData();
                    root_view.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    // If data was loaded before, only the no-network bar shows over the old
                    // content; otherwise the `netError` image also shows, and tapping it retries
                    // in `onClick`.
                    if (serviceBean != null) {
                        if (llNoNet != null) {
                            llNoNet.setVisibility(View.VISIBLE);
                        }
                        if (netError != null) {
                            netError.setVisibility(View.GONE);
                        }
                    } else {
                        if (llNoNet != null) {
                            llNoNet.setVisibility(View.VISIBLE);
                        }
                        if (netError != null) {
                            netError.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    ToastUtil.normalInfo(mContext, "数据异常");
                    break;
            }
        }
    };

    @Override
    protected void initView(View view) {
        super.initView(view);
        //提示框
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        //横向列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_forsale_team.setLayoutManager(layoutManager);

        // Everything starts hidden; `root_view` becomes visible only when the handler receives
        // code 0.
        ll_butler_container.setVisibility(View.GONE);
        root_view.setVisibility(View.GONE);
        llNoNet.setVisibility(View.GONE);
        netError.setVisibility(View.GONE);

        //下拉刷新
        SinaRefreshView header = new SinaRefreshView(mContext);
        header.setArrowResource(R.drawable.pulls);
        header.setTextColor(0xff745D5C);
        my_reflesh.setHeaderView(header);
        my_reflesh.setEnableLoadmore(false);
        NoLoadingView loadingView = new NoLoadingView(mContext);
        my_reflesh.setBottomView(loadingView);
        // A pull clears the error views and starts a fetch, then ends the refresh animation at
        // once instead of waiting for the reply.
        my_reflesh.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                netError.setVisibility(View.GONE);
                llNoNet.setVisibility(View.GONE);
                getServiceData();
                refreshLayout.finishRefreshing();
            }
        });
        //挂载数据
        getServiceData();
        getPopCwmService();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in `onCreate` and unregistered in `onDestroy`, so `onFreshEvent` can fire for
        // the fragment's whole life, even while its views are absent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so both requests start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFreshEvent(FreshEvent Event) {
        getServiceData();
        getPopCwmService();
    }

    /**
     * Needs a non-null `serviceBean`; it is called only for code 0, and that code is sent only
     * after the parser stored non-null data. A new adapter replaces the list's adapter on each
     * call.
     */
    private void updateData() {
        GlideLoader.GlideOptions(mContext, serviceBean.getPromise(), img_title);
        // Concatenating with "" makes a String, so the CharSequence overload of `setText` is
        // chosen whatever type `getJd_num` returns.
        text_identify.setText("" + serviceBean.getJd_num());
        GlideLoader.GlideOptions(mContext, serviceBean.getOrder_welfare(), img_welfare);
        GlideLoader.GlideOptions(mContext, serviceBean.getGift(), img_welfare2);
        GlideLoader.GlideOptions(mContext, serviceBean.getJd_title(), img_identify_title);
        GlideLoader.GlideOptions(mContext, serviceBean.getProcess(), img_identify_process);
        GlideLoader.GlideOptions(mContext, serviceBean.getAbout(), img_about);

        adapterTeam = new ForsaleTeamAdapter(mContext, R.layout.item_forsale_team, serviceBean.getJds());
        rv_forsale_team.setAdapter(adapterTeam);
    }

    private void getServiceData() {
        // The cast requires the fragment to be hosted in `MainActivity`; otherwise it throws
        // `ClassCastException`.
        HttpUtils.getInstance(mContext).getHomeServiceData(new HomePageCallback((MainActivity) mContext) {
            @Override
            public void onSuccess(Object response, int id) {
                // Decides the code from `baseBean` as stored by `parseNetworkResponse`. For
                // example, a reply `{"data":null}` gives a non-null `baseBean` with null data, so
                // code 2 is sent and a toast appears.
                handler.sendEmptyMessage(baseBean != null && baseBean.getData() != null ? 0 : 2);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body can be read only once, so it is read here into a string and then handed
                // to Gson.
                String responseData = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ServiceBean>>() {
                }.getType();
                baseBean = gson.fromJson(responseData, type);
                // A reply without data leaves `serviceBean` as it was.
                if (baseBean != null && baseBean.getData() != null) {
                    serviceBean = baseBean.getData();
                }
                return baseBean;
            }
        });
    }
    //cwm 客服信息
    private void getPopCwmService() {
        baseCwmBean = null;
        cwmServiceWechat = null;
        // The string "6" is passed to the request unchanged; the parsed result is kept only in
        // fields, since `onSuccess` does nothing with it.
        HttpUtils.getInstance(mContext).getPopCwmService("6", new HomePageCallback((MainActivity) mContext) {
            @Override
            public void onSuccess(Object response, int id) {
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String responseData = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<live.feiyu.app.bean.BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseCwmBean = gson.fromJson(responseData, type);
                if (baseCwmBean != null) {
                    cwmServiceWechat = baseCwmBean.getData();
                }
                return cwmServiceWechat;
            }
        });
    }
}
