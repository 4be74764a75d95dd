/*
 * Lets the user publish an item for the listing whose id arrives in the intent's "id" extra. It
 * fetches the quality levels and picture slots, collects a quality level, price, count, memo and
 * photos, uploads the photos, then submits the form and closes. getData fills the quality grid
 * and, through setAllPicData, picks one of two photo modes. In the first, a slot grid (gv_all_pic)
 * uploads each picture as soon as it is picked. In the second, a free nine-photo layout uploads
 * its pictures one after another only when Commit is pressed. Slot uploads record server ids in
 * linkedImageIds and paths in linkedHashMap, both keyed by slot position, and Commit joins those
 * ids; nine-photo uploads append ids to image_ids directly, and submitInfo posts the form and, on
 * success, finishes and posts OversoldFindRefreshEvent on EventBus.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ForsaleBottomPicGridAdapter;
import live.feiyu.app.adapter.ForsaleConfirmAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForSaleGoosBean;
import live.feiyu.app.bean.ForsaleQuetityBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.event.OversoldFindRefreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SoftKeyBoardListener;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ClickUtils;

/**
 * Hosts the form and receives the nine-photo layout's add, delete, preview and reorder events plus
 * the slot adapter's delete callback, so every picture change comes back to this class.
 */
public class OversoldFindIssueActivity extends BaseActivity implements
        BGASortableNinePhotoLayout.Delegate,
        ForsaleConfirmAdapter.OnItemClickDelete
{
    /**
     * Request codes route onActivityResult: 1 picks a single picture for a grid slot, 3 adds
     * pictures to the nine-photo layout, 4 returns from previewing it. They must stay distinct.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_CHOOSE_PHOTOPZ = 3;
    private static final int RC_PHOTO_PREVIEWPZ = 4;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.snpl_moment_add_photos_pz)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.gv_all_pic)
    GridView gv_all_pic;
    @BindView(R.id.gv_level)
    GridView gv_level;
    @BindView(R.id.edit_num)
    EditText edit_num;
    @BindView(R.id.edit_price)
    EditText edit_price;
    @BindView(R.id.et_message)
    EditText et_message;
    /**
     * Filled from the server's update_imgs by setAllPicData and passed to forsaleConfirmAdapter,
     * whose count decides the photo mode.
     */
    private List<String> lsData = new ArrayList<>();
    private ForsaleConfirmAdapter forsaleConfirmAdapter;
    /**
     * Listing id from the launching intent, sent with both the condition request and the
     * submission.
     */
    private String id = "";
    /**
     * Quality level string of the tapped gv_level item; while it is empty, Commit stops with a
     * prompt.
     */
    private String type_level = "";
    private ForsaleBottomPicGridAdapter bottomPicGridAdapter;
    /**
     * Slot position mapped to the uploaded picture's full path, passed to forsaleConfirmAdapter.
     * Entries are added after each successful slot upload and removed by clickItemDelete. Commit
     * requires key 0, so slot 0 is mandatory.
     */
    private LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();
    //所有图片的position
    private int allPicPosition = 0;
    private LoadingDialog loadingDialog;
    /**
     * Clears focus from the count and price fields when the soft keyboard hides; registered in
     * initWidget.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
    {
        @Override
        public void keyBoardShow(int height)
        {
        }
        @Override
        public void keyBoardHide(int height)
        {
            edit_num.clearFocus();
            edit_price.clearFocus();
        }
    };
    /**
     * Number of nine-photo pictures still to upload during Commit; upLoadUrlZm counts it down and
     * derives the next file index from it.
     */
    private int picZmNum;
    private String netred_memo="";
    private ProPicBean proPicBean;
    /**
     * Item count parsed by initInputNum and changed by the plus and minus buttons; Commit stops
     * when it is 0.
     */
    private int shopNum = 0;
    /**
     * Comma-separated server ids sent as the submission's image list; rebuilt from empty on each
     * Commit.
     */
    private String image_ids ="";
    /**
     * Latest parsed response, written in parseNetworkResponse and then read in onSuccess; getData
     * and submitInfo both overwrite it.
     */
    private BaseBean<ForSaleGoosBean> baseBean;
    private String inputPrice="";
    private List<ForsaleQuetityBean> lsbtqu = new ArrayList<>();
    private String firstPicUrl;
    private ArrayList<String> lsAllPic = new ArrayList<>();
    /**
     * 保存上传图片的idS
     */
    private LinkedHashMap<Integer,String> linkedImageIds = new LinkedHashMap<>();


    @Override
    public void setRootView()
    {
        super.setRootView();
        setContentView(R.layout.act_oversold_find_issue_layout);
    }

    @Override
    public void initWidget()
    {
        super.initWidget();
        id = getIntent().getStringExtra("id");
        // The dialog is created once here and reused for every request.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText(getString(R.string.title_name_text_23));
        title_back.setVisibility(View.VISIBLE);
        forsaleConfirmAdapter = new ForsaleConfirmAdapter(mContext, lsData,linkedHashMap);
        gv_all_pic.setAdapter(forsaleConfirmAdapter);

        gv_all_pic.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Remembers the tapped slot so the picked picture's upload is stored under this
                // position, then opens the single-picture picker.
                allPicPosition = position;
                OversoldFindIssueActivity.this.choicePhotoWrapperPZ(RC_CHOOSE_PHOTO);
            }
        });
        mPhotosSnpl.setDelegate(this);
        // The adapter starts with -1 as its position; a tap replaces it with the tapped item's
        // position.
        bottomPicGridAdapter = new ForsaleBottomPicGridAdapter(mContext, lsbtqu,-1);
        gv_level.setAdapter(bottomPicGridAdapter);
        gv_level.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Only the level string is kept for submission; setId plus notifyDataSetChanged
                // lets the adapter redraw with the chosen item.
                type_level = lsbtqu.get(position).getQuality_level();
                bottomPicGridAdapter.setId(position);
                bottomPicGridAdapter.notifyDataSetChanged();
            }
        });

        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        // The fetch runs after both adapters exist, because its onSuccess refreshes them.
        getData();
    }

    @Override
    @OnClick({R.id.commit, R.id.title_back_button, R.id.tv_subtract, R.id.tv_add})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.commit:
                // A repeated quick tap does nothing, so one press leads to at most one submission
                // path.
                if (ClickUtils.isFastDoubleClick())
                {
                    return;
                }
                // Values go into fields because submitInfo, which may run later from an upload
                // callback, sends the fields.
                netred_memo = et_message.getText().toString().trim();
                inputPrice = edit_price.getText().toString().trim();
                // Checks run in the order quality, price, count, pictures; the first failing one
                // shows its prompt and stops.
                if (TextUtils.isEmpty(type_level))
                {
                    ToastUtil.normalInfo(mContext, "请选择成色");
                    return;
                }
                if (TextUtils.isEmpty(inputPrice))
                {
                    ToastUtil.normalInfo(mContext, "请输入期望到手价");
                    return;
                }
                // Parses the count field; blank or non-numeric text leaves shopNum at 0 and stops
                // here.
                initInputNum();
                if (shopNum == 0)
                {
                    ToastUtil.normalInfo(mContext, "请输入数量");
                    return;
                }

                // The visible widget tells which photo mode setAllPicData chose; in slot mode
                // pictures were uploaded when picked, so only their ids remain to be joined.
                if (gv_all_pic.getVisibility()==View.VISIBLE)
                {
                    if (linkedHashMap.isEmpty())
                    {
                        ToastUtil.normalInfo(mContext, "请上传图片");
                        return;
                    }
                    if (!linkedHashMap.containsKey(0))
                    {
                        ToastUtil.normalInfo(mContext, "请上传必填的图片");
                        return;
                    }
                    // Joins non-empty ids in insertion order, adding a comma after every entry
                    // except the map's last. Example: {0:"11", 2:"15"} gives "11," at count 1,
                    // then "15" at count 2, so "11,15".
                    int count = 1;
                    image_ids = "";
                    for (Map.Entry entry : linkedImageIds.entrySet())
                    {
                        if (!TextUtils.isEmpty((String) entry.getValue()))
                        {
                            if (count < linkedImageIds.size())
                            {
                                image_ids += entry.getValue() + ",";
                            }
                            else
                            {
                                image_ids += entry.getValue();
                            }
                        }
                        count++;
                    }
                    submitInfo();
                }
                else
                {
                    // Nine-photo mode: upload starts at index 0 and upLoadUrlZm chains the rest;
                    // with no pictures the form is submitted at once with an empty id list.
                    image_ids = "";
                    picZmNum = mPhotosSnpl.getData().size();
                    if (picZmNum>0)
                    {
                        loadingDialog.show();
                        File file = new File(mPhotosSnpl.getData().get(0));
                        upLoadUrlZm(file);
                    }
                    else
                    {
                        submitInfo();
                    }
                }
                break;
            case R.id.title_back_button:
                finish();
                break;
            case R.id.tv_subtract:
                // Re-reads the field first so a typed value is the base; minus stops at 0.
                // Example: field "3" gives 2, blank gives 0.
                initInputNum();
                if (shopNum>0)
                {
                   shopNum--;
                }
                edit_num.setText(""+shopNum);
                // Moves the cursor to the end of the new text.
                edit_num.setSelection(edit_num.getText().toString().length());
                break;
            case R.id.tv_add:
                // Example: field "3" becomes 4; blank or unparsable text becomes 1.
                initInputNum();
                shopNum++;
                edit_num.setText(""+shopNum);
                edit_num.setSelection(edit_num.getText().toString().length());
                break;
        }
    }

    /**
     * 逐张上传九宫格中的图片，全部上传后提交
     */
    private void upLoadUrlZm(File file)
    {
        // Each call uploads one file; the success path starts the next until picZmNum reaches 0,
        // so files go one at a time in the layout's order.
        HttpUtils.getInstance(mContext).uploadPicZm(file, new Callback()
        {
            @Override
            public void onFailure(Call call, final IOException e)
            {
                // OkHttp calls back off the main thread, so the toast and dismiss are posted
                // through handler.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ToastUtil.normalInfo(mContext, e.getMessage());
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                if (response!=null)
                {
                    // A status other than 200 ends the chain; ids gathered so far stay in
                    // image_ids but nothing is submitted.
                    if (response.code()!=200)
                    {
                        response.close();
                        postUploadError();
                        return;
                    }
                    String strResult = response.body().string();
                    proPicBean = new Gson().fromJson(strResult, ProPicBean.class);
                    if (proPicBean == null || proPicBean.getData() == null)
                    {
                        postUploadError();
                        return;
                    }
                    // Each id is followed by a comma. The next index is size minus remaining: with
                    // 3 pictures, after the first success picZmNum is 2 and index 1 is sent, then
                    // index 2, then picZmNum hits 0 and submitInfo runs.
                    picZmNum--;
                    image_ids += proPicBean.getData().getId()+",";
                    if (picZmNum == 0)
                    {
                        loadingDialog.dismiss();
                        submitInfo();
                    }
                    else
                    {
                        File file = new File(mPhotosSnpl.getData().get(mPhotosSnpl.getData().size()-picZmNum));
                        upLoadUrlZm(file);
                    }
                }
            }
        });
    }

    public void closeKeybord()
    {
        // Uses the window's decor view token, so the keyboard hides whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Hides the keyboard and reads the count field into shopNum. Blank means 0, and so does
     * anything but an int-range whole number.
     */
    private void initInputNum()
    {
        closeKeybord();
        String input = edit_num.getText().toString().trim();
        if (TextUtils.isEmpty(input))
        {
            shopNum = 0;
        }
        else
        {
            try
            {
                shopNum = Integer.parseInt(input);
            }
            catch (NumberFormatException e)
            {
                shopNum = 0;
            }
        }
    }

    /**
     * Shared failure path for upload callbacks: dismisses the dialog and shows a generic network
     * toast on the main thread.
     */
    private void postUploadError()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext, "网络开小差...");
            }
        });
    }

    private void getData()
    {
        loadingDialog.show();
        // The condition response supplies the quality levels and the picture slot list.
        HttpUtils.getInstance(mContext).getOversoldFindCondition_V559(id, new HomePageCallback(this)
        {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception
            {
                // Parsing stores into baseBean; onSuccess reads that field rather than its
                // argument.
                loadingDialog.dismiss();
                String strResult = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ForSaleGoosBean>>()
                {
                }.getType();
                baseBean = gson.fromJson(strResult, type);

                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id)
            {
                loadingDialog.dismiss();
                // JSON parse failures are silent; other errors show a network toast.
                if (!(e instanceof JsonSyntaxException))
                {
                    ToastUtil.normalInfo(OversoldFindIssueActivity.this, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int id)
            {
                // Return code "0" means success; any other code shows the server's message.
                if ("0".equals(baseBean.getReturnCode()))
                {
                    lsbtqu.clear();
                    lsbtqu.addAll(baseBean.getData().getQuality_level());
                    bottomPicGridAdapter.notifyDataSetChanged();
                    // setAllPicData runs only for a non-empty list; otherwise both photo widgets
                    // keep their current visibility.
                    ArrayList<String> update_imgs = (ArrayList<String>) baseBean.getData().getUpdate_imgs();
                    if ((update_imgs!=null)&&(update_imgs.size()>0))
                    {
                        setAllPicData(update_imgs);
                    }
                }
                else
                {
                    ToastUtil.normalInfo(OversoldFindIssueActivity.this, baseBean.getMessage());
                }
            }
        });
    }

    public void setAllPicData(List<String> list)
    {
        lsData.clear();
        lsData.addAll(list);
        forsaleConfirmAdapter.notifyDataSetChanged();
        // One slot switches to the free nine-photo layout; any other count uses the slot grid.
        // Commit's branch follows this visibility.
        if (forsaleConfirmAdapter.getCount()==1)
        {
            gv_all_pic.setVisibility(View.GONE);
            mPhotosSnpl.setVisibility(View.VISIBLE);
        }
        else
        {
            gv_all_pic.setVisibility(View.VISIBLE);
            mPhotosSnpl.setVisibility(View.GONE);
        }
    }

    /**
     * 提交信息
     */
    private void submitInfo()
    {
        loadingDialog.show();
        // Sends id, price, quality level, image ids, count as text and memo, in that order.
        HttpUtils.getInstance(mContext).submitOversoldFindInfo_V559(id,inputPrice,type_level,image_ids,""+shopNum,netred_memo,new HomePageCallback(OversoldFindIssueActivity.this)
        {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception
            {
                loadingDialog.dismiss();
                String strResult = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ForSaleGoosBean>>()
                {
                }.getType();
                baseBean = gson.fromJson(strResult, type);

                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id)
            {
                loadingDialog.dismiss();
                if (!(e instanceof JsonSyntaxException))
                {
                    ToastUtil.normalInfo(OversoldFindIssueActivity.this,"网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int id)
            {
                if ("0".equals(baseBean.getReturnCode()))
                {
                    ToastUtil.normalInfo(mContext, "提交成功");
                    // After success the activity finishes and the refresh event lets listeners
                    // reload.
                    finish();
                    EventBus.getDefault().post(new OversoldFindRefreshEvent());
                }
                else
                {
                    ToastUtil.normalInfo(OversoldFindIssueActivity.this, baseBean.getMessage());
                }
            }
        });
    }

    /**
     * 多张照片添加
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models)
    {
        // The id check ignores events from any other nine-photo layout.
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId())
        {
            choicePhotoWrapperPZ(RC_CHOOSE_PHOTOPZ);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models)
    {
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId())
        {
            mPhotosSnpl.removeItem(position);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models)
    {
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId())
        {
            // Previews the current pictures with all of them selected; the selection returned
            // under code 4 replaces the layout's data.
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(models)
                    .selectedPhotos(models)
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount())
                    .currentPosition(position)
                    .isFromTakePhoto(false)
                    .build(), RC_PHOTO_PREVIEWPZ);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models)
    {
        // Reordering only shows a toast.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * 选择照片
     */
    private void choicePhotoWrapperPZ(final int photo_id)
    {
        // Storage and camera must both be granted before a picker opens; on denial the user is
        // sent to the permission settings.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(perms), new CheckRequestPermissionsListener()
        {
            @Override
            public void onAllPermissionOk(Permission[] permissions)
            {
                // 拍照后照片的存放目录
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                Intent photoPickerIntent;
                // Slot picks take one picture; nine-photo adds take only the free spaces, e.g. max
                // 9 with 4 present allows 5.
                if (photo_id == RC_CHOOSE_PHOTO)
                {
                    photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(OversoldFindIssueActivity.this)
                            .cameraFileDir(takePhotoDir)// 保存图片的目录
                            .maxChooseCount(1)// 照片选择张数，单选
                            .selectedPhotos((ArrayList<String>) null)// 当前已选中的图片路径集合
                            .pauseOnScroll(false)
                            .build();// 返回Intent
                }
                else
                {
                    photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(OversoldFindIssueActivity.this)
                            .cameraFileDir(takePhotoDir)// 保存图片的目录
                            .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())// 照片选择张数，最多为剩余可添加的张数
                            .selectedPhotos((ArrayList<String>) null)// 当前已选中的图片路径集合
                            .pauseOnScroll(false)
                            .build();// 返回Intent
                }
                // The request code passed in is reused, so onActivityResult can tell the two
                // pickers apart.
                startActivityForResult(photoPickerIntent, photo_id);
            }

            @Override
            public void onPermissionDenied(Permission[] permissions)
            {
                ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                SoulPermission.getInstance().goPermissionSettings();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker changes nothing.
        if (resultCode != RESULT_OK)
        {
            return;
        }
        if (requestCode == RC_CHOOSE_PHOTOPZ)
        {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            mPhotosSnpl.addMoreData(photos);

        }
        else if (requestCode == RC_PHOTO_PREVIEWPZ)
        {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            mPhotosSnpl.setData(photos);
        }
        else if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO)
        {
            // A pick for slot 0 also records its local path in firstPicUrl.
            if (allPicPosition == 0)
            {
                firstPicUrl = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            }
            // With a single slot the picture goes into the nine-photo layout and is also uploaded
            // into the slot maps; otherwise only the tapped slot's file is uploaded.
            if (forsaleConfirmAdapter.getCount()==1)
            {
                mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                final List<String> list = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (list!=null&&list.size()>0)
                {
                    upLoadUrlSingle(list);
                }
            }
            else
            {
                File file = new File(BGAPhotoPickerActivity.getSelectedPhotos(data).get(0));
                upLoadUrlSingle(file);
            }
            // Local paths of every slot pick are collected in lsAllPic.
            lsAllPic.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void clickItemDelete(int position,String s)
    {
        // Removes both path and id for the slot, so Commit neither counts nor sends it.
        linkedHashMap.remove(position);
        linkedImageIds.remove(position);
        forsaleConfirmAdapter.notifyDataSetChanged();
    }

    /**
     * Index into the list being uploaded by upLoadUrlSingle(List); reset to 0 when the list is
     * done.
     */
    private int uploadIndex=0;
    /**
     * Created with the activity on the main thread, so posted runnables run there.
     */
    Handler handler = new Handler();
    private void upLoadUrlSingle(final List<String> list)
    {
        loadingDialog.show();
        // Uploads list[uploadIndex] and stores the result at allPicPosition; the next step
        // advances both, so a list fills consecutive slots. Example: allPicPosition 2 with two
        // files fills slots 2 and 3.
        HttpUtils.getInstance(mContext).uploadPicZm(new File(list.get(uploadIndex)), new Callback()
        {
            @Override
            public void onFailure(Call call, final IOException e)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(mContext, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                loadingDialog.dismiss();
                if (response!=null)
                {
                    if (response.code()!=200)
                    {
                        response.close();
                        postUploadError();
                        return;
                    }
                    String strResult = response.body().string();
                    proPicBean = new Gson().fromJson(strResult, ProPicBean.class);
                    if (proPicBean == null || proPicBean.getData() == null)
                    {
                        postUploadError();
                        return;
                    }
                    // Both maps get the same key, so each slot's path and id stay paired.
                    linkedImageIds.put(allPicPosition, proPicBean.getData().getId());
                    linkedHashMap.put(allPicPosition,proPicBean.getData().getFull_path_ori());
                    // Advancing the indexes and starting the next upload happen on the main
                    // thread.
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            uploadIndex++;
                            allPicPosition++;
                            if (uploadIndex<list.size())
                            {
                                upLoadUrlSingle(list);
                                forsaleConfirmAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // Reset so the next list starts from its first file;
                                // allPicPosition is left one past the last filled slot.
                                uploadIndex=0;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads one picture into the slot at allPicPosition, overwriting any path and id stored
     * there before, then refreshes the slot grid on the main thread.
     */
    private void upLoadUrlSingle(File file)
    {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).uploadPicZm(file, new Callback()
        {
            @Override
            public void onFailure(Call call, final IOException e)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(mContext, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The dialog is dismissed before the status check; failures below dismiss it again
                // through postUploadError.
                loadingDialog.dismiss();
                if (response!=null)
                {
                    if (response.code()!=200)
                    {
                        response.close();
                        postUploadError();
                        return;
                    }
                    String strResult = response.body().string();
                    proPicBean = new Gson().fromJson(strResult, ProPicBean.class);
                    if (proPicBean == null || proPicBean.getData() == null)
                    {
                        postUploadError();
                        return;
                    }
                    linkedImageIds.put(allPicPosition, proPicBean.getData().getId());
                    linkedHashMap.put(allPicPosition,proPicBean.getData().getFull_path_ori());
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            forsaleConfirmAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }
}
