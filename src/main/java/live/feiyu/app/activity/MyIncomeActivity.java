/*
 * Shows the user's income as four money totals and a paged income list with pull-to-refresh and
 * automatic load-more, plus links to other screens and a real-name check before card binding. Page
 * fetches go through getData, whose callbacks post a Message to handler. handler closes the
 * loading and refresh indicators and passes responses to updateUI, which fills the totals and
 * merges items into listItems. The page field holds the last page merged in: refresh, onResume and
 * the bill-list refresh event reset it to 1 and reload, while load-more asks for page + 1.
 * EventBus registration in onCreate is undone in onDestroy.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.MyIncomeAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.CashBackStatusBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MyIncomeBean;
import live.feiyu.app.bean.RealNameBean;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.wxapi.WxUtil;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.lv_benifit)
	ListView lv_benifit;
	@BindView(R.id.tv_empty)
	TextView tv_empty;
	@BindView(R.id.tv_money)
	TextView tv_money;
	@BindView(R.id.tv_all_money)
	TextView tv_all_money;
	@BindView(R.id.tv_money_ing)
	TextView tv_money_ing;
	@BindView(R.id.tv_notice)
	TextView tv_notice;
	@BindView(R.id.tv_look)
	TextView                                 tv_look;
	@BindView(R.id.tv_go_on)
	TextView                                 tv_go_on;
	@BindView(R.id.tv_money_wait)
	TextView                                 tv_money_wait;
	@BindView(R.id.title_name)
	TextView                                 titleName;
	@BindView(R.id.title_back_button)
	RelativeLayout                           titleBackButton;
	@BindView(R.id.title_back)
	ImageView                                title_back;
	@BindView(R.id.refresh)
	TwinklingRefreshLayout                   refreshLayout;
	@BindView(R.id.ll_empty)
	LinearLayout                             ll_empty;
	@BindView(R.id.ll_all)
	LinearLayout                             ll_all;
	private MyIncomeAdapter                  adapter;
	/**
	 * This is the list handed to the adapter, and updateUI only clears and appends to it in place
	 * before notifying the adapter, so the instance is never replaced.
	 */
	private List<MyIncomeBean.MyIncomeMps> listItems      = new ArrayList<>();
	/**
	 * Holds only the items of the latest response and is replaced on every successful response.
	 */
	private List<MyIncomeBean.MyIncomeMps> fetchedItems   = new ArrayList<>();
	/**
	 * Last page merged into listItems; it grows only when a later page brings items, so an empty
	 * page 3 leaves it at 2 and the next load-more asks for 3 again.
	 */
	private Integer                        page           = 1;
	private LoadingDialog                  loadingDialog;
	private BaseBean<MyIncomeBean>         billListBean;
	/**
	 * Created with the no-argument constructor on the thread that builds the activity, so
	 * dispatchMessage runs on that thread's looper and the view updates below happen there. Every
	 * message, success or failure, first closes the loading dialog and both refresh animations.
	 */
	private Handler                        handler        = new Handler() {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			loadingDialog.dismiss();
			refreshLayout.finishRefreshing();
			refreshLayout.finishLoadmore();
			switch (msg.what) {
				case 0:
					// what 0 carries the parsed response in obj and the requested page in arg1;
					// what 1 is sent only when a first-page fetch fails.
					billListBean = (BaseBean<MyIncomeBean>) msg.obj;
					updateUI(msg.arg1);
					break;
				case 1:
					ToastUtil.normalInfo(mContext, "当前无网络连接");
					break;
			}
		}
	};
	/**
	 * Set while parsing in getRealName and read back in its onSuccess, which ignores its response
	 * argument.
	 */
	private BaseBean<RealNameBean>         realNameBean;
	/**
	 * Set to the first visible row each time list scrolling stops; no shown code reads it.
	 */
	private int                            listPosition   = 0;
	private WxUtil                         wxUtil;
	/**
	 * Set during getStatus parsing and read by its onSuccess.
	 */
	private BaseBean<CashBackStatusBean>  statusBean;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.act_income);
	}

	@Override
	public void initWidget() {
		ll_all.setVisibility(View.VISIBLE);
		loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
		titleName.setText("我的收益");
		title_back.setVisibility(View.VISIBLE);
		tv_go_on.setOnClickListener(this);
		titleBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wxUtil = new WxUtil(this);
		SinaRefreshView titleHeader = new SinaRefreshView(mContext);
		titleHeader.setArrowResource(R.drawable.pulls);
		titleHeader.setTextColor(0xff745D5C);
		refreshLayout.setHeaderView(titleHeader);
		LoadingView loadingView = new LoadingView(mContext);
		refreshLayout.setBottomView(loadingView);
		refreshLayout.setBottomHeight(0f);
		refreshLayout.setOverScrollRefreshShow(false);
		refreshLayout.setOverScrollBottomShow(false);
		refreshLayout.setAutoLoadMore(true);
		// Refresh restarts at page 1. Load-more requests the page after the last merged one
		// without changing page yet, since updateUI advances it only when that page brings items.
		refreshLayout.setOnRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				page = 1;
				getData(page);
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				getData(page + 1);
			}
		});
		adapter = new MyIncomeAdapter(this, listItems);
		lv_benifit.setAdapter(adapter);
		setListener(lv_benifit);
		tv_look.setOnClickListener(this);
		tv_go_on.setOnClickListener(this);
		tv_notice.setOnClickListener(this);
	}

	/**
	 * Only getStatus opens this popup, after a status flag of "0".
	 */
	public void showFinishPop() {
		new XPopup.Builder(this)
				.b(false)
				.a(false)
				.c(false)
				.asCustom(new CashBackFinishPopup(this))
				.show();
	}

	@Override
	public void onClick(View v) {
		// Handles clicks from the three text views registered in initWidget; other ids are
		// ignored.
		switch (v.getId()) {
			case R.id.tv_look:
				startActivity(new Intent(mContext, ForsaleListActivity.class));
				break;
			case R.id.tv_go_on:
				startActivity(new Intent(mContext, ChooseForsaleConfirmActivity.class));
				break;
			case R.id.tv_notice:
				getRealName();
				break;
		}
	}

	/**
	 * Checks real-name status before card binding: users with is_real_name 1 go to
	 * AddCardActivity, all others go to RealNameActivity with fromTip set to bindBankCard. A
	 * returnCode other than "0" shows the server's message instead.
	 */
	private void getRealName() {
		loadingDialog.show();
		HttpUtils.getInstance(mContext).getRealName(new HomePageCallback(this) {
			@Override
			public Object parseNetworkResponse(Response response, final int id) throws Exception {
				// The dialog closes before the body is read, so it is already hidden if parsing
				// then throws.
				loadingDialog.dismiss();
				String string = response.body().string();
				Gson gson = new Gson();
				Type type = new TypeToken<BaseBean<RealNameBean>>() {
				}.getType();
				realNameBean = gson.fromJson(string, type);
				return realNameBean;
			}

			@Override
			public void onError(Call call, Exception e, final int id) {
				loadingDialog.dismiss();
				ToastUtil.normalInfo(mContext, "网络异常");
			}

			@Override
			public void onSuccess(Object response, final int id) {
				if ("0".equals(realNameBean.getReturnCode())) {
					if (realNameBean.getData().getIs_real_name() == 1) {
						startActivity(new Intent(mContext, AddCardActivity.class));
					} else {
						startActivity(new Intent(mContext, RealNameActivity.class).putExtra("fromTip", "bindBankCard"));
					}
				} else {
					ToastUtil.normalInfo(mContext, realNameBean.getMessage());
				}
			}
		});
	}

	private void updateUI(int page) {
		// Reads billListBean, which the handler sets from this message's response just before
		// the call.
		if ("0".equals(billListBean.getReturnCode())) {
			fetchedItems = billListBean.getData().getMps();
			// The four totals are refreshed from every successful response, whatever page it
			// answers.
			tv_money.setText(billListBean.getData().getCantake_total_moeny());
			tv_money_wait.setText(billListBean.getData().getCannottake_total_moeny());
			tv_money_ing.setText(billListBean.getData().getIn_submit_money());
			tv_all_money.setText(billListBean.getData().getTotal_moeny());
			// Only page 1 decides the empty view: no items shows ll_empty and empties the list,
			// while items hide it.
			if (page == 1) {
				if (fetchedItems.size() == 0) {
					ll_empty.setVisibility(View.VISIBLE);
					listItems.clear();
					adapter.notifyDataSetChanged();
				} else {
					ll_empty.setVisibility(View.GONE);
				}
			}
			// An empty later page leaves listItems untouched; an empty first page clears it above.
			if (fetchedItems.size() > 0) {
				// Page 1 replaces the list and a later page appends. For example, 10 items on page
				// 2 after 20 shown rows gives 30 rows and page 2.
				if (page == 1) {
					listItems.clear();
					listItems.addAll(fetchedItems);
				} else {
					listItems.addAll(fetchedItems);
					// this.page is the field, and the parameter of the same name is the requested
					// page; the field steps up by one rather than taking that value.
					this.page++;
				}
				adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.normalInfo(this, billListBean.getMessage());
		}
	}

	/**
	 * Fetches one income page; the callbacks capture page so the handler's message can report
	 * which page answered. The result of parseNetworkResponse reaches onSuccess as response.
	 */
	private void getData(final int page) {
		HttpUtils.getInstance(mContext).getIncomeList(page + "", new HomePageCallback(this) {
			@Override
			public Object parseNetworkResponse(Response response, final int id) throws Exception {
				String string = response.body().string();
				Gson gson = new Gson();
				Type type = new TypeToken<BaseBean<MyIncomeBean>>() {
				}.getType();
				BaseBean<MyIncomeBean> bean = gson.fromJson(string, type);
				return bean;
			}

			@Override
			public void onError(Call call, Exception e, final int id) {

				// A failed first page goes through handler to show the no-network notice, while a
				// failed later page only stops the indicators, without any message.
				if (page == 1) {
					handler.sendEmptyMessage(1);
				} else {
					loadingDialog.dismiss();
					refreshLayout.finishRefreshing();
					refreshLayout.finishLoadmore();
				}
			}

			@Override
			public void onSuccess(Object response, int is) {
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = page;
				msg.obj = response;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Queries the cash-back status. Flag "1" calls wxUtil.loginToWx, flag "0" reloads page 1 and
	 * shows the finish popup, and any other flag only closes the loading dialog. A returnCode
	 * other than "0" shows the server message.
	 */
	private void getStatus() {
		loadingDialog.show();
		HttpUtils.getInstance(mContext).getCashBackStatus(new HomePageCallback(this) {
			@Override
			public Object parseNetworkResponse(Response response, final int id) throws Exception {
				String string = response.body().string();
				Gson gson = new Gson();
				Type type = new TypeToken<BaseBean<CashBackStatusBean>>() {}.getType();
				statusBean = gson.fromJson(string, type);
				return statusBean;
			}

			@Override
			public void onError(Call call, Exception e, final int id) {
				loadingDialog.dismiss();
				refreshLayout.finishRefreshing();
				refreshLayout.finishLoadmore();
				// JSON syntax errors close the indicators without showing the network notice.
				if(!(e instanceof JsonSyntaxException)) {
					ToastUtil.normalInfo(MyIncomeActivity.this, "网络异常");
				}
			}

			@Override
			public void onSuccess(Object response, final int id) {
				loadingDialog.dismiss();
				if ("0".equals(statusBean.getReturnCode())) {
					if("1".equals(statusBean.getData().getFlag())){
						wxUtil.loginToWx();
					}else if("0".equals(statusBean.getData().getFlag())){
						page = 1;
						getData(page);
						showFinishPop();
					}
				} else {
					ToastUtil.normalInfo(MyIncomeActivity.this, statusBean.getMessage());
				}
			}
		});
	}

	/**
	 * Centered popup whose two buttons both just close it.
	 */
	class CashBackFinishPopup extends CenterPopupView {

		public CashBackFinishPopup(@NonNull Context context) {
			super(context);
		}

		@Override
		protected int getImplLayoutId() {
			return R.layout.pop_casshback_finish;
		}

		@Override
		protected void onCreate() {
			super.onCreate();
			TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
			TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
			tv_ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	private void setListener(ListView lv_main) {
		lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is the idle scroll state, so the position is recorded once each time
				// scrolling settles.
				if (scrollState == 0)
					listPosition = lv_benifit.getFirstVisiblePosition();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration enables the two @Subscribe handlers below, and onDestroy removes it after
		// super.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onAnchorMessageEvent(BillListReFreshEvent event) {
		page = 1;
		getData(page);
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void goHome(GoHomeEvent event) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		page = 1;
		getData(page);
	}
}
