/*
 * Shows a form where the user picks a sex, up to three favourite brands and any number of parent
 * types, then submits them. initWidget attaches the listeners and calls getData. The load response
 * fills lsBrand, types and sex and builds both grid adapters. Brand tiles launch picker
 * activities, whose results come back through onActivityResult and rewrite lsBrand, while
 * clickItem keeps types in step with the type grid. The submit button checks that sex, brands and
 * types are all set, then calls conmmitData, which joins the ids into comma lists and posts them.
 * Each request parses its JSON into a field that the matching onSuccess then reads.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import live.feiyu.app.R;
import live.feiyu.app.adapter.LoveFilesBrandAdapter;
import live.feiyu.app.adapter.LoveFilesTypeGridAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.Brand;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoveFilesBean;
import live.feiyu.app.bean.MarketBrandBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.app.view.LoadingDialog;

/**
 * Implements the type grid's OnItemClick so that each toggle in that grid reaches clickItem.
 */
public class LoveFilesActivity extends BaseActivity implements LoveFilesTypeGridAdapter.OnItemClick {

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.gv_brand)
    GridViewInScrollView gv_brand;
    @BindView(R.id.gv_type)
    GridView gv_type;
    /**
     * Brands shown in the brand grid, in display order, possibly ending with one placeholder whose
     * id is "-1". It is replaced by the server list on load and rebuilt after a multi-brand pick,
     * and a new adapter is set after each change.
     */
    private List<MarketBrandBean> lsBrand = new ArrayList<>();
    /**
     * Built once in setRootView and reused by every submit: shown when conmmitData starts and
     * dismissed from both submit callbacks.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.title_back)
    ImageView title_back;
    /**
     * Result of the initial load; the submit success path reads it again to decide whether to open
     * MemberVipActivity.
     */
    private BaseBean<LoveFilesBean> brandListBean;
    /**
     * Filled by the submit request's parseNetworkResponse and read by its onSuccess.
     */
    private BaseCallBackBean baseCallBackBean;

    @BindView(R.id.tv_channel1)
    TextView tv_channel1;

    @BindView(R.id.tv_channel2)
    TextView tv_channel2;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    LoveFilesBrandAdapter loveFilesBrandAdapter;

    /**
     * Time in milliseconds of the last accepted submit tap; starting at 0 lets the first tap
     * through.
     */
    Long lastClick = 0L;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_like_files);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_13));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setListener();
        getData();
    }

    /**
     * Chosen sex: "-1" means none yet, and "1" and "2" match tv_channel1 and tv_channel2. The
     * submit check rejects only "-1", so any other value sent by the server is submitted as is.
     */
    String sex = "-1";

    private void getData() {
        HttpUtils.getInstance(mContext).getLoveFiles(new HomePageCallback(LoveFilesActivity.this) {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                ToastUtil.normalInfo(LoveFilesActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Reads brandListBean, which parseNetworkResponse stored, rather than the callback
                // argument. Return code "0" means success; any other code shows the server message
                // and leaves ll_content as it was.
                if ("0".equals(brandListBean.getReturnCode())) {
                    ll_content.setVisibility(View.VISIBLE);
                    // Only the matching option is restyled here; the other keeps its layout
                    // styling.
                    sex = brandListBean.getData().getUser_sex();
                    if (brandListBean.getData().getUser_sex().equals("1")) {
                        tv_channel1.setTextColor(getResources().getColor(R.color.colorApp));
                        tv_channel1.setBackgroundResource(R.drawable.bg_love_boy_checked);
                    } else if (brandListBean.getData().getUser_sex().equals("2")) {
                        tv_channel2.setTextColor(getResources().getColor(R.color.colorApp));
                        tv_channel2.setBackgroundResource(R.drawable.bg_love_girl_checked);
                    }
                    tv_commit.setText(brandListBean.getData().getSubmit_text());
                    lsBrand = brandListBean.getData().getLike_brands();
                    // Placeholder entry with id "-1" opens the multi-brand picker
                    if (lsBrand.size() < 3) {
                        MarketBrandBean marketBrandBean = new MarketBrandBean();
                        marketBrandBean.setId("-1");
                        marketBrandBean.setEnglish_name(getString(R.string.title_name_text_13_0));
                        lsBrand.add(marketBrandBean);
                    }
                    loveFilesBrandAdapter = new LoveFilesBrandAdapter(mContext, lsBrand);
                    gv_brand.setAdapter(loveFilesBrandAdapter);
                    if (brandListBean.getData().getLike_parent_types().size() > 0) {
                        adapter = new LoveFilesTypeGridAdapter(mContext, brandListBean.getData().getLike_parent_types());
                        gv_type.setAdapter(adapter);
                        // Types flagged is_selected == 1 seed the types set, so a submit without
                        // touching the type grid still sends them.
                        for (int i = 0; i < brandListBean.getData().getLike_parent_types().size(); i++) {
                            if (brandListBean.getData().getLike_parent_types().get(i).getIs_selected() == 1) {
                                types.add(brandListBean.getData().getLike_parent_types().get(i).getId());
                            }
                        }
                    }
                } else {
                    ToastUtil.normalInfo(LoveFilesActivity.this, brandListBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read once here and kept in brandListBean; the TypeToken keeps the
                // generic LoveFilesBean argument, which a plain class literal would lose.
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<LoveFilesBean>>() {
                }.getType();
                brandListBean = gson.fromJson(string, type);
                return brandListBean;
            }
        });
    }

    private void setListener() {
        tv_channel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "1";
                tv_channel1.setTextColor(getResources().getColor(R.color.colorApp));
                tv_channel1.setBackgroundResource(R.drawable.bg_love_boy_checked);
                tv_channel2.setTextColor(getResources().getColor(R.color.colorBlack33));
                tv_channel2.setBackgroundResource(R.drawable.bg_love_girl_gray);
            }
        });
        tv_channel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "2";
                tv_channel2.setTextColor(getResources().getColor(R.color.colorApp));
                tv_channel2.setBackgroundResource(R.drawable.bg_love_girl_checked);
                tv_channel1.setTextColor(getResources().getColor(R.color.colorBlack33));
                tv_channel1.setBackgroundResource(R.drawable.bg_love_boy_gray);
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within one second
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // lsBrand holds more than one entry only when it has at least one real brand,
                // because the placeholder is added just once. Submit therefore needs a real brand,
                // at least one type and a chosen sex; otherwise a hint toast is shown.
                if (lsBrand.size() > 1 && types.size() > 0 && !sex.equals("-1")) {
                    // The analytics event is logged only for submits that pass the check.
                    MobclickAgent.onEvent(mContext, "click_RecordSubmit");
                    conmmitData();
                } else {
                    ToastUtil.Infotoast(mContext, getString(R.string.title_name_text_13_1));
                }
            }
        });
        gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both pickers use request code 22, and onActivityResult tells them apart by
                // result code: 23 for the multi-brand picker and 22 for the single one. The
                // placeholder passes the current list as "ids" with a limit of 3.
                if (lsBrand.get(i).getId().equals("-1")) {
                    startActivityForResult(new Intent(mContext, ChooseSomeBrandActivity.class).putExtra("parentId", "1").putExtra("chooseNum", 3)
                            .putExtra("ids", (Serializable) lsBrand), 22);
                } else {
                    // Records which tile the single-brand result should overwrite.
                    selectPosition = i;
                    startActivityForResult(new Intent(mContext, ChooseBrandActivity.class).putExtra("parentId", "1"), 22);
                }
            }
        });
    }

    private void conmmitData() {
        loadingDialog.show();
        // Each id is followed by a comma, and the last comma is cut off with lastIndexOf. Example:
        // brands A and B plus the placeholder give "A,B," and then "A,B". This relies on the
        // submit check leaving at least one brand and one type.
        StringBuffer brandIds = new StringBuffer();
        StringBuffer typeIds = new StringBuffer();
        for (int i = 0; i < lsBrand.size(); i++) {
            if (!lsBrand.get(i).getId().equals("-1")) {
                brandIds.append(lsBrand.get(i).getId() + ",");
            }
        }

        // Type ids come from a HashSet, so their order in the joined list is not fixed.
        Iterator<String> it = types.iterator();
        while (it.hasNext()) {
            typeIds.append(it.next() + ",");
        }

        HttpUtils.getInstance(mContext).conmmitLoveFiles(brandIds.substring(0, brandIds.lastIndexOf(",")), typeIds.substring(0, typeIds.lastIndexOf(",")), sex, new HomePageCallback(LoveFilesActivity.this) {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(LoveFilesActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                // On success, a toast is shown and MemberVipActivity is opened if the initial
                // load's is_receive_award was not "1". The screen then closes in either case.
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    ToastUtil.Infotoast(LoveFilesActivity.this, getString(R.string.title_name_text_9_2));
                    if (!"1".equals(brandListBean.getData().getIs_receive_award())) {
                        startActivity(new Intent(LoveFilesActivity.this, MemberVipActivity.class));
                    }
                    finish();
                } else {
                    ToastUtil.normalInfo(LoveFilesActivity.this, baseCallBackBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissing here, as well as in onError, hides the dialog whether the request
                // returns or fails.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                baseCallBackBean = gson.fromJson(string, BaseCallBackBean.class);
                return baseCallBackBean;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored token-out state of 2 is advanced to 3 each time this screen resumes; other
        // values are left alone.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }

    private LoveFilesTypeGridAdapter adapter;

    /**
     * Stays -1 until a real brand tile is tapped; a single-brand result is ignored while it is -1.
     */
    private int selectPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 23 carries a list of Brand objects that replaces every entry in lsBrand. The
        // placeholder is then added back if fewer than three brands remain.
        if (requestCode == 22 && resultCode == 23) {
            List<Brand> brands = (List<Brand>) data.getSerializableExtra("brands");
            lsBrand.clear();
            for (int i = 0; i < brands.size(); i++) {
                MarketBrandBean bus = new MarketBrandBean();
                bus.setId(brands.get(i).getBrand_id());
                bus.setEnglish_name(brands.get(i).getEnglish_name());
                lsBrand.add(bus);
            }
            if (lsBrand.size() < 3) {
                MarketBrandBean marketBrandBean = new MarketBrandBean();
                marketBrandBean.setId("-1");
                marketBrandBean.setEnglish_name(getString(R.string.title_name_text_13_0));
                lsBrand.add(marketBrandBean);
            }
            loveFilesBrandAdapter = new LoveFilesBrandAdapter(mContext, lsBrand);
            gv_brand.setAdapter(loveFilesBrandAdapter);
        } else if (requestCode == 22 && resultCode == 22 && selectPosition != -1) {
            String brandId = data.getStringExtra("brandId");
            String brandName = data.getStringExtra("brandName");
            lsBrand.get(selectPosition).setId(brandId);
            lsBrand.get(selectPosition).setEnglish_name(brandName);
            loveFilesBrandAdapter = new LoveFilesBrandAdapter(mContext, lsBrand);
            gv_brand.setAdapter(loveFilesBrandAdapter);
        }

    }

    /**
     * Ids of selected parent types. Because this is a set, turning the same id on twice stores it
     * once.
     */
    Set<String> types = new HashSet<>();

    @Override
    public void clickItem(boolean state, String id, int position) {
        if (state) {
            types.add(id);
        } else {
            types.remove(id);
        }
    }
}
