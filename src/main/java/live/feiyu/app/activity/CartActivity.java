/*
 * Shows the shopping cart as a list and lets the user check items, change quantities, delete
 * checked or invalid items, and start payment for the checked ones. Checked state is kept in three
 * places that must stay in step: hmStatus maps item id to a checked flag and is shared with each
 * new CartListAdapter, lsSpu holds the checked ids in order, and allMoney is their running total.
 * The adapter reports taps through clickItem and clickItemNum, and an EventBus CartEvent reports a
 * removed item. getData reloads the list after every delete. Result code 5 tells the caller that
 * something was deleted, and result 3 from the bill screen is passed straight back.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import live.feiyu.app.R;
import live.feiyu.app.adapter.CartListAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.CartBean;
import live.feiyu.app.bean.CartPayBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.CartEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class CartActivity extends BaseActivity implements CartListAdapter.OnItemNumClick, CartListAdapter.OnMyItemClick {

    @BindView(R.id.lv_cart)
    ListView lv_cart;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.iv_select_all)
    ImageView iv_select_all;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.ll_content)
    FrameLayout ll_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Footer row with the del_out button that removes invalid items. It is inflated once in
     * initWidget and added on the first load only if invalid items exist.
     */
    View view;
    /**
     * Checked flag per cart item id. The same map is passed to every new adapter, so checks
     * survive reloads unless they are cleared here.
     */
    private HashMap<Integer, Boolean> hmStatus = new HashMap();
    /**
     * Set after any delete, so that back navigation returns result 5.
     */
    private boolean isDelete = false;
    /**
     * Tracks the select-all toggle and its icon.
     */
    private boolean isChecked = false;
    /**
     * True until the first successful load, which alone seeds hmStatus and adds the footer.
     */
    private boolean isFrist = true;
    /**
     * Number of items whose is_invalid is "1". These items can't be checked, so select-all is
     * reached at listNum - noNum.
     */
    private int noNum = 0;
    private BaseBean<List<CartBean>> baseBean;
    private List<CartBean> lsbean = new ArrayList<>();
    private CartListAdapter adapter;
    /**
     * Ids of the checked items, in the order they were checked. They are joined with commas for
     * the delete and pay requests.
     */
    List<Integer> lsSpu = new ArrayList<>();
    private int listNum = 0;
    /**
     * Sum over the checked items. Select-all builds it as sale price times quantity, and the click
     * callbacks adjust it in steps.
     */
    private int allMoney = 0;
    private BaseBean<CartPayBean> cartPayBean;
    private LoadingDialog loadingDialog;
    private BaseCallBackBean detailBean;
    /**
     * First visible row, saved when scrolling stops and restored after each reload so the list
     * doesn't jump to the top.
     */
    private int listPosition = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_cart);
        // getData shows and dismisses this dialog, so it must exist before initWidget calls
        // getData.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onCartDeleteEvent only fires while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. getData is asynchronous, so lsbean still
     * holds the old list while the total is adjusted below.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCartDeleteEvent(CartEvent event){
        getData();
        isDelete = true;
        // Only a checked item changes the count and total. For a checked item with quantity 2 and
        // event money 30, allMoney drops by 60.
        for(int k = 0;k<lsSpu.size();k++){
            if(event.getSupId() == lsSpu.get(k)){
               lsSpu.remove(k);
                for(int i = 0;i<lsbean.size();i++){
                    if(lsbean.get(i).getId() == event.getSupId()){
                        allMoney = allMoney - lsbean.get(i).getNum() * event.getMoney();
                    }
                }
                tv_num.setText("共" + lsSpu.size() + "件");
                tv_money.setText("合计:¥" + allMoney);
                // An invalid item being removed lowers the count that select-all compares against.
                if("1".equals(event.getIsNo())){
                    noNum --;
                }
                if(lsSpu.size() == 0) {
                    tv_title_right.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tv_title_right.setText("刪除");
        tv_title_right.setTextColor(getResources().getColor(R.color.colorApp));
        titleName.setText("购物车");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 5 is set only if something was deleted during this visit.
                if (isDelete) {
                    setResult(5);
                }
                finish();
            }
        });
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With lsSpu [3, 7, 9] the loop builds "3,7,9", with no trailing comma because the
                // last id is added alone.
                if (lsSpu.size() > 0) {
                    String strId = "";
                    for (int i = 0; i < lsSpu.size(); i++) {
                        if(i == lsSpu.size() - 1){
                            strId = strId + lsSpu.get(i);
                        }else {
                            strId = strId + lsSpu.get(i) + ",";
                        }
                    }
                    deleteData(strId);
                }
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lsSpu.size() > 0) {
                    String strId = "";
                    for (int i = 0; i < lsSpu.size(); i++) {
                        if(i == lsSpu.size() - 1){
                            strId = strId + lsSpu.get(i);
                        }else {
                            strId = strId + lsSpu.get(i) + ",";
                        }
                    }
                    chatPay(strId);

                }
            }
        });
        // Rebuilds lsSpu and allMoney from scratch on each toggle, so no partial total carries
        // over. A new adapter is set so every row redraws with the new flags.
        ll_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lsSpu.clear();
                allMoney = 0;
                if (isChecked) {
                    isChecked = false;
                    iv_select_all.setImageResource(R.drawable.icon_unfill_cart);

                    for (int i = 0; i < lsbean.size(); i++) {
                        hmStatus.put(lsbean.get(i).getId(), false);
                    }
                    adapter = new CartListAdapter(CartActivity.this, lsbean, hmStatus);
                    lv_cart.setAdapter(adapter);
                    tv_num.setText("共0件");
                    tv_money.setText("合计:¥0");
                    tv_title_right.setVisibility(View.GONE);
                } else {
                    iv_select_all.setImageResource(R.drawable.check_add_address_select);
                    isChecked = true;
                    if(lsbean.size()>0){
                        for(int i = 0;i<lsbean.size();i++){
                            // Invalid items are skipped, so they are never checked or counted in
                            // the total.
                            if(!"1".equals(lsbean.get(i).getIs_invalid())){
                                hmStatus.put(lsbean.get(i).getId(),true);
                                lsSpu.add(lsbean.get(i).getId());
                                allMoney = allMoney + lsbean.get(i).getSale_price() * lsbean.get(i).getNum();
                            }
                        }
                        adapter = new CartListAdapter(CartActivity.this,lsbean,hmStatus);
                        lv_cart.setAdapter(adapter);
                    }
                    tv_num.setText("共" + lsSpu.size() + "件");
                    tv_money.setText("合计:¥" + allMoney);
                    // If every item is invalid, nothing gets checked and the delete button stays
                    // hidden.
                    if (lsSpu.size() != 0) {
                        tv_title_right.setVisibility(View.VISIBLE);
                    }
                }

            }
        });


        view = LayoutInflater.from(this).inflate(R.layout.footer_cart, null);
        view.findViewById(R.id.del_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are prepended with a leading comma. Invalid ids 3 then 9 give ",9,3", and
                // substring(1) sends "9,3". An empty string means there are no invalid items, so
                // no request is made.
                if (lsbean.size() > 0) {
                    String strId = "";
                    for (int i = 0; i < lsbean.size(); i++) {
                        if("1".equals(lsbean.get(i).getIs_invalid())){
                            strId = "," + lsbean.get(i).getId() + strId;
                        }
                    }
                    if(!strId.equals("")){
                        deleteData(strId.substring(1));
                        // The footer is removed right away, before the server answers. getData
                        // adds it back only on the first load.
                        lv_cart.removeFooterView(view);
                    }

                }
            }
        });
        lv_cart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions at or past lsbean.size() belong to the footer and are ignored.
                if(position < lsbean.size()){
                    startActivity(new Intent(CartActivity.this, ShopDetailActivity.class).
                            putExtra("id",lsbean.get(position).getId() + ""));
                }
            }
        });
        setListener(lv_cart);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only stored state 2 is changed to 3. Any other value is left alone.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }

    private void getData() {
        // Each callback path dismisses the dialog. A successful load replaces lsbean, updates the
        // stored cart count and switches between the content and empty views.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getCartList(new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<CartBean>>>() {
                }.getType();
                // The parsed result is kept in the field, and onSuccess reads it from there rather
                // than from its data argument.
                baseBean = gson.fromJson(string, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(CartActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object data, int id) {
                loadingDialog.dismiss();
                if ("0".equals(baseBean.getReturnCode())) {
                    lsbean = baseBean.getData();
                    listNum = lsbean.size();
                    SharedPreferencesUtils.getInstance(CartActivity.this).setCartNum(listNum+"");
                    if(listNum>0){
                        ll_content.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    }else {
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                    }

                    // The invalid-item count is rebuilt on every load. The initial unchecked
                    // states and the footer are set up only on the first load. Later reloads keep
                    // the checked states in hmStatus and do not add the footer a second time.
                    noNum = 0;
                    for (int i = 0; i < listNum; i++) {
                        if("1".equals(lsbean.get(i).getIs_invalid())){
                            noNum ++;
                        }
                    }
                    if (isFrist) {
                        isFrist = false;
                        for (int i = 0; i < listNum; i++) {
                            hmStatus.put(lsbean.get(i).getId(), false);
                        }
                        if (noNum != 0) {
                            lv_cart.addFooterView(view);
                        }
                    }
                    // A fresh adapter over the shared hmStatus shows the new list with the
                    // existing checks. setSelection then restores the saved scroll row.
                    adapter = new CartListAdapter(CartActivity.this, lsbean, hmStatus);
                    lv_cart.setAdapter(adapter);
                    lv_cart.setSelection(listPosition);
                } else {
                    ToastUtil.normalInfo(CartActivity.this, baseBean.getMessage());
                }
            }
        });
    }

    /**
     * sup_id is the comma-joined list of checked ids. On success the bill screen opens with
     * request code 2, which onActivityResult watches.
     */
    private void chatPay(String sup_id) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).CartPay(sup_id, new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<CartPayBean>>() {
                }.getType();
                cartPayBean = gson.fromJson(string, type);
                return cartPayBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(CartActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object data, int id) {
                loadingDialog.dismiss();
                if ("0".equals(cartPayBean.getReturnCode())) {
                    startActivityForResult(new Intent(CartActivity.this, BillDetailActivity.class).putExtra("entity_id", cartPayBean.getData().getTop_order_id()).putExtra("entity_type", "2"), 2);
                } else {
                    ToastUtil.normalInfo(CartActivity.this, cartPayBean.getMessage());
                }
            }
        });
    }

    /**
     * Sends a comma-separated id list. On success all selection state is cleared (flags, lsSpu,
     * total, select-all icon), isDelete is set and the list is reloaded. No loading dialog is
     * shown for the request itself.
     */
    public void deleteData(String strId) {
        HttpUtils.getInstance(mContext).deleteCartData(strId, new HomePageCallback((CartActivity) mContext) {


            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String string = response.body().string();
                Gson gson = new Gson();
                detailBean = gson.fromJson(string, BaseCallBackBean.class);
                return detailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object resp, int id) {
                if ("0".equals(detailBean.getReturnCode())) {
                    tv_title_right.setVisibility(View.GONE);
                    lsSpu.clear();
                    allMoney = 0;
                    // Existing keys are reset to false rather than removed, so items that were
                    // deleted keep stale entries until overwritten.
                    for (Integer key : hmStatus.keySet()) {
                        hmStatus.put(key, false);
                    }
                    isChecked = false;
                    iv_select_all.setImageResource(R.drawable.icon_unfill_cart);
                    tv_num.setText("共0件");
                    tv_money.setText("合计:¥0");
                    isDelete = true;
                    getData();
                } else {
                    ToastUtil.normalInfo(mContext, detailBean.getMessage());
                }
            }
        });
    }

    @Override
    public void clickItemNum(int supId, int number, boolean flag, int money) {
        for (int i = 0; i < lsbean.size(); i++) {
            if (lsbean.get(i).getId() == supId) {
                lsbean.get(i).setNum(number);
            }
        }
        Set set = hmStatus.keySet();
        for (Object obj : set) {
            int btn_code = (Integer) obj;
            if (supId == btn_code && hmStatus.get(btn_code)) {
                if (flag) {
                    allMoney = allMoney + money;
                } else {
                    allMoney = allMoney - money;
                }
            }
        }
        tv_money.setText("合计:¥" + allMoney);
    }

    @Override
    public void clickItem(int supId, boolean flag, int num) {
        if (lsSpu.size() > 0) {
            // The bound is fixed before the loop, so the add below doesn't extend the scan.
            int lsnum = lsSpu.size();
            for (int j = 0; j < lsnum; j++) {
                if (supId == lsSpu.get(j)) {
                    if (flag) {
                        tv_title_right.setVisibility(View.VISIBLE);
                    } else {
                        hmStatus.put(supId, false);
                        lsSpu.remove(j);
                        for (int i = 0; i < lsbean.size(); i++) {
                            if (lsbean.get(i).getId() == supId) {
                                allMoney = allMoney - lsbean.get(i).getNum() * num;
                            }
                        }
                        isChecked = false;
                        iv_select_all.setImageResource(R.drawable.icon_unfill_cart);
                        tv_num.setText("共" + lsSpu.size() + "件");
                        tv_money.setText("合计:¥" + allMoney);
                        if (lsSpu.size() == 0) {
                            tv_title_right.setVisibility(View.GONE);
                        }

                    }
                    // Returning here skips the select-all check below, since a removal can never
                    // complete the selection.
                    return;
                } else {
                    if (j == lsSpu.size() - 1) {
                        hmStatus.put(supId, true);
                        lsSpu.add(supId);
                        for (int i = 0; i < lsbean.size(); i++) {
                            if (lsbean.get(i).getId() == supId) {
                                allMoney = allMoney + lsbean.get(i).getNum() * num;
                            }
                        }
                        tv_num.setText("共" + lsSpu.size() + "件");
                        tv_money.setText("合计:¥" + allMoney);
                        if (lsSpu.size() == 0) {
                            tv_title_right.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // With nothing checked yet, the first check always adds the item.
            tv_title_right.setVisibility(View.VISIBLE);
            hmStatus.put(supId, true);
            for (int i = 0; i < lsbean.size(); i++) {
                if (lsbean.get(i).getId() == supId) {
                    allMoney = allMoney + lsbean.get(i).getNum() * num;
                }
            }
            lsSpu.add(supId);
            tv_num.setText("共" + lsSpu.size() + "件");
            tv_money.setText("合计:¥" + allMoney);
        }
        // With listNum 5 and noNum 1, checking the fourth valid item turns on select-all.
        if (lsSpu.size() == listNum - noNum) {
            tv_title_right.setVisibility(View.VISIBLE);
            iv_select_all.setImageResource(R.drawable.check_add_address_select);
            isChecked = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bill screen's result 3 is passed up to this activity's caller, and this screen then
        // closes.
        if (requestCode == 2 && resultCode == 3) {
            setResult(3);
            finish();
        }
    }

    private void setListener(ListView listView){
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is the idle scroll state. The position is saved only once scrolling stops.
                if(scrollState == 0){ //停止滚动的时候
                    listPosition = lv_cart.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Result 5 is sent only when something was deleted, matching the title back button.
        if (isDelete) {
            setResult(5);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
