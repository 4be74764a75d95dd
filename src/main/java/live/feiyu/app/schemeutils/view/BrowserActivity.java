/*
 * Hosts a CustomBrowserFragment under a title bar that Intent extras configure, and passes native
 * events into the page by loading javascript: URLs into the fragment's current WebView. onCreate
 * creates or re-finds the fragment, registers this activity as its listener and with EventBus,
 * then init reads the extras and picks one of two header layouts. Share taps call a page function,
 * share results call page callbacks, and pause and resume reach the WebView by reflection. The
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package live.feiyu.app.schemeutils.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.InvocationTargetException;

import live.feiyu.app.R;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataShareEvent;
import live.feiyu.app.schemeutils.BaseBrowserFragment;
import live.feiyu.app.schemeutils.CustomBrowserFragment;
import live.feiyu.app.utils.ShareUtils;
import live.feiyu.mylibrary.util.ObjectUtils;

public class BrowserActivity extends BaseActivity implements View.OnClickListener, BaseBrowserFragment.IFragmentListener ,ShareUtils.ShareListener{

    private CustomBrowserFragment customBrowserFragment;

    public TextView tv_title_right;

    private ImageView igBack, igShare;
    View webview_base_layout;
    public TextView title_name;
    public ImageView title_back, title_img;
    Button title_search, bt_go_home;

    public RelativeLayout rl_title_bg, title_back_button;
    private String closeType;
    private String url;
    private String mUriStr;
    /**
     * A value of "1" shows a share control; any other value, including a missing extra, hides it.
     */
    private String noShare = "";
    /**
     * "1", or a missing or empty extra, selects the title-bar header; any other value selects the
     * floating back and share icons.
     */
    private String navType;
    /**
     * When non-empty, this title stays fixed, and onTitleChanged ignores titles reported by the
     * page.
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseweb_view);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();

        // On a fresh start the fragment is built with the Intent extras as its arguments. After
        // recreation the FragmentManager has already restored it, so it is looked up by the same
        // "single_pane" tag; both branches must use that tag.
        if (savedInstanceState == null) {
            customBrowserFragment = new CustomBrowserFragment();
            customBrowserFragment.setArguments(live.feiyu.app.base.BaseActivity.intentToFragmentArguments(intent));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_container2, customBrowserFragment, "single_pane")
                    .commit();
        } else {
            customBrowserFragment = (CustomBrowserFragment) getSupportFragmentManager()
                    .findFragmentByTag("single_pane");
        }
        // Set in both branches, so a restored fragment instance also reports title changes to this
        // activity.
        customBrowserFragment.setmIFragmentListener(this);
        init();
    }


    private void init() {
        igShare = (ImageView) findViewById(R.id.ig_share);
        igShare.setOnClickListener(this);
        igBack = (ImageView) findViewById(R.id.ig_back);
        igBack.setOnClickListener(this);

        title_back_button = (RelativeLayout) findViewById(R.id.title_back_button);
        title_name = (TextView) findViewById(R.id.title_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_search = (Button) findViewById(R.id.title_search);
        title_img = (ImageView) findViewById(R.id.title_img);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);

        webview_base_layout = findViewById(R.id.webview_base_layout);
        title_search = (Button) findViewById(R.id.title_search);
        rl_title_bg = (RelativeLayout) findViewById(R.id.rl_title_bgs);

        bt_go_home = (Button) findViewById(R.id.bt_go_home);


        Intent intent = getIntent();
        navType = intent.getStringExtra("nav");
        closeType = intent.getStringExtra("display");
        url = intent.getStringExtra("url");
        mUriStr = intent.getStringExtra("jumpuri");
        noShare = intent.getStringExtra("share");
        title = intent.getStringExtra("title");
        // Defaults to the title-bar layout when the caller gave no nav value.
        if (TextUtils.isEmpty(navType)) {
            navType = "1";
        }
        if ("1".equals(navType)) {
            igShare.setVisibility(View.GONE);
            igBack.setVisibility(View.GONE);
            webview_base_layout.setVisibility(View.VISIBLE);
            title_name.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(title)) {
                title_name.setText(title);
            }
            bt_go_home.setVisibility(View.GONE);
            bt_go_home.setOnClickListener(this);
            // setBackButton first installs a listener that calls onBackPressed, then replaces it
            // with this activity. Taps on title_back_button therefore reach onClick, which posts
            // DataMyEvent and finishes.
            setBackButton(this);

            if ("1".equals(noShare)) {
                title_search.setVisibility(View.VISIBLE);
                title_search.setBackgroundResource(R.drawable.share_icon);
                title_search.setOnClickListener(this);
            } else {
                title_search.setVisibility(View.GONE);
            }

        } else {
            webview_base_layout.setVisibility(View.GONE);
            igShare.setVisibility(View.VISIBLE);
            igBack.setVisibility(View.VISIBLE);
            title_name.setVisibility(View.VISIBLE);
            bt_go_home.setVisibility(View.GONE);
            bt_go_home.setOnClickListener(this);
            // Overrides the VISIBLE set a few lines up, so "share" alone decides the share icon.
            // For example, nav "2" with no share extra hides it.
            if ("1".equals(noShare)) {
                igShare.setVisibility(View.VISIBLE);
            } else {
                igShare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置左箭头backButton默认的按钮
     */
    public void setBackButton() {
        // -1 keeps the back arrow's current image and only makes it visible.
        setBackButtonResource(-1);
    }

    public void setBackButton(View.OnClickListener o) {

        setBackButton();
        if (o != null && title_back_button != null) {
            title_back_button.setOnClickListener(o);
        }
    }

    /**
     * Does nothing when the layout has no title_back view. The onBackPressed listener it installs
     * is replaced when setBackButton gets a non-null listener.
     */
    public void setBackButtonResource(int resourceId) {
        if (title_back != null) {
            if (resourceId != -1) {
                title_back.setImageResource(resourceId);
            }
            title_back.setVisibility(View.VISIBLE);
            if (title_back_button != null) {
                title_back_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        super.setTitle(text);
        title_name.setText(text);
    }

    @Override
    public void onTitleChanged(String title) {
        // Page titles are shown only when the caller did not fix a title through the "title"
        // extra.
        if (!ObjectUtils.isNotEmpty(this.title)) {
            title_name.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishes without posting DataMyEvent, unlike the title-bar back button and the
            // hardware back key.
            case R.id.ig_back:
                //关闭页面
                finish();
                break;
            case R.id.ig_share:
            case R.id.title_search:
                // Sharing is left to the page: both share controls call its openNativeShareWin
                // function. This happens only once the fragment has created its WebView.
                if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
                    customBrowserFragment.getCurrentWebView().loadUrl("javascript:openNativeShareWin()");
                }
                break;
            // Hands a DataMyEvent to EventBus.getDefault().post before finishing, the same as the hardware back
            // key.
            case R.id.title_back_button:
                EventBus.getDefault().post(new DataMyEvent("name"));
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps the platform name to a short code, e.g. "Wechat" becomes "weixin". The JS callback is
     * then built from the error flag; a successful Wechat share loads "javascript:" +
     * successCallback + "(weixin)". An unknown platform name leaves plat at its value from the
     * previous event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataShareEvent(DataShareEvent dataShareEvent) {
        if (dataShareEvent.getPlat().equals("QQ")) {
            plat = "qq";
        } else if (dataShareEvent.getPlat().equals("SinaWeibo")) {
            plat = "wb";
        } else if (dataShareEvent.getPlat().equals("Wechat")) {
            plat = "weixin";
        } else if (dataShareEvent.getPlat().equals("WechatMoments")) {
            plat = "wx";
        }
        String script;
        if (dataShareEvent.isError()) {
            script = failureCallback + "(" + plat + ")";
        } else {
            script = successCallback + "(" + plat + ")";
        }
        if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
            // On Lollipop and later, mixed content is allowed before the script is loaded into the
            // page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebSettings webSettings = customBrowserFragment.getCurrentWebView().getSettings();
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            customBrowserFragment.getCurrentWebView().loadUrl("javascript:" + script);
        }
    }

    /**
     * Kept across events, so an unmatched platform reuses the last code.
     */
    String plat;
    private String successCallback;
    private String failureCallback;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a fragment present, back always posts DataMyEvent and closes the screen without
        // walking the WebView history; goToBack is the path that walks history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customBrowserFragment != null) {
                EventBus.getDefault().post(new DataMyEvent("name"));
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回上一页面
     */
    public void goToBack() {
        if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
            if (customBrowserFragment.getCurrentWebView().canGoBack()) {
                customBrowserFragment.getCurrentWebView().goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public void refresh() {
        if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
            customBrowserFragment.getCurrentWebView().reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the WebView's public onPause through reflection. Reflection failures are ignored
        // so the activity lifecycle still completes.
        try {
            if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
                customBrowserFragment.getCurrentWebView().getClass()
                        .getMethod("onPause", new Class[]{}).
                        invoke(customBrowserFragment.getCurrentWebView(), (Object[]) null);
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
                customBrowserFragment.getCurrentWebView().getClass()
                        .getMethod("onResume", new Class[]{}).
                        invoke(customBrowserFragment.getCurrentWebView(), (Object[])null);
                // Runs on every resume, including the first one after creation, so the page's
                // refreshThisPage function is called each time the screen returns.
                customBrowserFragment.getCurrentWebView().loadUrl("javascript:refreshThisPage()");
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent goHomeEvent) {
        finish();
    }

    @Override
    public void onShareSuccess(String successUrl) {
        // The callback name becomes a call with no arguments, e.g. "shareOk" loads
        // "javascript:shareOk()" into the current WebView.
        String script = "javascript:" + successUrl + "()";
        customBrowserFragment.getCurrentWebView().loadUrl(script);

    }

    @Override
    public void onShareFail(String failUrl) {
        String script = "javascript:" + failUrl + "()";
        customBrowserFragment.getCurrentWebView().loadUrl(script);

    }

    public void showShare(Bundle args) {

    }
}
