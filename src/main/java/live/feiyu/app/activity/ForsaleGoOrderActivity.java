/*
 * Shows the goods a user is shipping back, lets them choose a courier and type or scan a tracking
 * number, then submits the shipment. setRootView reads the goods ids and oversold flag from the
 * Intent, and initWidget binds the list adapter and, when ids are present, calls getData to load
 * the goods, address and courier list, which getEdu turns into a picker. The add button fetches
 * addable goods once through getProList and afterwards reopens an AddProList drawer from the
 * cached lsFlb. clickItem appends a drawer pick to lsbr, clickItemDelete removes entries but keeps
 * at least one, and doConfirm posts the joined ids with the tracking number and courier code.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CaptureActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.b.PopupPosition;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.core.DrawerPopupView;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ForsaleGoOrderAdapter;
import live.feiyu.app.adapter.ForsalePopGoOrderAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleGoOrderBean;
import live.feiyu.app.bean.ForsaleListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MyListView;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Receives row callbacks from both adapters: deletions from the shipment list and picks from the
 * drawer list.
 */
public class ForsaleGoOrderActivity extends BaseActivity implements ForsaleGoOrderAdapter.OnItemClickDelete, ForsalePopGoOrderAdapter.OnMyItemClick {

    @BindView(R.id.lv_bill_detail)
    MyListView lv_bill_detail;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.tv_chose_address)
    TextView tv_chose_address;
    @BindView(R.id.tv_market_name)
    TextView tv_market_name;
    @BindView(R.id.tv_copy)
    TextView tv_copy;//复制
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.tv_add_pro)
    TextView tv_add_pro;
    @BindView(R.id.et_order_num)
    EditText et_order_num;
    @BindView(R.id.ll_trade)
    LinearLayout ll_trade;
    @BindView(R.id.ll_address_info)
    LinearLayout ll_address_info;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    private ForsaleGoOrderAdapter adapter;
    private InputMethodManager imm;
    String entity_id;
    /**
     * Overwritten in setRootView by the Intent extra, which is null when the extra is absent, and
     * passed unchanged to the order query.
     */
    private String oversoldTag = "";
    private LoadingDialog loadingDialog;
    /**
     * Written in parseNetworkResponse and read in onSuccess of the same request, so onSuccess
     * relies on parsing having run first.
     */
    BaseBean<ForsaleGoOrderBean> billDetailBean;
    private boolean isFirst = true;
    /**
     * Courier list from the order query; entry i here matches entry i of cardItem because getEdu
     * fills cardItem in this order.
     */
    private List<ForsaleGoOrderBean.PostCompanys> lsPost;
    /**
     * Goods in this shipment and the backing list of the main adapter, so every change must be
     * followed by notifyDataSetChanged and a refresh of the count text.
     */
    private List<ForsaleListBean.Data> lsbr = new ArrayList<>();
    /**
     * Goods the server allows to be added, cached after the first successful getProList so later
     * taps reuse it without a request.
     */
    private List<ForsaleListBean.Data> lsFlb = new ArrayList<>();
    private ArrayList<String> cardItem = new ArrayList<>();
    /**
     * Code of the chosen courier; it stays null until the picker confirms a row, and commit is
     * refused while it is empty.
     */
    private String eduCode = null;
    /**
     * Lets onActivityResult tell the scanner's result apart from other results.
     */
    private int requestCodeSao = 11;
    private boolean isGetAddList = false;
    /**
     * Time in milliseconds of the last accepted drawer pick, used by clickItem to drop repeated
     * taps.
     */
    Long lastClick = 0l;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_forsale_go_oder);

        // Created here, before initWidget can reach getData, which shows it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        // Without these ids initWidget makes no request and nothing is loaded.
        entity_id = getIntent().getStringExtra("mp_ids");
        oversoldTag = getIntent().getStringExtra("oversold_tag");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("寄送商品到云舟");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取输入法实例
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_order_num, InputMethodManager.SHOW_FORCED); // 显示键盘


        // The adapter works on lsbr itself, so changing lsbr and notifying is enough to refresh
        // the list.
        adapter = new ForsaleGoOrderAdapter(this, lsbr);
        lv_bill_detail.setAdapter(adapter);
        if (ObjectUtils.hasText(entity_id)) {
            getData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so GoHomeEvent is received only while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {//一定要在destroy中注销
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves the shared token-out state from 2 to 3 when the screen returns to the front; any
        // other value is left as it is.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }


    /**
     * Loads the shipment details; onSuccess reads the billDetailBean field that
     * parseNetworkResponse filled rather than its own argument.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getForsaleGoOrder(entity_id, oversoldTag, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // Called before the body is read, so the dialog is already dismissed even if
                // reading or parsing throws.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ForsaleGoOrderBean>>() {
                }.getType();
                billDetailBean = gson.fromJson(string, type);
                return billDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ForsaleGoOrderActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int i) {
                // Return code "0" means success; any other code shows the server's message
                // instead.
                if ("0".equals(billDetailBean.getReturnCode())) {
                    fl_all.setVisibility(View.VISIBLE);
                    // Appends rather than replaces, so goods already in lsbr stay in the list.
                    lsbr.addAll(billDetailBean.getData().getMp_details());
                    lsPost = billDetailBean.getData().getPost_companys();
                    if (isFirst) {
                        getEdu(lsPost);
                    }
                    // With three goods in lsbr the text reads 共3件商品.
                    tv_market_name.setText("共" + lsbr.size() + "件商品");
                    // Name and phone on the first line and the address on the second; tv_copy
                    // copies exactly this text.
                    tv_chose_address.setText(billDetailBean.getData().getUser_name() + "  " + billDetailBean.getData().getMobile() + "\n" + billDetailBean.getData().getAddress());
                } else {
                    ToastUtil.normalInfo(ForsaleGoOrderActivity.this, billDetailBean.getMessage());
                }
            }
        });
    }

    //获取可添加到物流的商品列表
    private void getProList() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getFsProList(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                // Kept in a field so onSuccess can read the parsed list.
                billListBean = new Gson().fromJson(string, ForsaleListBean.class);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ForsaleGoOrderActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int i) {
                if ("0".equals(billListBean.getReturnCode())) {
                    lsFlb = billListBean.getData().getProduct_data();
                    // Set only after a successful fetch, so a failed fetch is retried on the next
                    // tap.
                    isGetAddList = true;
                    // The cast keeps a handle to the drawer so clickItem can dismiss it after a
                    // pick.
                    addProList = (AddProList) new XPopup.Builder(ForsaleGoOrderActivity.this)
                            .a(PopupPosition.Right)
                            .a(true)
                            .a(new AddProList(ForsaleGoOrderActivity.this, lsFlb))
                            .show();
                } else {
                    ToastUtil.normalInfo(ForsaleGoOrderActivity.this, billListBean.getMessage());
                }
            }
        });
    }

    //获取物流公司列表
    private void getEdu(List<ForsaleGoOrderBean.PostCompanys> lsPost) {
        // Cleared first so rebuilding the picker does not repeat names.
        cardItem.clear();
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // The picked row i indexes cardItem and lsPost alike; picking row 2 shows cardItem
                // entry 2 and stores the code of lsPost entry 2.
                String s = cardItem.get(i);
                eduCode = lsPost.get(i).getCode();
                tv_post_name.setText(s);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView iv_cancel = v.findViewById(R.id.iv_cancel);

                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current row to onOptionsSelect before closing;
                        // cancel only dismisses and leaves eduCode and the label unchanged.
                        pvEdu.returnData();
                        pvEdu.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvEdu.dismiss();
                    }
                });
            }
        });
        // pvEdu stays null until this runs, which is why the ll_trade click checks it before
        // showing.
        pvEdu = optionsPickerBuilder.isDialog(false).build();
        for (int i = 0; i < lsPost.size(); i++) {
            cardItem.add(lsPost.get(i).getCompany_name());
        }
        pvEdu.setPicker(cardItem);
    }

    @Override
    @OnClick({R.id.ll_trade, R.id.iv_saomiao, R.id.tv_add_pro, R.id.tv_copy, R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_trade:
                imm.hideSoftInputFromWindow(et_order_num.getWindowToken(), 0); //强制隐藏键盘
                if (pvEdu != null) {
                    pvEdu.show();
                }
                break;
            case R.id.tv_add_pro:
                // The first tap fetches the list; later taps build a new drawer from the cached
                // lsFlb.
                if (!isGetAddList) {
                    getProList();
                } else {
                    addProList = (AddProList) new XPopup.Builder(ForsaleGoOrderActivity.this)
                            .a(PopupPosition.Right)
                            .a(true)
                            .a(new AddProList(ForsaleGoOrderActivity.this, lsFlb))
                            .show();
                }
                break;
            case R.id.commit:
                // Only an empty field is rejected; a field holding only spaces passes this check.
                if ("".equals(et_order_num.getText().toString())) {
                    ToastUtil.normalInfo(mContext, "请填写物流单号");
                    return;
                }

                if (!ObjectUtils.isNotEmpty(eduCode)) {
                    ToastUtil.normalInfo(mContext, "请选择快递公司");
                    return;
                }
                // The dialog shows the courier label and the number joined by a colon; doConfirm
                // runs only when the user confirms.
                new XPopup.Builder(mContext)
                        .a("请确认快递单号", tv_post_name.getText().toString() + ":" + et_order_num.getText().toString(), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                doConfirm();
                            }
                        })
                        .show();
                break;
            case R.id.tv_copy:
                OpenUtils.isCopy(ForsaleGoOrderActivity.this, tv_chose_address.getText().toString());
                break;
            case R.id.iv_saomiao:
                // Both storage and camera must be granted before the scanner opens; if any is
                // denied a message is shown and the app's permission settings are opened.
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] permissions) {
                        //全部授予
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        // The scanned text comes back in onActivityResult under requestCodeSao.
                        startActivityForResult(intent, requestCodeSao);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] permissions) {
                        ToastUtil.Infotoast(mContext, "扫描选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                });
                break;
        }
    }

    @Override
    public void clickItem(int pos) {
        //防止抖动
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();

        lsbr.add(lsData.get(pos));
        adapter.notifyDataSetChanged();
        // The next drawer is built anew, so its list leaves out the entry just added to lsbr.
        addProList.dismiss();
        tv_market_name.setText("共" + lsbr.size() + "件商品");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data fills the tracking field; cancelled scans change
        // nothing.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == requestCodeSao) {
                // The scanned text goes into the field as is, replacing anything typed.
                String result = data.getStringExtra("SCAN_RESULT");

                et_order_num.setText(result);
            }

        }
    }

    /**
     * Holds the submit response between parseNetworkResponse and onSuccess.
     */
    BaseBean baseBean;

    @Override
    public void clickItemDelete(int pos) {
        if (lsbr.size() == 1) {
            ToastUtil.normalInfo(mContext, "最少需要一个商品");
        } else {
            lsbr.remove(pos);
            adapter.notifyDataSetChanged();
            tv_market_name.setText("共" + lsbr.size() + "件商品");
        }
    }

    //提交信息
    private void doConfirm() {
        loadingDialog.show();
        StringBuilder sb = new StringBuilder();
        sb.append(lsbr.get(0).getId());

        for (int i = 1; i < lsbr.size(); i++) {
            sb.append("," + lsbr.get(i).getId());
        }
        String proId = sb + "";
        HttpUtils.getInstance(mContext).commitForsaleGoOrder(proId, et_order_num.getText().toString(), eduCode, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                baseBean = new Gson().fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                // A JSON parse failure ends with no toast; any other error shows the network
                // message.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                // On success opens ForsalePostEndActivity and closes this screen so it is not
                // returned to.
                if ("0".equals(baseBean.getReturnCode())) {
                    startActivity(new Intent(mContext, ForsalePostEndActivity.class));
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Built by getEdu after the first successful order query.
     */
    private OptionsPickerView pvEdu;
    AddProList addProList;
    private ForsaleListBean billListBean;

    /**
     * Right-side drawer listing addable goods not yet in the shipment; it writes its list into the
     * outer lsData field, which clickItem reads by position.
     */
    public class AddProList extends DrawerPopupView {

        private final WeakReference<ForsaleGoOrderActivity> mActivity;

        public AddProList(@NonNull ForsaleGoOrderActivity activity, List<ForsaleListBean.Data> lsFlb) {
            super(activity);
            // Each new drawer fills lsData with a fresh copy of the outer lsFlb, so the removals
            // below leave the cached list unchanged.
            lsData=new ArrayList<>();
            this.mActivity = new WeakReference<>(activity);
            for (int i = 0; i < ForsaleGoOrderActivity.this.lsFlb.size(); i++) {
                lsData.add(ForsaleGoOrderActivity.this.lsFlb.get(i));
            }
            // Removes drawer entries whose id equals, by equals, the id of an entry already in
            // lsbr.
            for (int i = 0; i < lsbr.size(); i++) {

                for (int j = 0; j < lsData.size(); j++) {
                    if (lsbr.get(i).getId().equals(lsData.get(j).getId())){
                        lsData.remove(j);
                    }
                }
            }
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_fs_go_order;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ListView lv_go_order = findViewById(R.id.lv_go_order);
            LinearLayout ll_empty = findViewById(R.id.ll_empty);
            // With nothing left to add, the empty view shows and no adapter is set.
            if (lsData.size() > 0) {
                ll_empty.setVisibility(GONE);
                lv_go_order.setAdapter(new ForsalePopGoOrderAdapter(mContext, lsData));
            } else {
                ll_empty.setVisibility(VISIBLE);
            }
        }

    }


    /**
     * Shared between the drawer, which fills it, and clickItem, which picks from it.
     */
    List<ForsaleListBean.Data> lsData;
}
