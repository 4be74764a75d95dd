/*
 * An abstract lazy-loading fragment that builds an AdvancedWebView in code and adds it to the
 * layout's root container, followed by a hidden error view. The target URL is read from the "url"
 * argument in onCreate. It is loaded at the end of initWebView, which injectView calls, so the
 * arguments have to be read before the view is injected. Page titles go to the IFragmentListener,
 * and reaching 100 percent progress hides the loading indicators. Subclasses supply the
 * WebViewClient. onEventMainThread reacts to WebViewType events by calling the page's
 * appShareCallBack or by reloading.
 */
package live.feiyu.app.schemeutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

import live.feiyu.app.R;
import live.feiyu.app.base.BaseLazyFragment;
import live.feiyu.app.callback.JsInteration;
import live.feiyu.app.model.WebViewType;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.schemeutils.view.ScrollWebView;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.PackageManagerUitls;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.Tools;

public abstract class BaseBrowserFragment extends BaseLazyFragment {
    private ImageView igView;
    private LinearLayout llView;
    public static final int WHAT_LOAD_URL = 1;
    public static final long CLICK_INTERNAL = 400;
    private AdvancedWebView mWebView;
    /**
     * Stays null when no arguments were given, and loadUrl then loads nothing.
     */
    protected String mUrl;
    protected ProgressBar mProgress;
    protected boolean isLoadError;
    public static final String EXTRA_URL = "url";
    /**
     * Must be set before the first page title arrives, because onReceivedTitle calls it without a
     * null check.
     */
    private IFragmentListener mIFragmentListener;
    ImageView error_view;
    public Button error_button;
    public TextView error_text;
    public View empty_view;
    protected ViewGroup webViewcontainer;
    private ScrollWebView.OnScrollChangedCallback mOnScrollChangedCallback;
    private long preClickTime;
    /**
     * Set to true by both retry click handlers after they call reload.
     */
    protected boolean isReload;
    public String mCurrentUrl;
    String mTitle;


    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public IFragmentListener getmIFragmentListener() {
        return mIFragmentListener;
    }

    public void setmIFragmentListener(IFragmentListener mIFragmentListener) {
        this.mIFragmentListener = mIFragmentListener;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before injectView, because initWebView loads mUrl at its end.
        if (getArguments() != null) {
            mUrl = getArguments().getString(EXTRA_URL);
        }
    }

    @Override
    protected void injectView(LayoutInflater inflater) {
        View container = inflater.inflate(R.layout.base_browser_fragment, null);
        setContentView(container);
        webViewcontainer = (ViewGroup) container.findViewById(R.id.root_container);
        // Creates mWebView, so it has to come before any call on that field below.
        initWebView(getActivity());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mProgress = (ProgressBar) container.findViewById(R.id.progressBar);
        igView = (ImageView) container.findViewById(R.id.ig_video);
        llView = (LinearLayout) container.findViewById(R.id.ll_view);
        igView.setImageResource(R.drawable.web_animation);
        // The cast requires web_animation to be an animation-list drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) igView.getDrawable();
        animationDrawable.start();
        // The WebView is added before the error view, so the error view is the later child and is
        // drawn on top when visible.
        webViewcontainer.addView(mWebView);
        empty_view = getErrorView();
        webViewcontainer.addView(empty_view);
        // Stays hidden until loadEmptyView shows it.
        empty_view.setVisibility(View.GONE);
    }

    /**
     * 创建加载失败时显示的视图
     *
     * @return
     */
    private View getErrorView() {
        // Also assigns the fields, so loadEmptyView can restyle this view; a tap anywhere on it
        // reloads the page.
        empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        error_view = (ImageView) empty_view.findViewById(R.id.error_id);
        error_text = (TextView) empty_view.findViewById(R.id.error_id_text);
        error_button = (Button) empty_view.findViewById(R.id.restart_pay_button);
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
                isReload = true;
            }
        });
        return empty_view;
    }

    public void loadEmptyView() {
        // Does nothing if called before injectView has built the error view.
        if (empty_view != null) {
            empty_view.setVisibility(View.VISIBLE);
            error_view.setBackgroundResource(R.drawable.inter_error_icon);
            error_text.setText("请检查您的网络，重新加载吧～");
            error_text.setTextColor(getResources().getColor(R.color.gray_9));
            error_button.setVisibility(View.VISIBLE);
            error_button.setText("重新加载");
            error_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that Tools.isFastDoubleClick(1000) flags as repeats are ignored, so a
                    // quick double tap reloads only once.
                    if (!Tools.isFastDoubleClick(1000)) {
                        mWebView.reload();
                        setReload(true);
                    }
                }
            });

        }
    }

    /**
     * 初始化WebView
     *
     * @param context
     */
    private void initWebView(final Context context) {
        mWebView = new AdvancedWebView(context);
        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
        mWebView.setWebViewClient(initWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every page title received is forwarded to the listener.
                mIFragmentListener.onTitleChanged(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgress.setProgress(newProgress);
                // The indicators stay visible through partial progress and are hidden only at
                // exactly 100.
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);
                    llView.setVisibility(View.GONE);
                    igView.setVisibility(View.GONE);
                }
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        //设置支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }
        settings.setDomStorageEnabled(true);//开启H5(sessionStorage/localstorage)
        settings.setDatabaseEnabled(true);
        // The web database lives in the app-private "database" directory.
        String dir = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); // 设置数据库路径
        mWebView.getSettings().setDatabasePath(dir);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        // Page scripts can call the JsInteration methods through the global object "feiyuliveapp".
        mWebView.addJavascriptInterface(new JsInteration(getActivity(), getActivity()), "feiyuliveapp");
        int sdk = android.os.Build.VERSION.SDK_INT;
        String lang = AppUtils.isZh(context);
        //设备ID
        String did = AppUtils.ObtainDeviceID(context);
        String versionName = AppUtils.getVersionName(context);
        // Stays null if the meta-data lookup throws, and is then appended as the text "null".
        String umChannel = null;
        try {
            umChannel = PackageManagerUitls.getMateDataValue(context, "UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferencesUtils spu = SharedPreferencesUtils.getInstance(context);
        // A missing login token is sent as "0".
        String loginToken = (Tools.isEmpty(spu.getLoginToken())) ? "0" : spu.getLoginToken();
        //应用版本号(平台类型:Android_linux)(Android系统版本)(语言)(平台唯一id:2-loginToken-did)(渠道)
        StringBuilder sb = new StringBuilder();
        sb.append("feiyu://")
                .append(versionName).append("(Android_linux;Android").append(sdk).append(";")
                .append(lang).append(";ID:2-")
                .append(loginToken).append("-")
                .append(did).append("-")
                .append(umChannel).append(")");
        // 设置UA
        mWebView.getSettings().setUserAgentString(sb.toString());

        // 加载提示
        startProgressDialog("");
        // The first page load starts here, while injectView is still running.
        processUrlLoading();

    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its container before it is freed and destroyed.
        webViewcontainer.removeAllViews();

        mWebView.freeMemory();
        mWebView.destroy();
        super.onDestroy();
    }

    protected void processUrlLoading() {
        // Subclasses can override this to change what loads first; by default it loads mUrl
        // through the filtering loadUrl.
        loadUrl(mWebView, mUrl);
    }


    /**
     * 由子类提供的WebChromeClient
     *
     * @return
     */
    protected abstract WebChromeClient initWebChromeClient();


    /**
     * 由子类提供的WebViewClient
     *
     * @return
     */
    protected abstract WebViewClient initWebViewClient();

    /**
     * 加载输入的URL
     *
     * @param url
     */

    public void loadUrl(String url) {
        // Loads the URL without the empty-URL and scheme checks of the two-argument overload.
        mWebView.loadUrl(url);
    }


    /**
     * 加载Url
     *
     * @param webView
     * @param url
     */
    protected void loadUrl(WebView webView, String url) {
        // A null WebView or an empty URL is ignored.
        if (webView == null || TextUtils.isEmpty(url)) return;

        // Wmbb的scheme不在WebView中加载
        if (WmbbUtils.isWmbbScheme(url)) return;
        loadUrl(url);
    }

    @JavascriptInterface
    public void onEventMainThread(WebViewType type) {
        if (type == null) return;
        // Types 100 and 101 return right after the callback; type 102 falls through to the refresh
        // check below.
        if (type.type == 100) {
            loadJsUrl(type);
            return;
        } else if (type.type == 101) {
            loadJsUrl(type);
            return;
        } else if (type.type == 102) {
            loadJsUrl(type);
        }
        if (type.isRefresh) {
            // Reloads only when the fragment was given a URL.
            if (!Tools.isEmpty(mUrl)) {
                mWebView.reload();
            }
            return;
        }
    }

    // 在主线程中回调页面的appShareCallBack
    public void loadJsUrl(final WebViewType type) {
        // Work is posted to the main looper because methods exposed to JavaScript are not called
        // on the UI thread, and a WebView must be used on that thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void run() {
                // For example, state "1" and index 2 produce "javascript:appShareCallBack('+
                // 1','+2')".
                String jsLink = "javascript:appShareCallBack('+" + " " + type.sussucesState + "" + "','+" + type.shareIndex + "')";
                mWebView.loadUrl(jsLink);
            }
        });

    }

    /**
     * 获得当前的WebView
     *
     * @return
     */
    public WebView getCurrentWebView() {
        return mWebView;
    }

    public void setReload(boolean reload) {
        isReload = reload;
    }

    /**
     * Lets the host receive page titles; BrowserActivity implements it.
     */
    public interface IFragmentListener {

        void onTitleChanged(String title);

    }

}
