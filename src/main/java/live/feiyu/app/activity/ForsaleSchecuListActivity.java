/*
 * Shows the consignment schedule for the id passed in the launching intent's "live_id" extra.
 * initWidget sets up the title bar, reads the id and, when AppUtils accepts it, calls getData.
 * getData's callback parses the JSON reply into billListBean and fills lv_trave with an adapter
 * over its data list. Tapping a row opens that entry's Taobao app URL through WmbbUtils. The parse
 * step, the success step and the click handler all share the billListBean field, and onResume
 * reloads when the shared token flag reads 2.
 */
package live.feiyu.app.activity;

import android.view.View;
import android.widget.AdapterView;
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
import live.feiyu.app.adapter.ForsaleScheduListAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.ForsaleScheduListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.mylibrary.util.ObjectUtils;

public class ForsaleSchecuListActivity extends BaseActivity implements View.OnClickListener {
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
     * Replaced wholesale by the server's list on each successful load with entries, never appended
     * to.
     */
    private List<ForsaleScheduListBean.Data> lsod = new ArrayList<>();
    private ForsaleScheduListAdapter adapter;
    private ForsaleScheduListBean billListBean;
    private String tid;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_forsale_schedu_list);
    }

    @Override
    public void initWidget() {
        titleName.setText("排期详情");
        title_back.setVisibility(View.VISIBLE);

        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForsaleSchecuListActivity.this.finish();
            }
        });
        // Kept in a field so onResume can request the same schedule again later.
        tid = getIntent().getStringExtra("live_id");
        if (AppUtils.isValue(tid)) {
            getData(tid);
        }

        lv_trave.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click position is used directly as an index into the response list, which
                // lines up because this ListView has no header rows. Rows whose URL is empty do
                // nothing.
                if (ObjectUtils.isNotEmpty(billListBean.getData().get(position).getTaobao_app_url())) {
                    WmbbUtils.openWmbbScheme(mContext, billListBean.getData().get(position).getTaobao_app_url());
                }
            }
        });
    }

    /**
     * 获取寄售排期
     */
    private void getData(String tid) {
        HttpUtils.getInstance(mContext).getForsaleSchedu(tid, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // The parsed bean is stored in the field as well as returned, and onSuccess reads
                // the field rather than its argument.
                String json = response.body().string();
                Gson gson = new Gson();
                billListBean = gson.fromJson(json, ForsaleScheduListBean.class);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // JSON parse failures stay silent; only other errors show the network-error toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(ForsaleSchecuListActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {

                // Comparing against the literal sends a null return code to the message branch. An
                // empty list skips setAdapter, so whatever adapter was set before stays in place.
                if ("0".equals(billListBean.getReturnCode())) {
                    lsod = billListBean.getData();
                    if (lsod.size() > 0) {
                        adapter = new ForsaleScheduListAdapter(ForsaleSchecuListActivity.this, lsod);
                        lv_trave.setAdapter(adapter);
                    }
                } else {
                    ToastUtil.normalInfo(ForsaleSchecuListActivity.this, billListBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared flag reads 2 it is set to 3 before reloading, so later resumes skip the
        // reload until something sets it back to 2.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {

            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            getData(tid);
        }
    }
}
