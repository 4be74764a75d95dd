/*
 * Shows a waiting screen after an identification order is paid. It reads the order number and a
 * GraphicSubmitReturnBean from the launching Intent, fills the description and image from that
 * bean, then sends two requests. The first checks the pay status and shows a toast with the server
 * message when the return code is not "0". The second loads the service contact that the call
 * button later hands to a dialog. The title back button, the see button and the hardware back key
 * all open GraphicIdentifyOrderActivity and finish this screen.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.GraphicSubmitReturnBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class GraphicPayResultActivity extends BaseActivity {

    private LoadingDialog loadingDialog;
    private GraphicSubmitReturnBean returnBean;
    /**
     * Filled by parseNetworkResponse of the pay-status request and read by that callback's
     * onSuccess, so it is null until the first response has been parsed.
     */
    private BaseBean payStatusBaseBean;
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    /**
     * Null until the contact response is parsed, so tapping the call button before then passes
     * null to DialogControl.openWechatDialog.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.desc_text)
    TextView desc_text;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.goods_image)
    ImageView goods_image;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_graphic_pay_result_layout);
    }

    /**
     * The launching Intent must carry a GraphicSubmitReturnBean under "data", since its
     * description and image are read at once. The loading dialog is created here and then shown by
     * graphicCheckPayStatus.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        String order_no = getIntent().getStringExtra("order_no");
        returnBean = (GraphicSubmitReturnBean) getIntent().getSerializableExtra("data");
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext,"");
        titleName.setText("等待鉴定结果");
        title_back.setVisibility(View.VISIBLE);
        desc_text.setText(returnBean.getIdentify_info_desc());
        GlideLoader.AdGlide(mContext,returnBean.getImage(),goods_image);
        graphicCheckPayStatus(order_no);
        getPopCwmService();
    }

    /**
     * Parsing stores the result in payStatusBaseBean, which onSuccess then reads. Only a return
     * code other than "0" produces a toast, so a confirmed payment leaves the page unchanged.
     */
    private void graphicCheckPayStatus(String order_no){
        loadingDialog.show();
        HttpUtils.getInstance(mContext).graphicCheckPayStatus(order_no, new HomePageCallback(GraphicPayResultActivity.this) {

            @Override
            public void onSuccess(Object response, int id) {
                if(!"0".equals(payStatusBaseBean.getReturnCode())){
                    ToastUtil.Infotoast(mContext,payStatusBaseBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed as soon as a response arrives and before parsing, so it
                // is already closed if parsing throws.
                loadingDialog.dismiss();
                String st =  response.body().string();

                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>(){}.getType();
                payStatusBaseBean = gson.fromJson(st, type);

                return payStatusBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a request error the dialog is closed and the exception's own text is shown as
                // the toast.
                loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext,e.toString());
            }

        });
    }

    /**
     * The binding class routes all three views here. The title back button and the see button both
     * end by opening GraphicIdentifyOrderActivity and finishing, while the call button only opens
     * the contact dialog.
     */
    @OnClick({R.id.title_back_button,R.id.see_btn,R.id.call_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back_button:
                actionOrderActivity();
                break;
            case R.id.see_btn:
                startActivity(new Intent(mContext,GraphicIdentifyOrderActivity.class));
                finish();
                break;
            case R.id.call_btn:
                DialogControl.openWechatDialog(mContext,cwmServiceWechat);
                break;
        }
    }

    private void actionOrderActivity(){
        startActivity(new Intent(mContext,GraphicIdentifyOrderActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press first opens GraphicIdentifyOrderActivity and finishes, then still falls
        // through to the default handling below.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            actionOrderActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests the contact with the type argument "4" and keeps the response's data in
     * cwmServiceWechat. onSuccess is empty, so the page never changes from this response and the
     * value is used only when the call button is tapped.
     */
    private void getPopCwmService(){
        HttpUtils.getInstance(mContext).getPopCwmService("4", new HomePageCallback((GraphicPayResultActivity)mContext) {
            @Override
            public void onSuccess(Object response, int id) {}

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String st = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>(){}.getType();
                baseCwmBean = gson.fromJson(st, type);
                cwmServiceWechat = baseCwmBean.getData();
                return cwmServiceWechat;
            }
        });
    }
}
