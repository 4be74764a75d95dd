/*
 * Shows the user's feedback entries. Each time the screen comes to the front it fetches them, then
 * fills a list or, when there are none, shows an empty-state view. The add button opens
 * MyAdviceActivity, and because loading runs in onResume, the list is fetched again on return. The
 * parsed response is kept in a field that parseNetworkResponse sets and onSuccess reads.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.MyAdviceListAdapter;
import live.feiyu.app.adapter.MyAdvicePicGridAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.AdviceListBean;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class MyAdviceListActivity extends BaseActivity implements MyAdviceListAdapter.OnMyItemClick,MyAdvicePicGridAdapter.OnItemClick{

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    @BindView(R.id.lv_advice)
    ListView lv_advice;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Last parsed response; set in parseNetworkResponse and read in onSuccess, which relies on
     * that parse having run for the same request.
     */
    private BaseBean<AdviceListBean> addressDetailBean;
    private MyAdviceListAdapter adapter;
    private List<AdviceListBean.WorkOrders> lsbean;
    private LoadingDialog loadingDialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_myadvice_list);
        // Kept so getData can show and dismiss the same dialog on every refresh.
        loadingDialog= LoadingProgressBarUtils.showLoadingToast(mContext,"");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_11));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the form with no extras, so its entity id, type and order number fall back
                // to empty strings and the order row stays hidden.
                Intent intent=new Intent(MyAdviceListActivity.this,MyAdviceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initWidget refreshes the list whenever the user comes back
        // to this screen, for example after adding feedback.
        getData();
        if (SharedPreferencesUtils.getInstance(MyAdviceListActivity.this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(MyAdviceListActivity.this).setIsTokenOut(3);
        }
    }

    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getAdviceListData(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String json = response.body().string();
                Gson gson = new Gson();
                // A TypeToken keeps the generic AdviceListBean type argument, which a plain class
                // literal would lose, so getData() on the result is typed.
                Type type = new TypeToken<BaseBean<AdviceListBean>>() {}.getType();
                addressDetailBean = gson.fromJson(json, type);
                return addressDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(MyAdviceListActivity.this,"网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Only return code "0" updates the views; any other code shows the server's
                // message and leaves the current list as it was.
                if ("0".equals(addressDetailBean.getReturnCode())) {
                    lsbean=addressDetailBean.getData().getWorkOrders();
                    // A new adapter is built on each successful load, replacing the previous one.
                    // With zero entries the list is hidden and the empty layout is shown instead.
                    if(lsbean.size()>0){
                        ll_empty.setVisibility(View.GONE);
                        lv_advice.setVisibility(View.VISIBLE);
                        adapter=new MyAdviceListAdapter(MyAdviceListActivity.this,lsbean);
                        lv_advice.setAdapter(adapter);
                    }else {
                        ll_empty.setVisibility(View.VISIBLE);
                        lv_advice.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.normalInfo(MyAdviceListActivity.this, addressDetailBean.getMessage());
                }
            }
        });
    }

    @Override
    public void clickItem(int position) {

    }

    @Override
    public void clickItem(boolean isChecked, String oid, String psd) {

    }
}
