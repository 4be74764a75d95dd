/*
 * Shows the launch ad cached under "api/appSystem/start", counts down its display time in seconds,
 * then opens MainActivity. The CountDownTimer posts message 0 on each tick. The handler updates
 * the label through getCount, which decrements count and opens MainActivity when it reaches zero.
 * Tapping the ad or the skip area clears flag, cancels the timer and drops queued messages before
 * leaving; the ad tap also passes the ad URL as the "adurl" extra. onFinish opens MainActivity if
 * the page is still open, and onDestroy stops both the timer and the handler.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.SystemUpdateRes;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.GlideLoader;

/**
 * 启动广告页
 */

public class AdvertisementActivity extends BaseActivity {

    private ImageView igAd;
    /**
     * Seconds left on the countdown: 3 unless the cached ad gives a positive display time, and
     * decremented once per timer tick.
     */
    private int count = 3;
    private String image;
    private LinearLayout llTiaoguo;
    private TextView textView;
    private ACache aCache;
    private SystemUpdateRes updateRes;
    /**
     * Cleared once the page is leaving, whether by ad tap, skip tap or timer finish; while it is
     * false, any tick the handler still processes also opens MainActivity.
     */
    private boolean flag = true;
    private CountDownTimer countDownTimer;
    /**
     * Created with the activity on the main thread, so ticks from the timer update the label
     * there.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                textView.setText(getCount()+"");
                if (!flag){
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // On this path an ad with a URL only records the click event; the URL itself
                    // is not put in the intent.
                    if (updateRes != null && !TextUtils.isEmpty( updateRes. getData().getApp_start_image_2().getApp_url())){
                        MobclickAgent.onEvent(mContext,"Click_Second_frames");
                    }
                    startActivity(intent);
                    finish();
                }

            }

        };
    };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_advertise);
        aCache = ACache.get(mContext);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        igAd = (ImageView) findViewById(R.id.ig_ad);
        igAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计广告点击量
                MobclickAgent.onEvent(mContext,"Click_Second_frames");
                flag = false;
                // Stops the timer and drops ticks that are already queued, so the handler does not
                // act on them after this screen has moved on.
                countDownTimer.cancel();
                handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(mContext,MainActivity.class);
                // Without a URL the ad tap still leaves for MainActivity, just with no extra.
                if (updateRes != null && !TextUtils.isEmpty(updateRes.getData().getApp_start_image_2().getApp_url())){
                    intent.putExtra("adurl",updateRes.getData().getApp_start_image_2().getApp_url());
                }
              startActivity(intent);
              finish();
            }
        });
        textView = (TextView) findViewById(R.id.textView);
        llTiaoguo = (LinearLayout) findViewById(R.id.ll_tiaoguo);
        llTiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"Click_Second_frames");
                flag = false;
                countDownTimer.cancel();
                handler.removeCallbacksAndMessages(null);
              Intent intent = new Intent(AdvertisementActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The ad settings come from the cache only; if nothing is cached, no image is loaded and
        // count stays at 3.
        updateRes = (SystemUpdateRes) aCache.getAsObject("api/appSystem/start");
        if (updateRes != null && !updateRes.getData().getApp_start_image_2().getImage().equals("")) {
            image = updateRes.getData().getApp_start_image_2().getImage();
            GlideLoader.GlideAdOptions(mContext,image,igAd);
            // A zero or negative display time falls back to 3 seconds, so 0 gives a 3 s countdown.
            count = updateRes.getData().getApp_start_image_2().getDisplay_time();
            if (count <= 0) {
                count = 3;
            }
        }
        startCountDown();
    }

    //开始计时
    private void startCountDown() {
        // With count 5 the timer runs 5000 ms and ticks about every 1000 ms; each tick decrements
        // count once, so after five handled ticks count hits 0 and getCount opens MainActivity.
        countDownTimer = new CountDownTimer(count * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onFinish() {
                flag=false;
                // A late timer skips ticks, so count may not have reached 0. Then the page opens
                // MainActivity here.
                if (!isFinishing()) {
                    startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                    finish();
                }
            }}.start();
    }

    //倒计时
    private int getCount() {
        // Called from the handler once per tick: 3 becomes 2, 1, then 0, which opens MainActivity
        // and finishes; any later tick returns 0 instead of a negative number.
        count--;
        if (count==0){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
        if (count < 0) {
            return 0;
        }
        return count;
    }

    @Override
    protected void onDestroy() {
        // A page left before its countdown ends opens nothing later.
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
