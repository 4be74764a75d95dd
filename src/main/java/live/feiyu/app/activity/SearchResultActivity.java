/*
 * Shows a paged two-column grid of search results and lets the user narrow it with brand, price,
 * quality-level and toggle filters. Every filter value lives in a field of the activity, and
 * getProductMarketPage(int) sends all of them with a page number. updateUI then replaces the grid
 * on page 1 or appends to it on later pages, while currentPage tracks the next page to ask for.
 * Chosen price, brand and quality levels appear as removable labels in lsLabels, where id -1 marks
 * the price label, -2 the brand label, and every other id is a quality level joined into
 * quality_level. Brand data comes from an ACache entry or a separate request and fills an
 * alphabet-indexed list.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import cn.udesk.f.b_2;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ConditionPopAdapter;
import live.feiyu.app.adapter.SearchResultGridAdapter;
import live.feiyu.app.adapter.ShopBrandAdapter;
import live.feiyu.app.adapter.brand.BrandListAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.Levels;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.Product;
import live.feiyu.app.bean.SearchResultBean;
import live.feiyu.app.bean.ShopBean;
import live.feiyu.app.decoration.GridSectionAverageGapItemDecoration;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Serves as the ConditionPopAdapter click listener, so clickItem receives each quality-level
 * toggle from the condition popup grid. It also subscribes to EventBus events for login codes,
 * refreshes and going home.
 */
public class SearchResultActivity extends BaseActivity implements ConditionPopAdapter.OnItemClick {

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.tv_center_butler)
    TextView tv_center_butler;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.fl_top_butler)
    FrameLayout fl_top_butler;
    @BindView(R.id.fa_top_butler)
    CircleImageView fa_top_butler;
    @BindView(R.id.fa_top_find)
    FloatingActionButton fa_top_find;
    @BindView(R.id.fa_top)
    FloatingActionButton fa_top;
    @BindView(R.id.cb_brand)
    CheckBox cb_brand;
    @BindView(R.id.cb_price)
    CheckBox cb_price;
    @BindView(R.id.cb_condition)
    CheckBox cb_condition;
    @BindView(R.id.cb_can_buy)
    CheckBox cb_can_buy;
    @BindView(R.id.cb_can_vidio)
    CheckBox cb_can_vidio;
    @BindView(R.id.cb_new_online)
    CheckBox cb_new_online;
    @BindView(R.id.cb_down)
    CheckBox cb_down;
    @BindView(R.id.cb_can_up)
    CheckBox cb_can_up;
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_condition)
    LinearLayout ll_condition;
    @BindView(R.id.ll_can_buy)
    LinearLayout ll_can_buy;
    @BindView(R.id.ll_can_video)
    LinearLayout ll_can_video;
    @BindView(R.id.ll_new_online)
    LinearLayout ll_new_online;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_can_buy)
    ImageView iv_can_buy;
    @BindView(R.id.iv_can_video)
    ImageView iv_can_video;
    @BindView(R.id.iv_new_online)
    ImageView iv_new_online;
    @BindView(R.id.convenientBanners)
    Banner convenientBanners;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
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
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_chose_confirm)
    TextView tv_chose_confirm;
    @BindView(R.id.tv_clear_condition)
    TextView tv_clear_condition;
    @BindView(R.id.tv_chose_confirm_condition)
    TextView tv_chose_confirm_condition;
    @BindView(R.id.labels)
    LabelsView vlabels;
    @BindView(R.id.gv_brand_top)
    GridViewInScrollView gv_brand_top;
    @BindView(R.id.gv_condition)
    GridView gv_condition;
    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;
    @BindView(R.id.cv_brand)
    CharIndexView cv_brand;
    @BindView(R.id.ll_bran_all)
    LinearLayout ll_bran_all;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.ll_pop_price)
    LinearLayout ll_pop_price;
    @BindView(R.id.ll_pop_condition)
    LinearLayout ll_pop_condition;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Sort and filter flags are sent as the strings 0 or 1. on_the_shelf_time is set by
     * cb_new_online, and high_to_low and low_to_high by cb_down and cb_can_up, which keep at most
     * one of the two at 1.
     */
    private String on_the_shelf_time = "0";
    private String high_to_low = "0";
    private String low_to_high = "0";
    /**
     * Handed to the adapter in initView, then reassigned to each page-1 response's product list
     * before that list is passed to replaceAll.
     */
    private List<Product.ItemData> productList;
    private SearchResultGridAdapter productMarketAdapter;
    /**
     * Last successful search response. When it is non-null at least one response has arrived, and
     * the failure branch of handler uses that to decide whether content stays visible.
     */
    private BaseBean<SearchResultBean> productMarketRes;
    /**
     * Number of the next page to request. It is reset to 1 and raised to 2 by a non-empty page-1
     * response, then raised by one for each non-empty later page.
     */
    private int currentPage = 1;
    /**
     * Holds one brand id from the brand list or the hot grid, or the intent's brand_ids extra;
     * empty means no brand filter.
     */
    private String brand_ids = "";
    /**
     * Price bounds exactly as sent. Both empty means no price filter. The preset buttons set fixed
     * pairs and the price confirm button sets the typed values.
     */
    private String sale_price_min = "";
    private String sale_price_max = "";
    private String is_can_buy = "0";
    private String has_video = "0";
    /**
     * Quality levels from the latest page-1 response, used to build the condition popup adapter.
     */
    private List<Levels> lsod = new ArrayList<>();
    /**
     * Pending selection edited in the popup, while lsLabels holds what is shown and filtered on.
     * Price and brand labels are put into both lists as the same object.
     */
    private List<Levels> lsodChose = new ArrayList<>();
    GoGongzhongUtil goGongzhongUtil;
    /**
     * Comma-joined ids from lsLabels without -1 and -2. It is rebuilt, not appended to, each time
     * the labels change.
     */
    private StringBuilder quality_level = new StringBuilder();
    /**
     * type_ids and series_ids are filled once from intent extras and sent unchanged with every
     * request.
     */
    private StringBuilder type_ids = new StringBuilder();
    private StringBuilder series_ids = new StringBuilder();
    private String keyword = "";
    private String status = "";
    List<Integer> lsmore = new ArrayList<>();
    private int currentItemHight = 0;
    /**
     * True while a search request is running, which stops the scroll listener from sending
     * another. onError and updateUI set it back to false.
     */
    private boolean isRefress = false;
    /**
     * Lets the first successful page-1 result reveal ll_four. Later page-1 results scroll the grid
     * to the top instead.
     */
    private boolean isFirst = true;
    /**
     * Makes the failure path hide content at most once while no response has arrived.
     */
    private boolean isShowErro = true;
    private ACache aCache;
    private ShopBean shopBean;
    /**
     * Shop data that carries the brand lists. It is static and public, and is set from the cache
     * or from the brand request before initBrand reads it.
     */
    public static ShopBean.ShopData dataBean;
    View bottom;
    TextView tv_more;
    private LoadingDialog loadingDialog;
    /**
     * Message 0 carries the page number in arg1 and runs updateUI with it; message 1 is the
     * failure path.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The superclass dispatch runs first, so any callback or handleMessage work happens
            // before the switch below.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    int b = msg.arg1;
                    updateUI(b);
                    break;
                case 1:
                    //失败
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    // Any exception from these view calls is caught and dropped, so the toast is
                    // the one effect that always happens.
                    try {
                        loadingDialog.dismiss();
                        bottom.setVisibility(View.GONE);
                        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);
                        // With an earlier result on screen the content stays visible over the
                        // failure; with none, content is hidden the first time only.
                        if (productMarketRes != null)
                            content.setVisibility(View.VISIBLE);
                        else {
                            if (isShowErro) {
                                content.setVisibility(View.GONE);
                                isShowErro = false;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    private int currentTagId = 1;
    /**
     * Labels currently shown in vlabels and applied to the search. Every LabelsView text provider
     * reads names from this list by position.
     */
    private List<Levels> lsLabels = new ArrayList<>();
    private BrandListAdapter brandListAdapter;
    /**
     * Flattened brand list that initBrand builds from all sort groups, in group order. Its
     * positions are the RecyclerView positions the char index scrolls to.
     */
    private List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> labl;
    /**
     * Display name of the last picked brand, used for the -2 label text.
     */
    private String choseBrand;
    private ConditionPopAdapter adapter;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_search_result);
    }

    /**
     * Reads the search inputs from the intent and wires the title, label and floating-button
     * listeners. It then calls initView, which sends the first page request, and finally loads
     * brand data from the cache or the network.
     */
    @Override
    public void initWidget() {
        // Raises the floating butler frame above its siblings so it is drawn over the list.
        fl_top_butler.bringToFront();
        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ProductAdviceActivity.class).putExtra("functionId", "3").putExtra("functionName", "搜索结果"));
            }
        });
        // status and the title are taken only when non-empty. Otherwise status stays empty and the
        // title falls back to the default search-results text.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("status")))
            status = getIntent().getStringExtra("status");
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("title")))
            titleName.setText(getIntent().getStringExtra("title"));
        else
            titleName.setText("搜索结果");
        // Intent filters seed brand_ids, type_ids and series_ids before initView's first request
        // reads them.
        if (getIntent().getStringExtra("brand_ids") != null)
            brand_ids = getIntent().getStringExtra("brand_ids");
        String typeIds = getIntent().getStringExtra("type_ids");
        if (typeIds != null)
            type_ids.append(typeIds);
        String series_idstr = getIntent().getStringExtra("series_ids");
        if (series_idstr != null)
            series_ids.append(series_idstr);
        keyword = getIntent().getStringExtra("keyword");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fa_top_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyNeedActivity.class));
            }
        });
        // Only selection events act here: tapping a label both removes that filter and reloads
        // page 1.
        vlabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    // Removing the price label (-1) also clears both price bounds, so the next
                    // request has no price filter.
                    if (lsLabels.get(position).getId().equals("-1"))
                    {
                        //清除价格标签后一并清空选择的价格
                        sale_price_max = "";
                        sale_price_min = "";
                    }
                    // Removing the brand label (-2) also empties brand_ids.
                    if (lsLabels.get(position).getId().equals("-2"))
                    {
                        //清除品牌标签后一并清空选择的品牌
                        brand_ids = "";
                    }
                    // Tapping a label removes it from lsLabels and the same entry from lsodChose.
                    lsodChose.remove(lsLabels.remove(position));
                    // Rebuilt from the remaining labels, skipping -1 and -2. For labels 3, -1 and
                    // 5 the loop builds ",3,5", and deleteCharAt(0) leaves "3,5".
                    quality_level = new StringBuilder();
                    for (int i = 0; i < lsLabels.size(); i++) {
                        if (!lsLabels.get(i).getId().equals("-1") && !lsLabels.get(i).getId().equals("-2")) {
                            quality_level.append("," + lsLabels.get(i).getId());
                        }
                    }
                    // The guard skips deleteCharAt when no quality label remains, because deleting
                    // index 0 of an empty builder throws.
                    if (quality_level.length() > 0)
                        quality_level.deleteCharAt(0);
                    vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, Levels levels) {
                            return lsLabels.get(position).getName();
                        }
                    });
                    // The search restarts at page 1 so that updateUI replaces the grid rather than
                    // appending to it.
                    currentPage = 1;
                    getProductMarketPage(currentPage);
                }
            }
        });
        // Created only while the follow-popup flag is unset; otherwise it stays null. The grid
        // adapter receives that null, and onWxLoginEvent checks for it.
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
            goGongzhongUtil = new GoGongzhongUtil(mContext, "follow");
        }
        // Must run before any page request, since getProductMarketPage(int) uses the footer, its
        // text view and the loading dialog created there.
        initView();

        //初始化品牌
        aCache = ACache.get(mContext);
        //获取缓存
        shopBean = (ShopBean) aCache.getAsObject("api/appHome/indexProductMarket");
        if (shopBean != null) {
            //更新UI
            dataBean = shopBean.getData();
            initBrand();
        }else {
            //无缓存，重新请求
            getProductMarketPage();
        }

    }

    /**
     * Loads the shop data that carries the brand lists. The overload that takes a page number
     * loads search results instead.
     */
    private void getProductMarketPage() {
        HttpUtils.getInstance(mContext).getNewShop("1", "", "", "", "", "", "", "1", new HomePageCallback((SearchResultActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The parsed bean is also stored in shopBean, because onSuccess reads it from
                // there rather than from its argument.
                String string = response.body().string();
                Gson gson = new Gson();
                shopBean = gson.fromJson(string, ShopBean.class);
                // Only a response with code 0 is written to the cache, after the old entry is
                // removed.
                if (shopBean.getCode() == 0) {
                    aCache.remove("api/appHome/indexProductMarket");
                    aCache.put("api/appHome/indexProductMarket", shopBean, 8640000);
                }
                return shopBean;
            }

            // Nothing happens on error, and initBrand is not called.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(Object response, int id) {
                //更新UI
                dataBean = shopBean.getData();
                initBrand();
            }
        });
    }

    /**
     * Fills the brand panel. The hot-brand grid comes from the hot list, and the alphabetic
     * RecyclerView from the sort groups, with a char index bar that jumps through it. dataBean
     * must be set before this runs.
     */
    private void initBrand() {
        //初始化品牌
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_brand.setLayoutManager( layoutManager);
        // Jumps to the first brand whose first_char starts with the touched letter. With groups A
        // (3 brands) and B (2 brands), labl holds A at 0-2 and B at 3-4, so touching B scrolls to
        // position 3 with offset 0. A letter with no match leaves the list where it is.
        cv_brand.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                for (int i = 0; i < labl.size(); i++) {
                    if (labl.get(i).getFirst_char().charAt(0)==c){
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String charIndex) {

            }
        });
        // labl is cleared and filled after the adapter is attached, and notifyDataSetChanged at
        // the end redraws it.
        labl = new ArrayList<>();
        brandListAdapter = new BrandListAdapter(labl);
        rv_brand.setAdapter(brandListAdapter);
        rv_brand.addItemDecoration(new StickyHeaderDecoration(brandListAdapter));
        // Picking from the list closes the brand panel, records the name and id, and leaves it to
        // choseBrand to add the label and reload.
        brandListAdapter.setOnItemClickListener(new BrandListAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {
                cb_brand.setChecked(false);
                choseBrand = labl.get(position).getName();
                brand_ids = "" + labl.get(position).getBrand_id();
                choseBrand();
            }
        });
        // Hot-grid picks do the same, reading the hot list that also backs the grid's adapter.
        gv_brand_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cb_brand.setChecked(false);
                choseBrand = dataBean.getCondition().getBrands().getItem_data().getHot().get(position).getName();
                brand_ids = "" + dataBean.getCondition().getBrands().getItem_data().getHot().get(position).getBrand_id();
                choseBrand();
            }
        });
        gv_brand_top.setAdapter(new ShopBrandAdapter(mContext, R.layout.product_market_brand_item, dataBean.getCondition().getBrands().getItem_data().getHot()));

        List<ShopBean.ShopData.Condition.Brands.ItemData.Sort> s = dataBean.getCondition().getBrands().getItem_data().getSort();
        // One index char per sort group, taken from the first char of its first_char, so chars and
        // groups share indices.
        char[] chars = new char[s.size()];
        labl.clear();
        for (int c = 0; c < s.size(); c++) {
            chars[c] = dataBean.getCondition().getBrands().getItem_data().getSort().get(c).getFirst_char().charAt(0);
            labl.addAll(dataBean.getCondition().getBrands().getItem_data().getSort().get(c).getBrand_list());
        }
        cv_brand.setChars(mContext, chars);
        brandListAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps at most one brand label. Any existing -2 entry is removed from lsLabels and lsodChose,
     * then a new one with the brand name is appended to both. Both branches add the same label;
     * the size check only skips the scans when the list is empty. The method then closes the panel
     * and keyboard and reloads page 1.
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
            // The same Levels object goes into both lists, so the label listener's remove of that
            // object from lsodChose finds it.
            Levels l = new Levels("-2", choseBrand + "  ×", null, 1);
            lsLabels.add(l);
            lsodChose.add(l);
        } else {
            Levels l = new Levels("-2", choseBrand + "  ×", null, 1);
            lsLabels.add(l);
            lsodChose.add(l);
        }
        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, Levels levels) {
                return lsLabels.get(position).getName();
            }
        });
        cb_brand.setChecked(false);
        closeKeybord();
        // brand_ids was set by the caller beforehand, so this request carries the new brand.
        getProductMarketPage(1);
    }

    /**
     * Passes the login code to goGongzhongUtil with its stored callback data. Nothing happens when
     * the util was never created.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes wxRes) {
        if (goGongzhongUtil != null) {
            goGongzhongUtil.wxLogin(wxRes.getCode(), goGongzhongUtil.getBaseCallBackBean());
        }
    }

    /**
     * Builds the results grid with its footer, the loading dialog and the banner, sends the first
     * page request, and sets the filter, scroll and back-to-top listeners. The service-contact
     * request goes out only when the user is logged in.
     */
    protected void initView() {
        // Footer row whose text shows the loading or end-of-list message. It is hidden until a
        // request starts.
        bottom = getLayoutInflater().inflate(R.layout.footer_more, null, false);
        tv_more = bottom.findViewById(R.id.tv_more);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        productList = new ArrayList<>();
        // Two columns. The cast to LinearLayoutManager in onScrolled works because
        // GridLayoutManager extends it.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvList.addItemDecoration(new GridSectionAverageGapItemDecoration(50, 50, 50, 50));
        productMarketAdapter = new SearchResultGridAdapter(R.layout.home_page_product_item, productList, goGongzhongUtil);
        rvList.setAdapter(productMarketAdapter);
        productMarketAdapter.addFooterView(bottom);
        bottom.setVisibility(View.GONE);
        convenientBanners.setBannerStyle(1)
                .setIndicatorGravity(6).
                        setDelayTime(3000);
        // On a fresh activity productMarketRes is still null here, so the progress bar shows until
        // the first response.
        if (productMarketRes != null) {
            content.setVisibility(View.VISIBLE);
            updateUI(1);
        } else {
            if (progressBar != null && progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
        }
        // currentPage is 1 at this point, so this is the first page load.
        getProductMarketPage(currentPage);
        setChoseListener();
        fa_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvList.smoothScrollToPosition(0);
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Takes the last attached child. When its position is the last item, the list has
                // reached the bottom and the next page is requested, unless a request is already
                // running.
                View viewByPosition = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);

                if (viewByPosition != null && recyclerView.getLayoutManager().getPosition(viewByPosition) == recyclerView.getLayoutManager().getItemCount() - 1) {
                    //滑动到底部并且不处于正在刷新的状态
                    if (!isRefress) {
                        getProductMarketPage(currentPage);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Floating buttons show once i * height - top reaches one item height. With items
                // 300 px high, first visible position 2 and top -50 this gives 650, so they show;
                // at position 0 with top -100 it gives 100, so they hide.
                int i = manager.findFirstVisibleItemPosition();
                View itemView = recyclerView.getLayoutManager().findViewByPosition(i);
                if (itemView != null) {
                    int height = itemView.getHeight();
                    currentItemHight = height;
                    if (i * height - itemView.getTop() >= height) {
                        fa_top.show();
                        fa_top_find.show();
                        // The butler frame also needs a parsed service record with a non-empty
                        // avatar image, which getPopCwmService provides.
                        if (baseBean != null && cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                            fl_top_butler.setVisibility(View.VISIBLE);
                        } else {
                            fl_top_butler.setVisibility(View.GONE);
                        }

                    } else {
                        //隐藏悬浮按钮
                        fa_top.hide();
                        fa_top_find.hide();
                        fl_top_butler.setVisibility(View.GONE);
                    }
                }
            }
        });
        if (isLogin())
            getPopCwmService();
    }

    /**
     * Refetches the service contact on a FreshEvent, without the login check used in initView.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFreshEvent(FreshEvent event) {
        getPopCwmService();
    }

    /**
     * Logged in means the stored login value is non-null; its content is not checked.
     */
    private boolean isLogin() {
        return SharedPreferencesUtils.getInstance(mContext).getIsLogin() != null;
    }

    /**
     * The brand, price and condition tabs open panels that exclude each other. Checking one
     * unchecks the other two, whose listeners then hide their panels and reset their backgrounds.
     */
    private void setChoseListener() {
        cb_brand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_bran_all.setVisibility(View.VISIBLE);
                    cb_price.setChecked(false);
                    cb_condition.setChecked(false);
                    ll_brand.setBackgroundResource(R.drawable.shape_shop_red_line);
                } else {
                    ll_bran_all.setVisibility(View.GONE);
                    ll_brand.setBackgroundResource(R.drawable.shape_shop_gray);
                }
            }
        });
        cb_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_brand.setChecked(false);
                    cb_condition.setChecked(false);
                    ll_pop_price.setVisibility(View.VISIBLE);
                    ll_price.setBackgroundResource(R.drawable.shape_shop_red_line);
                } else {
                    ll_pop_price.setVisibility(View.GONE);
                    ll_price.setBackgroundResource(R.drawable.shape_shop_gray);
                }
            }
        });
        cb_condition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_brand.setChecked(false);
                    cb_price.setChecked(false);
                    ll_pop_condition.setVisibility(View.VISIBLE);
                    ll_condition.setBackgroundResource(R.drawable.shape_shop_red_line);
                } else {
                    ll_pop_condition.setVisibility(View.GONE);
                    ll_condition.setBackgroundResource(R.drawable.shape_shop_gray);
                }
            }
        });
        // Toggle filters close any open panel first, set their flag to 1 or 0 and reload page 1.
        cb_can_buy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                cb_condition.setChecked(false);
                if (isChecked) {
                    is_can_buy = "1";
                    ll_can_buy.setBackgroundResource(R.drawable.shape_shop_red_line);
                    iv_can_buy.setVisibility(View.VISIBLE);
                    getProductMarketPage(1);
                } else {
                    is_can_buy = "0";
                    ll_can_buy.setBackgroundResource(R.drawable.shape_shop_gray);
                    iv_can_buy.setVisibility(View.GONE);
                    getProductMarketPage(1);
                }
            }
        });
        cb_can_vidio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                cb_condition.setChecked(false);
                if (isChecked) {
                    has_video = "1";
                    ll_can_video.setBackgroundResource(R.drawable.shape_shop_red_line);
                    iv_can_video.setVisibility(View.VISIBLE);
                    getProductMarketPage(1);
                } else {
                    has_video = "0";
                    ll_can_video.setBackgroundResource(R.drawable.shape_shop_gray);
                    iv_can_video.setVisibility(View.GONE);
                    getProductMarketPage(1);
                }
            }
        });
        cb_new_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                cb_condition.setChecked(false);
                if (isChecked) {
                    on_the_shelf_time = "1";
                    ll_new_online.setBackgroundResource(R.drawable.shape_shop_red_line);
                    iv_new_online.setVisibility(View.VISIBLE);
                } else {
                    on_the_shelf_time = "0";
                    ll_new_online.setBackgroundResource(R.drawable.shape_shop_gray);
                    iv_new_online.setVisibility(View.GONE);
                }
                getProductMarketPage(1);
            }
        });
        // The two sort boxes exclude each other: checking one unchecks the other, whose listener
        // then sets its own flag to 0. No request is sent here; the flags go out with the next
        // request.
        cb_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_can_up.setChecked(false);
                if (isChecked) {
                    // setChecked with the state the box already has fires no further change
                    // callback, so this does not recurse.
                    cb_down.setChecked(true);
                    high_to_low = "1";
                    low_to_high = "0";
                } else {
                    high_to_low = "0";
                }

            }
        });
        cb_can_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_down.setChecked(false);
                if (isChecked) {
                    cb_can_up.setChecked(true);
                    high_to_low = "0";
                    low_to_high = "1";
                } else {
                    low_to_high = "0";
                }

            }
        });
    }

    /**
     * Sends one search request with every current filter and the given page. The footer shows the
     * loading text, and isRefress blocks scroll-triggered requests until onError or updateUI
     * clears it. The StringBuilder filters become strings by concatenation, so an empty builder is
     * sent as an empty string.
     */
    private void getProductMarketPage(int page) {
        bottom.setVisibility(View.VISIBLE);
        tv_more.setText("正在努力加载中...");
        isRefress = true;
        HttpUtils.getInstance(mContext).getSearchResult(status,quality_level + "",  type_ids+ "", brand_ids + "", series_ids + "",keyword,
                 sale_price_min ,sale_price_max ,is_can_buy, has_video ,
                 page + "",on_the_shelf_time ,high_to_low ,
                 low_to_high , new HomePageCallback(this) {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // A TypeToken lets Gson build BaseBean with SearchResultBean as its data
                        // type, which a plain class literal cannot express.
                        loadingDialog.dismiss();
                        String string = response.body().string();
                        Gson gson = new Gson();
                        Type jsonType = new TypeToken<BaseBean<SearchResultBean>>() {
                        }.getType();
                        BaseBean<SearchResultBean> res = gson.fromJson(string, jsonType);
                        return res;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isRefress = false;
                        // Every error posts message 1, which shows the no-network toast.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        // The callback captures page, so updateUI knows whether this response
                        // replaces the grid or extends it.
                        productMarketRes = (BaseBean<SearchResultBean>) response;
                        updateUI(page);
                    }
                });
    }

    /**
     * Shows a search response. Page 1 replaces the grid, the banner and the condition popup, and
     * any other page appends products. A return code other than 0 shows nothing new but still
     * clears isRefress. If the activity is finishing, the method returns before clearing it.
     */
    private void updateUI(int page) {
        if (isFinishing()) {
            return;
        }
        loadingDialog.dismiss();
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
        if (productMarketRes.getReturnCode().equals("0")) {
            if (page == 1) {//首次加载，或者刷新
                //轮播图
                if (ObjectUtils.isNotEmpty(productMarketRes.getData().getHeader_img()) && productMarketRes.getData().getHeader_img().size() > 0) {
                    convenientBanners.setVisibility(View.VISIBLE);
                    // The loader casts each banner item to MineNewRes.DataBean.BannerMyBean, so
                    // header_img has to hold that type.
                    convenientBanners.setImages(productMarketRes.getData().getHeader_img()).
                            setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, View imageView) {
                                    AdGlide(context, ((MineNewRes.DataBean.BannerMyBean) path).getImage(), (ImageView) imageView);
                                }

                                public void AdGlide(Context context, String urlImg, ImageView convenientBanners) {
                                    GlideLoader.AdGlide(context, urlImg, convenientBanners);
                                }
                            }).setOnBannerListener(new OnBannerListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void OnBannerClick(int position) {
                            //点击轮播图跳转
                            String app_url = productMarketRes.getData().getHeader_img().get(position).getApp_url();
                            WmbbUtils.openWmbbScheme(mContext, app_url);
                        }
                    }).start();
                }
                //商品信息

                bottom.setVisibility(View.GONE);
                // currentPage goes to 1, then to 2 if products came back. For example, 20 products
                // on page 1 make the next bottom scroll request page 2, while an empty page 1
                // shows ll_empty and leaves currentPage at 1.
                currentPage = 1;
                productList = productMarketRes.getData().getProduct_data();
                if (productList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    ToastUtil.Errortoast(mContext, "当前没有符合条件的商品");
                } else {
                    currentPage++;
                    ll_empty.setVisibility(View.GONE);
                }
                productMarketAdapter.replaceAll(productList);

                if (isFirst) {
                    ll_four.setVisibility(View.VISIBLE);
                    isFirst = false;
                } else {
                    rvList.smoothScrollToPosition(0);
                }
                // The condition popup adapter is rebuilt from this response's quality levels
                // together with the shown labels.
                lsod = productMarketRes.getData().getQuality_level();
                adapter = new ConditionPopAdapter(this, this, lsod, lsLabels);
                gv_condition.setAdapter(adapter);
            } else {
                // A later page with products appends them and raises currentPage. An empty or null
                // page keeps the footer visible with the no-more-products text.
                if (productMarketRes.getData().getProduct_data() != null && productMarketRes.getData().getProduct_data().size() > 0) {
                    productMarketAdapter.addAll(productMarketRes.getData().getProduct_data());
                    currentPage++;
                } else {
                    bottom.setVisibility(View.VISIBLE);
                    tv_more.setText("--没有更多商品了--");
                }
            }
            content.setVisibility(View.VISIBLE);
        }
        isRefress = false;
    }

    /**
     * Filled in getPopCwmService's parse step and read by onScrolled and the butler click. Both
     * stay null until that response is parsed.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    /**
     * Handles the ButterKnife-bound clicks for the butler buttons, retry, price presets, both
     * clear buttons and both confirm buttons.
     */
    @Override
    @OnClick({R.id.tv_center_butler, R.id.fl_top_butler,
            R.id.tv_2000, R.id.tv_5000, R.id.tv_10000, R.id.tv_20000,
            R.id.tv_40000, R.id.tv_beyond_40000, R.id.tv_clear, R.id.net_error,
            R.id.tv_chose_confirm, R.id.tv_clear_condition, R.id.tv_chose_confirm_condition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_center_butler:
            case R.id.fl_top_butler:
                // Passes cwmServiceWechat to the contact dialog; the field is null until
                // getPopCwmService has parsed a response.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
                break;
            // Retry reloads from page 1.
            case R.id.net_error:
                currentPage = 1;
                getProductMarketPage(currentPage);
                break;
            // Each preset sets a min-max pair and calls chosePrice, which puts in the price label
            // and reloads. For example, 0 and 2000 become the label text "0-2000  ×".
            case R.id.tv_2000:
                sale_price_min = "0";
                sale_price_max = "2000";
                chosePrice();
                break;
            case R.id.tv_5000:
                sale_price_min = "2000";
                sale_price_max = "5000";
                chosePrice();
                break;
            case R.id.tv_10000:
                sale_price_min = "5000";
                sale_price_max = "10000";
                chosePrice();
                break;
            case R.id.tv_20000:
                sale_price_min = "10000";
                sale_price_max = "20000";
                chosePrice();
                break;
            case R.id.tv_40000:
                sale_price_min = "20000";
                sale_price_max = "40000";
                chosePrice();
                break;
            // The top preset sends 以上 as the max, so its label reads 40000-以上.
            case R.id.tv_beyond_40000:
                sale_price_min = "40000";
                sale_price_max = "以上";
                chosePrice();
                break;
            // Clears the typed prices, both price bounds and any checked sort box. It sends no
            // request and does not remove an existing price label.
            case R.id.tv_clear:
                et_price_min.setText("");
                et_price_max.setText("");
                sale_price_min = "";
                sale_price_max = "";
                if (cb_down.isChecked()) {
                    cb_down.setChecked(false);
                    high_to_low = "0";
                }
                if (cb_can_up.isChecked()) {
                    cb_can_up.setChecked(false);
                    low_to_high = "0";
                }
                break;
            // Keeps only the price label. Every other label, brand included, is dropped from both
            // lists, and a brand label also empties brand_ids. The popup adapter and the label
            // view are rebuilt, but no request is sent.
            case R.id.tv_clear_condition:
                Levels l = null;
                for (int a = 0; a < lsLabels.size(); a++) {
                    if (lsLabels.get(a).getId().equals("-1")) {
                        l = lsLabels.get(a);
                    }
                    if (lsLabels.get(a).getId().equals("-2")) {
                        brand_ids = "";
                    }
                }
                lsodChose.clear();
                lsLabels.clear();
                if (l != null) {
                    lsLabels.add(l);
                    lsodChose.add(l);
                }
                adapter = new ConditionPopAdapter(this, this, lsod, lsLabels);
                gv_condition.setAdapter(adapter);
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Levels levels) {
                        return lsLabels.get(position).getName();
                    }
                });
                break;
            // If either box is empty, both bounds are cleared and the list reloads without a price
            // filter.
            case R.id.tv_chose_confirm:
                if (TextUtils.isEmpty(et_price_max.getText().toString()) || TextUtils.isEmpty(et_price_min.getText().toString())) {
                    sale_price_max = "";
                    sale_price_min = "";
                    cb_price.setChecked(false);
                    closeKeybord();
                    getProductMarketPage(1);
                } else {
                    // The max must be strictly greater than the min. Equal values, such as 3000
                    // and 3000, get the toast and nothing is sent. A price typed here is not added
                    // as a label. A price that is not a plain int is refused with a toast.
                    try {
                    if (Integer.parseInt(et_price_max.getText().toString()) > Integer.parseInt(et_price_min.getText().toString())) {
                        sale_price_max = et_price_max.getText().toString();
                        sale_price_min = et_price_min.getText().toString();
                        cb_price.setChecked(false);
                        closeKeybord();
                        getProductMarketPage(1);

                    } else {
                        ToastUtil.normalInfo(mContext, "最高价不能低于最低价");
                    }
                    } catch (NumberFormatException e) {
                        ToastUtil.Infotoast(mContext, "数据异常");
                    }
                }
                break;
            case R.id.tv_chose_confirm_condition:
                // Commits the popup choice. lsodChose is the working selection edited by
                // clickItem, and it replaces lsLabels, the labels on screen. quality_level then
                // joins every id except the price and brand labels', so ids 3, -1, 7 give "3,7".
                quality_level = new StringBuilder();
                cb_condition.setChecked(false);
                ll_pop_condition.setVisibility(View.GONE);
                lsLabels.clear();
                lsLabels.addAll(lsodChose);
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Levels levels) {
                        return lsLabels.get(position).getName();
                    }
                });
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (!lsLabels.get(i).getId().equals("-1") && !lsLabels.get(i).getId().equals("-2")) {
                        quality_level.append("," + lsLabels.get(i).getId());
                    }
                }
                if (quality_level.length() > 0)
                    quality_level.deleteCharAt(0);
                currentPage = 1;
                getProductMarketPage(currentPage);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the service contact record. parseNetworkResponse stores the whole response and its
     * data in fields. When the code parses to 0, onSuccess posts a UI update that shows the butler
     * entry with its avatar, or hides both butler views when there is none.
     */
    private void getPopCwmService() {
        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", "2", new HomePageCallback((SearchResultActivity) mContext) {
            @Override
            public void onSuccess(Object response, int id) {
                if (Integer.parseInt(baseBean.getCode()) == 0) {
                    //更新UI
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                                tv_center_butler.setVisibility(View.VISIBLE);
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), fa_top_butler);
                            } else {
                                tv_center_butler.setVisibility(View.GONE);
                                fl_top_butler.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                // The response and its data are kept in fields because onSuccess, the scroll
                // listener and the butler click read them from there.
                baseBean = gson.fromJson(string, jsonType);
                cwmServiceWechat = baseBean.getData();
                return cwmServiceWechat;
            }
        });
    }

    /**
     * Replaces any price label (-1) in lsLabels and lsodChose with one built from sale_price_min
     * and sale_price_max. It also clears the typed boxes, closes the panel and keyboard, and
     * reloads page 1. The caller sets both bounds first.
     */
    private void chosePrice() {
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
            Levels l = new Levels("-1", sale_price_min + "-" + sale_price_max + "  ×", null, 1);
            lsLabels.add(l);
            lsodChose.add(l);
        } else {
            Levels l = new Levels("-1", sale_price_min + "-" + sale_price_max + "  ×", null, 1);
            lsLabels.add(l);
            lsodChose.add(l);
        }
        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, Levels levels) {
                return lsLabels.get(position).getName();
            }
        });
        cb_price.setChecked(false);
        closeKeybord();
        getProductMarketPage(1);
    }

    /**
     * Hides the soft keyboard using the decor view's window token; nothing happens if the input
     * service is unavailable.
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Edits only lsodChose; lsLabels and the request change when the condition confirm is pressed.
     * Unselecting removes the first entry with that id, and selecting appends a new Levels unless
     * the id is already there. With ids -1 and 3 and a click on 7, neither index matches, the add
     * runs at index 1, and the next pass finds 7 at index 2 and stops.
     */
    @Override
    public void clickItem(boolean isChoose, String id, String name) {
        if (!isChoose) {
            for (int i = 0; i < lsodChose.size(); i++) {
                if (lsodChose.get(i).getId().equals(id)) {
                    lsodChose.remove(i);
                    break;
                }
            }
            // Redraws vlabels from lsLabels, which this method does not change.
            vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, Levels levels) {
                    return lsLabels.get(position).getName();
                }
            });
        } else {
            if (lsodChose.size() > 0) {
                for (int i = 0; i < lsodChose.size(); i++) {
                    if (lsodChose.get(i).getId().equals(id)) {
                        break;
                    }
                    if (i == lsodChose.size() - 1) {
                        Levels l = new Levels(id, name, null, 1);
                        lsodChose.add(l);
                    }
                }
            } else {
                Levels l = new Levels(id, name, null, 1);
                lsodChose.add(l);
            }
        }
    }

    /**
     * Closes this screen on a GoHomeEvent.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent goHomeEvent) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers after the base onCreate so the subscriber methods receive events; onDestroy
        // unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner autoplay runs only while the activity is resumed.
        convenientBanners.startAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        convenientBanners.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so none is handled after destroy.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Any exception from the two forwarding calls is printed and swallowed. If the first call
        // throws, the super call is skipped.
        try {
            b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
