/*
 * Loads a category tree from the network, lists the top-level categories, shows the children of
 * the chosen category in a grid, and keeps the picked children as removable chips in a horizontal
 * row. The activity implements the grid adapter's OnItemClick, and its clickItem adds to or
 * removes from lsLabels, the one list object handed to the chip adapter and to every grid adapter.
 * Tapping search splits the chips into two comma-joined id strings and opens SearchResultActivity.
 * getData runs from initWidget, and again on resume when a stored flag equals 2; a GoHomeEvent
 * posted on EventBus closes the screen.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import cn.udesk.baseadapter.recyclerview.OnItemClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.SearchTypeGridAdapter;
import live.feiyu.app.adapter.SearchTypeListAdapter;
import live.feiyu.app.adapter.SearchTypeRvAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.SearchTypeBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

public class SearchTypeActivity extends BaseActivity implements View.OnClickListener, SearchTypeGridAdapter.OnItemClick {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.lv_types)
    ListView lv_types;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.gv_brand)
    GridView gv_brand;//品牌
    @BindView(R.id.tv_search)
    TextView tv_search;//搜索
    @BindView(R.id.search_container)
    LinearLayout search_container;


    private SearchTypeGridAdapter adapter;
    private SearchTypeListAdapter searchAllTypeListAdapter;

    private BaseBean<SearchTypeBean> searchListBean;
    /**
     * Children of the selected category, shown in the grid; it is replaced on each category tap
     * and on each successful load.
     */
    private List<SearchTypeBean.SearchTypeAll.HotSeries> lsod = new ArrayList<>();//型号
    /**
     * Picked children shown as chips; this list is only changed in place, because the chip adapter
     * and each grid adapter are given this same object.
     */
    private List<SearchTypeBean.SearchTypeAll.HotSeries> lsLabels = new ArrayList<>();
    private List<SearchTypeBean.SearchTypeAll> lsResult = new ArrayList<>();
    private StringBuilder brand_ids = new StringBuilder();
    private StringBuilder type_ids = new StringBuilder();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_search_type);
    }

    /**
     * Index of the selected category, kept so a chip removal can rebuild the grid for that same
     * category.
     */
    private int crrutPositon = 0;
    /**
     * Holds a chip position, not a height: either the first visible chip after a scroll or the
     * chip count taken before a pick, and setLableData scrolls to it.
     */
    private int currentItemHight = 0;

    @Override
    public void initWidget() {
        search_container.setVisibility(View.VISIBLE);

        titleName.setText("分类");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A category tap swaps the grid to that category's children and tells the list adapter
        // which row is now selected.
        lv_types.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                crrutPositon = i;
                lsod = new ArrayList<>();
                lsod = searchListBean.getData().getCategorys().get(i).getChild();
                // A fresh grid adapter is built for each category, carrying the current picks in
                // lsLabels.
                adapter = new SearchTypeGridAdapter(SearchTypeActivity.this, lsod, i, lsLabels);
                gv_brand.setAdapter(adapter);
                searchAllTypeListAdapter.setId(i);
                searchAllTypeListAdapter.notifyDataSetChanged();
            }
        });
        getData();

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_type.setLayoutManager(manager);
        searchTypeRvAdapter = new SearchTypeRvAdapter(mContext, R.layout.item_labels, lsLabels);
        rv_type.setAdapter(searchTypeRvAdapter);

        // Removing a chip also rebuilds the grid for the current category, so the grid is built
        // from the shortened pick list.
        searchTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                lsLabels.remove(i);
                setLableData();
                adapter = new SearchTypeGridAdapter(SearchTypeActivity.this, lsod, crrutPositon, lsLabels);
                gv_brand.setAdapter(adapter);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brand_ids = new StringBuilder();
                type_ids = new StringBuilder();
                // labels with an image are types, the rest are brands
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (lsLabels.get(i).getImage() != null) {
                        type_ids.append("," + lsLabels.get(i).getId());
                    } else {
                        brand_ids.append("," + lsLabels.get(i).getId());
                    }
                }

                // Each id gets a leading comma, which deleteCharAt(0) strips; for example, image
                // labels with ids 3 and 9 and one label without an image with id 7 give type_ids
                // "3,9" and brand_ids "7". An empty builder sends "". Series and keyword are
                // always sent empty.
                startActivity(new Intent(mContext, SearchResultActivity.class)
                        .putExtra("brand_ids", brand_ids.length() > 0 ? brand_ids.deleteCharAt(0) + "" : "")
                        .putExtra("type_ids", type_ids.length() > 0 ? type_ids.deleteCharAt(0) + "" : "")
                        .putExtra("series_ids", "")
                        .putExtra("keyword", "")
                );

            }
        });

        // Records the first visible chip while scrolling, so a chip removal, which calls
        // setLableData without resetting the target, scrolls back to where the user left the row.
        rv_type.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast holds because a LinearLayoutManager was set on this view above.
                currentItemHight = manager.findFirstVisibleItemPosition();
            }
        });
    }

    SearchTypeRvAdapter searchTypeRvAdapter;

    private void getData() {

        HttpUtils.getInstance(mContext).getSearchTypeInfo(new HomePageCallback(SearchTypeActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // Parses the body into BaseBean<SearchTypeBean> and keeps it in searchListBean,
                // which onSuccess and later category taps both read.
                String result = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<SearchTypeBean>>() {
                }.getType();
                searchListBean = gson.fromJson(result, type);
                return searchListBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // A JSON parse failure ends with no message, and any other error shows a
                // network-error toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(SearchTypeActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                // Only return code "0" fills the views; any other code shows the server's message
                // instead.
                if ("0".equals(searchListBean.getReturnCode())) {
                    // Reads the first category unconditionally, so the response must hold at least
                    // one category.
                    lsod = searchListBean.getData().getCategorys().get(0).getChild();
                    lsResult = searchListBean.getData().getCategorys();
                    // Both adapters are set when the first category has children. Otherwise only
                    // the list is set and the grid is left unset.
                    if (lsod.size() > 0) {
                        // Returns before setting either adapter when the grid field is null, which
                        // it is once the bindings have been cleared.
                        if (gv_brand == null)
                            return;
                        adapter = new SearchTypeGridAdapter(SearchTypeActivity.this, lsod, 0, lsLabels);
                        gv_brand.setAdapter(adapter);
                        searchAllTypeListAdapter = new SearchTypeListAdapter(mContext, lsResult, 0);
                        lv_types.setAdapter(searchAllTypeListAdapter);
                    } else if (lv_types != null) {
                        searchAllTypeListAdapter = new SearchTypeListAdapter(mContext, lsResult, 0);
                        lv_types.setAdapter(searchAllTypeListAdapter);
                    }


                } else {
                    ToastUtil.normalInfo(SearchTypeActivity.this, searchListBean.getMessage());
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is moved from 2 to 3 before reloading, so only the first resume that sees 2
        // triggers a reload.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(SearchTypeActivity.this).setIsTokenOut(3);
            getData();
        }
    }

    @Override
    public void clickItem(boolean select, SearchTypeBean.SearchTypeAll.HotSeries series, String name) {
        // Taken before the change, so on an add it is the new chip's index; with 3 chips, the
        // added one sits at position 3.
        currentItemHight = lsLabels.size();
        if (select) {
            lsLabels.add(series);
            setLableData();
        } else {
            // Removes the first element equal to series under HotSeries.equals, and does nothing
            // if none matches.
            lsLabels.remove(series);
            setLableData();
        }
    }

    public void setLableData() {
        // Refreshes the chip row from lsLabels and scrolls it to the position last stored in
        // currentItemHight.
        searchTypeRvAdapter.notifyDataSetChanged();
        rv_type.scrollToPosition(currentItemHight);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so goHome can fire for the whole life of
        // the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and closes this screen whenever a GoHomeEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }
}
