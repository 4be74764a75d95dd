/*
 * Shows the user's consignment orders with their products. It lets the user tick products and
 * submit the ticked ids for sale after accepting an agreement, and offers WeChat and phone contact
 * with a service agent. Each network call parses its response into a field in parseNetworkResponse
 * and reads that field again in onSuccess; order loading then hands off to mHandler, which ends
 * the refresh and loading indicators before updateUI rebuilds the list. Selection lives only in
 * each product's checked flag inside dataList, so countSelect, isSelectAll and selectAll all walk
 * the same nested orders-and-products structure, and a ToBeSentSelectEvent re-syncs the select-all
 * box and counter.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.FastSaleAdapter;
import live.feiyu.app.base.BaseBean;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BillListBean;
import live.feiyu.app.bean.CallFeiyuBean;
import live.feiyu.app.bean.FastSaleBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.decoration.SpacesItemDecoration;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.ToBeSentSelectEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.header.SinaRefreshView;

/**
 * 快速寄卖
 */
public class FastConsignForSaleActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cb_choose_all)
    CheckBox cb_choose_all;
    @BindView(R.id.text_selected_num)
    TextView text_selected_num;
    @BindView(R.id.text_submit)
    TextView text_submit;
    @BindView(R.id.ll_bottom_container)
    LinearLayout ll_bottom_container;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    private LoadingDialog loadingDialog;
    /**
     * Page number of the last page merged into dataList; reset to 1 on refresh and advanced only
     * by updateUI when a later page brings rows.
     */
    private int currrentPage = 1;
    private FastSaleAdapter fastSaleAdapter;
    /**
     * Filled by callFeiyu's parser and read later by CallFeiyuPopup, so the popup relies on a
     * successful response having been stored first.
     */
    private MyBaseBean<CallFeiyuBean> callFeiyuBean;
    /**
     * Stays null until an order load returns an agent; while it is null, a click on the WeChat
     * icon does nothing.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Changed in place with clear and addAll and never reassigned, and handed to the adapter once
     * in initWidget; each product's checked flag is the selection state.
     */
    private List<BillListBean.Data> dataList = new ArrayList<>();
    /**
     * Holds the latest order response; it is written in the network callback's parse step and read
     * by onSuccess and later by updateUI through the handler.
     */
    private BaseBean<FastSaleBean> baseBean;
    private BaseBean submitBaseBean;
    @BindView(R.id.card_only)
    CardView card_only;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name_lable)
    TextView tv_name_lable;
    @BindView(R.id.tv_only_des)
    TextView tv_only_des;
    @BindView(R.id.civ_only)
    ImageView civ_only;
    /**
     * Compared with the page number that getData sends as message arg1, so page 1 means replace
     * and any other page means append.
     */
    private final int MODE_REFRESH = 1;//下拉刷新
    /**
     * ERROR and SUCCESS are message codes for mHandler's msg.what, separate from MODE_REFRESH,
     * which is matched against arg1.
     */
    private final int ERROR = 1;
    private final int SUCCESS = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.fast_sale_layout);
        // The dialog built here is reused by getData and callFeiyu, which show and dismiss it
        // rather than creating a new one.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tv_title_right.setText(getString(R.string.title_name_text_9));
        titleName.setText(getString(R.string.title_name_text_8));
        title_back.setVisibility(View.VISIBLE);
        tv_title_right.setVisibility(View.VISIBLE);

        cb_choose_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when the click fires, so isChecked gives the new
                // target value that is applied to every product.
                selectAll(cb_choose_all.isChecked());
                fastSaleAdapter.notifyDataSetChanged();
                text_selected_num.setText(countSelect().size() + "");
            }
        });
        fastSaleAdapter = new FastSaleAdapter(mContext, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 20, 0, 0));
        recyclerView.setAdapter(fastSaleAdapter);

        SinaRefreshView sinaRefreshView = new SinaRefreshView(mContext);
        sinaRefreshView.setArrowResource(R.drawable.pulls);
        sinaRefreshView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(sinaRefreshView);
        LoadingView footerView = new LoadingView(mContext);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Selection is cleared first because the list is about to be replaced by page 1,
                // and old flags must not feed the counter.
                clearSelected();
                //下拉刷新
                currrentPage = 1;
                getData(currrentPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                getData(currrentPage + 1);
            }
        });
        // Load-more is turned off, so only refresh and the initial call reach getData, both with
        // page 1.
        refreshLayout.setEnableLoadmore(false);
        getData(currrentPage);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus drops this activity when it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs after a product's selection changes; the select-all box is set from isSelectAll and the
     * counter from countSelect, both scanning dataList again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread) //在ui线程执行
    public void selectEvent(ToBeSentSelectEvent toBeSentSelectEvent) {
        cb_choose_all.setChecked(isSelectAll());
        text_selected_num.setText(countSelect().size() + "");
    }

    /**
     * Does not notify the adapter itself; both callers follow it with getData(1), whose updateUI
     * notifies after replacing the list.
     */
    private void clearSelected() {
        cb_choose_all.setChecked(false);
        text_selected_num.setText("0");
        selectAll(false);
    }

    /**
     * Collects the mp_id of every checked product, orders first and then products within each
     * order; its size drives the counter and the empty-submit check.
     */
    private List<String> countSelect() {
        ArrayList<String> selectDatas = new ArrayList<>();
        for (BillListBean.Data dateP : dataList) {
            for (BillListBean.Product dateC : dateP.getProducts())
                if (dateC.isChecked()) {
                    selectDatas.add(dateC.getMp_id());
                }
        }
        return selectDatas;
    }

    /**
     * Returns false at the first unchecked product; with no orders, or only orders without
     * products, it returns true, so the select-all box shows checked.
     */
    private boolean isSelectAll() {
        for (BillListBean.Data dateP : dataList) {
            for (BillListBean.Product dateC : dateP.getProducts()) {
                if (!dateC.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    //全选 全不选
    private void selectAll(boolean flag) {
        // Only flips flags; callers must call notifyDataSetChanged themselves, as the select-all
        // click does.
        for (BillListBean.Data dateP : dataList) {
            for (BillListBean.Product dateC : dateP.getProducts()) {
                dateC.setChecked(flag);
            }
        }
    }

    /**
     * arg is the page number that was requested. Example: a refresh asks for page 1, so dataList
     * is cleared and refilled; a load of page 2 with three orders appends them and moves
     * currrentPage from 1 to 2, while an empty page 2 leaves it at 1, so that page is asked for
     * again next time.
     */
    private void updateUI(int arg) {
        if (arg == MODE_REFRESH) {
            dataList.clear();
        } else {
            if (baseBean.getData() != null && baseBean.getData().getOrders().getData().size() > 0) {
                currrentPage++;
            }
        }

        dataList.addAll(baseBean.getData().getOrders().getData());
        fastSaleAdapter.notifyDataSetChanged();

        // Visibility follows the merged list, not the last page, so an empty later page keeps
        // earlier rows and the bottom bar visible.
        if (dataList != null && dataList.size() > 0) {
            ll_bottom_container.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_bottom_container.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }

        // The agent card is refreshed from every successful response; a missing agent or a blank
        // name hides it, and the stored field is also what the WeChat icon uses.
        cwmServiceWechat=baseBean.getData().getCwmServiceWechat();
        if (cwmServiceWechat!=null&&!TextUtils.isEmpty(cwmServiceWechat.getName())) {
            card_only.setVisibility(View.VISIBLE);
            tv_name.setText(cwmServiceWechat.getName());//名字
            tv_name_lable.setText(cwmServiceWechat.getPersonal_tag());//标签
            tv_only_des.setText(cwmServiceWechat.getService_description());//服务描述
            GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_only);//头像
            // The listener reads the field at click time, so after a later load it opens the
            // newest agent's original-size avatar.
            civ_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageScanUtil.getInstance().LookPic(mContext, civ_only, cwmServiceWechat.getAvater_image_ori());
                }
            });
        }else {
            card_only.setVisibility(View.GONE);
        }

    }

    /**
     * mode is the page number; it is sent as a string with the request and carried back in arg1 so
     * updateUI knows whether to replace or append.
     */
    private void getData(final int mode) {
        // Each outcome dismisses this: the handler on success or error, and the else branch below
        // on a non-zero return code.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getConsignmentOrders(mode + "", new HomePageCallback(FastConsignForSaleActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String res = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<FastSaleBean>>() {
                }.getType();
                // The parsed bean goes into the shared field, not only the return value, because
                // onSuccess and updateUI read the field.
                baseBean = gson.fromJson(res, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Error and success both go through mHandler, which stops the refresh indicators
                // and the dialog before acting on the message code.
                mHandler.sendEmptyMessage(ERROR);
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A return code of 0 means the data is usable; any other code shows the server
                // message and leaves the current list as it is.
                if (baseBean.getReturnCode() == 0) {
                    Message message = new Message();
                    message.what = SUCCESS;
                    message.arg1 = mode;
                    mHandler.sendMessage(message);
                } else {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    loadingDialog.dismiss();
                    ToastUtil.normalInfo(FastConsignForSaleActivity.this, baseBean.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.title_back_button, R.id.tv_title_right, R.id.text_submit, R.id.iv_wx, R.id.iv_call})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.tv_title_right:
                // The title-bar action opens the agreement popup in read-only mode, with the agree
                // row and confirm button hidden.
                new XPopup.Builder(mContext)
                        .b(false)
                        .a(false)
                        .c(false)
                        .d(false)
                        .a(new SaleAgreementPopup(false))
                        .show();
                break;
            case R.id.text_submit:

                // Blocks the agreement popup when nothing is ticked, so the confirm button inside
                // it always has at least one id to join.
                if (countSelect().size() == 0) {
                    ToastUtil.Infotoast(mContext, getString(R.string.title_name_text_9_0));
                    return;
                }

                new XPopup.Builder(mContext)
                        .b(false)
                        .a(false)
                        .c(false)
                        .d(false)
                        .a(new SaleAgreementPopup(true))
                        .show();
                break;

            case R.id.iv_wx:
                //打开微信
                if (cwmServiceWechat!=null){
                    DialogControl.openWechatDialog(mContext,cwmServiceWechat);
                }
                    break;
            case R.id.iv_call:
                //打开电话
                callFeiyu();
                break;
        }

    }

    /**
     * Created on the main thread, so messages posted from the network callbacks are handled where
     * views may be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 结束刷新与加载状态
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            loadingDialog.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    updateUI(msg.arg1);
                    break;
                case ERROR:
                    // On failure the list and bottom bar are hidden and the empty view shown, even
                    // if rows from an earlier load are still in dataList.
                    ToastUtil.normalInfo(FastConsignForSaleActivity.this, "网络异常");
                    recyclerView.setVisibility(View.GONE);
                    ll_bottom_container.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * ids is the comma-separated product id list built by the popup; on success the selection is
     * cleared and page 1 reloaded, so the list shows the server's updated orders.
     */
    private void confirmForSalePop(String ids) {
        HttpUtils.getInstance(mContext).confirmForSalePopV2(ids, new HomePageCallback(FastConsignForSaleActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String body = response.body().string();


                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                submitBaseBean = gson.fromJson(body, type);
                return submitBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                // An exception that is a JsonSyntaxException shows no toast; any other failure
                // shows a network error.
                if (!(e instanceof JsonSyntaxException))
                    ToastUtil.Infotoast(mContext, "网络异常");

            }

            @Override
            public void onSuccess(Object response, int id) {
                if (submitBaseBean.getReturnCode() == 0) {
                    ToastUtil.Infotoast(mContext, getString(R.string.title_name_text_9_2));
                    clearSelected();
                    //下拉刷新
                    currrentPage = 1;
                    getData(currrentPage);
                } else {
                    ToastUtil.Infotoast(mContext, submitBaseBean.getMessage());
                }
            }
        });
    }

    /**
     * Agreement dialog used in two modes: with showAgree false it only shows the terms, and with
     * true it adds the agree checkbox and the confirm button that submits the current selection.
     */
    class SaleAgreementPopup extends CenterPopupView {
        private boolean showAgree = false;

        public SaleAgreementPopup(boolean showAgree) {
            super(FastConsignForSaleActivity.this.mContext);
            this.showAgree = showAgree;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_billforsale;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            CheckBox cb_agree = findViewById(R.id.cb_agree);
            ImageView iv_tip = findViewById(R.id.iv_tip);
            LinearLayout ll_info = findViewById(R.id.ll_info);
            ImageView iv_cancel = findViewById(R.id.iv_cancel);
            Button bt_tosee = findViewById(R.id.bt_tosee);
            TextView tv_sale_agree = findViewById(R.id.tv_sale_agree);
            LinearLayout ll_agree = findViewById(R.id.ll_agree);
            // ll_info is always hidden and the tip icon always shown, whatever the mode.
            ll_info.setVisibility(View.GONE);
            iv_tip.setVisibility(View.VISIBLE);
            if (showAgree) {//是否显示同意规则
                ll_agree.setVisibility(View.VISIBLE);
                bt_tosee.setVisibility(View.VISIBLE);
            } else {
                ll_agree.setVisibility(View.GONE);
                bt_tosee.setVisibility(View.GONE);
            }
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_sale_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/h5?nav=1&title=寄售协议&" + "url=https://static.example/h5/static/agreement2");
                }
            });
            bt_tosee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission needs the agree box ticked; otherwise a toast asks for it and the
                    // dialog stays open.
                    if (cb_agree.isChecked()) {
                        List<String> select = countSelect();
                        String ids = "";
                        // Joins ids with a trailing comma and then drops the last character: ids
                        // 101 and 102 build "101,102," and are trimmed to "101,102".
                        for (String id : select) {
                            ids = ids + id + ",";
                        }
                        ids = ids.substring(0, ids.length() - 1);
                        confirmForSalePop(ids);
                        // The dialog closes as soon as the request is sent, before its result is
                        // known.
                        dismiss();
                    } else {
                        ToastUtil.Infotoast(mContext, getString(R.string.title_name_text_9_1));
                    }
                }
            });
        }
    }

    //联系客服电话
    private void callFeiyu() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).callFeiyu(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed once the body arrives, before parsing; onError dismisses it as well.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<MyBaseBean<CallFeiyuBean>>() {
                }.getType();
                callFeiyuBean = gson.fromJson(string, type);
                return callFeiyuBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // This bean's return code is a string, so success is tested with equals("0")
                // rather than the numeric check used for order data.
                if (callFeiyuBean.getReturnCode().equals("0")) {
                    new XPopup.Builder(mContext)
                            .b(false)
                            .a(false)
                            .c(false)
                            .a(new CallFeiyuPopup(mContext))
                            .show();
                } else {
                    ToastUtil.normalInfo(mContext, callFeiyuBean.getMessage());
                }
            }
        });
    }

    /**
     * Built only from callFeiyu's success branch, so callFeiyuBean already holds the response
     * whose tips and phone number it shows.
     */
    class CallFeiyuPopup extends CenterPopupView {
        public CallFeiyuPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_call_feiyu;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_title = findViewById(R.id.tv_title);
            TextView tv_content = findViewById(R.id.tv_content);
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView tv_confirm = findViewById(R.id.tv_confirm);
            tv_title.setText(getString(R.string.title_name_text_9_3));
            tv_confirm.setText(getString(R.string.title_name_text_9_4));
            // The tips text is parsed as HTML, so tags in it become formatting instead of literal
            // text.
            tv_content.setText(Html.fromHtml(callFeiyuBean.getData().getTips()));

            // Confirm appends the stored small_phone to a tel scheme link, hands it to the scheme
            // handler, and then closes the dialog.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拨打电话
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/tel?phone=" + callFeiyuBean.getData().getSmall_phone());
                    dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


        }
    }

    /**
     * Permission results go first to cn.udesk.f.b_2.a and then to the superclass; an exception
     * from either is printed and swallowed, so the activity keeps running.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
