/*
 * Shows one product's maintenance comparison: the header, the quality level and price before and
 * after, and a horizontal strip of images for each side. An spu_id is read from the intent, and
 * each onResume with a non-empty spu_id calls getData. getData fetches the comparison, parses the
 * JSON into a BaseBean holding MaintainingDataBean and, when the return code is "0", fills the
 * views through maintainVIewUI. The parsed response sits in the maintainingDataBean field, which
 * both callback methods share. A GoHomeEvent posted on EventBus closes the screen while it is
 * registered.
 */
package live.feiyu.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ImagePictureAdapter;
import live.feiyu.app.adapter.ImagePictureBeforeAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MaintainingDataBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 养护对比
 */
public class MaintainCompareActivity extends BaseActivity {

	@BindView(R.id.fl_all)
	FrameLayout fl_all;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.title_back)
	ImageView title_back;
	@BindView(R.id.title_back_button)
	RelativeLayout titleBackButton;
	@BindView(R.id.iv_pic)
	ImageView iv_pic;
	@BindView(R.id.tv_name)
	TextView tv_name;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_bm)
	TextView tv_bm;
	@BindView(R.id.tv_fine_before)
	TextView tv_fine_before;
	@BindView(R.id.tv_fine_after)
	TextView tv_fine_after;
	@BindView(R.id.tv_price_before)
	TextView tv_price_before;
	@BindView(R.id.tv_price_after)
	TextView tv_price_after;
	@BindView(R.id.beforeView)
	LinearLayout beforeView;
	@BindView(R.id.afterView)
	LinearLayout afterView;
	@BindView(R.id.rc_imgs_before)
	RecyclerView rc_imgs_before;
	@BindView(R.id.rc_imgs_after)
	RecyclerView rc_imgs_after;
	private LoadingDialog loadingDialog;
	/**
	 * Replaced with a new adapter on every load that has before images, and null until the first
	 * such load.
	 */
	private ImagePictureBeforeAdapter maintainBeforeImagsAdapter;
	private ImagePictureAdapter maintainAfterImagsAdapter;
	/**
	 * Last parsed response: parseNetworkResponse writes it and onSuccess reads it, so onSuccess
	 * depends on the parse step having run first.
	 */
	BaseBean<MaintainingDataBean> maintainingDataBean;
	/**
	 * After each load these point at the response's own image lists, and they may then be null.
	 */
	List<MaintainingDataBean.MaintenanceRecord.MaintainBeforeImages> beforeImagesList = new ArrayList<>();
	List<MaintainingDataBean.MaintenanceRecord.MaintainAfterImages> afterImagesList = new ArrayList<>();
	/**
	 * 维修前图片
	 * @param beforeImagesList
	 */
	private void setMaintainBeforeList(List<MaintainingDataBean.MaintenanceRecord.MaintainBeforeImages> beforeImagesList) {
		// Gives the strip a new horizontal layout manager and attaches whatever adapter the field
		// holds at that moment; it reads the field, not the argument.
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rc_imgs_before.setLayoutManager(manager);
		rc_imgs_before.setAdapter(maintainBeforeImagsAdapter);
	}
	/**
	 * 维修后图片
	 * @param afterImagesList
	 */
	private void setMaintainAfterList(List<MaintainingDataBean.MaintenanceRecord.MaintainAfterImages> afterImagesList) {
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rc_imgs_after.setLayoutManager(manager);
		rc_imgs_after.setAdapter(maintainAfterImagsAdapter);
	}
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.act_maintain_compare);
		// Created here, before any load, so getData and its callbacks can show and dismiss it.
		loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
		// If this extra is null or empty, onResume never requests data.
		spu_id = getIntent().getStringExtra("spu_id");
	}
	@Override
	public void initWidget() {
		super.initWidget();
		titleName.setText("养护对比");
		title_back.setVisibility(View.VISIBLE);
		titleBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish() ;
			}
		});
		// Each RecyclerView gets its own LayoutManager, because one manager instance can only be
		// attached to one RecyclerView.
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rc_imgs_before.setLayoutManager(manager);
		LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
		manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		rc_imgs_after.setLayoutManager(manager2);
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events reach the activity only while
		// it exists.
		EventBus.getDefault().register(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Delivered on the main thread, which makes calling finish from here fine.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void goHome(GoHomeEvent goHomeEvent) {
		finish();
	}
	String spu_id ;
	@Override
	protected void onResume() {
		super.onResume();
		// A stored token-out value of 2 is moved to 3 on resume; any other value is left as it is.
		if (SharedPreferencesUtils.getInstance(MaintainCompareActivity.this).getIsTokenOut() == 2) {
			SharedPreferencesUtils.getInstance(MaintainCompareActivity.this).setIsTokenOut(3);
		}
		// The check runs on every resume, so coming back to this screen reloads the comparison.
		if (ObjectUtils.isNotEmpty(spu_id)) {
			getData();
		}
	}
	private void getData() {
		loadingDialog.show();
		HttpUtils.getInstance(mContext).getMaintainDataPreWashContrast( spu_id , new HomePageCallback(MaintainCompareActivity.this) {
			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				// The dialog is dismissed as soon as a response arrives, before parsing, so a
				// parse failure does not leave it showing.
				loadingDialog.dismiss();
				String json = response.body().string();
				Gson gson = new Gson();
				// The anonymous TypeToken keeps the generic argument, so Gson builds a
				// MaintainingDataBean inside BaseBean instead of a plain map.
				Type type = new TypeToken<BaseBean<MaintainingDataBean>>() {
				}.getType();
				maintainingDataBean = gson.fromJson(json, type);
				return maintainingDataBean;
			}
			@Override
			public void onError(Call call, Exception e, int id) {
				loadingDialog.dismiss();
				ToastUtil.normalInfo(MaintainCompareActivity.this, "网络异常");
			}
			@Override
			public void onSuccess(Object response, int id) {
				// Only return code "0" counts as success; any other code shows the server message
				// and leaves the views and fl_all as they were.
				if ("0".equals(maintainingDataBean.getReturnCode())) {
					maintainVIewUI(maintainingDataBean.getData());
					fl_all.setVisibility(View.VISIBLE);
				} else {
					ToastUtil.normalInfo(MaintainCompareActivity.this, maintainingDataBean.getMessage());
				}
			}
		});
	}
	private void maintainVIewUI(MaintainingDataBean maintainingDataBean) {
		GlideLoader.GlideOptions(mContext , maintainingDataBean.getFull_path_url() , iv_pic);
		tv_name.setText(maintainingDataBean.getProduct_name());
		// The "after" figures always get a trailing arrow, whatever the values: an original price
		// of 80 and a sale price of 100 show "¥80" and "¥100 ⬆".
		tv_title.setText("成色 【 " + maintainingDataBean.getQuality_level_str()+"】" );
		tv_bm.setText("商品编码："+maintainingDataBean.getCode());
		tv_fine_before.setText(maintainingDataBean.getOri_quality_level_str());
		tv_fine_after.setText(maintainingDataBean.getQuality_level_str()+" ⬆");

		tv_price_before.setText("¥" + maintainingDataBean.getOri_sale_price());
		tv_price_after.setText("¥" + maintainingDataBean.getSale_price()+" ⬆");

		// the lists may have been replaced by null from an earlier response
		if (beforeImagesList != null) {
			beforeImagesList.clear();
		}
		if (afterImagesList != null) {
			afterImagesList.clear();
		}
		// Assumes the response carries a maintenance record; only the image lists inside it are
		// allowed to be null.
		beforeImagesList = maintainingDataBean.getMaintenance_record().getBefore_images();
		afterImagesList = maintainingDataBean.getMaintenance_record().getAfter_images();
		// A null or empty list hides the whole before section, otherwise a fresh adapter over this
		// response's list is attached.
		if (beforeImagesList != null && beforeImagesList.size() > 0) {
			maintainBeforeImagsAdapter = new ImagePictureBeforeAdapter(mContext, R.layout.imags_view_big, beforeImagesList);
			maintainBeforeImagsAdapter.setList(beforeImagesList);
			rc_imgs_before.setAdapter(maintainBeforeImagsAdapter);
			beforeView.setVisibility(View.VISIBLE);
		} else {
			beforeView.setVisibility(View.GONE);
		}
		if (afterImagesList != null && afterImagesList.size() > 0) {
			// The after side mirrors the before side but uses ImagePictureAdapter.
			maintainAfterImagsAdapter = new ImagePictureAdapter(mContext, R.layout.imags_view_big, afterImagesList);
			maintainAfterImagsAdapter.setList(afterImagesList);
			rc_imgs_after.setAdapter(maintainAfterImagsAdapter);
			afterView.setVisibility(View.VISIBLE);
		} else {
			afterView.setVisibility(View.GONE);
		}
	}
}
