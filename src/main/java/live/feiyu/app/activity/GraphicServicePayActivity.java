/*
 * Shows the price breakdown for a submitted appraisal order and lets the user pay for it, either
 * with a free-service credit or through WeChat Pay. On start it reads the submitted order from the
 * intent, asks the server to create payment order info, and fills the price views once the
 * response arrives; until then the pay button does nothing. A pay tap calls the free-pay or WeChat
 * endpoint depending on the free-service count. A successful free pay, or a PayFinishEvent
 * received over EventBus, opens the result screen.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.GraphicPayOrderInfoBean;
import live.feiyu.app.bean.GraphicSubmitReturnBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.PayResultBean;
import live.feiyu.app.event.PayFinishEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.PayUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class GraphicServicePayActivity extends BaseActivity {

  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.title_back)
  ImageView title_back;
  @BindView(R.id.title_back_button)
  RelativeLayout titleBackButton;
  //商品图片
  @BindView(R.id.goods_image)
  ImageView goods_image;
  //商品名称
  @BindView(R.id.service_name)
  TextView service_name;
  //折扣说明
  @BindView(R.id.discount_title_text)
  TextView discount_title_text;
  //总金额
  @BindView(R.id.total_amount_text)
  TextView total_amount_text;
  //折扣金额
  @BindView(R.id.discount_amount_text)
  TextView discount_amount_text;
  //折后金额
  @BindView(R.id.after_discount_amount_text)
  TextView after_discount_amount_text;
  //实际付款
  @BindView(R.id.actual_amount_text)
  TextView actual_amount_text;
  @BindView(R.id.pay_btn)
  Button pay_btn;
  //数据
  private GraphicSubmitReturnBean returnBean;
  /**
   * Payment details for the order created by createOrderInfo; null until that response is parsed,
   * which onClick uses to ignore early taps.
   */
  private GraphicPayOrderInfoBean orderInfoBean;
  //创建订单的数据
  private BaseBean<GraphicPayOrderInfoBean> orderBaseBean;
  private LoadingDialog loadingDialog;

  @Override
  public void setRootView() {
    super.setRootView();
    setContentView(R.layout.activity_graphic_pay_layout);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering here and unregistering in onDestroy limits onPayMessageEvent to this activity's
    // lifetime.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 支付成功回调
   */
  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onPayMessageEvent(PayFinishEvent event) {
    // Delivered on the main thread, so it can start the result activity and finish directly.
    actionGraphicPayResultActivity();
  }

  @Override
  public void initWidget() {
    super.initWidget();
    MobclickAgent.onEvent(mContext, "server_buy");
    //提交订单成功，返回的数据
    returnBean = (GraphicSubmitReturnBean) getIntent().getSerializableExtra("data");
    // Created once and shared by all three requests; each request shows it before sending and
    // dismisses it when parsing or on error.
    loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    titleName.setText("服务购买");
    title_back.setVisibility(View.VISIBLE);
    createOrderInfo(returnBean.getProduct_service_id());
  }

  /**
   * Called only after the order-info response came back with code "0"; returnBean supplies the
   * image and name, orderInfoBean the prices.
   */
  private void initOrderData() {
    //折扣说明
    discount_title_text.setText(orderInfoBean.getDiscount_amount_memo());
    //商品图片
    GlideLoader.AdGlide(mContext, returnBean.getImage(), goods_image);
    //服务名称
    service_name.setText(
        returnBean.getBrand_name() + " " + returnBean.getEntity_type_name());
    //总金额
    total_amount_text.setText(orderInfoBean.getShould_all_total().replace("￥", ""));
    //折扣金额
    discount_amount_text.setText(orderInfoBean.getDiscount_amount());
    //折后金额
    after_discount_amount_text.setText(orderInfoBean.getAll_total());
    //实际付款
    actual_amount_text.setText(orderInfoBean.getAll_total().replace("￥", ""));
    // The count arrives as a string: "2" gives the free-appraisal label, "0" the pay-now label,
    // and a non-numeric value throws NumberFormatException.
    if (Integer.parseInt(orderInfoBean.getFree_service_count()) > 0) {
      pay_btn.setText("立即免费鉴定");
    } else {
      pay_btn.setText("立即支付");
    }
  }

  @Override
  @OnClick({ R.id.title_back_button, R.id.pay_btn })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_back_button:
        actionOrderActivity();
        break;
      case R.id.pay_btn:
        // A tap before the order info has loaded is ignored.
        if (orderInfoBean == null) {
          break;
        }
        // Same test as the button label in initOrderData, so the action taken matches the text the
        // user sees.
        if (Integer.parseInt(orderInfoBean.getFree_service_count()) > 0) {
          //使用免费服务
          graphicFreePay(orderInfoBean.getOrder_id());
        } else {
          graphicWXPay(orderInfoBean.getOrder_id());
        }
        break;
    }
  }

  //跳转订单
  private void actionOrderActivity() {
    // Also reached from the back key; posts GoHomeEvent, then finishes so this pay screen leaves
    // the back stack.
    Intent intent = new Intent(mContext, GraphicIdentifyOrderActivity.class);
    startActivity(intent);
    EventBus.getDefault().post(new GoHomeEvent());
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Any back press leaves for the order list; the key event is still passed to super afterwards.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      actionOrderActivity();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 支付结果
   */
  private PayResultBean payFreeReturnBean;
  private PayResultBean payReturnBean;

  /**
   * 跳转支付结果
   */
  private void actionGraphicPayResultActivity() {
    Intent intent = new Intent(mContext, GraphicPayResultActivity.class);
    // Reads orderInfoBean, so the order info must have loaded before this runs; returnBean is
    // forwarded unchanged under "data".
    intent.putExtra("order_no", orderInfoBean.getService_order_no());
    intent.putExtra("data", returnBean);
    startActivity(intent);
    EventBus.getDefault().post(new GoHomeEvent());
    finish();
  }

  /**
   * 免费直接支付
   */
  private void graphicFreePay(String order_id) {
    loadingDialog.show();
    // onSuccess reads payFreeReturnBean set by parseNetworkResponse, so it depends on the parse
    // having run first for this response.
    HttpUtils.getInstance(mContext).graphicFreePay(order_id, new HomePageCallback(this) {
      @Override
      public void onSuccess(Object data, int id) {
        // Here the return code is compared as the int 0, whereas the order-info response compares
        // the string "0".
        if (payFreeReturnBean.getReturnCode() == 0) {
          //跳转支付结果
          actionGraphicPayResultActivity();
        } else {
          ToastUtil.Infotoast(mContext, payFreeReturnBean.getMessage());
        }
      }

      @Override
      public Object parseNetworkResponse(Response response, int id) throws Exception {
        // The dialog is dismissed before the body is read, so it closes even if reading or parsing
        // then throws.
        loadingDialog.dismiss();
        String json = response.body().string();
        Gson gson = new Gson();
        Type type = new TypeToken<PayResultBean>() {
        }.getType();
        payFreeReturnBean = gson.fromJson(json, type);
        return payFreeReturnBean;
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        loadingDialog.dismiss();
        ToastUtil.Infotoast(mContext, e.toString());
      }
    });
  }

  /**
   * 微信支付
   */
  private void graphicWXPay(String order_id) {
    loadingDialog.show();
    HttpUtils.getInstance(mContext).graphicWXPay(order_id, new HomePageCallback(this) {
      @Override
      public void onSuccess(Object data, int id) {

        // On code 0 the parsed bean goes to PayUtil to start WeChat Pay; this screen moves on only
        // when a PayFinishEvent reaches onPayMessageEvent.
        if (payReturnBean.getReturnCode() == 0) {
          //调起微信支付
          PayUtil.getInstance().wxPay(payReturnBean, mContext);
        } else {
          ToastUtil.Infotoast(mContext, payReturnBean.getMessage());
        }
      }

      @Override
      public Object parseNetworkResponse(Response response, int id) throws Exception {
        loadingDialog.dismiss();
        String json = response.body().string();
        Gson gson = new Gson();
        Type type = new TypeToken<PayResultBean>() {
        }.getType();
        payReturnBean = gson.fromJson(json, type);
        return payReturnBean;
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        loadingDialog.dismiss();
        ToastUtil.Infotoast(mContext, e.toString());
      }
    });
  }

  /**
   * 创建支付订单信息
   */
  private void createOrderInfo(String product_service_id) {
    loadingDialog.show();
    HttpUtils.getInstance(mContext)
        .createGraphicServiceOrderInfo(product_service_id, new HomePageCallback(this) {
          @Override
          public void onSuccess(Object data, int id) {

            // The literal is on the left, so a null return code gives the error toast rather than
            // an exception.
            if ("0".equals(orderBaseBean.getReturnCode())) {
              //初始化订单数据
              initOrderData();
            } else {
              ToastUtil.Infotoast(mContext, orderBaseBean.getMessage());
            }
          }

          @Override
          public Object parseNetworkResponse(Response response, int id) throws Exception {
            loadingDialog.dismiss();
            String json = response.body().string();
            Gson gson = new Gson();

            // TypeToken keeps the generic argument, so Gson builds data as a
            // GraphicPayOrderInfoBean instead of a map.
            Type type = new TypeToken<BaseBean<GraphicPayOrderInfoBean>>() {
            }.getType();
            orderBaseBean = gson.fromJson(json, type);
            // Assigned whatever the return code is, before onSuccess checks it.
            orderInfoBean = orderBaseBean.getData();

            return orderBaseBean;
          }

          @Override
          public void onError(Call call, Exception e, int id) {
            loadingDialog.dismiss();
            // A network failure only shows the exception text; if this was the first load, the
            // order info stays null and the pay button does nothing.
            ToastUtil.Infotoast(mContext, e.toString());
          }
        });
  }
}
