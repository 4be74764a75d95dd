/*
 * Shows the products returned by an image search in a two-column grid, fetching them page by page
 * with the URL passed in the launching intent. getProductMarketPage sends the request, and
 * parseNetworkResponse stores the parsed reply in productMarketRes. onSuccess checks that reply
 * and posts a message to handler, and handler calls updateUI, which reads the same
 * productMarketRes to fill productList. Both productMarketRes and currrentPage are shared across
 * these steps, so updateUI only ever sees the most recent reply.
 */
package live.feiyu.app.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.SearchResultGridAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.Product;
import live.feiyu.app.bean.SearchResultBean;
import live.feiyu.app.decoration.GridSectionAverageGapItemDecoration;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

public class ImageSearchResultActivity extends BaseActivity {

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;


    /**
     * The single list instance handed to the adapter; it is cleared and appended to in place, so
     * the adapter's reference stays valid.
     */
    private List<Product.ItemData> productList;
    private SearchResultGridAdapter productMarketAdapter;
    private BaseBean<SearchResultBean> productMarketRes;
    private LoadingDialog loadingDialog;
    private String intentUrl = "";
    private GoGongzhongUtil goGongzhongUtil;
    /**
     * Highest page already shown. Load-more requests the page after it, and updateUI advances it
     * only when that page held items.
     */
    private int currrentPage = 1;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_image_search_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText(getString(R.string.title_name_text_26));
        title_back.setVisibility(View.VISIBLE);
        intentUrl = getIntent().getStringExtra("url");
        // The helper is created only while getIsPopFollow returns false; otherwise the adapter
        // receives null.
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
            goGongzhongUtil = new GoGongzhongUtil(mContext, "follow");
        }

        productList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(50, 50, 50, 50));
        productMarketAdapter = new SearchResultGridAdapter(R.layout.home_page_product_item, productList, goGongzhongUtil);
        recyclerView.setAdapter(productMarketAdapter);
        //refreshLayout
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOverScrollBottomShow(false);
        // Pull-to-refresh and load-more are both switched off here, so the first-page request
        // below is the only load this setup starts.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                currrentPage = 1;
                getProductMarketPage(currrentPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Asks for the next page without advancing currrentPage. The counter moves only in
                // updateUI after a non-empty reply, so an empty or failed page is requested again
                // next time.
                getProductMarketPage(currrentPage + 1);
            }
        });
        getProductMarketPage(1);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    @OnClick(R.id.title_back_button)
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back_button) {
            finish();
        }
    }

    public void updateUI(int page) {
        // Page 1 replaces the list. For a later page, e.g. currrentPage 1 and a reply for page 2
        // with 10 items, the counter becomes 2 and the items are appended; with 0 items it stays
        // at 1.
        if (page == 1) {
            productList.clear();
        } else if (productMarketRes.getData() != null && productMarketRes.getData().getProduct_data().size() > 0) {
            currrentPage++;
        }
        productList.addAll(productMarketRes.getData().getProduct_data());
        // If the list is empty after merging, the grid is hidden and the empty-state layout is
        // shown instead.
        if (productList != null && productList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            productMarketAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Created on the thread that builds the activity, so every message is handled on that thread's
     * looper. Each message first stops both refresh animations and closes the loading dialog
     * before acting on its code.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            loadingDialog.dismiss();
            switch (msg.what) {
                // Code 0 carries the requested page number in arg1, so updateUI knows whether to
                // replace or append.
                case 0:
                    updateUI(msg.arg1);
                    break;
                // Code 1 comes from a failed request; the grid is hidden in favour of the empty
                // layout.
                case 1:// 网络请求异常
                    ToastUtil.Infotoast(ImageSearchResultActivity.this, "网络异常");
                    refreshLayout.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    private void getProductMarketPage(final int page) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getImageSearchResult(page + "", intentUrl, new HomePageCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                SearchResultBean data = null;
                // A failing cast is swallowed and leaves data null, which sends the reply down the
                // error branch.
                try {
                    data = (SearchResultBean)productMarketRes.getData();
                } catch (Exception e) {

                }
                // Success needs both return code "0" and a data object; anything else hides the
                // grid and shows the server's message.
                if ("0".equals(productMarketRes.getReturnCode()) && data != null) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = page;
                    handler.sendMessage(msg);
                } else {
                    loadingDialog.dismiss();
                    refreshLayout.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    ToastUtil.Infotoast(ImageSearchResultActivity.this, productMarketRes.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String json = response.body().string();
                Gson gson = new Gson();
                Type type= new TypeToken<BaseBean<SearchResultBean>>(){}.getType();
                // The body is first parsed into the typed response. If that throws, it is parsed
                // again as a raw BaseBean, so onSuccess can still read the return code and
                // message.
                try {
                    productMarketRes = gson.fromJson(json, type);
                } catch (Exception e) {
                    Type type1= new TypeToken<BaseBean>(){}.getType();
                    productMarketRes = gson.fromJson(json, type1);
                }
                return productMarketRes;
            }
        });
    }
}
