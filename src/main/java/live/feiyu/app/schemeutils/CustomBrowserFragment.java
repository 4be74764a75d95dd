/*
 * Hosts a web page inside a BaseBrowserFragment and supplies the WebView's chrome and view
 * clients. The chrome client hides the progress dialog at full progress, passes page titles to the
 * fragment listener and grants storage quota. The view client lets BaseWebViewClient handle
 * navigation first and opens feiyulive links natively. It switches between the page and an empty
 * view using the shared isReload and isLoadError flags.
 */
package live.feiyu.app.schemeutils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.schemeutils.view.BaseWebViewClient;

public class CustomBrowserFragment extends BaseBrowserFragment {
    // web加载出第一个页面
    private  boolean isFirstLoad = false;

    @Override
    protected WebViewClient initWebViewClient() {
        // The client is bound to this fragment, and scheme links are later opened through its
        // activity.
        return new FragmentWebViewClient(this);
    }

    @Override
    protected WebChromeClient initWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //页面加载完成的时候把之前的加载进度删掉
                if (CustomBrowserFragment.this.getActivity() == null) {
                    return;
                }
                if (newProgress == 100) {
                    stopProgressDialog();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (getmIFragmentListener() != null) {
                    getmIFragmentListener().onTitleChanged(title);
                }
            }
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater updater) {
                // Grants twice the estimated size, so an estimate of 5 MB is answered with a 10 MB
                // quota; totalQuota is not consulted.
                updater.updateQuota(estimatedDatabaseSize * 2);// 传入2倍的容量
            }

        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用于支持H5核心接口的FragmentWebViewClient
     */
    class FragmentWebViewClient extends BaseWebViewClient {
        public FragmentWebViewClient(Fragment fragment) {
            super(fragment);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is recorded before any handling, so mCurrentUrl holds the latest requested
            // link even when a branch below consumes it.
            mCurrentUrl = url;
            if (super.shouldOverrideUrlLoading(view, url)) {//已由BaseWebViewClient处理的跳转
                return true;
            }
            // Any URL whose text begins with feiyulive becomes a native screen and never reaches
            // the WebView; returning false lets the WebView load every other URL.
            if (url.startsWith("feiyulive")) {//scheme跳转(原生界面跳转)
                WmbbUtils.openWmbbScheme(activity, url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mCurrentUrl = url;
            isFirstLoad = true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // 更新界面
            if (isReload && !isLoadError) {
                empty_view.setVisibility(View.GONE);
                stopProgressDialog();
            }
            isLoadError = false;
            isReload = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // App-scheme links that fail to load go to pareseUrl and leave the page as it is, with
            // no empty view and no error flag.
            if ( WmbbUtils.isWmbbScheme(failingUrl) ) { //scheme链接交给pareseUrl处理
                pareseUrl( view,failingUrl );
                return;
            }
            stopProgressDialog();
            loadEmptyView();
            // Setting the flag stops the next onPageFinished from hiding the empty view.
            isLoadError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            stopProgressDialog();
            loadEmptyView();
            isLoadError = true;
        }

    }
}
