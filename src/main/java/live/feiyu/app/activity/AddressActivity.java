/*
 * Shows the user's saved addresses in a list and, when opened without a "from" extra, returns the
 * tapped address to the caller. The list reloads through getData on every onResume and on each
 * AddressFreshEvent from EventBus, which is registered in onCreate and unregistered in onDestroy.
 * getData refills lsbean, the list shared with AddressAdapter, and then notifies the adapter. A
 * long press offers to copy the name and address to the clipboard, and the add link opens
 * AddAddressActivity.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.AddressAdapter;
import live.feiyu.app.base.AddressBean;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.AddressDetailBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.AddressFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.ClipboardUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class AddressActivity extends BaseActivity implements AddressAdapter.OnMyItemClick{
    @BindView(R.id.lv_address)
    ListView lv_address;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    /**
     * Set to true when an AddressFreshEvent carries isDefault "1"; this class never resets it.
     */
    private boolean isDefaultDel = false;
    private AddressAdapter adapter;
    private AddressDetailBean addressDetailBean;
    /**
     * The adapter holds this same list, so getData changes it in place with clear and addAll
     * instead of replacing it.
     */
    private List<AddressBean> lsbean = new ArrayList<>();
    private LoadingDialog loadingDialog;
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_address);
        // Created here, before initWidget and onResume, so getData always finds a dialog to show.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext,"");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the dialog's window is not left attached to a finishing
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_15));
        title_back.setVisibility(View.VISIBLE);
        adapter = new AddressAdapter(this, lsbean);
        lv_address.setAdapter(adapter);
        lv_address.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                StringBuilder sb = new StringBuilder();
                // Builds two lines: label plus name, then label plus address, each ending in a
                // newline; the same text is shown and copied.
                sb.append(getString(R.string.title_name_text_15_0)+lsbean.get(position).getUser_name()+"\n");
                sb.append(getString(R.string.title_name_text_15_1)+lsbean.get(position).getPosition()+"\n");
                new XPopup.Builder(mContext)
                        .asConfirm(getString(R.string.copy), sb.toString(),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ClipboardUtils.doCopy(mContext,sb.toString());
                            }
                        })
                        .show();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with startActivity rather than for a result, so the list refreshes
                // through onResume or an AddressFreshEvent.
                startActivity(new Intent(AddressActivity.this,AddAddressActivity.class).putExtra("id","0"));
            }
        });
    }

    /**
     * Delivered on the main thread because getData shows the dialog and later updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(AddressFreshEvent event){
        if ("1".equals(event.isDefault)){
            isDefaultDel = true;
        }
        getData();
    }
    /**
     *  生命周期方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        // Changes a stored token-out value of 2 to 3; any other value stays as it is.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }

    private void getData() {

        loadingDialog.show();
        HttpUtils.getInstance(mContext).getAddressListData(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response,int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                addressDetailBean = new Gson().fromJson(string, AddressDetailBean.class);
                return addressDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(AddressActivity.this,"网络异常");
            }

            @Override
            public void onSuccess(Object o,int i) {
                // On success the whole list is replaced; on failure the old entries stay and only
                // the server message is shown.
                if ("0".equals(addressDetailBean.getReturnCode())) {
                    lsbean.clear();
                    lsbean.addAll(addressDetailBean.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.normalInfo(AddressActivity.this,addressDetailBean.getMessage());
                }
            }
        });
    }

    @Override
    public void clickItem(int position) {
        // Only when no "from" extra is present does a tap return result code 2 with id, name,
        // phone and address and then finish; otherwise the tap does nothing here.
        if (getIntent().getStringExtra("from") == null){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id",lsbean.get(position).getId());
            bundle.putString("name",lsbean.get(position).getUser_name());
            bundle.putString("phone",lsbean.get(position).getMobile());
            bundle.putString("address",lsbean.get(position).getPosition());
            intent.putExtras(bundle);
            setResult(2,intent);
            finish();
        }
    }
}
