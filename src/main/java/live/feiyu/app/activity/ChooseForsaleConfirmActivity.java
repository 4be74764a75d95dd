/*
 * A consignment form screen that collects a category, brand, style, a chain of SKU parameters, a
 * quality level, a purchase channel and photos, then asks the server for a valuation. getData
 * loads the categories and quality levels, while brand and style come back from child pickers
 * through onActivityResult. Each chosen style starts getBaseSpuInfo, which adds parameter levels
 * to skuBeanList; AdapterItemClickEvent events cut that list back and fetch the next level. keyMap
 * holds the chosen values and is shared by the commit check and every request. EventBus
 * registration spans onCreate to onDestroy so GoHomeEvent and parameter events reach this screen.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.SoulPermission;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ChooseForsaleParameterAdapter;
import live.feiyu.app.adapter.ForsaleAllPicGridAdapter;
import live.feiyu.app.adapter.ForsaleBottomPicGridAdapter;
import live.feiyu.app.adapter.ForsaleCategoryGridAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.BrandTypeListBean;
import live.feiyu.app.bean.ForSaleGoosBean;
import live.feiyu.app.bean.ForsaleQuetityBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.bean.SKUBean;
import live.feiyu.app.bean.ValueResultBean;
import live.feiyu.app.event.AdapterItemClickEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 描述:品牌选择界面
 */
public class ChooseForsaleConfirmActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Request codes for the photo picker and preview of the item layout (1, 2) and of the proof
     * layout (3, 4). onActivityResult tells results apart by these values, so they must stay
     * distinct from 22 and 23, which the brand and style pickers use.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int RC_CHOOSE_PHOTOPZ = 3;
    private static final int RC_PHOTO_PREVIEWPZ = 4;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.iv_brand_close)
    ImageView iv_brand_close;//品牌区域关闭按钮
    @BindView(R.id.iv_brand_type_close)
    ImageView iv_brand_type_close;//款式区域关闭按钮
    @BindView(R.id.fl_brand)
    FrameLayout fl_brand;//品牌区域
    @BindView(R.id.fl_brand_type)
    FrameLayout fl_brand_type;//款式区域
    /**
     * Its text also serves as state: the commit check treats any text still containing "请选择" as
     * "no brand chosen", so every reset writes that prompt back.
     */
    @BindView(R.id.et_brand)
    TextView et_brand;//选择品牌按钮
    @BindView(R.id.tv_brand_type)
    TextView tv_brand_type;//款式
    /**
     * The commit check reads this text the same way, but only when the chosen brand returned a
     * non-empty style list.
     */
    @BindView(R.id.et_brand_type)
    TextView et_brand_type;//选择款式按钮
    @BindView(R.id.tv_channel1)
    TextView tv_channel1;//入手渠道
    @BindView(R.id.tv_channel2)
    TextView tv_channel2;//入手渠道
    @BindView(R.id.tv_channel3)
    TextView tv_channel3;//入手渠道
    @BindView(R.id.gv_category)
    GridView gv_category;//品类分类
    @BindView(R.id.gv_all_pic)
    GridView gv_all_pic;//实物照片图表
    @BindView(R.id.gv_level)
    GridView gv_level;//品质等级
    @BindView(R.id.ll_all_pic)
    LinearLayout ll_all_pic;//实物照片图表
    /**
     * Shown only while purchase channel 3 is selected.
     */
    @BindView(R.id.ll_zm)
    LinearLayout ll_zm;//证明照片图表
    @BindView(R.id.tv_sale_agree)
    TextView tv_sale_agree;//寄卖协议
    @BindView(R.id.tv_message)
    TextView tv_message;//给买家留言描述
    @BindView(R.id.et_message)
    EditText et_message;//给买家留言描述
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;//复选框
    /**
     * Scrolled to the bottom when commit finds an unanswered SKU level, because the parameter list
     * sits near the end of the form.
     */
    @BindView(R.id.refresh)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.snpl_moment_add_photos_pz)
    BGASortableNinePhotoLayout photosSnplpz;
    @BindView(R.id.ll_chanel)
    LinearLayout ll_chanel;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Made visible by every brand or style result, and never hidden again in this class.
     */
    @BindView(R.id.ll_sku_container)
    LinearLayout ll_sku_container;
    /**
     * Parsed reply of commitData; onSuccess reads this field rather than its own argument.
     */
    private BaseCallBackBean baseCallBackBean;
    /**
     * Form configuration from getData; null until the first reply is parsed, so the agreement link
     * checks it before use.
     */
    private BaseBean<ForSaleGoosBean> bbfs;
    private ForsaleCategoryGridAdapter categoryGridAdapter;//品类adapter
    private ForsaleBottomPicGridAdapter bottomPicGridAdapter;//底部图片
    private ForsaleAllPicGridAdapter forsaleAllPicGridAdapter;//实物照片
    /**
     * Categories from getData; the category grid indexes into it by click position.
     */
    private List<ForSaleGoosBean.BagType> lsbt;//品类对象
    private List<ForsaleQuetityBean> lsbtqu;//质量对象
    private ProPicBean proPicBean;
    private ChooseForsaleParameterAdapter parameterAdapter;
    /**
     * The latest single SKU level returned by getBaseSpuInfo; reset to null whenever brand, style
     * or category changes.
     */
    private BaseBean<SKUBean> SKUBaseBean2;
    /**
     * Ordered SKU levels, level 0 first. parameterAdapter holds this same list instance, so the
     * code always clears, adds and notifies in place and never reassigns the field.
     */
    private List<SKUBean> skuBeanList = new ArrayList<>();
    /**
     * Grid cell that was tapped last; onActivityResult puts the picked image into that cell.
     */
    private int allPicPosition = 0;
    /**
     * Starts empty; each successful upload replaces it with the server's mp_id, so later uploads
     * and commitData send the same id.
     */
    private String mp_id = "";//返回id
    /**
     * Defaults to "1" until getData selects the first category. Both picker buttons check it, and
     * that check already passes before data arrives.
     */
    private String type_id = "1";//品类id
    private String type_name = "";//品类名称
    private String type_level = "";//品质级别
    private int type_level_position = 0;//品质级别位置
    /**
     * "1", "2" or "3", matching tv_channel1 to tv_channel3; only "3" reveals the proof photo
     * section.
     */
    private String buy_channel = "1";//渠道
    private String prove_image_id = "";
    /**
     * Per-slot image lists. getData replaces each one only when the server list is non-empty, then
     * appends an "add" entry to each.
     */
    List<String> lsModel1 = new ArrayList<>();
    List<String> lsModel2 = new ArrayList<>();
    List<String> lsModel3 = new ArrayList<>();
    List<String> lsModel4 = new ArrayList<>();
    List<String> lsModel5 = new ArrayList<>();
    /**
     * Local paths collected from the picker, in pick order; upLoadUrl reads them by index.
     */
    private ArrayList<String> lsAllPic = new ArrayList<>();//所有添加图片的数组路径
    private String main_image_id = "";
    private String image_ids = "";
    private String brandId;
    private String brandName;
    private String brandTypeId;
    private String brandTypeName;
    private String brandTypeItemId;
    private String brandTypeItemName;
    private LoadingDialog loadingDialog;
    private int picZmNum;
    /**
     * Count of item photos still to upload; upLoadUrl decrements it once per HTTP 200 reply and
     * commits when it reaches zero.
     */
    private int picNum;
    private BaseBean<ValueResultBean> valueResultBaseBean;
    /**
     * Wrapper around skuBeanList that is passed as "sku_data" to the brand picker and the result
     * screen. Resets set it to null, and getBaseSpuInfo recreates it on the next reply.
     */
    private BaseBean<List<SKUBean>> SKUBaseBean = new BaseBean<>();
    /**
     * Style list returned by the brand picker (results 22 and 24). Commit requires a style only
     * when this list has entries.
     */
    private List<BrandTypeListBean> lstypebean;
    /**
     * SKU key to selected value id. Commit counts the form complete only when this holds an entry
     * for every level in skuBeanList.
     */
    private HashMap<String, String> keyMap = new HashMap<>();

    /**
     * Creates the shared loading dialog before initWidget runs getData, because every request
     * callback below dismisses it.
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_choose_forsale_confirm);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    /**
     * Registration lets goHome and itemClickEvent receive events; onDestroy unregisters, so no
     * events arrive after destruction.
     */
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
     * Any GoHomeEvent closes this screen on the main thread, including when it sits under the
     * result or confirm screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    /**
     * The adapter is bound to skuBeanList before getData, so later SKU replies only need
     * notifyDataSetChanged.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_30));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //九宫格图片
        mPhotosSnpl.setDelegate(this);
        // Four photos per row in the item photo layout.
        mPhotosSnpl.setItemSpanCount(4);
        photosSnplpz.setDelegate(this);
        //设置参数adapter
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        parameterAdapter = new ChooseForsaleParameterAdapter(mContext, skuBeanList);
        recyclerView.setAdapter(parameterAdapter);
        getData();
        setListener();
    }

    /**
     * Wires every form control. The three reset handlers (style close, brand close, category
     * change) each clear the state that depends on what they reset.
     */
    private void setListener() {
        //选择品牌按钮
        et_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the brand picker with request code 22. It replies with result 22 (brand
                // only) or 24 (brand plus style), and it receives the current style, quality and
                // SKU wrapper.
                if (ObjectUtils.isNotEmpty(type_id)) {
                    startActivityForResult(new Intent(mContext, ChooseBrandActivity2.class)
                            .putExtra("brandTypeId", brandTypeId)
                            .putExtra("brandTypeName", brandTypeName)
                            .putExtra("type_level_position", type_level_position)
                            .putExtra("type_level", type_level)
                            .putExtra("parentId", type_id)
                            .putExtra("sku_data", SKUBaseBean), 22);
                }
            }
        });

        // Clears only the style; brandId and lstypebean stay, so the style button can be used
        // again straight away.
        iv_brand_type_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandTypeId = "";
                brandTypeItemId = "";
                et_brand_type.setText("请选择" + type_name + "款式  ▶");
                iv_brand_type_close.setVisibility(View.GONE);
                SKUBaseBean = null;
                SKUBaseBean2 = null;
                skuBeanList.clear();
                keyMap.clear();
                parameterAdapter.notifyDataSetChanged();
            }
        });
        // Clearing the brand also clears the style and hides the style row, because styles belong
        // to a brand.
        iv_brand_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandId = "";
                brandTypeId = "";
                brandTypeItemId = "";
                et_brand.setText("请选择" + type_name + "品牌  ▶");
                et_brand_type.setText("请选择" + type_name + "款式  ▶");
                tv_brand_type.setVisibility(View.GONE);
                fl_brand_type.setVisibility(View.GONE);
                iv_brand_close.setVisibility(View.GONE);
                SKUBaseBean = null;
                SKUBaseBean2 = null;
                skuBeanList.clear();
                keyMap.clear();
                parameterAdapter.notifyDataSetChanged();
            }
        });
        //选择款式按钮
        et_brand_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the style picker with request code 23, passing the brand's style list from
                // the last brand result through a Bundle.
                if (ObjectUtils.isNotEmpty(type_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("typeList", (Serializable) lstypebean);
                    startActivityForResult(new Intent(mContext, ChooseBrandTypeActivity.class)
                                    .putExtra("typeId", type_id)
                                    .putExtra("brandId", brandId)
                                    .putExtra("brandName", brandName)
                                    .putExtra("brandTypeId", brandTypeId)
                                    .putExtra("brandTypeName", brandTypeName)
                                    .putExtra("type_level_position", type_level_position)
                                    .putExtra("type_level", type_level)
                                    .putExtra("mp_id", "").putExtras(bundle)
                            , 23);
                }
            }
        });
        //品类点击事件
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changing category drops the brand, style and SKU levels, since all of them
                // depend on the category. The adapter gets the new id so it can redraw the
                // selection.
                type_id = lsbt.get(position).getId();
                type_name = lsbt.get(position).getVal();
                categoryGridAdapter.setId(type_id);
                categoryGridAdapter.onDateChange(lsbt);
                tv_brand_type.setVisibility(View.GONE);
                fl_brand_type.setVisibility(View.GONE);
                iv_brand_close.setVisibility(View.GONE);
                iv_brand_type_close.setVisibility(View.GONE);
                et_brand.setText("请选择" + type_name + "品牌  ▶");
                et_brand_type.setText("请选择" + type_name + "款式  ▶");
                brandId = "";
                brandTypeId = "";
                SKUBaseBean = null;
                SKUBaseBean2 = null;
                skuBeanList.clear();
                parameterAdapter.notifyDataSetChanged();
            }
        });
        //替换图片点击事件
        gv_all_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the cell index before picking, so the returned photo replaces that cell.
                allPicPosition = position;
                choicePhotoWrapper();
            }
        });
        //质量点击事件
        gv_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps both the level string (sent to the server) and its position (passed to the
                // pickers and result screen, and used by the adapter for highlighting).
                type_level = lsbtqu.get(position).getQuality_level();
                type_level_position = position;
                bottomPicGridAdapter.setId(position);
                bottomPicGridAdapter.onDateChange(lsbtqu);
            }
        });

        tv_sale_agree.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // The agreement link exists only after getData has parsed the configuration.
                if (bbfs == null || bbfs.getData() == null) {
                    return;
                }
                WmbbUtils.openWmbbScheme(mContext, bbfs.getData().getAgreement().getApp_url());
            }
        });
        //发布按钮
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: brand chosen, then style (only if the brand has styles),
                // then every SKU level answered, and only then the valuation request. For example,
                // with 3 levels and 2 keyMap entries the toast names the third level's name.
                if (et_brand.getText().toString().contains("请选择")) {
                    ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, "请填写品牌");
                    return;
                }
                if (!(lstypebean.size() <= 0)) {
                    if (et_brand_type.getText().toString().contains("请选择")) {
                        ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, "请选择款式");
                        return;
                    }
                }
                if (skuBeanList.size() > 0 && keyMap.size() < skuBeanList.size()) {
                    ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, "请选择：" + skuBeanList.get(skuBeanList.size() - 1).getName());
                    // Posted so the scroll runs after any pending layout of the scroll view.
                    nestedScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                        }
                    });
                    return;
                }
                getValueResultData_V550();
            }
        });

        // Each channel button sets buy_channel, highlights itself and greys the other two;
        // channels 1 and 2 also hide the proof photo section.
        tv_channel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
     * Uploads the item photos one at a time. The next upload starts only from the previous reply.
     * With lsAllPic of size 3 and picNum 3, the first call sends index 0 and picNum drops to 2;
     * the next call sends index 3-2=1, then index 2, and when picNum reaches 0 commitData runs.
     */
    private void upLoadUrl(File file) {
        HttpUtils.getInstance(mContext).uploadPic(file, mp_id, et_brand.getText().toString(), type_id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.normalInfo(mContext, e.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        proPicBean = new Gson().fromJson(string, ProPicBean.class);
                        if (proPicBean.getReturnCode().equals("0")) {
                            // mp_id changes only on returnCode "0". On any other code the old id
                            // stays, and the chain still moves on to the next photo.
                            mp_id = proPicBean.getData().getMp_id();
                        }
                        picNum -= 1;
                        if (picNum == 0) {
                            commitData();
                        } else {
                            File file = new File(lsAllPic.get(lsAllPic.size() - picNum));
                            upLoadUrl(file);
                        }
                    } else {
                        // A non-200 status shows a toast and does not start the next upload, so
                        // commitData is not reached.
                        ToastUtil.Infotoast(ChooseForsaleConfirmActivity.this, "网络开小差...");
                    }

                }
            }
        });
    }

    /**
     * Uploads the proof photo first and stores its id in prove_image_id, then starts the item
     * photo chain at lsAllPic index 0.
     */
    private void upLoadUrlZm(File file) {
        HttpUtils.getInstance(mContext).uploadPicZm(file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.normalInfo(mContext, e.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    String string = response.body().string();
                    proPicBean = new Gson().fromJson(string, ProPicBean.class);
                    // A reply without data ends the flow here, and no item photos are uploaded.
                    if (proPicBean == null || proPicBean.getData() == null) {
                        ToastUtil.Infotoast(ChooseForsaleConfirmActivity.this, "网络开小差...");
                        loadingDialog.dismiss();
                        return;
                    }
                    prove_image_id = proPicBean.getData().getId();

                    File file1 = new File(lsAllPic.get(0));
                    upLoadUrl(file1);
                }
            }
        });
    }


    /**
     * Loads the form configuration. parseNetworkResponse stores it in bbfs and dismisses the
     * startup dialog; onSuccess then reads bbfs rather than its argument.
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
                ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(bbfs.getReturnCode())) {
                    lsbt = bbfs.getData().getBag_types();
                    lsbtqu = bbfs.getData().getQuality_level();

                    ForSaleGoosBean.StaticData.UpdateImgs update_imgs = bbfs.getData().getStatic_data().getUpdate_imgs();

                    // Each server list replaces the default empty list only when it has entries;
                    // in both cases the list gets an "add" entry below.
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

                    lsModel1.add("add");
                    lsModel2.add("add");
                    lsModel3.add("add");
                    lsModel4.add("add");
                    lsModel5.add("add");

                    //现显示包包数据
                    type_id = lsbt.get(0).getId();
                    // The first category is selected by default and its name fills both prompts.
                    // This needs at least one category in the reply.
                    type_name = lsbt.get(0).getVal();
                    et_brand.setText("请选择" + type_name + "品牌  ▶");
                    et_brand_type.setText("请选择" + type_name + "款式  ▶");
                    //默认品质值
                    type_level = lsbtqu.get(0).getQuality_level();
                    //品类分类
                    categoryGridAdapter = new ForsaleCategoryGridAdapter(ChooseForsaleConfirmActivity.this, lsbt, lsbt.get(0).getId());
                    gv_category.setAdapter(categoryGridAdapter);
                    //底部品质数据
                    bottomPicGridAdapter = new ForsaleBottomPicGridAdapter(mContext, lsbtqu, 0);
                    // Quality defaults to the first level; position 0 matches the initial
                    // type_level_position and the adapter's selection.
                    gv_level.setAdapter(bottomPicGridAdapter);

                } else {
                    ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, bbfs.getMessage());
                }
            }
        });

    }

    /**
     * Creates the item photo grid. Until it is called, onActivityResult sends picked photos to
     * mPhotosSnpl instead of the grid.
     */
    public void setAllPicData(List<String> listurl) {
        forsaleAllPicGridAdapter = new ForsaleAllPicGridAdapter(mContext, listurl);
        gv_all_pic.setAdapter(forsaleAllPicGridAdapter);
    }

    /**
     * Sends the whole form, including keyMap, as the last step of the upload chain. Return code
     * "0" closes the screen; any other code shows the server message.
     */
    private void commitData() {
        HttpUtils.getInstance(mContext).conmmitForsaleGoodsData(mp_id, brandId, type_id, buy_channel, prove_image_id,
                main_image_id, image_ids, type_level, et_message.getText().toString(),keyMap,new HomePageCallback(this) {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        loadingDialog.dismiss();
                        String string = response.body().string();
                        baseCallBackBean = new Gson().fromJson(string, BaseCallBackBean.class);
                        return baseCallBackBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        if ("0".equals(baseCallBackBean.getReturnCode())) {
                            finish();
                        } else {
                            ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, baseCallBackBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for storage and camera permissions, then opens the item photo picker with
     * RC_CHOOSE_PHOTO. If permission is refused, it shows a toast and opens the app's permission
     * settings.
     */
    private void choicePhotoWrapper() {
        SoulPermission.getInstance()
                .checkAndRequestPermissions(Permissions.build("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"), new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] grantedPermissions) {
                        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                        File filed = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // Camera output file in the public Pictures folder, named with the current
                        // time in milliseconds so each shot gets a new name.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                "Forsale_" + System.currentTimeMillis() + ".jpg");
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ChooseForsaleConfirmActivity.this)
                                .a(file)
                                .a(1)
                                .a((ArrayList<String>) null)
                                .a(false)
                                .a();
                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                });

    }

    /**
     * Same permission flow as choicePhotoWrapper, but the result comes back as RC_CHOOSE_PHOTOPZ
     * for the proof photo layout.
     */
    private void choicePhotoWrapperPZ() {
        SoulPermission.getInstance()
                .checkAndRequestPermissions(Permissions.build("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"), new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] grantedPermissions) {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                "Forsale_" + System.currentTimeMillis() + ".jpg");
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ChooseForsaleConfirmActivity.this)
                                .a(file)
                                .a(1)
                                .a((ArrayList<String>) null)
                                .a(false)
                                .a();
                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTOPZ);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                });

    }

    /**
     * Brand and style pickers reply with their own result codes: 22/22 means a brand only, 23/23 a
     * style, and 22/24 a brand and style together. Photo results follow after them. The checks are
     * separate ifs, but the code pairs do not overlap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new brand makes the old style and all SKU levels invalid. The style row appears only
        // if this brand has styles.
        if (requestCode == 22 && resultCode == 22) {
            ll_sku_container.setVisibility(View.VISIBLE);
            lstypebean = (List<BrandTypeListBean>) data.getSerializableExtra("typeList");
            if (lstypebean.size() > 0) {
                fl_brand_type.setVisibility(View.VISIBLE);
                tv_brand_type.setVisibility(View.VISIBLE);
            } else {
                fl_brand_type.setVisibility(View.GONE);
                tv_brand_type.setVisibility(View.GONE);
            }
            et_brand.setText(data.getStringExtra("brandName"));
            this.brandId = data.getStringExtra("brandId");
            this.brandName = data.getStringExtra("brandName");
            iv_brand_close.setVisibility(View.VISIBLE);
            this.brandTypeId = "";
            this.brandTypeName = "";
            this.brandTypeItemId = "";
            this.brandTypeItemName = "";
            et_brand_type.setText("请选择" + type_name + "款式  ▶");
            SKUBaseBean = null;
            SKUBaseBean2 = null;
            skuBeanList.clear();
            keyMap.clear();
            parameterAdapter.notifyDataSetChanged();
        }
        // keyMap is cleared and the request goes out with an empty map, so on success skuBeanList
        // is rebuilt from the new style's first level.
        if (requestCode == 23 && resultCode == 23) {
            ll_sku_container.setVisibility(View.VISIBLE);
            tv_brand_type.setVisibility(View.VISIBLE);
            fl_brand_type.setVisibility(View.VISIBLE);
            iv_brand_type_close.setVisibility(View.VISIBLE);
            this.brandTypeId = data.getStringExtra("brandTypeId");
            this.brandTypeName = data.getStringExtra("brandTypeName");
            this.brandTypeItemId = data.getStringExtra("brandTypeItemId");
            this.brandTypeItemName = data.getStringExtra("brandTypeItemName");
            et_brand_type.setText(brandTypeName);
            keyMap.clear();
            getBaseSpuInfo_V550(brandTypeId);
        }
        // Brand and style together: both are stored, and the first SKU level of the style is
        // fetched.
        if (requestCode == 22 && resultCode == 24) {
            ll_sku_container.setVisibility(View.VISIBLE);
            tv_brand_type.setVisibility(View.VISIBLE);
            fl_brand_type.setVisibility(View.VISIBLE);
            iv_brand_type_close.setVisibility(View.VISIBLE);
            iv_brand_close.setVisibility(View.VISIBLE);
            lstypebean = (List<BrandTypeListBean>) data.getSerializableExtra("typeList");
            et_brand.setText(data.getStringExtra("brandName"));
            this.brandId = data.getStringExtra("brandId");
            this.brandName = data.getStringExtra("brandName");
            this.brandTypeId = data.getStringExtra("brandTypeId");
            this.brandTypeName = data.getStringExtra("brandTypeName");
            this.brandTypeItemId = data.getStringExtra("brandTypeItemId");
            this.brandTypeItemName = data.getStringExtra("brandTypeItemName");
            et_brand_type.setText(brandTypeName);
            SKUBaseBean = null;
            SKUBaseBean2 = null;
            skuBeanList.clear();
            keyMap.clear();
            getBaseSpuInfo_V550(brandTypeId);
        }
        // All returned paths are added to the upload list, but only the first one is shown, in the
        // grid cell that was tapped. forsaleAllPicGridAdapter is created only in setAllPicData;
        // until then the picked paths are shown in the item photo layout.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // 选择的图片路径以数组形式返回，取第0张显示
            lsAllPic.addAll(BGAPhotoPickerActivity.a(data));
            // The item photo layout takes the picked paths only while the grid adapter does not
            // exist.
            if (forsaleAllPicGridAdapter == null) {
                mPhotosSnpl.a(BGAPhotoPickerActivity.a(data));
            } else {
                forsaleAllPicGridAdapter.setId(allPicPosition, BGAPhotoPickerActivity.a(data).get(0));
                forsaleAllPicGridAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && forsaleAllPicGridAdapter == null) {
            // A preview result replaces all photos in the item layout with the list the preview
            // returned.
            mPhotosSnpl.setData(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {

            // With the grid in use, a preview result is added to the upload list, and its first
            // path goes into the tapped cell.
            lsAllPic.addAll(BGAPhotoPickerActivity.a(data));
            forsaleAllPicGridAdapter.setId(allPicPosition, BGAPhotoPickerActivity.a(data).get(0));
            forsaleAllPicGridAdapter.notifyDataSetChanged();
        }

        // The proof layout adds picked photos, and a preview result replaces its contents.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTOPZ) {
            photosSnplpz.a(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == RC_PHOTO_PREVIEWPZ) {
            photosSnplpz.setData(BGAPhotoPickerActivity.a(data));
        }

    }


    /**
     * Both photo layouts share this delegate; the view id decides which picker opens.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            choicePhotoWrapperPZ();
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
            choicePhotoWrapper();
        }
    }

    /**
     * Removes the photo at the tapped position from whichever layout raised the event.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            photosSnplpz.a(position);
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
            mPhotosSnpl.a(position);
        }

    }

    /**
     * Opens the preview for the tapped layout, with the request code that routes its result back
     * to that layout.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(ChooseForsaleConfirmActivity.this)
                    .b(models)
                    .a(models)
                    .a(photosSnplpz.getMaxItemCount())
                    .b(position)
                    .a(false)
                    .a(), RC_PHOTO_PREVIEWPZ);
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(ChooseForsaleConfirmActivity.this)
                    .b(models)
                    .a(models)
                    .a(mPhotosSnpl.getMaxItemCount())
                    .b(position)
                    .a(false)
                    .a(), RC_PHOTO_PREVIEW);
        }
    }

    /**
     * Reordering only shows a toast here; no field in this class is updated.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }


    /**
     * 参数改变
     *
     * @param adapterItemClickEvent
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void itemClickEvent(AdapterItemClickEvent adapterItemClickEvent) {
        // A changed value at level "position" makes every deeper level invalid. The list keeps
        // levels 0..position, keyMap is rebuilt from their selected ids, and the next level is
        // fetched. Example: with 4 levels and a change at level 1, levels 0 and 1 remain, keyMap
        // has up to 2 entries, and the reply is added as the new level 2. A negative position only
        // redraws the list.
        int position = adapterItemClickEvent.getPosition();
        if (position < 0) {
            parameterAdapter.notifyDataSetChanged();
            return;
        }
        List<SKUBean> temp = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            temp.add(skuBeanList.get(i));
        }
        skuBeanList.clear();
        skuBeanList.addAll(temp);


        keyMap.clear();

        for (SKUBean bean : skuBeanList) {
            if (!TextUtils.isEmpty(bean.getSelectedId())) {
                keyMap.put(bean.getKey(), bean.getSelectedId());
            }
        }

        getBaseSpuInfo_V550(brandTypeId, keyMap);
    }


    /**
     * V5.5.0 获取品牌款式基础相关属性
     *
     * @param brand_type_id
     */
    private void getBaseSpuInfo_V550(String brand_type_id) {
        // An empty map marks a fresh style, which makes getBaseSpuInfo clear skuBeanList before
        // adding the first level.
        getBaseSpuInfo(brand_type_id, new HashMap<>());
    }

    /**
     * Passes the current selections so the server returns the level that follows them.
     */
    private void getBaseSpuInfo_V550(String brand_type_id, HashMap<String, String> proMap) {
        getBaseSpuInfo(brand_type_id, proMap);
    }

    /**
     * Fetches one SKU level. A reply is added only when it has a non-empty option list, so when no
     * level follows, the list stays as it is and keyMap can fill up to its size. SKUBaseBean is
     * recreated if a reset set it to null, and it wraps the same skuBeanList.
     */
    private void getBaseSpuInfo(String brand_type_id, @NonNull HashMap<String, String> proMap) {

        loadingDialog.show();
        HttpUtils.getInstance(mContext).getBaseSpuInfo_V550(brand_type_id, proMap, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<SKUBean>>() {
                }.getType();
                SKUBaseBean2 = gson.fromJson(string, type);
                if (SKUBaseBean == null) {
                    SKUBaseBean = new BaseBean<>();
                }
                return SKUBaseBean2;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // Shows the message of the last parsed reply when there is one, otherwise a
                // generic network error.
                ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, SKUBaseBean2 != null ? SKUBaseBean2.getMessage() : "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(SKUBaseBean2.getReturnCode())) {

                    // Only the first request for a style clears the list; requests that carry
                    // selections add to the levels kept by itemClickEvent.
                    if (skuBeanList != null && proMap.isEmpty()) {
                        skuBeanList.clear();
                    }
                    if (SKUBaseBean2.getData() != null && SKUBaseBean2.getData().getList() != null && SKUBaseBean2.getData().getList().size() > 0) {
                        skuBeanList.add(SKUBaseBean2.getData());
                        SKUBaseBean.setData(skuBeanList);
                        parameterAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.normalInfo(mContext, SKUBaseBean2.getMessage());
                }


            }
        });
    }

    /**
     * V5.5.0 获取估值结果
     */
    private void getValueResultData_V550() {
        // Requests a valuation from brand, category, quality, style and keyMap. Code "0" opens
        // ValueResultActivity with every selection and the SKU wrapper; any other code opens
        // ForsaleConfirmActivity instead. This screen stays open in both cases.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getValueResultData_V550(brandId, "0", type_id, type_level, brandTypeId, keyMap, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ValueResultBean>>() {
                }.getType();
                valueResultBaseBean = gson.fromJson(string, type);
                return valueResultBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ChooseForsaleConfirmActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(valueResultBaseBean.getReturnCode())) {
                    startActivity(new Intent(mContext, ValueResultActivity.class)
                            .putExtra("typeId", type_id)
                            .putExtra("brandId", brandId)
                            .putExtra("brandName", brandName)
                            .putExtra("brandTypeId", brandTypeId)
                            .putExtra("brandTypeName", brandTypeName)
                            .putExtra("type_level_position", type_level_position)
                            .putExtra("type_level", type_level)
                            .putExtra("brandTypeItemId", brandTypeItemId)
                            .putExtra("brandTypeItemName", brandTypeItemName)
                            .putExtra("result_data", valueResultBaseBean)
                            .putExtra("sku_data", SKUBaseBean));
                } else {
                    actionForsaleConfirmActivity();
                }
            }
        });
    }

    /**
     * Opens the confirm screen with the category, brand and quality and an empty mp_id; it also
     * sets the SKU wrapper field to null.
     */
    private void actionForsaleConfirmActivity() {

        SKUBaseBean = null;

        startActivity(new Intent(mContext, ForsaleConfirmActivity.class)
                .putExtra("typeId", type_id)
                .putExtra("brandId", brandId)
                .putExtra("brandName", brandName)
                .putExtra("type_level_position", type_level_position)
                .putExtra("type_level", type_level)
                .putExtra("mp_id", "")
                .putExtra("sku_data", SKUBaseBean));
    }


}
