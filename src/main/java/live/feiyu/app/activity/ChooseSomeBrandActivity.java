/*
 * Lets the user pick up to chooseNum brands from a server-loaded, letter-grouped list and hands
 * the picks back to the caller. setRootView reads the caller's extras, initWidget wires the title
 * bar and the search box, and initData calls initBrand before getData. The network response fills
 * the flat list labl from the groups, builds the letter index, and marks any brands the caller
 * passed in as already chosen. Picks can be made from the main list or from search results, and
 * both paths update the shared lablChoose list and the counter on tv_ok, which returns the picks
 * with result code 23.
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

import java.io.Serializable;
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
import live.feiyu.app.bean.MarketBrandBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CharIndexView;

public class ChooseSomeBrandActivity extends BaseActivity  {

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
    /**
     * Sent unchanged to getBrandListData as the parameter of the brand request.
     */
    String parentId;
    /**
     * Brands the caller already chose, read from the "ids" extra; entries with id "-1" are skipped
     * when they are marked.
     */
    private List<MarketBrandBean> lsBrand = new ArrayList<>();
    /**
     * labl is the flat list of every brand in group order, and the same instance backs the
     * adapter; lablChoose holds the current picks and is what the activity returns.
     */
    List<Brand> labl, lablChoose;
    /**
     * Upper limit on picks; both selection paths check against it.
     */
    int chooseNum;
    private BrandListChooseAdapter adapter;
    private BaseBean<ChooseBrandBean> brandListBean;
    /**
     * Groups from the server; the first brand of each group supplies that group's index letter.
     */
    private List<List<Brand>> lsbean;
    /**
     * Keywords that match the search text; a tapped position in the popup is mapped back to labl
     * by keyword equality.
     */
    List<String> lsSelectBrand = new ArrayList<>();
    private String brand_ids = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_brand_choose);
        parentId = getIntent().getStringExtra("parentId");
        // Defaults to 3 picks when the caller sets no limit.
        chooseNum = getIntent().getIntExtra("chooseNum", 3);
        lsBrand = (List<MarketBrandBean>) getIntent().getSerializableExtra("ids");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("选择品牌");
        tv_ok.setVisibility(View.VISIBLE);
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
                // Closes the search results popup without changing the picks.
                lv_brand_select.setVisibility(View.GONE);
                hideBottomUIMenu();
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
                // Shows the popup on every edit and rebuilds the match list from all of labl.
                lv_brand_select.setVisibility(View.VISIBLE);
                lsSelectBrand.clear();
                for (int i = 0; i < labl.size(); i++) {
                    // Case-sensitive substring match, so "Al" matches "Alpha" but not "alpha"; an
                    // empty search text matches every keyword.
                    if (labl.get(i).getKeyword().contains(s.toString())) {
                        lsSelectBrand.add(labl.get(i).getKeyword());
                    }
                }

                // A new adapter is set on each edit instead of refreshing the old one.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                        R.layout.item_brand_select_list, lsSelectBrand);
                lv_brand_select.setAdapter(adapter);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // initBrand must run first, because getData's callback uses labl, lablChoose and adapter,
        // which initBrand creates.
        initBrand();
        getData();

    }

    private void getData() {
        HttpUtils.getInstance(mContext).getBrandListData(parentId, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read once here and parsed into brandListBean; onSuccess reads that
                // field, not the passed object.
                String string = response.body().string();
                Gson gson = new Gson();
                // The TypeToken keeps the generic type, so Gson builds a ChooseBrandBean inside
                // BaseBean and not a plain map.
                Type type = new TypeToken<BaseBean<ChooseBrandBean>>() {
                }.getType();
                brandListBean = gson.fromJson(string, type);
                return brandListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(ChooseSomeBrandActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                // A return code of "0" means success; any other code shows the server's message.
                if ("0".equals(brandListBean.getReturnCode())) {
                    lsbean = brandListBean.getData().getBrand();
                    //初始化
                    if (lsbean.size() > 0) {
                        // One letter per group: for groups [[Alpha, Apex], [Bravo]], bs becomes
                        // {'A', 'B'} and labl becomes [Alpha, Apex, Bravo].
                        char bs[] = new char[lsbean.size()];
                        // Cleared first so a repeated load does not duplicate rows.
                        labl.clear();
                        for (int i = 0; i < lsbean.size(); i++) {
                            bs[i] = lsbean.get(i).get(0).getEnglish_name().toUpperCase().charAt(0);
                            labl.addAll(lsbean.get(i));
                        }
                        cv_brand.setChars(mContext, bs);
                        adapter.notifyDataSetChanged();
                        // Preselection runs only when the caller passed more than one entry.
                        if (lsBrand.size() > 1) {
                            for (int i = 0; i < lsBrand.size(); i++) {
                                if (!lsBrand.get(i).getId().equals("-1")) {
                                    for (int j = 0; j < labl.size(); j++) {
                                        // Matches by brand id and stops at the first match; the
                                        // copy keeps only brand_id and english_name.
                                        if (lsBrand.get(i).getId().equals(labl.get(j).getBrand_id())) {
                                            Brand brand=new Brand();
                                            brand.setBrand_id(labl.get(j).getBrand_id());
                                            brand.setEnglish_name(labl.get(j).getEnglish_name());
                                            lablChoose.add(brand);
                                            // Marks row j as chosen in the adapter so it redraws
                                            // selected.
                                            adapter.setChooseIndex(j);
                                            adapter.notifyItemChanged(j);
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                        // Shows "done, n chosen / limit" once preselection is finished.
                        tv_ok.setText("完成  已选" + lablChoose.size() + "/" + chooseNum);
                    }
                } else {
                    ToastUtil.normalInfo(ChooseSomeBrandActivity.this,brandListBean.getMessage());
                }

            }
        });
    }

    private void initBrand() {
        labl = new ArrayList<>();
        lablChoose = new ArrayList<>();

        // Kept as a local because the letter index listener scrolls through it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_brand.setLayoutManager(linearLayoutManager);



        cv_brand.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char index) {
                // labl is in group order, so the first brand whose uppercased first letter matches
                // is the start of that letter's group; offset 0 puts it at the top.
                for (int i = 0; i < labl.size(); i++) {
                    if (labl.get(i).getEnglish_name().toUpperCase().charAt(0) == index) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String index) {

            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns only when at least one brand is chosen; otherwise a toast asks for
                // chooseNum brands.
                if(lablChoose.size()>0){
                    Intent intent=new Intent();
                    // lablChoose is an ArrayList, so the cast to Serializable holds.
                    intent.putExtra("brands", (Serializable) lablChoose);
                    setResult(23,intent);
                    finish();
                }else{
                    ToastUtil.Infotoast(mContext,"请选择您喜欢的"+chooseNum+"个品牌");
                }
            }
        });



        // The adapter shares labl, so later changes to labl appear after a notify call; the sticky
        // headers are drawn from the same adapter.
        adapter = new BrandListChooseAdapter(labl);
        rv_brand.setAdapter(adapter);
        rv_brand.addItemDecoration(new StickyHeaderDecoration(adapter));
        adapter.setOnItemClickListener(new BrandListChooseAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int pos) {
                boolean isHave = false;
                // Looks up the pick by brand_id rather than by object, so the copies made during
                // preselection are found too.
                for (int i = 0; i < lablChoose.size(); i++) {
                    if (lablChoose.get(i).getBrand_id().equals(labl.get(pos).getBrand_id())) {
                        lablChoose.remove(i);
                        isHave = true;
                        break;
                    }
                }
                if (isHave) {
                    // Payload 2 redraws the row as unselected and payload 1 as selected, so only
                    // that row rebinds.
                    adapter.notifyItemChanged(pos,2);
                    lablChoose.remove(labl.get(pos));
                    tv_ok.setText("完成  已选" + lablChoose.size() + "/" + chooseNum);
                } else {
                    // A new pick is added only while under the limit; at the limit a toast shows
                    // and nothing changes.
                    if (lablChoose.size() < chooseNum) {
                        lablChoose.add(labl.get(pos));
                        adapter.notifyItemChanged(pos,1);
                        tv_ok.setText("完成  已选" + lablChoose.size() + "/" + chooseNum);
                    } else {
                        ToastUtil.Infotoast(mContext, "不能贪心，最多只能选" + chooseNum + "个钟情品牌哦");
                    }
                }
            }
        });

        lv_brand_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < labl.size(); i++) {
                    // Maps the tapped keyword back to the first brand in labl with that keyword.
                    if (labl.get(i).getKeyword().equals(lsSelectBrand.get(position))) {
                        // This check uses the Brand's equals, unlike the brand_id lookup used by
                        // the main list.
                        if( lablChoose.contains(labl.get(i))){
                            ToastUtil.Infotoast(mContext, "您已选择了该品牌了");
                        }else{
                            if (lablChoose.size() < chooseNum) {
                                lv_brand_select.setVisibility(View.GONE);
                                lablChoose.add(labl.get(i));
                                adapter.setChooseIndex(i);
                                adapter.notifyItemChanged(i);
                                tv_ok.setText("完成  已选" + lablChoose.size() + "/" + chooseNum);
                                // Called after closing the popup, as the cancel button also does.
                                hideBottomUIMenu();
                            } else {
                                ToastUtil.Infotoast(mContext, "不能贪心，最多只能选" + chooseNum + "个钟情品牌哦");
                            }
                        }

                        break;
                    }
                }
            }
        });
    }

}
