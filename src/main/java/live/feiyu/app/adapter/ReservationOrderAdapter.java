/*
 * Renders appointment orders in a list and lets each row either cancel its order over HTTP or open
 * the appointment form in update mode. convert binds the row text and wires both buttons. The
 * cancel button goes through cancle, whose callback parses the reply into the shared baseBean
 * field and then reads that field in onSuccess. The context passed in must be a
 * ReservationOrderActivity, because cancle casts it to build the callback.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import okhttp3.Call;
import okhttp3.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.AppointmentSentOrderActivity;
import live.feiyu.app.activity.ReservationOrderActivity;
import live.feiyu.app.bean.AppointmentOrderBean;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.ToBeSentSelectEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.ToastUtil;

public class ReservationOrderAdapter extends BaseQuickAdapter<AppointmentOrderBean,BaseViewHolder> {
    private Context mContext;
    private BaseBean baseBean;

    /**
     * The context is kept separately and later used to start activities, show toasts and build the
     * network callback.
     */
    public ReservationOrderAdapter(Context context,int layoutResId, @Nullable List<AppointmentOrderBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final AppointmentOrderBean item) {
        helper.setText(R.id.tv_submit_time,"提交时间："+item.getAdd_time());
        helper.setText(R.id.tv_status,item.getStatus_str());
        helper.setText(R.id.tv_order_no,item.getAppointment_order_no());
        helper.setText(R.id.tv_shop_num,item.getProduct_num());
        helper.setText(R.id.tv_time,item.getAppointment_time());

        // Each bind replaces both listeners, so a recycled row always acts on the order it
        // currently shows.
        helper.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle(item.getId());
            }
        });
        helper.getView(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are isUpdate set to 1, the order's mp_ids and its id, all read by
                // AppointmentSentOrderActivity.
                mContext.startActivity(new Intent(mContext,AppointmentSentOrderActivity.class)
                        .putExtra("isUpdate",1).putExtra("mp_ids",item.getMp_ids()).putExtra("id",item.getId()));
            }
        });
    }

    private void cancle(String id) {
        HttpUtils.getInstance(mContext).cancelPostAppointment_V542(id,new HomePageCallback((ReservationOrderActivity)mContext){
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String jsonString=response.body().string();

                Gson gson=new Gson();
                Type type = new TypeToken<BaseBean>(){}.getType();
                baseBean= gson.fromJson(jsonString, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // JSON parse errors produce no toast; any other failure shows the generic
                // server-unstable message.
                if(!(e instanceof JsonSyntaxException)){//判断是否为json解析异常
                    ToastUtil.Infotoast(mContext,"服务器不稳定，请稍后再试");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A returnCode of "0" means success: a ToBeSentSelectEvent is posted on the
                // default EventBus for its subscribers, then a success toast shows. Any other code
                // shows the server's message instead.
                if(baseBean.getReturnCode().equals("0")){
                    EventBus.getDefault().post(new ToBeSentSelectEvent());
                    ToastUtil.Infotoast(mContext,"取消成功");
                }else{
                    ToastUtil.Infotoast(mContext,baseBean.getMessage());
                }
            }
        });
    }


}
