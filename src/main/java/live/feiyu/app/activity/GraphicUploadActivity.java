/*
 * Shows the form for submitting a picture-based identification: it loads a brand's template of
 * required photo slots, lets the user fill each slot from camera or gallery, and uploads each
 * photo as soon as it is chosen. The flow starts in initWidget, which reads the brand extras and
 * calls getData to fill imageList for the adapter. selectClick stores the tapped slot in
 * currentIndex, onActivityResult records the file and Uri for that slot and calls
 * upLoadUrlZmSingle, and the returned id goes into linkedHashMap. onClick checks that every slot
 * has an id and that a description exists, joins the ids, and commitIdentifyOrder sends the order
 * and opens the payment screen.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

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
import java.util.Set;

import live.feiyu.app.R;
import live.feiyu.app.adapter.GraphicUploadAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.GraphicSubmitReturnBean;
import live.feiyu.app.bean.GraphicUploadBean;
import live.feiyu.app.bean.GraphicUploadImagesBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.FileUtils;
import live.feiyu.app.utils.ImageDialogUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

/**
 *
 * 文件描述：鉴定-图文鉴定提交界面
 */
public class GraphicUploadActivity  extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;


    @BindView(R.id.submit_text)
    TextView submit_text;


    @BindView(R.id.brand_name_text)
    TextView brand_name_text;

    @BindView(R.id.upload_num_text)
    TextView upload_num_text;


    @BindView(R.id.upload_sum_text)
    TextView upload_sum_text;


    @BindView(R.id.desc_edit)
    EditText desc_edit;


    @BindView(R.id.input_num_text)
    TextView input_num_text;


    @BindView(R.id.submit_container)
    LinearLayout submit_container;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Position of the slot the user last tapped. It is -1 until selectClick runs, and it is the
     * key used when a picked or captured photo comes back.
     */
    private int currentIndex = -1 ;


    /**
     * Shared progress dialog, created in initWidget and shown or dismissed around the network
     * calls.
     */
    private LoadingDialog loadingDialog ;
    /**
     * Parsed template response, set in getData's parseNetworkResponse and read by its onSuccess.
     */
    private BaseBean<GraphicUploadBean>uploadBaseBean ;

    /**
     * Parsed order submission response, filled in commitIdentifyOrder's parseNetworkResponse;
     * onSuccess reads its return code.
     */
    private BaseBean<GraphicSubmitReturnBean>submitBaseBean ;


    private GraphicUploadBean<GraphicUploadImagesBean> uploadBean ;


    /**
     * Template slots from the server. The adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<GraphicUploadImagesBean> imageList =new ArrayList<>();
    private GraphicUploadAdapter uploadAdapter ;

    /**
     * Maps slot position to photo Uri. It is passed to the adapter so the adapter can show the
     * chosen picture for each slot.
     */
    private  HashMap<Integer, Uri>bitmaps =new HashMap<>() ;

    /**
     * Maps slot position to local file. Its size is the photo count shown in upload_num_text, and
     * a re-picked slot overwrites its entry rather than adding one.
     */
    private  HashMap<Integer, File> fileHashMap =new HashMap<>() ;

    /**
     * Countdown of photos still to send in upLoadUrlZm's sequential chain.
     */
    private  int picNum=0 ;

    /**
     * Comma-joined uploaded image ids sent with the order, with a trailing comma; for example, ids
     * 11 and 12 give "11,12,".
     */
    private String imageStrs= "";

    private  GraphicSubmitReturnBean returnBean ;
    private  String brandID ;
    private  String brandName ;
    private  String  parent_type_id;
    /**
     * Maps slot position to the id the server returned for that slot's upload. Iteration follows
     * first insertion, so that order sets the order of ids in imageStrs.
     */
    private LinkedHashMap linkedHashMap = new LinkedHashMap();


    //inputdata
    private  String inputData ;



    private ProPicBean proPicBean ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so goHome can close this screen when a
        // GoHomeEvent is posted.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread for each GoHomeEvent and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event){
         finish();
    }


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_graphic_upload_layout);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        MobclickAgent.onEvent(mContext,"upload_authenticate_Img");
        // Creates the dialog once; later code only shows and dismisses it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext,"");

        titleName.setText("上传鉴定材料");

        title_back.setVisibility(View.VISIBLE);


        // When the description box holds more text than fits, this stops the parent from taking
        // the drag, so the text scrolls inside the box; scrolling is handed back on finger up.
        // Returning false lets the EditText still handle the touch itself.
        desc_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (desc_edit.canScrollVertically(1) || desc_edit.canScrollVertically(-1)){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 手指放开，恢复接收父控件的滚动事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return  false ;
            }
        });



        desc_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is both the counter value and the description sent on submit.
                inputData = desc_edit.getText().toString().trim();


                if (inputData.length()<=200){
                    input_num_text.setText(inputData.length()+"/200");
                }else {
                    // Cutting the text to 200 characters fires this watcher again, and that second
                    // run updates the counter; for example, 205 characters become 200 and the
                    // label reads "200/200". The trimmed text replaces the box content, so leading
                    // and trailing spaces are dropped.
                    desc_edit.setText(inputData.substring(0,200));
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        uploadAdapter = new GraphicUploadAdapter(mContext, R.layout.item_graphic_upload_layout,imageList,bitmaps);

         uploadAdapter.setOnSelectClick(new GraphicUploadAdapter.OnSelectClickListener() {
             @Override
             public void selectClick(int position) {
                   // Saved before any dialog opens, so onActivityResult knows which slot the photo
                   // belongs to.
                   currentIndex = position ;

                 String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                 //是否具备写sd卡权限
                 boolean isCanWriteSdcard = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                 //不具备写sd卡权限
                 if (!isCanWriteSdcard) {
                     // Only the storage permission is checked, but storage and camera are both
                     // requested with code 0. onRequestPermissionsResult then opens the photo
                     // dialog.
                     ActivityCompat.requestPermissions(GraphicUploadActivity.this, permissions, 0);
                 }else {
                     ImageDialogUtils.cameraDialog(mContext);
                 }
             }
         });

        recyclerView.setAdapter(uploadAdapter);


        // Extras from the launching screen. brandID picks the template and is sent again with the
        // order, together with parent_type_id.
        brandID = getIntent().getStringExtra("brand_id") ;
        brandName = getIntent().getStringExtra("brand_name") ;

        parent_type_id = getIntent().getStringExtra("parent_type_id") ;


        if (!TextUtils.isEmpty(brandName)){
            brand_name_text.setText(brandName);
        }


        // Dismissed by getData's parseNetworkResponse or onError.
        loadingDialog.show();
          getData(brandID);

    }


    @Override
    @OnClick({R.id.title_back_button,R.id.submit_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.submit_container:


                // Each template slot needs an uploaded id: with 3 slots and only 2 ids stored,
                // submission stops here. A slot whose upload failed never gets an entry, so it
                // blocks submission until a photo is picked for it again.
                if (imageList.size() != linkedHashMap.size()){
                    ToastUtil.Infotoast(mContext,"请上传照片");
                    return ;
                }

                // inputData stays null until the text watcher first runs, and isEmpty treats null
                // as empty.
                if (TextUtils.isEmpty(inputData)){
                    ToastUtil.Infotoast(mContext,"请输入说明");
                    return ;
                }


                // Rebuilt from scratch on each tap so repeated submits do not duplicate ids; empty
                // ids are skipped.
                imageStrs ="";
                Set set =linkedHashMap.entrySet();
                for (Object aSet : set) {
                    Map.Entry mapentry = (Map.Entry) aSet;
                    if (TextUtils.isEmpty((CharSequence)mapentry.getValue())) {
                    } else {
                        imageStrs =imageStrs+(String)mapentry.getValue() +",";
                    }
                }

                commitIdentifyOrder();

                break;
        }
    }

    /**
     * 获取上传照参数
     */
    private void getData(String brandId) {
        // onSuccess reads the fields that parseNetworkResponse stores, uploadBaseBean and
        // uploadBean, rather than its response argument.
        HttpUtils.getInstance(mContext).getBrandIdentifyTemplate(brandId, new HomePageCallback(this) {
            @Override
            public void onSuccess(Object response, int id) {
                // A return code of "0" marks success; any other code shows the server's message.
                if ("0".equals(uploadBaseBean.getReturnCode())) {
                    if (null != uploadBean) {
                        String identify_memo =uploadBean.getIdentify_memo() ;

                        // Hides the notes line when the template has no memo text.
                        if (TextUtils.isEmpty(identify_memo)){
                            submit_text.setVisibility(View.GONE);
                        }else {
                            submit_text.setVisibility(View.VISIBLE);
                            submit_text.setText(identify_memo);
                        }


                        // The total shown beside the uploaded count; for example, six slots show "
                        // / 6".
                        upload_sum_text.setText(" / "+uploadBean.getLocation_image().size());
                        imageList.clear();
                        imageList.addAll(uploadBean.getLocation_image());

                        uploadAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.Infotoast(mContext, uploadBaseBean.getMessage());

                }
            }


            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
               // Dismissed as soon as a response body arrives, whatever its return code.
               loadingDialog.dismiss();
                String string = response.body().string();

                Gson gson =new Gson();
                Type jsonType = new TypeToken<BaseBean<GraphicUploadBean<GraphicUploadImagesBean>>>() {}.getType();
                uploadBaseBean =gson.fromJson(string,jsonType) ;

                uploadBean =uploadBaseBean.getData() ;
                return uploadBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                     loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext, e.toString());


            }
        });


    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result decides whether the photo dialog opens; that result is the
                // storage permission, as listed first in selectClick.
                if (grantResults.length > 0 && grantResults[0] == (PackageManager.PERMISSION_GRANTED)) {
                    //正常获取权限

                    ImageDialogUtils.cameraDialog(mContext);

                } else {
                    Toast.makeText(mContext, "你拒绝了某些必要权限，所以不能进行相片操作", Toast.LENGTH_LONG).show();
                }
                break;

            //调用照相机返回图片文件,将Uri图片加载
            case 3:
                // For request code 3, the camera opens only if the permission was granted and the
                // target file and Uri were set up.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && ImageDialogUtils.initFileAndUriSuccess(mContext)) {
                    ImageDialogUtils.toCamera(mContext);
                }
                break;
            default:
                break;
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture leaves every map unchanged.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 2:
                    // Request 2 carries the chosen image as the result Intent's data Uri. It is
                    // converted to a File for the count and for the upload.
                    Uri photoUri = data.getData();
                       fileHashMap.put(currentIndex,FileUtils.uriToFile(mContext,photoUri)) ;
                       bitmaps.put(currentIndex,photoUri) ;

                       uploadAdapter.notifyDataSetChanged();
                       upload_num_text.setText(""+fileHashMap.size());

                       // Each photo is uploaded at once; its id lands in linkedHashMap later, when
                       // the response arrives.
                       upLoadUrlZmSingle(FileUtils.uriToFile(mContext,photoUri));
                    break;

                //调用照相机,返回照片结果
                case 1:
                    // Request 1 reads the file and Uri that ImageDialogUtils holds in its static
                    // fields.
                    fileHashMap.put(currentIndex, ImageDialogUtils.mImageFile) ;
                    bitmaps.put(currentIndex, ImageDialogUtils.mImageUri) ;
                    uploadAdapter.notifyDataSetChanged();
                    upload_num_text.setText(""+fileHashMap.size());

                    upLoadUrlZmSingle(ImageDialogUtils.mImageFile);

                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Uploads photos one after another. Each response appends an id, lowers picNum, and then
     * either starts the next upload from fileHashMap at key picNum - 1 or submits the order. With
     * picNum 3, keys 1 and 0 follow the first upload, and then commitIdentifyOrder runs.
     */
    private void upLoadUrlZm(File mImageFile){
         loadingDialog.show();
        HttpUtils.getInstance(mContext).uploadPicZm(mImageFile, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext,e.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null ){
                    String result = response.body().string();
                    proPicBean = new Gson().fromJson(result, ProPicBean.class);
                                               picNum=picNum-1 ;
                                               imageStrs = imageStrs +proPicBean.getData().getId()+",";

                                            if (picNum ==0){
                                                commitIdentifyOrder();
                                            }else {
                                                //继续传
                                                upLoadUrlZm(fileHashMap.get(picNum-1));
                                            }

                }
            }
        });
    }



    /**
     * Uploads one slot's photo and records the returned id under currentIndex. An unparsable body
     * or a response without data leaves the slot without an id, so submit keeps asking for photos.
     */
    private void upLoadUrlZmSingle(File mImageFile){
        loadingDialog.show();
        HttpUtils.getInstance(mContext).uploadPicZm(mImageFile, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext,e.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before parsing, so every response path closes the dialog.
                loadingDialog.dismiss();
                if (response != null ){
                    String result = response.body().string();
                    try {
                        proPicBean = new Gson().fromJson(result, ProPicBean.class);
                    } catch (JsonSyntaxException e) {
                        return;
                    }
                    if (proPicBean == null || proPicBean.getData() == null) {
                        return;
                    }
                    String id =proPicBean.getData().getId();

                    linkedHashMap.put(currentIndex,id);

                }
            }
        });
    }



    /**
     * Sends the description, the joined ids, the brand, the parent type and the fixed value "4".
     * On a "0" return code it opens GraphicServicePayActivity with the returned bean under "data".
     * The dialog is dismissed in parseNetworkResponse or onError.
     */
    private void  commitIdentifyOrder(){
        HttpUtils.getInstance(mContext).commitIdentifyOrder( inputData,  imageStrs,
                 brandID, parent_type_id, "4", new HomePageCallback(GraphicUploadActivity.this) {
                    @Override
                    public void onSuccess(Object response, int id) {
                        if ("0".equals(submitBaseBean.getReturnCode())) {

                            ToastUtil.normalInfo(mContext,"提交成功");
                            //跳转页面
                            returnBean =submitBaseBean.getData() ;


                            Intent intent =new Intent(mContext,GraphicServicePayActivity.class);
                            intent.putExtra("data",returnBean);
                            startActivity(intent);
                        }else {
                            ToastUtil.normalInfo(mContext,submitBaseBean.getMessage()) ;
                        }
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        loadingDialog.dismiss();
                        String string = response.body().string();
                        Gson gson = new Gson();

                        Type jsonType = new TypeToken<BaseBean<GraphicSubmitReturnBean>>() {
                        }.getType();
                        submitBaseBean = gson.fromJson(string, jsonType);
                        return submitBaseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(mContext,e.toString());
                    }
                });
    }
}
