// Stand-in for JiaoZiVideoPlayer 7's Jzvd (cn.jzvd.Jzvd), kept under the names the code uses: a
// video view that plays a URL with Android's MediaPlayer on a SurfaceView, can go full screen in its
// activity, and the statics E (release all), F (back press) and D (pause the playing one).
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class Jzvd extends FrameLayout implements SurfaceHolder.Callback {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    /** The player that plays, or played last. */
    private static Jzvd current;

    protected String url;
    protected String title;
    protected int state = STATE_NORMAL;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // The picture goes to a SurfaceView here, where the library uses a TextureView; the
        // library's seek bar, progress display and other built-in controls are absent.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** setUp: the video and the title to show. */
    public void a(String url, String title) {
        if (this == current) release();
        this.url = url;
        this.title = title;
        setState(STATE_NORMAL);
    }

    /** releaseAllVideos: stops the current player and returns it to its first state. */
    public static void E() {
        if (current != null) {
            if (current.fullscreen) current.exitFullscreen();
            current.release();
            current = null;
        }
    }

    /** backPress: leaves full screen; true when it did. */
    public static boolean F() {
        if (current != null && current.fullscreen) {
            current.exitFullscreen();
            return true;
        }
        return false;
    }

    /** goOnPlayOnPause: pauses the player that is playing. */
    public static void D() {
        if (current != null && current.state == STATE_PLAYING) {
            current.mediaPlayer.pause();
            current.setState(STATE_PAUSE);
        }
    }

    /** Play from the first state, go on after a pause, pause while playing. */
    protected void onStartClicked() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSE);
        } else if (state == STATE_PAUSE) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (state != STATE_PREPARING && url != null) {
            startVideo();
        }
    }

    private void startVideo() {
        if (current != null && current != this) E();
        release();
        current = this;
        // Playback starts without requesting audio focus, which the library does before playing.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETE);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                setState(STATE_ERROR);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            release();
            setState(STATE_ERROR);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setState(STATE_NORMAL);
    }

    protected void toggleFullscreen() {
        if (fullscreen) {
            exitFullscreen();
            return;
        }
        Activity activity = activity();
        if (activity == null || getParent() == null) return;
        if (current != this) E();
        current = this;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The same view moves into the activity's content view, and orientation and system bars
        // are left as they are, so full screen here does not turn to landscape as the library
        // does.
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = true;
    }

    private void exitFullscreen() {
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullscreen = false;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void setState(int state) {
        this.state = state;
        onStateChanged(state);
    }

    /** Shows the controls that fit the new state. */
    protected abstract void onStateChanged(int state);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}
