/*
 * Lets the user add images to a record named by the "mp_id" intent extra. It loads the record's
 * current images from the server into a sortable nine-photo grid and lets the user pick, preview,
 * reorder and delete photos. On commit it uploads the new photos one at a time and then saves the
 * full id list. Two parallel lists carry the state: imageList holds every grid path in grid order,
 * and imageIDList holds server ids for a leading prefix of it that is already uploaded. Each grid
 * callback edits both lists to keep that prefix aligned, and the upload chain walks imageList from
 * the end of that prefix.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.SoulPermission;

import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.PictureSupplementDataBean;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class PictureSupplementActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {


    /**
     * Request codes that tell the picker result apart from the preview result in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTOPZ = 3;
    private static final int RC_PHOTO_PREVIEWPZ = 4;
    private LoadingDialog loadingDialog;
    /**
     * Upload cursor: the index in imageList of the next path to upload; during a chain it also
     * counts the paths that already have ids.
     */
    private int picZmNum;
    /**
     * Server ids of the images at the same positions at the start of imageList; its size marks
     * where the paths not yet uploaded begin.
     */
    private ArrayList<String> imageIDList=new ArrayList<>();
    /**
     * Paths or URLs of every image in the grid, in grid order; loaded images come first and picked
     * ones are appended.
     */
    private ArrayList<String> imageList=new ArrayList<>();
    private ProPicBean proPicBean;
    private BaseBean uploadBasebean;
    private String mp_id="";
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.snpl_moment_add_photos_pz)
    BGASortableNinePhotoLayout photosSnplpz;
    private List<PictureSupplementDataBean.ImageBean> imageBeanList;
    private BaseBean<PictureSupplementDataBean> baseBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_picture_supplement_layout);
        // The dialog is created here, before initWidget calls getData, which shows it.
        loadingDialog= LoadingProgressBarUtils.showLoadingToast(mContext,"");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Identifies the record whose images are loaded and saved; both requests send it.
        mp_id=getIntent().getStringExtra("mp_id");
        titleName.setText("补充图片");
        title_back.setVisibility(View.VISIBLE);
        photosSnplpz.setDelegate(this);
        getData();

    }
    Long lastClick=0L;
    @Override
    @OnClick({R.id.title_back_button,R.id.tv_commit})
    public void onClick(View view){
        // Any click within 1000 ms of the last accepted one is dropped, so a fast double tap on
        // commit cannot start two upload chains; only accepted clicks move lastClick.
        if (System.currentTimeMillis()-lastClick<=1000){
            return;
        }
        lastClick=System.currentTimeMillis();
        switch (view.getId()){
            case R.id.title_back_button:
                finish();
                break;
            case R.id.tv_commit:
                picZmNum = photosSnplpz.getData().size();
                // Three cases: nothing at all; every grid photo already has an id, so the list is
                // saved at once; otherwise some paths are pending. Example: 3 loaded images plus 2
                // picked give 5 grid items and 3 ids, so the upload starts at imageList index 3.
                if (imageIDList.isEmpty() && picZmNum == 0) {
                    ToastUtil.normalInfo(mContext, "请上传图片");
                }else if(!imageIDList.isEmpty() && picZmNum == imageIDList.size()){
                    saveAddMpImage();
                }else {
                    // Sets the cursor to the first pending path so the upload callback can advance
                    // it.
                    picZmNum = imageIDList.size();
                    File file = new File(imageList.get(imageIDList.size()));
                    upLoadUrlZm(file);
                }
                break;
        }
    }

    private void getData() {
        loadingDialog.show();
        // The parsed response is kept in baseBean, and onSuccess reads it from there rather than
        // from its data argument.
        HttpUtils.getInstance(mContext).confirmOutAddress_V558(mp_id, new HomePageCallback(PictureSupplementActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<PictureSupplementDataBean>>() {
                }.getType();
                baseBean = gson.fromJson(string, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(PictureSupplementActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object data, int id) {
                loadingDialog.dismiss();
                // A return code of "0" means success; any other code shows the server's message.
                if ("0".equals(baseBean.getReturnCode())){
                    imageBeanList = baseBean.getData().getImages();
                    ArrayList<String> picList = new ArrayList<>();
                    // Path and id are appended together, so loaded images form the uploaded prefix
                    // with matching positions.
                    for (PictureSupplementDataBean.ImageBean image : imageBeanList) {
                        picList.add(image.getFull_path_ori());
                        imageIDList.add(image.getId());
                    }
                    imageList.addAll(picList);
                    photosSnplpz.addMoreData(picList);
                }else {
                    ToastUtil.normalInfo(PictureSupplementActivity.this, baseBean.getMessage());
                }
            }
        });
    }

    private void saveAddMpImage() {
        // Joins the ids with a comma after each one, e.g. ids 7 and 9 give "7,9,"; an empty list
        // gives an empty string and stops here.
        String imgIds = "";
        for (String imgID : imageIDList) {
            imgIds += imgID + ",";
        }
        if (TextUtils.isEmpty(imgIds)) {
            ToastUtil.normalInfo(mContext, "请上传图片");
            return;
        }
        HttpUtils.getInstance(mContext).saveAddMpImage_V558(mp_id, imgIds, new HomePageCallback(PictureSupplementActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                uploadBasebean = gson.fromJson(string, BaseBean.class);
                return uploadBasebean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(PictureSupplementActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object data, int id) {
                loadingDialog.dismiss();
                // On success, subscribers to BillListReFreshEvent are told to reload and the
                // screen closes.
                if ("0".equals(uploadBasebean.getReturnCode())) {
                    ToastUtil.normalInfo(PictureSupplementActivity.this, "提交成功");
                    EventBus.getDefault().post(new BillListReFreshEvent());
                    finish();
                } else {
                    ToastUtil.normalInfo(PictureSupplementActivity.this, uploadBasebean.getMessage());
                }
            }
        });
    }

    /**
     * Uploads one file. Each good response records its id and then either uploads the path at the
     * next cursor position or, once the cursor reaches imageList's size, saves the whole id list.
     * A failed or dataless response ends the chain with a toast and keeps the ids gathered so far,
     * so a later commit resumes from the first path without an id.
     */
    private void upLoadUrlZm(File man_url) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).uploadPicZm(man_url,new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.normalInfo(mContext, e.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    // A body that is not JSON (an error page) counts as an answer without data.
                    try {
                        proPicBean = gson.fromJson(string, ProPicBean.class);
                    } catch (JsonParseException e) {
                        proPicBean = null;
                    }
                    if (proPicBean == null || proPicBean.getData() == null) {
                        ToastUtil.normalInfo(mContext, "网络异常");
                        loadingDialog.dismiss();
                        return;
                    }
                    picZmNum++;
                    // An id already in the list is stored once; the cursor still advances.
                    if (!imageIDList.contains(proPicBean.getData().getId())) {
                        imageIDList.add(proPicBean.getData().getId());
                    }
                    // Example: with 5 paths, the upload of index 4 moves the cursor to 5, which
                    // equals the size, so the save request follows.
                    if (picZmNum == imageList.size()) {
                        saveAddMpImage();
                    } else {
                        File file = new File(imageList.get(picZmNum));
                        upLoadUrlZm(file);
                    }

                }

            }
        });
    }

    /**
     * Needs storage and camera permission before the picker opens; on refusal it explains why and
     * opens the system settings page.
     */
    private void choicePhotoWrapperPZ() {

        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                new CheckRequestPermissionsListener() {

                    @Override
                    public void onAllPermissionOk(Permission[] grantedPermission) {
                        // 拍照目录，未传给图片选择器
                        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

                        // The picker may return only as many photos as the grid still has room
                        // for, e.g. 9 slots with 4 used allow 5.
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(PictureSupplementActivity.this)
                                .maxChooseCount(photosSnplpz.getMaxItemCount() - photosSnplpz.getItemCount()) // 图片选择张数的最大值
                                .selectedPhotos(null) // 当前已选中的图片路径集合
                                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                .build();
                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTOPZ);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermission) {
                        ToastUtil.Infotoast(PictureSupplementActivity.this.mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are appended after all existing paths, so they join the pending part and
        // leave the uploaded prefix untouched.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTOPZ) {
            imageList.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
            photosSnplpz.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEWPZ) {
            // The preview result replaces the path list and the grid contents alike.
            imageList.clear();
            imageList.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
            photosSnplpz.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The id check limits handling to this screen's grid.
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            choicePhotoWrapperPZ();
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            photosSnplpz.removeItem(position);
            imageList.remove(position);
            // The id is removed only when the deleted photo lies in the uploaded prefix; deleting
            // a pending photo leaves the ids as they are.
            if (imageIDList.size() > 0 && position < imageIDList.size()) {
                imageIDList.remove(position);
            }
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            // Opens the preview at the tapped photo with the grid's current paths; its result
            // replaces imageList in onActivityResult.
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(PictureSupplementActivity.this)
                    .b(models)
                    .a(models)
                    .maxChooseCount(photosSnplpz.getMaxItemCount())
                    .currentPosition(position)
                    .isFromTakePhoto(false)
                    .build(), RC_PHOTO_PREVIEWPZ);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // The path list follows the grid's swap, and the id list too inside the uploaded prefix. A
        // swap across the prefix's end keeps both lists, as each uploaded path must keep its id.
        if ((fromPosition < imageIDList.size()) == (toPosition < imageIDList.size())) {
            Collections.swap(imageList, fromPosition, toPosition);
            // Example: with 3 ids, swapping positions 0 and 2 swaps both lists, while swapping 4
            // and 5 swaps only the paths, as both are pending.
            if (toPosition < imageIDList.size()) {
                Collections.swap(imageIDList, fromPosition, toPosition);
            }
        }
        // The notice shows for every exchange, including one that leaves both lists unchanged.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }
}
