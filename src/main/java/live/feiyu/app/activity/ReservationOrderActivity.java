/*
 * Lists the user's appointment orders in a RecyclerView and reloads them in initWidget, on every
 * resume and whenever a ToBeSentSelectEvent is posted. getData shows a loading dialog and requests
 * the list. The callback parses the JSON into baseBean and posts message 0 to mHandler on success
 * or 1 on error. The handler hides the dialog and then either refills the shared orderBeans list
 * or shows a toast.
 */
package live.feiyu.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ReservationOrderAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.AppointmentOrderBean;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.ToBeSentSelectEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class ReservationOrderActivity extends BaseActivity {
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;

    private ReservationOrderAdapter adapter;
    /**
     * The adapter is given this same list instance, so the list must be cleared and refilled in
     * place. Assigning a new list would leave the adapter showing the old one.
     */
    private List<AppointmentOrderBean> orderBeans = new ArrayList<>();
    private BaseBean<List<AppointmentOrderBean>> baseBean;
    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * here the main looper, so handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is hidden before the switch, so both message 0 and message 1 dismiss it.
            loadingDialog.hide();
            switch (msg.what) {
                case 0:
                    // Return code "0" means success. Any other code leaves the current list
                    // unchanged and shows the server's message.
                    if (baseBean.getReturnCode().equals("0")) {
                        orderBeans.clear();
                        orderBeans.addAll(baseBean.getData());
                        // For example, a response with an empty data array clears the list, shows
                        // ll_empty and refreshes the adapter so no rows remain.
                        if (orderBeans.isEmpty()) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.Infotoast(mContext, baseBean.getMessage());
                    }
                    break;
                case 1:
                    ToastUtil.Infotoast(mContext, "服务器不稳定，请稍后再试");
                    break;
            }
        }
    };
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with the unregister in onDestroy. Without the register, goHome would
        // never receive events.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(mContext, "click_Reservations");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_reservation_order_layout);
        // The dialog is created here because getData shows it first, so it must exist before any
        // load starts.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("预约单列表");
        title_back.setVisibility(View.VISIBLE);
        adapter = new ReservationOrderAdapter(mContext, R.layout.item_reservation_order_layout, orderBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Each getData call starts a separate request. onResume and goHome also call it.
        getData();
    }

    @Override
    @OnClick({R.id.title_back_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from another screen shows the current orders.
        getData();
    }

    /**
     * The handler runs on the main thread. It ignores the event's contents and uses any
     * ToBeSentSelectEvent only as a signal to reload.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(ToBeSentSelectEvent event) {
        getData();
    }

    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).appointmentInfoList_V542(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<AppointmentOrderBean>>>() {
                }.getType();
                // baseBean is stored before onSuccess posts message 0, so the handler reads this
                // parsed result.
                baseBean = gson.fromJson(string, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Every error, a JSON syntax error included, posts message 1.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                mHandler.sendEmptyMessage(0);
            }
        });
    }
}
