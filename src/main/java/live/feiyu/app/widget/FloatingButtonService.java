/*
 * Shows a draggable floating button over other apps: the static opener starts the service,
 * onCreate prepares the overlay window parameters, and each onStartCommand builds a frame holding
 * a text button and a hidden close icon and adds it to the WindowManager. The text view carries
 * both a click listener, which brings the app's task to the front and stops the service, and a
 * touch listener, which drags the window vertically and reveals the close icon. The static
 * isStarted flag is shared by the opener, the lifecycle callbacks and both click handlers, and
 * onDestroy removes the overlay.
 */
package live.feiyu.app.widget;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.app.MyApplication;

public class FloatingButtonService extends Service{

    TextView textView;
    ImageView imageView;
    FrameLayout parentLayout;
    /**
     * Set in onCreate and cleared in onDestroy and the click handlers; volatile because the static
     * opener reads it from any caller.
     */
    public static volatile boolean isStarted;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    FrameLayout.LayoutParams myLayoutParams;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts the service only when isStarted is false, so a running service does not get another
     * start command from here.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void openFloatingButtonService(Context context) {
        if (!isStarted)
            context.startService(new Intent(context, FloatingButtonService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later reject TYPE_SYSTEM_ALERT for third-party overlays, so the type is
        // chosen by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // With LEFT|TOP gravity, x and y are pixel offsets from the screen's top-left corner,
        // which the drag handler edits directly.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // NOT_FOCUSABLE keeps key input with the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside the button reach other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 700;
    }

    @Override
    public void onDestroy() {
        isStarted = false;
        // parentLayout stays null when overlay permission was missing, so removal is skipped in
        // that case.
        if (windowManager != null && parentLayout != null)
            windowManager.removeView(parentLayout);
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds and adds a new overlay frame.
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showFloatingWindow() {
        // Without the overlay permission nothing is added, yet the service keeps running and
        // isStarted stays true.
        if (Settings.canDrawOverlays(this)) {
            parentLayout = new FrameLayout(this);
            myLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parentLayout.setLayoutParams(myLayoutParams);
            parentLayout.setForegroundGravity(Gravity.CENTER);

            // 45 by 45 raw pixels, pinned to the frame's top-right corner over the text button.
            FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(45, 45);
            ivParams.gravity = Gravity.RIGHT | Gravity.TOP;
            imageView = new ImageView(getApplicationContext());
            imageView.setImageResource(R.drawable.delete_img);
            imageView.setLayoutParams(ivParams);
            // Hidden until a drag begins; the touch listener shows it on move and hides it again
            // five seconds after release.
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isStarted){
                        // Stopping the service leads to onDestroy, which removes the overlay
                        // window.
                        stopService(new Intent(MyApplication.getInstance(), FloatingButtonService.class));
                        isStarted = false;
                    }
                }
            });


            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // The right margin leaves room in the frame for the close icon at the top-right.
            params.rightMargin = 15;
            textView = new TextView(getApplicationContext());
            textView.setLayoutParams(params);
            textView.setText("返回\n晴川APP");
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.floating_bg);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Brings the app forward before stopping, so the tap both returns to the app
                    // and dismisses the button.
                    setTopApp(MyApplication.getInstance());
                    if (isStarted){
                        stopService(new Intent(MyApplication.getInstance(), FloatingButtonService.class));
                        isStarted = false;
                    }
                }
            });
            parentLayout.addView(textView);
            parentLayout.addView(imageView);
            // The touch listener returns false, so taps still reach the click listener above.
            textView.setOnTouchListener(new FloatingTouchListener());
            windowManager.addView(parentLayout, layoutParams);
        }
    }

    /**
     * 将自己的app切换到前排
     * @param context
     */
    public static void setTopApp(Context context){
        // Returns early when a process of this app is already in the foreground.
        if(isRunningForeground(context)){
            return;
        }
        // Scans at most 100 running tasks and moves the first whose top activity belongs to this
        // package; if none matches, nothing happens.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        /**获取Android设备中所有正在运行的App   */
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(100);
        for(ActivityManager.RunningTaskInfo task : appTask) {
            /**找到本应用的 task，并将它切换到前台 */
            if(task.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    /**
     * True only when a running process named like this app's main process has
     * IMPORTANCE_FOREGROUND.
     */
    public static boolean isRunningForeground (Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        String currentPackageName = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(currentPackageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Drags the overlay vertically by raw-screen deltas, keeping x pinned at 0.
     */
    private class FloatingTouchListener implements View.OnTouchListener{
        private int lastX;
        private int lastY;
        /**
         * Raw Y at touch-down, used on release to measure how far the finger travelled in total.
         */
        private int downY;


        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    downY = lastY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Any move, even a tiny one, reveals the close icon.
                    if (imageView.getVisibility() == View.GONE)
                        imageView.setVisibility(View.VISIBLE);
                    int dx = (int) event.getRawX();
                    int dy = (int) event.getRawY();
                    int oldX = lastX;
                    int oldY = lastY;
                    lastX = dx;
                    lastY = dy;
                    // x is forced to 0 so the button always hugs the left edge.
                    layoutParams.x = 0;
                    // Adds only the change since the last event: with y at 700, a finger going
                    // from raw Y 1000 to 1030 puts the window at y 730.
                    layoutParams.y = layoutParams.y + (dy - oldY);
                    windowManager.updateViewLayout(parentLayout, layoutParams);
                    break;

                case MotionEvent.ACTION_UP:
                    // The hide is delayed so the user has five seconds after a drag to tap the
                    // close icon.
                    if (imageView.getVisibility() == View.VISIBLE)
                        imageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setVisibility(View.GONE);
                            }
                        }, 5000);
                    // The window follows the finger, so after a drag the finger is still over the
                    // TextView; the up goes on as a cancel so that the drag is not taken for a tap.
                    if (Math.abs(event.getRawY() - downY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                default:
                    ;
            }
            // Returning false leaves the event unconsumed, so the TextView's own click handling
            // still runs.
            return false;
        }
    }
}
