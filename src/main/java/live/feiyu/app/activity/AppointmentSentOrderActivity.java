/*
 * Lets the user review the items of a delivery appointment, pick an address and a day and time
 * slot, and submit it. setRootView reads the mp_ids, id and isUpdate extras, and initWidget loads
 * the appointment details into lsbr and builds the two-level day/time picker. Items can be removed
 * from lsbr or added from a drawer of other products, which are fetched once and filtered against
 * lsbr; in edit mode, removed items return to that pool. Submitting joins the item ids with commas
 * and posts them with the chosen day, time and address. A GoHomeEvent on the EventBus closes the
 * page.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.b.PopupPosition;
import com.lxj.xpopup.core.DrawerPopupView;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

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
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MyListView;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * @Describe 预约送货详情
 */

public class AppointmentSentOrderActivity extends BaseActivity implements ForsaleGoOrderAdapter.OnItemClickDelete,
        ForsalePopGoOrderAdapter.OnMyItemClick{

    @BindView(R.id.lv_bill_detail)
    MyListView lv_bill_detail;
    @BindView(R.id.tv_market_name)
    TextView tv_market_name;
    @BindView(R.id.tv_add_pro)
    TextView tv_add_pro;
    @BindView(R.id.tv_chose_address)
    TextView tv_chose_address;
    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.ll_selete_address)
    LinearLayout ll_selete_address;
    @BindView(R.id.ll_address_info)
    LinearLayout ll_address_info;
    @BindView(R.id.ll_trade)
    LinearLayout ll_trade;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    private InputMethodManager imm;

    /**
     * Order id from the "id" extra; it becomes an empty string rather than null when absent, since
     * both requests send it.
     */
    private String orderId = null;
    /**
     * When 1, items removed in clickItemDelete go back into lsFlb so they can be added again.
     */
    private int isUpdate = 0; //是否已经进入编辑
    private boolean isFirst = true;//是否第一次进入
    /**
     * Items currently in the appointment, shown by adapter and submitted by doConfirm in list
     * order.
     */
    private List<ForsaleListBean.Data> lsbr = new ArrayList<>();
    /**
     * Pool of products that can be added: the list from getProList plus, in edit mode, items
     * removed from lsbr.
     */
    private List<ForsaleListBean.Data> lsFlb = new ArrayList<>();
    /**
     * First picker wheel, one day name per TimeBean, rebuilt on each getEdu call.
     */
    private ArrayList<String> dayItem = new ArrayList<>();
    /**
     * Every time name across all days in one flat list; the picker itself reads the per-day lists
     * built in getEdu instead.
     */
    private ArrayList<String> timeItem = new ArrayList<>();

    /**
     * Day flag and time name from the last picker choice, both sent by doConfirm; they stay null
     * until a choice is made.
     */
    private String day_flag = null;
    private String time_flag = null;
    /**
     * Set after the first successful product fetch so later taps reuse lsFlb instead of fetching
     * again.
     */
    private boolean isGetAddList = false;

    private List<ForsaleGoOrderBean.TimeBean> timeBeanList;
    BaseBean<ForsaleGoOrderBean> billDetailBean;
    private ForsaleListBean billListBean;
    /**
     * Drawer contents: lsFlb minus items already in lsbr; clickItem reads it by the position the
     * drawer reports.
     */
    List<ForsaleListBean.Data> lsData;
    private LoadingDialog loadingDialog;
    private com.bigkoo.pickerview.view.OptionsPickerView pvEdu;
    String entity_id;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_appointment_sent_order_layout);
        // Created once and shared by every request here, each of which dismisses it in
        // parseNetworkResponse or onError.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        isUpdate = getIntent().getIntExtra("isUpdate", 0);
        entity_id = getIntent().getStringExtra("mp_ids");
        orderId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(orderId)){
            orderId = "";
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_17));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter shares lsbr, so each change to that list is followed by
        // notifyDataSetChanged.
        adapter = new ForsaleGoOrderAdapter(this, lsbr);
        lv_bill_detail.setAdapter(adapter);
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so goHome can close this page whenever a
        // GoHomeEvent is posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent messageEvent) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private ForsaleGoOrderAdapter adapter;
    /**
     * Fetches the appointment for entity_id and orderId. parseNetworkResponse stores the parsed
     * body in the billDetailBean field, which onSuccess then reads; return code "0" means success,
     * and any other code shows the server message.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).gotoAppointmentPostForMpIds_V542(entity_id,orderId,new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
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
                ToastUtil.normalInfo(AppointmentSentOrderActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int i) {
                if ("0".equals(billDetailBean.getReturnCode())) {
                    // Appends rather than replaces, so any items already in lsbr are kept
                    // alongside the server items.
                    lsbr.addAll(billDetailBean.getData().getMp_details());
                    timeBeanList = billDetailBean.getData().getFor_selecte_times();

                    if (isFirst) {
                        getEdu(timeBeanList);
                    }
                    tv_market_name.setText(getString(R.string.title_name_text_17_0)+lsbr.size() + getString(R.string.title_name_text_17_1));
                    // The address id from the server decides in hideOrShowCopy whether the copy
                    // button shows.
                    addressId = billDetailBean.getData().getAddress_id();
                    tv_chose_address.setText(billDetailBean.getData().getUser_name() + "  " +
                            billDetailBean.getData().getMobile() +
                            "\n" + billDetailBean.getData().getAddress());

                    hideOrShowCopy();

                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtil.normalInfo(AppointmentSentOrderActivity.this, billDetailBean.getMessage());
                }
            }
        });
    }
    /**
     * An empty addressId hides the copy button and shows a prompt in place of the address; any
     * non-empty id shows the button.
     */
    private void hideOrShowCopy() {
        if (TextUtils.isEmpty(addressId)){
            tv_copy.setVisibility(View.GONE);
            tv_chose_address.setText(getString(R.string.title_name_text_12_0));
        } else {
            tv_copy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the product pool and opens the add drawer. If lsFlb already has items, such as ones
     * returned by clickItemDelete in edit mode, the server list is appended to them; otherwise it
     * replaces the empty list.
     */
    private void getProList() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getFsProList(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                billListBean = new Gson().fromJson(string, ForsaleListBean.class);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(AppointmentSentOrderActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int i) {
                if ("0".equals(billListBean.getReturnCode())) {
                    if (lsFlb != null && lsFlb.size() > 0) {
                        lsFlb.addAll(billListBean.getData().getProduct_data());
                    } else {
                        lsFlb = billListBean.getData().getProduct_data();
                    }
                    // From now on tv_add_pro opens the drawer from lsFlb without fetching.
                    isGetAddList = true;
                    addProList = (AddProList) new com.lxj.xpopup.XPopup.Builder(AppointmentSentOrderActivity.this)
                            .a(PopupPosition.Right)
                            .a(true)
                            .a(new AddProList(AppointmentSentOrderActivity.this, lsFlb))
                            .show();

                } else {
                    ToastUtil.normalInfo(AppointmentSentOrderActivity.this, billListBean.getMessage());
                }
            }

        });
    }

    /**
     * Builds the day/time picker from the server's slots. Example: day Mon with times A and B and
     * day Tue with time C give dayItem [Mon, Tue], dayTimes [[A, B], [C]] and timeItem [A, B, C];
     * picking Tue and its first time sets time_flag to C and shows "TueC".
     */
    private void getEdu(List<ForsaleGoOrderBean.TimeBean> timeBeans) {

        //条件器
        //时间选择器
        timeItem.clear();
        dayItem.clear();
        com.bigkoo.pickerview.builder.OptionsPickerBuilder optionsPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes dayItem and timeBeans alike, since the loop below fills dayItem
                // in timeBeans order.
                String day_name = dayItem.get(options1);
                // option2 indexes the times of the chosen day only.
                time_flag = timeBeans.get(options1).getItem().get(option2).getName();
                // The day flag is turned into text for the submit request.
                day_flag = timeBeans.get(options1).getDay_flag()+"";
                tv_post_name.setText(day_name + time_flag);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the current wheel positions to onOptionsSelect above, so the
                        // choice is stored, then closes the picker.
                        pvEdu.returnData();
                        pvEdu.dismiss();
                    }
                });

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the picker without touching day_flag, time_flag or the
                        // shown slot text.
                        pvEdu.dismiss();
                    }
                });
            }
        });

        // Built before the lists are filled; setPicker at the end gives it the finished lists.
        pvEdu = optionsPickerBuilder.isDialog(false).build();
        List<List<String>> dayTimes = new ArrayList<>();
        // With null timeBeans both wheels stay empty.
        if (timeBeans != null) {
            // Each day's time names go into its own list in dayTimes, which the second wheel shows
            // for the day picked on the first.
            for (int i = 0; i < timeBeans.size(); i++) {
                ForsaleGoOrderBean.TimeBean timeBean = timeBeans.get(i);
                dayItem.add(timeBean.getName());
                List<String> times = new ArrayList<>();
                for (ForsaleGoOrderBean.TimeItemBean itemBean : timeBean.getItem()) {
                    timeItem.add(itemBean.getName());
                    times.add(itemBean.getName());
                }
                dayTimes.add(times);
            }
        }
        pvEdu.setPicker(dayItem, dayTimes);
    }

    @Override
    @OnClick({R.id.tv_add_pro, R.id.tv_copy, R.id.ll_selete_address, R.id.commit, R.id.ll_trade})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commit:
                // Submitting needs an address id and a non-empty slot text; if either is missing,
                // a prompt shows and nothing is sent.
                if (!ObjectUtils.isNotEmpty(addressId)) {
                    ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_17_2));
                    return;
                }
                if (!ObjectUtils.isNotEmpty(tv_post_name.getText().toString())){
                    ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_17_3));
                    return;
                }
                // The request is only sent after the user confirms in this popup.
                new com.lxj.xpopup.XPopup.Builder(mContext).a(getString(R.string.title_name_text_17_4), "",
                        new com.lxj.xpopup.interfaces.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                doConfirm();
                            }
                        })
                        .show();
                break;
            case R.id.ll_selete_address:
                Intent intent = new Intent(this,AddressActivity.class);
                // Request code 2 is matched in onActivityResult together with result code 2.
                startActivityForResult(intent,2);
                break;
            case R.id.ll_trade:
                if (pvEdu != null) {
                    pvEdu.show();
                }
                break;
            case R.id.tv_add_pro:

                // The first tap fetches the pool; later taps rebuild the drawer from lsFlb, whose
                // constructor filters out items already in lsbr.
                if (!isGetAddList){
                    getProList();
                } else {
                    addProList = (AddProList) new com.lxj.xpopup.XPopup.Builder(AppointmentSentOrderActivity.this)
                            .a(PopupPosition.Right)
                            .a(true)
                            .a(new AddProList(AppointmentSentOrderActivity.this,lsFlb))
                            .show();
                }

                break;
            case R.id.tv_copy:
                // Copies the shown name, phone and address text.
                OpenUtils.isCopy(this,tv_chose_address.getText().toString());
                break;
        }
    }

    AddProList addProList;
    /**
     * Drawer listing products that can be added. Its constructor copies lsFlb into the outer
     * lsData and drops entries whose id matches an item in lsbr, so each new drawer reflects the
     * current lsbr.
     */
    public class AddProList extends DrawerPopupView {
        private final WeakReference<AppointmentSentOrderActivity> mActivity;

        public AddProList(@NonNull AppointmentSentOrderActivity activity,List<ForsaleListBean.Data> lsFlb) {
            super(activity);
            lsData = new ArrayList<>();
            mActivity = new WeakReference<>(activity);
            for (int i=0;i<lsFlb.size();i++) {
                lsData.add(lsFlb.get(i));
            }
            for (int j=0;j<lsbr.size();j++) {
                for (int k=0;k<lsData.size();k++) {
                    if (lsbr.get(j).getId().equals(lsData.get(k).getId())){
                        lsData.remove(k);
                    }
                }
            }
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ListView lv_go_order = findViewById(R.id.lv_go_order);
            LinearLayout ll_empty = findViewById(R.id.ll_empty);
            // With nothing left to add, the empty view shows and no adapter is set.
            if (lsData.size()>0) {
                ll_empty.setVisibility(GONE);
                lv_go_order.setAdapter(new ForsalePopGoOrderAdapter(AppointmentSentOrderActivity.this.mContext,lsData));
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_fs_go_order;
        }
    }

    /**
     * Time of the last accepted drawer pick, used by the one-second guard in clickItem.
     */
    Long lastClick= 0L;
    @Override
    public void clickItem(int postion) {
        // Taps within 1000 ms of the last accepted one are ignored: after a pick at 1000 ms, a tap
        // at 1500 ms is dropped and one at 2100 ms is taken.
        if (System.currentTimeMillis() - lastClick <=1000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        // postion indexes lsData, the filtered list the drawer shows, not lsFlb.
        lsbr.add(lsData.get(postion));
        adapter.notifyDataSetChanged();
        addProList.dismiss();
        // The count text is refreshed after every add or remove, as in getData.
        tv_market_name.setText(getString(R.string.title_name_text_17_0)+lsbr.size() + getString(R.string.title_name_text_17_1));
    }

    /**
     * Id of the chosen address; an empty value means none is chosen, which blocks submit.
     */
    private String addressId ="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 answered with result code 2 is used; its extras give the new address
        // id and the name, phone and address shown.
        if(requestCode == 2 && resultCode == 2){
            Bundle bundle=data.getExtras();
            addressId = bundle.getString("id");
            String name=bundle.getString("name");
            String phone=bundle.getString("phone");
            String address=bundle.getString("address");
            tv_chose_address.setText(bundle.getString("name") + "  " +
                    bundle.getString("phone") +
                    "\n" + bundle.getString("address"));

            hideOrShowCopy();
        }
    }

    @Override
    public void clickItemDelete(int position) {

        // Removing never empties lsbr, because doConfirm reads its first item without a check.
        if (lsbr.size() == 1) {
            ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_17_5));
            return;
        }
        // In edit mode the removed item goes back into lsFlb, unless an item with the same id is
        // already there, so it can be picked again from the drawer.
        if (isUpdate == 1) {
            boolean isContain = false;
            for (ForsaleListBean.Data data : lsFlb) {
                if (data.getId().equals(lsbr.get(position).getId())) {
                    isContain = true;
                }
            }
            if (!isContain) {
                lsFlb.add(lsbr.get(position));
            }
        }
        lsbr.remove(position);
        adapter.notifyDataSetChanged();
        tv_market_name.setText(getString(R.string.title_name_text_17_0)+lsbr.size() + getString(R.string.title_name_text_17_1));
    }

    BaseBean baseBean;
    /**
     * Joins the ids in lsbr with commas in list order, so 12, 7 and 30 give "12,7,30", and submits
     * them with orderId, day_flag, time_flag and addressId. A return code of "0" shows the success
     * text and closes the page; any other code shows the server message.
     */
    private void doConfirm() {
        loadingDialog.show();
        StringBuilder entity_id = new StringBuilder();;
        entity_id.append(lsbr.get(0).getId());
        for (int i = 1; i < lsbr.size(); i++) {
            entity_id.append("," + lsbr.get(i).getId());
        }
        String mp_ids = "" + entity_id;
        HttpUtils.getInstance(mContext).submitPostAppointmentForMpIds_V542(mp_ids,orderId,
                day_flag,time_flag,addressId,new HomePageCallback(this) {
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
                // A body that Gson cannot parse closes the dialog without showing the network
                // toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(AppointmentSentOrderActivity.this.mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                if ("0".equals(baseBean.getReturnCode())) {
                    ToastUtil.normalInfo(AppointmentSentOrderActivity.this.mContext, getString(R.string.title_name_text_17_6));
                    finish();
                } else {
                    ToastUtil.normalInfo(AppointmentSentOrderActivity.this.mContext, baseBean.getMessage());
                }
            }

        });
    }
}
