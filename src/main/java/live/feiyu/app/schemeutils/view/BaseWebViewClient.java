/*
 * Intercepts link navigation inside a WebView so that URLs in the app's own scheme never load as
 * pages. shouldOverrideUrlLoading asks pareseUrl first, and WmbbUtils.isWmbbScheme decides what
 * counts as that scheme. Matching URLs are consumed and passed to WmbbUtils.openWmbbScheme with
 * the stored fragment and activity, unless the path is one fixed value. Other URLs fall through to
 * the default WebViewClient handling.
 */
package live.feiyu.app.schemeutils.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import live.feiyu.app.schemeutils.model.Parameters;
import live.feiyu.app.schemeutils.utils.UrlUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;

/**
 * WebView Client基类
 */
public abstract class BaseWebViewClient extends WebViewClient {

    protected Fragment fragment;
    protected Activity activity;

    /**
     * Stores the parent fragment when the given one is nested, so scheme handling runs against the
     * outer fragment. The activity always comes from the fragment passed in.
     */
    public BaseWebViewClient(Fragment fragment) {

        // 有父Fragment时保存父Fragment
        Fragment parent = fragment.getParentFragment();

        if (parent != null) {
            this.fragment = parent;
        } else {
            this.fragment = fragment;
        }

        this.activity = fragment.getActivity();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (pareseUrl(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }


    /**
     * Returns true for every URL in the app scheme, including the excluded path, so the WebView
     * never loads such a URL. That path is swallowed and nothing is opened.
     */
    protected boolean pareseUrl(WebView view, String url) {
        if (WmbbUtils.isWmbbScheme(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            Parameters params = UrlUtils.getParamsFromUrl(url);
            String target = params.getParameter("target");
            String display = params.getParameter("display");

            // 打开新的scheme
            if (!"/协议名".equals(path)) {
                // The fixed value 241 is passed through unchanged with the full original URL; no
                // extra payload is given.
                WmbbUtils.openWmbbScheme(activity, fragment, url, null, 241);
            }
            return true;
        }
        return false;
    }
}
