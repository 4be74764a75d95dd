/*
 * Shows a paged product list with category tabs, a butler contact card, and popups for filtering
 * by brand, price and quality condition. Each filter action writes shared fields (brand_ids,
 * sale_price_min/max, quality_level and the sort flags), updates the applied-label lists and then
 * calls getProductMarketPageData. That method sends every filter field with the page and tag to
 * the server. The callback posts the result to handler, which stops the loading indicators and
 * passes it to updateUI. updateUI replaces the list on page 1 and appends on later pages, and on
 * page 1 it also rebuilds the condition, hot-brand and letter-indexed brand filters; a cached
 * response is drawn once before the first request.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ButlerPickShopsAdapter2;
import live.feiyu.app.adapter.ConditionPopAdapter;
import live.feiyu.app.adapter.ShopBrandAdapter;
import live.feiyu.app.adapter.brand.BrandListAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.Categorys;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.Levels;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.Product;
import live.feiyu.app.bean.ShopBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MiscUtil;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.widget.ColorBar;
import live.feiyu.mylibrary.widget.ColorTransitionFactory;
import live.feiyu.mylibrary.widget.ScrollBar;
import live.feiyu.mylibrary.widget.ScrollIndicatorView;
import live.feiyu.mylibrary.widget.ScrollIndicatorViewCallbacks;

/**
 * 管家精选列表
 */
public class ButlerPickForSvipActivity extends BaseActivity {

    @BindView(R.id.img_coupons)
    ImageView img_coupons;

    @BindView(R.id.tv_hot)
    TextView tv_hot;

    @BindView(R.id.gv_condition)
    GridView gv_condition;

    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;


    @BindView(R.id.labels)
    LabelsView vlabels;

    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.ll_bran_all)
    LinearLayout ll_bran_all;

    @BindView(R.id.civ_butler_header)
    ImageView civ_butler_header;

    @BindView(R.id.fa_top)
    FloatingActionButton fa_top;

    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;

    @BindView(R.id.tv_chose_confirm)
    TextView tv_chose_confirm;

    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.scroll_indicatorview)
    ScrollIndicatorView scrollIndicatorview;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.rv_list)
    ListView rvList;

    @BindView(R.id.ll_go_net)
    LinearLayout llGoNet;
    @BindView(R.id.net_error)
    ImageView netError;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;

    @BindView(R.id.cb_brand)
    CheckBox cb_brand;
    @BindView(R.id.cb_can_up)
    CheckBox cb_can_up;
    @BindView(R.id.cb_condition)
    CheckBox cb_condition;
    @BindView(R.id.cb_down)
    CheckBox cb_down;
    @BindView(R.id.cb_price)
    CheckBox cb_price;

    @BindView(R.id.cv_brand)
    CharIndexView cv_brand;

    @BindView(R.id.et_price_max)
    EditText et_price_max;
    @BindView(R.id.et_price_min)
    EditText et_price_min;

    @BindView(R.id.gv_brand_top)
    GridViewInScrollView gv_brand_top;

    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    @BindView(R.id.ll_can_buy)
    LinearLayout ll_can_buy;
    @BindView(R.id.ll_can_video)
    LinearLayout ll_can_video;
    @BindView(R.id.ll_condition)
    LinearLayout ll_condition;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.ll_new_online)
    LinearLayout ll_new_online;
    @BindView(R.id.ll_pop_condition)
    LinearLayout ll_pop_condition;
    @BindView(R.id.ll_pop_price)
    LinearLayout ll_pop_price;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;

    @BindView(R.id.tv_10000)
    TextView tv_10000;
    @BindView(R.id.tv_2000)
    TextView tv_2000;
    @BindView(R.id.tv_20000)
    TextView tv_20000;
    @BindView(R.id.tv_40000)
    TextView tv_40000;
    @BindView(R.id.tv_5000)
    TextView tv_5000;
    @BindView(R.id.tv_beyond_40000)
    TextView tv_beyond_40000;
    @BindView(R.id.tv_index)
    TextView tv_index;

    /**
     * Wraps productList, which is always changed in place and followed by notifyDataSetChanged, so
     * the list reference itself must not be replaced.
     */
    private ButlerPickShopsAdapter2 productMarketAdapter;

    /**
     * Tab entries for scrollIndicatorview; the adapter reads this list live, so the tab bar stays
     * empty until the first page-1 update fills it.
     */
    private List<Categorys.ItemData> tagBeans = new ArrayList<>();
    /**
     * Data of the last handled response; the hot-brand grid click reads brands from it by
     * position, so positions match the grid built from the latest page-1 data.
     */
    private ShopBean.ShopData dataBean;
    private LoadingDialog loadingDialog;
    private ACache aCache;

    /**
     * An empty string in any of these three means that filter is off, and the value is sent to the
     * server unchanged.
     */
    private String brand_ids = "";
    private String sale_price_min = "";
    private String sale_price_max = "";

    /**
     * Last page shown; page-1 updates reset it to 1, and load more requests currentPage + 1.
     */
    private int currentPage = 1;
    /**
     * Tag sent with the first request; later it changes only in updateUI once a page-1 response
     * for a new tab is handled, not when the tab is tapped.
     */
    private int currentTagId = 500;

    private List<Product.ItemData> productList = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_butler_pick_layout);
    }

    private ShopBean productMarketRes;

    /**
     * Setup order matters: the loading dialog must exist before any request, and initBrand must
     * create the brand adapter before updateUI, because page-1 updates call
     * adapter.notifyDataSetChanged.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        titleName.setText(getString(R.string.title_name_text_28));
        title_back.setVisibility(View.VISIBLE);
        // Created up front because getProductMarketPageData shows it and both handler and onError
        // dismiss it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

        // These three filter rows are hidden, so is_can_buy and has_video stay empty and
        // on_the_shelf_time stays "0" for every request.
        ll_can_buy.setVisibility(View.GONE);
        ll_can_video.setVisibility(View.GONE);
        ll_new_online.setVisibility(View.GONE);

        aCache = ACache.get(mContext);
        ll_four.setVisibility(View.VISIBLE);

        SinaRefreshView view = new SinaRefreshView(mContext);
        view.setArrowResource(R.drawable.pulls);
        view.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(view);

        LoadingView v2 = new LoadingView(mContext);
        //底部加载样式
        refreshLayout.setBottomView(v2);
        refreshLayout.setBottomHeight(0);
        //是否显示越界回弹动画
        refreshLayout.setOverScrollRefreshShow(false);
        //底部是否显示越界回弹动画
        refreshLayout.setOverScrollBottomShow(false);
        //滑到底部是否自动加载
        refreshLayout.setAutoLoadMore(true);
        // Both directions reuse the current filter fields; pull to refresh reloads page 1 of the
        // current tab, and load more asks for the page after currentPage.
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getProductMarketPageData(1, currentTagId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getProductMarketPageData(currentPage + 1, currentTagId);
            }
        });

        productMarketAdapter = new ButlerPickShopsAdapter2(mContext, productList);

        rvList.setAdapter(productMarketAdapter);

        initScrollIndicatorView();

        initBrand();

        // Last stored response, drawn before the network answers; if nothing is cached the field
        // is null and updateUI returns at once.
        productMarketRes = (ShopBean) aCache.getAsObject("api/appHome/indexProductMarket");
        // currentPage is 1 here, so the page-1 path runs; if it fills the tabs it clears isFirst,
        // and later responses no longer refill them.
        updateUI(currentPage, currentTagId);

        initListener();

        // First network request; its result reaches updateUI through handler.
        getProductMarketPageData(currentPage, currentTagId);

        rvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the first visible row, so the back-to-top button appears from the third row
                // on: first visible 0 or 1 hides it, 2 or more shows it.
                if (i >= 2) {
                    fa_top.show();
                } else {
                    fa_top.hide();
                }
            }
        });
    }

    /**
     * All five checkboxes share one listener that switches on the view id.
     */
    private void initListener() {
        cb_brand.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_price.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_condition.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_down.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_can_up.setOnCheckedChangeListener(onCheckedChangeListener);

        // Tapping an applied label removes that filter and reloads page 1.
        vlabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // LabelsView also reports deselection; only a selection event removes a label.
                if (!isSelect) return;
                try {
                    // The price marker carries the price range, so removing it also clears both
                    // price bounds.
                    if (lsLabels.get(position).getId().equals("-1")) {
                        sale_price_max = "";
                        sale_price_min = "";
                    }
                    // Likewise removing the brand marker clears brand_ids.
                    if (lsLabels.get(position).getId().equals("-2")) {
                        brand_ids = "";
                    }
                    // Removes the label by position from lsLabels and the entry with the same id
                    // from lsodChose, whose order may differ once items are staged in the popup.
                    String removedId = lsLabels.get(position).getId();
                    for (int i = 0; i < lsodChose.size(); i++) {
                        if (lsodChose.get(i).getId().equals(removedId)) {
                            lsodChose.remove(i);
                            break;
                        }
                    }
                    lsLabels.remove(position);
                    // quality_level is rebuilt from the labels left, e.g. labels -1, 3, 7 give
                    // ",3,7", and dropping the leading comma leaves "3,7".
                    quality_level = new StringBuilder();
                    for (int i = 0; i < lsLabels.size(); i++) {
                        if (!lsLabels.get(i).getId().equals("-1")
                                && !lsLabels.get(i).getId().equals("-2")) {
                            quality_level.append("," + lsLabels.get(i).getId());

                        }
                    }

                    if (quality_level.length() > 0) {
                        quality_level.deleteCharAt(0);
                    }
                    // Passing the list again redraws the label row after the removal.
                    vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, Levels s) {
                            return lsLabels.get(position).getName();
                        }
                    });
                    // Filters changed, so the list restarts from page 1.
                    currentPage = 1;
                    getProductMarketPageData(1, currentTagId);
                } catch (Exception e) {
                    ToastUtil.Infotoast(mContext, "数据异常");
                }

            }
        });


    }

    /**
     * Dispatches clicks by view id; the preset price buttons only set the range and leave the rest
     * to chosePrice2.
     */
    @Override
    @OnClick({2131297516, 2131297016, 2131297185, 2131297640, 2131297643, 2131297553, 2131297556, 2131297552,
            2131297554, 2131297555, 2131297582, 2131297641, 2131297644, 2131296976, 2131296580})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.fa_top:
                // Jumps the list back to its first row.
                rvList.setSelection(0);
                break;
            case R.id.ll_butler_container:
                // cwmServiceWechat is set in updateUI and stays null until a response with butler
                // data has been handled.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                break;
            // Resets the price inputs and fields and turns off both sort options, without sending
            // a request.
            case R.id.tv_clear:
                et_price_min.setText("");
                et_price_max.setText("");
                sale_price_max = "";
                sale_price_min = "";
                if (cb_down.isChecked()) {
                    // Unchecking here also runs the shared checkbox listener, which sets the same
                    // flag to "0".
                    cb_down.setChecked(false);
                    high_to_low = "0";
                }
                if (cb_can_up.isChecked()) {
                    cb_can_up.setChecked(false);
                    low_to_high = "0";
                }
                break;
            case R.id.tv_10000:
                // Each preset's minimum is the previous preset's maximum: 0-2000, 2000-5000,
                // 5000-10000, 10000-20000, 20000-40000.
                sale_price_min = "5000";
                sale_price_max = "10000";
                chosePrice2();
                break;
            case R.id.tv_2000:
                sale_price_min = "0";
                sale_price_max = "2000";
                chosePrice2();
                break;
            case R.id.tv_20000:
                sale_price_min = "10000";
                sale_price_max = "20000";
                chosePrice2();
                break;
            case R.id.tv_40000:
                sale_price_min = "20000";
                sale_price_max = "40000";
                chosePrice2();
                break;
            case R.id.tv_5000:
                sale_price_min = "2000";
                sale_price_max = "5000";
                chosePrice2();

                break;
            case R.id.tv_beyond_40000:
                sale_price_min = "40000";
                // Open-ended range: only the minimum 40000 is sent and the label reads "40000-
                // ×".
                sale_price_max = "";
                chosePrice2();
                break;
            // Clears the staged picks but keeps an applied price label, if any; a brand label is
            // dropped. quality_level and the label row stay unchanged until confirm.
            case R.id.tv_clear_condition:
                Levels l = null;
                for (int j = 0; j < lsLabels.size(); j++) {
                    if (lsLabels.get(j).getId().equals("-1")) {
                        l = lsLabels.get(j);
                    }
                }
                lsodChose.clear();
                lsLabels.clear();
                if (l != null) {
                    lsLabels.add(l);
                    lsodChose.add(l);
                }

                // A new adapter is built so the grid's checked states follow the now-reduced
                // lsLabels.
                conditionPopAdapter = new ConditionPopAdapter(mContext, onItemClick, lsod, lsLabels);
                gv_condition.setAdapter(conditionPopAdapter);
                break;
            case R.id.tv_chose_confirm_condition:
                // Confirm commits the staged picks in lsodChose as the applied labels.
                quality_level = new StringBuilder();
                // Unchecking fires the shared listener, which also hides the panel and resets its
                // background.
                cb_condition.setChecked(false);
                ll_pop_condition.setVisibility(View.GONE);
                lsLabels.clear();
                lsLabels.addAll(lsodChose);
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Levels s) {
                        return lsLabels.get(position).getName();
                    }
                });
                // The price marker "-1" and the brand marker "-2" are skipped here. Every other
                // remaining id goes into quality_level.
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (!lsLabels.get(i).getId().equals("-1")
                            && !lsLabels.get(i).getId().equals("-2")) {
                        quality_level.append("," + lsLabels.get(i).getId());
                    }
                }

                if (quality_level.length() > 0) {
                    quality_level.deleteCharAt(0);
                }
                currentPage = 1;
                getProductMarketPageData(1, currentTagId);
                break;
            case R.id.net_error:
                // Retry after a page-1 failure reloads page 1 with the current filters.
                currentPage = 1;
                getProductMarketPageData(1, currentTagId);
                break;
            case R.id.tv_chose_confirm:
                // If either box is empty the custom range is dropped and page 1 reloads without a
                // price filter.
                if (TextUtils.isEmpty(et_price_max.getText().toString()) || TextUtils.isEmpty(et_price_min.getText().toString())) {
                    sale_price_max = "";
                    sale_price_min = "";
                    cb_price.setChecked(false);
                    closeKeybord();
                    getProductMarketPageData(1, currentTagId);
                    return;
                }
                // The maximum must be strictly greater than the minimum. For example, 2000 and
                // 2000 are rejected with the toast. A price that is not a plain int is refused too.
                try {
                // Example: max 5000 and min 2000 pass and are sent as typed; unlike the presets
                // this path adds no price label.
                if (Integer.parseInt(et_price_max.getText().toString()) > Integer.parseInt(et_price_min.getText().toString())) {
                    sale_price_max = et_price_max.getText().toString();
                    sale_price_min = et_price_min.getText().toString();
                    cb_price.setChecked(false);
                    closeKeybord();
                    getProductMarketPageData(1, currentTagId);
                } else {
                    ToastUtil.normalInfo(mContext, "最高价不能低于最低价");
                }
                } catch (NumberFormatException e) {
                    ToastUtil.Infotoast(mContext, "数据异常");
                }
                break;

        }
    }

    /**
     * Builds the tab bar: a bottom color bar 2dp thick, a color change between selected and
     * unselected tabs, and an adapter over tagBeans.
     */
    private void initScrollIndicatorView() {
        ColorBar colorBar = new ColorBar(mContext, getResources().getColor(R.color.colorApp), MiscUtil.dipToPx(mContext, 2), ScrollBar.Gravity.BOTTOM);

        colorBar.d((int) getResources().getDimension(R.dimen.dp_20));
        if (colorBar != null)
            scrollIndicatorview.setScrollBar(colorBar);
        //设置切换
        scrollIndicatorview.setOnTransitionListener(new ColorTransitionFactory().setColorId(mContext, R.color.colorBlack33, R.color.clr_666));

        scrollIndicatorview.setAdapter(new ScrollIndicatorViewCallbacks.IndicatorAdapter() {

            @Override
            public int getCount() {
                return tagBeans.size();
            }

            @Override
            public View getViewForTab(int i, View view, ViewGroup container) {
                if (view == null) {
                    view = View.inflate(mContext, R.layout.tab_main_text, null);
                }
                Categorys.ItemData itemData = tagBeans.get(i);
                TextView textView = (TextView) view;
                textView.setText(itemData.getName());
                textView.setTextSize(16);
                return view;
            }
        });

        scrollIndicatorview.setOnItemSelectListener(new ScrollIndicatorViewCallbacks.OnItemSelectListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Tapping the tab already shown does nothing.
                if (currentTagId == tagBeans.get(select).getId())
                    return;
                //清空筛选条件
                brand_ids = "";
                sale_price_min = "";
                sale_price_max = "";
                et_price_max.setText("");
                et_price_min.setText("");
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                getProductMarketPageData(1, tagBeans.get(select).getId());
            }
        });
    }

    /**
     * Quality options from the last page-1 response, shown in the condition popup.
     */
    private List<Levels> lsod = new ArrayList<>();
    /**
     * Applied labels shown in vlabels; quality_level is built from its ids other than the price
     * marker "-1" and brand marker "-2".
     */
    private List<Levels> lsLabels = new ArrayList<>();
    /**
     * Staged picks in the condition popup, copied into lsLabels on confirm; brand and price labels
     * are added to both lists.
     */
    private List<Levels> lsodChose = new ArrayList<>();
    private ConditionPopAdapter conditionPopAdapter;

    private int currentItemHight = 0;

    private MineNewRes.CwmServiceWechat cwmServiceWechat;


    /**
     * Brand, price and condition act as exclusive panels: checking one unchecks the other two,
     * which re-enters this listener for them and hides their panels.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_brand://品牌
                    if (isChecked) {
                        ll_bran_all.setVisibility(View.VISIBLE);
                        cb_price.setChecked(false);
                        cb_condition.setChecked(false);
                        ll_brand.setBackgroundResource(R.drawable.shape_shop_red_line);
                    } else {
                        ll_bran_all.setVisibility(View.GONE);
                        ll_brand.setBackgroundResource(R.drawable.shape_shop_gray);
                    }
                    break;
                case R.id.cb_down://降序
                    // Unchecking the other sort box first re-enters the listener with false for
                    // it, so both flags end consistent; checking does not reload, the flags go
                    // with the next request.
                    cb_can_up.setChecked(false);
                    if (isChecked) {
                        // CompoundButton notifies only on a real state change, so setting an
                        // already checked box again fires nothing.
                        cb_down.setChecked(true);
                        high_to_low = "1";
                        low_to_high = "0";
                    } else {
                        high_to_low = "0";
                    }
                    break;
                case R.id.cb_can_up://升序
                    // Mirror of the descending case: the other box is cleared first, then this
                    // one's flag is set.
                    cb_down.setChecked(false);
                    if (isChecked) {
                        cb_can_up.setChecked(true);
                        high_to_low = "0";
                        low_to_high = "1";
                    } else {
                        low_to_high = "0";
                    }

                    break;
                case R.id.cb_price:
                    if (isChecked) {
                        cb_brand.setChecked(false);
                        cb_condition.setChecked(false);
                        ll_pop_price.setVisibility(View.VISIBLE);
                        ll_price.setBackgroundResource(R.drawable.shape_shop_red_line);
                    } else {
                        ll_pop_price.setVisibility(View.GONE);
                        ll_price.setBackgroundResource(R.drawable.shape_shop_gray);
                    }
                    break;
                case R.id.cb_condition:
                    if (isChecked) {
                        cb_brand.setChecked(false);
                        cb_price.setChecked(false);
                        ll_pop_condition.setVisibility(View.VISIBLE);
                        ll_condition.setBackgroundResource(R.drawable.shape_shop_red_line);

                    } else {
                        ll_pop_condition.setVisibility(View.GONE);
                        ll_condition.setBackgroundResource(R.drawable.shape_shop_gray);
                    }
                    break;
            }
        }
    };


    /**
     * Tracks popup picks in lsodChose only; lsLabels changes on confirm.
     */
    private ConditionPopAdapter.OnItemClick onItemClick = new ConditionPopAdapter.OnItemClick() {
        @Override
        public void clickItem(boolean isChecked, String id, String name) {

            // An unchecked item is removed from the staged list by id; the label row is redrawn
            // from lsLabels, which this does not change.
            if (!isChecked) {
                ///删除
                for (int i = 0; i < lsodChose.size(); i++) {
                    Levels item = lsodChose.get(i);
                    if (item.getId().equals(id)) {
                        lsodChose.remove(i);
                        break;
                    }
                }
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Levels s) {
                        return lsLabels.get(position).getName();
                    }
                });
                return;
            }

            // Adds a pick only if its id is not staged yet: the loop stops on a match and appends
            // on the last index. Staged 3, 7: checking 7 stops at index 1; checking 9 appends at
            // index 1, and the next pass meets 9 and stops.
            if (lsodChose.size() > 0) {
                for (int i = 0; i < lsodChose.size(); i++) {
                    Levels levels = lsodChose.get(i);
                    if (levels.getId().equals(id)) {
                        break;
                    } else if (i == lsodChose.size() - 1) {
                        Levels l = new Levels(id, name, null, 1);
                        lsodChose.add(l);
                    }

                }

            } else {
                Levels l = new Levels(id, name, null, 1);
                lsodChose.add(l);
            }

        }
    };
    /**
     * Lets the full no-network panel appear at most once, and only while no response has been
     * handled.
     */
    private boolean isShowErro = true;
    /**
     * Runs on the looper of the thread that built the activity; every message first stops the
     * loading dialog and both refresh indicators. what 0 carries a response with page in arg1 and
     * tag in arg2, what 1 a page-1 failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            loadingDialog.dismiss();
            refreshLayout.finishRefreshing();

            refreshLayout.finishLoadmore();
            switch (msg.what) {
                case 0:
                    productMarketRes = (ShopBean) msg.obj;
                    updateUI(msg.arg1, msg.arg2);
                    break;
                case 1:
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    try {
                        // With earlier data the current list stays visible and only the toast is
                        // shown.
                        if (productMarketRes != null) {
                            if (currentTagId != 1)
                                content.setVisibility(View.VISIBLE);
                            llNoNet.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                        } else if (isShowErro) {
                            content.setVisibility(View.GONE);
                            llNoNet.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.VISIBLE);
                            isShowErro = false;
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    /**
     * Cleared after the tabs are filled so they are built once.
     */
    private boolean isFirst = true;


    //标签
    private StringBuilder quality_level = new StringBuilder();
    //是否可购买
    private String is_can_buy = "";
    //是否有小视频
    private String has_video = "";
    //上架时间
    private String on_the_shelf_time = "0";
    //高到低  0 非，1 是
    private String high_to_low = "0";
    //低到高   0 非，1 是
    private String low_to_high = "0";

    /**
     * Ignores a null response or a non-zero return code, leaving page, tag and list as they were.
     */
    private void updateUI(int page, int tagId) {
        if (productMarketRes == null) return;
        if (productMarketRes.getReturnCode() == 0) {

            dataBean = productMarketRes.getData();

            if (dataBean == null) return;

            cwmServiceWechat = productMarketRes.getData().getCwmService();

            if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                ll_butler_container.setVisibility(View.VISIBLE);
                //头像
                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
                //管家名字
                tv_butler_name.setText(cwmServiceWechat.getName());
                //管家描述
                tv_butler_desc.setText(cwmServiceWechat.getDescription());
                // is_show 0 shows the coupon image; any other value shows the hot text and starts
                // its animation.
                if (cwmServiceWechat.getIs_show() == 0) {
                    img_coupons.setVisibility(View.VISIBLE);
                    tv_hot.setVisibility(View.GONE);
                } else {
                    img_coupons.setVisibility(View.GONE);
                    tv_hot.setVisibility(View.VISIBLE);
                    // Assumes the left compound drawable of tv_hot is an AnimationDrawable; the
                    // cast fails otherwise.
                    AnimationDrawable anim = (AnimationDrawable) tv_hot.getCompoundDrawables()[0];
                    anim.start();
                }
            } else {
                ll_butler_container.setVisibility(View.GONE);
            }

            // Page 1 commits the tag from the request, so currentTagId follows the tab only once
            // its data has arrived.
            if (page == 1) {
                currentPage = 1;
                currentTagId = tagId;
                if (isFirst) {
                    tagBeans.clear();
                    tagBeans.addAll(dataBean.getCategorys().getItem_data());
                    scrollIndicatorview.getAdapter().notifyDataSetChanged();
                    isFirst = false;
                }

                // An empty or missing product page shows the empty view and hides the list;
                // productList keeps its old rows in that case.
                if (dataBean.getProduct() != null) {
                    if (dataBean.getProduct().getData() != null && dataBean.getProduct().getData().size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        productList.clear();
                        productList.addAll(dataReset(dataBean.getProduct().getData()));
                        productMarketAdapter.notifyDataSetChanged();
                        rvList.setSelection(0);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }

                // Condition options are replaced on every page-1 update; the adapter also gets
                // lsLabels to mark applied ones.
                lsod = productMarketRes.getData().getCondition().getQuality_level();

                conditionPopAdapter = new ConditionPopAdapter(mContext, onItemClick, lsod, lsLabels);
                gv_condition.setAdapter(conditionPopAdapter);
                gv_brand_top.setAdapter(new ShopBrandAdapter(mContext, R.layout.product_market_brand_item, dataBean.getCondition().getBrands().getItem_data().getHot()));


                List<ShopBean.ShopData.Condition.Brands.ItemData.Sort> list = dataBean.getCondition().getBrands().getItem_data().getSort();

                // One index letter per sort group, taken from the first character of its
                // first_char, while labl gets all brands flattened in group order. Groups A with
                // two brands and B with one give letters A, B and a labl of three brands.
                char[] st = new char[list.size()];
                /*遍历检索按钮*/
                labl.clear();
                for (int i = 0; i < list.size(); i++) {
                    st[i] = dataBean.getCondition().getBrands().getItem_data().getSort().get(i).getFirst_char().charAt(0);
                    labl.addAll(dataBean.getCondition().getBrands().getItem_data().getSort().get(i).getBrand_list());
                }
                cv_brand.setChars(mContext, st);


                // labl is the same list the adapter was built with, so clearing and refilling it
                // and notifying is enough.
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page appends nothing and leaves currentPage, so the next load
                // more asks for the same page.
                if (dataBean.getProduct() != null && dataBean.getProduct().getData() != null && dataBean.getProduct().getData().size() > 0) {
                    productList.addAll(dataReset(dataBean.getProduct().getData()));
                    productMarketAdapter.notifyDataSetChanged();
                    currentPage++;
                }
            }

            // A handled response always restores the content view and hides the error panels.
            content.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            netError.setVisibility(View.GONE);
        }
    }

    /**
     * 数据如果有品质类型，将品质类型加到列表中
     */
    private List<Product.ItemData> dataReset(List<Product.ItemData> datas) {
        // Null or empty input is returned as it came.
        if (datas == null || datas.isEmpty())
            return datas;

        List<Product.ItemData> reDatas = new ArrayList<>();

        // Puts each item's quality level first in its tips list, e.g. tips ["x"] with level "Q"
        // become ["Q", "x"]; the items are changed in place and collected into a new list.
        for (Product.ItemData itemData :
                datas) {
            List<String> tips = itemData.getDiy_tips_array();
            if (tips == null)
                tips = new ArrayList<>();

            if (!TextUtils.isEmpty(itemData.getQuality_level())) {
                tips.add(0, itemData.getQuality_level());
            }
            itemData.setDiy_tips_array(tips);
            reDatas.add(itemData);
        }
        return reDatas;
    }

    //商品列表
    private void getProductMarketPageData(final int page, final int tagId) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getPrivateLiveProductList_v555(
                tagId + "",
                quality_level.toString(),
                brand_ids,
                sale_price_min,
                sale_price_max,
                is_can_buy,
                has_video,
                page + "",
                on_the_shelf_time,
                high_to_low,
                low_to_high,
                new HomePageCallback(this) {
                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        Gson gson = new Gson();
                        String json = response.body().string();
                        ShopBean res = gson.fromJson(json, ShopBean.class);

                        // Only a successful first page is stored, replacing the previous entry.
                        if (res.getCode() == 0 && page == 1) {
                            aCache.remove("api/PrivateLiveProduct/getPrivateLiveProductList");
                            aCache.put("api/PrivateLiveProduct/getPrivateLiveProductList", res, 8640000); //缓存100天
                        }
                        return res;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Page-1 failures go through handler to show the no-network state;
                        // later-page failures only stop the indicators and keep the list.
                        if (page == 1) {
                            handler.sendEmptyMessage(1);
                        } else {
                            loadingDialog.dismiss();
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onSuccess(Object o, int i) {
                        // page and tagId travel with the message so updateUI knows whether to
                        // replace or append and which tag to commit.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = page;
                        msg.arg2 = tagId;
                        msg.obj = o;
                        handler.sendMessage(msg);
                    }
                });
    }

    private BrandListAdapter adapter;
    /**
     * Flattened brand list in group order, filled by updateUI and read by the index listener and
     * the brand adapter.
     */
    List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> labl = new ArrayList<>();

    /**
     * Must run once before updateUI: it creates the brand adapter over labl, and updateUI later
     * notifies it.
     */
    private void initBrand() {
        labl = new ArrayList<>();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_brand.setLayoutManager(layoutManager);

        cv_brand.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexSelected(String index) {
            }

            @Override
            public void onCharIndexChanged(char index) {
                //滚动到首字母匹配的第一个品牌
                for (int i = 0; i < labl.size(); i++) {
                    // Scrolls to the first brand whose first_char starts with the chosen letter;
                    // with no match the list stays put.
                    boolean flag = labl.get(i).getFirst_char().charAt(0) == index;
                    if (flag) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });


        adapter = new BrandListAdapter(labl);
        rv_brand.setAdapter(adapter);
        /*绑定adapter和RecyclerView*/
        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(adapter);
        rv_brand.addItemDecoration(stickyHeaderDecoration);
        adapter.setOnItemClickListener(new BrandListAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Picking a brand closes the brand panel, keeps its name for the label and its id
                // for the request.
                cb_brand.setChecked(false);
                choseBrand = labl.get(position).getName();
                brand_ids = labl.get(position).getBrand_id() + "";

                choseBrand();
            }
        });

        gv_brand_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cb_brand.setChecked(false);
                // Positions index the hot brands of dataBean, the same list the grid adapter was
                // built from.
                choseBrand = dataBean.getCondition().getBrands().getItem_data().getHot().get(position).getName();
                brand_ids = dataBean.getCondition().getBrands().getItem_data().getHot().get(position).getBrand_id() + "";

                choseBrand();
            }
        });
    }

    private String choseBrand;

    /**
     * Replaces any brand label in both lists with one new "-2" label, e.g. name "X" gives "X  ×",
     * then redraws, closes the panel and reloads page 1; the "-2" id keeps it out of
     * quality_level.
     */
    private void choseBrand() {
        if (lsLabels.size() > 0) {
            for (int i = 0; i < lsLabels.size(); i++) {
                if (lsLabels.get(i).getId().equals("-2")) {
                    lsLabels.remove(i);
                    break;
                }
            }
            for (int i = 0; i < lsodChose.size(); i++) {
                if (lsodChose.get(i).getId().equals("-2")) {
                    lsodChose.remove(i);
                    break;
                }
            }
            Levels ll = new Levels("-2", choseBrand + "  ×", null, 1);
            lsLabels.add(ll);
            lsodChose.add(ll);
        } else {
            Levels ll = new Levels("-2", choseBrand + "  ×", null, 1);
            lsLabels.add(ll);
            lsodChose.add(ll);
        }


        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, Levels s) {
                return lsLabels.get(position).getName();
            }
        });
        cb_brand.setChecked(false);
        closeKeybord();
        getProductMarketPageData(1, currentTagId);
    }

    /**
     * Hides the soft keyboard via the window's decor view token.
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Clears the typed bounds so the preset range stands alone, then swaps in a single "-1" label
     * in both lists: min 2000 and max 5000 give "2000-5000  ×". It then closes the panel and
     * reloads page 1.
     */
    private void chosePrice2() {
        et_price_min.setText("");
        et_price_max.setText("");
        if (lsLabels.size() > 0) {
            for (int i = 0; i < lsLabels.size(); i++) {
                if (lsLabels.get(i).getId().equals("-1")) {
                    lsLabels.remove(i);
                    break;
                }
            }
            for (int i = 0; i < lsodChose.size(); i++) {
                if (lsodChose.get(i).getId().equals("-1")) {
                    lsodChose.remove(i);
                    break;
                }
            }
            Levels ll = new Levels("-1", sale_price_min + "-" + sale_price_max + "  ×", null, 1);
            lsLabels.add(ll);
            lsodChose.add(ll);
        } else {
            Levels ll = new Levels("-1", sale_price_min + "-" + sale_price_max + "  ×", null, 1);
            lsLabels.add(ll);
            lsodChose.add(ll);
        }
        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, Levels s) {
                return lsLabels.get(position).getName();
            }
        });
        cb_price.setChecked(false);
        closeKeybord();
        getProductMarketPageData(1, currentTagId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A static helper gets the result before super; any exception from either is printed
        // rather than thrown.
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
