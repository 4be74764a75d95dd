/*
 * Renders the home feed as one RecyclerView list in which each entry's template id picks one of
 * nine layouts, and binds each layout from the matching bean subtype. The anonymous
 * MultiItemTypeSupport turns a template id into a HomeCMSType ordinal, and that ordinal into a
 * layout. createView runs once per new holder and attaches an empty child adapter to each section
 * that holds a nested list; convert later fetches that adapter through getAdapter() and fills it
 * with replaceAll. convert records in loadMap and boundPositions what each holder was last bound
 * to and returns early on a repeat, so replaceAll and clear must reset loadMap before new data
 * arrives. The future-schedule section keeps its tab and expand state in static fields shared by
 * every instance of the adapter.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.MultiItemRecycleViewAdapter;
import cn.udesk.baseadapter.recyclerview.MultiItemTypeSupport;

import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.FastConsignForSaleActivity;
import live.feiyu.app.activity.FastSaleGuideActivity;
import live.feiyu.app.activity.FastSaleWelfareActivity;
import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.activity.MarketActivity;
import live.feiyu.app.app.MyApplication;
import live.feiyu.app.bean.HomeBaseResponse;
import live.feiyu.app.bean.FutureItemBase;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.bean.HomeResponse;
import live.feiyu.app.event.HomeBanner2Event;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.type.HomeCMSType;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ScreenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Multi-type adapter for the home page; every section's bean extends HomeBaseResponse and carries
 * the template id that chooses both its layout and its binder.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class HomeDataAdapter extends MultiItemRecycleViewAdapter<HomeBaseResponse> {

    /**
     * Reassigned in createView from each new holder's rv_list view, so it always refers to the
     * most recently created holder's view.
     */
    RecyclerView rv_list;


    /**
     * Static, so it is shared by all adapter instances and survives rebinds. Checking the
     * future-schedule expand box sets it to true, which lifts the six-entry cap for both tabs;
     * this file only ever sets it to true.
     */
    public static boolean isChecked;
    /**
     * Tells the expand box which list to show in full: true means today, false means tomorrow. It
     * is set by the bind when today has entries and by each tab's click handler.
     */
    public static boolean isTodayList;


    /**
     * Keyed by the value helper.c() returns; a true entry marks that key as already bound. Only
     * convert fills this map, and replaceAll and clear empty it so that the next pass binds every
     * row again.
     */
    private HashMap<Integer, Boolean> loadMap = new HashMap<>();

    /**
     * The position each holder was last bound to. convert skips only when the same holder is
     * bound again to the same position.
     */
    private final Map<ViewHolderHelper, Integer> boundPositions = new WeakHashMap<>();

    /**
     * Passed on to the future-schedule and product child adapters that createView creates.
     */
    GoGongzhongUtil goGongzhongUtil;

    /**
     * 构造函数
     *
     * @param context
     */
    public HomeDataAdapter(Context context, List<HomeBaseResponse> datas,GoGongzhongUtil goGongzhongUtil) {
        // Hands the base class an anonymous MultiItemTypeSupport that maps each item to a view
        // type and each view type to a layout resource.
        super(context, datas, new MultiItemTypeSupport<HomeBaseResponse>() {
            @Override
            public int getLayoutId(int viewType) {
                if (viewType == HomeCMSType.carousel.ordinal()) {
                    return R.layout.home_page_carousel2;
                } else if (viewType == HomeCMSType.consignment_novice_banner.ordinal()){
                    return R.layout.home_page_banner;
                } else if (viewType == HomeCMSType.leek_consignment_welfare.ordinal()){
                    return R.layout.home_page_leek;
                } else if (viewType == HomeCMSType.three_ads.ordinal()){
                    return R.layout.home_page_three_ads;
                } else if (viewType == HomeCMSType.ensure_ad.ordinal()){
                    return R.layout.ensure_ad;
                } else if (viewType == HomeCMSType.living_schedule.ordinal()){
                    return R.layout.home_page_living_schedule;
                } else if (viewType == HomeCMSType.future_schedule.ordinal()){
                    return R.layout.home_page_future_schedule;
                }else if (viewType == HomeCMSType.live_master.ordinal()){
                    return R.layout.home_page_live_master;
                }else if (viewType == HomeCMSType.product.ordinal()){
                    return R.layout.home_page_product;
                }
                // Any view type not listed above, including the ordinal of a HomeCMSType constant
                // that has no branch here, yields 0 as the layout id.
                return 0;
            }

            @Override
            public int getItemViewType(int position, HomeBaseResponse item) {
                // A null or empty template id maps to view type 0, and this check also keeps the
                // equals calls below from running on null.
                if (TextUtils.isEmpty(item.getTemplate_id())) return 0;

                // Template ids are matched as exact, case-sensitive strings; for example
                // "three_ads" gives HomeCMSType.three_ads.ordinal(), which getLayoutId then turns
                // into home_page_three_ads.
                if (item.getTemplate_id().equals("carousel")) {
                    return HomeCMSType.carousel.ordinal();

                } else if (item.getTemplate_id().equals("consignment_novice_banner")){
                    return HomeCMSType.consignment_novice_banner.ordinal();

                } else if (item.getTemplate_id().equals("leek_consignment_welfare")){
                    return HomeCMSType.leek_consignment_welfare.ordinal();

                } else if (item.getTemplate_id().equals("three_ads")){
                    return HomeCMSType.three_ads.ordinal();
                } else if (item.getTemplate_id().equals("ensure_ad")){
                    return HomeCMSType.ensure_ad.ordinal();
                } else if (item.getTemplate_id().equals("living_schedule")){
                    return HomeCMSType.living_schedule.ordinal();
                } else if (item.getTemplate_id().equals("future_schedule")){
                    return HomeCMSType.future_schedule.ordinal();
                }else if (item.getTemplate_id().equals("live_master")){
                    return HomeCMSType.live_master.ordinal();
                }else if (item.getTemplate_id().equals("product")){
                    return HomeCMSType.product.ordinal();
                }

                // Any other template id also maps to view type 0.
                return 0;
            }
        });

        this.goGongzhongUtil = goGongzhongUtil;
    }

    /**
     * Runs when a holder is created, not on every bind, so it only does per-holder setup. That
     * covers click handlers that don't depend on the item and, for sections with nested lists, a
     * layout manager plus an empty child adapter. The set*Data methods later cast recyclerView's
     * adapter back to the class created here, so the two must agree for each view type.
     */
    @Override
    public void createView(final ViewHolderHelper viewHolderHelper, int viewType) {

        rv_list = viewHolderHelper.a(R.id.rv_list);
        // Carousel and three-ads holders need no setup here; everything they show is set in
        // convert.
        if (viewType == HomeCMSType.carousel.ordinal() || viewType == HomeCMSType.three_ads.ordinal()) {


        }else if (viewType == HomeCMSType.living_schedule.ordinal()){
            // Opens MarketActivity with live_code "0"; the future-schedule section below uses "1"
            // and also adds a title extra.
            viewHolderHelper.a(R.id.tv_go_all, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MarketActivity.class)
                    .putExtra("live_code", "0"));
                }
            });
            RecyclerView rv_list2 = viewHolderHelper.a(R.id.recyclerView);
            //垂直排列
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            //设置布局管理器
            rv_list2.setLayoutManager(layoutManager);
            // Starts empty; setLivingScheduleData fills it with replaceAll on each bind.
            HomeItemLivingAdapter adapter = new HomeItemLivingAdapter(mContext,R.layout.home_page_living_item, new ArrayList<HomeItemData>());
            rv_list2.setAdapter(adapter);
        }else if (viewType == HomeCMSType.future_schedule.ordinal()){

            viewHolderHelper.a(R.id.tv_go_all, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MarketActivity.class)
                            .putExtra("live_code", "1").putExtra("title", "预告中商品"));
                }
            });
            RecyclerView rv_list3 = viewHolderHelper.a(R.id.recyclerView);
            // Two columns, with the spacing supplied by SpacesItemDecoration at the end of this
            // file.
            GridLayoutManager layoutManager3 = new GridLayoutManager(mContext, 2);
            layoutManager3.setOrientation(GridLayoutManager.VERTICAL);
            // Added once per holder here, because decorations added with addItemDecoration stack,
            // and adding one on every bind would widen the gaps each time.
            rv_list3.addItemDecoration(new SpacesItemDecoration(20));
            //设置布局管理器
            rv_list3.setLayoutManager(layoutManager3);
            HomeItemFutureAdapter adapter = new HomeItemFutureAdapter(mContext,R.layout.home_page_future_schedule_item, new ArrayList<FutureItemBase>(),goGongzhongUtil);
            rv_list3.setAdapter(adapter);
        } else if (viewType == HomeCMSType.live_master.ordinal()){
            RecyclerView rv_list4 = viewHolderHelper.a(R.id.recyclerView);
            LinearLayoutManager layoutManager4 = new LinearLayoutManager(mContext);
            // Lays the live-master entries out in one row that scrolls sideways.
            layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置布局管理器
            rv_list4.setLayoutManager(layoutManager4);
            HomeItemLiveMasterAdapter adapter = new HomeItemLiveMasterAdapter(mContext,R.layout.home_page_live_master_item, new ArrayList<HomeItemData>());
            rv_list4.setAdapter(adapter);
        }else if (viewType == HomeCMSType.product.ordinal()){
            RecyclerView rv_list5 = viewHolderHelper.a(R.id.recyclerView);
            //其次设置布局管理器
            StaggeredGridLayoutManager gridLayoutManager5 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Two staggered columns, so product cells may differ in height.
            rv_list5.setLayoutManager(gridLayoutManager5);
            //最后 设置适配器
            HomeItemProductAdapter homeProduct2RecycleAdapter = new HomeItemProductAdapter(mContext, R.layout.home_page_product_item,new ArrayList<HomeItemData>(),goGongzhongUtil);
            rv_list5.setAdapter(homeProduct2RecycleAdapter);
        }

    }

    /**
     * Clears the bound marks first, so every row is bound again with the new items instead of
     * being skipped by convert.
     */
    @Override
    public void replaceAll(List<HomeBaseResponse> list) {
        loadMap.clear();
        super.replaceAll(list);
    }

    @Override
    public void clear() {
        // Clears the bound marks along with the items, for the same reason as replaceAll.
        loadMap.clear();
        super.clear();
    }

    /**
     * Binds one item in two steps: first the repeat check, then a dispatch on the template id to
     * the setter for that section.
     */
    @Override
    public void convert(ViewHolderHelper helper, HomeBaseResponse item) {
        // 每个位置只绑定一次
        Integer lastPosition = boundPositions.put(helper, helper.c());
        // put returns the value previously stored for this holder, or null for a holder never
        // bound before. The bind is skipped only if loadMap holds true for the current key and
        // that previous value equals it. For example, holder H bound with key 3 and bound again
        // with key 3 returns here, while H reused for key 5, or any holder after replaceAll or
        // clear, binds in full. The == unboxes lastPosition, so it compares numbers, not Integer
        // identity.
        if (loadMap.containsKey(helper.c()) && lastPosition != null && lastPosition == helper.c()) {
            if (loadMap.get(helper.c())) {
                return;
            }
        }
        // Marked before binding, so a key counts as bound even when the template id below is empty
        // and nothing is drawn.
        loadMap.put(helper.c(), true);

        if (TextUtils.isEmpty(item.getTemplate_id())) return;

        // Each branch matches the template id against a constant's toString() and casts the item
        // to that section's bean class. An item whose class doesn't match its template id throws
        // ClassCastException here.
        if (item.getTemplate_id().equals(HomeCMSType.carousel.toString())) {
            setCarouselData(helper, (HomeResponse.DataBean.CarouselBean) item);
        } else if (item.getTemplate_id().equals(HomeCMSType.consignment_novice_banner.toString())){
            setCarouselData2(helper, (HomeResponse.DataBean.ConsignmentNoviceBanner) item);
        } else if (item.getTemplate_id().equals(HomeCMSType.leek_consignment_welfare.toString())){
            setLeekData(helper, (HomeResponse.DataBean.LeekBean) item);
        } else if (item.getTemplate_id().equals(HomeCMSType.ads.toString())){
        } else if (item.getTemplate_id().equals(HomeCMSType.three_ads.toString())){
            setThreeAdsData(helper, (HomeResponse.DataBean.ThreeAdsBean) item);
        } else if (item.getTemplate_id().equals(HomeCMSType.living_schedule.toString())){
            setLivingScheduleData(helper, (HomeResponse.DataBean.LivingScheduleBean) item);
        } else if (item.getTemplate_id().equals(HomeCMSType.future_schedule.toString())){
            setFutureScheduleData(helper, (HomeResponse.DataBean.FutureScheduleBean) item);
        } else if (item.getTemplate_id().equals(HomeCMSType.live_master.toString())){
            setLiveMasterData(helper, (HomeResponse.DataBean.LiveMasterBean) item);
        } else if (item.getTemplate_id().equals(HomeCMSType.ensure_ad.toString())){
            setAdEnsureData(helper, (HomeResponse.DataBean.EnsureAdBean) item);
        } else if (item.getTemplate_id().equals(HomeCMSType.product.toString())){
            setProductData(helper, (HomeResponse.DataBean.ProductBean) item);
        }
    }

    /**
     * With null item data, the nested list keeps whatever rows it showed before. Otherwise its
     * rows are replaced, which relies on createView having installed a HomeItemProductAdapter.
     */
    private void setProductData(ViewHolderHelper helper, HomeResponse.DataBean.ProductBean item) {
        if (item.getItem_data() !=null){
            helper.a().setVisibility(View.VISIBLE);
            RecyclerView rv_list = (RecyclerView) helper.a(R.id.recyclerView);
            HomeItemProductAdapter adapter =  (HomeItemProductAdapter) rv_list.getAdapter();
            adapter.replaceAll(item.getItem_data());
        }


    }

    /**
     * Sets up three entry tiles, each opening its own activity. A tile is shown only when both its
     * image and its title are non-empty; otherwise it is GONE.
     */
    private void setLeekData(ViewHolderHelper helper, HomeResponse.DataBean.LeekBean item) {
        helper.a().setVisibility(View.VISIBLE);

        LinearLayout ll_welfare=(LinearLayout)helper.a(R.id.ll_welfare);
        LinearLayout ll_guide=(LinearLayout)helper.a(R.id.ll_guide);
        LinearLayout ll_sale=(LinearLayout)helper.a(R.id.ll_sale);
        ll_welfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FastSaleWelfareActivity.class));
            }
        });
        ll_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FastSaleGuideActivity.class));
            }
        });
        ll_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FastConsignForSaleActivity.class));
            }
        });
        ImageView img_welfare=(ImageView) helper.a(R.id.img_welfare);
        TextView text_welfare=(TextView)helper.a(R.id.text_welfare);
        ImageView img_guide=(ImageView)helper.a(R.id.img_guide);
        TextView text_guide=(TextView)helper.a(R.id.text_guide);
        ImageView img_sale=(ImageView)helper.a(R.id.img_sale);
        TextView text_sale=(TextView)helper.a(R.id.text_sale);

        // Both fields must be non-empty; for example, a title with an empty image hides the whole
        // welfare tile.
        if (!TextUtils.isEmpty(item.getWelfare_title())&&!TextUtils.isEmpty(item.getWelfare_img())){
            ll_welfare.setVisibility(View.VISIBLE);
            GlideLoader.GlideOptions(mContext,item.getWelfare_img(),img_welfare);
            text_welfare.setText(item.getWelfare_title()+"");
        }else {
            ll_welfare.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getGuide_title())&&!TextUtils.isEmpty(item.getGuide_img())){
            ll_guide.setVisibility(View.VISIBLE);
            GlideLoader.GlideOptions(mContext,item.getGuide_img(),img_guide);
            text_guide.setText(item.getGuide_title()+"");
        }else {
            ll_guide.setVisibility(View.GONE);
        }
        // The sale tile reads the transfer image and transfer title.
        if (!TextUtils.isEmpty(item.getTransfer_img())&&!TextUtils.isEmpty(item.getTransfer_title())){
            ll_sale.setVisibility(View.VISIBLE);
            GlideLoader.GlideOptions(mContext,item.getTransfer_img(),img_sale);
            text_sale.setText(item.getTransfer_title()+"");
        }else {
            ll_sale.setVisibility(View.GONE);
        }

    }

    /**
     * Uses only the first entry of item data, so a non-null list needs at least one entry; an
     * empty list throws IndexOutOfBoundsException at get(0).
     */
    private void setAdEnsureData(ViewHolderHelper helper, final HomeResponse.DataBean.EnsureAdBean item) {
        if (item.getItem_data() !=null){
            helper.a().setVisibility(View.VISIBLE);
            ImageView iv_ensurn_ad=(ImageView) helper.a(R.id.ig_ensurn_ad);
            if (iv_ensurn_ad!=null){
                // The image loads only when ObjectUtils.isValid accepts the URL, but the click
                // handler is attached either way.
                if (ObjectUtils.isValid(item.getItem_data().get(0).getImage())){
                    GlideLoader.GlideOptions(mContext,item.getItem_data().get(0).getImage(),iv_ensurn_ad);
                }
                iv_ensurn_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the URL at click time from the item captured at bind time, then
                        // hands it to WmbbUtils.openWmbbScheme.
                        String openUrl = item.getItem_data().get(0).getApp_url();
                        WmbbUtils.openWmbbScheme(mContext, openUrl);
                    }
                });
            }else {
                // When the layout has no ig_ensurn_ad view, the view returned by helper.a() is set
                // to GONE.
                helper.a().setVisibility(View.GONE);
            }

        }
    }

    /**
     * Follows the same pattern as setProductData, using the horizontal HomeItemLiveMasterAdapter
     * that createView installed.
     */
    private void setLiveMasterData(ViewHolderHelper helper, HomeResponse.DataBean.LiveMasterBean item) {
        if (item.getItem_data() !=null){
            helper.a().setVisibility(View.VISIBLE);
            RecyclerView rv_list = (RecyclerView) helper.a(R.id.recyclerView);
            HomeItemLiveMasterAdapter adapter =  (HomeItemLiveMasterAdapter) rv_list.getAdapter();
            adapter.replaceAll(item.getItem_data());
        }

    }

    /**
     * Builds the shown list in dataArray from either today's or tomorrow's entries, capped at six
     * until the expand box has been checked, and wires the tabs and the box to rebuild it. Today
     * wins when both lists have entries; tomorrow is used only when today is empty.
     */
    private void setFutureScheduleData(ViewHolderHelper helper, HomeResponse.DataBean.FutureScheduleBean item) {
        if (item.getItem_data() !=null){
            final CheckBox cb_all = helper.a(R.id.cb_all);

            helper.a().setVisibility(View.VISIBLE);
            RecyclerView rv_list = (RecyclerView) helper.a(R.id.recyclerView);
            HomeItemFutureAdapter adapter =
                    (HomeItemFutureAdapter) rv_list.getAdapter();
            // getToday and getTomorrow must both return non-null lists, because size() is called
            // on each without a check.
            List<? extends FutureItemBase> data = item.getItem_data().getToday();
            List<? extends FutureItemBase> data1 = item.getItem_data().getTomorrow();
            // Declared final so the check and click listeners below can clear and refill this same
            // list, which is also the one handed to the child adapter.
            final List<FutureItemBase> dataArray = new ArrayList<>();
            final TextView today =  helper.a(R.id.today);
            final TextView tomorrow =  helper.a(R.id.tomorrow);
            final CheckBox cb_all1 =  helper.a(R.id.cb_all);
            // helper.b is called with white for both v1 and v2 first; only the selected tab's view
            // is then given colorApp below.
            helper.b(R.id.v1,mContext.getResources().getColor(R.color.white));
            helper.b(R.id.v2,mContext.getResources().getColor(R.color.white));
            if (data.size() > 0){
                isTodayList = true;
                // Example: with 9 entries for today and isChecked false, the first 6 are copied in
                // through subList(0,6). With 6 or fewer entries, or after expanding, all of them
                // are added.
                if (data.size() > 6 && !isChecked){
                    helper.a(R.id.cb_all,true);
                    dataArray.addAll(data.subList(0,6));
                }else {
                    dataArray.addAll(data);
                }

                helper.b(R.id.v1,mContext.getResources().getColor(R.color.colorApp));
                helper.a(R.id.today,true);
                today.setTypeface(Typeface.DEFAULT_BOLD);
                tomorrow.setTypeface(Typeface.DEFAULT);
                // The tomorrow tab and its v2 view get false from helper.a when tomorrow has no
                // entries, and true otherwise.
                if (data1.size() == 0 ){
                    helper.a(R.id.v2,false);
                    helper.a(R.id.tomorrow,false);
                }else {
                    helper.a(R.id.v2,true);
                    helper.a(R.id.tomorrow,true);
                }
            }else if (data1.size() > 0){
                if (data1.size() > 6 && !isChecked){
                    helper.a(R.id.cb_all,true);
                    dataArray.addAll(data1.subList(0,6));
                }else {
                    dataArray.addAll(data1);
                }

                helper.b(R.id.v2,mContext.getResources().getColor(R.color.colorApp));
                helper.a(R.id.tomorrow,true);
                if (data.size() == 0 ){
                    helper.a(R.id.v1,false);
                    helper.a(R.id.today,false);
                }else {
                    helper.a(R.id.today,true);
                    helper.a(R.id.v1,true);
                }
                today.setTypeface(Typeface.DEFAULT);
                tomorrow.setTypeface(Typeface.DEFAULT_BOLD);

            }else {
                // With no entries on either day, dataArray stays empty and all four tab views get
                // false from helper.a.
                helper.a(R.id.v2,false);
                helper.a(R.id.v1,false);
                helper.a(R.id.today,false);
                helper.a(R.id.tomorrow,false);
            }

            // Reacts only to checking. It sets the shared isChecked, refills dataArray with the
            // whole list of the tab that isTodayList names, and pushes that list to the adapter;
            // for example, expanding today's 9 entries shows all 9. Unchecking does nothing.
            cb_all1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked1) {
                    if (isChecked1){
                        isChecked = true;
                        helper.a(R.id.cb_all,false);
                        if (isTodayList == true){
                            dataArray.clear();
                            dataArray.addAll(data);
                            adapter.replaceAll(dataArray);

                        }else {
                            dataArray.clear();
                            dataArray.addAll(data1);
                            adapter.replaceAll(dataArray);

                        }
                    }
                }
            });

            // Called after the listener is attached, so if a recycled box was still checked, the
            // listener fires with false, which it ignores. The box therefore starts each bind
            // unchecked without reloading any rows.
            cb_all.setChecked(false);
            today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the tab for the expand box and swaps the colours and bold type. It
                    // then rebuilds dataArray from today's full list, applying the same six-entry
                    // cap unless isChecked is set.
                    isTodayList = true;
                    helper.b(R.id.v1,mContext.getResources().getColor(R.color.colorApp));
                    helper.b(R.id.v2,mContext.getResources().getColor(R.color.white));
                    today.setTypeface(Typeface.DEFAULT_BOLD);
                    tomorrow.setTypeface(Typeface.DEFAULT);
                    dataArray.clear();

                    if (data.size() > 6 && !isChecked){
                        dataArray.addAll(data.subList(0,6));
                    }else {
                        dataArray.addAll(data);
                    }

                    adapter.replaceAll(dataArray);
                }
            });

            tomorrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the today handler for tomorrow and sets isTodayList to false, so a
                    // later expand shows tomorrow's full list.
                    isTodayList = false;
                    helper.b(R.id.v2,mContext.getResources().getColor(R.color.colorApp));
                    helper.b(R.id.v1,mContext.getResources().getColor(R.color.white));
                    dataArray.clear();
                    today.setTypeface(Typeface.DEFAULT);
                    tomorrow.setTypeface(Typeface.DEFAULT_BOLD);

                    if (data1.size() > 6 && !isChecked){
                        dataArray.addAll(data1.subList(0,6));
                    }else {
                        dataArray.addAll(data1);
                    }

                    adapter.replaceAll(dataArray);
                }
            });
            // Pushes the list built above; the listeners reuse this same adapter and list on later
            // clicks.
            adapter.replaceAll(dataArray);

        }

    }

    /**
     * With item data, this replaces the rows of the nested living list. With none, helper.a is
     * called on tv_go_all with false, and the adapter keeps its previous rows.
     */
    private void setLivingScheduleData(ViewHolderHelper helper, HomeResponse.DataBean.LivingScheduleBean item) {
        if (item.getItem_data() !=null){
            helper.a(R.id.tv_go_all,true);
            helper.a().setVisibility(View.VISIBLE);
            RecyclerView rv_list = (RecyclerView) helper.a(R.id.recyclerView);
            HomeItemLivingAdapter adapter =  (HomeItemLivingAdapter) rv_list.getAdapter();
            adapter.replaceAll(item.getItem_data());
        }else {
            helper.a(R.id.tv_go_all,false);
        }

    }

    /**
     * Maps entries 0, 1 and 2 directly onto the left, right-top and right-bottom images, so item
     * data must hold at least three entries; any extra entries are ignored.
     */
    private void setThreeAdsData(ViewHolderHelper helper, final HomeResponse.DataBean.ThreeAdsBean item) {
        if (item.getItem_data() !=null){
            helper.a().setVisibility(View.VISIBLE);
            ImageView img_left=(ImageView) helper.a(R.id.img_left);
            ImageView img_right_top=(ImageView)helper.a(R.id.img_right_top);
            ImageView img_right_bottom=(ImageView)helper.a(R.id.img_right_bottom);
                     // The left image is loaded with the application context from MyApplication,
                     // and the other two with mContext.
                     GlideLoader.GlideOptions(MyApplication.getAppContext(),item.getItem_data().get(0).getImage(),img_left);
                     GlideLoader.GlideOptions(mContext,item.getItem_data().get(1).getImage(),img_right_top);
                     GlideLoader.GlideOptions(mContext,item.getItem_data().get(2).getImage(),img_right_bottom);
                    // Each click handler reads its own entry's app_url when tapped and opens it
                    // through WmbbUtils.openWmbbScheme.
                    img_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String openUrl = item.getItem_data().get(0).getApp_url();
                            WmbbUtils.openWmbbScheme(mContext, openUrl);
                        }
                    });
                img_right_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String openUrl = item.getItem_data().get(1).getApp_url();
                        WmbbUtils.openWmbbScheme(mContext, openUrl);                    }
                });
                img_right_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String openUrl = item.getItem_data().get(2).getApp_url();
                        WmbbUtils.openWmbbScheme(mContext, openUrl);                    }
                });


        }

    }

    /**
     * 适配XBanner图片大小
     *
     * @param xBanner    要适配的XBanner
     * @param realWidth  实际宽度
     * @param realHeight 实际高度
     */
    private void measureBanner(XBanner xBanner, String realWidth, String realHeight) {
        // Sizes the banner to the full screen width, with a height that keeps the image's aspect
        // ratio. If either size is empty, the banner's layout params stay unchanged; a non-numeric
        // size throws NumberFormatException from parseInt.
        if (TextUtils.isEmpty(realWidth) || TextUtils.isEmpty(realHeight)) return;

        // Example: 750 by 300 gives a ratio of 2.5, so on a screen 1080 pixels wide the height
        // becomes (int)(1080 / 2.5) = 432.
        float radio = Integer.parseInt(realWidth) * 1.0f / Integer.parseInt(realHeight);
        // Resources.getSystem() reports the width of the whole display, not the width of the
        // banner's parent.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / radio));

        xBanner.setLayoutParams(layoutParams);
    }

    /**
     * Hides the novice banner carousel as a whole through banner_container when item data is null
     * or empty. Otherwise it sizes the banner from the first entry's image dimensions and fills it
     * with every entry.
     */
    private void setCarouselData2(ViewHolderHelper helper, final HomeResponse.DataBean.ConsignmentNoviceBanner item) {

        XBanner convenientBanners=(XBanner)helper.a(R.id.convenientBanners);
        LinearLayout  banner_container=(LinearLayout)helper.a(R.id.banner_container);
        final List<HomeItemData> itemData = item.getItem_data();
        if (itemData != null && itemData.size() != 0) {
            banner_container.setVisibility(View.VISIBLE);
            measureBanner(convenientBanners, itemData.get(0).getImage_width(), itemData.get(0).getImage_height());
            convenientBanners.setBannerData(itemData);
            // The callback passed to convenientBanners.a loads each entry's image with
            // GlideLoader.AdGlide.
            convenientBanners.a(new XBanner.e_2() {
                @Override
                public void a(XBanner banner, Object model, View view, int position) {
                    GlideLoader.AdGlide(mContext, ((HomeItemData) model).getImage(), (ImageView) view);
                }
            });
            convenientBanners.setOnItemClickListener(new XBanner.d_2() {
                @Override
                public void a(XBanner banner, Object model, View view, int position) {
                    // The stored login flag is compared with the string "true", and "true".equals
                    // also treats a null flag as logged out. When logged in, the tap is not opened
                    // here; it is posted as a HomeBanner2Event carrying the position, for an
                    // EventBus subscriber to handle.
                    if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                        EventBus.getDefault().post(new HomeBanner2Event(position));
                    } else {//请到登录界面去授权登录
                        // When logged out, the tapped entry's app_url is stored in the static
                        // MainActivity.intentUrl before LoginActivity starts.
                        MainActivity.intentUrl=item.getItem_data().get(position).getApp_url();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                        mContext.startActivity(intent);
                    }
                }
            });

        } else {
            banner_container.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the top carousel full width and one third of the screen width high; for example, 1080
     * wide gives 360 high. Item data must be non-null, because size() is called on it without a
     * check.
     */
    private void setCarouselData(ViewHolderHelper helper, final HomeResponse.DataBean.CarouselBean item) {
        XBanner convenientBanners=(XBanner)helper.a(R.id.convenientBanners);
        convenientBanners.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.getScreenWidth(mContext)/3));
        final List itemData = item.getItem_data();
        // With one entry or none, clip-children mode is turned off; with several entries, the
        // banner's existing setting is left alone.
        if( itemData.size()<=1){
            convenientBanners.setIsClipChildrenMode(false);
        }
        convenientBanners.setBannerData(itemData);

        convenientBanners.a(new XBanner.e_2() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {

                // Checked for each image: a single entry loads plainly through AdGlide, while
                // several load through GlideRadiusCustomer with radius 30.
                if( itemData.size()<=1){
                    GlideLoader.AdGlide(mContext, ((HomeItemData) model).getImage(), (ImageView) view);
                }else {
                    GlideLoader.GlideRadiusCustomer(mContext, ((HomeItemData) model).getImage(),30, (ImageView) view);
                }
            }
        });

        convenientBanners.setOnItemClickListener(new XBanner.d_2() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                // When logged in, the tap is reported to MobclickAgent as event
                // banner_homepage_top with the index as a string, for example {index: "2"}. The
                // tapped entry's app_url is then opened through WmbbUtils.
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("index", position+"");
                    MobclickAgent.onEventObject(mContext, "banner_homepage_top",map);
                    String openUrl = item.getItem_data().get(position).getApp_url();
                    WmbbUtils.openWmbbScheme(mContext, openUrl);
                } else {//请到登录界面去授权登录
                    // When logged out, the tapped entry's app_url is kept in
                    // MainActivity.intentUrl and LoginActivity is opened, as in setCarouselData2.
                    MainActivity.intentUrl=item.getItem_data().get(position).getApp_url();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Gives every cell `space` on all sides except the inner horizontal side, which gets half, so
     * two columns end up with an even gap. Example with space 20: the child at position 0 gets
     * left 20 and right 10, and the one at position 1 gets left 10 and right 20. The gap between
     * columns is then 10 + 10 = 20, matching the outer edges, while rows sit 20 + 20 = 40 apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;

            // (position + 1) being even means an odd position, which is the right-hand column when
            // each cell of a two-column grid spans one column.
            if ((parent.getChildPosition(view) + 1) % 2 == 0) {
                outRect.left = space / 2;
            }else {
                outRect.right=space/2;
            }
        }
    }
}
