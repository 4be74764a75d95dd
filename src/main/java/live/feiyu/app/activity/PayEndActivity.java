/*
 * Shows the result of paying for the order named in the intent, polling the server until it
 * reports the order paid or a fixed number of tries runs out. initWidget reads order_no and
 * order_type and calls getData. The callback parses each reply into the shared billDetailBean, and
 * onSuccess fills the order lists once. It then either shows the paid state with navigation
 * buttons or schedules the next getData on pollHandler. requstTimes holds both the poll stage and
 * the next delay in milliseconds, onResume repeats the request once the stored token flag reads 2,
 * and onDestroy cancels any pending poll.
 */
package live.feiyu.app.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import live.feiyu.app.R;
import live.feiyu.app.adapter.BillDetailAdapter;
import live.feiyu.app.adapter.BillDetailDesAdapter;
import live.feiyu.app.adapter.PayEndButtonAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BillDetailBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MyListView;

public class PayEndActivity extends BaseActivity implements BillDetailAdapter.OnItemNumClick{

  @BindView(R.id.lv_bill_detail)
  MyListView lv_bill_detail;
  @BindView(R.id.lv_bill_detail_des)
  MyListView lv_bill_detail_des;
  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.title_back)
  ImageView title_back;
  @BindView(R.id.title_back_button)
  RelativeLayout titleBackButton;
  @BindView(R.id.tv_money_total)
  TextView tv_money_total;
  @BindView(R.id.iv_loading)
  ImageView iv_loading;
  @BindView(R.id.tv_chose_address)
  TextView tv_chose_address;
  @BindView(R.id.rv_button)
  RecyclerView rv_button;
  @BindView(R.id.tv_result_tip)
  TextView tv_result_tip;
  @BindView(R.id.tv_result_title)
  TextView tv_result_title;
  @BindView(R.id.sv_all)
  ScrollView sv_all;
  @BindView(R.id.tv_market_name)
  TextView tv_market_name;
  @BindView(R.id.ll_address_info)
  LinearLayout ll_address_info;
  /**
   * Created once in setRootView and reused by every getData call: shown before each request and
   * dismissed by either callback.
   */
  private LoadingDialog loadingDialog;

  private BillDetailAdapter adapter;
  private BillDetailDesAdapter desAdapter;
  private String order_no;
  private String order_type;
  /**
   * Latest parsed reply. onSuccess and the button click listeners read this field rather than
   * their own arguments, so a later poll changes what they see.
   */
  private BillDetailBean billDetailBean;
  /**
   * Poll state: 0 before the first usable reply, then 3000 and 5000 as the delay in milliseconds
   * before the next request, and -1 once polling has given up.
   */
  private int requstTimes=0;
  /**
   * Runs the scheduled polls; onDestroy drops the one still pending.
   */
  private Handler pollHandler = new Handler();


  @Override
  public void clickItemNum(int position, int num) {

  }

  @Override
  public void setRootView() {
    super.setRootView();
    setContentView(R.layout.act_pay_end);

    // Built here, before initWidget can call getData, because getData shows it straight away.
    loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext,"");
  }


  @Override
  public void initWidget() {
    super.initWidget();
    titleName.setText(getString(R.string.title_name_text_38));
    title_back.setVisibility(View.VISIBLE);
    titleBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Without an order_no extra no request is ever made and the page keeps its initial layout.
    // order_type is passed on even if it is null.
    if(getIntent().getStringExtra("order_no")!=null){
      order_no = getIntent().getStringExtra("order_no");
      order_type = getIntent().getStringExtra("order_type");
      getData();
    }
    // The loading animation stays visible until a reply either confirms payment or ends polling.
    GlideLoader.GlideGif(this,null,R.drawable.pay_loading,iv_loading);
  }

  private void getData() {
    loadingDialog.show();
    // Every call, whether first or polled, sends a fresh request with the same order_no and
    // order_type.
    HttpUtils.getInstance(mContext).getPayDetail(order_no, order_type, new HomePageCallback(this) {
      @Override
      public Object parseNetworkResponse(Response response, int id) throws Exception {

        loadingDialog.dismiss();
        String string = response.body().string();
        // Stored in the field because onSuccess reads billDetailBean, not its response argument.
        billDetailBean = new Gson().fromJson(string, BillDetailBean.class);
        return billDetailBean;
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        loadingDialog.dismiss();
        ToastUtil.normalInfo(PayEndActivity.this,"网络异常");
      }

      @Override
      public void onSuccess(Object response, int id) {
        // The scroll view is revealed on every successful reply, even one whose return code is not
        // "0".
        sv_all.setVisibility(View.VISIBLE);
        // Only the first response with return code "0" fills the lists, address and totals. Later
        // responses just advance the delay, and the adapters keep the lists from the first one.
        if(requstTimes==0 && "0".equals(billDetailBean.getReturnCode())){
          // If the first reply has a code other than "0", requstTimes stays 0, so a later reply,
          // for example one requested from onResume, can still fill the page.
          requstTimes = 3000;
          adapter = new BillDetailAdapter(PayEndActivity.this,billDetailBean.getData().getProducts(),"2");
          desAdapter = new BillDetailDesAdapter(PayEndActivity.this,billDetailBean.getData().getPay_list());
          lv_bill_detail.setAdapter(adapter);
          lv_bill_detail_des.setAdapter(desAdapter);
          if(billDetailBean.getData().getOrder_address()!=null){
            ll_address_info.setVisibility(View.VISIBLE);
            tv_chose_address.setText(billDetailBean.getData().getOrder_address().getUser_name()+"  "+
            billDetailBean.getData().getOrder_address().getMobile()+"\n"+
            billDetailBean.getData().getOrder_address().getAddress());
          }
          tv_money_total.setText(billDetailBean.getData().getShould_all_total());
          tv_market_name.setText(billDetailBean.getData().getTitle());
        }else if(requstTimes==3000){
          requstTimes=5000;

        }else if(requstTimes==5000){
          requstTimes=-1;
        }

        if("0".equals(billDetailBean.getReturnCode())){
          // Any pay_status of 1 or more counts as paid. The result title changes, the spinner and
          // tip hide, the server's navigation buttons appear in a horizontal row, and no further
          // poll is scheduled.
          if(billDetailBean.getData().getPay_status()>=1){
            tv_result_title.setText(getString(R.string.title_name_text_38_0));
            iv_loading.setVisibility(View.GONE);
            tv_result_tip.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(PayEndActivity.this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_button.setLayoutManager(manager);
            PayEndButtonAdapter adapter = new PayEndButtonAdapter(
                R.layout.item_pay_end_button,billDetailBean.getData().getButton_navigators());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped button's go_url through WmbbUtils. A url containing "name=home"
                // also closes this page.
                WmbbUtils.openWmbbScheme(PayEndActivity.this,
                    billDetailBean.getData().getButton_navigators().get(position).getGo_url());
                if( billDetailBean.getData().getButton_navigators().get(position).getGo_url().contains("name=home")){
                  finish();
                }
              }
            });

            rv_button.setAdapter(adapter);

            // Posts a BillListReFreshEvent on the default EventBus so its subscribers can reload.
            EventBus.getDefault().post(new BillListReFreshEvent());


          }else{
            // Still unpaid: unless polling has given up, ask again after the delay now held in
            // requstTimes.
            if(requstTimes!=-1){
              pollHandler.postDelayed(new Runnable() {
                public void run() {
                  //execute the task
                  getData();
                }
              }, requstTimes);
            }else{
              // Polling has run out: shows the same button row as the paid case, but under the
              // other result title.
              LinearLayoutManager manager = new LinearLayoutManager(PayEndActivity.this);
              manager.setOrientation(LinearLayoutManager.HORIZONTAL);
              rv_button.setLayoutManager(manager);
              PayEndButtonAdapter adapter = new PayEndButtonAdapter(
                  R.layout.item_pay_end_button,billDetailBean.getData().getButton_navigators());
              adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  WmbbUtils.openWmbbScheme(PayEndActivity.this,
                      billDetailBean.getData().getButton_navigators().get(position).getGo_url());
                  if( billDetailBean.getData().getButton_navigators().get(position).getGo_url().contains("name=home")){
                    finish();
                  }
                }
              });

              rv_button.setAdapter(adapter);

              tv_result_title.setText(getString(R.string.title_name_text_38_1));
              iv_loading.setVisibility(View.GONE);
              tv_result_tip.setVisibility(View.GONE);
            }
          }
        }else if("-1".equals(billDetailBean.getReturnCode())){

        }else{
          // Any other code shows the server's message and likewise ends polling.
          ToastUtil.normalInfo(PayEndActivity.this,billDetailBean.getMessage());
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Passing null removes every queued runnable, so no getData fires after the activity is
    // destroyed.
    pollHandler.removeCallbacksAndMessages(null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Flag value 2 triggers one refetch. Setting it to 3 first keeps later resumes from repeating
    // it.
    if(SharedPreferencesUtils.getInstance(this).getIsTokenOut()==2){
      SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
      getData();
    }
  }
}
