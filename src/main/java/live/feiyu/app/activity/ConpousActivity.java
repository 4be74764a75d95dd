/*
 * Screen that fetches a coupon list over HTTP and shows it in a list, or shows an empty-state
 * panel when the server returns no coupons. BaseActivity's hooks set the order: setRootView
 * inflates the layout, then initWidget sets up the title bar and starts the single request in
 * getData. The network callback parses the body into the couponsBean field, and onSuccess reads
 * that shared field to choose between the content and empty views. onResume only adjusts a token
 * flag held in shared preferences.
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
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ConpousAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.CouponsBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

public class ConpousActivity extends BaseActivity {


    @BindView(R.id.lv_conpous)
    ListView lv_conpous;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private ConpousAdapter adapter;
    /**
     * Written in parseNetworkResponse and read in onSuccess, so onSuccess relies on the parse step
     * having stored the response first.
     */
    private BaseBean<List<CouponsBean>> couponsBean;
    /**
     * Rows handed to ConpousAdapter; each successful response replaces this reference with the
     * server's list rather than refilling it.
     */
    private List<CouponsBean> lscb = new ArrayList<>();


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_conpous);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_2));
        title_back.setVisibility(View.VISIBLE);

        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called last so the title bar is set up before any result can arrive; nothing else in
        // this class reloads the list.
        getData();

    }

    private void getData() {
        HttpUtils.getInstance(mContext).getConPousListYong(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String s = response.body().string();
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the full generic type
                // BaseBean<List<CouponsBean>> at runtime, which a plain class literal would lose
                // to erasure.
                Type type = new TypeToken<BaseBean<List<CouponsBean>>>() {
                }.getType();

                couponsBean = gson.fromJson(s, type);
                return couponsBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Parse failures produce no toast; any other exception shows a fixed network-error
                // toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(ConpousActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Return code "0" marks success; putting the constant first means a null code
                // takes the error branch instead of throwing.
                if ("0".equals(couponsBean.getReturnCode())) {
                    lscb.clear();
                    // A null data field becomes an empty list, so the size check below takes the
                    // empty-state branch instead of throwing.
                    lscb = couponsBean.getData() != null ? couponsBean.getData() : new ArrayList<CouponsBean>();
                    if (lscb.size() > 0) {
                        ll_content.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        adapter = new ConpousAdapter(ConpousActivity.this, lscb, "1");
                        lv_conpous.setAdapter(adapter);
                    } else {
                        ll_content.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Any other return code shows the server's message as a toast and leaves the
                    // views as they were.
                    ToastUtil.normalInfo(ConpousActivity.this, couponsBean.getMessage());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Moves the token-out flag from 2 to 3 whenever this screen returns to the foreground; any
        // other value is left untouched.
        if (SharedPreferencesUtils.getInstance(ConpousActivity.this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(ConpousActivity.this).setIsTokenOut(3);
        }
    }
}
