/*
 * Shows the after-sales status of one order, identified by the "bid" intent extra, and lets the
 * user act on it. The user can submit a new after-sales request, send logistics details for an
 * existing history row, or bind a maintenance card. initWidget builds the two tabs and the history
 * list, then starts getData and getPopCwmService. The getData response decides which panel is
 * visible and, on its first success, builds the logistics-company picker. Shared fields carry
 * state between callbacks: selectFlag sends a picker choice to either eduCode or rowEduCode,
 * baseBean holds each submission's parsed reply, and maintianOrderId from getData feeds
 * doConfirm2.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CaptureActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.RepairHistoryAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.RepairBean;
import live.feiyu.app.bean.RepairStatusBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollListenerToListView;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.mylibrary.util.ObjectUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RepairStatusActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code for scans started from a history row; onActivityResult sends its result to the
     * adapter. The same value is stored in selectFlag to mark that the next picker choice belongs
     * to a row.
     */
    public static int REQUEST_ZXING = 12;
    /**
     * The two tab titles. initMagicIndicator maps index 0 to the request form and index 1 to the
     * history list.
     */
    private static final String[] CHANNELS = new String[]{"售后申请", "售后记录"};
    @BindView(R.id.iv_pro)
    ImageView iv_pro;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_chose_address)
    TextView tv_chose_address;
    @BindView(R.id.et_order_num)
    EditText et_order_num;
    @BindView(R.id.et_descrip)
    EditText et_descrip;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.sv_to_repair)
    ScrollView sv_to_repair;
    @BindView(R.id.lv_repair)
    ListView lv_repair;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.tv_bind_card)
    TextView tv_bind_card;
    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.tv_card_time)
    TextView tv_card_time;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Fixed-size list over CHANNELS that supplies both the navigator's tab count and each tab's
     * text.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper and its
     * posted runnables may touch views.
     */
    Handler handler2 = new Handler();
    /**
     * Request code for scans started from the top form. It is also the selectFlag value meaning a
     * picker choice fills the top form.
     */
    private int requestCodeSao = 11;
    /**
     * Filled from intent extras in setRootView. entity_id is sent by getData, doConfirm and the
     * card binding, and getData runs only when it is not blank.
     */
    String entity_id, proImage, proName, proDes;//订单的主id

    /**
     * Replaced on every successful getData with the server's company list. The picker is built
     * from the first list received only.
     */
    private List<RepairBean.PostCompanys> lsPost = new ArrayList<>();
    /**
     * The same instance is handed to RepairHistoryAdapter, so getData changes it in place with
     * clear/add rather than reassigning it. Reassigning it would leave the adapter showing the old
     * list.
     */
    private List<RepairStatusBean.MaintainInfo> lsHistory = new ArrayList<>();
    private RepairHistoryAdapter adapter;
    /**
     * Written in getData's parseNetworkResponse and read in its onSuccess.
     */
    BaseBean<RepairStatusBean> billDetailBean;
    /**
     * Set by getPopCwmService's parser. cwmServiceWechat is also passed to the wechat dialog when
     * the butler view is tapped, and it stays null until a response arrives.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Cleared on the first successful getData so that reloads, such as the one after binding a
     * card, do not rebuild the picker.
     */
    private boolean isFirst = true;
    /**
     * One dialog shared by getData and the three submit calls. Each call shows it, and both its
     * parse and error paths dismiss it.
     */
    private LoadingDialog loadingDialog;


    /**
     * Creates the loading dialog that later network calls show, and reads the order id plus the
     * product image, name and description passed by the caller.
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_repair_status);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

        entity_id = getIntent().getStringExtra("bid");
        proImage = getIntent().getStringExtra("proImage");
        proName = getIntent().getStringExtra("proName");
        proDes = getIntent().getStringExtra("proDes");
    }

    /**
     * Fills the header from the intent extras. getData may overwrite that header with the server's
     * product when the form is shown. The butler container starts shifted 150dp along X and is
     * handed to both the list's scroll listener and the scroll view's touch listener.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_14));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText(proName);
        tv_des.setText(proDes);
        Glide.with(mContext).load(proImage).into(iv_pro);
        initMagicIndicator();
        // Without an order id no status is fetched, so the panels keep their layout defaults and
        // the picker is never built.
        if (ObjectUtils.isNotBlank(entity_id)) {
            getData();
        }
        adapter = new RepairHistoryAdapter(mContext, lsHistory);
        // Row events for scanning, picking a company and committing come back through
        // onScanListener.
        adapter.setOnScanListener(onScanListener);
        lv_repair.setAdapter(adapter);
        ll_butler_container.setTranslationX(BGABaseAdapterUtil.dp2px(150));
        lv_repair.setOnScrollListener(new MyScrollListenerToListView(mContext, ll_butler_container, false));
        sv_to_repair.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, false));
        getPopCwmService();
    }

    /**
     * 获取弹框管家
     */
    private void getPopCwmService() {
        // Loads the butler card shown beside the page. Parsing stores the wrapper and its data in
        // fields, and onSuccess shows the card only when the response code parses to 0 and a
        // non-empty name is present.
        HttpUtils.getInstance(mContext).getPopCwmService("5", new HomePageCallback((RepairStatusActivity) mContext) {


            @Override
            public void onSuccess(Object data, int id) {
                // Integer.parseInt throws NumberFormatException when the code is not numeric text.
                if (Integer.parseInt(RepairStatusActivity.this.baseCwmBean.getCode()) == 0) {
                    // View changes are posted through handler2, so they run on the main looper.
                    handler2.post(new Runnable() {
                        @Override
                        public void run() {
                            //如果 pop 内容不为空，显示管家;
                            if (cwmServiceWechat == null || TextUtils.isEmpty(cwmServiceWechat.getName()))
                                ll_butler_container.setVisibility(View.GONE);
                            else {
                                ll_butler_container.setVisibility(View.VISIBLE);
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
                                tv_butler_name.setText(cwmServiceWechat.getName());
                                tv_butler_desc.setText(cwmServiceWechat.getDescription());
                            }

                        }
                    });


                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                // A TypeToken keeps the generic type BaseBean<CwmServiceWechat> that Gson needs to
                // build the nested data object.
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseCwmBean = gson.fromJson(string, type);
                cwmServiceWechat = baseCwmBean.getData();
                return cwmServiceWechat;
            }
        });
    }

    /**
     * Both scanners return their text under "SCAN_RESULT". A null value becomes "" so the
     * receivers always get a string. Code 11 fills the top form's tracking number, code 12 fills
     * the active history row, and cancelled results or other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == requestCodeSao || requestCode == REQUEST_ZXING)) {
            if (data != null) {
                String stringExtra = data.getExtras().getString("SCAN_RESULT");
                if (stringExtra == null) stringExtra = "";
                if (requestCode == requestCodeSao) {
                    et_order_num.setText(stringExtra);
                } else {
                    adapter.updateInputNo(stringExtra);
                }

            }
        }
    }

    /**
     * ButterKnife routes taps on these six views to this method.
     */
    @OnClick({R.id.tv_bind_card, R.id.ll_trade, R.id.iv_saomiao, R.id.commit, R.id.tv_copy, R.id.ll_butler_container})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_butler_container:
                DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                break;
            // Tracking number and company must be given together or left out together. For
            // example, number "123" with no company picked shows 14_0, and a company picked with
            // an empty number shows 14_1. The description must not be empty.
            case R.id.commit:
                String orderNumber = et_order_num.getText().toString();
                if (ObjectUtils.isNotEmpty(orderNumber) && !ObjectUtils.isNotEmpty(eduCode)) {
                    ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_14_0));
                    return;
                } else if (!ObjectUtils.isNotEmpty(orderNumber) && ObjectUtils.isNotEmpty(eduCode)) {
                    ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_14_1));
                    return;
                } else if ("".equals(et_descrip.getText().toString())) {
                    ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_14_2));
                    return;
                }
                // With no tracking number the request is sent at once. Otherwise the user first
                // confirms a line of the form "company:number".
                if (!ObjectUtils.isNotEmpty(et_order_num.getText().toString())) {
                    doConfirm();
                } else {
                    new XPopup.Builder(mContext)
                            .asConfirm(getString(R.string.title_name_text_14_3), tv_post_name.getText().toString() + ":" + et_order_num.getText().toString(), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    doConfirm();
                                }
                            }).show();
                }
                break;
            case R.id.tv_copy:
                OpenUtils.isCopy(this, tv_chose_address.getText().toString());
                break;
            case R.id.iv_saomiao:
                openScan(requestCodeSao);
                break;
            // Marks the next picker choice as belonging to the top form. pvEdu stays null until
            // the first successful getData, so earlier taps do nothing.
            case R.id.ll_trade:
                selectFlag = requestCodeSao;
                if (pvEdu != null) pvEdu.show();//显示选择物流
                break;
            case R.id.tv_bind_card:
                // The card popup cannot be closed by an outside touch or the back key. Only its
                // cancel button or a successful bind closes it.
                new XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false).autoDismiss(false).autoFocusEditText(false).asCustom(new BindCardPopup(mContext)).show();
                break;
        }
    }

    /**
     * Asks for storage and camera permission before opening the scanner. The request code is
     * passed through to startActivityForResult so onActivityResult knows which field receives the
     * text. If permission is refused, the user sees a notice and the app's permission settings are
     * opened.
     */
    private void openScan(int requestCode) {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        startActivityForResult(new Intent(mContext, CaptureActivity.class), requestCode);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        ToastUtil.Infotoast(mContext, "扫描选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");

                        SoulPermission.getInstance().goPermissionSettings();
                    }
                });
    }

    /**
     * Sends a new after-sales request with the order id, eduCode, tracking number and description.
     * eduCode is null when no company was picked. Return code "0" shows the success text and
     * closes the activity; any other code shows the server message.
     */
    private void doConfirm() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).commitRepair(entity_id, eduCode, et_order_num.getText().toString(), et_descrip.getText().toString(), new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();

                Gson gson = new Gson();
                // Parsed as a raw BaseBean because only the return code and message are read. The
                // parse stores it in the shared field that onSuccess then reads.
                baseBean = gson.fromJson(string, BaseBean.class);

                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // Every error closes the loading dialog and shows a network message.
                if (e instanceof JsonSyntaxException) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                } else {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }


            @Override
            public void onSuccess(Object data, int id) {
                if ("0".equals(baseBean.getReturnCode())) {//正确返回结果
                    ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_9_2));
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });

    }

    /**
     * Reply holder shared by doConfirm, doConfirm2 and the card binding. Each callback's onSuccess
     * reads the value its own parse just wrote.
     */
    BaseBean baseBean;


    /**
     * Builds a two-title tab strip with no pager. A title tap moves the indicator through
     * handlePageSelected and swaps the visible panel. Index 0 shows the form and the commit
     * button; index 1 shows only the history list. ll_top is left as getData set it.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // Indicator moves take 300 ms and use an overshoot curve with tension 2.0.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_ff333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorApp));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentContainerHelper.handlePageSelected(index);
                        switch (index) {
                            case 0:
                                sv_to_repair.setVisibility(View.VISIBLE);
                                commit.setVisibility(View.VISIBLE);
                                lv_repair.setVisibility(View.GONE);
                                break;
                            case 1:
                                lv_repair.setVisibility(View.VISIBLE);
                                commit.setVisibility(View.GONE);
                                sv_to_repair.setVisibility(View.GONE);
                                break;

                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorApp));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Places a divider only between the titles. A plain ColorDrawable has no intrinsic size,
        // so the override gives it a 60dp width, which sets the gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(RepairStatusActivity.this, 60);
            }
        });
    }


    /**
     * Registers for EventBus events; onDestroy unregisters, so the pair spans the whole lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * A GoHomeEvent closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    /**
     * Moves the stored token-out flag from 2 to 3 and leaves any other value unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }

    /**
     * Loads the order's after-sales state and lays the page out from it. Only return code "0" is
     * applied; otherwise the server message is shown.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getRepairStatus(entity_id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();

                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<RepairStatusBean>>() {
                }.getType();
                billDetailBean = gson.fromJson(string, type);
                return billDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(RepairStatusActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object data, int id) {
                if ("0".equals(billDetailBean.getReturnCode())) {

                    // is_use_maintain_card "0" hides the card section. Otherwise the section shows
                    // the card message and a "start~end" time range, and the bind button responds
                    // only when card_code is "0".
                    if ("0".equals(billDetailBean.getData().getMaintain_card().getIs_use_maintain_card()))
                        ll_card.setVisibility(View.GONE);
                    else {
                        ll_card.setVisibility(View.VISIBLE);
                        if ("0".equals(billDetailBean.getData().getMaintain_card().getCard_code()))
                            tv_bind_card.setClickable(true);
                        else tv_bind_card.setClickable(false);
                        tv_bind_card.setText(billDetailBean.getData().getMaintain_card().getCard_msg());
                        tv_card_time.setText(billDetailBean.getData().getMaintain_card().getKeep_maintain_time() + "~" + billDetailBean.getData().getMaintain_card().getOver_maintain_time());
                    }
                    // The picker is built from the first company list only; later reloads update
                    // lsPost but not the picker.
                    lsPost = billDetailBean.getData().getGotoPost().getPost_companys();
                    if (isFirst) {
                        isFirst = false;
                        getEdu(lsPost);
                    }

                    lsHistory.clear();
                    lsHistory.addAll(billDetailBean.getData().getMaintain_order_history());


                    // The maintenance order id saved here is the one doConfirm2 sends for
                    // history-row logistics.
                    RepairStatusBean.MaintainInfo maintainInfo = billDetailBean.getData().getMaintain_info();
                    maintianOrderId = maintainInfo.getMaintian_order_id();//记录售后列表主ID，提交使用

                    // There are three layouts. With history and maintain_status "1", the request
                    // form shows the server's first product and return address. With history and
                    // any other status, only the list shows. With no history, the list shows the
                    // single maintain_info record.
                    if (lsHistory != null && lsHistory.size() > 0) {//如果存在售后订单

                        if ("1".equals(billDetailBean.getData().getMaintain_card().getMaintain_status())) {//如果是可以提交售后状态;
                            ll_top.setVisibility(View.VISIBLE);
                            sv_to_repair.setVisibility(View.VISIBLE);
                            commit.setVisibility(View.VISIBLE);
                            lv_repair.setVisibility(View.GONE);

                            // Only the first product in the list is shown.
                            tv_title.setText(billDetailBean.getData().getGotoPost().getProduct().get(0).getBrand_name());
                            tv_des.setText(billDetailBean.getData().getGotoPost().getProduct().get(0).getQuality_level());
                            Glide.with(mContext).load(billDetailBean.getData().getGotoPost().getProduct().get(0).getCover_image_url())
                                    .into(iv_pro);


                            // Formatted as name, two spaces, mobile, a line break, then the
                            // address. The copy button copies this exact text.
                            tv_chose_address.setText(billDetailBean.getData().getGotoPost().getUser_name() + "  " + billDetailBean.getData().getGotoPost().getMobile() + "\n" + billDetailBean.getData().getGotoPost().getAddress());
                        } else {//显示全部的售后列表
                            ll_top.setVisibility(View.GONE);
                            sv_to_repair.setVisibility(View.GONE);
                            commit.setVisibility(View.GONE);
                            lv_repair.setVisibility(View.VISIBLE);
                        }

                    } else {//显示该条记录

                        sv_to_repair.setVisibility(View.GONE);
                        ll_top.setVisibility(View.GONE);
                        lv_repair.setVisibility(View.VISIBLE);
                        commit.setVisibility(View.GONE);
                        // The clear drops the empty history just added, so the list holds only
                        // maintainInfo.
                        lsHistory.clear();
                        lsHistory.add(maintainInfo);
                    }


                    // Runs for all three layouts because lsHistory is the adapter's own list.
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtil.normalInfo(RepairStatusActivity.this, billDetailBean.getMessage());
                }
            }
        });
    }


    private String maintianOrderId;
    /**
     * Starts as the top-form value, so a picker choice fills the form until a row's select sets
     * REQUEST_ZXING.
     */
    private int selectFlag = requestCodeSao;
    /**
     * orderNo and companyName are saved only when the row confirmation is accepted, just before
     * doConfirm2 reads them.
     */
    private String orderNo;
    private String companyName;
    /**
     * Receives history-row actions. Scan opens the scanner with code 12, and select points the
     * picker at the row before showing it. Commit checks the tracking number first and the company
     * second, which is the reverse of the top form. It then asks for confirmation and submits
     * through doConfirm2.
     */
    private RepairHistoryAdapter.OnScanListener onScanListener = new RepairHistoryAdapter.OnScanListener() {
        @Override
        public void onScan() {
            openScan(REQUEST_ZXING);
        }

        @Override
        public void onSelect() {
            selectFlag = REQUEST_ZXING;
            if (pvEdu != null) pvEdu.show();
        }

        @Override
        public void onCommit(String orderNumber, String companyName) {

            if (!ObjectUtils.isNotEmpty(orderNumber)) {
                ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_14_1));
                return;//输入框为空必须输入信息
            } else if (!ObjectUtils.isNotEmpty(companyName)) {
                ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_14_0));
                return;
            }

            new XPopup.Builder(mContext)
                    .asConfirm(getString(R.string.title_name_text_14_3), companyName + ":" + orderNumber, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            RepairStatusActivity.this.orderNo = orderNumber;
                            RepairStatusActivity.this.companyName = companyName;
                            doConfirm2();
                        }
                    }).show();

        }
    };

    /**
     * Sends logistics for an existing after-sales order. The company code and the company name
     * shown in the row travel together with the tracking number. Return code "0" shows success and
     * closes the activity; any other code shows the server message.
     */
    private void doConfirm2() {
        loadingDialog.show();
        // maintianOrderId comes from the latest getData response, and rowEduCode comes from the
        // last picker selection made for a history row.
        HttpUtils.getInstance(mContext).commitRepair2(maintianOrderId, rowEduCode, companyName, orderNo, new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();

                Gson gson = new Gson();
                baseBean = gson.fromJson(string, BaseBean.class);

                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                if (e instanceof JsonSyntaxException) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                } else {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }


            @Override
            public void onSuccess(Object data, int id) {
                if ("0".equals(baseBean.getReturnCode())) {//正确返回结果
                    ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_9_2));
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });

    }


    /**
     * Company names in the same order as the list given to getEdu, so one picker index addresses
     * both. For example, picking index 1 of [A, B] yields name B and B's code.
     */
    private ArrayList<String> cardItem = new ArrayList<>();
    /**
     * Null until getEdu runs, which is why every show call checks it.
     */
    private OptionsPickerView pvEdu;
    /**
     * Code of the company picked for the top form. Null means none was picked, and commit's checks
     * treat it as absent.
     */
    private String eduCode = null;
    /**
     * Code of the company last picked for a history row; doConfirm2 sends it.
     */
    private String rowEduCode = null;

    /**
     * Builds a single-column picker over the company names with a custom header. Finish calls
     * returnData, which hands the current selection to onOptionsSelect, then closes the picker.
     * Cancel closes it without a selection, so eduCode and rowEduCode stay as they were.
     */
    private void getEdu(final List<RepairBean.PostCompanys> list) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(RepairStatusActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1);
                String code = list.get(options1).getCode();
                // selectFlag decides where the chosen company goes. When it equals requestCodeSao
                // the top form's label and eduCode are set; otherwise the history adapter row
                // receives it and rowEduCode is set.
                if (selectFlag == requestCodeSao) {
                    eduCode = code;
                    tv_post_name.setText(tx);
                } else {
                    rowEduCode = code;
                    adapter.updateLogisticsCompany(tx);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);

                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        }).isDialog(false);

        pvEdu = builder.build();
        // Cleared before refilling so names and list positions stay aligned.
        cardItem.clear();
        for (int i = 0; i < list.size(); i++) {
            cardItem.add(list.get(i).getCompany_name());
        }
        pvEdu.setPicker(cardItem);
    }


    /**
     * Centered popup for entering a maintenance card number. An empty number is refused with a
     * toast. A server rejection is shown inside the popup, and success reloads the page before
     * closing.
     */
    class BindCardPopup extends CenterPopupView {
        EditText cardNumberEdit;
        TextView tipText;

        public BindCardPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            cardNumberEdit = (EditText) findViewById(R.id.et_num);
            TextView cancel = (TextView) findViewById(R.id.tv_cancel);
            tipText = (TextView) findViewById(R.id.tv_tip);
            TextView confirm = (TextView) findViewById(R.id.tv_confirm);
            cardNumberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit hides the error a failed bind left, so a stale message is not shown
                    // beside new input.
                    tipText.setVisibility(View.GONE);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("".equals(cardNumberEdit.getText().toString())) {
                        ToastUtil.normalInfo(RepairStatusActivity.this.mContext, getString(R.string.title_name_text_14_4));
                        return;
                    }
                    commitCardNumber();
                }
            });
        }

        /**
         * Sends the order id and the entered card number. On code "0" the popup shows success
         * text, reruns getData to refresh the card section, then closes. Any other code keeps the
         * popup open with the server message in tipText so the number can be corrected.
         */
        private void commitCardNumber() {
            loadingDialog.show();
            HttpUtils.getInstance(RepairStatusActivity.this.mContext).commitRepairCard(entity_id, cardNumberEdit.getText().toString(), new HomePageCallback(RepairStatusActivity.this) {

                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    loadingDialog.dismiss();
                    String string = response.body().string();

                    Gson gson = new Gson();
                    baseBean = gson.fromJson(string, BaseBean.class);

                    return baseBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    loadingDialog.dismiss();
                    if (e instanceof JsonSyntaxException) {
                        ToastUtil.normalInfo(RepairStatusActivity.this.mContext, "网络异常");
                    } else {
                        ToastUtil.normalInfo(RepairStatusActivity.this.mContext, "网络异常");
                    }
                }


                @Override
                public void onSuccess(Object data, int id) {
                    if ("0".equals(baseBean.getReturnCode())) {//正确返回结果
                        ToastUtil.normalInfo(RepairStatusActivity.this.mContext, getString(R.string.title_name_text_14_5));
                        getData();
                        dismiss();
                    } else {
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(baseBean.getMessage());
                    }
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            // Layout that supplies et_num, tv_tip, tv_cancel and tv_confirm for onCreate.
            return R.layout.pop_repair_bind_card;
        }
    }
}
