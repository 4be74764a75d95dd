/*
 * Shows a local HTML page from the app assets in a WebView under a title bar whose back button
 * acts like the system Back key. The title-bar fields are filled by NetErroractivity_ViewBinding,
 * webView is looked up by id in initWidget, and onKeyDown lets Back walk the page history before
 * the activity closes.
 */
package live.feiyu.app.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;

public class NetErroractivity extends BaseActivity {

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView titleBack;
    private WebView webView;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_net_error);


    }

    @Override
    public void initWidget() {
        super.initWidget();

        titleBack.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.wv_net);

        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置字符编码(这里是防止页面中出现中文乱码情况)

        webView.loadUrl("file:///android_asset/index.html");
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app, which builds the history that onKeyDown walks back through.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history while possible. Back with no history finishes the
        // activity; other keys are left unhandled here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

                webView.goBack();   //后退
                return true;    //已处理
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return false;
    }


}
