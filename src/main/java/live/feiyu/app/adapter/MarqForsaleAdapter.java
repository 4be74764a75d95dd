/*
 * Feeds a scrolling list of for-sale items. onBindView fills each row with the item's title,
 * status text and image, and shows an action button chosen from the item's act_btn or btn_show
 * flags. Tapping the button either opens an activity link through WmbbUtils or calls
 * getPopFastSale, which fetches popup data for the item id. That request's callback parses the
 * reply into a BaseBean wrapping a PopFastSaleBean, then routes on page_type to a fast-sale
 * dialog, FastReduceActivity or FastRecoveryActivity. The Context given to the constructor is used
 * for images, toasts, analytics and intents, and must be a MainActivity when the fast-sale path
 * runs.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.b_2;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.List;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.FastRecoveryActivity;
import live.feiyu.app.activity.FastReduceActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.PopFastSaleBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.UserAgent;

public class MarqForsaleAdapter extends b_2<ForsaleListBean.Data>{

    /**
     * Used for image loading, toasts, analytics events and intents; getPopFastSale also casts it
     * to MainActivity.
     */
    private Context mContext;
    /**
     * Each request callback keeps its own copy of both popup fields, set in parseNetworkResponse
     * and read in onSuccess.
     */
    private BaseBean popBaseBean;
    private PopFastSaleBean popFastSaleBean;

    /**
     * The list goes to the base class constructor; onBindView and the click handlers read items
     * back through mDatas by position.
     */
    public MarqForsaleAdapter(List<ForsaleListBean.Data> datas, Context context) {
        super(datas);
        this.mContext=context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Rows use item_marq_order, the same layout as MarqOrderAdapter, so every id looked up in
        // onBindView must exist in it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marq_order,null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {

        ImageView iv_avatar=((ImageView)view.findViewById(R.id.iv_avatar));
        TextView name=((TextView)view.findViewById(R.id.tv_name));
        TextView tv_note=((TextView)view.findViewById(R.id.tv_note));
        TextView tv_yes=((TextView)view.findViewById(R.id.tv_yes));
        name.setText(mDatas.get(position).getTitle());//商品名称
        tv_note.setText(mDatas.get(position).getStatus_str());//  内容
        GlideLoader.GlideOptions(mContext,mDatas.get(position).getImage(),iv_avatar);
        //卖货按钮
        final ForsaleListBean.Data.BtnShowBean btn_show = mDatas.get(position).getBtn_show();
        final ForsaleListBean.Data.BtnShowBean actBtn = mDatas.get(position).getAct_btn();
        // act_btn takes priority: when both act_btn and btn_show have is_show 1, the button shows
        // act_btn's text, and the click handler also takes the activity branch.
        if(actBtn.getIs_show()==1){
            name.setText(mDatas.get(position).getTitle());
            tv_yes.setText(actBtn.getShow_text());
            tv_yes.setVisibility(View.VISIBLE);
            tv_note.setVisibility(View.GONE);
        }
        else if(btn_show.getIs_show()==1){
            String schedule_count=mDatas.get(position).getSchedule_count();
            // The schedule count is appended only when it is non-empty and positive. For example,
            // title T with count "3" shows "T  排期次数:3", while "0" or "" shows T alone.
            if(!TextUtils.isEmpty(schedule_count)&&Integer.parseInt(schedule_count)>0){
                name.setText(mDatas.get(position).getTitle()+"  排期次数:"+mDatas.get(position).getSchedule_count());
            }else{
                name.setText(mDatas.get(position).getTitle());
            }
            tv_yes.setText(btn_show.getShow_text());
            tv_yes.setVisibility(View.VISIBLE);
            tv_note.setVisibility(View.GONE);
        }else {
            tv_yes.setVisibility(View.GONE);
            tv_note.setVisibility(View.VISIBLE);
        }
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click checks act_btn again instead of remembering which branch was bound;
                // any other visible button, which is the btn_show case, goes to the fast-sale
                // request.
                if(actBtn.getIs_show()==1){
                    MobclickAgent.onEvent(mContext,"click_SalesPromotionActivity");
                    // The scheme link is act_url with user agent, act_type, item id, activity_id
                    // and a fixed app_id=2 appended as query parameters.
                    WmbbUtils.openWmbbScheme(mContext, mDatas.get(position).getAct_btn().getAct_url()+"&user_agent="+ UserAgent.getInstance().getUserAgent(mContext)+"&act_type="+
                            mDatas.get(position).getAct_btn().getAct_type()+"&id="+
                            mDatas.get(position).getId()+"&activity_id="+
                            mDatas.get(position).getAct_btn().getActivity_id()+"&app_id=2");
                } else{
                    MobclickAgent.onEvent(mContext,"click_SellFaster");
                    getPopFastSale(mDatas.get(position).getId());
                }
            }
        });
    }

    /**
     * 获取快速卖货弹窗数据
     */
    private void getPopFastSale(final String mpId){
        // The callback is built with mContext cast to MainActivity, so this path requires the
        // adapter to have been given a MainActivity.
        HttpUtils.getInstance(mContext).getPopFastSale_V530(mpId,new HomePageCallback((MainActivity) mContext){
            // Set during parsing and read in onSuccess, so parseNetworkResponse must have
            // completed before onSuccess uses them.
            private BaseBean popBaseBean;
            private PopFastSaleBean popFastSaleBean;

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read once as a string. Gson then fills a BaseBean whose data is a
                // PopFastSaleBean, using a TypeToken so the generic type is kept.
                String result = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<PopFastSaleBean>>() {
                }.getType();
                popBaseBean = gson.fromJson(result, type);
                popFastSaleBean = (PopFastSaleBean) popBaseBean.getData();
                return popFastSaleBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // JSON parse failures get no toast; every other error shows 网络异常.
                if (!(e instanceof JsonSyntaxException)){
                    ToastUtil.normalInfo(mContext,"网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Return code "0" counts as success; any other code shows the server's message
                // instead.
                if("0".equals(popBaseBean.getReturnCode())){
                    int page_type = popFastSaleBean.getPage_type();
                    // page_type picks the destination: below 3 opens the dialog, 3 opens
                    // FastReduceActivity, 4 opens FastRecoveryActivity, and anything above 4 opens
                    // the recovery screen with apply id and price.
                    if(page_type<3){
                        // mpId is copied into the bean so the dialog has the item id.
                        popFastSaleBean.setMp_id(mpId);
                        DialogControl.openFastSale(mContext,popFastSaleBean);
                    }else if(page_type == 3){
                        Intent intent = new Intent(mContext, FastReduceActivity.class);
                        intent.putExtra("mp_id",mpId);
                        intent.putExtra("page_type","3");
                        mContext.startActivity(intent);
                    }else if(page_type == 4){
                        Intent intent = new Intent(mContext, FastRecoveryActivity.class);
                        intent.putExtra("mp_id",mpId);
                        intent.putExtra("page_type","4");
                        mContext.startActivity(intent);
                    }else {
                        // Every page_type above 4 is sent as "5"; for example, page_type 6 still
                        // opens with "5", along with the apply id and the buyout price as
                        // recovery_price.
                        Intent intent = new Intent(mContext, FastRecoveryActivity.class);
                        intent.putExtra("mp_id",mpId);
                        intent.putExtra("mp_apply_id",popFastSaleBean.getMp_apply_id());
                        intent.putExtra("page_type","5");
                        intent.putExtra("recovery_price",popFastSaleBean.getBuyout_price());
                        mContext.startActivity(intent);
                    }
                }else{
                    ToastUtil.normalInfo(mContext,popBaseBean.getMessage());
                }
            }
        });
    }

}
