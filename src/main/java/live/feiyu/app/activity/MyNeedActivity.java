/*
 * Drives a form for filing or resubmitting a goods-wanted request. It loads the category grid,
 * brand, style, colour and material labels, deadline options, budget and premium either by need id
 * or, when the flag extra contains searchSame, by the brand and parent type passed in the intent,
 * and initDatas renders that response. Picking a category or a brand updates brandId, type_id and
 * typeIndex, and getLableData fetches brand-and-category style labels before initSelected redraws
 * the labels. Commit validates the form, uploads any photos one request after another, then
 * conmmitData posts everything and opens MyNeedListActivity.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.SoulPermission;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.MyNeedCategoryGridAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MyNeedBean;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.NumSeekBar2;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Registers itself as delegate of the nine-photo layout, so add, delete, tap and reorder events on
 * it reach the four callbacks at the end of the class.
 */
public class MyNeedActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.snpl_moment_add_photos_pz)
    BGASortableNinePhotoLayout photosSnplpz;
    /**
     * Time in milliseconds of the last commit click that got past the debounce; it starts at 0, so
     * the first click always passes.
     */
    Long lastClick = 0L;
    //品类标签的数量
    private int divideIndex = 0;
    /**
     * Response of getData or getData2. It is filled in parseNetworkResponse before onSuccess calls
     * initDatas, which reads it.
     */
    BaseBean<MyNeedBean> mnb;
    /**
     * Example with three photos: it is set to 3 and index 0 uploads first. Each success decrements
     * it, and the next file is at size minus this count (index 1, then 2). At 0, conmmitData runs.
     */
    private int picZmNum;//待上传图片张数
    private ProPicBean proPicBean;//图片上传结果
    @BindView(R.id.gv_category)
    GridView gv_category;
    /**
     * Built in initWidget over the lsbasic list itself; setId tells it which category id to
     * highlight.
     */
    MyNeedCategoryGridAdapter myNeedCategoryGridAdapter;
    //基础数据list
    private List<MyNeedBean.BasicsData> lsbasic = new ArrayList<>();
    //标签list 可多选
    private List<MyNeedBean.CommenItem> lslable = new ArrayList<>();
    //系列list 可多选
    private List<MyNeedBean.CommenItem> lslableseri = new ArrayList<>();
    /**
     * Style labels for the chosen brand and category, from getLableData; when non-empty,
     * initSelected shows only these. Cleared at the start of each getLableData call.
     */
    private List<MyNeedBean.CommenItem> lslableserif = new ArrayList<>();
    //时间list
    private List<MyNeedBean.CommenItem> lstime = new ArrayList<>();
    //颜色list 可多选
    private List<MyNeedBean.CommenItem> lscolors = new ArrayList<>();
    //材质list 可多选
    private List<MyNeedBean.CommenItem> lsmaterial = new ArrayList<>();

    /**
     * Parsed getLableData response, written in parseNetworkResponse and read in onSuccess.
     */
    private BaseBean<MyNeedBean.MyNeedGetLable> brandlable;
    //是否选择分类,默认是未选
    private boolean isSelectedCategory = false;
    private String type_id;//选择品类的id
    private int typeIndex = 0;//选择品类的索引
    /**
     * Set by initDatas or by the brand chooser result; commit refuses to send while it is empty,
     * and once set, grid clicks go through getLableData.
     */
    private String brandId;//选择品牌的id
    /**
     * Set by initDatas and by the deadline popup, and cleared by initSelected; commit requires it.
     */
    private String timeId;//时间的id
    private String needId;//需求的ID
    /**
     * Parsed commit response, written in parseNetworkResponse and read in onSuccess to decide
     * between opening the list and showing the server message.
     */
    private BaseCallBackBean baseCallBackBean;
    private String sameBrandId;//跳转请求相同商品时传的商品品牌id
    private String sameParentTypeId;//跳转请求相同商品时传的商品品类父id
    private String flagFrom;//查看需求的来源
    /**
     * Parsed cancel response; onSuccess treats a return code of "0" as success.
     */
    private BaseBean cancelBean;
    private String image_1_ids = "";//已上传图片的id，逗号分隔


    @BindView(R.id.ll_label1_container)
    LinearLayout ll_label1_container;
    @BindView(R.id.ll_label2_container)
    LinearLayout ll_label2_container;

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.fl_brand)
    FrameLayout fl_brand;
    @BindView(R.id.item_labels)
    LabelsView item_labels;
    @BindView(R.id.labels_category_color)
    LabelsView labels_category_color;
    @BindView(R.id.labels_category_material)
    LabelsView labels_category_material;
    @BindView(R.id.ll_show_time)
    LinearLayout ll_show_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_brand)
    TextView et_brand;

    @BindView(R.id.et_budget)
    EditText et_budget;
    @BindView(R.id.et_material)
    EditText et_material;
    @BindView(R.id.et_color)
    EditText et_color;

    @BindView(R.id.et_descrip)
    EditText et_descrip;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.tv_label1)
    TextView tv_label1;
    @BindView(R.id.tv_label2)
    TextView tv_label2;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    /**
     * Its progress is the premium percentage: initDatas sets it from rise_percentage, and
     * conmmitData sends it as a string.
     */
    @BindView(R.id.seekBar)
    NumSeekBar2 seekBar;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Created in setRootView; the network callbacks dismiss it, and cancelMyNeed shows it again
     * before its request.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void setRootView() {
        super.setRootView();
        //键盘上推界面的问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.act_myneed);
        // Built before any request is made, so every callback can dismiss it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        sameBrandId = getIntent().getStringExtra("brandId");
        sameParentTypeId = getIntent().getStringExtra("parentTypeId");
        flagFrom = getIntent().getStringExtra("flag");
        needId = getIntent().getStringExtra("needId");
        // Normalised to an empty string so the commit and cancel calls never receive null, and the
        // isEmpty checks elsewhere treat a missing extra as a new request.
        needId = ObjectUtils.isNotEmpty(needId) ? needId : "";
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //若是有需求id  按钮上显示为 重新开始找货
        if (ObjectUtils.isNotEmpty(needId)) {
            tv_commit.setText("重新开始找货");
        }
        titleName.setText("我要找货");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ProductAdviceActivity.class).putExtra("functionId", "14").putExtra("functionName", "我的找货"));
            }
        });
        /**
         指定事件委托人
         */
        photosSnplpz.setDelegate(this);
        setListener();
        //从找同款进入时按品牌与品类获取数据，否则获取需求数据
        if (ObjectUtils.isNotEmpty(flagFrom) && flagFrom.contains("searchSame")) {
            // Any flag containing searchSame selects this path; the brand and parent type ids come
            // from the intent extras read in setRootView.
            getData2(sameBrandId, sameParentTypeId);
        } else {
            getData();
        }

        // The adapter keeps the lsbasic list instance. initDatas refills that same list with clear
        // and addAll instead of replacing it, so the adapter sees the new categories.
        myNeedCategoryGridAdapter = new MyNeedCategoryGridAdapter(this, lsbasic);
        gv_category.setAdapter(myNeedCategoryGridAdapter);

        // The listener passed to setOnLabelSelectOverMaxListener only shows a toast.
        item_labels.setOnLabelSelectOverMaxListener(new LabelsView.e_2() {
            @Override
            public void a() {
                ToastUtil.Infotoast(mContext, "最多可选6项");
            }
        });
    }

    private void setListener() {
        fl_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 22; onActivityResult accepts the pick only when both the request
                // code and the result code are 22.
                startActivityForResult(new Intent(mContext, ChooseBrandActivity.class)
                        .putExtra("parentId", "1"), 22);
            }
        });
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Without a brand, the category is redrawn at once. With a brand, typeIndex must
                // be stored first, because both of getLableData's callbacks, success and error,
                // call initSelected(typeIndex) after the brand-and-category labels load.
                if (TextUtils.isEmpty(brandId)) {
                    initSelected(i);
                } else {
                    typeIndex = i;
                    getLableData(brandId, lsbasic.get(i).getId());
                }
            }
        });
        ll_show_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopTime();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks within 1000 ms of the last accepted one are dropped. lastClick is updated
                // before validation, so a click that fails validation also starts a new window.
                if ((System.currentTimeMillis() - lastClick) <= 1000) {
                    return;
                } else {
                    lastClick = System.currentTimeMillis();
                    // Checks run in this order: brand, style labels, empty budget, budget above
                    // zero, deadline. The first failure shows its prompt and nothing is sent; for
                    // example, a budget of "0" passes the empty check and stops at the second
                    // budget check.
                    if (!ObjectUtils.isNotEmpty(brandId)) {
                        ToastUtil.Infotoast(MyNeedActivity.this, "请选择品牌");
                    } else if (item_labels.getSelectLabelDatas().size() == 0) {
                        ToastUtil.Infotoast(MyNeedActivity.this, "请选择款式标签");

                    } else if ("".equals(et_budget.getText().toString())) {
                        ToastUtil.Infotoast(MyNeedActivity.this, "请输入您的心理预算");
                    } else if (Integer.parseInt(et_budget.getText().toString()) <= 0) {
                        ToastUtil.Infotoast(MyNeedActivity.this, "预算必须大于0");
                    } else if (!ObjectUtils.isNotEmpty(timeId)) {
                        ToastUtil.Infotoast(MyNeedActivity.this, "请选择您的预计时间");
                    }
                    else {
                        //有需求id时为再次找货
                        if (ObjectUtils.isNotEmpty(needId)) {
                            MobclickAgent.onEvent(mContext, "click_againFindGoods");
                        } else {
                            MobclickAgent.onEvent(mContext, "click_FindGoods");
                        }
                        // With photos, commit is deferred: the upload starts at index 0, and the
                        // upload callback calls conmmitData after the last photo. Without photos,
                        // the form is sent directly.
                        if (photosSnplpz.getData().size() > 0) {
                            picZmNum = photosSnplpz.getData().size();
                            upLoadUrlZm(new File(photosSnplpz.getData().get(0)));
                        } else {
                            conmmitData();
                        }
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event, then cancels the need identified by needId.
                MobclickAgent.onEvent(mContext, "click_stopFindGoods");
                cancelMyNeed();
            }
        });
    }

    //用户选择品类后初始化布局
    private void initSelected(int i) {
        // Redraws the form for category i. It resets the colour, material and budget text and the
        // deadline, records type_id and typeIndex, highlights the category, then rebuilds the
        // style, colour and material labels from that category. Called from grid clicks, both
        // getLableData callbacks and the initDatas fallback.
        tv_label1.setText(lsbasic.get(i).getRelation().getColor_relation().getRelation_name());
        tv_label2.setText(lsbasic.get(i).getRelation().getTexture_relation().getRelation_name());
        et_color.setText("");
        et_material.setText("");
        et_budget.setText("");
        // Cleared so that commit validation asks for a deadline again after a category change.
        timeId = "";
        tv_time.setText("请选择您的预计时间");
        type_id = lsbasic.get(i).getId();
        typeIndex = i;
        myNeedCategoryGridAdapter.setId(type_id);
        myNeedCategoryGridAdapter.onDateChange(lsbasic);
        lslable = lsbasic.get(i).getChild();
        divideIndex = lslable.size();
        // Example: a category with 3 labels, 2 brand series labels and no intersection. Without a
        // needId the view shows 5 labels, the category's at positions 0 to 2 followed by the
        // series; with a needId only the 2 series labels appear.
        List list = new ArrayList();
        if (lslableserif.size() > 0) {//品类跟品牌都有相应的款式则取品类与品牌交集
            list.addAll(lslableserif);
        } else if (!TextUtils.isEmpty(needId)) {//若有需求ID  有品牌系列标签取品牌系列标签，否则取品类标签
            if (lslableseri.size() > 0) {
                list.addAll(lslableseri);
            } else {
                list.addAll(lslable);
            }
        } else {//若无交集则取品类与品牌并集
            list.addAll(lslable);
            list.addAll(lslableseri);
        }
        item_labels.setLabels(list, new LabelsView.LabelTextProvider<MyNeedBean.CommenItem>() {

            @Override
            public CharSequence getLabelText(TextView label, int position, MyNeedBean.CommenItem data) {
                return data.getName();
            }
        });
        // An empty colour list hides the whole colour row; the material list below is handled the
        // same way.
        lscolors = lsbasic.get(i).getRelation().getColor_relation().getRelation_list();
        if (lscolors.size() > 0) {
            ll_label1_container.setVisibility(View.VISIBLE);
            labels_category_color.setLabels(lscolors, new LabelsView.LabelTextProvider<MyNeedBean.CommenItem>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, MyNeedBean.CommenItem data) {
                    return data.getName();
                }
            });
        } else {
            ll_label1_container.setVisibility(View.GONE);
        }

        lsmaterial = lsbasic.get(i).getRelation().getTexture_relation().getRelation_list();
        if (lsmaterial.size() > 0) {
            ll_label2_container.setVisibility(View.VISIBLE);
            labels_category_material.setLabels(lsmaterial, new LabelsView.LabelTextProvider<MyNeedBean.CommenItem>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, MyNeedBean.CommenItem data) {
                    return data.getName();
                }
            });

        } else {
            ll_label2_container.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog, asks the server to cancel needId and parses the body into cancelBean. On
     * return code "0" it opens MyNeedListActivity and closes this page; otherwise it shows the
     * server message.
     */
    private void cancelMyNeed() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).cancelMyNeed(needId, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, final int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                cancelBean = gson.fromJson(string, type);
                return cancelBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(MyNeedActivity.this, "网络异常");
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(cancelBean.getReturnCode())) {
                    startActivity(new Intent(mContext, MyNeedListActivity.class));
                    finish();
                } else {
                    ToastUtil.normalInfo(MyNeedActivity.this, cancelBean.getMessage());
                }
            }
        });
    }

    /**
     * Any status other than "1", null included, hides the cancel button.
     */
    private void initBtnStatus(String status) {
        if ("1".equals(status)) {//已经找货的状态，显示取消按钮
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the form data for needId, which is an empty string for a new request.
     */
    private void getData() {
        HttpUtils.getInstance(mContext).getMyNeed2(needId, new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed during parsing, before onSuccess, so the dialog closes whatever the
                // return code.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MyNeedBean>>() {
                }.getType();
                mnb = gson.fromJson(string, type);
                return mnb;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(MyNeedActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                initDatas();
            }
        });
    }

    /**
     * Same flow as getData, but keyed by the brand and parent type ids from the intent; both paths
     * store the result in mnb and end in initDatas.
     */
    private void getData2(String brandId, String parentId) {
        HttpUtils.getInstance(mContext).getSameProduct(brandId, parentId, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MyNeedBean>>() {
                }.getType();
                mnb = gson.fromJson(string, type);
                return mnb;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(MyNeedActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                initDatas();
            }
        });
    }

    /**
     * Renders mnb only when its return code is "0"; otherwise it shows the server message. It
     * fills the categories, deadline, series labels, premium, free-text colour and material, brand
     * and budget. It then restores the first checked category with its selected labels, or falls
     * back to the first category.
     */
    private void initDatas() {
        if ("0".equals(mnb.getReturnCode())) {
            initBtnStatus(mnb.getData().getMore().getStatus());//状态为1时显示取消找货按钮
            fl_all.setVisibility(View.VISIBLE);
            //品类
            lsbasic.clear();
            // Refilled in place, so the adapter built in initWidget, which holds this same list,
            // sees the new items.
            lsbasic.addAll(mnb.getData().getBasics());
            //时间
            lstime = mnb.getData().getMore().getDeadline();

            // The first deadline with is_checked "1" is preselected; if none is checked, timeId
            // stays unset and commit asks for one.
            for (int i = 0; i < lstime.size(); i++) {
                if ("1".equals(lstime.get(i).getIs_checked())) {
                    tv_time.setText(lstime.get(i).getName());
                    timeId = lstime.get(i).getId();
                    break;
                }
            }

            //系列
            lslableseri = mnb.getData().getBrandInfo().getBrand_series();

            //底额溢价
            seekBar.setProgress(Integer.parseInt(mnb.getData().getMore().getRise_percentage()));
            //材质
            et_material.setText(mnb.getData().getMore().getTexture_expand());
            //颜色
            et_color.setText(mnb.getData().getMore().getColor_expand());
            //品牌
            if (ObjectUtils.isNotEmpty(mnb.getData().getBrandInfo().getBrand_id())) {
                String Brand_name = mnb.getData().getBrandInfo().getBrand_name();
                // Example: a brand named Foo gives "Foo  ▶" with the span over 0 to 3, so only the
                // name is coloured and the arrow keeps the default colour.
                SpannableString spannableStringcheck = new SpannableString(Brand_name + "  ▶");
                ForegroundColorSpan colorspancheck = new ForegroundColorSpan(getResources().getColor(R.color.colorApp));
                spannableStringcheck.setSpan(colorspancheck, 0, Brand_name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                et_brand.setText(spannableStringcheck);
                et_brand.setBackgroundResource(R.drawable.btn_fs_red);
                // Once brandId is set here, grid clicks go through getLableData instead of
                // redrawing directly.
                brandId = mnb.getData().getBrandInfo().getBrand_id();
            }

            //预算
            if (!"0".equals(mnb.getData().getMore().getBudget())) {
                // A budget of "0" is treated as unset, and the field is left empty.
                et_budget.setText(mnb.getData().getMore().getBudget());
            }
            // Only the first category with is_checked 1 is restored; the break at the end of the
            // match stops the loop.
            for (int i = 0; i < lsbasic.size(); i++) {
                if (lsbasic.get(i).getIs_checked() == 1) {
                    if (!isSelectedCategory) {
                        isSelectedCategory = true;
                    }
                    myNeedCategoryGridAdapter.setId(lsbasic.get(i).getId());
                    myNeedCategoryGridAdapter.notifyDataSetChanged();
                    type_id = lsbasic.get(i).getId();
                    typeIndex = i;
                    lslable = lsbasic.get(i).getChild();
                    // divideIndex counts only the category's own labels.
                    divideIndex = lslable.size();
                    List list = new ArrayList();
                    // A new request that does not come from same-product search shows the category
                    // labels followed by the series labels. An existing need or a same-product
                    // entry shows the series labels when there are any, else the category's own.
                    // This differs from initSelected, which checks the brand-and-category list
                    // first.
                    if (TextUtils.isEmpty(needId) && (TextUtils.isEmpty(flagFrom) || !flagFrom.contains("searchSame"))) {
                        list.addAll(lslable);
                        list.addAll(lslableseri);
                    } else if (lslableseri.size() > 0) {
                        list.addAll(lslableseri);
                    } else {
                        list.addAll(lslable);
                    }
                    if (list.size() > 0) {
                        item_labels.setLabels(list, new LabelsView.LabelTextProvider<MyNeedBean.CommenItem>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, MyNeedBean.CommenItem data) {
                                return data.getName();
                            }
                        });
                        // Preselection uses positions in the combined list; for labels a, b, c
                        // with only b checked, the selection is [1].
                        List<Integer> indexList = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            if ("1".equals(((MyNeedBean.CommenItem) list.get(j)).getIs_checked())) {
                                indexList.add(j);
                            }
                        }
                        item_labels.setSelects(indexList);
                    }
                    tv_label1.setText(lsbasic.get(i).getRelation().getColor_relation().getRelation_name());
                    tv_label2.setText(lsbasic.get(i).getRelation().getTexture_relation().getRelation_name());
                    //显示颜色跟材质
                    lscolors = lsbasic.get(i).getRelation().getColor_relation().getRelation_list();
                    lsmaterial = lsbasic.get(i).getRelation().getTexture_relation().getRelation_list();
                    if (lscolors.size() > 0) {
                        // Colour and material labels are drawn only when their lists are
                        // non-empty; empty lists leave these label views as they were.
                        labels_category_color.setVisibility(View.VISIBLE);
                        labels_category_color.setLabels(lscolors, new LabelsView.LabelTextProvider<MyNeedBean.CommenItem>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, MyNeedBean.CommenItem data) {
                                return data.getName();
                            }
                        });
                        List<Integer> indexList = new ArrayList<>();
                        for (int j = 0; j < lscolors.size(); j++) {
                            if ("1".equals(lscolors.get(j).getIs_checked())) {
                                indexList.add(j);
                            }
                        }
                        labels_category_color.setSelects(indexList);
                    }
                    if (lsmaterial.size() > 0) {
                        labels_category_material.setVisibility(View.VISIBLE);
                        labels_category_material.setVisibility(View.VISIBLE);
                        labels_category_material.setLabels(lsmaterial, new LabelsView.LabelTextProvider<MyNeedBean.CommenItem>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, MyNeedBean.CommenItem data) {
                                return data.getName();
                            }
                        });
                        List<Integer> indexList = new ArrayList<>();
                        for (int j = 0; j < lsmaterial.size(); j++) {
                            if ("1".equals(lsmaterial.get(j).getIs_checked())) {
                                indexList.add(j);
                            }
                        }
                        labels_category_material.setSelects(indexList);
                    }
                    break;
                }
            }
            // Runs when no category was checked. It highlights and selects index 0 through
            // initSelected, which also clears the budget, colour, material and deadline restored
            // above.
            if (!isSelectedCategory) {
                isSelectedCategory = true;
                myNeedCategoryGridAdapter.setId(lsbasic.get(0).getId());
                myNeedCategoryGridAdapter.notifyDataSetChanged();
                initSelected(0);
            }
        } else {
            ToastUtil.normalInfo(this, mnb.getMessage());
        }
    }

    /**
     * Both series lists are cleared before the request. An error therefore leaves initSelected
     * with only the category's own labels, and a non-zero return code shows the message and also
     * redraws without brand-and-category labels.
     */
    private void getLableData(String brandId, String typeId) {
        lslableseri.clear();
        lslableserif.clear();
        HttpUtils.getInstance(mContext).getBrandLable_V553(brandId, typeId, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MyNeedBean.MyNeedGetLable>>() {
                }.getType();
                brandlable = gson.fromJson(string, type);
                return brandlable;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                initSelected(typeIndex);
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(brandlable.getReturnCode())) {
                    // Replaces the list reference with the one parsed from the response;
                    // initSelected then shows only these labels when any exist.
                    lslableserif = brandlable.getData().getData();
                } else {
                    ToastUtil.normalInfo(MyNeedActivity.this, brandlable.getMessage());
                }
                initSelected(typeIndex);
            }
        });
    }

    public void showPopTime() {
        // Holds one entry per deadline option in lstime order, so the selected position maps
        // straight back to lstime for the id.
        String[] temp = new String[lstime.size()];
        for (int i = 0; i < lstime.size(); i++) {
            temp[i] = lstime.get(i).getName();
        }
        new XPopup.Builder(mContext)
                .a("请选择预期时间", temp, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        timeId = lstime.get(position).getId();
                        tv_time.setText(lstime.get(position).getName());
                    }
                })
                .show();
    }

    /**
     * Uploads one file with a plain okhttp3 Callback, which okhttp runs on its own worker thread
     * rather than the main thread. Each success appends the returned id to image_1_ids and then
     * either uploads the next photo or, after the last one, calls conmmitData.
     */
    private void upLoadUrlZm(final File file) {
        HttpUtils.getInstance(mContext).uploadPicZm(file, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.normalInfo(mContext, e.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    String s = response.body().string();
                    proPicBean = new Gson().fromJson(s, ProPicBean.class);
                    // An unparsable body or missing data returns before the count drops, so the
                    // chain stops there and the form is not submitted.
                    if (proPicBean == null || proPicBean.getData() == null) {
                        return;
                    }
                    picZmNum--;
                    // Ids build up with a trailing comma, for example "12," and then "12,34,".
                    image_1_ids = image_1_ids + proPicBean.getData().getId() + ",";
                    if (picZmNum == 0) {
                        conmmitData();
                    } else {
                        File file = new File(photosSnplpz.getData().get(photosSnplpz.getData().size() - picZmNum));
                        upLoadUrlZm(file);
                    }
                }
            }
        });
    }


    /**
     * Joins the ids of the selected style, colour and material labels into comma lists. It posts
     * them with the category, brand, free-text colour and material, budget, premium percentage,
     * deadline and needId; a return code of "0" opens MyNeedListActivity and closes the page.
     */
    private void conmmitData() {
        StringBuffer stringBuffer1 = new StringBuffer();
        StringBuffer stringBuffer2 = new StringBuffer();
        StringBuffer stringBuffer3 = new StringBuffer();
        StringBuffer stringBuffer4 = new StringBuffer();

        for (int i = 0; i < item_labels.getSelectLabels().size(); i++) {
            stringBuffer1.append(((MyNeedBean.CommenItem) item_labels.getSelectLabelDatas().get(i)).getId() + ",");
        }
        if (labels_category_color.getSelectLabelDatas().size() > 0) {
            for (int i = 0; i < labels_category_color.getSelectLabelDatas().size(); i++) {
                stringBuffer3.append(((MyNeedBean.CommenItem) labels_category_color.getSelectLabelDatas().get(i)).getId() + ",");
            }
        }
        if (labels_category_material.getSelectLabelDatas().size() > 0) {
            for (int i = 0; i < labels_category_material.getSelectLabelDatas().size(); i++) {
                stringBuffer4.append(((MyNeedBean.CommenItem) labels_category_material.getSelectLabelDatas().get(i)).getId() + ",");
            }
        }
        // Each list drops its trailing comma through substring when its length exceeds 1. For ids
        // 5 and 7 the buffer "5,7," becomes "5,7", and an empty buffer sends an empty string.
        HttpUtils.getInstance(mContext).conmmitMyNeed(type_id, brandId,
                stringBuffer1.length() > 1 ? stringBuffer1.toString().substring(0, stringBuffer1.length() - 1) : "", stringBuffer2.length() > 1 ? stringBuffer2.toString().substring(0, stringBuffer2.length() - 1) : "",
                stringBuffer3.length() > 1 ? stringBuffer3.toString().substring(0, stringBuffer3.length() - 1) : "", et_color.getText().toString(),
                stringBuffer4.length() > 1 ? stringBuffer4.toString().substring(0, stringBuffer4.length() - 1) : "", et_material.getText().toString(),
                et_budget.getText().toString(), seekBar.getProgress() + "", timeId, needId, new HomePageCallback(this) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        loadingDialog.dismiss();
                        String string = response.body().string();
                        Gson gson = new Gson();
                        baseCallBackBean = gson.fromJson(string, BaseCallBackBean.class);
                        return baseCallBackBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(MyNeedActivity.this, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        if ("0".equals(baseCallBackBean.getReturnCode())) {
                            ToastUtil.Infotoast(MyNeedActivity.this, "提交成功");
                            startActivity(new Intent(mContext, MyNeedListActivity.class));
                            finish();
                        } else {
                            ToastUtil.normalInfo(MyNeedActivity.this, baseCallBackBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored token-out flag is 2, it is set to 3 on every resume; other values are
        // left alone.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }

    /**
     * 拍照或图片选择图片
     */
    private static final int RC_CHOOSE_PHOTOPZ = 3;
    /**
     * Request codes 3 and 4 differ from the brand chooser's 22, so onActivityResult can tell the
     * three kinds of result apart.
     */
    private static final int RC_PHOTO_PREVIEWPZ = 4;

    // 拍照或从已有图片中选择
    private void choicePhotoWrapperPZ() {
        // 申请拍照需要的权限
        SoulPermission.getInstance().checkAndRequestPermissions(com.qw.soul.permission.bean.Permissions.build("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"), new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] permission) {
                // The picker opens only after both permissions are granted. Its builder receives
                // the free slot count, getMaxItemCount minus getItemCount; with 9 allowed and 2
                // present, that is 7.
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(MyNeedActivity.this)
                        .a(photosSnplpz.getMaxItemCount() - photosSnplpz.getItemCount())
                        .a((ArrayList<String>) null)
                        .a(false)
                        .a();
                startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTOPZ);
            }

            @Override
            public void onPermissionDenied(Permission[] permission) {
                // On denial, a toast lists the access needed and the app's permission settings
                // open.
                ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                SoulPermission.getInstance().goPermissionSettings();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code: picked photos are added only on RESULT_OK, a preview
        // result replaces the photo list whatever the result code, and a brand pick needs both
        // codes to equal 22.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTOPZ) {
            photosSnplpz.a(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == RC_PHOTO_PREVIEWPZ) {
            photosSnplpz.setData(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == 22 && resultCode == 22) {
            brandId = data.getStringExtra("brandId");
            String brandName = data.getStringExtra("brandName");
            SpannableString spannableStringcheck = new SpannableString(brandName + "  ▶");
            ForegroundColorSpan colorspancheck = new ForegroundColorSpan(getResources().getColor(R.color.colorApp));
            spannableStringcheck.setSpan(colorspancheck, 0, brandName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            et_brand.setText(spannableStringcheck);
            et_brand.setBackgroundResource(R.drawable.btn_fs_red);
            // Refetches the style labels for the new brand with the category last stored in
            // type_id; getLableData then redraws through initSelected.
            getLableData(brandId, type_id);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The id check limits each delegate callback to this one layout.
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            choicePhotoWrapperPZ();
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            photosSnplpz.a(position);
        }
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
                    .a(), RC_PHOTO_PREVIEWPZ);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Reordering only shows a toast, but the new order is the one the upload chain follows,
        // since it reads files by index from getData.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }
}
