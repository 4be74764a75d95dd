/*
 * Shows the user's reservations in three tabs: live schedules, products and hosts.
 * getProductMarketPage fetches all three lists in one request, and parseNetworkResponse keeps the
 * parsed result in mRes. onSuccess then posts message 0 to the handler, which runs updateUI; a
 * failure posts message 1, which shows a toast and possibly the no-network layout. The request is
 * started by initView, pull-to-refresh, tab clicks, the net_error image, two EventBus events and
 * the fragment becoming visible again. mRes, currentTagId and isFirst live in fields, so they
 * outlive the view, which onCreateView binds and onDestroyView unbinds.
 */
package live.feiyu.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.ProductAdviceActivity;
import live.feiyu.app.activity.ReservedActivity;
import live.feiyu.app.adapter.FollowAdapter;
import live.feiyu.app.bean.FollowsRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.type.HomeCMSType;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.bases.BaseLazyFragment;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 预约首页
 */
public class HomeLivingFragment extends BaseLazyFragment {

  @BindView(R.id.title_name) TextView titleName;
  @BindView(R.id.title_back) ImageView title_back;
  @BindView(R.id.title_back_button) RelativeLayout titleBackButton;

  @BindView(R.id.ll_no_net) LinearLayout llNoNet;
  @BindView(R.id.net_error) ImageView netError;
  @BindView(R.id.rv_list) RecyclerView rvList;
  @BindView(R.id.refresh) TwinklingRefreshLayout refreshLayout;
  @BindView(R.id.magic_indicator_follow) MagicIndicator magic_indicator_follow;
  @BindView(R.id.progress) ProgressBar progressBar;
  @BindView(R.id.content) LinearLayout content;
  @BindView(R.id.tv_empty) TextView tv_empty;
  @BindView(R.id.iv_empty) ImageView iv_empty;
  @BindView(R.id.tv_suggest) TextView tv_suggest;

  /**
   * Tab titles by position; the click listener in initMagicIndicator maps position 0 to
   * living_schedule, 1 to product and 2 to live_master.
   */
  private String[] tagBeans = new String[] { "直播", "商品", "主播" };
  private FollowAdapter followAdapter;
  private FollowsRes mRes;
  private List<FollowsRes.ItemData> lsFollow;
  private LoadingDialog loadingDialog;
  /**
   * Lets updateUI pick the starting tab on the first successful load only; it is a field, so a
   * re-created view does not pick again.
   */
  private boolean isFirst = true;

  /**
   * Once set false, a later failure with no data loaded only toasts and hides the spinner instead
   * of showing the no-network layout again.
   */
  private boolean isShowErro = true;
  /**
   * Carries network callback results to the handler's thread before any view is touched: what 0
   * means data arrived, what 1 means the request failed.
   */
  private Handler handler = new Handler() {
    @Override public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      switch (msg.what) {
        case 0:
          // Bound views are null after onDestroyView; a new view shows mRes from initView.
          if (progressBar != null) updateUI();
          break;
        case 1:
          ToastUtil.normalInfo(mContext, "当前无网络连接");
          // Views may already have been cleared by unbind; the catch drops any exception so this
          // path ends quietly after the toast.
          try {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            // With data from an earlier load, that data stays on screen; with none, the error
            // layout is shown the first time only.
            if (mRes != null) {
              content.setVisibility(View.VISIBLE);
              llNoNet.setVisibility(View.GONE);
              netError.setVisibility(View.GONE);
            } else if (isShowErro) {
              content.setVisibility(View.GONE);
              llNoNet.setVisibility(View.VISIBLE);
              netError.setVisibility(View.VISIBLE);
              isShowErro = false;
            }
            // Ends both refresh animations so a failed pull-to-refresh does not keep spinning.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
          } catch (Exception e) {
          }
          break;
      }
    }
  };

  @Override protected void initData() {
    super.initData();
  }

  /**
   * The back button finishes the host activity and the suggest text opens ProductAdviceActivity
   * with functionId "5". The indicator starts on tab 0, and a new request is always made, even
   * when mRes is already shown.
   */
  @Override protected void initView(View rootView) {
    super.initView(rootView);
    titleName.setText("预约");
    title_back.setVisibility(View.VISIBLE);
    titleBackButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        mActivity.finish();
      }
    });
    tv_suggest.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        startActivity(
            new Intent(mContext, ProductAdviceActivity.class).putExtra("functionId", "5").putExtra("functionName", "预约"));
      }
    });

    initMagicIndicator(0);
    SinaRefreshView headerView = new SinaRefreshView(mContext);
    headerView.setArrowResource(R.drawable.pulls);
    headerView.setTextColor(0xff745D5C);
    refreshLayout.setHeaderView(headerView);
    // Only pull-down refresh is used; onLoadMore is empty and reloading fetches the whole page
    // again.
    refreshLayout.setEnableLoadmore(false);
    refreshLayout.setOverScrollBottomShow(false);
    refreshLayout.setOnRefreshListener(new RefreshListener() {
      @Override public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        getProductMarketPage();
      }

      @Override public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
      }
    });
    // mRes survives view destruction, so a re-created view shows the last data at once instead of
    // the spinner.
    if (mRes != null) {
      content.setVisibility(View.VISIBLE);
      updateUI();
    } else {
      progressBar.setVisibility(View.VISIBLE);
    }
    getProductMarketPage();
  }

  /**
   * Builds a navigator with one title per tagBeans entry and 40dp gaps, then selects currentPaper.
   * updateUI calls it again to rebuild the indicator with another tab selected.
   */
  private void initMagicIndicator(int currentPaper) {
    CommonNavigator commonNavigator = new CommonNavigator(mContext);
    final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magic_indicator_follow);
    indicatorHelper.setInterpolator(new OvershootInterpolator(2.f));
    indicatorHelper.b(300);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override public int getCount() {
        return tagBeans.length;
      }

      @Override public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
        pagerTitleView.setNormalColor(Color.parseColor("#666666"));
        pagerTitleView.setSelectedColor(Color.parseColor("#2A2A2A"));
        pagerTitleView.setText(tagBeans[position]);
        pagerTitleView.setTextSize(15);
        pagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            indicatorHelper.a(position);
            // Only currentTagId changes here; the list switches when the new response reaches
            // updateUI. Example: tapping position 2 sets live_master, and updateUI then shows a
            // vertical list.
            if (position == 0) {
              currentTagId = HomeCMSType.living_schedule.ordinal();
            } else if (position == 1) {
              currentTagId = HomeCMSType.product.ordinal();
            } else if (position == 2) {
              currentTagId = HomeCMSType.live_master.ordinal();
            }
            getProductMarketPage();
          }
        });
        return pagerTitleView;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setColors(getResources().getColor(R.color.colorApp));
        return indicator;
      }
    });
    magic_indicator_follow.setNavigator(commonNavigator);

    LinearLayout titleContainer = commonNavigator.getTitleContainer();
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // A ColorDrawable with no color set, so the divider only adds 40dp of space between titles.
    titleContainer.setDividerDrawable(new ColorDrawable() {
      @Override public int getIntrinsicWidth() {
        return UIUtil.dip2px(mContext, 40);
      }
    });
    indicatorHelper.a(currentPaper);
  }

  /**
   * HomeCMSType ordinal of the selected tab; updateUI branches on it and FollowAdapter receives it
   * as the item type.
   */
  private int currentTagId = HomeCMSType.living_schedule.ordinal();

  /**
   * Fetches all three lists at once whichever tab is selected. Callbacks: parse and store, then
   * message 0 on success with data or message 1 on error.
   */
  private void getProductMarketPage() {
    HttpUtils.getInstance(mContext).getFollowInfo(new HomePageCallback((ReservedActivity) mContext) {

      // Only a response with data replaces mRes, so an empty or refused one keeps the last load.
      @Override public Object parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        FollowsRes res = new Gson().fromJson(str, FollowsRes.class);
        if (res != null && res.getData() != null) {
          mRes = res;
        }
        return res;
      }

      @Override public void onError(Call call, Exception e, int id) {
        // Every failure goes to the handler's message 1 branch.
        handler.sendEmptyMessage(1);
      }

      @Override public void onSuccess(Object data, int id) {
        // A response without data posts nothing, so neither the list nor the spinner changes.
        if (((FollowsRes) data).getData() != null) {
          Message message = new Message();
          message.what = 0;
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Only events whose content equals "wealfare" reload; other contents are ignored. Delivery runs
   * on the main thread while the fragment is registered.
   */
  @Subscribe(threadMode = ThreadMode.MainThread) public void onDataSynEvent(DataSynEvent dataSynEvent) {
    if (dataSynEvent.getContent().equals("wealfare")) {
      getProductMarketPage();
    }
  }

  /**
   * Any HomeLivingRefreshEvent reloads the page, regardless of its contents.
   */
  @Subscribe(threadMode = ThreadMode.MainThread) public void onRefreshEvent(HomeLivingRefreshEvent event) {
    getProductMarketPage();
  }

  /**
   * Needs mRes with data. On the first run it selects the first non-empty list in the order live
   * schedule, product, live master. Example: live schedule empty and products holding 3 items
   * gives initMagicIndicator(1) and currentTagId product. If all three are empty, the tab stays as
   * it was.
   */
  private void updateUI() {
    progressBar.setVisibility(View.GONE);
    refreshLayout.finishRefreshing();
    lsFollow = new ArrayList<>();
    if (isFirst) {
      isFirst = false;
      if (mRes.getData().getLive_schedule().getItem_data().size() > 0) {
        initMagicIndicator(0);
        currentTagId = HomeCMSType.living_schedule.ordinal();
      } else if (mRes.getData().getProduct().getItem_data().size() > 0) {
        initMagicIndicator(1);
        currentTagId = HomeCMSType.product.ordinal();
      } else if (mRes.getData().getLive_master().getItem_data().size() > 0) {
        initMagicIndicator(2);
        currentTagId = HomeCMSType.live_master.ordinal();
      }
    }
    if (currentTagId == HomeCMSType.living_schedule.ordinal()) {
      lsFollow = mRes.getData().getLive_schedule().getItem_data();
      iv_empty.setImageResource(R.drawable.bill_empty);
      tv_empty.setText("暂无预约的直播哦~");
      // A new adapter and layout manager are built on every call, so switching tabs fully replaces
      // the list. Live schedules and products use a two-column grid; hosts use a vertical list.
      followAdapter = new FollowAdapter(mContext, currentTagId, lsFollow);
      followAdapter.setItemType(currentTagId);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
      rvList.setLayoutManager(gridLayoutManager);
      rvList.setAdapter(followAdapter);
      rvList.setBackgroundColor(getResources().getColor(R.color.white));
    } else if (currentTagId == HomeCMSType.live_master.ordinal()) {
      lsFollow = mRes.getData().getLive_master().getItem_data();
      iv_empty.setImageResource(R.drawable.bill_empty);
      tv_empty.setText("暂无预约的主播哦~");
      followAdapter = new FollowAdapter(mContext, currentTagId, lsFollow);
      followAdapter.setItemType(currentTagId);
      LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
      gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rvList.setLayoutManager(gridLayoutManager);
      rvList.setAdapter(followAdapter);
      rvList.setBackgroundColor(getResources().getColor(R.color.white));
    } else if (currentTagId == HomeCMSType.product.ordinal()) {
      lsFollow = mRes.getData().getProduct().getItem_data();
      iv_empty.setImageResource(R.drawable.bill_empty);
      tv_empty.setText("暂无预约的商品哦~");
      followAdapter = new FollowAdapter(mContext, currentTagId, lsFollow);
      followAdapter.setItemType(currentTagId);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
      rvList.setLayoutManager(gridLayoutManager);
      rvList.setAdapter(followAdapter);
      // Products differ from the other tabs only in their list background color.
      rvList.setBackgroundColor(getResources().getColor(R.color.bg_F8F9F8));
    }
    // An empty list shows the empty message and hides the refresh layout, so pull-to-refresh is
    // unavailable until a tab click, event or re-show reloads.
    if (lsFollow.size() > 0) {
      tv_empty.setVisibility(View.GONE);
      refreshLayout.setVisibility(View.VISIBLE);
    } else {
      tv_empty.setVisibility(View.VISIBLE);
      refreshLayout.setVisibility(View.GONE);
    }
    // A successful load clears any earlier no-network state; isShowErro is not reset.
    content.setVisibility(View.VISIBLE);
    llNoNet.setVisibility(View.GONE);
    netError.setVisibility(View.GONE);
  }

  /**
   * Set in onCreateView and used in onDestroyView to clear the bound fields.
   */
  Unbinder unbinder;

  /**
   * Tapping the net_error image retries the request; the binding class attaches this handler.
   */
  @OnClick({ R.id.net_error }) @Override public void onClick(View view) {
    if (view.getId() == R.id.net_error) {
      getProductMarketPage();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, rootView);
    // Registration lasts only while the view exists, matching the unregister in onDestroyView.
    EventBus.getDefault().register(this);
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // After this the bound fields are null, which the handler's progressBar check relies on.
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }

  @Override protected int setLayoutId() {
    return R.layout.fragment_home_living;
  }

  /**
   * Reloads each time the fragment is shown again after being hidden.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      getProductMarketPage();
    }
  }
}
