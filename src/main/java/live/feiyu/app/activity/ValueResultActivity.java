/*
 * Shows a valuation result that arrives already fetched in the launching Intent and lets the user
 * move on to ForsaleConfirmActivity. setRootView reads the serialized result, the SKU list and the
 * selection ids from the extras. initWidget then wires the click handlers and banner settings, and
 * ends by calling initIntentData, which fills every view from listBean. So the extras must be read
 * before initWidget runs. tv_jimai and tv_huishou switch tv_price between two price ranges. A
 * result code of 111 from the confirm screen closes this one as well.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.SKUBean;
import live.feiyu.app.bean.ValueResultBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ToastUtil;

/**
 * Views are injected by ValueResultActivity_ViewBinding, so each field below needs a matching id
 * in act_value_result.
 */
public class ValueResultActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_quelity)
    TextView tv_quelity;
    @BindView(R.id.tv_huishou)
    TextView tv_huishou;
    @BindView(R.id.tv_jimai)
    TextView tv_jimai;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_next_price)
    TextView tv_next_price;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.image_top)
    ImageView image_top;
    @BindView(R.id.image_bottom)
    ImageView image_bottom;
    /**
     * Only entries 0 and 1 are ever shown, in image_top and image_bottom; initIntentData replaces
     * the whole list from the result.
     */
    private List<String> lsBanner = new ArrayList<>();
    /**
     * Comes from the "result_data" extra; every display path calls getData() on it, so the extra
     * must be present with data.
     */
    private BaseBean<ValueResultBean> listBean;
    /**
     * Never read here; it is only forwarded to ForsaleConfirmActivity as "sku_data".
     */
    private BaseBean<List<SKUBean>> SKUBaseBean;
    /**
     * All are forwarded unchanged except mp_id, which is not an extra but is set from the result
     * in initIntentData.
     */
    String typeId,brandId,brandName,brandTypeId,brandTypeName,mp_id,
            brandTypeItemId,brandTypeItemName,type_level;
    /**
     * Falls back to 0 when the launching Intent has no "type_level_position" extra.
     */
    int type_level_position;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_value_result);
        // The cast is unchecked, so a wrong type in the extra only fails later, when a field is
        // used.
        listBean = (BaseBean<ValueResultBean>) getIntent().getSerializableExtra("result_data");
        SKUBaseBean = (BaseBean<List<SKUBean>>) getIntent().getSerializableExtra("sku_data");
        typeId = getIntent().getStringExtra("typeId");
        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        brandTypeId = getIntent().getStringExtra("brandTypeId");
        brandTypeName = getIntent().getStringExtra("brandTypeName");
        brandTypeItemId = getIntent().getStringExtra("brandTypeItemId");
        brandTypeItemName = getIntent().getStringExtra("brandTypeItemName");
        type_level = getIntent().getStringExtra("type_level");
        type_level_position = getIntent().getIntExtra("type_level_position",0);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_4));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_jimai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab turns white and the other grey, and the sale range replaces the
                // price; with a low of 100 and a max of 300 the text reads "¥100～¥300".
                tv_jimai.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_huishou.setBackgroundColor(Color.parseColor("#d8d8d8"));
                tv_price.setText("¥" + listBean.getData().getSale_low_price()+"～¥" +listBean.getData().getSale_max_price() );
            }
        });
        tv_huishou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the tv_jimai handler but shows the recovery range, built in the same
                // "¥low～¥max" form.
                tv_huishou.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_jimai.setBackgroundColor(Color.parseColor("#d8d8d8"));
                tv_price.setText("¥" + listBean.getData().getRecovery_low_price()+"～¥" +listBean.getData().getRecovery_max_price() );
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code 111 is the one onActivityResult checks before finishing this
                // screen too.
                startActivityForResult(new Intent(mContext, ForsaleConfirmActivity.class)
                                .putExtra("sku_data",SKUBaseBean)
                                .putExtra("typeId",typeId)
                                .putExtra("brandId",brandId)
                                .putExtra("brandName",brandName)
                                .putExtra("brandTypeId",brandTypeId)
                                .putExtra("brandTypeName",brandTypeName)
                                .putExtra("type_level_position",type_level_position)
                                .putExtra("type_level",type_level)
                                .putExtra("mpId",mp_id)
                        ,111);
            }
        });

        // The banner style, indicator position and 4000 ms delay are set here, before
        // initIntentData calls start() with them.
        banner2.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
//设置指示器位置（当banner模式中有指示器时）
        banner2.setIndicatorGravity(BannerConfig.CENTER);
        //设置轮播时间
        banner2.setDelayTime(4000);
        initIntentData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 111; any other result, including a plain back press, leaves this
        // screen open.
        if (requestCode == 111&&resultCode == 111){
            finish();
        }
    }

    /**
     * Fills the content from the Intent's result with the sale range shown first, matching the
     * default tab, and records mp_id for the commit button.
     */
    private void initIntentData() {
        ll_content.setVisibility(View.VISIBLE);
        mp_id = listBean.getData().getMp_id();
        tv_price.setText("¥" + listBean.getData().getSale_low_price()+"～¥" +listBean.getData().getSale_max_price() );
        // The fluctuation value gets a "元" suffix and no currency sign; for example, 50 becomes
        // "50元".
        tv_next_price.setText(listBean.getData().getPrice_fluctuate()+"元");
        tv_tip.setText(listBean.getData().getNote());
        tv_name.setText(listBean.getData().getName());
        tv_quelity.setText(listBean.getData().getQuality_level());
        GlideLoader.GlideOptions(mContext, listBean.getData().getSeries_img().getFull_path_thumbnail(), iv_pic);
        // The static_data section and its scheme image list are dereferenced directly, so the
        // result must contain both.
        lsBanner = listBean.getData().getStatic_data().getScheme_img();
        List<ValueResultBean.BannerData> bannerList = listBean.getData().getStatic_data().getBanner();
        // When the list is null or empty, the banner is never given images or started and stays
        // blank.
        if (bannerList != null && bannerList.size() > 0) {
            banner2.setImages(bannerList)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object o, View view) {
                            // The cast holds because the list given to setImages holds BannerData
                            // items.
                            loadBannerImage(context, (ValueResultBean.BannerData) o, (ImageView) view);
                        }

                        public void loadBannerImage(Context context, ValueResultBean.BannerData item, ImageView imageView) {
                            GlideLoader.AdGlide(context, item.getImage(), imageView);

                        }
                    }).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            }).start();
        }
        // With ["a", ""], the top image loads "a" and the bottom is hidden. With ["a"], or any
        // list longer than two, the bottom is also hidden, because only a size of exactly 2 shows
        // it. An empty list leaves both views as they are.
        if (lsBanner.size() > 0) {
            if (!TextUtils.isEmpty(lsBanner.get(0))) {
                GlideLoader.AdGlide(mContext, lsBanner.get(0), image_top);
            } else {
                image_top.setVisibility(View.GONE);
            }
            if (lsBanner.size()==2) {
                if (!TextUtils.isEmpty(lsBanner.get(1))) {
                    GlideLoader.AdGlide(mContext, lsBanner.get(1), image_bottom);
                } else {
                    image_bottom.setVisibility(View.GONE);
                }
            }else{
                image_bottom.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Requests the same result from the server with the stored ids. parseNetworkResponse parses
     * the body into listBean, and onSuccess then reads that field rather than its response
     * argument.
     */
    private void getData() {
        HttpUtils.getInstance(mContext).getValueResultData(typeId, brandId, brandTypeId, brandTypeItemId,type_level, new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body string can be read only once, so it is parsed right away.
                String string = response.body().string();
                Gson gs = new Gson();
                // The anonymous TypeToken keeps the generic type, so Gson builds a BaseBean whose
                // data is a ValueResultBean.
                Type type = new TypeToken<BaseBean<ValueResultBean>>() {
                }.getType();
                listBean = gs.fromJson(string, type);
                return listBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(ValueResultActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A returnCode of "0" fills the views the same way initIntentData does. Any other
                // code, or a null one, goes straight to the confirm screen.
                if ("0".equals(listBean.getReturnCode())) {
                    ll_content.setVisibility(View.VISIBLE);
                    mp_id = listBean.getData().getMp_id();
                    tv_price.setText("¥" + listBean.getData().getSale_low_price()+"～¥" +listBean.getData().getSale_max_price() );
                    tv_next_price.setText(listBean.getData().getPrice_fluctuate()+"元");
                    tv_tip.setText(listBean.getData().getNote());
                    tv_name.setText(listBean.getData().getName());
                    tv_quelity.setText(listBean.getData().getQuality_level());
                    GlideLoader.GlideOptions(mContext, listBean.getData().getSeries_img().getFull_path_thumbnail(), iv_pic);
                    lsBanner = listBean.getData().getStatic_data().getScheme_img();
                    List<ValueResultBean.BannerData> bannerList = listBean.getData().getStatic_data().getBanner();
                    if (bannerList != null && bannerList.size() > 0) {
                        banner2.setImages(bannerList)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object o, View view) {
                                        loadBannerImage(context, (ValueResultBean.BannerData) o, (ImageView) view);
                                    }

                                    public void loadBannerImage(Context context, ValueResultBean.BannerData item, ImageView imageView) {
                                        GlideLoader.AdGlide(context, item.getImage(), imageView);

                                    }
                                }).setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                    }
                                }).start();
                    }
                    if (lsBanner.size() > 0) {
                        if (!TextUtils.isEmpty(lsBanner.get(0))) {
                            GlideLoader.AdGlide(mContext, lsBanner.get(0), image_top);
                        } else {
                            image_top.setVisibility(View.GONE);
                        }
                        if (lsBanner.size()==2) {
                            if (!TextUtils.isEmpty(lsBanner.get(1))) {
                                GlideLoader.AdGlide(mContext, lsBanner.get(1), image_bottom);
                            } else {
                                image_bottom.setVisibility(View.GONE);
                            }
                        }else{
                            image_bottom.setVisibility(View.GONE);
                        }
                    }
                }else {
                    // Unlike the commit button, this launch sends an empty brandTypeId and no
                    // "sku_data". mpId carries whatever mp_id already holds. It does not wait for
                    // a result, and finish() closes this screen at once.
                    startActivity(new Intent(mContext, ForsaleConfirmActivity.class).putExtra("typeId",typeId).putExtra("brandId",brandId).putExtra
                            ("brandName",brandName).putExtra("brandTypeId","").putExtra
                            ("brandTypeName",brandTypeName)
                            .putExtra("type_level_position",type_level_position)
                            .putExtra("type_level",type_level)
                            .putExtra("mpId",mp_id));
                    finish();
                }

            }


        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //结束轮播
        banner2.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner2.startAutoPlay();
    }
}
