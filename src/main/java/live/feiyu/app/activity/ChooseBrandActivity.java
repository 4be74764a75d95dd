/*
 * Lets the user pick a brand under the category given by the "parentId" extra and returns it to
 * the caller with result code 22, carrying "brandId" and "brandName" extras. initData first builds
 * the list, index bar and click handlers in initBrand, then requests the brand groups in getData.
 * The response fills labl, a flat list shared by the grouped RecyclerView, the letter index bar
 * and the keyword search. A brand can be picked either from the grouped list or from the search
 * results, which match typed text against each brand's keyword.
 */
package live.feiyu.app.activity;

import android.content.Intent;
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

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.brand.BrandListChooseAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.Brand;
import live.feiyu.app.bean.ChooseBrandBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CharIndexView;

public class ChooseBrandActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;

    /**
     * Set in parseNetworkResponse and read in onSuccess, so the parsed response reaches the
     * success handler through this field rather than through the callback argument.
     */
    private BaseBean<ChooseBrandBean> brandListBean;

    @BindView(R.id.cv_brand)
    CharIndexView cv_brand;

    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;

    @BindView(R.id.tv_index)
    TextView tv_index;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.lv_brand_select)
    ListView lv_brand_select;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.ll_bran_all)
    LinearLayout ll_bran_all;

    /**
     * Brand groups as returned by the server; the first brand of each group supplies that group's
     * index letter.
     */
    private List<List<Brand>> lsbean;

    List<String> lsSelectBrand = new ArrayList<>();

    private String brand_ids = "";

    String parentId;

    private BrandListChooseAdapter adapter;

    /**
     * All brands of all groups, flattened in server order; click positions from the adapter and
     * scroll positions are used directly as indices into it.
     */
    List<Brand> labl;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_brand_choose);

        Intent intent = getIntent();
        parentId = intent.getStringExtra("parentId");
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
                // Every edit rebuilds the suggestion list: a brand is kept when its upper-cased
                // keyword contains the upper-cased text, so "gu" matches "Gucci", and empty text
                // matches every brand.
                lv_brand_select.setVisibility(View.VISIBLE);
                lsSelectBrand.clear();
                for (int i = 0; i < labl.size(); i++) {
                    if(!labl.get(i).getKeyword().toUpperCase().contains(s.toString().toUpperCase())) continue;
                    lsSelectBrand.add(labl.get(i).getKeyword());
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(mContext,R.layout.item_brand_select_list,lsSelectBrand);
                lv_brand_select.setAdapter(arrayAdapter);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // initBrand must run first: it creates labl, which onSuccess clears and fills.
        initBrand();
        getData();

    }

    private void getData() {
        HttpUtils.getInstance(mContext).getBrandListData(parentId,new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String respose = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ChooseBrandBean>>() {
                }.getType();
                brandListBean = gson.fromJson(respose, type);
                return brandListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(ChooseBrandActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {

                // Return code "0" marks success; any other code shows the server's message and
                // leaves the list as it was.
                if ("0".equals(brandListBean.getReturnCode())) {
                    lsbean = brandListBean.getData().getBrand();
                    if(lsbean.size() > 0){
                        char c[]=new char[lsbean.size()];//每组品牌英文名的首字母，用于索引栏
                        // labl is cleared and refilled in place rather than replaced, since it is
                        // the list handed to the adapter in initBrand; clearing also keeps a
                        // repeated response from duplicating brands.
                        labl.clear();
                        for (int i = 0; i < lsbean.size(); i++) {
                            // Each group's letter is the upper-cased first character of its first
                            // brand's English name, so groups headed by "adidas" and "Burberry"
                            // give the index letters A and B.
                            c[i] = lsbean.get(i).get(0).getEnglish_name().toUpperCase().charAt(0);
                            labl.addAll(lsbean.get(i));
                        }
                        cv_brand.setChars(mContext,c);
                        adapter.notifyDataSetChanged();
                        cv_brand.invalidate();
                    }
                } else {
                    ToastUtil.normalInfo(ChooseBrandActivity.this, brandListBean.getMessage());
                }
            }
        });
    }

    private void initBrand() {
        labl = new ArrayList<>();
        final LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);//线性布局管理器
        rv_brand.setLayoutManager(layoutManager);//设置布局管理器
        //索引栏回调：滚动到英文名首字母与所选字母相同的第一个品牌
        cv_brand.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {

            @Override
            public void onCharIndexChanged(char lastChar) {
                // The first brand whose upper-cased English name starts with the chosen letter is
                // scrolled to the top; if none does, the list does not move.
                for (int i = 0;i<labl.size(); i++) {
                    if (labl.get(i).getEnglish_name().toUpperCase().charAt(0)==lastChar) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String index) {

            }

        });

        adapter = new BrandListChooseAdapter(labl);
        rv_brand.setAdapter(adapter);
        rv_brand.addItemDecoration(new StickyHeaderDecoration(adapter));

        adapter.setOnItemClickListener(new BrandListChooseAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The brand id is turned into a string before being returned.
                brand_ids = labl.get(position).getBrand_id()+"";
                Intent intent = new Intent();
                intent.putExtra("brandId",brand_ids);
                intent.putExtra("brandName",labl.get(position).getEnglish_name());
                setResult(22,intent);
                finish();
            }
        });


        lv_brand_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String name = "";
                // The loop does not stop at a match, so if several brands share the keyword the
                // last one's id and English name are returned; with no match, brand_ids keeps its
                // previous value and the name stays empty.
                for (int i = 0; i < labl.size(); i++) {
                    if (labl.get(i).getKeyword().equals(lsSelectBrand.get(position))) {
                        brand_ids = labl.get(i).getBrand_id()+"";
                        name = labl.get(i).getEnglish_name();
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("brandId", brand_ids);
                intent.putExtra("brandName", name);
                // Same result code and extras as a pick from the grouped list, so the caller
                // handles both alike.
                setResult(22, intent);
                finish();
            }
        });


    }

}
