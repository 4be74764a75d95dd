/*
 * Loads one product video record by the id passed in the intent and plays its video in a
 * MediaPlayer drawn on a SurfaceView, next to the host's avatar, name, slogan and up to two
 * product rows. setRootView sends the request; a response with return code "0" reaches mHandler as
 * message 1, and initComponent then fills the views, sets the data source and prepares
 * asynchronously. onPrepared sizes the surface and prepare() starts playback, after which
 * refresh_time keeps the time label and seek bar in step, counted in whole seconds. isPlaying,
 * seekProgress and the two handlers are shared by the buttons, the seek bar and the lifecycle
 * methods, and the player is released only in onDestroy.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.VideoRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ScreenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Utils;

public class NativePlayerActivity extends BaseActivity implements MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback{
    // 全屏
    private LinearLayout ll_surface;
    // 准备的进度框
    private ProgressBar pb;
    // 头像
    private CircleImageView my_avatar;
    //name
    private TextView name;
    // content
    private TextView content;
    //取消按钮
    private ImageButton mediacontroller_top_back;
    //两个产品条目
    private LinearLayout ll_view1, ll_view2;
    //2个产品名称
    private TextView tv_text1, tv_text2;
    //2个产品价格
    private TextView tv_cash1, tv_cash2;
    //2个产品图片
    private ImageView ig_icon1, ig_icon2;
    //上一步那里传过来的id
    private String id;
    //初始值
    private boolean isPlaying = false;
    // 视频View
    private SurfaceView sfv;
    // 控制中间的图标
    private ImageView img_play, img_play2;
    private SurfaceHolder holder;
    // 需要播放的目标文件
    private String path;
    private MediaPlayer mediaPlayer;
    /**
     * Runs only refresh_time, so removeCallbacksAndMessages(null) on it stops just the progress
     * loop, while UI messages go through mHandler.
     */
    private Handler handler = new Handler();

    /**
     * Latest seek-bar value in whole seconds, written on every change and turned into milliseconds
     * only when the drag ends.
     */
    private int seekProgress = 0;
    private SeekBar seek;
    private TextView tv1, tv2;
    private VideoRes videoRes; //请求网络的bean类
    //控制全屏的是boolean
    private boolean isVisibility = true;
    //屏幕的宽度.
    private int ViewWidth;
    /**
     * Acquired in onResume when not already held and released in onStop, so it is held from resume
     * until stop.
     */
    private PowerManager.WakeLock wakeLock;//防止休眠
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_native_player);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "sss");
        MobclickAgent.onEvent(mContext, "productVideo");
        // A missing extras bundle or a missing id extra falls back to an empty id, and the request
        // is still sent.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("id") != null){
            id = getIntent().getExtras().getString("id");
        }else {
            id = "";
        }
        // Its result reaches the views only through mHandler, and updateUI drops it while
        // mediaPlayer is null.
        httpVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        ViewWidth = ScreenUtils.getScreenWidth(mContext);
        //初始化loading.
        pb = (ProgressBar) findViewById(R.id.probar);
        my_avatar = (CircleImageView)findViewById(R.id.my_avatar);
        my_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //根据id，转跳到相应的活动
                if (videoRes == null || videoRes.getData() == null) return;
                WmbbUtils.openWmbbScheme(mContext,WmbbUtils.BASE + "hostDetail" + "&id=" + videoRes.getData().getNetred_id());
            }
        });
        name = (TextView)findViewById(R.id.name);
        content = (TextView)findViewById(R.id.content);
        mediacontroller_top_back = (ImageButton)findViewById(R.id.mediacontroller_top_back);
        mediacontroller_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_view1 = (LinearLayout)findViewById(R.id.ll_view1);
        ll_view2 = (LinearLayout)findViewById(R.id.ll_view2);

        tv_text1 = (TextView)findViewById(R.id.tv_text1);
        tv_text2 = (TextView)findViewById(R.id.tv_text2);

        tv_cash1 = (TextView)findViewById(R.id.tv_cash1);
        tv_cash2 = (TextView)findViewById(R.id.tv_cash2);

        ig_icon1 = (ImageView)findViewById(R.id.ig_icon1);
        ig_icon2 = (ImageView)findViewById(R.id.ig_icon2);

        ll_surface = (LinearLayout) findViewById(R.id.ll_surface);
        // Applies the initial isVisibility (true), so the control layer starts shown; each surface
        // tap sends the same message 0 again.
        mHandler.sendEmptyMessage(0);

        // 初始化按钮
        img_play = (ImageView) findViewById(R.id.img_play);
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // isPlaying picks the action, so both play buttons act as one play/pause toggle.
                if (isPlaying) {
                    stop();
                } else {
                    play();
                }
            }
        });
        // The second button is the overlay that shows only while paused or finished, and it runs
        // the same toggle.
        img_play2=(ImageView) findViewById(R.id.img_play2);
        img_play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isPlaying) {
                    stop();
                } else {
                    play();
                }
            }
        });
        sfv = (SurfaceView) findViewById(R.id.sfv);
        sfv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips isVisibility; message 0 then shows or hides ll_surface to match it.
                if (!isVisibility){
                    isVisibility = true;
                }else {
                    isVisibility = false;
                }
                mHandler.sendEmptyMessage(0);
            }
        });
        holder = sfv.getHolder();
        holder.setKeepScreenOn(true);
        // Registers surfaceCreated, which attaches the player's display once the surface exists.
        holder.addCallback(this);
        // 初始化MediaPlayer
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pb.setVisibility(View.GONE);
                // Returning false makes MediaPlayer call the completion listener next, so an error
                // also resets the controls through complete().
                return false;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(this);
        tv1 = (TextView) findViewById(R.id.tv_time_left);
        tv2 = (TextView) findViewById(R.id.tv_time_right);
        seek = (SeekBar) findViewById(R.id.seek);
        //播放时以秒为单位
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Bar values are seconds, so a drop at 13 seeks to 13000 ms. onSeekComplete then
                // calls play(), so playback resumes even if it was paused before the drag.
                mediaPlayer.seekTo(seekProgress * 1000);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the refresh loop first so it cannot overwrite the bar while the user drags
                // it.
                handler.removeCallbacksAndMessages(null);
                mediaPlayer.pause();
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekProgress = progress;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void httpVideo() {
        HttpUtils.getInstance(mContext).getVideoUrl(id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // The parsed bean is also kept in the videoRes field, which onSuccess and later
                // clicks read instead of the callback argument.
                String responseStr = response.body().string();
                videoRes = new Gson().fromJson(responseStr, VideoRes.class);
                return videoRes;
            }

            @Override
            public void onSuccess(Object o, int i) {
                // Return code "0" is the only case that loads the video; the UI work is posted to
                // mHandler as message 1.
                if (videoRes.getReturnCode().equals("0")) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    ToastUtil.normalInfo(mContext, videoRes.getMessage());
                }
            }

            // Failures hide the loading spinner and show the error message.
            @Override
            public void onError(Call call, Exception e, int i) {
                pb.setVisibility(View.GONE);
                ToastUtil.normalInfo(mContext, e.getMessage());
            }
        });
    }


    /**
     * Dispatches on the main thread: message 0 applies isVisibility to ll_surface, and message 1
     * runs updateUI after a successful fetch.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what){
                case 0:
                    if (isVisibility){
                        ll_surface.setVisibility(View.VISIBLE);
                    }else {
                        ll_surface.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    //网络请求成功之后做的事情
                    updateUI();
                    break;
            }
        }
    };

    /**
     * 刷新数据
     */
    private void updateUI(){
        // After releasePlayer in onDestroy the player is null, so a response that arrives late is
        // dropped here.
        if (mediaPlayer == null) return;
        initComponent();
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        //头像加载
        if (videoRes.getData().getAvatar() != null && !videoRes.getData().getAvatar().equals("")){
            GlideLoader.GlideHeadOptions(mContext, videoRes.getData().getAvatar(), my_avatar);
        }
        // A null or empty name or slogan leaves the layout's existing text in place.
        if (videoRes.getData().getNetred_name() != null && !videoRes.getData().getNetred_name().equals("")){
            name.setText(videoRes.getData().getNetred_name());
        }
        if (videoRes.getData().getSlogan() != null && !videoRes.getData().getSlogan().equals("")){
            content.setText(videoRes.getData().getSlogan());
        }
        // Only the first two products are used. The second row is filled when there are two
        // or more.
        if (videoRes.getData().getProducts().size() >= 1){
            // A row becomes visible and clickable only when its product has a title; price and
            // image are filled whether or not that check passes.
            if (videoRes.getData().getProducts().get(0).getProduct_title() != null){
                tv_text1.setText(videoRes.getData().getProducts().get(0).getProduct_title());
                ll_view1.setVisibility(View.VISIBLE);
                // The click reads videoRes again at tap time, so it follows the most recently
                // fetched response.
                ll_view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击的时候跳转
                        WmbbUtils.openWmbbsScheme(mContext, NativePlayerActivity.this, videoRes.getData().getProducts().get(0).getApp_url());
                    }
                });
            }
            if (videoRes.getData().getProducts().get(0).getPrice() != null){
                // The price is shown as it comes after a ¥ sign, so 199 becomes ¥199.
                tv_cash1.setText("¥" + videoRes.getData().getProducts().get(0).getPrice());
            }
            if (videoRes.getData().getProducts().get(0).getMain_image() != null){
                GlideLoader.GlideHeadOptions(mContext, videoRes.getData().getProducts().get(0).getMain_image(), ig_icon1);
            }
        }
        if (videoRes.getData().getProducts().size() >= 2){
            if (videoRes.getData().getProducts().get(1).getProduct_title() != null){
                tv_text2.setText(videoRes.getData().getProducts().get(1).getProduct_title());
                ll_view2.setVisibility(View.VISIBLE);
                ll_view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WmbbUtils.openWmbbsScheme(mContext, NativePlayerActivity.this, videoRes.getData().getProducts().get(1).getApp_url());
                    }
                });
            }
            if (videoRes.getData().getProducts().get(1).getPrice() != null){
                tv_cash2.setText("¥" + videoRes.getData().getProducts().get(1).getPrice());
            }
            if (videoRes.getData().getProducts().get(1).getMain_image() != null){
                GlideLoader.GlideHeadOptions(mContext, videoRes.getData().getProducts().get(1).getMain_image(), ig_icon2);
            }

        }
        // setDataSource failures are only logged, and prepareAsync is then skipped.
        path = videoRes.getData().getPath();
        try {
            // setDataSource is accepted only on an idle player. The reset in initWidget gives that
            // on the first load, while a refetch from onResume finds a source already set and ends
            // in the IllegalStateException catch.
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; playback begins later from onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //是否准备好了
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Listeners set after prepareAsync still receive its events, because MediaPlayer
            // delivers them through the looper of the main thread it was created on, after this
            // method returns.
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // 设置视频的尺寸
                if (mediaPlayer.getVideoWidth() > 0) {
                    // Height keeps the video's aspect at full screen width: a 720x1280 video on a
                    // 1080 px wide screen gets 1280*1080/720 = 1920 px. Multiplying before
                    // dividing limits integer truncation, and the width check avoids dividing by
                    // zero.
                    RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, mediaPlayer
                            .getVideoHeight() * ViewWidth / mediaPlayer.getVideoWidth());
                    ps.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // 设置显示的位置
                    sfv.setLayoutParams(ps);
                }
                // prepare() sets the time labels and the bar range and then starts playback.
                prepare();
                pb.setVisibility(View.GONE);
            }
        });
        //播放完毕
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                complete();
            }
        });
        //拖动完成后继续播放
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                play();
            }
        });
    }

    //停止播放
    @Override
    protected void onPause() {
        super.onPause();
        // stop() pauses rather than stopping the player, so the position is kept and play() can
        // resume from it.
        stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新登录
        if(SharedPreferencesUtils.getInstance(this).getIsTokenOut()==2){
            // Value 2 is consumed by writing 3, so this refetch happens once per change of the
            // stored flag.
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            httpVideo();
        }
        if (!wakeLock.isHeld()) wakeLock.acquire();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stop() runs again here after onPause; calling pause on an already paused player is a
        // valid call.
        stop();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    // 销毁时释放播放器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releasePlayer nulls the field, which also ends refresh_time at its next run.
        releasePlayer();
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player draws nothing until this attaches the surface; before that, only the audio
        // plays.
        mediaPlayer.setDisplay(holder);
        holder.setKeepScreenOn(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 开始播放
     */
    public void prepare() {
        // 时间进度
        int duration = mediaPlayer.getDuration()/1000;
        tv1.setText("00:00");
        // Duration in whole seconds plus one matches the +1 in refresh_time: 65400 ms gives a bar
        // maximum of 66, the same value shown on the right label.
        tv2.setText(Utils.getPlayTime(duration+1));
        seek.setMax(duration+1);
        seek.setProgress(0);
        play();
    }
    /**
     * 重新播放
     */
    public void play() {
        isPlaying = true;
        if(mediaPlayer==null) mediaPlayer=new MediaPlayer();
        mediaPlayer.start();
        // Starts the progress loop at once; stop(), complete() and the start of a seek drag remove
        // it again.
        handler.postDelayed(refresh_time, 0);
        img_play.setImageResource(R.drawable.mediacontroller_pause);
        // The centre overlay hides during playback and comes back in stop() and complete().
        img_play2.setVisibility(View.GONE);
    }
    /**
     * 停止播放
     */
    public void stop() {
        isPlaying = false;
        if(mediaPlayer==null) mediaPlayer=new MediaPlayer();
        // 停止播放
        mediaPlayer.pause();
        // Clearing handler stops refresh_time, so the bar freezes at the paused position.
        handler.removeCallbacksAndMessages(null);
        img_play.setImageResource(R.drawable.mediacontroller_play);
        img_play2.setVisibility(View.VISIBLE);
    }

    /**
     * 播放完毕
     */
    public void complete() {
        handler.removeCallbacksAndMessages(null);

        // The bar and the left label jump to the maximum so the finished state shows the full
        // length, for example 66 for the 65400 ms clip.
        int s =seek.getMax();
        tv1.setText(Utils.getPlayTime(s));
        seek.setProgress(s);

        isPlaying =false;
        img_play.setImageResource(R.drawable.mediacontroller_play);
        img_play2.setVisibility(View.VISIBLE);
    }

    // 刷新播放进度
    Runnable refresh_time = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                // Whole seconds plus one: 12700 ms shows as 13, and 0 ms already shows 1, so the
                // end of the clip reaches the bar maximum.
                int position = mediaPlayer.getCurrentPosition() / 1000 + 1;
                tv1.setText(Utils.getPlayTime(position));
                seek.setProgress(position);
                // Reposts itself with no delay, so it runs again on each pass of the main looper
                // until handler is cleared or the player is null.
                handler.postDelayed(refresh_time, 0);
            }
        }
    };

    /**
     * 资源回收
     */
    private void releasePlayer() {
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        // Same sizing as in onPrepared, applied again whenever a new video size is reported; a
        // width of 0 means no size is known yet and would divide by zero.
        if (mediaPlayer.getVideoWidth() == 0) return;
        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, mediaPlayer
                .getVideoHeight() * ViewWidth / mediaPlayer.getVideoWidth());
        ps.addRule(RelativeLayout.CENTER_IN_PARENT);

        // 设置显示的位置
        sfv.setLayoutParams(ps);
    }
}
