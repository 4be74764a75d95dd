// Stand-in for AdvancedWebView (im.delight.android.webview.AdvancedWebView): the app uses it as a
// plain WebView built in code, so it is one.
package im.delight.android.webview;

import android.content.Context;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context) {
        super(context);
    }
}
