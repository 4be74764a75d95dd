/*
 * Shows a scrolling list of orders. Each row has the first product's title and image, the status
 * description and an optional action button. Status "2" offers 确认收货, which calls doConfirm to post
 * the confirmation and, on success, posts a DataMyEvent on EventBus. Otherwise, is_cashback 1
 * offers 晒单返现, which opens CommetConfirmActivity. Tapping the row itself opens BillInfoActivity
 * for the order id.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.b_2;

import de.greenrobot.event.EventBus;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.BillInfoActivity;
import live.feiyu.app.activity.CommetConfirmActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.BillListBean;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ToastUtil;

public class MarqOrderAdapter extends b_2<BillListBean.Data>{

    private Context mContext;
    /**
     * Shared by all doConfirm requests: parseNetworkResponse stores the parsed reply here and
     * onSuccess reads it afterwards.
     */
    BaseBean baseBean;
    public MarqOrderAdapter(List<BillListBean.Data> datas, Context context) {
        super(datas);
        this.mContext=context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marq_order,null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {

        ImageView iv_avatar=((ImageView)view.findViewById(R.id.iv_avatar));
        TextView name=((TextView)view.findViewById(R.id.tv_name));
        TextView tv_note=((TextView)view.findViewById(R.id.tv_note));
        TextView tv_yes=((TextView)view.findViewById(R.id.tv_yes));
        // Reset to visible first, because the last branch only hides the button; rows without an
        // action therefore show their status text.
        tv_note.setVisibility(View.VISIBLE);
        // Status "2" is checked before cashback, so an order with status "2" and is_cashback 1
        // shows 确认收货.
        if("2".equals(mDatas.get(position).getStatus())){//确认收货的
            tv_yes.setVisibility(View.VISIBLE);
            tv_note.setVisibility(View.GONE);
            tv_yes.setText("确认收货");
        }else if (mDatas.get(position).getIs_cashback() == 1){//返现的
            tv_yes.setVisibility(View.VISIBLE);
            tv_note.setVisibility(View.GONE);
            tv_yes.setText("晒单返现");
        }else{//隐藏按钮
            tv_yes.setVisibility(View.GONE);
        }
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same order of checks as binding, so the action matches the label shown.
                if("2".equals(mDatas.get(position).getStatus())){//确认收货
                    doConfirm(mDatas.get(position).getId());
                }else if (mDatas.get(position).getIs_cashback() == 1){//晒单返现
                    mContext.startActivity(new Intent(mContext, CommetConfirmActivity.class)
                            .putExtra("order_id",mDatas.get(position).getId()));
                }
            }
        });
        // A tap on the row outside the button opens the order detail, passing the id as entity_id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, BillInfoActivity.class)
                        .putExtra("entity_id",mDatas.get(position).getId()));
            }
        });

        // Each order must have at least one product; only the first product's title and image are
        // shown.
        name.setText(mDatas.get(position).getProducts().get(0).getTitle());//商品名称
        tv_note.setText(mDatas.get(position).getStatus_desc());//  内容
        GlideLoader.GlideOptions(mContext,mDatas.get(position).getProducts().get(0).getProduct_image(),iv_avatar);
    }

    /**
     * 确认收货
     * */
    private void doConfirm(final String id){
        HttpUtils.getInstance(mContext).confirmGoods(id,new BaseCallback(){

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                // Parsed as a plain BaseBean, since only the return code and message are used.
                baseBean = gson.fromJson(result,BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!(e instanceof JsonSyntaxException)){
                    ToastUtil.normalInfo(mContext,"网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                // On return code "0", a toast confirms and DataMyEvent("name") is posted to the
                // default EventBus for its subscribers; otherwise the server message is shown.
                if("0".equals(baseBean.getReturnCode())){
                    ToastUtil.normalInfo(mContext,"已确认收货");
                    EventBus.getDefault().post(new DataMyEvent("name"));
                }else{
                    ToastUtil.normalInfo(mContext,baseBean.getMessage());
                }
            }
        });
    }
}
