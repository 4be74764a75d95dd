/*
 * Reads the "tid" extra, requests the trade info for that id and lists the returned entries,
 * showing the empty view when there are none. onSuccess reads the bean that parseNetworkResponse
 * stored in billListBean. onResume fetches again when the stored token flag equals 2, after first
 * setting it to 3.
 */
package live.feiyu.app.activity;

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
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.TraveListAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.TraveBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

public class TraveListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.lv_trave)
    ListView lv_trave;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Replaced by the server's list on each successful reply.
     */
    private List<TraveBean.Data> trades = new ArrayList<TraveBean.Data>();
    private TraveListAdapter adapter;
    private String tid;
    /**
     * Written by parseNetworkResponse and read by onSuccess of the same request.
     */
    private TraveBean billListBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_trave_list);
    }

    @Override
    public void initWidget() {
        titleName.setText(getString(R.string.title_name_text_1));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tid = getIntent().getStringExtra("tid");
        // The request runs only when AppUtils.isValue accepts tid. Otherwise the list stays empty.
        if (AppUtils.isValue(tid)) {
            getData(tid);
        }
    }

    private void getData(String tradeId) {
        HttpUtils.getInstance(mContext).getBillTradeInfo(tradeId, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                billListBean = new Gson().fromJson(json, TraveBean.class);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // JSON syntax errors show no message, and every other failure shows the
                // network-error toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(TraveListActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Return code "0" means success. Any other code shows the server's message and
                // leaves the list as it was.
                if ("0".equals(billListBean.getReturnCode())) {
                    trades = billListBean.getData();
                    // A non-empty result gets a new adapter. An empty result clears the list and
                    // shows the empty view.
                    if (trades.size() > 0) {
                        adapter = new TraveListAdapter(TraveListActivity.this, trades);
                        lv_trave.setAdapter(adapter);
                    } else {
                        adapter = null;
                        lv_trave.setAdapter(null);
                        lv_trave.setEmptyView(ll_empty);
                    }
                } else {
                    ToastUtil.normalInfo(TraveListActivity.this, billListBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the flag to 3 before fetching means this reload runs once per time the flag is
        // set to 2.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            getData(tid);
        }
    }
}
