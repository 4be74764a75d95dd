/*
 * Shows a two-column grid of products that are fetched page by page, either by category or by the
 * need ids taken from the launching intent. initWidget reads the extras and wires the back button,
 * then initView builds the grid and requests page 1. Each response lands in updateUI, which
 * replaces the list for page 1 or appends later pages and advances currentPage, while isRefress
 * stops the scroll listener from starting overlapping requests. Network errors go through the
 * handler, which shows a toast and resets the loading views. A separate request fetches a service
 * avatar, which floating buttons show once the list is scrolled past one item height.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.MarketFourListGridAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.Levels;
import live.feiyu.app.bean.MarketFourBean;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.Product;
import live.feiyu.app.decoration.GridSectionAverageGapItemDecoration;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 搜索结果商品列表
 */
public class MarketFourActivity extends BaseActivity {

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.iv_can_buy)
    ImageView iv_can_buy;
    @BindView(R.id.cb_can_buy)
    CheckBox cb_can_buy;
    @BindView(R.id.ll_can_buy)
    LinearLayout ll_can_buy;

    @BindView(R.id.cb_can_vidio)
    CheckBox cb_can_vidio;
    @BindView(R.id.ll_can_video)
    LinearLayout ll_can_video;

    @BindView(R.id.ll_condition)
    LinearLayout ll_condition;
    @BindView(R.id.cb_condition)
    CheckBox cb_condition;
    @BindView(R.id.gv_condition)
    GridView gv_condition;
    @BindView(R.id.ll_pop_condition)
    LinearLayout ll_pop_condition;
    @BindView(R.id.tv_clear_condition)
    TextView tv_clear_condition;
    @BindView(R.id.tv_chose_confirm_condition)
    TextView tv_chose_confirm_condition;

    @BindView(R.id.iv_can_video)
    ImageView iv_can_video;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.cb_price)
    CheckBox cb_price;
    @BindView(R.id.ll_pop_price)
    LinearLayout ll_pop_price;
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
    @BindView(R.id.et_price_min)
    EditText et_price_min;
    @BindView(R.id.et_price_max)
    EditText et_price_max;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_chose_confirm)
    TextView tv_chose_confirm;
    @BindView(R.id.fa_top)
    FloatingActionButton fa_top;
    @BindView(R.id.fl_top_butler)
    FrameLayout fl_top_butler;
    @BindView(R.id.fa_top_find)
    FloatingActionButton fa_top_find;
    @BindView(R.id.fa_top_butler)
    CircleImageView fa_top_butler;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Filled by the parse step in getPopCwmService; the scroll listener and the butler click read
     * them, and they stay null until that request has been parsed.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    private LoadingDialog loadingDialog;
    private BaseBean<MarketFourBean> productMarketRes;
    private List<Product.ItemData> productList;/*请求加载更多的商品详情列表*/
    private MarketFourListGridAdapter productMarketAdapter;

    /**
     * The next page to request: updateUI sets it to 2 after a non-empty first page and adds one
     * after each non-empty later page, so an empty page leaves it unchanged and the same page is
     * asked for again on the next scroll trigger.
     */
    private int currentPage = 1;
    private String category = "";
    private String title = "";
    private String needIds = "";
    private GridLayoutManager gridLayoutManager;
    /**
     * The last visible adapter position, rewritten on every scroll; the back button uses it to
     * decide whether to report the product before leaving.
     */
    private int currentPosition = 0;
    private int currentItemHight = 0;
    /**
     * True from the start of a page request until updateUI or onError clears it; the scroll
     * listener only requests a page while it is false.
     */
    private boolean isRefress = false;
    /**
     * The first refresh keeps the scroll position; every later refresh, such as a retry, scrolls
     * back to the top.
     */
    private boolean isFirst = true;
    /**
     * Lets an error hide the content only once, and only while no page has loaded.
     */
    private boolean isShowErro = true;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_search_result);
    }

    @Override
    public void initWidget() {
        // Keeps the butler frame drawn above the list it overlaps.
        fl_top_butler.bringToFront();
        ll_four.setVisibility(View.GONE);
        title_back.setVisibility(View.VISIBLE);
        // A missing or empty extra leaves the field at its default empty string, and an empty
        // needIds selects the category endpoint later.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("category")))
            category = getIntent().getStringExtra("category");
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("needIds")))
            needIds = getIntent().getStringExtra("needIds");
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
            titleName.setText(title);
        } else {
            titleName.setText("商品列表");
        }
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position past the data leaves at once; for example, an empty list has size 0
                // and position 0, so 0 >= 0 finishes.
                if (currentPosition >= productMarketAdapter.getData().size()) {
                    finish();
                } else {
                    // Any exception while reading the item also just finishes the activity.
                    try {
                        if (productMarketAdapter.getData().get(currentPosition).getBrowseFlag() == 1) {
                            finish();
                        } else {
                            //给接口
                            String product_id = productMarketAdapter.getData().get(currentPosition).getProduct_id();
                            // setBrowseTips finishes the activity in both its success and error
                            // callbacks, so the screen closes once that request ends either way.
                            setBrowseTips(product_id);
                        }
                    } catch (Exception e) {
                        finish();
                    }
                }
            }
        });
        fa_top_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyNeedActivity.class));
            }
        });
        // The helper is created only while the stored follow flag is false; otherwise it stays
        // null, which the adapter receives and onWxLoginEvent checks for.
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
            //获取是否关注公众号
            goGongzhongUtil = new GoGongzhongUtil(mContext, "follow");
        }
        // Runs after goGongzhongUtil is set so the adapter is built with the helper.
        initView();
    }

    GoGongzhongUtil goGongzhongUtil;
    //微信登录回调
    @de.greenrobot.event.Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes event) {
        if (goGongzhongUtil != null)
            goGongzhongUtil.wxLogin(event.getCode(), goGongzhongUtil.getBaseCallBackBean());
    }

    /**
     * 商品列表
     */
    protected void initView() {
        // The dialog created here is shown by every page request, so requests must not start
        // before initView.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        productList = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvList.setLayoutManager(gridLayoutManager);
        float dp = 50;
        // Applies the same 50 dp gap on all four sides of the grid items.
        rvList.addItemDecoration(new GridSectionAverageGapItemDecoration(dp, dp, dp, dp));

        productMarketAdapter = new MarketFourListGridAdapter(R.layout.home_page_product_item, productList, goGongzhongUtil);
        rvList.setAdapter(productMarketAdapter);

        // When a response is already held it is drawn at once as a refresh; otherwise the progress
        // bar shows until the first page arrives.
        if (productMarketRes != null) {
            content.setVisibility(View.VISIBLE);
            updateUI(1);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        // A non-empty needIds selects the need endpoint; the same choice is repeated for every
        // later page and for the retry.
        if (ObjectUtils.isNotEmpty(needIds))
            getProductMarketPageNeed(currentPage);
        else
            getProductMarketPage(currentPage);

        fa_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvList.smoothScrollToPosition(0);
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Takes the third child from the end of the attached views; with 40 items, if that
                // child is at position 37 (40 - 3), the list is near its end and the next page is
                // requested. Because this runs on every scroll state change, isRefress is what
                // stops a second request while one is in flight.
                View lastVisibleItemView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 3);
                if (lastVisibleItemView != null) {
                    int currentPositionTop = recyclerView.getLayoutManager().getPosition(lastVisibleItemView);
                    if (currentPositionTop == recyclerView.getLayoutManager().getItemCount() - 3) {
                        if (isRefress == false) {
                            if (ObjectUtils.isNotEmpty(needIds))
                                getProductMarketPageNeed(currentPage);
                            else
                                getProductMarketPage(currentPage);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int currentLastItem = layoutManager.findLastVisibleItemPosition();

                currentPosition = currentLastItem;
                Log.e("浏览位置", "currentPosition : " + currentPosition);
                //找到当前可视范围的第一个
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View firstVisibleItemView = recyclerView.getLayoutManager().findViewByPosition(firstVisibleItemPosition);
                if (firstVisibleItemView != null) {
                    //获取item的高
                    int itemHeight = firstVisibleItemView.getHeight();
                    currentItemHight = itemHeight;
                    // Approximates how far the list has scrolled; for example, first visible
                    // position 4, height 300 and top -50 give 4 * 300 + 50 = 1250, which is at
                    // least 300, so the buttons show.
                    int extraHeight = firstVisibleItemPosition * itemHeight - firstVisibleItemView.getTop();
                    if (extraHeight >= itemHeight) {
                        //显示返回顶部按钮
                        fa_top.show();
                        fa_top_find.show();
                        // The butler frame appears only when the avatar request has returned a
                        // non-empty image.
                        if (baseBean != null && cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                            fl_top_butler.setVisibility(View.VISIBLE);
                        } else {
                            fl_top_butler.setVisibility(View.GONE);
                        }
                    } else {
                        //隐藏返回顶部按钮
                        fa_top.hide();
                        fa_top_find.hide();
                        fl_top_butler.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Only a logged-in user fetches the butler data here; onFreshEvent fetches it without this
        // check.
        if (isLogin())
            getPopCwmService();
    }

    /**
     * 刷新管家消息
     */
    @de.greenrobot.event.Subscribe(threadMode = ThreadMode.MainThread)
    public void onFreshEvent(FreshEvent event) {
        getPopCwmService();
    }

    /**
     * Logged in means the stored login value is not null.
     */
    private boolean isLogin() {
        return SharedPreferencesUtils.getInstance(mContext).getIsLogin() != null;
    }

    /**
     * 按分类获取商品
     */
    private void getProductMarketPage(final int page) {
        loadingDialog.show();
        isRefress = true;
        // The page goes out as a string, and the same page number comes back to updateUI as its
        // load type.
        HttpUtils.getInstance(mContext).getMarketFour(category, page + "", new HomePageCallback(MarketFourActivity.this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type listType = new TypeToken<BaseBean<MarketFourBean>>() {
                }.getType();
                BaseBean<MarketFourBean> res = gson.fromJson(string, listType);
                return res;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                isRefress = false;
                // Every error, a parse failure included, goes through the handler, and isRefress
                // is cleared so scrolling can retry.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Page 1 reaches updateUI as a refresh that replaces the list; any other page is
                // appended.
                productMarketRes = (BaseBean<MarketFourBean>) response;
                updateUI(page);
            }
        });
    }

    /**
     * 接口发送请求浏览完商品
     */
    private void setBrowseTips(String product_id) {
        loadingDialog.show();
        // Sends the current need ids with the product id of the last viewed item.
        HttpUtils.getInstance(mContext).setBrowseTips(needIds, product_id, new HomePageCallback(MarketFourActivity.this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                // The parsed result is kept in browseBasebean as well as returned.
                browseBasebean = gson.fromJson(string, listType);
                return browseBasebean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // An error also closes the screen, so the back button always leaves.
                finish();
            }

            @Override
            public void onSuccess(Object response, int id) {
                finish();
            }
        });
    }

    private BaseBean browseBasebean;

    /**
     * 按需求获取商品
     */
    private void getProductMarketPageNeed(final int page) {
        loadingDialog.show();
        // Set before the request so that scroll events cannot start another page load while this
        // one runs.
        isRefress = true;
        HttpUtils.getInstance(mContext).getMarketFourNeed(needIds, page + "", new HomePageCallback(MarketFourActivity.this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type listType = new TypeToken<BaseBean<MarketFourBean>>() {
                }.getType();
                BaseBean<MarketFourBean> res = gson.fromJson(string, listType);
                return res;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Cleared on error so the next scroll can request the same page again.
                isRefress = false;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                productMarketRes = (BaseBean<MarketFourBean>) response;
                updateUI(page);
            }
        });
    }

    /**
     * 更新Ui数据
     *
     * @param loadType 1 为刷新,其他为加载更多
     */
    private void updateUI(int loadType) {
        // Returns while finishing, before touching views, which also leaves isRefress as it was.
        if (isFinishing())
            return;
        loadingDialog.dismiss();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Only a return code of "0" changes the list; any other code just hides the loading views
        // and clears isRefress.
        if ("0".equals(productMarketRes.getReturnCode())) {
            // For this title, a placeholder item with browse flag 1 is inserted right after each
            // item whose browse tips is "1".
            if ("找货商品列表".equals(title)) {
                List<Product.ItemData> newItemData = new ArrayList<>();
                productList = productMarketRes.getData().getProduct().getItem_data();
                for (Product.ItemData itemDate : productList) {
                    if (itemDate.getBrowse_tips().equals("1")) {
                        newItemData.add(itemDate);
                        // The adapter position the placeholder will take once appended; for
                        // example, with 10 items shown and the second new item flagged, 10 + 2 =
                        // 12, and the placeholder lands at position 12. With several flagged
                        // items, the last one wins.
                        browseIndex = productMarketAdapter.getData().size() + newItemData.size();
                        Product.ItemData item_data = new Product.ItemData();
                        item_data.setBrowseFlag(1);
                        newItemData.add(item_data);
                    } else {
                        newItemData.add(itemDate);
                    }
                }
                // productList is the response's own list, so clearing and refilling it rewrites
                // the data that is read again a few lines below.
                productList.clear();
                productList.addAll(newItemData);
                // The placeholder at browseIndex spans both columns; a browseIndex of 0 is treated
                // as no placeholder.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (browseIndex != 0) {
                            if (browseIndex == position) {
                                return 2;
                            }
                        }
                        return 1;
                    }
                });
            }

            productList = productMarketRes.getData().getProduct().getItem_data();
            // For a refresh, currentPage goes back to 1 and becomes 2 only if the page had items.
            if (loadType == 1) {
                //如果是刷新,清空原有数据,将当前页设置成1
                currentPage = 1;
                //没有获取到数据
                if (productList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    ToastUtil.Errortoast(mContext, "当前没有符合条件的商品");
                } else {
                    currentPage++;
                    ll_empty.setVisibility(View.GONE);
                }
                // Replaces the adapter contents even when the page is empty, so the grid clears
                // and the empty view shows.
                productMarketAdapter.replaceAll(productList);
                if (isFirst) {
                    isFirst = false;
                } else {
                    rvList.smoothScrollToPosition(0);
                }
            } else { // 加载更多
                // An empty or null later page appends nothing and keeps currentPage, so the same
                // page is requested on the next trigger.
                if (productList != null && productList.size() > 0) {//不为空，条目不为空
                    productMarketAdapter.addAll(productList);
                    currentPage++; //页码+1
                }
            }
            content.setVisibility(View.VISIBLE);
        }
        // Cleared for both success and non-zero return codes so scrolling can trigger the next
        // request.
        isRefress = false;
    }

    /**
     * The adapter position of the full-width placeholder; 0 means none.
     */
    int browseIndex;

    @Override
    @OnClick({2131297185, 2131297640, 2131297643, 2131297553, 2131297556, 2131297552, 2131297554, 2131297555,
            2131297582, 2131297641, 2131297644, 2131296617})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_top_butler:
                // Opens the dialog with the data the avatar request parsed, which may still be
                // null if that request has not returned.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
                break;
            case R.id.net_error:
                // A retry restarts at page 1, so updateUI treats the result as a refresh and
                // scrolls to the top.
                currentPage = 1;
                if (ObjectUtils.isNotEmpty(needIds))
                    getProductMarketPageNeed(currentPage);
                else
                    getProductMarketPage(currentPage);
                break;
        }
    }

    private void getPopCwmService() {
        // Casts mContext, so it relies on mContext being this activity.
        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", "2", new HomePageCallback(((MarketFourActivity) mContext)) {

            @Override
            public void onSuccess(Object response, int id) {
                // baseBean was set by the parse step below; its code must parse as an integer, and
                // only 0 updates the avatar.
                if (Integer.parseInt(baseBean.getCode()) == 0) {
                    // Posts the view work to a Handler on the current thread's looper.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Loads the avatar when an image url is present; otherwise it keeps
                            // the butler frame hidden.
                            if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                                GlideLoader.loadRoundImage(MarketFourActivity.this.mContext, cwmServiceWechat.getAvater_image(), fa_top_butler);
                            } else {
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
                Type listType = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                // Parsing stores both the wrapper and its data in the fields the scroll listener
                // and click handler read.
                baseBean = gson.fromJson(string, listType);
                cwmServiceWechat = (MineNewRes.CwmServiceWechat) baseBean.getData();
                return cwmServiceWechat;
            }
        });
    }

    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.labels)
    LabelsView vlabels;
    private List<Levels> lsLabels = new ArrayList<>();

    /**
     * Hides the soft keyboard using the window token of the decor view; a null input manager is
     * skipped.
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @de.greenrobot.event.Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the subscriber methods for WxRes, FreshEvent and GoHomeEvent for as long as
        // the activity lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 运行时权限处理
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An exception from either call is printed and swallowed, so the permission result never
        // crashes the screen.
        try {
            b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * what 0 redraws with arg1 as the load type; what 1 handles a failed page request.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    updateUI(msg.arg1);
                    break;
                case 1:
                    // The toast is shown before the finishing check, so it appears even while the
                    // screen closes.
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    if (isFinishing())
                        return;
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    // Content loaded earlier stays visible; with nothing loaded, it is hidden only
                    // on the first error.
                    if (productMarketRes != null) {
                        content.setVisibility(View.VISIBLE);
                    } else {
                        if (isShowErro) {
                            content.setVisibility(View.GONE);
                            isShowErro = false;
                        }
                    }
                    break;
            }
        }
    };
}
