/*
 * Collects a product suggestion for the feature named in the launching intent and submits it to
 * the server. The suggestion holds a description, a contact type and value, and photos from the
 * grid. Tapping submit uploads the selected photos one at a time through upLoadUrlZm. Each upload
 * response appends a returned id to image_1_ids and starts the next upload, and conmmitData sends
 * the form once picZmNum reaches zero. picZmNum and image_1_ids are the state that chain shares,
 * and both are reset on each accepted tap. Photo picking, preview and deletion come back through
 * the grid's Delegate callbacks and onActivityResult.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Implements the grid's Delegate so that add, delete, tap and reorder events on the photo grid
 * arrive at the methods at the end of this class.
 */
public class ProductAdviceActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.et_descrip)
    EditText et_descrip;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_link_type)
    TextView tv_link_type;
    @BindView(R.id.et_link_num)
    EditText et_link_num;
    @BindView(R.id.snpl_moment_add_photos_pz)
    BGASortableNinePhotoLayout photosSnplpz;
    /**
     * Request codes that let onActivityResult tell a picker result (3) from a preview result (4).
     */
    private static final int RC_CHOOSE_PHOTOPZ = 3;

    private static final int RC_PHOTO_PREVIEWPZ = 4;

    /**
     * Number of photos still to upload: set to the grid size on submit and decremented after each
     * upload response that carries data.
     */
    private int picZmNum;

    /**
     * Parsed response of the most recent photo upload; its data id is appended to image_1_ids.
     */
    private ProPicBean proPicBean;

    /**
     * Parsed submit response, set in parseNetworkResponse and read in onSuccess, so onSuccess
     * relies on parsing having already run.
     */
    private BaseCallBackBean baseCallBackBean;

    /**
     * Shown while photos upload; dismissed on an upload failure, on an upload response without
     * data, or when the submit response arrives or fails.
     */
    private LoadingDialog loadingDialog;

    /**
     * Both come from the launching intent and are null if the extra is absent: functionId is sent
     * with the suggestion, and functionName becomes the subtitle.
     */
    private String functionId;

    private String functionName;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_product_advice);
        loadingDialog=LoadingProgressBarUtils.showLoadingToast(mContext, "");
        functionId = getIntent().getStringExtra("functionId");
        functionName = getIntent().getStringExtra("functionName");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("产品建议");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductAdviceActivity.this.finish();
            }
        });
        // Routes the grid's events to this activity's Delegate methods.
        photosSnplpz.setDelegate(this);

        tv_title.setText(functionName);

        setListener();

    }

    /**
     * A single builder, created in setListener, is reused each time the contact-type list opens.
     */
    XPopup.Builder builder;

    private void setListener() {
        builder = new XPopup.Builder(this);

        tv_link_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four entries map to linkType 1 to 4 as position plus one. For example,
                // picking the second entry, e-mail, gives 2 and switches the field to an e-mail
                // keyboard; every other choice uses plain text input.
                builder.a(tv_link_type).asAttachList(new String[]{"手机", "e-mail", "QQ", "微信号"}, null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String s) {
                        linkType = position + 1;
                        if (linkType == 2) {
                            et_link_num.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        } else {
                            et_link_num.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                        }
                        tv_link_type.setText(s + "  ▶");
                    }
                }).show();
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps within 1000 ms of the last accepted one, so a double tap does not
                // start two upload chains; lastClick only moves when a tap is accepted.
                if(System.currentTimeMillis()-lastClick>1000){
                    lastClick=System.currentTimeMillis();
                    // Clears ids left from an earlier attempt before the new chain starts
                    // appending.
                    image_1_ids = "";
                    picZmNum = photosSnplpz.getData().size();
                    // With photos, the first upload starts the chain and the text fields are not
                    // checked here. Without photos, the description and contact value must both be
                    // non-empty, or a toast asks for them.
                    if (picZmNum > 0) {
                        loadingDialog.show();
                        File f = new File(photosSnplpz.getData().get(0));
                        upLoadUrlZm(f);
                    } else {
                        if (ObjectUtils.isNotEmpty(et_descrip.getText().toString()) && ObjectUtils.isNotEmpty(et_link_num.getText().toString())) {
                            conmmitData();
                        } else {
                            ToastUtil.Infotoast(ProductAdviceActivity.this, "请填写您的建议以及联系方式");
                        }
                    }
                }
            }
        });
    }


    //上传正面照片
    private void upLoadUrlZm(File file) {

        // Uploads one file. The callback either stops the chain, on failure or on a response
        // without data, or records the id and uploads the next file, so uploads run strictly one
        // after another.
        HttpUtils.getInstance(mContext).uploadPicZm(file, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.normalInfo(mContext, e.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    String json = response.body().string();
                    proPicBean = new Gson().fromJson(json, ProPicBean.class);
                    // A body that parses to null or has no data ends the chain with a toast;
                    // picZmNum keeps its value until the next accepted tap resets it.
                    if (proPicBean == null || proPicBean.getData() == null) {
                        ToastUtil.normalInfo(mContext, "网络异常");
                        loadingDialog.dismiss();
                        return;
                    }
                    // With three photos, picZmNum starts at 3 and index 0 is uploaded. After its
                    // response picZmNum is 2, so the next index is 3 - 2 = 1; then 1 gives index
                    // 2. Finally 0 calls conmmitData, with image_1_ids like "a,b,c,".
                    picZmNum -= 1;
                    image_1_ids = image_1_ids + proPicBean.getData().getId() + ",";
                    if (picZmNum == 0) {
                        conmmitData();
                    } else {
                        File f = new File(photosSnplpz.getData().get(photosSnplpz.getData().size() - picZmNum));
                        upLoadUrlZm(f);
                    }
                }
            }
        });

    }

    /**
     * Contact type sent with the suggestion, 1 to 4; stays 1, the first entry, if the list is
     * never opened.
     */
    private int linkType = 1;

    /**
     * Comma-terminated ids of the uploaded photos, built by the upload chain; empty when no photos
     * were chosen.
     */
    private String image_1_ids = "";

    /**
     * Time of the last accepted submit tap in milliseconds, used by the 1000 ms guard.
     */
    Long lastClick=0L;

    private void conmmitData() {

        // Drops the trailing comma, so "a,b,c," becomes "a,b,c"; with no photos an empty string is
        // sent unchanged.
        if (image_1_ids.length() > 0) {
            image_1_ids = image_1_ids.substring(0, image_1_ids.length() - 1);
        }

        // linkType is sent as its decimal string, for example "2" for e-mail.
        HttpUtils.getInstance(mContext).conmmitProductNeed(functionId, et_descrip.getText().toString(), linkType + "", et_link_num.getText().toString(), image_1_ids, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                loadingDialog.dismiss();
                String json = response.body().string();
                baseCallBackBean = new Gson().fromJson(json, BaseCallBackBean.class);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ProductAdviceActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Return code "0" means success and closes the screen; any other code shows the
                // server's message and leaves the form filled for another try.
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    ToastUtil.Infotoast(ProductAdviceActivity.this, "提交成功");
                    ProductAdviceActivity.this.finish();
                } else {
                    ToastUtil.normalInfo(ProductAdviceActivity.this, baseCallBackBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored token-out flag of 2 is moved to 3 each time this screen resumes; other values
        // are left as they are.
        if (SharedPreferencesUtils.getInstance(ProductAdviceActivity.this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }

    }

    private void choicePhotoWrapperPZ() {
        // Requests storage and camera permissions together; the picker opens only when all of them
        // are granted.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] permissions) {
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                // The picker may add only as many photos as the grid still has room for; for
                // example, 4 present out of a maximum 9 allows 5 more.
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ProductAdviceActivity.this)
                        .maxChooseCount(photosSnplpz.getMaxItemCount() - photosSnplpz.getItemCount())
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();

                startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTOPZ);
            }

            @Override
            public void onPermissionDenied(Permission[] permissions) {
                ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                SoulPermission.getInstance().goPermissionSettings();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended only when the user confirmed. A preview result replaces the
        // whole list with the photos returned from the preview screen.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTOPZ) {
            photosSnplpz.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEWPZ) {
            photosSnplpz.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Each delegate method acts only when the event comes from photosSnplpz.
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            choicePhotoWrapperPZ();
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            photosSnplpz.removeItem(position);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            // Opens the preview at the tapped position with the current list; its result returns
            // under RC_PHOTO_PREVIEWPZ and replaces the grid's data.
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .b(models)
                    .a(models)
                    .a(photosSnplpz.getMaxItemCount())
                    .b(position)
                    .isFromTakePhoto(false)
                    .build(), RC_PHOTO_PREVIEWPZ);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Reordering changes the upload order, since uploads walk the list by index; only a toast
        // is shown here.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }
}
