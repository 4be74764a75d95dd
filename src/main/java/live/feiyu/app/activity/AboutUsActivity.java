/*
 * Plays the bundled intoMain.mp4 asset on a SurfaceView while the screen is kept on, with a close
 * button that stops playback and ends the activity. onCreate sets the window flags and layout,
 * then calls initAd. initAd builds a MediaPlayer, loads the asset, registers a SurfaceCallback so
 * the player is given the surface once it exists, and prepares the player synchronously. It also
 * registers a prepared listener that starts looping playback and clears the surface background on
 * the first rendered frame. onDestroy stops and releases the same player, so initAd must have
 * created it first.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.IOException;
import java.util.List;
import java.util.Timer;

import live.feiyu.app.R;
import live.feiyu.app.bean.AdResponse;
import live.feiyu.app.utils.ACache;

public class AboutUsActivity extends FragmentActivity {


    private Context mContext;

    private ACache aCache;
    private SurfaceView surfaceView;
    private MediaPlayer player;

    private SurfaceHolder holder;
    private VideoView m_Switcher;
    private ImageView next;
    private List<AdResponse.DataBean> data;


    private AdResponse adResponse;
    private int schecdul;
    private Timer adTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // FLAG_KEEP_SCREEN_ON keeps the display awake during playback, and the translucent status
        // flag lets the layout draw behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_about);
        mContext = this;


        initAd();
    }

    private void initAd() {
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            // openFd returns a descriptor into the packaged APK, so the start offset and length
            // passed on the next line are what select the video's bytes.
            AssetFileDescriptor afd = getAssets().openFd("intoMain.mp4");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            holder = surfaceView.getHolder();
            // The surface may not exist yet at this point, so setDisplay is deferred to
            // SurfaceCallback.surfaceCreated instead of being called here.
            holder.addCallback(new AboutUsActivity.SurfaceCallback());

            // prepare() blocks until the source is ready; an IOException from it or from the asset
            // lands in the catch below, and the player stays unprepared.
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();  // 开始播放
                    player.setLooping(true);  // 循环播放
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {   //开始渲染后背景改为透明
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                // The background is cleared only after
                                // MEDIA_INFO_VIDEO_RENDERING_START, so the surface's own
                                // background shows until the first frame is drawn.
                                surfaceView.setBackgroundColor(Color.TRANSPARENT);
                            }
                            return true;
                        }
                    });
                }
            });
        } catch (IOException e) {
            // After a failure, execution continues, the close button below is still wired, and
            // onDestroy still releases the player.
            e.printStackTrace();
        }
        next = (ImageView) findViewById(R.id.delete);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only stop() runs here; release() is left to onDestroy, which finish() leads to.
                player.stop();
                finish();

            }
        });

    }

    /**
     * SurfaceView的回调，创建时把画面交给MediaPlayer显示。
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The outer activity's player field is used, so it must already be assigned before the
            // surface is created.
            AboutUsActivity.this.player.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop() is called only while the player is playing, but release() runs in every case.
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
    }
}
