/*
 * Collects the details of an item offered for sale (category, brand, style, quality level,
 * purchase channel, message and photos) and posts them to the server. initWidget reads SKU and
 * order extras from the intent, pre-fills the photo slots and calls getData, whose response fills
 * the category and quality grids and picks the photo template for type_id. Each picked photo is
 * uploaded, and the returned server id and image URL are stored in linkedImageIds and
 * linkedHashMap under the same slot index, which allPicPosition tracks. The commit button
 * validates the form and joins the ids into image_ids. For channel 3 it first uploads the proof
 * photo, and then conmmitData posts everything; on success the end page opens and GoHomeEvent is
 * posted.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ChooseForsaleParameterAdapter;
import live.feiyu.app.adapter.ForsaleBottomPicGridAdapter;
import live.feiyu.app.adapter.ForsaleCategoryGridAdapter;
import live.feiyu.app.adapter.ForsaleConfirmAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BrandTypeListBean;
import live.feiyu.app.bean.ForSaleGoosBean;
import live.feiyu.app.bean.ForsaleEndBean;
import live.feiyu.app.bean.ForsaleQuetityBean;
import live.feiyu.app.bean.GraphicOrderDetailBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.bean.SKUBean;
import live.feiyu.app.event.AdapterItemClickEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 填写出售商品信息页
 */

public class ForsaleConfirmActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate, ForsaleConfirmAdapter.OnItemClickDelete {
    /**
     * Request codes for startActivityForResult. RC_CHOOSE_PHOTO is also used for the brand chooser
     * started from et_brand, so onActivityResult tells the two apart by result code: 22 for the
     * brand, RESULT_OK for photos.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int RC_CHOOSE_PHOTOPZ = 3;
    private static final int RC_PHOTO_PREVIEWPZ = 4;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    /**
     * Nine-photo layout for the main pictures, shown only when setAllPicData sees a single
     * template item; deletes here renumber the slot maps.
     */
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    /**
     * Proof-photo layout, made visible only by the channel 3 button; commit requires exactly one
     * picture in it for that channel.
     */
    @BindView(R.id.snpl_moment_add_photos_pz)
    BGASortableNinePhotoLayout photosSnplpz;

    /**
     * Category grid; taps change type_id only when flag is "direct".
     */
    @BindView(R.id.gv_category)
    GridView gv_category;
    @BindView(R.id.gv_level)
    GridView gv_level;
    /**
     * Template photo grid; tapping a cell makes that cell's index the slot for the next upload.
     */
    @BindView(R.id.gv_all_pic)
    GridView gv_all_pic;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.et_brand)
    TextView et_brand;
    @BindView(R.id.et_brand_type)
    TextView et_brand_type;
    @BindView(R.id.tv_channel1)
    TextView tv_channel1;
    @BindView(R.id.tv_channel2)
    TextView tv_channel2;
    @BindView(R.id.tv_channel3)
    TextView tv_channel3;
    @BindView(R.id.tv_level_title)
    TextView tv_level_title;

    @BindView(R.id.tv_brand_type)
    TextView tv_brand_type;
    @BindView(R.id.tv_brand_title)
    TextView tv_brand_title;


    @BindView(R.id.ll_zm)
    LinearLayout ll_zm;
    @BindView(R.id.tv_sale_agree)
    TextView tv_sale_agree;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.ll_xieyi)
    LinearLayout ll_xieyi;
    @BindView(R.id.ll_all_pic)
    LinearLayout ll_all_pic;
    @BindView(R.id.ll_chanel)
    LinearLayout ll_chanel;
    @BindView(R.id.tv_cannel_tip)
    TextView tv_cannel_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.content)
    LinearLayout content;


    private ForsaleCategoryGridAdapter categoryGridAdapter;
    private ForsaleBottomPicGridAdapter bottomPicGridAdapter;
    private ChooseForsaleParameterAdapter parameterAdapter;
    private ForsaleConfirmAdapter forsaleConfirmAdapter;

    private List<SKUBean> skuBeanList = new ArrayList<>();
    private GraphicOrderDetailBean orderDetailBean;
    private BaseBean<List<SKUBean>> SKUBaseBean;
    /**
     * Slot index to image URL, shared with forsaleConfirmAdapter for display; it must stay keyed
     * in step with linkedImageIds, and key 0 must exist before commit.
     */
    private LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<Integer, String>();
    /**
     * Slot index to server image id; commit joins the values in insertion order into image_ids and
     * takes key 0 as main_image_id.
     */
    private LinkedHashMap<Integer, String> linkedImageIds = new LinkedHashMap<Integer, String>();
    /**
     * Template entries shown by forsaleConfirmAdapter; setAllPicData replaces its contents in
     * place so the adapter keeps the same list reference.
     */
    private List<String> lsData = new ArrayList<String>();
    /**
     * SKU key to selected parameter id, filled once in initWidget and sent unchanged with the
     * commit.
     */
    private HashMap<String, String> keyMap = new HashMap<String, String>();
    private BaseBean<List<BrandTypeListBean>> brandTypeListBean;

    private ProPicBean proPicBean;
    private BaseBean<ForsaleEndBean> baseCallBackBean;
    /**
     * Last getData response; the agreement link and the top tip text are read from it after it
     * arrives.
     */
    private BaseBean<ForSaleGoosBean> bbfs;
    /**
     * Quality levels from getData; gv_level positions index into it.
     */
    private List<ForsaleQuetityBean> lsbtqu;
    /**
     * Categories from getData; gv_category positions index into it.
     */
    private List<ForSaleGoosBean.BagType> lsbt;
    private List<BrandTypeListBean> lstypebean;

    /**
     * "direct" switches to the mode where category can be changed and brand and quality are hidden
     * and not validated.
     */
    private String flag = "";
    private String parent_type_id = "";
    private String brand_name = "";
    private String brand_id = "";
    private String quality_level = "";
    private String tag_id = "";

    private LoadingDialog loadingDialog;
    /**
     * Time of the last accepted commit tap, for the 5000 ms debounce.
     */
    Long lastClick = 0L;
    /**
     * Slot index where the next uploaded image is stored; the batch upload advances it, and
     * deletes in the nine-photo layout decrement it.
     */
    private int allPicPosition = 0;
    /**
     * Created with the activity on the main thread, so runnables posted from OkHttp callbacks run
     * on the UI thread.
     */
    Handler handler = new Handler();
    private String firstPicUrl;
    /**
     * Set at commit time from lsAllPic; upLoadUrl counts it down to chain its uploads.
     */
    private int picNum;//总图片数
    private int picZmNum;//证明图数量

    private String mp_id = "";//商品ID
    /**
     * Replaced in initWidget by the "typeId" extra; values "500" to "504" select one of the
     * lsModel templates.
     */
    private String type_id = "1";//商品类型
    private String brandId = "1";//品牌名称id
    private String type_level = "";//物品品质级别
    private String brandTypeId = "";//款式id
    /**
     * "1", "2" or "3", set by the three channel buttons; "3" requires a proof photo.
     */
    private String buy_channel = "1";//购买渠道
    /**
     * Filled by upLoadUrlZm just before it calls conmmitData.
     */
    private String prove_image_id = "";//证明图片id
    private String main_image_id = "";
    private String image_ids = "";
    /**
     * Index into the path list of the running batch upload; reset to 0 before each batch and after
     * the last file.
     */
    private int uploadIndex = 0;

    /**
     * Template lists for type ids "500" to "504" in order; after getData each one ends with the
     * plus-icon entry.
     */
    List<String> lsModel1 = new ArrayList<>();
    List<String> lsModel2 = new ArrayList<>();
    List<String> lsModel3 = new ArrayList<>();
    List<String> lsModel4 = new ArrayList<>();
    List<String> lsModel5 = new ArrayList<>();
    /**
     * Local paths picked for the main photos; delete and preview handling compare against it.
     */
    private ArrayList<String> lsAllPic = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_forsale_confirm);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        SKUBaseBean = (BaseBean<List<SKUBean>>) getIntent().getSerializableExtra("sku_data");
        // For each SKU, keyMap records the selected id and the list is cut down to the matching
        // parameter. For example, ids [1,2,3] with selected "2" leave only parameter 2. An SKU
        // with no match stays in keyMap but is not displayed. getSelectedId must not be null,
        // since equals is called on it.
        if (SKUBaseBean != null && SKUBaseBean.getData() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            for (SKUBean skuBean : SKUBaseBean.getData()) {
                keyMap.put(skuBean.getKey(), skuBean.getSelectedId());
                String selectedId = skuBean.getSelectedId();
                List<SKUBean.ParameterBean> parameterBeanList = new ArrayList<>();
                for (SKUBean.ParameterBean parameterBean : skuBean.getList()) {
                    if (selectedId.equals(parameterBean.getId())) {
                        parameterBeanList.add(parameterBean);
                    }
                }
                // Replaces the list on the bean read from the intent extra, so the adapter only
                // ever sees the selected parameter.
                skuBean.setList(parameterBeanList);
                if (!parameterBeanList.isEmpty()) {
                    skuBeanList.add(skuBean);
                }
            }
            parameterAdapter = new ChooseForsaleParameterAdapter(mContext, false, skuBeanList);
            recyclerView.setAdapter(parameterAdapter);
        }
        orderDetailBean = (GraphicOrderDetailBean) getIntent().getSerializableExtra("order_data");
        // Prefills slots from an existing order: image URLs go to slots 0..n-1, and the
        // comma-separated ids go to the same indices, for example "11,12" becomes {0:"11",
        // 1:"12"}. The ids are read only when the image list is present.
        if (orderDetailBean != null) {
            List<String> images = orderDetailBean.getImages();
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    linkedHashMap.put(i, images.get(i));
                }
                String identify_image_ids = orderDetailBean.getIdentify_image_ids();
                if (!TextUtils.isEmpty(identify_image_ids)) {
                    String[] split = identify_image_ids.split(",");
                    for (int i = 0; i < split.length; i++) {
                        linkedImageIds.put(i, split[i]);
                    }
                }
            }
        }
        // The adapter gets the lsData and linkedHashMap instances themselves, so later in-place
        // changes show after notifyDataSetChanged.
        forsaleConfirmAdapter = new ForsaleConfirmAdapter(mContext, lsData, linkedHashMap);
        gv_all_pic.setAdapter(forsaleConfirmAdapter);

        // While the message box can scroll in either direction, the parent is asked not to
        // intercept touches so the text scrolls instead of the page; interception is allowed again
        // on ACTION_UP. Returning false leaves normal EditText handling in place.
        et_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (et_message.canScrollVertically(1) || et_message.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // The dialog opened here is dismissed in getData's parse or error callback.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        // mp_id keeps its empty default when no "mpId" extra is given.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("mpId"))) {
            mp_id = getIntent().getStringExtra("mpId");
        }
        type_id = getIntent().getStringExtra("typeId");
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("flag"))) {
            flag = getIntent().getStringExtra("flag");
        }

        brand_name = getIntent().getStringExtra("brandName");
        // A brand passed in by the caller fills the brand fields and fetches its style list right
        // away.
        if (!TextUtils.isEmpty(brand_name)) {
            brandId = getIntent().getStringExtra("brandId");
            type_level = getIntent().getStringExtra("quality_level");
            tag_id = getIntent().getStringExtra("tag_id");
            et_brand.setText(brand_name);
            getBrandTypeData(brandId, type_id);
        }
        titleName.setText("填写商品信息");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both layouts report to this activity; each callback tells them apart by comparing view
        // ids.
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setItemSpanCount(4);
        photosSnplpz.setDelegate(this);
        getData();
        setListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws the parameter list whenever an adapter item click event arrives on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void itemClickEvent(AdapterItemClickEvent event) {
        parameterAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the agreement box is checked; otherwise shakes the agreement row, shows a
     * prompt and returns false.
     */
    private boolean isCheckedPolicy() {
        if (cb_agree.isChecked()) {
            return true;
        } else {
            Animation shake_x = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
            ll_xieyi.startAnimation(shake_x);
            ToastUtil.Infotoast(mContext, "请先勾选并同意");
            return false;
        }
    }

    private void setListener() {
        et_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the brand chooser with the current type as parent, under RC_CHOOSE_PHOTO;
                // a pick comes back with result code 22.
                if (ObjectUtils.isNotEmpty(type_id))
                    startActivityForResult(new Intent(mContext, ChooseBrandActivity.class).putExtra("parentId", type_id), RC_CHOOSE_PHOTO);
            }
        });
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In direct mode a new category discards every picked and uploaded photo and
                // resets allPicPosition to 0. getData then loads the template for the new type_id.
                if ("direct".equals(flag)) {
                    type_id = lsbt.get(position).getId();
                    categoryGridAdapter.setId(type_id);
                    categoryGridAdapter.onDateChange(lsbt);
                    categoryGridAdapter.notifyDataSetChanged();
                    lsAllPic.clear();
                    linkedHashMap.clear();
                    linkedImageIds.clear();
                    forsaleConfirmAdapter.notifyDataSetChanged();
                    allPicPosition = 0;
                    getData();
                }
            }
        });

        // The tapped cell becomes the slot that the next upload writes into, so re-picking a
        // filled cell replaces it.
        gv_all_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allPicPosition = position;
                choicePhotoWrapper();
            }
        });
        gv_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the quality level string sent with the commit and moves the highlight to
                // the tapped position.
                type_level = lsbtqu.get(position).getQuality_level();
                bottomPicGridAdapter.setId(position);
                bottomPicGridAdapter.onDateChange(lsbtqu);
            }
        });
        tv_sale_agree.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Opens the agreement page only after getData has returned data.
                if (bbfs != null && bbfs.getData() != null) {
                    WmbbUtils.openWmbbScheme(mContext, bbfs.getData().getAgreement().getApp_url());
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 5000 ms of the last accepted one. For example, a tap at
                // 10000 is accepted, one at 14000 is ignored and one at 15001 is accepted.
                // lastClick is updated before validation, so a failed check also blocks retries
                // for 5 s.
                if (System.currentTimeMillis() - lastClick <= 5000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                if (!isCheckedPolicy())
                    return;
                // Outside direct mode the brand is required, detected by the placeholder text
                // still being shown; the style is checked only when the caller passed a
                // brandTypeId.
                if (!"direct".equals(flag)) {
                    if (et_brand.getText().toString().contains("请选择品牌")) {
                        ToastUtil.normalInfo(ForsaleConfirmActivity.this, "请填写品牌");
                        return;
                    }
                    else {
                        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("brandTypeId")) && et_brand_type.getText().toString().contains("请选择款式")) {
                            ToastUtil.normalInfo(ForsaleConfirmActivity.this, "请选择款式");
                            return;
                        }
                    }
                }
                // Snapshots the photo counts used by the upload chains.
                picNum = lsAllPic.size();
                picZmNum = photosSnplpz.getData().size();
                if (linkedHashMap.isEmpty()) {
                    ToastUtil.normalInfo(ForsaleConfirmActivity.this, "请上传图片");
                    return;
                } else {
                    // Slot 0 must hold an image; it becomes main_image_id and the picture shown on
                    // the end page.
                    if (!linkedHashMap.containsKey(0)) {
                        ToastUtil.normalInfo(mContext, "请上传必填的图片");
                        return;
                    }
                    // Joins the non-empty ids in insertion order; counterIds runs 1..size, and
                    // only the entry whose counter equals the size gets no comma. For example,
                    // {0:"11", 1:"12", 2:"13"} gives "11,12,13".
                    image_ids = "";
                    int counterIds = 1;
                    for (Map.Entry<Integer, String> entryId : linkedImageIds.entrySet()) {
                        if (!TextUtils.isEmpty(entryId.getValue())) {
                            if (counterIds < linkedImageIds.size()) {
                                image_ids = image_ids + entryId.getValue() + ",";
                            } else
                                image_ids = image_ids + entryId.getValue();
                        }
                        counterIds++;
                    }

                    main_image_id = linkedImageIds.get(0);
                    // Channel 3 uploads the single proof photo, and its callback calls
                    // conmmitData; other channels commit directly.
                    if (buy_channel.equals("3")) {
                        if (picZmNum == 1) {
                            File file = new File(photosSnplpz.getData().get(0));
                            upLoadUrlZm(file);
                        } else {
                            ToastUtil.normalInfo(ForsaleConfirmActivity.this, "请上传证明图片");
                            return;
                        }
                    } else {
                        conmmitData();
                    }
                }
            }
        });
        // Each channel button sets buy_channel, turns itself red and turns the other two grey;
        // only channel 3 shows the proof section.
        tv_channel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_zm.setVisibility(View.GONE);
                photosSnplpz.setVisibility(View.GONE);
                buy_channel = "1";
                tv_channel1.setTextColor(getResources().getColor(R.color.colorApp));
                tv_channel1.setBackgroundResource(R.drawable.btn_fs_red);
                tv_channel2.setTextColor(getResources().getColor(R.color.colorBlack33));
                tv_channel2.setBackgroundResource(R.drawable.btn_fs_gray);
                tv_channel3.setTextColor(getResources().getColor(R.color.colorBlack33));
                tv_channel3.setBackgroundResource(R.drawable.btn_fs_gray);
            }
        });
        tv_channel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_zm.setVisibility(View.GONE);
                photosSnplpz.setVisibility(View.GONE);
                buy_channel = "2";
                tv_channel2.setTextColor(getResources().getColor(R.color.colorApp));
                tv_channel2.setBackgroundResource(R.drawable.btn_fs_red);
                tv_channel1.setTextColor(getResources().getColor(R.color.colorBlack33));
                tv_channel1.setBackgroundResource(R.drawable.btn_fs_gray);
                tv_channel3.setTextColor(getResources().getColor(R.color.colorBlack33));
                tv_channel3.setBackgroundResource(R.drawable.btn_fs_gray);
            }
        });
        tv_channel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_zm.setVisibility(View.VISIBLE);
                photosSnplpz.setVisibility(View.VISIBLE);
                buy_channel = "3";
                tv_channel3.setTextColor(getResources().getColor(R.color.colorApp));
                tv_channel3.setBackgroundResource(R.drawable.btn_fs_red);
                tv_channel2.setTextColor(getResources().getColor(R.color.colorBlack33));
                tv_channel2.setBackgroundResource(R.drawable.btn_fs_gray);
                tv_channel1.setTextColor(getResources().getColor(R.color.colorBlack33));
                tv_channel1.setBackgroundResource(R.drawable.btn_fs_gray);
            }
        });
    }

    /**
     * Uploads lsAllPic one file at a time, counting picNum down from the list size; the caller
     * must pass lsAllPic.get(0). For 3 files, the first response sets main_image_id and appends
     * "id,". It then uploads index 3-2=1, next index 2, and when picNum reaches 0 it appends the
     * last id without a comma and commits.
     */
    private void upLoadUrl(File file) {
        HttpUtils.getInstance(mContext).uploadPicZm(file, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Posted so the toast and dismiss run on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.normalInfo(mContext, e.getMessage());
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    if (response.code() != 200) {
                        ToastUtil.Infotoast(ForsaleConfirmActivity.this, "网络开小差...");
                        return;
                    }
                    // The body can be read only once, so it is kept in a local before parsing.
                    String string = response.body().string();
                    proPicBean = new Gson().fromJson(string, ProPicBean.class);
                    if (proPicBean == null || proPicBean.getData() == null) {
                        ToastUtil.Infotoast(ForsaleConfirmActivity.this, "网络开小差...");
                        return;
                    }
                    if (picNum == lsAllPic.size()) {
                        main_image_id = proPicBean.getData().getId();
                    }
                    picNum--;
                    if (picNum == 0) {
                        image_ids = image_ids + proPicBean.getData().getId();
                        conmmitData();
                    } else {
                        image_ids = image_ids + proPicBean.getData().getId() + ",";
                        File fileRec = new File(lsAllPic.get(lsAllPic.size() - picNum));
                        upLoadUrl(fileRec);
                    }
                }
            }
        });
    }

    /**
     * Uploads paths in order, starting at uploadIndex. Each success stores the id and URL at
     * allPicPosition, advances both counters and starts the next file. For example, 3 paths with
     * allPicPosition 2 fill slots 2, 3 and 4 and leave allPicPosition at 5. A failure stops the
     * chain where it is.
     */
    private void upLoadUrlSingle(List<String> paths) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).uploadPicZm(new File(paths.get(uploadIndex)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(mContext, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                if (response != null) {
                    if (response.code() != 200) {
                        ToastUtil.Infotoast(ForsaleConfirmActivity.this, "网络开小差...");
                        return;
                    }
                    String string = response.body().string();
                    proPicBean = new Gson().fromJson(string, ProPicBean.class);
                    if (proPicBean == null || proPicBean.getData() == null) {
                        ToastUtil.Infotoast(ForsaleConfirmActivity.this, "网络开小差...");
                        return;
                    }

                    final String imageId = proPicBean.getData().getId();
                    final String imagePath = proPicBean.getData().getFull_path_ori();

                    // The map writes and adapter refresh run on the main thread, where the adapter
                    // reads the maps.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            linkedImageIds.put(allPicPosition, imageId);
                            linkedHashMap.put(allPicPosition, imagePath);
                            forsaleConfirmAdapter.notifyDataSetChanged();
                            uploadIndex++;
                            allPicPosition++;
                            if (uploadIndex < paths.size()) {
                                upLoadUrlSingle(paths);
                            } else
                                uploadIndex = 0;
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads one file into the current allPicPosition slot without advancing it, so a repeat pick
     * on the same cell overwrites that slot.
     */
    private void upLoadUrlSingle(File file) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).uploadPicZm(file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(mContext, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                if (response != null) {
                    if (response.code() != 200) {
                        ToastUtil.Infotoast(ForsaleConfirmActivity.this, "网络开小差...");
                        return;
                    }
                    String string = response.body().string();
                    proPicBean = new Gson().fromJson(string, ProPicBean.class);
                    if (proPicBean == null || proPicBean.getData() == null) {
                        ToastUtil.Infotoast(ForsaleConfirmActivity.this, "网络开小差...");
                        return;
                    }
                    final String imageId = proPicBean.getData().getId();
                    final String imagePath = proPicBean.getData().getFull_path_ori();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            linkedImageIds.put(allPicPosition, imageId);
                            linkedHashMap.put(allPicPosition, imagePath);
                            forsaleConfirmAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
    }

    /**
     * Uploads the proof photo; on success it stores prove_image_id and submits the form.
     */
    private void upLoadUrlZm(File file) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).uploadPicZm(file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                if (response != null) {
                    if (response.code() != 200) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.Infotoast(ForsaleConfirmActivity.this, "网络开小差...");
                            }
                        });
                        return;
                    }
                    String string = response.body().string();
                    proPicBean = new Gson().fromJson(string, ProPicBean.class);
                    if (proPicBean == null || proPicBean.getData() == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.Infotoast(ForsaleConfirmActivity.this, "网络开小差...");
                            }
                        });
                        return;
                    }
                    prove_image_id = proPicBean.getData().getId();
                    conmmitData();
                }
            }
        });
    }

    /**
     * Fetches the form data. parseNetworkResponse stores the parsed bean in bbfs, and onSuccess
     * reads that field. A returnCode of "0" builds the grids and the template; any other code
     * shows the server message.
     */
    private void getData() {
        HttpUtils.getInstance(mContext).getForsaleGoodsData(new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ForSaleGoosBean>>() {
                }.getType();
                bbfs = gson.fromJson(string, type);
                return bbfs;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ForsaleConfirmActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object result, int id) {
                if ("0".equals(bbfs.getReturnCode())) {
                    content.setVisibility(View.VISIBLE);
                    lsbt = bbfs.getData().getBag_types();
                    lsbtqu = bbfs.getData().getQuality_level();
                    ForSaleGoosBean.StaticData.UpdateImgs update_imgs = bbfs.getData().getStatic_data().getUpdate_imgs();
                    // Each template is cleared, replaced by the server list when that list is
                    // non-empty, and then given a plus-icon entry. For example, 3 server entries
                    // become 4 items, and an empty list becomes the plus entry alone, which
                    // setAllPicData turns into nine-photo mode.
                    lsModel1.clear();
                    lsModel2.clear();
                    lsModel3.clear();
                    lsModel4.clear();
                    lsModel5.clear();

                    if (update_imgs.getOneData().size() != 0) {
                        lsModel1 = update_imgs.getOneData();
                    }
                    if (update_imgs.getTwoData().size() != 0) {
                        lsModel2 = update_imgs.getTwoData();
                    }
                    if (update_imgs.getThreeData().size() != 0) {
                        lsModel3 = update_imgs.getThreeData();
                    }
                    if (update_imgs.getFourData().size() != 0) {
                        lsModel4 = update_imgs.getFourData();
                    }
                    if (update_imgs.getFiveData().size() != 0) {
                        lsModel5 = update_imgs.getFiveData();
                    }

                    lsModel1.add(AppUtils.imageTranslateUri(mContext, R.mipmap.bga_pp_ic_plus));
                    lsModel2.add(AppUtils.imageTranslateUri(mContext, R.mipmap.bga_pp_ic_plus));
                    lsModel3.add(AppUtils.imageTranslateUri(mContext, R.mipmap.bga_pp_ic_plus));
                    lsModel4.add(AppUtils.imageTranslateUri(mContext, R.mipmap.bga_pp_ic_plus));
                    lsModel5.add(AppUtils.imageTranslateUri(mContext, R.mipmap.bga_pp_ic_plus));
                    // Any type_id outside "500" to "504" leaves lsData as it was.
                    if (type_id.equals("500")) {
                        setAllPicData(lsModel1);
                    } else if (type_id.equals("501")) {
                        setAllPicData(lsModel2);
                    } else if (type_id.equals("502")) {
                        setAllPicData(lsModel3);
                    } else if (type_id.equals("503")) {
                        setAllPicData(lsModel4);
                    } else if (type_id.equals("504")) {
                        setAllPicData(lsModel5);
                    }

                    // Outside direct mode the brand, style and quality values from the intent
                    // replace the earlier ones. The quality grid starts at "type_level_position",
                    // or 0 when it is absent. A style row is shown when brandTypeId is set,
                    // otherwise the server tip.
                    if (!"direct".equals(flag)) {
                        type_level = getIntent().getStringExtra("type_level");
                        brandId = getIntent().getStringExtra("brandId");
                        brandTypeId = getIntent().getStringExtra("brandTypeId");
                        et_brand.setText(getIntent().getStringExtra("brandName"));
                        if (ObjectUtils.isNotEmpty(brandTypeId)) {//有款式选择
                            tv_brand_type.setVisibility(View.VISIBLE);
                            et_brand_type.setVisibility(View.VISIBLE);
                            et_brand_type.setText(getIntent().getStringExtra("brandTypeName"));
                        } else {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText(bbfs.getData().getIs_no_top_tip());
                        }
                        bottomPicGridAdapter = new ForsaleBottomPicGridAdapter(mContext, lsbtqu, getIntent().getIntExtra("type_level_position", 0));
                        gv_level.setAdapter(bottomPicGridAdapter);
                    } else {
                        et_brand.setVisibility(View.GONE);
                        tv_brand_title.setVisibility(View.GONE);
                        tv_level_title.setVisibility(View.GONE);
                        gv_level.setVisibility(View.GONE);
                    }
                    // The category grid is rebuilt on every successful load, highlighting the
                    // current type_id.
                    categoryGridAdapter = new ForsaleCategoryGridAdapter(ForsaleConfirmActivity.this, lsbt, type_id);
                    gv_category.setAdapter(categoryGridAdapter);
                } else {
                    ToastUtil.normalInfo(ForsaleConfirmActivity.this, bbfs.getMessage());
                }
            }
        });
    }

    /**
     * Copies the template into lsData in place. An adapter count of one selects the nine-photo
     * layout; any other count shows the template grid.
     */
    public void setAllPicData(List<String> list) {
        lsData.clear();
        lsData.addAll(list);
        forsaleConfirmAdapter.notifyDataSetChanged();
        if (forsaleConfirmAdapter.getCount() == 1) {
            gv_all_pic.setVisibility(View.GONE);
            mPhotosSnpl.setVisibility(View.VISIBLE);
        } else {
            gv_all_pic.setVisibility(View.VISIBLE);
            mPhotosSnpl.setVisibility(View.GONE);
        }
    }


    /**
     * Posts the collected form. A null tag_id is sent as "". On return code "0" it opens the end
     * page with slot 0's URL, the title and the first two note lines joined by a newline, posts
     * GoHomeEvent, sets result 111 and finishes.
     */
    private void conmmitData() {
        if (TextUtils.isEmpty(tag_id)) {
            tag_id = "";
        }
        HttpUtils.getInstance(mContext).conmmitForsaleGoodsData(mp_id, brandId, type_id, buy_channel, prove_image_id, main_image_id, image_ids, type_level, et_message.getText().toString(), tag_id, keyMap, new HomePageCallback(ForsaleConfirmActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ForsaleEndBean>>() {
                }.getType();
                baseCallBackBean = gson.fromJson(string, type);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ForsaleConfirmActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    startActivity(new Intent(ForsaleConfirmActivity.this, ForsaleEndActivity.class)
                            .putExtra("picUrl", linkedHashMap.get(0))
                            .putExtra("title", baseCallBackBean.getData().getTitle())
                            .putExtra("note_str", baseCallBackBean.getData().getNote().get(0) + "\n" + baseCallBackBean.getData().getNote().get(1)));
                    EventBus.getDefault().post(new GoHomeEvent());
                    setResult(111);
                    finish();
                } else {
                    ToastUtil.normalInfo(ForsaleConfirmActivity.this, baseCallBackBean.getMessage());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 选择图片
     */
    private void choicePhotoWrapper() {
        // Asks for storage and camera permissions, then opens the photo picker under
        // RC_CHOOSE_PHOTO; a denial shows a prompt and opens the app's permission settings.
        int count = forsaleConfirmAdapter.getCount();
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] grantedPermission) {
                        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                        File dir = ForsaleConfirmActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Forsale_" + System.currentTimeMillis() + ".jpg");

                        // The count expression is 8 in direct mode. When the grid has one item it
                        // is the remaining capacity of mPhotosSnpl, for example 9 - 3 = 6;
                        // otherwise it is 1.
                        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(ForsaleConfirmActivity.this)
                                .a("direct".equals(flag) ? 8 : (forsaleConfirmAdapter.getCount() == 1 ?
                                        mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount() : 1))
                                .a((ArrayList<String>) null)
                                .a(false)
                                .a();
                        startActivityForResult(intent, RC_CHOOSE_PHOTO);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] deniedPermission) {
                        ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                });
    }


    /**
     * Same permission flow as choicePhotoWrapper, but the picker result returns under
     * RC_CHOOSE_PHOTOPZ for the proof layout.
     */
    private void choicePhotoWrapperPZ() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] grantedPermission) {
                        File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Forsale_" + System.currentTimeMillis() + ".jpg");
                        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(ForsaleConfirmActivity.this)
                                .a(1)
                                .a((ArrayList<String>) null)
                                .a(false)
                                .a();
                        startActivityForResult(intent, RC_CHOOSE_PHOTOPZ);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] deniedPermission) {
                        ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                });
    }

    /*******
     * 多图上传
     ********/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RC_CHOOSE_PHOTO carries two results: result code 22 from the brand chooser, and
        // RESULT_OK from the photo picker.
        super.onActivityResult(requestCode, resultCode, data);
        // A new brand replaces the label and brandId and reloads its styles for the current type.
        if (requestCode == RC_CHOOSE_PHOTO && resultCode == 22) {
            et_brand.setText(data.getStringExtra("brandName"));
            brandId = data.getStringExtra("brandId");
            getBrandTypeData(brandId, type_id);
        }
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (allPicPosition == 0) {
                firstPicUrl = BGAPhotoPickerActivity.a(data).get(0);
            }
            // The same count check as in setAllPicData decides which picker result path applies.
            // Nine-photo mode, and grid mode with several picks, upload the whole batch into
            // consecutive slots; a single grid pick uploads one file.
            if (forsaleConfirmAdapter.getCount() == 1) {
                mPhotosSnpl.a(BGAPhotoPickerActivity.a(data));
                List<String> paths = BGAPhotoPickerActivity.a(data);
                if (paths != null && paths.size() > 0) {
                    uploadIndex = 0;
                    upLoadUrlSingle(paths);
                }
            } else if (BGAPhotoPickerActivity.a(data).size() > 1) {
                uploadIndex = 0;
                upLoadUrlSingle(BGAPhotoPickerActivity.a(data));
            } else {
                File fileRec = new File(BGAPhotoPickerActivity.a(data).get(0));
                upLoadUrlSingle(fileRec);
            }
            // The picked paths are added to lsAllPic after the uploads are started.
            lsAllPic.addAll(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            if (forsaleConfirmAdapter.getCount() == 1) {
                mPhotosSnpl.setData(BGAPhotoPickerActivity.a(data));
                List<String> paths = new ArrayList<>(BGAPhotoPickerActivity.a(data));
                paths.removeAll(lsAllPic);
                if (paths != null && paths.size() > 0) {
                    uploadIndex = 0;
                    upLoadUrlSingle(paths);
                }
            } else {
                File fileRec = new File(BGAPhotoPickerActivity.a(data).get(0));
                upLoadUrlSingle(fileRec);
            }
            // Returns before appending whenever the first returned path is already in lsAllPic.
            for (int i = 0; i < lsAllPic.size(); i++) {
                if (lsAllPic.get(i).equals(BGAPhotoPickerActivity.a(data).get(0))) {
                    return;
                }
            }
            lsAllPic.addAll(BGAPhotoPickerActivity.a(data));
        }

        // Proof-photo results only update photosSnplpz; they are uploaded at commit time.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTOPZ) {
            photosSnplpz.a(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == RC_PHOTO_PREVIEWPZ) {
            photosSnplpz.setData(BGAPhotoPickerActivity.a(data));
        }

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            choicePhotoWrapperPZ();
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
            choicePhotoWrapper();
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            photosSnplpz.a(position);
            return;
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
            lsAllPic.remove(mPhotosSnpl.getData().get(position));
            mPhotosSnpl.a(position);
        }
        // remove takes the int as an Integer key, so the slot key is removed, not an index.
        linkedHashMap.remove(position);
        linkedImageIds.remove(position);

        LinkedHashMap<Integer, String> linkedHashMapItem = new LinkedHashMap<Integer, String>();
        LinkedHashMap<Integer, String> linkedHashMapItemIds = new LinkedHashMap<Integer, String>();
        int counter = 0;
        int counterIds = 0;
        for (Integer integer : linkedHashMap.keySet()) {
            linkedHashMapItem.put(counter, linkedHashMap.get(integer));
            counter++;
        }
        for (Integer integer : linkedImageIds.keySet()) {
            linkedHashMapItemIds.put(counterIds, linkedImageIds.get(integer));
            counterIds++;
        }

        linkedHashMap.clear();
        linkedHashMap.putAll(linkedHashMapItem);

        linkedImageIds.clear();
        linkedImageIds.putAll(linkedHashMapItemIds);

        allPicPosition--;
        forsaleConfirmAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                            .b(models)
                            .a(models)
                            .a(photosSnplpz.getMaxItemCount())
                            .b(position)
                            .a(false)
                            .a(),
                    RC_PHOTO_PREVIEWPZ);
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                            .b(models)
                            .a(models)
                            .a(mPhotosSnpl.getMaxItemCount())
                            .b(position)
                            .a(false)
                            .a(),
                    RC_PHOTO_PREVIEW);
        }
    }

    /**
     * Loads the style list for a brand under a parent type into lstypebean; the brand_id parameter
     * shadows the field of the same name, which stays untouched.
     */
    private void getBrandTypeData(String brand_id, String parentId) {
        HttpUtils.getInstance(mContext).getBrandListTypeData_V550(brand_id, parentId, new HomePageCallback(ForsaleConfirmActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<List<BrandTypeListBean>>>() {
                }.getType();
                brandTypeListBean = gson.fromJson(string, type);
                return brandTypeListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(ForsaleConfirmActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(brandTypeListBean.getReturnCode())) {
                    lstypebean = brandTypeListBean.getData();
                    lstypebean.size();
                } else {
                    ToastUtil.normalInfo(mContext, brandTypeListBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickItemDelete(int position, String path) {
        linkedHashMap.remove(position);
        linkedImageIds.remove(position);
        forsaleConfirmAdapter.notifyDataSetChanged();
    }
}
