/*
 * Runs a feedback form: the user enters name, phone and description, may attach photos, and
 * submits them with the entity values passed in the starting intent. On submit, the chosen photo
 * files are uploaded one after another, each upload started from the previous one's response. The
 * returned ids are gathered into a comma-separated string. The form is sent only after the last
 * upload, or at once when there are no photos. The fields picZmNum and image_1_ids carry this
 * progress between callbacks, and a successful submission opens the feedback list and closes this
 * screen.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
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
import com.google.gson.JsonParseException;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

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
 * Registered as the photo grid's delegate in initWidget, so the grid's add, delete, tap and
 * reorder events arrive in the four callbacks at the end.
 */
public class MyAdviceActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_descrip)
    EditText et_descrip;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.ll_oder_no)
    LinearLayout ll_oder_no;
    @BindView(R.id.snpl_moment_add_photos_pz)
    BGASortableNinePhotoLayout photosSnplpz;

    /**
     * Request codes that tell apart results from the photo picker and from the preview screen in
     * onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTOPZ = 3;
    private static final int RC_PHOTO_PREVIEWPZ = 4;

    private ProPicBean proPicBean;
    /**
     * Number of photos still to upload; it is set to the grid size on submit, counted down once
     * per successful upload, and reaches 0 just before the form is sent.
     */
    private int picZmNum;
    private String entity_id, entity_type, order_no;
    /**
     * Time in milliseconds of the last accepted tap on submit, used to ignore taps that come
     * within one second.
     */
    Long lastClick = 0L;
    private LoadingDialog loadingDialog;
    /**
     * Upload ids collected so far, each followed by a comma; reset at every submit and trimmed of
     * the final comma in conmmitData.
     */
    private String image_1_ids = "";

    private BaseCallBackBean baseCallBackBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_advice);
        // Kept in a field so the upload and submit steps can show and dismiss the same dialog.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_18));
        title_back.setVisibility(View.VISIBLE);
        // Prefills the name from stored user data; the user can still edit it.
        et_name.setText(SharedPreferencesUtils.getInstance(MyAdviceActivity.this).getUserName());
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photosSnplpz.setDelegate(this);
        // Extras may be absent, as when the list screen's add button opens this form without any.
        entity_id = getIntent().getStringExtra("entity_id");
        entity_type = getIntent().getStringExtra("entity_type");
        order_no = getIntent().getStringExtra("order_no");
        // A missing or empty entity id or type becomes an empty string, so the submit request
        // always receives a non-null value.
        if (!ObjectUtils.isNotEmpty(entity_id)) {
            entity_id = "";
        }
        if (!ObjectUtils.isNotEmpty(entity_type)) {
            entity_type = "";
        }

        // The order row is shown only when an order number was passed; otherwise it is hidden and
        // the number is kept as an empty string.
        if (!ObjectUtils.isNotEmpty(order_no)) {
            ll_oder_no.setVisibility(View.GONE);
            order_no = "";
        } else {
            ll_oder_no.setVisibility(View.VISIBLE);
            tv_order_no.setText(order_no);
        }
        setListener();
    }

    private void setListener() {
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap within 1000 ms of the last accepted one, so a quick double tap
                // does not start two upload chains. The time is stored before validation, so even
                // a tap that fails a check blocks taps for the next second.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // Checks run in the order name, phone, description; the first empty field shows
                // its message and stops the submit.
                if (!ObjectUtils.isNotEmpty(et_name.getText().toString())) {
                    ToastUtil.Infotoast(MyAdviceActivity.this, getString(R.string.title_name_text_18_0));
                    return;
                }
                if (!ObjectUtils.isNotEmpty(et_phone.getText().toString())) {
                    ToastUtil.Infotoast(MyAdviceActivity.this, getString(R.string.title_name_text_18_1));
                    return;
                }
                if (!ObjectUtils.isNotEmpty(et_descrip.getText().toString())) {
                    ToastUtil.Infotoast(MyAdviceActivity.this, getString(R.string.title_name_text_18_2));
                    return;
                }
                // Clearing the ids here keeps ids from an earlier, interrupted attempt out of this
                // submission.
                image_1_ids = "";
                picZmNum = photosSnplpz.getData().size();
                // Only the first photo is uploaded here; the rest follow from the upload callback.
                // Without photos, the form is sent at once with no image ids.
                if (picZmNum > 0) {
                    loadingDialog.show();
                    File file = new File(photosSnplpz.getData().get(0));
                    upLoadUrlZm(file);
                } else {
                    conmmitData();
                }
            }
        });
    }

    /**
     * Uploads one file. On a usable answer it records the returned id, then either uploads the
     * next photo or sends the form once none remain.
     */
    private void upLoadUrlZm(File files) {
        HttpUtils.getInstance(mContext).uploadPicZm(files, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure ends the chain without sending the form; the user has to tap
                // submit again, which restarts from the first photo.
                ToastUtil.normalInfo(mContext, e.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = null;
                if (response != null) {
                    json = response.body().string();
                    // A body that is not JSON (an error page) counts as an answer without data.
                    try {
                        proPicBean = new Gson().fromJson(json, ProPicBean.class);
                    } catch (JsonParseException e) {
                        proPicBean = null;
                    }
                    // A body that has no bean or no data section also ends the chain without
                    // sending the form.
                    if (proPicBean == null || proPicBean.getData() == null) {
                        ToastUtil.normalInfo(mContext, "网络异常");
                        loadingDialog.dismiss();
                        return;
                    }
                    // The count is decremented before the next index is computed, which makes size
                    // minus picZmNum the position of the first photo not yet sent.
                    picZmNum = picZmNum - 1;
                    image_1_ids += proPicBean.getData().getId() + ",";
                    if (picZmNum == 0) {
                        conmmitData();
                    } else {
                        // With three photos: after the first answer picZmNum goes from 3 to 2 and
                        // index 3 - 2 = 1 is sent, then index 2. When the count reaches 0,
                        // conmmitData runs with ids such as "a,b,c,".
                        File file = new File(photosSnplpz.getData().get(photosSnplpz.getData().size() - picZmNum));
                        upLoadUrlZm(file);
                    }
                }
            }
        });
    }

    private void conmmitData() {
        // Removes the trailing comma, so "a,b,c," becomes "a,b,c"; with no photos the string stays
        // empty.
        if (image_1_ids.length() > 0) {
            image_1_ids = image_1_ids.substring(0, image_1_ids.length() - 1);
        }
        // Sends name, description, phone, image ids, entity id and entity type in that argument
        // order.
        HttpUtils.getInstance(mContext).conmmitAdvice(et_name.getText().toString(),
                et_descrip.getText().toString(), et_phone.getText().toString(), image_1_ids, entity_id, entity_type, new HomePageCallback(this) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The dialog is dismissed as soon as the body is read, before the result
                        // is judged.
                        loadingDialog.dismiss();
                        String json = response.body().string();
                        Gson gson = new Gson();
                        baseCallBackBean = gson.fromJson(json, BaseCallBackBean.class);
                        return baseCallBackBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(MyAdviceActivity.this, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        // Reads the field set in parseNetworkResponse rather than the argument.
                        // Return code "0" shows a confirmation, opens the list screen and closes
                        // this one; any other code shows the server's message and keeps the form
                        // filled for another try.
                        if ("0".equals(baseCallBackBean.getReturnCode())) {
                            ToastUtil.Infotoast(MyAdviceActivity.this, getString(R.string.title_name_text_9_2));
                            startActivity(new Intent(MyAdviceActivity.this, MyAdviceListActivity.class));
                            finish();
                        } else {
                            ToastUtil.normalInfo(MyAdviceActivity.this, baseCallBackBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Changes a stored flag value of 2 to 3 each time the screen comes to the front; other
        // values are left as they are.
        if (SharedPreferencesUtils.getInstance(MyAdviceActivity.this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(MyAdviceActivity.this).setIsTokenOut(3);
        }
    }

    /**
     * Asks for storage and camera permissions first, and opens the picker only when all are
     * granted. The picker is limited to the grid's free slots: for example, room for 9 with 4
     * filled lets 5 more be chosen.
     */
    private void choicePhotoWrapperPZ() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] permissions) {
                // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(MyAdviceActivity.this)
                        .maxChooseCount(photosSnplpz.getMaxItemCount() - photosSnplpz.getItemCount())
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();
                startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTOPZ);
            }

            @Override
            public void onPermissionDenied(Permission[] permissions) {
                ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                // After the message, the user is sent to the app's permission settings.
                SoulPermission.getInstance().goPermissionSettings();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are appended to those already in the grid.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTOPZ) {
            photosSnplpz.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEWPZ) {
            photosSnplpz.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Each callback compares the grid's id with this screen's grid before acting, so events
        // from any other grid are ignored.
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            choicePhotoWrapperPZ();
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            // Removes only the grid item; nothing has been uploaded yet, because uploads happen at
            // submit.
            photosSnplpz.removeItem(position);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            // Opens the preview at the tapped photo with every grid photo marked as selected; its
            // result comes back under RC_PHOTO_PREVIEWPZ.
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(photosSnplpz.getMaxItemCount()) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false)
                    .build(), RC_PHOTO_PREVIEWPZ);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // A reorder needs nothing here beyond a message, because the submit step reads
        // photosSnplpz.getData() and follows whatever order the grid holds then.
        Toast.makeText(this, getString(R.string.title_name_text_18_3), Toast.LENGTH_SHORT).show();
    }
}
