/*
 * Shows the logistics record for the trade id in the launching intent's "tid" extra. When AppUtils
 * accepts the id, initWidget requests the data and adds a header row with the carrier name,
 * tracking number and status. getData's callback parses the reply as a BaseBean wrapping
 * ForsaleTraveBean, fills those three header texts and lists the tracking entries in lv_trave.
 * onResume requests the same id again when the shared token flag reads 2, still guarded by the id
 * check.
 */
package live.feiyu.app.activity;

import android.view.LayoutInflater;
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
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ForsaleTraveListAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleTraveBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

public class ForsaleTraveListActivity extends BaseActivity implements View.OnClickListener {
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
     * These header views exist only after initWidget saw a valid tid. Every path that calls
     * getData checks the same condition, so onSuccess can rely on them.
     */
    private TextView tv_company, tv_post_num, tv_status;
    private List<ForsaleTraveBean.Result> lsod = new ArrayList<>();
    private ForsaleTraveListAdapter adapter;
    /**
     * Written by parseNetworkResponse and read back by onSuccess instead of its argument.
     */
    private BaseBean<ForsaleTraveBean> billListBean;
    private String tid;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_forsale_trave_list);
    }

    @Override
    public void initWidget() {
        titleName.setText("物流信息");
        title_back.setVisibility(View.VISIBLE);

        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForsaleTraveListActivity.this.finish();
            }
        });
        tid = getIntent().getStringExtra("tid");
        if (AppUtils.isValue(tid)) {
            getData(tid);
            // Inflated without a parent, so layout_ attributes on the header layout's root are not
            // applied here; the ListView supplies the layout params when the view is added.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.header_forsale_trave, null);
            tv_company = convertView.findViewById(R.id.tv_company);
            tv_post_num = convertView.findViewById(R.id.tv_post_num);
            tv_status = convertView.findViewById(R.id.tv_status);
            lv_trave.addHeaderView(convertView);
        }
    }

    /**
     * 获取寄售物流
     */
    private void getData(String tid) {
        HttpUtils.getInstance(mContext).getForsaleTradeInfo(tid, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                // A TypeToken carries the BaseBean type argument that erasure would drop. With a
                // plain class literal, Gson would not build a ForsaleTraveBean for the data.
                Type type = new TypeToken<BaseBean<ForsaleTraveBean>>(){}.getType();
                billListBean= gson.fromJson(json, type);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // JSON parse failures stay silent; only other errors show the network-error toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(ForsaleTraveListActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {

                // On return code "0", the header is filled from the wrapped data and a new adapter
                // is set every time, even for an empty entry list. Any other code, including null,
                // shows the server's message.
                if ("0".equals(billListBean.getReturnCode())) {
                    tv_company.setText(billListBean.getData().getPost_company_name());
                    tv_post_num.setText(billListBean.getData().getPost_code());
                    tv_status.setText(billListBean.getData().getCheck_message());
                    lsod = billListBean.getData().getLast_result();
                    adapter = new ForsaleTraveListAdapter(ForsaleTraveListActivity.this, lsod);
                    lv_trave.setAdapter(adapter);
                } else {
                    ToastUtil.normalInfo(ForsaleTraveListActivity.this, billListBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {

            // The flag moves from 2 to 3 before reloading, so only one resume reloads. The tid
            // check keeps getData from running without the header views it writes to.
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            if (AppUtils.isValue(tid)) {
                getData(tid);
            }
        }
    }
}
