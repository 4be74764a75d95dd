/*
 * Brand-picker screen: a left list of categories and, for the selected category, a grid of hot
 * brands plus a sticky-header list of every brand with a letter index bar. initWidget builds the
 * adapters over field lists and calls getData. getData parses the reply into searchListBean and
 * posts message 0 or 1 to the handler, which refills brandBeans and calls updateRdightList.
 * updateRdightList rebuilds the right side from the category at crrutPositon. Tapping any brand
 * starts GraphicUploadActivity with the brand id, English name and parent type id. The activity is
 * registered on EventBus between onCreate and onDestroy, and it finishes when a GoHomeEvent
 * arrives.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.GraphicBrandListAdapter;
import live.feiyu.app.adapter.GraphicHotAdapter;
import live.feiyu.app.adapter.GraphicSearchTypeListAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.GraphicBrandBaseBean;
import live.feiyu.app.bean.GraphicBrandBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.HotBrandBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.app.view.LoadingDialog;

/**
 * 图文鉴定品牌选择界面
 */

public class GraphicIdentificationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.identification_img)
    ImageView identification_img;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.lv_types)
    ListView lv_types;

    @BindView(R.id.gv_brand_top)
    GridViewInScrollView gv_brand_top;

    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;

    @BindView(R.id.cv_brand)
    CharIndexView cv_brand;

    private LinearLayoutManager manager;

    @BindView(R.id.root_view)
    LinearLayout root_view;

    private GraphicSearchTypeListAdapter searchAllTypeListAdapter;
    /**
     * Holds the last parsed reply; it is written in the parse callback and then read by onSuccess
     * and the handler.
     */
    private BaseBean<GraphicBrandBaseBean<GraphicBrandBean>> searchListBean;

    private GraphicHotAdapter hotAdapter;
    /**
     * Index of the selected category, starting at 0 so the first category shows after loading. It
     * must stay below brandBeans.size(), because updateRdightList indexes that list with it.
     */
    private int crrutPositon = 0;
    /**
     * Category list refilled from each response. Left list rows and crrutPositon both index into
     * it.
     */
    private List<GraphicBrandBean> brandBeans = new ArrayList<>();


    /**
     * Backing list of the hot-brand grid; it is cleared and refilled in place, so the adapter
     * keeps the same list object.
     */
    private List<HotBrandBean> hotBrandBeans = new ArrayList<>();

    private GraphicBrandListAdapter brandListAdapter;
    /**
     * Flattened brands of the selected category, in letter-group order. Click positions and the
     * letter-index scroll both index into this list.
     */
    private List<HotBrandBean> allBrandBeans = new ArrayList<>();

    private LoadingDialog loadingDialog;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_graphic_identification_layout);
    }

    /**
     * Every adapter is built over a field list before getData runs, so later loads only refill
     * those lists and notify.
     */
    @Override
    public void initWidget() {

        MobclickAgent.onEvent(mContext, "click_authenticate_brand");
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

        identification_img.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.title_name_text_32));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_types.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Switching category reuses the data already loaded; no new request is sent.
                crrutPositon = i;
                updateRdightList();
            }
        });

        searchAllTypeListAdapter = new GraphicSearchTypeListAdapter(mContext, brandBeans, 0);
        lv_types.setAdapter(searchAllTypeListAdapter);
        // 热门品牌
        hotAdapter = new GraphicHotAdapter(mContext, R.layout.product_market_brand_item, hotBrandBeans);
        gv_brand_top.setAdapter(hotAdapter);
        gv_brand_top.setNumColumns(4);
        // 品牌列表
        manager = new LinearLayoutManager(mContext);
        rv_brand.setLayoutManager(manager);
        brandListAdapter = new GraphicBrandListAdapter(allBrandBeans);
        // The decoration takes the same adapter, so its sticky headers follow the list's data.
        rv_brand.addItemDecoration(new StickyHeaderDecoration(brandListAdapter));
        rv_brand.setAdapter(brandListAdapter);

        cv_brand.setOnCharIndexChangedListener(onCharIndexChangedListener);
        brandListAdapter.setOnItemClickListener(new GraphicBrandListAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position comes from brandListAdapter, which is backed by allBrandBeans.
                // Concatenating with "" turns the id into a string, whatever its type.
                String brand_id = allBrandBeans.get(position).getBrand_id() + "";
                String brand_name = allBrandBeans.get(position).getEnglish_name();
                String parent_type_id = allBrandBeans.get(position).getParent_type_id();
                Intent intent = new Intent(mContext, GraphicUploadActivity.class);
                intent.putExtra("brand_id", brand_id);
                intent.putExtra("brand_name", brand_name);
                intent.putExtra("parent_type_id",parent_type_id);
                startActivity(intent);
            }
        });
        gv_brand_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String brand_id = hotBrandBeans.get(i).getBrand_id() + "";
                String brand_name = hotBrandBeans.get(i).getEnglish_name();
                String parent_type_id = hotBrandBeans.get(i).getParent_type_id();

                Intent intent = new Intent(mContext, GraphicUploadActivity.class);
                intent.putExtra("brand_id", brand_id);
                intent.putExtra("brand_name", brand_name);
                intent.putExtra("parent_type_id",parent_type_id);
                startActivity(intent);

            }
        });
        getData();
    }


    /**
     * A failed request posts message 1. A reply with code "0" posts message 0, and any other code
     * dismisses the dialog and shows the server message directly.
     */
    private void getData() {
        loadingDialog.show();

        HttpUtils.getInstance(mContext).getBrandIdentifyInfo(new HomePageCallback(GraphicIdentificationActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String json = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<GraphicBrandBaseBean<GraphicBrandBean>>>() {
                }.getType();

                searchListBean = gson.fromJson(json, type);
                return searchListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors also go through the handler, which dismisses the loading dialog before
                // showing its toast.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object o, int id) {
                if ("0".equals(searchListBean.getReturnCode())) {
                    handler.sendEmptyMessage(0);
                } else {
                    loadingDialog.dismiss();
                    ToastUtil.normalInfo(GraphicIdentificationActivity.this, searchListBean.getMessage());
                }

            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message before the switch.
            loadingDialog.dismiss();
            switch (msg.what) {

                case 0:
                    // The header image is loaded from the reply's identify_image_time field.
                    GlideLoader.AdGlide(mContext, searchListBean.getData().getIdentify_image_time(), identification_img);
                    // Replaces the category list with the categories of this response.
                    // updateRdightList then needs an entry at crrutPositon, so an empty category
                    // list throws there.
                    brandBeans.clear();
                    brandBeans.addAll(searchListBean.getData().getData());
                    searchAllTypeListAdapter.notifyDataSetChanged();
                    updateRdightList();
                    break;
                case 1:
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    break;

            }
        }
    };

    /**
     * Marks the selected row, then refills the hot grid and the full list from
     * brandBeans.get(crrutPositon).
     */
    private void updateRdightList() {
        searchAllTypeListAdapter.setId(crrutPositon);
        searchAllTypeListAdapter.notifyDataSetChanged();

        hotBrandBeans.clear();
        hotBrandBeans.addAll(brandBeans.get(crrutPositon).getHot_brand());
        hotAdapter.notifyDataSetChanged();

        allBrandBeans.clear();
        // first_char and all_brand are parallel: group i of all_brand holds the brands for letter
        // first_char.get(i). For example, ["A","B"] with [[a1,a2],[b1]] gives chars {'A','B'} and
        // allBrandBeans [a1,a2,b1]. all_brand needs at least as many groups as first_char, and an
        // empty letter string throws at charAt(0).
        List<String> first_char = brandBeans.get(crrutPositon).getFirst_char();
        char chars[] = new char[first_char.size()];

        for (int i = 0; i < first_char.size(); i++) {
            chars[i] = first_char.get(i).charAt(0);
            allBrandBeans.addAll(brandBeans.get(crrutPositon).getAll_brand().get(i));
        }
        // The new letters are set on the index bar, and invalidate redraws it.
        cv_brand.setChars(mContext, chars);
        cv_brand.invalidate();

        brandListAdapter.notifyDataSetChanged();

    }

    private CharIndexView.OnCharIndexChangedListener onCharIndexChangedListener = new CharIndexView.OnCharIndexChangedListener() {
        @Override
        public void onCharIndexSelected(String selectedText) {

        }

        // Scans linearly for the first brand whose upper-cased English name starts with newChar,
        // then scrolls it to the top with offset 0. In the example above, 'B' scrolls to position
        // 2. If nothing matches, the list does not move, and an empty English name throws.
        @Override
        public void onCharIndexChanged(char newChar) {

            for (int i = 0; i < allBrandBeans.size(); i++) {
                char lowerCase = allBrandBeans.get(i).getEnglish_name().toUpperCase().charAt(0);

                if (lowerCase == newChar) {

                    manager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //   是否token失效，失效后重新加载数据
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {

            // The flag is set to 3 before reloading, so later resumes reload again only once the
            // flag is back at 2.
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);

            getData();
        }
    }


    //注册EventBus
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered right after super.onCreate, so goHome can receive events for the activity's
        // whole life until onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * 收到回首页事件时关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        // Runs on the main thread, as the annotation requires, so finish() is called there.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so the bus stops delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
