/*
 * Drives the VIP membership purchase screen: it loads the member's profile, benefit list and
 * purchasable VIP cards, lets the user pick a card, a payment channel and optionally a guiding
 * anchor, then places and pays an order. Payment runs as a chain of requests: create the order,
 * request payment parameters for that order, hand them to the WeChat or Alipay SDK through
 * PayUtil, then poll the server until the order reads as paid. The shared fields entity_id,
 * guide_admin_id, pay_channel and order_no carry the user's choices and the current order between
 * these steps. Completion reaches the poll either through mHandler (Alipay) or through an EventBus
 * PayFinishEvent.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import cn.udesk.baseadapter.recyclerview.OnItemClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.adapter.AnchorGridAdapter;
import live.feiyu.app.adapter.MemberVipGridAdapter;
import live.feiyu.app.adapter.MermberPrefitAdapter;
import live.feiyu.app.adapter.MermberVipPayAdapter;
import live.feiyu.app.alipay.PayResult;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BillDetailBean;
import live.feiyu.app.bean.CreateOrderBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LiveMasterBean;
import live.feiyu.app.bean.MemberVipPayBean;
import live.feiyu.app.bean.PayResultBean;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.event.PayFinishEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.PayUtil;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.AddSpaceTextWatcher;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 描述：会员支付
 */
public class MemberVipPayActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_chose_anthor)
    LinearLayout ll_chose_anthor;
    @BindView(R.id.iv_vip_call)
    ImageView iv_vip_call;

    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_master)
    ImageView iv_master;
    @BindView(R.id.tv_master)
    TextView tv_master;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.gv_rights)
    GridView gv_rights;
    @BindView(R.id.rv_rights)
    RecyclerView rv_rights;
    @BindView(R.id.rv_vip_level)
    RecyclerView rv_vip_level;
    @BindView(R.id.cb_wx)
    CheckBox cb_wx;
    @BindView(R.id.cb_ali)
    CheckBox cb_ali;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;

    /**
     * Created in initWidget before getData runs, because getData's success callback calls
     * notifyDataSetChanged on it.
     */
    private MermberVipPayAdapter mermberVipPayAdapter;
    /**
     * Backing list owned by mermberVipPayAdapter; it is filled in place rather than replaced, so
     * the adapter keeps seeing the same list object.
     */
    private List<MemberVipPayBean.VipCards> lsVipCards = new ArrayList<>();
    private AddSpaceTextWatcher asEditTexts;
    private BaseBean baseCallBackBean;
    CreateOrderBean createOrderBean;
    private BillDetailBean billDetailBean;
    /**
     * Last response from getData; the card and grid click handlers index into its lists, so those
     * clicks assume this has loaded.
     */
    private BaseBean<MemberVipPayBean> memberVipPay;
    private PayResultBean payResultBean;
    /**
     * Last anchor-list response; each load replaces it and opens a new AnchorPopup over its data.
     */
    BaseBean<List<LiveMasterBean>> liveMaster;

    /**
     * 1支付宝3微信
     */
    private String pay_channel = "1";
    /**
     * Id of the selected VIP card; empty until getData picks the first card, and the pay button
     * does nothing while it is empty.
     */
    private String entity_id = "";
    /**
     * Id of the anchor committed from AnchorPopup, sent with createVipOrder; stays empty if the
     * user never confirms a choice.
     */
    private String guide_admin_id = "";
    /**
     * Grid index of the committed anchor, passed back into each new popup so its adapter can mark
     * the earlier choice; -1 means none.
     */
    private int guide_admin_id_position = -1;

    /**
     * Order number handed from toCreateOder to toPayOder and then to checkPayOder; cleared on
     * every pay click.
     */
    private String order_no = "";
    private LoadingDialog loadingDialog;

    /**
     * Time of the last accepted pay click, used to drop taps that come within one second of it.
     */
    Long lastClick = 0L;
    /**
     * Polling state for checkPayOder: 0 before the first check, then the delay in ms before the
     * next check (3000, then 5000), and -1 once retries are used up.
     */
    private int requstTimes = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_member_vip_pay);
    }

    /**
     * Loads the screen data and fills the header, the benefits area and the card list; the loading
     * dialog is dismissed in both parse and error paths so it never stays up.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getVipPayData(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MemberVipPayBean>>() {
                }.getType();
                memberVipPay = gson.fromJson(string, type);
                return memberVipPay;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Success is judged by a string return code of "0"; any other code just shows the
                // server message and leaves the views empty.
                if ("0".equals(memberVipPay.getReturnCode())) {
                    tv_name.setText(memberVipPay.getData().getMember().getNick_name());
                    GlideLoader.GlideHeadOptionsDefault(mContext, memberVipPay.getData().getMember().getAvater(), iv_avatar);
                    tv_title.setText(memberVipPay.getData().getEquities_title());
                    // One to four benefits go into the grid; five or more go into a horizontal
                    // RecyclerView, so with 5 items gv_rights gets no adapter and rv_rights
                    // scrolls sideways.
                    if (memberVipPay.getData().getEquities().size() > 0) {
                        if (memberVipPay.getData().getEquities().size() > 4) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv_rights.setLayoutManager(linearLayoutManager);
                            rv_rights.setAdapter(new MermberPrefitAdapter(mContext, R.layout.item_vip_prefit, memberVipPay.getData().getEquities()));
                        } else {
                            gv_rights.setAdapter(new MemberVipGridAdapter(mContext, memberVipPay.getData().getEquities()));
                        }
                    }
                    if (memberVipPay.getData().getVip_cards().size() > 0) {
                        // Preselects the first card so paying works without a tap; this must match
                        // the adapter's default highlight.
                        entity_id = memberVipPay.getData().getVip_cards().get(0).getEntity_id();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_vip_level.setLayoutManager(linearLayoutManager);
                        // Appends rather than replaces, so a second getData call would show each
                        // card twice.
                        lsVipCards.addAll(memberVipPay.getData().getVip_cards());
                        mermberVipPayAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.normalInfo(mContext, memberVipPay.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the list of anchors each time the chooser row is tapped and shows them in an
     * AnchorPopup bound to this screen's anchor name and avatar views.
     */
    private void getLiveMaster() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getMasterData(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<LiveMasterBean>>>() {
                }.getType();
                liveMaster = gson.fromJson(string, type);
                return liveMaster;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                // The popup only opens on a "0" return code; otherwise the server message is shown
                // and the current anchor choice is unchanged.
                if ("0".equals(liveMaster.getReturnCode())) {
                    new XPopup.Builder(mContext).b(false)
                            .a(false)
                            .c(false)
                            .d(false)
                            .asCustom(new AnchorPopup(mContext, liveMaster.getData(), tv_master, iv_master))
                            .show();
                } else {
                    ToastUtil.normalInfo(mContext, liveMaster.getMessage());
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only the status "9000" leads to a server-side check of the order; every
                    // other status shows the payment-failed toast without polling.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkPayOder();
                    } else {
                        Toast.makeText(MemberVipPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Wires every click handler and the card adapter, then calls getData last so the adapter
     * exists before the loaded cards are added to it.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

        titleName.setText("权益中心");
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_chose_anthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLiveMaster();
            }
        });
        iv_vip_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customer service opens only when the stored IM flag is "1"; otherwise the tap
                // does nothing.
                if ("1".equals(SharedPreferencesUtils.getInstance(mContext).getImOpen())) {
                    WmbbUtils.openWmbbScheme(mContext, WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/customerService");
                }

            }
        });

        // Makes the two checkboxes act as a radio pair: checking one unchecks the other, whose
        // listener then runs with false. Unchecking does not reset pay_channel, so with both boxes
        // clear the last chosen channel is still used.
        cb_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                cb_ali.setChecked(false);
                if (ischeck) {
                    pay_channel = "3";
                    cb_wx.setChecked(true);
                } else {
                    cb_wx.setChecked(false);
                }
            }
        });
        cb_ali.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                cb_wx.setChecked(false);
                if (ischeck) {
                    pay_channel = "1";
                    cb_ali.setChecked(true);
                } else {
                    cb_ali.setChecked(false);
                }
            }
        });
        mermberVipPayAdapter = new MermberVipPayAdapter(mContext, R.layout.item_vip_pay_card, lsVipCards);
        rv_vip_level.setAdapter(mermberVipPayAdapter);
        mermberVipPayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Reads the id from memberVipPay's card list by position, which works because
                // lsVipCards was filled from that same list in the same order.
                entity_id = memberVipPay.getData().getVip_cards().get(position).getEntity_id();
                mermberVipPayAdapter.setPosition(position);
                mermberVipPayAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: with lastClick at 5000 ms, a tap at 5800 (800 ms later) is ignored and
                // one at 6100 is accepted.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // No order is created until a card id exists, that is, before getData succeeds or
                // when it returned no cards.
                if (ObjectUtils.isNotEmpty(entity_id)) {
                    MobclickAgent.onEvent(mContext, "click_payVipCard");
                    // Resets the order number and the polling counter so each purchase starts a
                    // fresh create, pay and check sequence.
                    order_no = "";
                    requstTimes = 0;
                    toCreateOder();
                }
            }
        });


        // Only the grid layout (four or fewer benefits) gets this tap-through to each benefit's
        // card_url; the RecyclerView layout does not.
        gv_rights.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                WmbbUtils.openWmbbScheme(mContext, memberVipPay.getData().getEquities().get(position).getCard_url());
            }
        });
        getData();
    }

    /**
     * Step one of payment: creates an order for the selected card and anchor, then goes straight
     * to toPayOder when the response carries an order number.
     */
    private void toCreateOder() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).createVipOrder(entity_id, guide_admin_id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                createOrderBean = new Gson().fromJson(string, CreateOrderBean.class);
                return createOrderBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Unlike getData, this response's return code is compared as an int.
                if (createOrderBean.getReturnCode() == 0) {
                    // A success response without an order number ends the flow silently, with no
                    // toast and no payment.
                    if (ObjectUtils.isNotEmpty(createOrderBean.getData().getOrder_no())) {
                        order_no = createOrderBean.getData().getOrder_no();
                        toPayOder();
                    }
                } else {
                    ToastUtil.normalInfo(mContext, createOrderBean.getMessage());
                }
            }
        });
    }

    /**
     * Step two: asks the server for payment parameters for order_no on the chosen channel and
     * passes them to the matching SDK call.
     */
    private void toPayOder() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).payVipOrder(order_no, pay_channel, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                payResultBean = new Gson().fromJson(string, PayResultBean.class);
                return payResultBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (payResultBean.getReturnCode() == 0) {
                    if (ObjectUtils.isNotEmpty(payResultBean.getData().getOrder_no())) {
                        // The order number from this response overwrites the one from order
                        // creation, so the later status poll uses it.
                        order_no = payResultBean.getData().getOrder_no();
                        // Channel "3" goes to WeChat, whose completion comes back as a
                        // PayFinishEvent; any other value goes to Alipay, whose result arrives on
                        // mHandler.
                        if (pay_channel.equals("3")) {
                            PayUtil.getInstance().wxPay(payResultBean, MemberVipPayActivity.this);
                        } else {
                            PayUtil.getInstance().aliPay(MemberVipPayActivity.this, payResultBean.getData().getPay_params(), mHandler);
                        }
                    }
                } else {
                    ToastUtil.normalInfo(mContext, payResultBean.getMessage());
                }
            }
        });
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so PayFinishEvent is received for
     * the whole life of the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending poll runnables and Alipay messages so no checkPayOder runs after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any PayFinishEvent starts a status check for the current
     * order_no.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPayMessageEvent(PayFinishEvent event) {
        checkPayOder();
    }

    /**
     * Step three: asks the server whether order_no is paid and retries on a growing delay until it
     * is paid or the retries run out.
     */
    private void checkPayOder() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).checkPayOder(order_no, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                billDetailBean = new Gson().fromJson(string, BillDetailBean.class);
                return billDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(MemberVipPayActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The counter advances on every response, whatever its return code. Trace: first
                // check 0→3000, retry after 3 s; second 3000→5000, retry after 5 s; third 5000→-1,
                // failure toast. A later check while already at -1 leaves it at -1 and shows the
                // failure toast at once.
                if (requstTimes == 0) {
                    requstTimes = 3000;
                } else if (requstTimes == 3000) {
                    requstTimes = 5000;
                } else if (requstTimes == 5000) {
                    requstTimes = -1;
                }

                if ("0".equals(billDetailBean.getReturnCode())) {
                    // Any pay_status of 1 or more counts as paid: refresh events are posted to
                    // other screens before this one finishes.
                    if (billDetailBean.getData().getPay_status() >= 1) {
                        EventBus.getDefault().post(new FreshEvent());
                        EventBus.getDefault().post(new HomeLivingRefreshEvent());
                        ToastUtil.normalInfo(mContext, "支付成功");
                        finish();
                    } else {
                        if (requstTimes != -1) {
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    checkPayOder();
                                }
                            }, requstTimes);
                        } else {
                            ToastUtil.normalInfo(mContext, "支付失败  请联系客服");
                        }
                    }
                } else if (!"-1".equals(billDetailBean.getReturnCode())) {
                    ToastUtil.normalInfo(MemberVipPayActivity.this, billDetailBean.getMessage());
                }
            }
        });
    }


    /**
     * Only delegates to the base class; payment results reach this screen through mHandler and
     * EventBus instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Anchor chooser dialog. A tap in the grid only stages a choice inside the popup; the confirm
     * button copies it into the activity's guide_admin_id and position and updates the shown name
     * and avatar, while cancel drops it.
     */
    class AnchorPopup extends CenterPopupView {

        private List<LiveMasterBean> masters;
        /**
         * Staged selection; it starts empty on each new popup, so confirming without a tap leaves
         * the earlier committed anchor unchanged.
         */
        private String selectedId = "";
        private int selectedPosition = -1;
        TextView nameView;
        ImageView avatarView;

        AnchorGridAdapter anchorAdapter;

        public AnchorPopup(@NonNull Context context, List<LiveMasterBean> masters, TextView nameView, ImageView avatarView) {
            super(context);
            this.masters = masters;
            this.avatarView = avatarView;
            this.nameView = nameView;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            Button bt_tosee = findViewById(R.id.bt_tosee);
            ImageView iv_cancel = findViewById(R.id.iv_cancel);
            GridView gv_anthor = findViewById(R.id.gv_anthor);
            // Gets the committed position so the grid can show the earlier choice when the popup
            // reopens.
            anchorAdapter = new AnchorGridAdapter(MemberVipPayActivity.this.mContext, masters, guide_admin_id_position);
            gv_anthor.setAdapter(anchorAdapter);
            gv_anthor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedId = masters.get(i).getId();
                    selectedPosition = i;
                    anchorAdapter.setPosition(i);
                    anchorAdapter.notifyDataSetChanged();
                }
            });

            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            bt_tosee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the choice only when a grid item was tapped in this popup; in both
                    // cases the dialog closes.
                    if (selectedPosition != -1) {
                        guide_admin_id = selectedId;
                        guide_admin_id_position = selectedPosition;
                        nameView.setText(masters.get(selectedPosition).getNick_name());
                        GlideLoader.loadRoundImage(MemberVipPayActivity.this.mContext, masters.get(selectedPosition).getAvatar_image_thumb(), avatarView);
                    }
                    dismiss();
                }
            });
        }

        /**
         * Gives the dialog its layout; onCreate looks up bt_tosee, iv_cancel and gv_anthor inside
         * it.
         */
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_anchor;
        }
    }

}
