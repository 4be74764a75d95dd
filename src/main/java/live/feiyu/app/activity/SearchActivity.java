/*
 * Runs the search screen. On start it loads a brand list into a grid. Brand picks from the grid
 * adapter and series picks from the type list adapter are kept in lsLabels, which feeds the label
 * row and, through choseAllType, the list of brands that have hot series. The search button turns
 * those labels into comma-joined brand and series ids, saves the keyword in a history string in
 * shared preferences and opens the result screen. A photo button gets permissions, takes a picture
 * or picks a file, uploads it and opens an image search with the returned url. AddProList shows
 * the saved history as a popup under the search bar, and the screen closes on a GoHomeEvent
 * received through EventBus.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.adapter.SearchAllTypeListAdapter;
import live.feiyu.app.adapter.SearchGridAdapter;
import live.feiyu.app.adapter.SearchHistoryAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LabelsBean;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.bean.SearchBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.FileUtils;
import live.feiyu.app.utils.ImageDialogUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchAllTypeListAdapter.OnAllItemClick, SearchGridAdapter.OnItemClick {
    private SearchGridAdapter adapter;
    /**
     * Brand entries from the last successful search-info response. choseAllType reads it, so it
     * stays empty until getData succeeds.
     */
    private List<SearchBean> lsod = new ArrayList<>();
    /**
     * Brands from lsod that match a selected label and have hot series, each listed once.
     * choseAllType rebuilds it from scratch on every call.
     */
    private List<SearchBean> lsResult = new ArrayList<>();
    /**
     * parseNetworkResponse writes it and onSuccess reads it, so onSuccess depends on the parse
     * step of the same request having run first.
     */
    private BaseBean<List<SearchBean>> searchListBean;
    private LoadingDialog loadingDialog;
    /**
     * Filled as ",a,b" with a leading comma, which is stripped when the ids are put into the
     * result intent.
     */
    private StringBuilder brand_ids = new StringBuilder();
    private StringBuilder type_ids = new StringBuilder();
    private StringBuilder series_ids = new StringBuilder();
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;//返回按钮
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_search_all)
    LinearLayout ll_search_all;
    @BindView(R.id.gv_brand)
    GridView gv_brand;
    @BindView(R.id.lv_types)
    ListView lv_types;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.labels)
    LabelsView vlabels;
    private SearchAllTypeListAdapter searchAllTypeListAdapter;
    /**
     * Current selection shown in vlabels. An entry with a null lid stands for a whole brand whose
     * id is plid. An entry with a lid stands for one series under brand plid.
     */
    private List<LabelsBean> lsLabels = new ArrayList<>();//标签
    /**
     * Maps brand id to name for every brand that was ever checked. clickAllItem uses it to restore
     * a brand's label after the brand's last series label is removed.
     */
    private Map<String, String> brandNames = new HashMap<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_search);
    }


    @Override
    public void initWidget() {
        // Created once here and reused by every upload in upLoadUrlZmSingle.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ProductAdviceActivity.class).putExtra("functionId", "2").putExtra("functionName", "搜索"));//产品建议
            }
        });
        titleName.setText("搜索");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchTypeActivity.class));
            }
        });

        // A tap shows the history popup only when history is stored, and after the first popup it
        // opens a new one only if the last one was dismissed.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesUtils.getInstance(SearchActivity.this).getSearchHistory() == null) {
                    return;
                }
                if (addProList == null) {
                    addProList = (AddProList) new XPopup.Builder(SearchActivity.this)
                            .d(false)
                            .atView(ll_search_all)
                            .a(true)
                            .b(false)
                            .asCustom(new AddProList(SearchActivity.this, et_search))
                            .show();
                } else {
                    if (addProList.isDismiss()) {
                        addProList = (AddProList) new XPopup.Builder(SearchActivity.this)
                                .d(false)
                                .atView(ll_search_all)
                                .a(true)
                                .b(false)
                                .c(true)
                                .asCustom(new AddProList(SearchActivity.this, et_search))
                                .show();
                    }
                }

            }
        });
        // Gaining focus opens the popup only if none was ever created; later focus gains leave
        // that to the click handler.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (SharedPreferencesUtils.getInstance(SearchActivity.this).getSearchHistory() == null) {
                        return;
                    }
                    if (addProList == null) {
                        addProList = (AddProList) new XPopup.Builder(SearchActivity.this)
                                .d(false)
                                .atView(ll_search_all)
                                .a(true)
                                .b(false)
                                .asCustom(new AddProList(SearchActivity.this, et_search))
                                .show();
                    }
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search button looks active only while the field holds text. Clearing the
                // field switches it back to white.
                if (s.length() > 0) {
                    tv_search.setBackgroundResource(R.drawable.shape_red_radio6);
                    tv_search.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_search.setBackgroundResource(R.color.white);
                    tv_search.setTextColor(getResources().getColor(R.color.colorBlack33));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both builders are rebuilt on each click, so ids from an earlier search are not
                // carried over.
                brand_ids = new StringBuilder();
                series_ids = new StringBuilder();
                // Each label with a lid adds its series id. For example, labels (lid null, plid 5)
                // and (lid 12, plid 7) give ",12".
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (lsLabels.get(i).getLid() != null) {
                        series_ids.append("," + lsLabels.get(i).getLid());
                    }
                }
                // Labels with a null lid are whole-brand picks and add their plid to brand_ids.
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (lsLabels.get(i).getLid() == null) {
                        for (int k = 0; k < lsLabels.size(); k++) {
                            if (lsLabels.get(k).getPlid() == lsLabels.get(i).getPlid()) {
                                brand_ids.append("," + lsLabels.get(i).getPlid());
                                break;
                            }
                        }

                    }
                }

                // History update. For example, history "a,b,c" with keyword "b" becomes "a,c,b",
                // and a new keyword "d" becomes "a,b,c,d". A new keyword that would make the list
                // longer than 10 drops the oldest entry at index 0. An empty keyword leaves
                // history as it is.
                if (!ObjectUtils.isEmpty(et_search.getText().toString())) {
                    String ss = SharedPreferencesUtils.getInstance(SearchActivity.this).getSearchHistory();
                    String sl = null;
                    if (ss != null) {
                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList before any remove or add.
                        List set = Arrays.asList(ss.split(","));
                        boolean is = true;
                        List<String> lsst = new ArrayList<>(set);
                        // A keyword already in the list is moved to the end and the size stays the
                        // same, so no trimming is needed on this path.
                        for (int i = 0; i < lsst.size(); i++) {
                            if (lsst.get(i).equals(et_search.getText().toString())) {
                                is = false;
                                lsst.remove(i);
                                lsst.add(et_search.getText().toString());
                                break;
                            }
                        }
                        if (is) {
                            lsst.add(et_search.getText().toString());
                            if (lsst.size() > 10) {
                                lsst.remove(0);
                            }
                        }
                        // Joins the entries back with commas and no leading comma.
                        for (String ssss : lsst) {
                            if (sl == null) {
                                sl = ssss;
                            } else {
                                sl = sl + "," + ssss;
                            }
                        }

                    } else {
                        // With no saved history, the keyword alone becomes the whole history.
                        sl = et_search.getText().toString();
                    }
                    SharedPreferencesUtils.getInstance(SearchActivity.this).setSearchHistory(sl);
                }
                MobclickAgent.onEvent(mContext, "click_search_search");
                // deleteCharAt(0) drops the leading comma, so ",12,15" is sent as "12,15". Empty
                // builders are sent as "".
                startActivity(new Intent(mContext, SearchResultActivity.class).putExtra("brand_ids", brand_ids.length() > 0 ? brand_ids.deleteCharAt(0) + "" : "").putExtra("type_ids", type_ids.length() > 0 ? type_ids.deleteCharAt(0) + "" : "")
                        .putExtra("series_ids", series_ids.length() > 0 ? series_ids.deleteCharAt(0) + "" : "").putExtra("keyword", et_search.getText().toString()));
            }
        });


        // Runs after all listeners are set, so the grid fills in whenever the response arrives.
        getData();
    }

    /**
     * Fetches the brand list. A returnCode of "0" counts as success, and the grid gets an adapter
     * only when the list is not empty. Any other code shows the server's message.
     */
    private void getData() {
        HttpUtils.getInstance(mContext).getSearchInfo(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<SearchBean>>>() {
                }.getType();
                searchListBean = gson.fromJson(result, type);
                return searchListBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // JSON parse errors are not reported to the user. Any other failure shows the
                // network error toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(SearchActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                if ("0".equals(searchListBean.getReturnCode())) {
                    lsod = searchListBean.getData();
                    if (lsod.size() > 0) {
                        adapter = new SearchGridAdapter(SearchActivity.this, lsod);
                        gv_brand.setAdapter(adapter);
                    }
                } else {
                    ToastUtil.normalInfo(SearchActivity.this, searchListBean.getMessage());
                }
            }
        });
    }

    /**
     * Called by the grid adapter when a brand is checked (is true) or unchecked. Checking adds a
     * whole-brand label unless a label with that plid already exists. Unchecking removes every
     * label under that brand, series labels included. Every change that alters the labels redraws
     * them and rebuilds the series list.
     */
    @Override
    public void clickItem(boolean is, String id, String name) {

        if (is) {
            brandNames.put(id, name);
            if (lsLabels.size() > 0) {
                // A match breaks out early. Otherwise the label is added on reaching the last
                // index. For example, with plids [3,5], checking 7 adds a label at i=1. The list
                // then grows to 3, and at i=2 the new label matches and ends the loop.
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (lsLabels.get(i).getPlid().equals(id)) {
                        break;
                    }
                    if (i == lsLabels.size() - 1) {
                        LabelsBean lab = new LabelsBean(null, id, null, name);
                        lsLabels.add(lab);
                        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<LabelsBean>() {
                            @Override
                            public CharSequence getLabelText(TextView textView, int i, LabelsBean data) {
                                return lsLabels.get(i).getName();
                            }
                        });
                        choseAllType();
                    }
                }
            } else {
                LabelsBean lab = new LabelsBean(null, id, null, name);
                lsLabels.add(lab);
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<LabelsBean>() {
                    @Override
                    public CharSequence getLabelText(TextView textView, int i, LabelsBean data) {
                        return lsLabels.get(i).getName();
                    }
                });
                choseAllType();
            }
        } else {
            // Matches are collected first and removed afterwards, so removals never shift the
            // indexes still being scanned.
            List<LabelsBean> sslist = new ArrayList<>();
            for (int i = 0; i < lsLabels.size(); i++) {
                if (lsLabels.get(i).getPlid().equals(id)) {
                    sslist.add(lsLabels.get(i));
                }
            }
            for (int i = 0; i < sslist.size(); i++) {
                lsLabels.remove(sslist.get(i));
            }
            vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<LabelsBean>() {
                @Override
                public CharSequence getLabelText(TextView textView, int i, LabelsBean data) {
                    return lsLabels.get(i).getName();
                }
            });
            choseAllType();
        }
    }

    /**
     * For each label, it finds the lsod brand with that id that has a non-empty hot_series list,
     * and adds it unless lsResult already holds it (a counts copies). Results follow label order.
     * For example, labels with plids [5,5,7], where only brand 5 has series, give [5]. A new
     * adapter receives both lists, so the series list reflects the current labels.
     */
    public void choseAllType() {
        lsResult.clear();
        for (int i = 0; i < lsLabels.size(); i++) {
            for (int k = 0; k < lsod.size(); k++) {
                if (lsod.get(k).getHot_series().size() > 0 && lsod.get(k).getId().equals(lsLabels.get(i).getPlid())) {
                    int a = 0;
                    for (int ssp = 0; ssp < lsResult.size(); ssp++) {
                        if (lsod.get(k).getId().equals(lsResult.get(ssp).getId())) {
                            a++;
                        }
                    }
                    if (a == 0) {
                        lsResult.add(lsod.get(k));
                    }
                }

            }
        }
        searchAllTypeListAdapter = new SearchAllTypeListAdapter(mContext, lsResult, lsLabels);
        lv_types.setAdapter(searchAllTypeListAdapter);
    }

    /**
     * Called by the series list adapter. Checking adds a series label unless one with the same lid
     * exists, first removing that brand's whole-brand label. Unchecking removes that series label,
     * and if it was the brand's only label, adds a whole-brand label back. With an empty lsLabels
     * the loop never runs and nothing is added.
     */
    @Override
    public void clickAllItem(boolean is, String lid, String plid, String id, String name) {
        if (is) {
            boolean ish = false;
            for (int i = 0; i < lsLabels.size(); i++) {
                // The add makes the list longer, so ish ends the loop on the next pass instead of
                // checking the new label against itself.
                if (ish) {
                    break;
                }
                if (lid.equals(lsLabels.get(i).getLid())) {
                    break;
                }
                if (i == lsLabels.size() - 1) {
                    for (int k = 0; k < lsLabels.size(); k++) {
                        if (lsLabels.get(k).getLid() == null && lsLabels.get(k).getPlid().equals(plid)) {
                            lsLabels.remove(k);
                        }
                    }
                    LabelsBean lab = new LabelsBean(lid, plid, id, name);
                    lsLabels.add(lab);
                    vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<LabelsBean>() {
                        @Override
                        public CharSequence getLabelText(TextView textView, int i, LabelsBean data) {
                            return lsLabels.get(i).getName();
                        }
                    });
                    ish = true;
                }
            }
        } else {
            for (int i = 0; i < lsLabels.size(); i++) {
                if (lid.equals(lsLabels.get(i).getLid())) {
                    // a counts every label under the same brand, including the one about to be
                    // removed, so a==1 means it was the last one.
                    int a = 0;
                    for (int k = 0; k < lsLabels.size(); k++) {
                        if (plid.equals(lsLabels.get(k).getPlid())) {
                            a++;
                        }
                    }
                    lsLabels.remove(i);
                    if (a == 1) {
                        // The restored brand label uses the name from brandNames when that brand
                        // was checked in the grid, and otherwise falls back to the series name
                        // passed in.
                        LabelsBean lab = new LabelsBean(null, plid, null, brandNames.containsKey(plid) ? brandNames.get(plid) : name);
                        lsLabels.add(lab);
                    }
                    vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<LabelsBean>() {
                        @Override
                        public CharSequence getLabelText(TextView textView, int i, LabelsBean data) {
                            return lsLabels.get(i).getName();
                        }
                    });
                    // Returns after the first matching lid, so only one series label is removed
                    // per call.
                    return;
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent goHomeEvent) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach only a live activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the parsed response of the latest upload.
     */
    private ProPicBean proPicBean;

    @OnClick({R.id.rl_photo})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_photo:
                // Storage and camera are requested together under request code 0, and the answer
                // comes back in onRequestPermissionsResult.
                String[] permission = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请WRITE_EXTERNAL_STORAGE和CAMERA权限
                    ActivityCompat.requestPermissions(SearchActivity.this, permission, 0);
                } else {
                    ImageDialogUtils.cameraDialog(mContext);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result, the storage permission in the order requested, decides
                // whether the camera dialog opens.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageDialogUtils.cameraDialog(mContext);
                } else {
                    // Permission Denied
                    ToastUtil.Infotoast(mContext, "你拒绝了某些必要权限，所以不能进行相片操作");
                }
                break;
            // For request code 3 the grant results are not checked. The camera opens if
            // ImageDialogUtils.initFileAndUriSuccess reports success.
            case 3:
                if (ImageDialogUtils.initFileAndUriSuccess(mContext)) {
                    ImageDialogUtils.toCamera(mContext);
                }
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes do nothing. Code 1 uploads the file held in
        // ImageDialogUtils.mImageFile, and code 2 uploads the file behind the returned uri.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    upLoadUrlZmSingle(ImageDialogUtils.mImageFile);
                    break;
                case 2:
                    Uri uri = data.getData();
                    File file = FileUtils.uriToFile(mContext, uri);
                    upLoadUrlZmSingle(file);
                    break;
            }
        }
    }


    /**
     * Shows the shared loading dialog and dismisses it on both failure and response. Only a
     * returnCode of "0" with a non-empty full_path_ori opens the image search screen, and that url
     * is passed as the extra "url".
     */
    private void upLoadUrlZmSingle(File file) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).uploadPicZm(file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                // A null response is ignored after the dialog closes.
                if (response == null) {
                    return;
                }
                String result = response.body().string();
                Gson gson = new Gson();
                proPicBean = gson.fromJson(result, ProPicBean.class);

                if (proPicBean != null && proPicBean.getReturnCode().equals("0")) {
                    String url = proPicBean.getData().getFull_path_ori();
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(mContext, ImageSearchResultActivity.class).putExtra("url", url));
                    }
                }
            }
        });
    }

    //头部信息上方弹窗
    public static class AddProList extends PartShadowPopupView {
        RecyclerView lv_history;
        TextView tv_clear;
        /**
         * Held weakly, so the popup does not keep the activity from being collected, and get() may
         * return null once it is.
         */
        WeakReference<SearchActivity> myContext;
        /**
         * History entries as shown, most recent first.
         */
        List<String> lsst = new ArrayList<>();
        EditText et_sc;

        /**
         * et_sc is the activity's search field, which receives the entry the user picks.
         */
        public AddProList(SearchActivity context, EditText et_sc) {
            super(context);
            this.et_sc = et_sc;
            myContext = new WeakReference<>(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            lv_history = findViewById(R.id.lv_history);
            tv_clear = findViewById(R.id.tv_clear);
            // Callers create the popup only after checking that history is not null, so the split
            // here expects a stored string.
            String ass = SharedPreferencesUtils.getInstance(myContext.get()).getSearchHistory();
            lsst = Arrays.asList(ass.split(","));
            // History is stored oldest first, so reversing shows the newest entry at the top. For
            // example, "a,b,c" shows as c, b, a.
            Collections.reverse(lsst);
            LinearLayoutManager manager = new LinearLayoutManager(myContext.get());
            manager.setOrientation(RecyclerView.VERTICAL);
            lv_history.setLayoutManager(manager);

            SearchHistoryAdapter adapter = new SearchHistoryAdapter(R.layout.item_search_history, lsst);
            lv_history.setAdapter(adapter);
            tv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing null makes the field's click and focus handlers skip the popup until
                    // a new search is saved.
                    SharedPreferencesUtils.getInstance(myContext.get()).setSearchHistory(null);
                    dismiss();
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MobclickAgent.onEvent(myContext.get(), "click_search_records");
                    // The chosen entry replaces whatever is already typed, and the cursor is
                    // moved to the end.
                    et_sc.setText(lsst.get(position));
                    // The cursor moves to the end of the picked text.
                    et_sc.setSelection(et_sc.getText().toString().length());
                    dismiss();
                }
            });
        }

        /**
         * The popup base class inflates this layout, which must contain lv_history and tv_clear
         * for onCreate to find them.
         */
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_search_history;
        }
    }

    /**
     * The last popup created. It is null until the first one is shown and is replaced by the click
     * handler only once isDismiss() is true.
     */
    AddProList addProList;
}
