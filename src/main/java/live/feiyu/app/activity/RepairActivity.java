/*
 * Builds the after-sales service screen for one item, identified by the "bid" intent extra.
 * getData loads the product, the return address, the maintenance-card state and the courier list,
 * and doConfirm submits the courier code, tracking number and problem description. Each network
 * callback parses the body in parseNetworkResponse into a field (billDetailBean, baseCwmBean,
 * baseBean), and the matching onSuccess then reads that field rather than its data argument.
 * BindCardPopup binds a maintenance card and on success calls getData again to refresh the card
 * section. A GoHomeEvent on the EventBus closes the screen.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CaptureActivity;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.qw.soul.permission.SoulPermission;

import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ForsaleGoOrderAdapter;
import live.feiyu.app.adapter.ForsalePopGoOrderAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.RepairBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * The adapter callbacks clickItem and clickItemDelete are implemented as empty methods, so these
 * interfaces add no behaviour here.
 */
public class RepairActivity extends BaseActivity implements ForsaleGoOrderAdapter.OnItemClickDelete,
        ForsalePopGoOrderAdapter.OnMyItemClick {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_bind_card)
    TextView tv_bind_card;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.iv_pro)
    ImageView iv_pro;
    @BindView(R.id.tv_market_name)
    TextView tv_market_name;
    @BindView(R.id.tv_chose_address)
    TextView tv_chose_address;
    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.et_order_num)
    EditText et_order_num;
    @BindView(R.id.et_descrip)
    EditText et_descrip;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    /**
     * Filled by the parse step of getPopCwmService and read by the butler panel and the butler
     * click; it stays null until that response has been parsed.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Shared by doConfirm and BindCardPopup.bindCard; each request's onSuccess reads the value its
     * own parse step stored just before.
     */
    BaseBean baseBean;
    /**
     * Lets getEdu build the courier picker only after the first successful getData; later reloads,
     * such as the one after binding a card, update lsPost but keep the original picker options.
     */
    private boolean isFirst = true;
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    /**
     * Runnables posted here run on the thread that created the activity, which is where the butler
     * panel views are updated.
     */
    Handler handler2 = new Handler();
    private List<RepairBean.PostCompanys> lsPost = new ArrayList<>();
    private com.bigkoo.pickerview.view.OptionsPickerView pvEdu;
    private ArrayList<String> cardItem = new ArrayList<>();
    /**
     * Code of the chosen courier, set only when a picker selection is confirmed; it stays null if
     * none is chosen and is then sent as-is by doConfirm.
     */
    private String eduCode = null;
    @BindView(R.id.tv_card_time)
    TextView tv_card_time;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.ll_address_info)
    LinearLayout ll_address_info;
    @BindView(R.id.ll_trade)
    LinearLayout ll_trade;
    private LoadingDialog loadingDialog;
    String entity_id;
    BaseBean<RepairBean> billDetailBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_repair);
        // A single loading dialog is created here, and every request below shows and dismisses
        // this same instance.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        // The item id comes from the "bid" extra; if it is blank, initWidget skips getData, but
        // doConfirm and bindCard still send whatever value is here.
        entity_id = getIntent().getStringExtra("bid");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("售后服务");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The confirm listener given to this popup is empty, so confirming it runs no code of this
        // class.
        new com.lxj.xpopup.XPopup.Builder(mContext)
                .a("重要提示", "为了避免不必要的损失，请先联系您的专属管家或在线客服，确认可进行您所需要的售后服务后再寄回商品", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                }).show();
        // getData needs entity_id, so this check depends on setRootView having already read the
        // extra.
        if (ObjectUtils.isNotBlank(entity_id)) {
            getData();
        }
        // The butler panel starts shifted horizontally by the value of BGABaseAdapterUtil.a(150),
        // and touches on the scroll view are passed to MyScrollTouchListener together with that
        // panel.
        ll_butler_container.setTranslationX(cn.bingoogolapple.baseadapter.BGABaseAdapterUtil.a(150));
        scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, false));
        getPopCwmService();
    }

    private void getPopCwmService() {
        // The cast assumes mContext is this activity; the request argument "5" is passed through
        // unchanged.
        HttpUtils.getInstance(mContext).getPopCwmService("5", new HomePageCallback((RepairActivity) mContext) {
            @Override
            public void onSuccess(Object data, int index) {
                // Only a code of 0 changes the panel; with any other code the panel keeps its
                // current visibility and content.
                if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
                    handler2.post(new Runnable() {
                        @Override
                        public void run() {
                            // The panel is shown only when a butler with a non-empty name came
                            // back; a null body or an empty name hides it.
                            if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getName())) {
                                ll_butler_container.setVisibility(View.VISIBLE);
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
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
                // Results are stored in fields rather than only returned, because onSuccess and
                // the butler click read baseCwmBean and cwmServiceWechat directly.
                String result = response.body().string();
                Gson gson = new Gson();
                Type entityType = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseCwmBean = gson.fromJson(result, entityType);
                cwmServiceWechat = baseCwmBean.getData();
                return cwmServiceWechat;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription exactly as long
        // as the activity lives; goHome closes the screen whenever a GoHomeEvent is posted.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @de.greenrobot.event.Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored value of 2 is moved to 3 each time the screen resumes; any other value is left
        // unchanged.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }

    private void getData() {
        loadingDialog.show();
        // Shows the loading dialog, then fills billDetailBean in the parse step so that onSuccess
        // can render it.
        HttpUtils.getInstance(mContext).getRepairInfo(entity_id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String result = response.body().string();
                Gson gson = new Gson();
                Type entityType = new TypeToken<BaseBean<RepairBean>>() {
                }.getType();
                billDetailBean = gson.fromJson(result, entityType);
                return billDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(RepairActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object data, int index) {
                // A return code of "0" renders the form and makes fl_all visible; any other code
                // only shows the server message as a toast.
                if ("0".equals(billDetailBean.getReturnCode())) {
                    fl_all.setVisibility(View.VISIBLE);
                    // When is_use_maintain_card is "0", the card row is hidden; otherwise the row
                    // shows the card message and a period such as "start~end", built from the keep
                    // and over times.
                    if ("0".equals(billDetailBean.getData().getMaintain_card().getIs_use_maintain_card())) {
                        ll_card.setVisibility(View.GONE);
                    } else {
                        ll_card.setVisibility(View.VISIBLE);
                        // The bind button accepts taps only when card_code is "0"; any other code
                        // leaves the message as text that cannot be tapped.
                        if ("0".equals(billDetailBean.getData().getMaintain_card().getCard_code())) {
                            tv_bind_card.setClickable(true);
                        } else {
                            tv_bind_card.setClickable(false);
                        }
                        tv_bind_card.setText(billDetailBean.getData().getMaintain_card().getCard_msg());
                        tv_card_time.setText(billDetailBean.getData().getMaintain_card().getKeep_maintain_time() +
                                "~" + billDetailBean.getData().getMaintain_card().getOver_maintain_time());
                    }
                    lsPost = billDetailBean.getData().getPost_companys();
                    if (isFirst) {
                        isFirst = false;
                        getEdu(lsPost);
                    }
                    // Only the first product is shown, so the product list must hold at least one
                    // entry.
                    tv_title.setText(billDetailBean.getData().getProduct().get(0).getBrand_name());
                    tv_des.setText(billDetailBean.getData().getProduct().get(0).getQuality_level());
                    Glide.with(mContext)
                            .load(billDetailBean.getData().getProduct().get(0).getCover_image_url())
                            .into(iv_pro);
                    // The address text is name, two spaces, mobile, a newline, then the address;
                    // tv_copy later copies exactly this text.
                    tv_chose_address.setText(billDetailBean.getData().getUser_name() + "  " +
                            billDetailBean.getData().getMobile() + "\n" + billDetailBean.getData().getAddress());
                } else {
                    ToastUtil.normalInfo(RepairActivity.this, billDetailBean.getMessage());
                }
            }
        });
    }

    /**
     * Rebuilds the picker from the courier list; cardItem is cleared first so that names are not
     * duplicated across calls.
     */
    private void getEdu(final List<RepairBean.PostCompanys> postCompanys) {
        cardItem.clear();
        pvEdu = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = cardItem.get(options1);
                // Works because cardItem was filled in the same order as postCompanys, so index
                // options1 names the same courier in both lists.
                eduCode = postCompanys.get(options1).getCode();
                tv_post_name.setText(tx);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current wheel selection to the select
                                // listener above, which sets eduCode and the courier label; cancel
                                // only dismisses, leaving both unchanged.
                                pvEdu.returnData();
                                pvEdu.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvEdu.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // Names must be added before setPicker, since the picker shows the list it is given at
        // that point.
        for (int i = 0; i < postCompanys.size(); i++) {
            cardItem.add(postCompanys.get(i).getCompany_name());
        }
        pvEdu.setPicker(cardItem);
    }

    @Override
    @OnClick({R.id.tv_copy, R.id.ll_trade, R.id.tv_bind_card, R.id.ll_butler_container, R.id.commit, R.id.iv_saomiao})
    public void onClick(View view) {
        // The tracking number and courier must be given together or both left out; for example a
        // number "123" with no courier asks for a courier, while both empty with a description
        // submits without courier data.
        switch (view.getId()) {
            case R.id.commit:
                String strNum = et_order_num.getText().toString();
                if (ObjectUtils.isNotEmpty(strNum) && !ObjectUtils.isNotEmpty(eduCode)) {
                    ToastUtil.normalInfo(mContext, "请选择快递公司");
                    return;
                } else if (ObjectUtils.isNotEmpty(eduCode) && !ObjectUtils.isNotEmpty(strNum)) {
                    ToastUtil.normalInfo(mContext, "请填写快递单号");
                    return;
                } else if ("".equals(et_descrip.getText().toString())) {
                    ToastUtil.normalInfo(mContext, "请填写问题描述");
                    return;
                }
                // With a tracking number, a popup shows "courier:number" first and doConfirm runs
                // only from its confirm listener; without a number the request is sent at once.
                if (ObjectUtils.isNotEmpty(et_order_num.getText().toString())) {
                    new com.lxj.xpopup.XPopup.Builder(mContext)
                            .a("请确认快递单号", tv_post_name.getText().toString() + ":" + et_order_num.getText().toString(), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    doConfirm();
                                }
                            }).show();
                } else {
                    doConfirm();
                }
                break;
            case R.id.ll_trade:
                // pvEdu stays null until the first successful getData, so a tap before that does
                // nothing.
                if (pvEdu != null) pvEdu.show();
                break;
            case R.id.tv_bind_card:
                // A new BindCardPopup is created on each tap, so the card number field starts
                // empty every time.
                new com.lxj.xpopup.XPopup.Builder(mContext)
                        .b(false)
                        .a(false)
                        .c(false)
                        .d(false)
                        .a(new BindCardPopup(mContext))
                        .show();
                break;
            case R.id.iv_saomiao:
                // Scanning needs both the storage and the camera permission; once both are granted
                // the scanner starts with requestCodeSao, and a refusal shows a toast and opens
                // the permission settings.
                SoulPermission.getInstance().checkAndRequestPermissions(com.qw.soul.permission.bean.Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(com.qw.soul.permission.bean.Permission[] allPermissions) {
                        startActivityForResult(new Intent(mContext, CaptureActivity.class), requestCodeSao);
                    }

                    @Override
                    public void onPermissionDenied(com.qw.soul.permission.bean.Permission[] refusedPermissions) {
                        ToastUtil.Infotoast(mContext, "扫描选择需要以下权限:\n\n" +
                                "1." +
                                "访问设备上的照片\n\n" +
                                "2." +
                                "拍照\"");
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                });
                break;
            case R.id.ll_butler_container:
                // cwmServiceWechat may still be null if the butler request has not been answered
                // yet; it is passed on unchanged.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                break;
            case R.id.tv_copy:
                OpenUtils.isCopy(this, tv_chose_address.getText().toString());
                break;
        }
    }

    /**
     * Links the scanner launch to its result in onActivityResult.
     */
    private int requestCodeSao = 11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for requestCodeSao with non-null data is used; the
        // "SCAN_RESULT" extra replaces any tracking number already typed.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == requestCodeSao) {
                String result = data.getStringExtra("SCAN_RESULT");
                et_order_num.setText(result);
            }
        }
    }

    @Override
    public void clickItem(int position) {
    }

    @Override
    public void clickItemDelete(int position) {
    }

    /**
     * Sends entity_id, eduCode (null when no courier was chosen), the tracking number and the
     * description; a return code of "0" closes the screen, any other shows the server message.
     */
    private void doConfirm() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).commitRepair(entity_id, eduCode, et_order_num.getText().toString(),
                et_descrip.getText().toString(), new HomePageCallback(RepairActivity.this) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        loadingDialog.dismiss();
                        String result = response.body().string();
                        Gson gson = new Gson();
                        baseBean = gson.fromJson(result, BaseBean.class);
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        // A JsonSyntaxException also shows the network message, like every other
                        // error.
                        if (e instanceof JsonSyntaxException) {
                            ToastUtil.normalInfo(mContext, "网络异常");
                        } else {
                            ToastUtil.normalInfo(mContext, "网络异常");
                        }
                    }

                    @Override
                    public void onSuccess(Object data, int index) {
                        if ("0".equals(baseBean.getReturnCode())) {
                            finish();
                        } else {
                            ToastUtil.normalInfo(mContext, baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * An inner class so that it can use the activity's loadingDialog, entity_id, baseBean and
     * getData.
     */
    class BindCardPopup extends CenterPopupView {
        EditText cardNumberEdit;
        TextView tipView;

        public BindCardPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            cardNumberEdit = findViewById(R.id.et_num);
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            tipView = findViewById(R.id.tv_tip);
            TextView tv_confirm = findViewById(R.id.tv_confirm);
            cardNumberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any length other than 11 hides the error tip; at exactly 11 the tip keeps
                    // its state, so for example deleting one digit from an 11-digit number that
                    // was rejected clears the old message.
                    if (s.length() != 11) {
                        tipView.setVisibility(View.GONE);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an empty field is rejected here; any non-empty text is sent to the
                    // server as typed.
                    if ("".equals(cardNumberEdit.getText().toString())) {
                        ToastUtil.normalInfo(RepairActivity.this.mContext, "请输入卡号");
                        return;
                    }
                    bindCard();
                }
            });
        }

        /**
         * Sends the typed card number for the current item, using the same loading dialog and
         * baseBean field as doConfirm.
         */
        private void bindCard() {
            loadingDialog.show();
            HttpUtils.getInstance(RepairActivity.this.mContext).commitRepairCard(entity_id, cardNumberEdit.getText().toString(),
                    new HomePageCallback(RepairActivity.this) {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            loadingDialog.dismiss();
                            String result = response.body().string();
                            Gson gson = new Gson();
                            baseBean = gson.fromJson(result, BaseBean.class);
                            return baseBean;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingDialog.dismiss();
                            if (e instanceof JsonSyntaxException) {
                                ToastUtil.normalInfo(RepairActivity.this.mContext, "网络异常");
                            } else {
                                ToastUtil.normalInfo(RepairActivity.this.mContext, "网络异常");
                            }
                        }

                        @Override
                        public void onSuccess(Object data, int index) {
                            // On success, getData reloads the card section, while isFirst keeps
                            // the existing picker, and the popup closes; on failure the server
                            // message appears in the tip and the popup stays open for another try.
                            if ("0".equals(baseBean.getReturnCode())) {
                                ToastUtil.normalInfo(RepairActivity.this.mContext, "绑卡成功");
                                getData();
                                dismiss();
                            } else {
                                tipView.setVisibility(View.VISIBLE);
                                tipView.setText(baseBean.getMessage());
                            }
                        }
                    });
        }

        @Override
        protected int getImplLayoutId() {
            // Supplies the layout whose views onCreate looks up: et_num, tv_cancel, tv_tip and
            // tv_confirm.
            return R.layout.pop_repair_bind_card;
        }
    }
}
