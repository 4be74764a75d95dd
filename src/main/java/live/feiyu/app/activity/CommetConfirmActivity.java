/*
 * Loads an order's photo-cashback details, shows two review groups (SdInfo in photosSnplpz,
 * RedInfo in mPhotosSnpl), and lets the user pick photos into either grid and submit them. getData
 * fills the shared bbfs field, which the click listeners and onActivityResult later read. A submit
 * click resets the id strings and counters, then starts a chain of one-file-at-a-time uploads.
 * Each successful upload appends a server id and starts the next file. When a counter reaches zero
 * the chain either moves to the other group or calls conmmitData, whose confirm popup calls
 * getData again. Upload callbacks post their UI work through handler rather than touching views
 * directly.
 */
package live.feiyu.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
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

import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.CommetDetailBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.ProPicBean;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Implementing the grid delegate routes add, delete, click and reorder events from both photo
 * grids here; each callback tells the grids apart by comparing view ids.
 */
public class CommetConfirmActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * Request codes 1 and 2 belong to mPhotosSnpl and codes 3 and 4 to photosSnplpz, so
     * onActivityResult can send each picker or preview result back to the grid that started it.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.ll_zm)
    LinearLayout ll_zm;
    private static final int RC_CHOOSE_PHOTOPZ = 3;
    private static final int RC_PHOTO_PREVIEWPZ = 4;
    /**
     * Created in setRootView and shown again before each upload chain; it is dismissed by getData
     * and conmmitData callbacks and by every upload failure path.
     */
    private LoadingDialog loadingDialog;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    @BindView(R.id.tv_taobao_name)
    TextView tv_taobao_name;
    @BindView(R.id.tv_red_name)
    TextView tv_red_name;
    @BindView(R.id.tv_taobao_des)
    TextView tv_taobao_des;
    @BindView(R.id.tv_red_des)
    TextView tv_red_des;
    @BindView(R.id.tv_go_cashback)
    TextView tv_go_cashback;
    @BindView(R.id.tv_go_red_cashback)
    TextView tv_go_red_cashback;
    @BindView(R.id.tv_taobao_status)
    TextView tv_taobao_status;
    @BindView(R.id.tv_red_status)
    TextView tv_red_status;
    @BindView(R.id.tv_comment_tip)
    TextView tv_comment_tip;
    @BindView(R.id.tv_commet_red_tip)
    TextView tv_commet_red_tip;
   @BindView(R.id.commit_taobao)
    TextView commit_taobao;
   @BindView(R.id.commit_xiaohongshu)
    Button commit_xiaohongshu;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    /**
     * 标题
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    /**
     * picNum and picZmNum count the files still to upload in each grid, so the next file's index
     * is size minus remaining. Example: 3 photos, after the first success picNum is 2, so the next
     * index is 3 - 2 = 1.
     */
    private ProPicBean proPicBean;
    private int picNum;
    private int picZmNum;
    @BindView(R.id.snpl_moment_add_photos_pz)
    BGASortableNinePhotoLayout photosSnplpz;
    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView marqueeView;
    /**
     * Holds the parsed response of the last conmmitData call; onSuccess reads this field rather
     * than its response argument.
     */
    private BaseCallBackBean baseCallBackBean;
    /**
     * Latest detail response from getData; the tip links, submit buttons and onActivityResult all
     * dereference it, so they rely on a load having completed.
     */
    private BaseBean<CommetDetailBean> bbfs;
    private String order_id;
     /**
      * Images the server already holds for each group; getData converts them to path lists for the
      * two grids.
      */
     private List<CommetDetailBean.ImagesUrl> lsbtzm;
    private List<CommetDetailBean.ImagesUrl> lsbt;
    /**
     * Shared by all three submit buttons, so a tap on any of them within 1000 ms of the previous
     * accepted tap is ignored.
     */
    Long lastClick=0L;
    /**
     * Type "1" marks the SdInfo group and "2" the RedInfo group; an empty string means that group
     * is not part of this submission.
     */
    private String  return_cash_type1="";
    private String  return_cash_type2="";
    /**
     * Server ids collected during uploads, each followed by a comma; conmmitData strips the last
     * comma, e.g. "7,9," becomes "7,9".
     */
    private String  image_1_ids="";
    private String  image_2_ids="";
    /**
     * Created with the activity, so runnables posted from upload callbacks run on the thread that
     * created the activity, where views and dialogs can be touched.
     */
    Handler handler=new Handler();
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_commet_confirm);
        // The dialog is obtained before initWidget calls getData, because getData's callbacks
        // dismiss it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("晒单返现");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPhotosSnpl.setDelegate(this);
        photosSnplpz.setDelegate(this);
        Intent intent = getIntent();
        // order_id comes from the launching intent's "order_id" extra; both the detail request and
        // the submit request send it.
        order_id = intent.getStringExtra("order_id") ;
        // Delegates are set before the load so the grids already report events to this activity
        // when getData fills them.
        getData();
        setListener();
    }

    private void setListener() {
        tv_go_cashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CommetConfirmActivity.this, NewCashBackActivity.class));
            }
        });
        tv_go_red_cashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CommetConfirmActivity.this, NewCashBackActivity.class));
            }
        });
        tv_comment_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The H5 link comes from the loaded detail; getData shows this tip only when that
                // link is non-empty.
                WmbbUtils.openWmbbScheme(CommetConfirmActivity.this, bbfs.getData().getSdInfo().getUrl_h5()) ;
            }
        }); tv_commet_red_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmbbUtils.openWmbbScheme(CommetConfirmActivity.this, bbfs.getData().getRedInfo().getUrl_h5()) ;
            }
        });
        commit_taobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce: a tap within one second of the last accepted tap returns before any
                // state is touched.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // Status "-1" means the SdInfo group was rejected. Until a new pick has cleared
                // the old server images (deleteZmOld), submitting is blocked with a toast asking
                // for new pictures.
                if ("-1".equals(bbfs.getData().getSdInfo().getStatus())&&!deleteZmOld) {
                    ToastUtil.Infotoast(CommetConfirmActivity.this, "审核拒绝，请重新上传图片"); //禁用
                    return;
                }
                // All four submission fields are cleared so ids or types left over from an earlier
                // or failed attempt are not sent again.
                return_cash_type1="";
                return_cash_type2="";
                image_1_ids="";
                image_2_ids="";
                picZmNum = photosSnplpz.getData().size();
                // An empty grid does nothing here; unlike the combined commit button, no toast is
                // shown.
                if (picZmNum > 0) {
                    return_cash_type1="1";
                    loadingDialog.show();
                    File file = new File(photosSnplpz.getData().get(0));
                    // Passing true makes the chain call conmmitData right after the last SdInfo
                    // photo, without going on to the RedInfo grid.
                    upLoadUrlZm(file, true);//传了以后，图片一张接着一张传。。。
                }
            }
        });
        commit_xiaohongshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // Same rejection guard as the SdInfo button, using the RedInfo status and
                // deleteOld.
                if ("-1".equals(bbfs.getData().getRedInfo().getStatus())&&!deleteOld) {
                    ToastUtil.Infotoast(CommetConfirmActivity.this, "审核拒绝，请重新上传图片"); //禁用
                    return;
                }
                return_cash_type1="";
                return_cash_type2="";
                image_1_ids="";
                image_2_ids="";
                 picNum = mPhotosSnpl.getData().size();
                if (picNum > 0) {
                    // Only type "2" is set, so this button submits the RedInfo group alone.
                    return_cash_type2="2";
                    loadingDialog.show();
                    File file = new File(mPhotosSnpl.getData().get(0));
                    upLoadUrl(file);//传了以后，图片一张接着一张传。。。
                }
            }
        });
        // This combined button is visible only when both statuses are "-2". The SdInfo grid
        // uploads first; if it has photos, upLoadUrlZm with false continues into the RedInfo grid
        // itself. The RedInfo grid starts directly here only when the SdInfo grid is empty.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                picNum = mPhotosSnpl.getData().size();
                picZmNum = photosSnplpz.getData().size();
                return_cash_type1="";
                return_cash_type2="";
                image_1_ids="";
                image_2_ids="";
                if (picNum == 0 && picZmNum == 0) {
                    ToastUtil.normalInfo(CommetConfirmActivity.this,"请上传图片");
                }else  if (picZmNum > 0) {
                    return_cash_type1="1";
                    loadingDialog.show();
                    File file = new File(photosSnplpz.getData().get(0));
                    upLoadUrlZm(file, false);//传了以后，图片一张接着一张传。。。
                }else   if (picNum > 0) {
                    return_cash_type2="2";
                    loadingDialog.show();
                    File file = new File(mPhotosSnpl.getData().get(0));
                    upLoadUrl(file);//传了以后，图片一张接着一张传。。。
                }
            }
        });



    }

    /**
     * Upload callbacks call this, so the toast and the dismiss are posted to the handler rather
     * than run directly.
     */
    private void showUploadFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.Infotoast(CommetConfirmActivity.this, "网络开小差...");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uploads one RedInfo file through uploadPicZm, the same request upLoadUrlZm uses; the two
     * chains differ only in which counter and id string they update. Each success recurses with
     * the next file until picNum reaches 0, then conmmitData runs.
     */
    private void upLoadUrl(final File file) {
        HttpUtils.getInstance(mContext).uploadPicZm(file, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure shows the exception message and dismisses the dialog. The
                // chain stops there; the next submit click resets the counters and ids.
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
                if (null != response) {

                    // A non-200 response is closed and reported through showUploadFailed. No later
                    // file is uploaded and nothing is submitted.
                    if (response.code() == 200) {
                        String string = response.body().string();

                        proPicBean = new Gson().fromJson(string, ProPicBean.class);
                        // A body that parses to null, or that has no data, is treated as a failed
                        // upload and ends the chain.
                        if (proPicBean == null || proPicBean.getData() == null) {
                            showUploadFailed();
                            return;
                        }
                        // The id is recorded before the counter drops, so the final conmmitData
                        // call sees every id of this grid.
                        image_2_ids+=proPicBean.getData().getId()+",";
                                picNum--;
                                if (picNum == 0){
                                    conmmitData();
                                } else {
                                    // Files are taken in grid order, so reordering the grid before
                                    // submitting changes the upload order and the order of ids.
                                    File file = new File(mPhotosSnpl.getData().get(mPhotosSnpl.getData().size() - picNum));
                                    upLoadUrl(file);
                                }
                    } else {

                        response.close();
                        showUploadFailed();

                    }
                }
            }
        });
    }


    /**
     * 逐张上传晒单图片，b 为 true 时传完直接提交，否则接着上传小红书图片
     * @param file 当前要上传的图片
     * @param b 是否只提交晒单
     */
    private void upLoadUrlZm(final File file, final boolean b) {
        HttpUtils.getInstance(mContext).uploadPicZm(file,new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) { //o上传失败
                // 切回主线程提示
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.normalInfo(mContext, e.getMessage());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//上传完了！
                if (null != response) {
                    // Non-200 ends the chain the same way as in upLoadUrl, with the response
                    // closed first.
                    if (response.code() != 200) {
                        response.close();
                        showUploadFailed();
                        return;
                    }
                    String string = response.body().string();
                    proPicBean = new Gson().fromJson(string, ProPicBean.class);
                    if (proPicBean == null || proPicBean.getData() == null) {
                        showUploadFailed();
                        return;
                    }
                    // Example with 2 SdInfo photos: the first success leaves picZmNum at 1 and
                    // uploads index 2 - 1 = 1; the second success leaves 0 and ends this grid.
                    picZmNum--;
                    image_1_ids+=proPicBean.getData().getId()+",";
                    if (picZmNum == 0) {
                        // b is needed because commit_taobao never resets picNum, so a stale count
                        // from an earlier click could otherwise start a RedInfo upload.
                        if (b){
                            conmmitData(); //只是晒单，直接提交
                            return;
                        }
                        if (picNum > 0){ //淘宝传过了，那么小红书还得传了！！！
                            // The combined button sets only type "1" when SdInfo photos exist, so
                            // type "2" is set here once the chain moves to the RedInfo grid.
                            // picNum still holds the count that button stored.
                            return_cash_type2="2";
                            File file = new File(mPhotosSnpl.getData().get(0));
                            upLoadUrl(file);
                        }else{
                            conmmitData();//只是晒单，直接提交
                        }
                     } else {
                        // Files are taken in grid order; the index is size minus remaining, as in
                        // upLoadUrl.
                        File file = new File(photosSnplpz.getData().get(photosSnplpz.getData().size() - picZmNum));
                        upLoadUrlZm(file, b);
                    }
                }
            }
        });
    }

    /**
     * Fetches the order's details and rebuilds the whole screen from them. It runs at start-up and
     * again after each confirmed submission, so every branch below sets visibility and editability
     * explicitly from the current statuses.
     */
    private void getData() {
        HttpUtils.getInstance(mContext).getCommetDetail(order_id, new HomePageCallback(CommetConfirmActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed as soon as a body arrives, before parsing, so a parse
                // failure does not leave it showing.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<CommetDetailBean>>() {
                }.getType();
                // The parsed result is stored in the field and also returned; onSuccess reads the
                // field.
                bbfs = gson.fromJson(string, type);
                return bbfs;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(CommetConfirmActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Return code "0" means success; any other code only shows the server message and
                // leaves the screen as it was.
                if ("0".equals(bbfs.getReturnCode())) {
                    lsbt = new ArrayList<CommetDetailBean.ImagesUrl>();
                    lsbtzm = new ArrayList<CommetDetailBean.ImagesUrl>();
                    // The server's existing image lists replace the empty lists created just
                    // above.
                    lsbtzm = bbfs.getData().getSdInfo().getImages_url();
                    lsbt = bbfs.getData().getRedInfo().getImages_url();
                    // Memo text is rendered as HTML, so markup sent by the server is shown
                    // formatted.
                    tv_taobao_des.setText(Html.fromHtml(bbfs.getData().getSdInfo().getMemo()));
                    tv_red_des.setText(Html.fromHtml(bbfs.getData().getRedInfo().getMemo()));
                    tv_taobao_name.setText(bbfs.getData().getSdInfo().getSd_title());
                    tv_red_name.setText(bbfs.getData().getRedInfo().getRed_title());
                    if (ObjectUtils.isNotEmpty(bbfs.getData().getSdInfo().getUrl_h5())){
                         tv_comment_tip.setVisibility(View.VISIBLE);
                    }else{
                        tv_comment_tip.setVisibility(View.GONE);
                    }
                    if (ObjectUtils.isNotEmpty(bbfs.getData().getRedInfo().getUrl_h5())){
                         tv_commet_red_tip.setVisibility(View.VISIBLE);
                    }else{
                        tv_commet_red_tip.setVisibility(View.GONE);
                    }
                    // Status "1" shows the cashback link and hides the memo. Other statuses leave
                    // both views as the layout or an earlier load set them.
                    if ("1".equals(bbfs.getData().getSdInfo().getStatus()) ){
                        tv_go_cashback.setVisibility(View.VISIBLE);
                        tv_taobao_des.setVisibility(View.GONE);
                    }
                    if ( "1".equals(bbfs.getData().getRedInfo().getStatus())){
                        tv_go_red_cashback.setVisibility(View.VISIBLE);
                        tv_red_des.setVisibility(View.GONE);
                    }

                    tv_taobao_status.setText(bbfs.getData().getSdInfo().getStatus_str());
                    tv_red_status.setText(bbfs.getData().getRedInfo().getStatus_str());
                    // Both statuses "-2" means nothing has been submitted yet. Only the combined
                    // button is shown, and both grids are editable.
                    if (("-2").equals(bbfs.getData().getSdInfo().getStatus()) &&("-2").equals(bbfs.getData().getRedInfo().getStatus()) ){//提交晒图  全申请
                        commit.setVisibility(View.VISIBLE);
                        photosSnplpz.setEditable(true);
                        mPhotosSnpl.setEditable(true);
                        mPhotosSnpl.setDeleteEnable(true);
                        photosSnplpz.setDeleteEnable(true);
                    }else {  //单个和混合  -1：拒绝  可以重新传
                        commit.setVisibility(View.GONE);
                        // Per group, "-2" (not submitted) or "-1" (rejected) shows that group's
                        // own button and unlocks its grid; any other status locks it. Example:
                        // SdInfo "-1" and RedInfo "1" shows commit_taobao only, and only
                        // photosSnplpz stays editable.
                        if (("-2").equals(bbfs.getData().getSdInfo().getStatus()) ||("-1").equals(bbfs.getData().getSdInfo().getStatus())){
                            commit_taobao.setVisibility(View.VISIBLE);
                            photosSnplpz.setDeleteEnable(true);
                            photosSnplpz.setEditable(true);
                        }else{
                            commit_taobao.setVisibility(View.GONE);
                            photosSnplpz.setEditable(false);
                            photosSnplpz.setDeleteEnable(false);
                        }
                        if (("-2").equals(bbfs.getData().getRedInfo().getStatus()) ||("-1").equals(bbfs.getData().getRedInfo().getStatus())){
                            commit_xiaohongshu.setVisibility(View.VISIBLE);
                            mPhotosSnpl.setEditable(true);
                            mPhotosSnpl.setDeleteEnable(true);
                        }else{
                            commit_xiaohongshu.setVisibility(View.GONE);
                            mPhotosSnpl.setEditable(false);
                            mPhotosSnpl.setDeleteEnable(false);
                        }

                    }
                    // Existing server images are shown as their full paths. For a rejected group,
                    // onActivityResult clears them the first time the user picks new photos.
                    if (lsbtzm != null && lsbtzm.size() > 0) {
                        ArrayList<String> maps = new ArrayList<>();
                        for (int i = 0; i < lsbtzm.size(); i++) {
                            maps.add(lsbtzm.get(i).getFull_path());
                            photosSnplpz.setData(maps);
                        }
                    }
                    if (lsbt != null && lsbt.size() > 0) {
                        ArrayList<String> maps = new ArrayList<>();
                        for (int i = 0; i < lsbt.size(); i++) {
                            maps.add(lsbt.get(i).getFull_path());
                            mPhotosSnpl.setData(maps);
                        }
                    }
                } else {
                    ToastUtil.normalInfo(CommetConfirmActivity.this, bbfs.getMessage());
                }
            }
        });
    }

    /**
     * Runs only when an upload chain's counter reaches zero. It trims the trailing commas and
     * posts the order id with both type/id pairs; a group that was not uploaded goes with empty
     * strings.
     */
    private void conmmitData() {
        if (image_1_ids.length()>0){
            image_1_ids=image_1_ids.substring(0,image_1_ids.length()-1); //逗号要干掉
        }
        if (image_2_ids.length()>0){
            image_2_ids=image_2_ids.substring(0,image_2_ids.length()-1); //逗号要干掉
        }
        HttpUtils.getInstance(mContext).conmmitCommet(order_id,return_cash_type1, image_1_ids,return_cash_type2, image_2_ids, new HomePageCallback(CommetConfirmActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed before parsing, as in getData.
                loadingDialog.dismiss();
                String string = response.body().string();
                baseCallBackBean = new Gson().fromJson(string, BaseCallBackBean.class);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(CommetConfirmActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // On return code "0" a popup shows the server message. Its confirm action reloads
                // the details so the new statuses appear, and posts DataMyEvent("name") on the
                // EventBus for any subscribers.
                if ("0".equals(baseCallBackBean.getReturnCode())) {

                    new XPopup.Builder(mContext)
                            .b(false)
                            .a("提交成功", baseCallBackBean.getMessage(),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            getData();//重新拉取，显示是否成功，等待返现
                                            EventBus.getDefault().post(new DataMyEvent("name"));

                                        }
                                    })
                            .b("我知道了")
                            .a(R.layout.pop_know)
                            .show();

                } else {
                    // A rejected submission only shows the server message; the grids keep their
                    // photos, so the user can tap submit again.
                    ToastUtil.normalInfo(CommetConfirmActivity.this, baseCallBackBean.getMessage());
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Requests external-storage write and camera permission for the RedInfo grid. When both are
     * granted, it opens the picker limited to the grid's free slots, e.g. max 9 with 4 present
     * allows 5. On denial it shows a toast and opens the permission settings.
     */
    private void choicePhotoWrapper() {
        SoulPermission.getInstance().checkAndRequestPermissions(com.qw.soul.permission.bean.Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA),
                new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] permissions) {
                File cameraFileDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(CommetConfirmActivity.this)
                        .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                        .selectedPhotos((ArrayList<String>) (null)) // 当前已选中的图片路径集合
                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                        .build();
                // The result returns to onActivityResult under RC_CHOOSE_PHOTO, which adds the
                // picks to mPhotosSnpl.
                startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);

            }

            @Override
            public void onPermissionDenied(Permission[] permissions) {
                ToastUtil.Infotoast(mContext, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                SoulPermission.getInstance().goPermissionSettings();
            }
        });

    }
    /**
     * Same flow as choicePhotoWrapper, but sized from photosSnplpz and returning under
     * RC_CHOOSE_PHOTOPZ.
     */
    private void choicePhotoWrapperPZ() {
        SoulPermission.getInstance().checkAndRequestPermissions(com.qw.soul.permission.bean.Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA),
                new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] permissions) {
                File cameraFileDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(CommetConfirmActivity.this)
                        .maxChooseCount(photosSnplpz.getMaxItemCount() - photosSnplpz.getItemCount())
                        .selectedPhotos((ArrayList<String>) (null)) // 当前已选中的图片路径集合
                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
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
    /**
     * Set once the first new pick for a rejected group has cleared that grid's server images.
     * Nothing in this class resets them, so later picks append, and the rejection check in the
     * submit buttons passes.
     */
    private boolean deleteOld=false;
    private boolean deleteZmOld=false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful pick for the RedInfo grid first empties a rejected grid, only once, and
        // then appends the new paths.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if ("-1".equals(bbfs.getData().getRedInfo().getStatus())&&!deleteOld){ //拒绝的  要删掉重来，只删一次！
                if (!deleteOld){
                    mPhotosSnpl.setEditable(true);
                    mPhotosSnpl.setDeleteEnable(true);
                    // removeItem(0) is called until the list is empty, which removes every server
                    // image one at a time.
                    while (mPhotosSnpl.getData().size() > 0) {
                        mPhotosSnpl.removeItem(0);
                    }
                    deleteOld=true;
                }
            }
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerActivity.a(data));
        }


        // Same handling for the SdInfo grid, using RC_CHOOSE_PHOTOPZ, the SdInfo status and
        // deleteZmOld.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTOPZ) {
            if ("-1".equals(bbfs.getData().getSdInfo().getStatus())&&!deleteZmOld){ //拒绝的  要删掉重来，只删一次！
                if (!deleteZmOld){
                    photosSnplpz.setEditable(true);
                    photosSnplpz.setDeleteEnable(true);
                    while (photosSnplpz.getData().size() > 0) {
                        photosSnplpz.removeItem(0);
                    }
                    deleteZmOld=true;
                }
            }
            photosSnplpz.addMoreData(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == RC_PHOTO_PREVIEWPZ) {
            photosSnplpz.setData(BGAPhotoPickerActivity.a(data));
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the add cell opens the permission and picker flow for whichever grid was tapped.
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            choicePhotoWrapperPZ();
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
            choicePhotoWrapper();
        }


    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // A delete removes the item at the tapped position from the grid whose id matches.
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            photosSnplpz.removeItem(position);
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
            mPhotosSnpl.removeItem(position);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // 打开图片预览
        if (sortableNinePhotoLayout.getId() == photosSnplpz.getId()) {
            // Preview is started with the grid's own request code, so onActivityResult writes the
            // returned list back to the same grid.
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .b(models)
                    .a(models)
                    .a(photosSnplpz.getMaxItemCount())
                    .b(position)
                    .a(false)
                    .a(), RC_PHOTO_PREVIEWPZ);
        }
        if (sortableNinePhotoLayout.getId() == mPhotosSnpl.getId()) {
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .b(models)
                .a(models)
                .a(mPhotosSnpl.getMaxItemCount())
                .b(position)
                .a(false)
                .a(), RC_PHOTO_PREVIEW);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Reordering only shows a toast. The new order still matters, because the upload chains
        // read files by index from the grid's current list.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }
}
