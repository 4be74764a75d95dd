/*
 * Shows the details of one oversold order. initWidget reads product_clue_id and status from the
 * launching intent, sets up a three-column image grid over imageList and calls getData. getData
 * fetches the order and fills in the quality level, price, quantity, images and optional memo. The
 * HTTP callback's parseNetworkResponse stores the parsed BaseBean in baseBean, and onSuccess reads
 * that field rather than its argument, so the two depend on running in that order for one request.
 * The back button is the only click handled.
 */
package live.feiyu.app.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import live.feiyu.app.R;
import live.feiyu.app.adapter.OversoldImageAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.OversoldOrderInfoBean;
import live.feiyu.app.decoration.SpacesItemDecoration;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class OversoldOrderInfoActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_quality_level)
    TextView tv_quality_level;
    @BindView(R.id.tv_sale_price)
    TextView tv_sale_price;
    @BindView(R.id.tv_sale_price_title)
    TextView tv_sale_price_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    // 适配器
    private OversoldImageAdapter itemImageAdapter;
    /**
     * Shared with itemImageAdapter, which is built over this same list. Images are appended here
     * and the adapter is notified; the list is never replaced.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private String product_clue_id;
    private BaseBean<OversoldOrderInfoBean> baseBean;
    private LoadingDialog loadingDialog;
    /**
     * "3" switches the price row to the purchase price. Any other value, including a missing
     * extra, shows the offer price.
     */
    private String status = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_oversold_order_info_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Created here and shown by getData; the network callbacks dismiss it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText(getString(R.string.title_name_text_24));
        title_back.setVisibility(View.VISIBLE);
        product_clue_id = getIntent().getStringExtra("product_clue_id");
        status = getIntent().getStringExtra("status");

        //初始化拍品图
        itemImageAdapter = new OversoldImageAdapter(mContext, R.layout.item_oversold_image_layout, imageList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Passes a spacing of 10 for each of the four sides of every image cell in the
        // three-column grid.
        recyclerView.addItemDecoration(new SpacesItemDecoration(10, 10, 10, 10));

        recyclerView.setAdapter(itemImageAdapter);

        // Runs after the adapter is attached, so the images added on success appear without
        // further setup.
        getData();
    }

    @Override
    @OnClick(R.id.title_back_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_button:
                OversoldOrderInfoActivity.this.finish();
                break;
        }
    }

    /**
     * Called once from initWidget. A second call would append the same images to imageList again.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getOversoldOrderInfo_V559(product_clue_id, new HomePageCallback(OversoldOrderInfoActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // Dismissed here, before parsing, so the dialog also closes when parsing throws
                // and onError runs instead of onSuccess.
                loadingDialog.dismiss();
                String jsonString = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<OversoldOrderInfoBean>>() {
                }.getType();
                baseBean = gson.fromJson(jsonString, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                // A JsonSyntaxException means the body arrived but did not parse. For that case
                // the network toast is skipped and the screen stays empty.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                // Return code "0" means the data is usable. Any other code shows the server's
                // message and leaves the fields unchanged.
                if ("0".equals(baseBean.getReturnCode())) {
                    OversoldOrderInfoBean bean = baseBean.getData();

                    tv_quality_level.setText(bean.getQuality_level_desc());
                    // Example: status "3" shows purchase_price under title text 24_0, while status
                    // "1" or null shows netred_offer under 24_1. Concatenating with "" turns the
                    // numeric price into text.
                    if (!TextUtils.isEmpty(status) && status.equals("3")) {
                        tv_sale_price_title.setText(getString(R.string.title_name_text_24_0));
                        tv_sale_price.setText("" + bean.getPurchase_price());
                    } else {
                        tv_sale_price_title.setText(getString(R.string.title_name_text_24_1));
                        tv_sale_price.setText("" + bean.getNetred_offer());
                    }
                    tv_num.setText(bean.getNum() + "");
                    imageList.addAll(bean.getProduct_image());
                    itemImageAdapter.notifyDataSetChanged();
                    // The tips block is visible only when the memo has text; an empty or null memo
                    // hides it.
                    if (!TextUtils.isEmpty(bean.getNetred_memo())) {
                        ll_tips.setVisibility(View.VISIBLE);
                        tv_message.setText(bean.getNetred_memo());
                    } else {
                        ll_tips.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.normalInfo(OversoldOrderInfoActivity.this.mContext, baseBean.getMessage());
                }
            }
        });
    }
}
