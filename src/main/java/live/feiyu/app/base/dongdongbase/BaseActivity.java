/*
 * Abstract activity base that is also its own click listener and forwards each click to
 * widgetClick. It keeps the ButterKnife binding so onDestroy can release it. Subclasses override
 * the empty hooks instead of onCreate.
 */
package live.feiyu.app.base.dongdongbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：onCreate 里依次 initSystemBar、setRootView（子类在这里 setContentView）、绑定 ButterKnife、
 * initWidget、initData（页面在 initWidget 里读取 intent 参数，initData 的请求要用到）；点击交给 widgetClick；销毁时解绑。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initSystemBar();
        setRootView();
        // Must follow setRootView, because binding looks up views in the layout set there and
        // would find none before it.
        unbinder = ButterKnife.bind(this);
        initWidget();
        initData();
    }

    /**
     * 白色状态栏，深色图标
     */
    protected void initSystemBar() {
        // The light status bar flag exists only from API 23 (M); on earlier versions the bar keeps
        // its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setRootView() {
    }

    public void initData() {
    }

    public void initWidget() {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public void widgetClick(View v) {
    }

    /**
     * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下，view 顶部让出状态栏的高度
     */
    public void setImmerseLayout(Activity activity, View view) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (view != null) {
            // Looks up the platform's status bar height resource by name. A result of 0 means it
            // was not found, and the extra padding is then 0.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
            // Adds to the existing top padding, so calling this twice on the same view pads it
            // twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {
        // With immersive sticky, a swipe shows the bars briefly and they then hide again by
        // themselves.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
