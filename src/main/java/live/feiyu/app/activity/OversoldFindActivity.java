/*
 * Shows a paged list of oversold orders split into four status tabs, with filters for brand,
 * effective date range, price range and quality. The filter widgets write into shared fields
 * (brand_ids, sale_price_min and sale_price_max, quality_level, startTimeStr and endTimeStr). The
 * chip row vlabels mirrors the applied brand, price and quality choices through lsLabels, which
 * uses "-2" and "-1" as brand and price markers. Every reload goes through getData, which requests
 * one page for the current tab status and filters. The parsed reply is queued on handler, which
 * stops the refresh animations and hands it to initData to replace or extend the rows. EventBus
 * events and the order confirm call also reload page one, and switching to a different tab resets
 * all filters first.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ConditionPopAdapter2;
import live.feiyu.app.adapter.OversoldFindAdapter;
import live.feiyu.app.adapter.brand.BrandListAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.Levels2;
import live.feiyu.app.bean.OversoldFindBaseBean;
import live.feiyu.app.bean.OversoldFindBean;
import live.feiyu.app.bean.ShopBean;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.OversoldFindRefreshEvent;
import live.feiyu.app.event.OversoldOrderConfirmEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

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
 * Registers with EventBus in initWidget and unregisters in onDestroy, so the subscriber methods
 * below receive events only between those two calls.
 */
public class OversoldFindActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private CommonNavigator commonNavigator;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Tab titles in display order; a tab's index plus one becomes the status sent to the server,
     * so reordering this array changes which list each tab loads.
     */
    private static final String[] CHANNELS = new String[]{"待匹配订单", "进行中", "匹配完成", "失效订单"};

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    //待匹配订单列表
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //全品类筛选分类
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    @BindView(R.id.cb_brand)
    CheckBox cb_brand;
    @BindView(R.id.ll_effective_time)
    LinearLayout ll_effective_time;
    @BindView(R.id.cb_effective_time)
    CheckBox cb_effective_time;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.cb_price)
    CheckBox cb_price;
    @BindView(R.id.ll_condition)
    LinearLayout ll_condition;
    @BindView(R.id.cb_condition)
    CheckBox cb_condition;

    @BindView(R.id.cb_can_up)
    CheckBox cb_can_up;
    @BindView(R.id.cb_down)
    CheckBox cb_down;

    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.ll_can_buy)
    LinearLayout ll_can_buy;
    @BindView(R.id.ll_can_video)
    LinearLayout ll_can_video;
    @BindView(R.id.ll_new_online)
    LinearLayout ll_new_online;

    @BindView(R.id.ll_bran_all)
    LinearLayout ll_bran_all;
    //品牌
    @BindView(R.id.cv_brand)
    CharIndexView cv_brand;
    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;
    @BindView(R.id.gv_brand_top)
    GridViewInScrollView gv_brand_top;
    /**
     * Brand list adapter built in initBrand over labl; its item clicks set the brand filter.
     */
    private BrandListAdapter adapter;
    //筛选品牌
    private String choseBrand;
    //商品成色pop
    @BindView(R.id.ll_pop_condition)
    LinearLayout ll_pop_condition;
    @BindView(R.id.gv_condition)
    GridView gv_condition;
    /**
     * Quality grid adapter, recreated whenever quality choices are cleared or a reply arrives,
     * each time over lsod as the options and lsLabels as the current chips.
     */
    private ConditionPopAdapter2 ConditionPopAdapter2;
    /**
     * Parsed reply of the confirm call; parseNetworkResponse fills it before onSuccess reads its
     * return code.
     */
    private BaseBean confirmBean;
    //商品价格
    @BindView(R.id.ll_pop_price)
    LinearLayout ll_pop_price;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_chose_confirm)
    TextView tv_chose_confirm;
    @BindView(R.id.et_price_min)
    EditText et_price_min;
    @BindView(R.id.et_price_max)
    EditText et_price_max;
    @BindView(R.id.tv_2000)
    TextView tv_2000;
    @BindView(R.id.tv_5000)
    TextView tv_5000;
    @BindView(R.id.tv_10000)
    TextView tv_10000;
    @BindView(R.id.tv_20000)
    TextView tv_20000;
    @BindView(R.id.tv_40000)
    TextView tv_40000;
    @BindView(R.id.tv_beyond_40000)
    TextView tv_beyond_40000;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.labels)
    LabelsView vlabels;
    // 暂无数据
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
//有效时间

    @BindView(R.id.ll_pop_effective_time)
    LinearLayout ll_pop_effective_time;
    @BindView(R.id.text_pop_end_time)
    TextView text_pop_end_time;
    @BindView(R.id.text_pop_start_time)
    TextView text_pop_start_time;

    /**
     * Date pickers for the effective-time filter, built once in initWidget and opened from the two
     * text views of the time popup.
     */
    private TimePickerView pvEndTime;
    private TimePickerView pvStartTime;
    /**
     * Dates as yyyy-MM-dd text sent with the list request; empty string while no date is chosen or
     * after clearing.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";
    Calendar startCalendar = Calendar.getInstance();
    /**
     * Raw picked dates, kept only to check that the end is not before the start when either picker
     * confirms.
     */
    private Date dateStart = null;
    private Date dateEnd = null;

    /**
     * Search options from the first reply that carries them; once set, later replies are not read
     * for options and the quality grid is rebuilt from this cached copy.
     */
    private OversoldFindBaseBean.SearchConditionBean conditionBean;

    /**
     * Latest successful list reply, stored by handler just before initData reads it.
     */
    private BaseBean<OversoldFindBaseBean> baseBean;
    private OversoldFindAdapter oversoldFindAdapter;
    /**
     * Last page that returned rows; load-more asks for the next page and initData advances this
     * only when that page is non-empty.
     */
    private int currentPage = 1;
    private String status = "1";//1==待确认，2==进行中，3==已完成，4==已失效
    /**
     * Status of the previously opened tab, compared on each tab tap so filters are reset only when
     * the tab really changes.
     */
    private String lastStatus = "1";
    /**
     * Comma-separated quality levels taken from the chips, without the price and brand markers;
     * e.g. chips 3, -1, 5 give 3,5.
     */
    private StringBuilder quality_level = new StringBuilder();
    private String is_can_buy = "";
    private String has_video = "";
    private String on_the_shelf_time = "0";
    private String high_to_low = "0";
    private String low_to_high = "0";
    /**
     * Brand id of the chosen brand chip as text; empty when no brand filter applies.
     */
    private String brand_ids = "";
    /**
     * Price bounds kept as text and sent as is; the over-40000 preset leaves the max empty.
     */
    private String sale_price_min = "";
    private String sale_price_max = "";

    /**
     * Quality options offered in the popup grid, replaced by the quality list of the cached search
     * options.
     */
    private List<Levels2> lsod = new ArrayList<>();//成色List
    /**
     * Chips shown in vlabels and applied to requests: quality levels plus one price (-1) and one
     * brand (-2) entry at most, since the methods that add those first remove any earlier one.
     */
    private List<Levels2> lsLabels = new ArrayList<>();//标签List
    /**
     * Pending quality selection edited in the popup grid; it also carries the price and brand
     * chips, so confirming the popup, which copies this list into lsLabels, keeps them.
     */
    private List<Levels2> lsodChose = new ArrayList<>();//已选List
    private LoadingDialog loadingDialog;

    /**
     * Shared listener for the four filter toggles and the two sort toggles; each filter toggle
     * shows its popup and red border when checked and hides them when unchecked.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_brand:
                    if (isChecked) {
                        ll_bran_all.setVisibility(View.VISIBLE);
                        // Unchecking the other toggles fires this listener for each of them with
                        // false, which hides their popups, so at most one filter popup is open at
                        // a time.
                        cb_price.setChecked(false);
                        cb_effective_time.setChecked(false);
                        cb_condition.setChecked(false);
                        ll_brand.setBackgroundResource(R.drawable.shape_shop_red_line);
                    } else {
                        ll_bran_all.setVisibility(View.GONE);
                        ll_brand.setBackgroundResource(R.drawable.shape_shop_gray);
                    }
                    break;
                case R.id.cb_effective_time:
                    if (isChecked) {
                        cb_price.setChecked(false);
                        cb_brand.setChecked(false);
                        cb_condition.setChecked(false);
                        ll_pop_effective_time.setVisibility(View.VISIBLE);
                        ll_effective_time.setBackgroundResource(R.drawable.shape_shop_red_line);
                    } else {
                        ll_pop_effective_time.setVisibility(View.GONE);
                        ll_effective_time.setBackgroundResource(R.drawable.shape_shop_gray);

                    }
                    break;
                case R.id.cb_price:
                    if (isChecked) {

                        cb_effective_time.setChecked(false);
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
                        cb_effective_time.setChecked(false);
                        ll_pop_condition.setVisibility(View.VISIBLE);
                        ll_condition.setBackgroundResource(R.drawable.shape_shop_red_line);
                    } else {
                        ll_pop_condition.setVisibility(View.GONE);
                        ll_condition.setBackgroundResource(R.drawable.shape_shop_gray);
                    }
                    break;
                case R.id.cb_down:
                    // Unchecking the opposite sort toggle re-enters this listener; if that toggle
                    // was checked, its branch unchecks this toggle as well.
                    cb_can_up.setChecked(false);
                    if (isChecked) {
                        // Restores this toggle after the nested call above may have cleared it.
                        // Trace: with cb_can_up checked, checking cb_down unchecks cb_can_up,
                        // whose branch unchecks cb_down; this call checks it again and its nested
                        // run sets high_to_low to 1 and low_to_high to 0.
                        cb_down.setChecked(true);
                        high_to_low = "1";
                        low_to_high = "0";
                    } else {
                        high_to_low = "0";
                    }
                    break;
                case R.id.cb_can_up:
                    // Mirrors the cb_down branch: clearing the other sort toggle can cascade back
                    // and uncheck this one, which the next lines restore.
                    cb_down.setChecked(false);
                    if (isChecked) {
                        cb_can_up.setChecked(true);
                        high_to_low = "0";
                        low_to_high = "1";
                    } else {
                        low_to_high = "0";
                    }
                    break;
            }
        }
    };

    /**
     * Flat brand rows shown by the brand adapter; initBrand replaces this list before creating the
     * adapter, and initData later clears and refills that same instance.
     */
    List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> labl = new ArrayList<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList>();

    /**
     * Receives quality grid taps and edits only the pending lsodChose; the chips are redrawn from
     * lsLabels, whose contents change only when the popup is confirmed.
     */
    private ConditionPopAdapter2.OnItemClick onItemClick = new ConditionPopAdapter2.OnItemClick() {
        @Override
        public void clickItem(boolean isChose, String postion, String name) {
            // Deselecting removes the first pending entry with the same level.
            if (!isChose) {
                for (int i = 0; i < lsodChose.size(); i++) {
                    if (lsodChose.get(i).getQuality_level().equals(postion)) {
                        lsodChose.remove(i);
                        break;
                    }
                }
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels2>() {
                    @Override
                    public CharSequence getLabelText(TextView textView, int idx, Levels2 data) {
                        return lsLabels.get(idx).getTitle();
                    }
                });
            } else {
                // Selecting adds the level only if no pending entry has it. Trace: with pending
                // levels -1 and 3, tapping 5 finds no match, reaches the last index and appends;
                // tapping 3 breaks at the match and adds nothing.
                if (lsodChose.size() > 0) {
                    for (int i = 0; i < lsodChose.size(); i++) {
                        if (lsodChose.get(i).getQuality_level().equals(postion)) {
                            break;
                        } else if (i == lsodChose.size() - 1) {
                            Levels2 levelsInfo = new Levels2(postion, name, null, 1);
                            lsodChose.add(levelsInfo);
                        }
                    }
                } else {
                    Levels2 levelsInfo = new Levels2(postion, name, null, 1);
                    lsodChose.add(levelsInfo);
                }
            }
        }
    };


    /**
     * Tab titles copied from CHANNELS in initMagicIndicator and read by the navigator adapter.
     */
    private List<String> mDataList = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_oversold_find_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        // The dialog is shown by every getData call and dismissed by handler, by a non-zero return
        // code in onSuccess, or in onDestroy.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText(getString(R.string.title_name_text_31));
        title_back.setVisibility(View.VISIBLE);
        // On this screen the sort toggles and three quick filters are hidden, while the
        // effective-time filter is shown.
        cb_down.setVisibility(View.GONE);
        cb_can_up.setVisibility(View.GONE);
        ll_four.setVisibility(View.VISIBLE);
        ll_can_buy.setVisibility(View.GONE);
        ll_can_video.setVisibility(View.GONE);
        ll_new_online.setVisibility(View.GONE);
        ll_effective_time.setVisibility(View.VISIBLE);
        //有效时间
        pvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Rejects a start later than the chosen end; the toast returns early and leaves
                // dateStart and the shown text unchanged.
                if (date != null && null != dateEnd && dateEnd.getTime() < date.getTime()) {
                    ToastUtil.Infotoast(mContext, "终止时间不能小于起始时间");
                    return;
                }
                dateStart = date;
                // The picked date is kept as yyyy-MM-dd text, so the time of day is not sent.
                String str = TimeUtil.dateToString(date, "yyyy-MM-dd");
                startTimeStr = str;
                text_pop_start_time.setText(getString(R.string.title_name_text_36) + str);
            }
        }).build();
        pvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirror check for the end date: a date before the chosen start is rejected and
                // nothing changes.
                if (dateStart != null && null != date && date.getTime() < dateStart.getTime()) {
                    ToastUtil.Infotoast(mContext, "终止时间不能小于起始时间");
                    return;
                }
                dateEnd = date;
                String str = TimeUtil.dateToString(date, "yyyy-MM-dd");
                endTimeStr = str;
                text_pop_end_time.setText(getString(R.string.title_name_text_37) + str);
            }
        }).build();


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives dataBeanList, which initData clears and fills in place before
        // notifying the adapter.
        oversoldFindAdapter = new OversoldFindAdapter(R.layout.item_oversold_find_layout, dataBeanList);
        recyclerView.setAdapter(oversoldFindAdapter);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(mContext);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOverScrollBottomShow(false);
        // Pull-down reloads from page 1; pull-up asks for the page after currentPage without
        // changing it, and initData advances currentPage only if rows come back.
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                currentPage = 1;
                getData(currentPage, status);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(currentPage + 1, status);
            }
        });

        initMagicIndicator();
        initListener();
        getData(currentPage, status);
        // Runs after the first getData call, but replies are applied through handler on the main
        // thread only after initWidget returns, so initData fills the labl list created here.
        initBrand();
    }

    /**
     * Hooks the toggles to the shared listener and makes tapping a chip remove that filter and
     * reload.
     */
    private void initListener() {
        cb_brand.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_effective_time.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_price.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_condition.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_down.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_can_up.setOnCheckedChangeListener(onCheckedChangeListener);
        vlabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    try {

                        // Removing the price chip also clears the price bounds sent to the server.
                        if (lsLabels.get(position).getQuality_level().equals("-1")) {
                            sale_price_max = "";
                            sale_price_min = "";
                        }
                        // Removing the brand chip clears the brand id; choseBrand keeps its text.
                        if (lsLabels.get(position).getQuality_level().equals("-2")) {
                            brand_ids = "";
                        }
                        // The same level is dropped from the pending list so the next popup
                        // confirm does not bring the chip back.
                        String removedLevel = lsLabels.get(position).getQuality_level();
                        for (int i = 0; i < lsodChose.size(); i++) {
                            if (lsodChose.get(i).getQuality_level().equals(removedLevel)) {
                                lsodChose.remove(i);
                                break;
                            }
                        }
                        // position is the tapped chip's index in lsLabels, the list setLabels was
                        // last given, so the entry is removed only after its level has been read.
                        lsLabels.remove(position);


                        // quality_level is rebuilt from the remaining chips; e.g. chips 2, -2, 4
                        // give 2,4 once the leading comma is dropped.
                        quality_level = new StringBuilder();
                        for (int i = 0; i < lsLabels.size(); i++) {
                            if (!lsLabels.get(i).getQuality_level().equals("-1") && !lsLabels.get(i).getQuality_level().equals("-2")) {
                                quality_level.append("," + lsLabels.get(i).getQuality_level());
                            }
                        }
                        if (quality_level.length() > 0) {
                            quality_level.deleteCharAt(0);
                        }
                        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels2>() {
                            @Override
                            public CharSequence getLabelText(TextView textView, int idx, Levels2 labels) {
                                return lsLabels.get(idx).getTitle();
                            }
                        });
                        refreshData();
                    } catch (Exception e) {
                        // Any failure while editing the lists, such as an index outside lsLabels,
                        // only shows a toast and skips the reload.
                        ToastUtil.Infotoast(mContext, "数据异常");
                    }


                }
            }
        });
    }


    /**
     * Sets up the brand popup: a character index that scrolls the brand list, and two click
     * sources that apply the brand filter.
     */
    private void initBrand() {
        labl = new ArrayList<>();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_brand.setLayoutManager(layoutManager);
        cv_brand.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexSelected(String charIndex) {

            }

            @Override
            public void onCharIndexChanged(char charIndex) {
                // Scrolls so the first brand whose first_char starts with the chosen character is
                // at the top; with no match the list stays where it is.
                for (int i = 0; i < labl.size(); i++) {
                    if (labl.get(i).getFirst_char().charAt(0) == charIndex) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        adapter = new BrandListAdapter(labl);
        rv_brand.setAdapter(adapter);
        rv_brand.addItemDecoration(new StickyHeaderDecoration(adapter));
        adapter.setOnItemClickListener(new BrandListAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Unchecking the brand toggle closes the popup through the shared listener before
                // the filter is applied.
                cb_brand.setChecked(false);
                choseBrand = labl.get(position).getName();
                // The numeric brand id becomes text for the request, while the display name
                // becomes the chip text in choseBrand.
                brand_ids = labl.get(position).getBrand_id()+"";
                choseBrand();
            }
        });
        // The top grid closes the popup and reapplies the brand chip from the current choseBrand
        // and brand_ids, which this handler leaves as they were.
        gv_brand_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                cb_brand.setChecked(false);
                choseBrand();

            }
        });
    }

    //品牌标签，以"-2"标记
    private void choseBrand() {

        // When chips exist, any earlier brand chip is removed from both lists first; either way
        // one new brand chip is appended to the end of both.
        if (lsLabels.size() > 0) {
            for (int i = 0; i < lsLabels.size(); i++) {
                if (lsLabels.get(i).getQuality_level().equals("-2")) {
                    lsLabels.remove(i);
                    break;
                }
            }
            for (int i = 0; i < lsodChose.size(); i++) {
                if (lsodChose.get(i).getQuality_level().equals("-2")) {
                    lsodChose.remove(i);
                    break;
                }
            }
            // Level -2 marks the brand chip; the trailing cross is part of the visible text, e.g.
            // a brand named X shows as X  ×.
            Levels2 levelsInfo = new Levels2("-2", choseBrand + "  ×", null, 1);
            lsLabels.add(levelsInfo);
            lsodChose.add(levelsInfo);
        } else {
            Levels2 levelsInfo = new Levels2("-2", choseBrand + "  ×", null, 1);
            lsLabels.add(levelsInfo);
            lsodChose.add(levelsInfo);
        }

        // Redraws the chips from lsLabels; the provider reads titles by index from that same list.
        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels2>() {
            @Override
            public CharSequence getLabelText(TextView textView, int idx, Levels2 data) {
                return lsLabels.get(idx).getTitle();
            }
        });
        cb_brand.setChecked(false);
        closeKeybord();
        // Reloads from page 1 so the new brand id takes effect.
        currentPage = 1;
        getData(currentPage, status);
    }

    /**
     * Hides the soft keyboard using the decor view's window token; called when a filter is applied
     * so the keyboard from the price fields does not stay open.
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Drops the price chip from both lists and redraws; the caller clears the bounds themselves.
     */
    private void removePriceLabel() {
        for (int i = 0; i < lsLabels.size(); i++) {
            if (lsLabels.get(i).getQuality_level().equals("-1")) {
                lsLabels.remove(i);
                break;
            }
        }
        for (int i = 0; i < lsodChose.size(); i++) {
            if (lsodChose.get(i).getQuality_level().equals("-1")) {
                lsodChose.remove(i);
                break;
            }
        }
        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels2>() {
            @Override
            public CharSequence getLabelText(TextView textView, int idx, Levels2 data) {
                return lsLabels.get(idx).getTitle();
            }
        });
    }

    //价格标签，以"-1"标记
    private void chosePrice2() {
        // Only the text fields are cleared; sale_price_min and sale_price_max were already set by
        // the caller and are what the chip and request use.
        et_price_min.setText("");
        et_price_max.setText("");
        if (lsLabels.size() > 0) {
            for (int i = 0; i < lsLabels.size(); i++) {
                if (lsLabels.get(i).getQuality_level().equals("-1")) {
                    lsLabels.remove(i);
                    break;
                }
            }
            for (int i = 0; i < lsodChose.size(); i++) {
                if (lsodChose.get(i).getQuality_level().equals("-1")) {
                    lsodChose.remove(i);
                    break;
                }
            }
            // Chip text joins the bounds, e.g. min 2000 and max 5000 give 2000-5000  ×, and the
            // over-40000 preset gives 40000-  ×.
            Levels2 levelsInfo = new Levels2("-1", sale_price_min + "-" + sale_price_max + "  ×", null, 1);
            lsLabels.add(levelsInfo);
            lsodChose.add(levelsInfo);
        } else {
            Levels2 levelsInfo = new Levels2("-1", sale_price_min + "-" + sale_price_max + "  ×", null, 1);
            lsLabels.add(levelsInfo);
            lsodChose.add(levelsInfo);
        }

        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels2>() {
            @Override
            public CharSequence getLabelText(TextView textView, int idx, Levels2 data) {
                return lsLabels.get(idx).getTitle();
            }
        });
        cb_price.setChecked(false);
        closeKeybord();
       // Unchecking cb_price above already hid the price popup through the shared listener; this
       // reloads page 1 with the new bounds.
       refreshData();
    }

    /**
     * Unregisters from EventBus, drops queued handler messages so no late reply updates views of a
     * finished screen, and dismisses the dialog before the base teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Reloads page 1 of the current tab, keeping the filters, when another screen posts a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(OversoldFindRefreshEvent event) {

        currentPage = 1;
        getData(currentPage, status);
    }

    /**
     * Same page 1 reload as onRefreshEvent, for the bill-list refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(BillListReFreshEvent event) {
        currentPage = 1;
        getData(currentPage, status);
    }

    /**
     * Closes this screen when a go-home event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }


    /**
     * Acts only when the event names an order and carries a non-zero agreement flag; the flag is
     * sent as text, e.g. 1 becomes "1".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onConfirmEvent(OversoldOrderConfirmEvent event) {
        if (!TextUtils.isEmpty(event.getProduct_clue_id()) && event.getIs_agree() != 0) {
            confirmOversoldOrder_V559(event.getProduct_clue_id(), event.getIs_agree() + "");
        }

    }

    /**
     * Posts the decision for one order; on return code 0 the current tab reloads from page 1,
     * otherwise the server message is shown and the list stays as it was.
     */
    private void confirmOversoldOrder_V559(String product_clue_id, String is_agree) {
        HttpUtils.getInstance(mContext).confirmOversoldOrder_V559(product_clue_id, is_agree, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                // The reply is stored in confirmBean so onSuccess can read it; the raw BaseBean
                // type is enough because only its code and message are read below.
                confirmBean = gson.fromJson(string, type);
                return confirmBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // JSON parse failures raise no toast; other errors show a network message.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(confirmBean.getReturnCode())) {
                    currentPage = 1;
                    getData(currentPage, status);
                } else {
                    ToastUtil.normalInfo(OversoldFindActivity.this, confirmBean.getMessage());
                }
            }
        });

    }

    /**
     * Builds the four status tabs with their click handling and line indicator, then highlights
     * the tab that matches the initial status.
     */
    private void initMagicIndicator() {
        mDataList.addAll(Arrays.asList(CHANNELS));
        commonNavigator = new CommonNavigator(this);
        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.b(300);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {



            @Override
            public int getCount() {
                // Tab count follows mDataList, which holds the four CHANNELS entries.
                return mDataList == null ? 0 : mDataList.size();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(mDataList.get(position));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragmentContainerHelper.a(position);
                        currentPage = 1;
                        // Position maps to status text: 0 to 1, 1 to 2, 2 to 3, 3 to 4; any other
                        // position keeps the previous status.
                        switch (position) {
                            case 0://待匹配
                                status = "1";
                                break;
                            case 1://进行中
                                status = "2";
                                break;
                            case 2://已完成
                                status = "3";
                                break;
                            case 3://已失效
                                status = "4";
                                break;
                        }
                        // Switching to a different tab resets every filter, the chips and the date
                        // texts, so the new list is requested without filters; tapping the current
                        // tab keeps the filters and just reloads page 1.
                        if (!lastStatus.equals(status)) {

                            lsodChose.clear();
                            lsLabels.clear();
                            quality_level = new StringBuilder();
                            brand_ids = "";
                            sale_price_min = "";
                            sale_price_max = "";
                            //有效时间
                            startTimeStr = "";
                            endTimeStr = "";
                            text_pop_start_time.setText(getString(R.string.pop_effective_time_layout_text_0));
                            text_pop_end_time.setText(getString(R.string.pop_effective_time_layout_text_1));

                            vlabels.setLabels(lsLabels,null);
                        }
                        // Updated before the request so the next tap compares against this tab.
                        lastStatus = status;
                        getData(currentPage, status);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.colorApp));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // 加上分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers between the titles are 15 dp wide; the empty ColorDrawable only supplies that
        // width.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(OversoldFindActivity.this, 15);
            }
        });
        // Highlights the tab for the initial status; with the default status 1 that is the first
        // tab.
        if ("1".equals(status)) {
            fragmentContainerHelper.a(0);
        } else if ("2".equals(status)) {
            fragmentContainerHelper.a(1);
        } else if ("3".equals(status)) {

            fragmentContainerHelper.a(2);
        } else if ("4".equals(status)) {
            fragmentContainerHelper.a(3);
        }
    }


    /**
     * Single entry point for taps on the back button, price presets, popup clear and confirm
     * buttons, and the two date texts.
     */
    @Override
    @OnClick({
            R.id.title_back_button,
            R.id.tv_2000,
            R.id.tv_5000,
            R.id.tv_10000,
            R.id.tv_20000,
            R.id.tv_40000,
            R.id.tv_beyond_40000,
            R.id.tv_clear_condition,
            R.id.tv_chose_confirm_condition,
            R.id.text_pop_start_time,
            R.id.text_pop_end_time,
            R.id.tv_clear_effective_time,
            R.id.tv_confirm_effective_time,
            R.id.tv_clear,
            R.id.tv_chose_confirm
    })
    public void onClick(View view) {
        switch (view.getId()) {
            //有效时间
            case R.id.text_pop_start_time:
                // Opens the start-date picker; its listener checks against the end date and
                // updates the text.
                pvStartTime.show();
                break;
            case R.id.text_pop_end_time:
                pvEndTime.show();
                break;
            // Resets only the date texts and request strings; nothing is reloaded until the time
            // popup is confirmed.
            case R.id.tv_clear_effective_time:
                startTimeStr = "";
                endTimeStr = "";
                text_pop_start_time.setText(getString(R.string.pop_effective_time_layout_text_0));
                text_pop_end_time.setText(getString(R.string.pop_effective_time_layout_text_1));
                break;
            // Closes the time popup through the shared listener and reloads page 1 with the chosen
            // dates; no chip is made for dates.
            case R.id.tv_confirm_effective_time:
                cb_effective_time.setChecked(false);
                closeKeybord();
                refreshData();
                break;
            //成色
            case R.id.tv_clear_condition:
                // Clearing quality choices keeps only the price ("-1") and brand ("-2") labels;
                // all other labels are dropped. The adapter is rebuilt over lsLabels so the grid
                // shows the cleared state.
                Levels2 levelBorq = null;
                Levels2 levelBrand = null;
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (lsLabels.get(i).getQuality_level().equals("-1")) {
                        levelBorq =  lsLabels.get(i);
                    } else if (lsLabels.get(i).getQuality_level().equals("-2")) {
                        levelBrand = lsLabels.get(i);
                    }
                }
                lsodChose.clear();
                lsLabels.clear();
                if (levelBorq != null) {
                    lsLabels.add(levelBorq);
                    lsodChose.add(levelBorq);
                }
                if (levelBrand != null) {
                    lsLabels.add(levelBrand);
                    lsodChose.add(levelBrand);
                }

                ConditionPopAdapter2 = new ConditionPopAdapter2(mContext, onItemClick, lsod, lsLabels);
                gv_condition.setAdapter(ConditionPopAdapter2);
                break;
            // Applies the popup: the chips become a copy of the pending list, so price and brand
            // chips carried in it stay, and quality_level is rebuilt before the reload.
            case R.id.tv_chose_confirm_condition:
                quality_level = new StringBuilder();
                cb_condition.setChecked(false);
                ll_pop_condition.setVisibility(View.GONE);
                lsLabels.clear();
                lsLabels.addAll(lsodChose);
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels2>() {
                    @Override
                    public CharSequence getLabelText(TextView textView, int idx, Levels2 data) {
                        return lsLabels.get(idx).getTitle();
                    }
                });
                // The price ("-1") and brand ("-2") sentinels are skipped when joining levels into
                // quality_level.
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (!lsLabels.get(i).getQuality_level().equals("-1") && !lsLabels.get(i).getQuality_level().equals("-2")) {
                        quality_level.append("," + lsLabels.get(i).getQuality_level());
                    }
                }
                // Drops the leading comma left by the join, e.g. ,3,5 becomes 3,5; with no quality
                // chips the value stays empty.
                if (quality_level.length() > 0) {
                    quality_level.deleteCharAt(0);
                }
                refreshData();

                break;
            case R.id.title_back_button:
                finish();
                break;
            //价格区间筛选清除||确认（数值更新）
            case R.id.tv_clear:
                // Clears the typed and stored bounds and any sort choice; the chip and the list
                // change only when a price is confirmed or the chip is removed.
                et_price_min.setText("");
                et_price_max.setText("");
                sale_price_max = "";
                sale_price_min = "";

                if (cb_down.isChecked()) {
                    cb_down.setChecked(false);
                    high_to_low = "0";
                }
                if (cb_can_up.isChecked()) {
                    cb_can_up.setChecked(false);
                    low_to_high = "0";
                }
                break;
            case R.id.tv_chose_confirm:
                // If either field is empty the price filter is removed entirely, e.g. min 1000
                // with an empty max clears both bounds instead of keeping one side.
                if (TextUtils.isEmpty(et_price_max.getText().toString()) || TextUtils.isEmpty(et_price_min.getText().toString())) {
                    sale_price_max = "";
                    sale_price_min = "";
                    removePriceLabel();
                    cb_price.setChecked(false);
                    closeKeybord();
                    refreshData();
                    return;
                }
                int priceMax;
                int priceMin;
                // Input that is not a whole number or is too large for an int shows a toast and
                // leaves the popup open with the old filter.
                try {
                    priceMax = Integer.parseInt(et_price_max.getText().toString());
                    priceMin = Integer.parseInt(et_price_min.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.normalInfo(mContext, "数据异常");
                    break;
                }
                // Equal bounds are rejected too, e.g. 3000 to 3000; the stored bounds change only
                // when max is strictly greater than min.
                if (priceMax <= priceMin) {
                    ToastUtil.normalInfo(mContext, "最高价不能低于最低价");
                } else {
                    //更新数值
                    sale_price_max = et_price_max.getText().toString();
                    sale_price_min = et_price_min.getText().toString();
                    chosePrice2();
                }
                break;
            //价格区间筛选,直接选择
            case R.id.tv_2000:
                // Presets write fixed bounds and apply them at once through chosePrice2, replacing
                // any earlier price chip.
                sale_price_min = "0";
                sale_price_max = "2000";
                chosePrice2();
                break;
            case R.id.tv_5000:
                sale_price_min = "2000";
                sale_price_max = "5000";
                chosePrice2();
                break;
            case R.id.tv_10000:
                sale_price_min = "5000";
                sale_price_max = "10000";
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
            // The top preset has only a lower bound; max stays empty in the chip and the request.
            case R.id.tv_beyond_40000:
                sale_price_min = "40000";
                sale_price_max = "";
                chosePrice2();
                break;
        }
    }


    /**
     * Rows shown in the list; page 1 replies replace it and later pages append to it.
     */
    private List<OversoldFindBean> dataBeanList = new ArrayList<>();

    /**
     * Applies the reply held in baseBean for the given page: resets or extends the rows, loads
     * filter options once, and switches between the list and the empty view.
     */
    public void initData(int page) {

        if (page == 1) {
            dataBeanList.clear();
        } else {
            // A later page advances currentPage only when it returned rows, so an empty page 3
            // leaves currentPage at 2 and the next pull-up asks for page 3 again.
            if (baseBean.getData().getList() != null && baseBean.getData().getList().size() > 0) {
                currentPage++;
            }
        }
        // Filter options are read only until a reply supplies them; a reply without them hides
        // ll_four.
        if (conditionBean == null) {
            conditionBean = baseBean.getData().getSearchList();
            if (conditionBean == null) {
                ll_four.setVisibility(View.GONE);
            } else {
                lsod = conditionBean.getQuality();
                if (lsod != null && !lsod.isEmpty()) {
                    ConditionPopAdapter2 = new ConditionPopAdapter2(mContext, onItemClick, lsod, lsLabels);
                    gv_condition.setAdapter(ConditionPopAdapter2);
                }
                List<OversoldFindBaseBean.Sort> brand = conditionBean.getBrand();
                if (brand != null && !brand.isEmpty()) {
                    // One index character per brand group, while labl flattens all groups; e.g.
                    // groups with 2 and 3 brands give two index characters and five rows, and the
                    // index scrolls by matching each row's own first_char.
                    char[] c = new char[brand.size()];
                    labl.clear();
                    for (int i = 0; i < brand.size(); i++) {
                        c[i] = conditionBean.getBrand().get(i).getFirst_char().charAt(0);
                        labl.addAll(conditionBean.getBrand().get(i).getBrand_list());
                    }
                    cv_brand.setChars(mContext, c);
                } else {
                    // With no brand groups ll_four is hidden, even when quality options were
                    // loaded above.
                    ll_four.setVisibility(View.GONE);
                }
            }
        } else {
           // Later replies rebuild the quality grid from the cached options so it reflects the
           // current chips in lsLabels.
           lsod = conditionBean.getQuality();
           if (lsod != null && !lsod.isEmpty()) {
                ConditionPopAdapter2 = new ConditionPopAdapter2(mContext, onItemClick, lsod, lsLabels);
                gv_condition.setAdapter(ConditionPopAdapter2);
            }
        }

        // A null list adds nothing; on page 1 that leaves no rows and shows the empty view.
        if (baseBean.getData().getList() != null) {
            dataBeanList.addAll(baseBean.getData().getList());
        }
        if (null != dataBeanList && dataBeanList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            // The adapter is given the current tab status before it redraws.
            oversoldFindAdapter.setStatus(status);
            oversoldFindAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reloads the current tab from page 1 with the current filters.
     */
    private void refreshData() {
        currentPage = 1;
        getData(currentPage, status);
    }

    /**
     * Shows the dialog and requests one page for the given status with every stored filter;
     * replies reach the screen through handler, except a non-zero return code, which onSuccess
     * handles itself.
     */
    private void getData(int page, String type) {
        loadingDialog.show();
        // Page, brand id, quality levels, price bounds and dates are all sent as text, empty when
        // unset.
        HttpUtils.getInstance(mContext).getOversoldFindList2_V559(page + "", type, brand_ids + "", quality_level.toString(), sale_price_min, sale_price_max, startTimeStr, endTimeStr, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<OversoldFindBaseBean>>() {
                }.getType();
                // The parsed body is returned to onSuccess, which passes it to the handler
                // together with the requested page.
                BaseBean<OversoldFindBaseBean> bean = gson.fromJson(string, type);
                return bean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures carry the requested page in arg1 so handler shows the empty view only
                // when page 1 fails.
                handler.sendMessage(handler.obtainMessage(1, page, 0));
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Any returnCode other than "0" finishes the refresh header and footer, dismisses
                // the dialog and shows the server message. The list is left as it was.
                BaseBean<OversoldFindBaseBean> bean = (BaseBean<OversoldFindBaseBean>) response;
                if ("0".equals(bean.getReturnCode())) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = page;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } else {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    loadingDialog.dismiss();
                    ToastUtil.normalInfo(OversoldFindActivity.this, bean.getMessage());
                }
            }
        });

    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity; every message
     * first stops both refresh animations and the dialog, then what 0 applies a reply and what 1
     * reports a failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            loadingDialog.dismiss();
            switch (msg.what) {
                case 0:
                    // Stored before initData, which reads the reply through baseBean rather than
                    // as an argument.
                    baseBean = (BaseBean<OversoldFindBaseBean>) msg.obj;
                    initData(msg.arg1);
                    break;
                case 1:
                    ToastUtil.normalInfo(OversoldFindActivity.this, "网络异常");
                    // A failed page 1 hides the list and shows the empty view; a failed later page
                    // keeps the rows already loaded.
                    if (msg.arg1 == 1) {
                        refreshLayout.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
    };
}
