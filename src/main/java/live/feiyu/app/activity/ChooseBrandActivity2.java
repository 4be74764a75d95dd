/*
 * Lets the user pick a brand under the category passed in as parentId, then either hands off to a
 * type picker or finishes with that brand as its result. setRootView reads the launch extras,
 * initWidget wires the title bar and the search box, and initData builds the list through
 * initBrand before getData fetches the grouped brands. The fetched brands are flattened into labl,
 * which the RecyclerView, the letter sidebar and the search filter all read. Picking a brand from
 * the list or from search results resets the type fields and calls getBrandTypeData. If the brand
 * has types, ChooseBrandTypeActivity starts with request code 23 and onActivityResult finishes
 * with result 24 or 22; otherwise ForsaleConfirmActivity opens and this activity finishes at once
 * with result 22.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.brand.BrandListChooseAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.Brand;
import live.feiyu.app.bean.BrandTypeListBean;
import live.feiyu.app.bean.ChooseBrandBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.SKUBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.LoadingDialog;

/**
 * @Desc：品牌列表2
 */
public class ChooseBrandActivity2 extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;
    @BindView(R.id.lv_brand_select)
    ListView lv_brand_select;
    @BindView(R.id.cv_brand)
    CharIndexView cv_brand;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_bran_all)
    LinearLayout ll_bran_all;

    private LoadingDialog loadingDialog;
    private BrandListChooseAdapter adapter;
    /**
     * Parsed body of the brand list request; parseNetworkResponse stores it here and onSuccess
     * reads it back instead of using its response argument.
     */
    private BaseBean<ChooseBrandBean> brandListBean;
    /**
     * Brands grouped as the server sends them, one inner list per sidebar letter.
     */
    private List<List<Brand>> lsbean;
    /**
     * Flat list of every brand in group order, so a position here is also the RecyclerView
     * position. It is created once in initBrand and afterwards only cleared and refilled, never
     * reassigned, because the adapter was built from this instance.
     */
    List<Brand> labl;
    String parentId;
    /**
     * brandId and brand_ids both end up holding the picked brand's id as a string; brandTypeId and
     * brandTypeName start from the launch extras and are blanked when a new brand is picked.
     */
    private String brandTypeId, brandTypeName, brandId, brandName;
    private String type_level;//商品级别
    /**
     * English names of the brands whose keyword contains the search text, in labl order; it also
     * backs lv_brand_select, so a tapped row position indexes into this list.
     */
    List<String> lsSelectBrand = new ArrayList<>();
    private BaseBean<List<BrandTypeListBean>> brandTypeListBean;
    /**
     * Types returned for the picked brand; sent on as the typeList extra and added to every result
     * intent while it is not null.
     */
    private List<BrandTypeListBean> lstypebean;
    /**
     * SKU data from the launch intent, forwarded to ForsaleConfirmActivity; set to null whenever a
     * brand is picked.
     */
    private BaseBean<List<SKUBean>> SKUBaseBean = null;
    private int type_level_position = 0;//商品级别参数
    /**
     * String form of the picked brand id, made by appending an empty string to getBrand_id().
     */
    private String brand_ids = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_brand_choose);
        // The dialog is built here but only shown while the brand type request runs.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        parentId = getIntent().getStringExtra("parentId");
        brandTypeId = getIntent().getStringExtra("brandTypeId");
        brandTypeName = getIntent().getStringExtra("brandTypeName");
        type_level = getIntent().getStringExtra("type_level");
        type_level_position = getIntent().getIntExtra("type_level_position", 0);
        // Unchecked cast: the caller must put a BaseBean<List<SKUBean>> under sku_data, or leave
        // it absent so the field is null.
        SKUBaseBean = (BaseBean<List<SKUBean>>) getIntent().getSerializableExtra("sku_data");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("选择品牌");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing the box, shows the result list; an empty string is
                // contained in every keyword, so an empty box lists every brand.
                lv_brand_select.setVisibility(View.VISIBLE);
                //按品牌关键字过滤键入的字符
                lsSelectBrand.clear();
                // Matching is a case-sensitive substring test on the keyword while the list shows
                // the English name: typing "gu" matches a keyword "gucci" but not "Gucci".
                for (int i = 0; i < labl.size(); i++) {
                    if (labl.get(i).getKeyword().contains(s.toString())) {
                        lsSelectBrand.add(labl.get(i).getEnglish_name());
                    }
                }
                //过滤之后加载新的数据
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.item_brand_select_list, lsSelectBrand);
                lv_brand_select.setAdapter(adapter);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //初始化品牌列表
        initBrand();
        // initBrand must run first, because it creates labl and the adapter that the success
        // callback fills and refreshes.
        getData();
    }

    private void getData() {
        HttpUtils.getInstance(mContext).getBrandListData(parentId, new HomePageCallback(ChooseBrandActivity2.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read as a string and parsed with Gson into
                // BaseBean<ChooseBrandBean>; the TypeToken keeps the generic argument that a plain
                // class literal would lose.
                String json = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ChooseBrandBean>>() {
                }.getType();
                brandListBean = gson.fromJson(json, type);
                return brandListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(ChooseBrandActivity2.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A return code of "0" means success; any other code shows the server message as a
                // toast and leaves the list as it was.
                if ("0".equals(brandListBean.getReturnCode())) {
                    lsbean = brandListBean.getData().getBrand();
                    // An empty group list leaves labl, the sidebar and the adapter unchanged.
                    if (lsbean.size() > 0) {
                        //生成char[]用于加载侧边栏字母
                        char[] sData = new char[lsbean.size()];
                        //遍历分组，取每组首个品牌的首字母，并把每组品牌加到labl中
                        labl.clear();
                        for (int i = 0; i < lsbean.size(); i++) {
                            // Takes the upper-cased first letter of the first brand in each group,
                            // so every group needs at least one brand with a non-empty English
                            // name. Example: groups [Apple, Armani] and [Burberry] give sidebar
                            // chars A, B and labl Apple, Armani, Burberry.
                            sData[i] = lsbean.get(i).get(0).getEnglish_name().toUpperCase().charAt(0);
                            labl.addAll(lsbean.get(i));
                        }
                        cv_brand.setChars(mContext, sData);
                        cv_brand.invalidate();
                        //刷新adapter
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.normalInfo(ChooseBrandActivity2.this, brandListBean.getMessage());
                }
            }
        });
    }

    private void initBrand() {
        labl = new ArrayList<>();
        // Final so the sidebar listener can scroll this same manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_brand.setLayoutManager(layoutManager);
        cv_brand.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char index) {
                // Linear search for the first brand whose upper-cased English name starts with the
                // touched letter; with the example above, touching B scrolls Burberry, position 2,
                // to the top. No match leaves the scroll position alone.
                for (int i = 0; i < labl.size(); i++) {
                    if (labl.get(i).getEnglish_name().toUpperCase().charAt(0) == index) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String China) {

            }
        });
        adapter = new BrandListChooseAdapter(labl);
        rv_brand.setAdapter(adapter);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        rv_brand.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BrandListChooseAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position is a labl index, since the adapter was built from labl.
                brand_ids = labl.get(position).getBrand_id() + "";
                brandId = brand_ids;
                brandName = labl.get(position).getEnglish_name();
                // Clearing the SKU data and type fields keeps values from the launch intent or an
                // earlier pick from travelling with the new brand.
                SKUBaseBean = null;
                brandTypeId = "";
                brandTypeName = "";
                getBrandTypeData();
            }
        });

        lv_brand_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped English name back to a brand by exact match; the loop does not
                // stop at the first hit, so if two brands share a name the last one is taken.
                for (int i = 0; i < labl.size(); i++) {
                    if (labl.get(i).getEnglish_name().equals(lsSelectBrand.get(position))) {
                        brand_ids = labl.get(i).getBrand_id() + "";
                        brandName = labl.get(i).getEnglish_name();
                    }
                }
                // Same reset as a list pick, then brandId copies brand_ids; if no name matched,
                // brand_ids keeps its previous value.
                SKUBaseBean = null;
                brandTypeId = "";
                brandTypeName = "";
                brandId = brand_ids;
                getBrandTypeData();
            }
        });
    }

    /**
     * Asks the server for the types of brandId under parentId and branches on the reply: a
     * non-empty list opens the type picker, while an empty or missing list goes straight to
     * ForsaleConfirmActivity and returns result 22 to the caller.
     */
    private void getBrandTypeData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getBrandListTypeData_V550(brandId, parentId, new HomePageCallback(ChooseBrandActivity2.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed as soon as a response arrives, before parsing, and in
                // onError, so it closes on every reply.
                loadingDialog.dismiss();
                String json = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<BrandTypeListBean>>>() {
                }.getType();
                brandTypeListBean = gson.fromJson(json, type);
                return brandTypeListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ChooseBrandActivity2.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(brandTypeListBean.getReturnCode())) {
                    lstypebean = brandTypeListBean.getData();
                    if (lstypebean != null && lstypebean.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("typeList", (Serializable) lstypebean);
                        // Request code 23 is what onActivityResult checks, together with result
                        // code 23, to read the chosen type back.
                        startActivityForResult(new Intent(mContext, ChooseBrandTypeActivity.class)
                                .putExtra("typeId", parentId)
                                .putExtra("brandId", brandId)
                                .putExtra("brandName", brandName)
                                .putExtra("brandTypeId", brandTypeId)
                                .putExtra("brandTypeName", brandTypeName)
                                .putExtra("type_level_position", type_level_position)//商品级别状态
                                .putExtra("type_level", type_level)
                                .putExtra("mp_id", "")
                                .putExtras(bundle), 23);
                    } else {
                        // The confirm screen starts first, then this activity finishes with result
                        // 22 carrying the brand id and name; SKUBaseBean is null here because the
                        // pick just cleared it.
                        actionForsaleConfirmActivity();
                        Intent intent = new Intent();
                        if (lstypebean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("typeList", (Serializable) lstypebean);
                            intent.putExtras(bundle);
                        }
                        intent.putExtra("brandId", brand_ids);
                        intent.putExtra("brandName", brandName);
                        setResult(22, intent);
                        finish();
                    }
                } else {
                    // Non-zero return code: show the server message and stay on the list.
                    ToastUtil.normalInfo(mContext, brandTypeListBean.getMessage());
                }
            }
        });
    }

    /**
     * Opens the confirm screen with the category, brand, type and level fields as they stand at
     * call time.
     */
    private void actionForsaleConfirmActivity() {
        startActivity(new Intent(mContext, ForsaleConfirmActivity.class)
                .putExtra("typeId", parentId)
                .putExtra("brandId", brandId)
                .putExtra("brandName", brandName)
                .putExtra("brandTypeId", brandTypeId)
                .putExtra("brandTypeName", brandTypeName)
                .putExtra("type_level_position", type_level_position)//商品级别状态
                .putExtra("type_level", type_level)
                .putExtra("mp_id", "")
                .putExtra("sku_data", SKUBaseBean)
        );
    }

    /**
     * Runs for any request and result code and always finishes this activity, so returning from
     * the type picker by any route also ends brand choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent intent = new Intent();
        if (lstypebean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("typeList", (Serializable) lstypebean);
            intent.putExtras(bundle);
        }
        // Only request 23 with result 23 counts as a completed type pick: the picker's type and
        // type item extras are copied and result 24 is set. Anything else, such as a back press,
        // returns just the brand with result 22.
        if (requestCode == 23 && resultCode == 23) {
            intent.putExtra("brandId", brand_ids);
            intent.putExtra("brandName", brandName);
            intent.putExtra("brandTypeId", data.getStringExtra("brandTypeId"));
            intent.putExtra("brandTypeName", data.getStringExtra("brandTypeName"));
            intent.putExtra("brandTypeItemId", data.getStringExtra("brandTypeItemId"));
            intent.putExtra("brandTypeItemName", data.getStringExtra("brandTypeItemName"));
            setResult(24, intent);
        } else {
            intent.putExtra("brandId", brand_ids);
            intent.putExtra("brandName", brandName);
            setResult(22, intent);
        }
        finish();
    }
}
