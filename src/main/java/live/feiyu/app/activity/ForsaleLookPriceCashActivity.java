/*
 * Shows an instant-sale price quote for the item whose id arrives in the "mp_ids" intent extra,
 * and lets the user accept it. Each onResume calls getData, which fills the price views and stores
 * the quote and its service-fee lines in fields that onClick reads later. initWidget fetches
 * butler contact data once into cwmServiceWechat, which the butler panel and several dialog paths
 * use. The commit button branches on is_hs_pre_ccic and zj_result to either setMpPreCcic or
 * doConfirm. On success, both post BillListReFreshEvent, set result 22 and finish, and a
 * GoHomeEvent received over EventBus also closes the screen.
 */
package live.feiyu.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.c.a_2;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleLookPriceBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CustomAttachPopup;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.mylibrary.util.ObjectUtils;

public class ForsaleLookPriceCashActivity extends BaseActivity {
	@BindView(R.id.title_back_button)
	RelativeLayout titleBackButton;
	@BindView(R.id.scroll_view)
	ScrollView scroll_view;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.ll_butler_container)
	LinearLayout ll_butler_container;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.title_back)
	ImageView title_back;
	@BindView(R.id.iv_pic)
	ImageView iv_pic;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.tv_maintain)
	TextView tv_maintain;
	@BindView(R.id.tv_price_yj)
	TextView tv_price_yj;
	@BindView(R.id.tv_jd_money)
	TextView tv_jd_money;
	@BindView(R.id.tv_xh_money)
	TextView tv_xh_money;
	@BindView(R.id.tv_make_up)
	TextView tv_make_up;
	@BindView(R.id.tv_benifit)
	TextView tv_benifit;
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.tv_cash_benifit)
	TextView tv_cash_benifit;
	@BindView(R.id.commit)
	TextView commit;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.tv_zj_result)
	TextView tv_zj_result;
    @BindView(R.id.tv_zj_container)
	LinearLayout tv_zj_container;
    @BindView(R.id.civ_butler_header)
	CircleImageView civ_butler_header;
    @BindView(R.id.tv_butler_desc)
	TextView tv_butler_desc;
    @BindView(R.id.tv_butler_name)
	TextView tv_butler_name;
	/**
	 * Response of doConfirm, assigned in its parseNetworkResponse and read in its onSuccess.
	 */
	BaseBean baseBean;
	/**
	 * Shared by getData, setMpPreCcic and doConfirm: each shows it before its request and
	 * dismisses it in parseNetworkResponse or onError; getPopCwmService does not use it.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Item id from the intent; getData, setMpPreCcic and doConfirm all send it, and onResume skips
	 * loading when it is empty.
	 */
	String entity_id;
	/**
	 * Sent with every quote request and never reassigned in this class.
	 */
	String pre_wash_id = "";
	/**
	 * Response of setMpPreCcic; only its return code and message are read.
	 */
	BaseBean zjBaseBean;
	/**
	 * Raw butler response; its code decides whether the butler panel is updated.
	 */
	private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
	/**
	 * Butler data passed to DialogControl.openWechatDialog; it stays null until getPopCwmService
	 * has parsed a response.
	 */
	private MineNewRes.CwmServiceWechat cwmServiceWechat;
	/**
	 * Set only when the quote call returns code "0" with data; the commit handler returns early
	 * while it is null.
	 */
	private ForsaleLookPriceBean forsaleLookPriceBean;

	/**
	 * Last parsed quote response; the tip click cases read their texts from it and guard against
	 * it being null.
	 */
	BaseBean<ForsaleLookPriceBean> billDetailBean;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.act_forsale_look_price_cash);
		// The dialog is created here so it exists before onResume runs getData, which shows it.
		loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
		entity_id = getIntent().getStringExtra("mp_ids");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		titleName.setText("立即变现");
		title_back.setVisibility(View.VISIBLE);
		titleBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Offsets the butler panel horizontally before MyScrollTouchListener takes it, together
		// with the scroll view's touches.
		ll_butler_container.setTranslationX(BGABaseAdapterUtil.a(150));
		scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, false));
		// Butler data is fetched once here, while the quote is fetched again on each resume.
		getPopCwmService();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets goHome receive GoHomeEvent; onDestroy unregisters, so no events arrive
		// after destruction.
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread, so finish() can be called directly.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void goHome(GoHomeEvent event) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A token-out state of 2 is moved to 3 each time the screen resumes; other values are left
		// unchanged.
		if (SharedPreferencesUtils.getInstance(ForsaleLookPriceCashActivity.this).getIsTokenOut() == 2) {
			SharedPreferencesUtils.getInstance(ForsaleLookPriceCashActivity.this).setIsTokenOut(3);
		}
		// Reloading on each resume refreshes the quote when the user returns here, for example
		// after the cancel path of setMpPreCcic.
		if (ObjectUtils.isNotEmpty(entity_id)) {
			getData();
		}
	}

	private void getData() {
		loadingDialog.show();
		HttpUtils.getInstance(mContext).getForsalePrice(entity_id, pre_wash_id, new HomePageCallback(this) {
			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				// The dialog is dismissed while parsing, so it closes before onSuccess fills the
				// views.
				loadingDialog.dismiss();
				String s = response.body().string();
				Gson gson = new Gson();
				Type jsonType = new TypeToken<BaseBean<ForsaleLookPriceBean>>() {
				}.getType();
				billDetailBean = gson.fromJson(s, jsonType);
				return billDetailBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				loadingDialog.dismiss();
				ToastUtil.normalInfo(ForsaleLookPriceCashActivity.this, "网络异常");
			}

			@Override
			public void onSuccess(Object response, int id) {
				// Only return code "0" fills the screen; any other code shows the server message
				// as a toast.
				if ("0".equals(billDetailBean.getReturnCode())) {
				    forsaleLookPriceBean = billDetailBean.getData();
				    // Without data this returns before fl_all and the commit button are made
				    // visible, so no quote values are shown.
				    if(forsaleLookPriceBean == null){
				        return;
                    }
					fl_all.setVisibility(View.VISIBLE);
					GlideLoader.GlideOptions(mContext, billDetailBean.getData().getImage().getFull_path_thumbnail(), iv_pic);
					tv_title.setText("成色 | " + billDetailBean.getData().getQuality_level());
					tv_price.setText("¥" + billDetailBean.getData().getSettlement_price());
					tv_maintain.setText(billDetailBean.getData().getRecycle_service_money_str());
					// The commission, fee, time and make-up rows are fixed texts; only the price,
					// service fee and take time come from the response.
					tv_price_yj.setText("免佣金");
					tv_jd_money.setText("免收");
					tv_xh_money.setText("免收");
					tv_make_up.setText("免收");
					tv_benifit.setText("¥" + billDetailBean.getData().getSettlement_price());
					tv_time.setText("即时");
					tv_cash_benifit.setText(billDetailBean.getData().getTake_time());
				    commit.setVisibility(View.VISIBLE);
				    // For pre-check items the result row appears only when zj_result_str is
				    // non-empty. The button label follows zj_result: 3 means agree and go to the
				    // final check, 2 means contact the butler, 1 means sell now, and any other
				    // value hides the button. For example, zj_result 2 shows the contact text, and
				    // a tap opens the WeChat dialog.
				    if(forsaleLookPriceBean.isIs_hs_pre_ccic()){
                        tv_zj_container.setVisibility(View.VISIBLE);
                        if(TextUtils.isEmpty(forsaleLookPriceBean.getZj_result_str())){
                            tv_zj_container.setVisibility(View.GONE);
                        }else{
                            tv_zj_container.setVisibility(View.VISIBLE);
                            tv_zj_result.setText(forsaleLookPriceBean.getZj_result_str());
                        }
                        int zj_result = forsaleLookPriceBean.getZj_result();
                        if(zj_result == 3){
                            commit.setText("我同意按此价格回收，前去终检资金立即到账");
                        }else if(zj_result == 2){
                            commit.setText("您的物品已走完终检流程，详情请联系管家");
                        }else if(zj_result == 1){
                            commit.setText("立即出售");
                        }else {
                            commit.setVisibility(View.GONE);
                        }
                    }else{
                        tv_zj_container.setVisibility(View.GONE);
                    }

                    // The fee list is replaced only when the response has details; a null list
                    // leaves the lines from an earlier load in place.
                    if(billDetailBean.getData().getService_money_detail() != null){
						serviceMoneyDetailList.clear();
						serviceMoneyDetailList.addAll(billDetailBean.getData().getService_money_detail());
				    }
				} else {
					ToastUtil.normalInfo(ForsaleLookPriceCashActivity.this, billDetailBean.getMessage());
				}
			}
		});
	}

	/**
	 * Starts empty, so tapping the service fee before a quote loads shows no popup.
	 */
	private List<ForsaleLookPriceBean.ServiceMoneyDetail> serviceMoneyDetailList = new ArrayList<>();

	private void popupTip(View v, String tip) {
		new XPopup.Builder(ForsaleLookPriceCashActivity.this)
				.d(false)
				.a(v)
				.a(new CustomAttachPopup(ForsaleLookPriceCashActivity.this, tip))
				.show();
	}

	/**
	 * Same as the two-argument overload, but passes showTop to CustomAttachPopup; the service-fee
	 * tip uses true.
	 */
	private void popupTip(View v, String tip, boolean showTop) {
		new XPopup.Builder(ForsaleLookPriceCashActivity.this)
				.d(false)
				.a(v)
				.a(new CustomAttachPopup(ForsaleLookPriceCashActivity.this, tip, showTop))
				.show();
	}

	/**
	 * Butter Knife binds taps on these six views to this method; any other id falls through the
	 * switch and does nothing.
	 */
	@OnClick({R.id.text_service_money, R.id.ll_butler_container, R.id.text_storage_title, R.id.tv_pop_channel, R.id.tv_pop_profit, R.id.commit})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_service_money:
                // Builds an HTML-style tip with one line per detail. Titles containing ":" are
                // used as they are, and others get a full-width colon. For example, title "A", ori
                // "10" and money "5" give "<br>A：<span style=...>10</span><span>&nbsp</span>5".
                if(serviceMoneyDetailList != null && serviceMoneyDetailList.size() > 0){
					// The heading is the first line, and each detail appends one line after it, so
					// three details give four lines in the popup.
					String showtips = "综合服务费包含以下服务费用";
					for (ForsaleLookPriceBean.ServiceMoneyDetail detail : serviceMoneyDetailList) {
						if(!TextUtils.isEmpty(detail.getTitle()) && detail.getTitle().contains(":")){
							showtips += "<br>" +
									detail.getTitle() +
									"<span style=\"text-decoration: line-through\">" + detail.getOri_money() + "</span><span>&nbsp</span>" + detail.getMoney();
						}else{
							showtips += "<br>" +
									detail.getTitle() +
									"：<span style=\"text-decoration: line-through\">" + detail.getOri_money() + "</span><span>&nbsp</span>" + detail.getMoney();
						}

					}
					popupTip(v, showtips, true);
                }
				break;
			case R.id.ll_butler_container:
				// The dialog receives cwmServiceWechat as it is, which can still be null if the
				// butler request has not finished.
				DialogControl.openWechatDialog(mContext, cwmServiceWechat);
				break;
			case R.id.text_storage_title:
				// Each tip case opens a popup only when the loaded quote has a non-empty text for
				// that tip.
				if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getStorage_title())) {
					popupTip(v, billDetailBean.getData().getStorage_title());
				}
				break;
			case R.id.tv_pop_channel:
				if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getMake_up_price_tip())) {
					popupTip(v, billDetailBean.getData().getMake_up_price_tip());
				}
				break;
			case R.id.tv_pop_profit:
				if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getProfit_price_tip())) {
					popupTip(v, billDetailBean.getData().getProfit_price_tip());
				}
				break;
			case R.id.commit:
                // A tap before the quote has loaded does nothing.
                if(forsaleLookPriceBean == null){
                    return;
                }
			    int result = forsaleLookPriceBean.getZj_result();
			    // Pre-check items: 3 calls setMpPreCcic with no confirmation, 2 opens the butler
			    // dialog, and any other value asks before selling. Other items always ask before
			    // doConfirm. Values other than 1 to 3 hide the button, so those taps do not come
			    // from the visible button.
			    if(forsaleLookPriceBean.isIs_hs_pre_ccic()){
			        if(result == 3){
			            setMpPreCcic();
                    }else if(result == 2){
			            DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                    }else{
                        // Confirmation with an empty title; only a confirm calls doConfirm.
                        new XPopup.Builder(mContext)
                                .a("", "是否立即出售", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        doConfirm();
                                    }
                                }).show();
                    }
                }else{
                    new XPopup.Builder(mContext)
                            .a("", "是否立即出售", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    doConfirm();
                                }
                            }).show();
                }
			    break;
		}
	}

    /**
     * 终检--同意按此价格回收
     */
    private void setMpPreCcic() {
        loadingDialog.show();
        // Only the item id is sent; on success the quote's own tips decide whether the user sees a
        // dialog before the screen closes.
        HttpUtils.getInstance(mContext).setMpPreCcic(entity_id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                // Parsed as a raw BaseBean, since only the return code and message are needed.
                zjBaseBean = new Gson().fromJson(string, BaseBean.class);
                return zjBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // JSON syntax errors close the dialog silently, and any other exception shows the
                // network-error toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(zjBaseBean.getReturnCode())) {
                    // The dialog appears only when both tip title and content are non-empty;
                    // otherwise the screen closes at once with the same result as a confirm.
                    if (!TextUtils.isEmpty(forsaleLookPriceBean.getTips_title()) && !TextUtils.isEmpty(forsaleLookPriceBean.getTips_content())) {
                        new XPopup.Builder(mContext)
                                .a(forsaleLookPriceBean.getTips_title(), forsaleLookPriceBean.getTips_content(), new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirm ends the same way as a successful doConfirm: the
                                        // bill list is told to refresh, result 22 is set, and the
                                        // screen closes.
                                        de.greenrobot.event.EventBus.getDefault().post(new BillListReFreshEvent());
                                        setResult(22);
                                        finish();
                                    }
                                }, new a_2() {
                                    @Override
                                    public void onCancel() {
                                        // Cancel keeps the screen open, opens the butler dialog
                                        // and reloads the quote so the labels reflect the new
                                        // check state.
                                        DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                                        getData();
                                    }
                                })
                                .a("联系管家").b("确定")
                                .show();
                    } else {
                        de.greenrobot.event.EventBus.getDefault().post(new BillListReFreshEvent());
                        setResult(22);
                        finish();
                    }
                } else {
                    ToastUtil.normalInfo(mContext, zjBaseBean.getMessage());
                }
            }
        });
    }

	private void doConfirm() {
		loadingDialog.show();
		// Submits the sale for entity_id after the user has confirmed the popup in onClick.
		HttpUtils.getInstance(mContext).commitForsaleSale(entity_id, new HomePageCallback(this) {
			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				loadingDialog.dismiss();
				String string = response.body().string();
				baseBean = new Gson().fromJson(string, BaseBean.class);
				return baseBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				loadingDialog.dismiss();
				if (!(e instanceof JsonSyntaxException)) {
					ToastUtil.normalInfo(mContext, "网络异常");
				}
			}

			@Override
			public void onSuccess(Object response, int id) {
				// Success posts the refresh event and closes with result 22; any other code keeps
				// the screen open and shows the server message.
				if ("0".equals(baseBean.getReturnCode())) {
					de.greenrobot.event.EventBus.getDefault().post(new BillListReFreshEvent());
					setResult(22);
					finish();
				} else {
					ToastUtil.normalInfo(mContext, baseBean.getMessage());
				}
			}
		});
	}


	private void getPopCwmService() {
		// The callback takes mContext cast to this activity, so mContext must be this activity
		// instance or the cast throws.
		HttpUtils.getInstance(mContext).getPopCwmService_V555("4", "1", new HomePageCallback((ForsaleLookPriceCashActivity) mContext) {
			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				String string = response.body().string();
				Gson gson = new Gson();
				Type jsonType = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
				}.getType();
				baseCwmBean = gson.fromJson(string, jsonType);
				// The butler data is stored during parsing, before the code is checked, so it is
				// kept even when the code is non-zero.
				cwmServiceWechat = baseCwmBean.getData();
				return cwmServiceWechat;
			}

			@Override
			public void onSuccess(Object response, int id) {
				// Unlike the other requests, this one checks getCode, parsed as an integer, so the
				// code must be numeric text.
				if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
					// A Handler made here uses the current thread's looper, and post runs the view
					// update on a later pass of that loop.
					Handler handler = new Handler();
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Without butler data or a name, the panel is hidden; otherwise the
							// avatar, name and description are filled.
							if (cwmServiceWechat == null || TextUtils.isEmpty(cwmServiceWechat.getName())) {
								ll_butler_container.setVisibility(View.GONE);
							} else {
								ll_butler_container.setVisibility(View.VISIBLE);
								GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
								tv_butler_name.setText(cwmServiceWechat.getName());
								tv_butler_desc.setText(cwmServiceWechat.getDescription());
							}
						}
					});
				}
			}
		});
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results go to the Udesk SDK first; any failure is only logged
		try {
			cn.udesk.f.b_2.a(ForsaleLookPriceCashActivity.this, requestCode, permissions, grantResults);
			// The superclass call sits inside the try, so it is skipped if the Udesk call throws.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
