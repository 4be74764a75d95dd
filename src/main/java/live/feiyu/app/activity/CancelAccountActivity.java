/*
 * Shows a list of account-cancellation reasons fetched from the server and, once one is chosen,
 * opens CancelAccountNoticeActivity with that choice. initWidget builds the adapter over
 * reasonBeanList and the shared clickEvent, then calls getData. The network callback stores the
 * parsed response in baseBean and posts message 0 or 1 to mHandler, which refills the list or
 * shows an error toast. The activity is subscribed to the EventBus from onCreate until onDestroy
 * and closes itself on GoHomeEvent.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.CancelAccountAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.CancelAccountReasonBean;
import live.feiyu.app.event.CancelAccountItemClickEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.ToastUtil;

public class CancelAccountActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CancelAccountAdapter cancelAccountAdapter;
    /**
     * Shared with the adapter. The activity only reads its position, key and reason, so the
     * selection state lives in this object.
     */
    private CancelAccountItemClickEvent clickEvent = new CancelAccountItemClickEvent();
    /**
     * The same list instance is handed to the adapter and refilled in place by mHandler, so the
     * adapter keeps seeing current data.
     */
    private List<CancelAccountReasonBean> reasonBeanList = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_cancel_account_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("申请注销账号");
        title_back.setVisibility(View.VISIBLE);

        // The adapter must exist before getData runs, because the success path calls
        // notifyDataSetChanged on it.
        cancelAccountAdapter = new CancelAccountAdapter(mContext, R.layout.item_cancel_reason_layout, reasonBeanList, clickEvent);
        recyclerView.setAdapter(cancelAccountAdapter);
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so goHome is delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted GoHomeEvent closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    /**
     * The title back button and btn_next both reach this method through the binding's debounced
     * listeners.
     */
    @OnClick({R.id.title_back_button, R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.btn_next:
                // Next proceeds only when checkInputData passes. The notice screen then receives
                // the selected key as cancel_type and the reason as cancel_reason.
                if (!checkInputData()) {
                    return;
                }
                //校验通过，跳到注销提示界面
                startActivity(new Intent(mContext, CancelAccountNoticeActivity.class)
                        .putExtra("cancel_type", clickEvent.getKey())
                        .putExtra("cancel_reason", clickEvent.getReason())
                );
                break;
            default:
                break;
        }
    }

    /**
     * @description 检查数据
     */
    private boolean checkInputData() {
        // A negative position in clickEvent means no reason is selected; the method shows a toast
        // and navigation stops.
        if (clickEvent.getPosition() < 0) {
            ToastUtil.Infotoast(mContext, "请选择注销原因");
            return false;
        }
        return true;
    }

    /**
     * Written by parseNetworkResponse and read by mHandler. The success case reads this field, not
     * the onSuccess argument of the same name.
     */
    private BaseBean<List<CancelAccountReasonBean>> baseBean;

    private void getData() {
        HttpUtils.getInstance(mContext).getCancelReasonList_V554(new BaseCallback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read as a string and parsed with a TypeToken, so Gson keeps the
                // generic List<CancelAccountReasonBean> element type.
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<CancelAccountReasonBean>>>() {
                }.getType();
                baseBean = gson.fromJson(string, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors and successes are signalled only as message codes 1 and 0. The list and
                // adapter updates happen in mHandler.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object baseBean, int id) {
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the activity, normally
     * the main thread, where the adapter may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Case 0 clears the list, adds the parsed data and then notifies the adapter,
                    // so a repeated fetch replaces the reasons rather than duplicating them.
                    reasonBeanList.clear();
                    reasonBeanList.addAll(baseBean.getData());
                    cancelAccountAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    ToastUtil.Infotoast(mContext, "服务器不稳定，请稍后再试");
                    break;
            }
        }
    };

}
